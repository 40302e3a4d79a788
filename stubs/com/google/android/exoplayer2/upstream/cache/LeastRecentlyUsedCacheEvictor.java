// Stand-in for ExoPlayer 2.18's LeastRecentlyUsedCacheEvictor (a player engine that is not rebuilt): an inert holder
// of the size limit; the stand-in cache stores nothing to evict.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {

    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
