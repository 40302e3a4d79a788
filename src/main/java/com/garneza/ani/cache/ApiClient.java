/*
 * Builds one shared Retrofit service for the app's HTTP API. getInstance creates an ApiClient,
 * whose constructor prepares an OkHttpClient with 30-second connect, read and write timeouts, no
 * proxy, a logging interceptor and a pool that keeps up to 5 idle connections for 60 seconds.
 * createApiService then joins that client, the Gson converter, the main-thread callback executor
 * and the base URL from HttpHelper into an ApiService proxy. Only the proxy is kept in the static
 * field; the ApiClient object is dropped after construction, so the base URL is read once per
 * process.
 */
package com.garneza.ani.cache;

import androidx.annotation.NonNull;

import com.garneza.ani.core.common.ConsoleLogger;
import com.garneza.ani.network.HttpHelper;
import com.garneza.ani.util.RemoteStringProvider;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class ApiClient {
    /**
     * Double-checked singleton; volatile makes the fully built proxy visible to threads that read
     * it without taking the lock.
     */
    private static volatile ApiService instance;
    private ApiService apiService;
    private Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            // answers on the main thread, as Retrofit does on Android (off Android it would answer on OkHttp's threads)
            .callbackExecutor(com.garneza.ani.core.thread.ThreadUtil::post);
    private OkHttpClient httpClient;

    ApiClient() {
        httpClient = this.buildHttpClient();
    }

    private OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(new Interceptor() {
                    // Logs each response together with its duration in milliseconds
                    @Override
                    @NonNull
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        long startTime = System.nanoTime();
                        // The clock is read on both sides of proceed, so the measured time covers
                        // the network exchange and any later interceptors, but not the logging
                        // below.
                        Response response = chain.proceed(request);
                        long endTime = System.nanoTime();
                        // peekBody copies up to 1 MiB (1024 * 1024 bytes) of the body for logging
                        // without consuming it, so the caller can still read the whole response.
                        ResponseBody peekBody = response.peekBody(1024 * 1024);
                        // nanoTime difference divided by 1E6 gives milliseconds, e.g. 250,000,000
                        // ns becomes 250.0; the format string from RemoteStringProvider.decode
                        // receives URL, body text, duration and headers in that order.
                        ConsoleLogger.log(String.format(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), response.request().url(), peekBody.string(), (endTime - startTime) / 1E6, response.headers()));
                        return response;
                    }
                }).connectionPool(new ConnectionPool(5, 60, TimeUnit.SECONDS)).build();
    }

    public static ApiService getInstance() {
        if (instance == null) {
            // The lock is ApiService.class, not ApiClient.class, so any other code synchronizing
            // on the interface class shares this lock.
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiClient().createApiService();
                }
            }
        }
        return instance;
    }

    ApiService createApiService() {
        // Builds the proxy only once per ApiClient instance; later calls return the same object.
        if (apiService == null) {
            apiService = retrofitBuilder.baseUrl(HttpHelper.getBaseUrl())
                    .client(httpClient)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
