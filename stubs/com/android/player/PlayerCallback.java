// Stand-in for the private player wrapper com.android.player (not rebuilt): the player handle passed to the local
// proxy-cache callbacks, and those callbacks.
package com.android.player;

public interface PlayerCallback {

    interface LocalProxyCacheListener {
        void onCacheUrlReady(PlayerCallback callback, String url);

        void onCacheProgress(PlayerCallback callback, int percent, long verifyPercentage);

        void onCacheComplete(PlayerCallback callback);

        void onCacheSpeed(PlayerCallback callback, float speed);

        void onCacheError(PlayerCallback callback, String msg);
    }
}
