// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): a request to load a queue on a cast
// device, kept as built.
package com.google.android.gms.cast;

public class MediaLoadRequestData {

    private final MediaQueueData queueData;
    private final Boolean autoplay;
    private final long currentTime;

    private MediaLoadRequestData(MediaQueueData queueData, Boolean autoplay, long currentTime) {
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
    }

    public static class Builder {

        private MediaQueueData queueData;
        private Boolean autoplay = Boolean.TRUE;
        private long currentTime;

        public Builder() {
        }

        public Builder setQueueData(MediaQueueData queueData) {
            this.queueData = queueData;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(queueData, autoplay, currentTime);
        }
    }
}
