/*
 * Retrofit callback that forwards each response to onSuccess and each failure to onFail.
 * Subclasses implement those two methods and leave the Retrofit ones as they are.
 */
package com.garneza.ani.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(call, t);
    }

    public abstract void onFail(Call<T> call, Throwable t);

    public abstract void onSuccess(Call<T> call, Response<T> response);
}
