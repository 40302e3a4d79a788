package com.garneza.ani.billing;

/**
 * Outcome of an asynchronous billing call. The payload type depends on the call.
 */
public interface ResultCallback {
    void onSuccess(Object data);
    // Some callers override onFail instead; onFailure passes on to it.
    default void onFailure(Object error) {
        onFail(error);
    }

    default void onFail(Object error) {
    }
}
