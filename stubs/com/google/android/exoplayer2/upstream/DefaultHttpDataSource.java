// Stand-in for ExoPlayer 2.18's DefaultHttpDataSource (a player engine that is not rebuilt): only its Factory, an
// inert holder of the HTTP settings; no connection is made.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource {

    private DefaultHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {

        private int connectTimeoutMs = 8000;
        private int readTimeoutMs = 8000;
        private boolean allowCrossProtocolRedirects;

        public Factory() {
        }

        public Factory setConnectTimeoutMs(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        public Factory setReadTimeoutMs(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }
    }
}
