package com.garneza.ani.billing;

/**
 * Outcome of an asynchronous billing call. The payload type depends on the call.
 */
public interface ResultCallback {
    void onSuccess(Object data);
    void onFailure(Object error);
}
