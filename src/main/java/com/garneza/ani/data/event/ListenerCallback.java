/*
 * Retrofit callback base that, when a call ends in success or failure alike, hands the current
 * System.currentTimeMillis value to an optional Listener.
 */
package com.garneza.ani.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ListenerCallback<T> implements Callback<T> {
    private Listener listener;

    public interface Listener {
        void onTimestamp(long time);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Skipped when no listener is set; subclasses that override onResponse must call super to
        // keep the report.
        if (this.listener != null) {
            this.listener.onTimestamp(System.currentTimeMillis());
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (this.listener != null) {
            this.listener.onTimestamp(System.currentTimeMillis());
        }
    }
}
