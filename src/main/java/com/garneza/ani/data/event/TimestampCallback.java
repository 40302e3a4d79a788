/*
 * Retrofit callback base that stamps each finished call, successful or failed, with
 * System.currentTimeMillis and passes the stamp to a TimeListener if one is set.
 */
package com.garneza.ani.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class TimestampCallback<T> implements Callback<T> {
    private TimeListener listener;

    public interface TimeListener {
        void onTimestamp(long time);
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (this.listener != null) {
            this.listener.onTimestamp(System.currentTimeMillis());
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failure reports the same way as success, so the listener cannot tell the two outcomes
        // apart.
        if (this.listener != null) {
            this.listener.onTimestamp(System.currentTimeMillis());
        }
    }
}
