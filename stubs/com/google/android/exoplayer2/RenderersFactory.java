// Stand-in for ExoPlayer 2.18's RenderersFactory (a player engine that is not rebuilt): the type ExoPlayer.Builder takes.
// The stand-in player renders nothing, so it asks the factory for no renderers.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
