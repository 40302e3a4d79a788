// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): a cast queue, kept as built.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public class MediaQueueData {

    private final List<MediaQueueItem> items;

    private MediaQueueData(List<MediaQueueItem> items) {
        this.items = items;
    }

    public static class Builder {

        private List<MediaQueueItem> items = new ArrayList<>();

        public Builder() {
        }

        public Builder setItems(List<MediaQueueItem> items) {
            this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
            return this;
        }

        public MediaQueueData build() {
            return new MediaQueueData(items);
        }
    }
}
