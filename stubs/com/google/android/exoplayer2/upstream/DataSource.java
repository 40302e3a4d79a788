// Stand-in for ExoPlayer 2.18's DataSource (a player engine that is not rebuilt): the type named in TransferListener
// callbacks, and the factory type that media-source factories take. Nothing is read through it.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
