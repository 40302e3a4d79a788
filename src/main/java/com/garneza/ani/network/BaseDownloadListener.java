package com.garneza.ani.network;

/**
 * Base callback for download results.
 */
public interface BaseDownloadListener {
    // HttpHelper delivers a failure (no network, an error status) to onResult and the server's answer to onError.
    // Some callers override onFailure/onSuccess instead: onResult passes on to onFailure, onError to onSuccess.
    default void onResult(int code, String payload) {
        onFailure(code, payload);
    }

    default void onError(int code, String reason) {
        onSuccess(code, reason);
    }

    default void onSuccess(int code, String payload) {
    }

    default void onFailure(int code, String reason) {
    }
}
