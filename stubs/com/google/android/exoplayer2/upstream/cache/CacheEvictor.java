// Stand-in for ExoPlayer 2.18's CacheEvictor (a player engine that is not rebuilt): the type SimpleCache takes.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
