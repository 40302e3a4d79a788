// Stand-in for ExoPlayer 2.18's DefaultDataSource (a player engine that is not rebuilt): only its Factory, an inert
// holder of the upstream factory and transfer listener; nothing is read.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSource {

    private DefaultDataSource() {
    }

    public static final class Factory implements DataSource.Factory {

        private final DataSource.Factory baseDataSourceFactory;
        private TransferListener transferListener;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }
    }
}
