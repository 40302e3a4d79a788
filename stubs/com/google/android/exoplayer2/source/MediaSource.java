// Stand-in for ExoPlayer 2.18's MediaSource (a player engine that is not rebuilt): what a player is prepared with.
// The stand-in sources only hold their media item; nothing is loaded.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
