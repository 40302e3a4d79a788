// Stand-in for ExoPlayer 2.18's C (a player engine that is not rebuilt): the content-type constants the app switches on.
package com.google.android.exoplayer2;

public final class C {

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 4;

    private C() {
    }
}
