// Stand-in for ExoPlayer 2.18's MediaCodecUtil (a player engine that is not rebuilt): only its DecoderQueryException,
// which a MediaCodecSelector may throw.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {

        public DecoderQueryException(Throwable cause) {
            super(cause);
        }
    }

    private MediaCodecUtil() {
    }
}
