/*
 * Retrofit callback base that sends successful responses to onSuccess and, with the default hooks,
 * sends every failure through handleFailure and onFail to onFailed; both onSuccess and onFailed do
 * nothing unless overridden.
 */
package com.garneza.ani.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SafeCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Any Exception thrown while handling a response is rerouted to the failure path instead
        // of escaping to Retrofit.
        try {
            handleResponse(call, response);
        } catch (Exception e) {
            handleFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handleFailure(call, t);
    }

    // Callers override one of the names below; each passes the call on to the next.
    public void handleFailure(Call<T> call, Throwable t) {
        onFail(call, t);
    }

    public void handleResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    public void onFail(Call<T> call, Throwable t) {
        onFailed(call, t);
    }

    public void onFailed(Call<T> call, Throwable t) {
    }

    public void onSuccess(Call<T> call, Response<T> response) {
    }
}
