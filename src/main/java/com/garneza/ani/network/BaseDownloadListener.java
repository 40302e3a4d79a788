package com.garneza.ani.network;

/**
 * Base callback for download results.
 */
public interface BaseDownloadListener {
    void onResult(int code, String payload);
    void onError(int code, String reason);
}
