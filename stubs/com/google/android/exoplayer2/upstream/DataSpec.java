// Stand-in for ExoPlayer 2.18's DataSpec (a player engine that is not rebuilt): the type named in TransferListener
// callbacks; the stand-in makes none.
package com.google.android.exoplayer2.upstream;

public final class DataSpec {

    private DataSpec() {
    }
}
