// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): controls media on a cast device. No device
// is ever connected, so the stand-in makes none; if one were made, loads would go nowhere.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    private final List<Callback> callbacks = new ArrayList<>();

    RemoteMediaClient() {
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void load(MediaLoadRequestData loadRequestData) {
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }
}
