// Stand-in for ExoPlayer 2.18's MediaCodecInfo (a player engine that is not rebuilt): a decoder's description.
// The stand-in offers no decoders, so none is ever made.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecInfo {

    private MediaCodecInfo() {
    }
}
