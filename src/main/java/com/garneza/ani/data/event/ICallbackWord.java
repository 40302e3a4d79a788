/*
 * Retrofit callback that reports to an optional listener the wall-clock time, in milliseconds, at
 * which a response or a failure arrived. The call's result itself is not read here.
 */
package com.garneza.ani.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ICallbackWord<T> implements Callback<T> {
    private OnGetResponseTime listener;

    public interface OnGetResponseTime {
        void onResponseTime(long time);
    }

    public void setListener(OnGetResponseTime listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Without a listener the callback does nothing. Success and failure report the same kind
        // of timestamp.
        if (this.listener != null) {
            this.listener.onResponseTime(System.currentTimeMillis());
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (this.listener != null) {
            this.listener.onResponseTime(System.currentTimeMillis());
        }
    }
}
