// Stand-in for ExoPlayer 2.18's DefaultSsChunkSource (a player engine that is not rebuilt): only its Factory, an
// inert holder handed to SsMediaSource.Factory.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {

    private DefaultSsChunkSource() {
    }

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
