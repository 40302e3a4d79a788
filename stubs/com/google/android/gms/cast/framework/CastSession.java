// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): a session with a cast device. No device is
// ever found, so the stand-in never makes one.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {

    CastSession() {
    }

    public boolean isConnected() {
        return false;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
