// Stand-in for ExoPlayer 2.18's DefaultBandwidthMeter (a player engine that is not rebuilt): an inert transfer
// listener; no bandwidth is measured.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter implements TransferListener {

    private DefaultBandwidthMeter() {
    }

    public TransferListener getTransferListener() {
        return this;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    /**
     * Ignores the byte count, unlike ExoPlayer, which adds network bytes toward its bandwidth
     * estimate.
     */
    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
