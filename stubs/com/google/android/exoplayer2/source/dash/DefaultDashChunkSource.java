// Stand-in for ExoPlayer 2.18's DefaultDashChunkSource (a player engine that is not rebuilt): only its Factory, an
// inert holder handed to DashMediaSource.Factory.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {

    private DefaultDashChunkSource() {
    }

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
