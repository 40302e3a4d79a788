package com.garneza.ani.network.api;

/**
 * Answer of a list request made through {@link ApiClient}: the pages read the server's answer in onResult and
 * show their retry button in onError (the other way round from BaseDownloadListener, so ApiClient turns it).
 */
public interface ResponseCallback {
    void onResult(int code, String json);

    void onError(int code, String msg);
}
