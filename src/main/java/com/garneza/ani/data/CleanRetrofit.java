/*
 * Builds the app's single Retrofit NetApi client: a Gson-converting Retrofit builder with
 * callbacks posted through ThreadUtil, over one OkHttp client that times and logs each response.
 * getService lazily creates one CleanRetrofit, asks it for its NetApi and keeps that in a static
 * field. As a result, every caller shares the same client, base URL and connection pool.
 */
package com.garneza.ani.data;

import com.garneza.ani.util.RemoteStringProvider;
import androidx.annotation.NonNull;

import com.garneza.ani.network.HttpHelper;
import com.garneza.ani.core.common.ConsoleLogger;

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
import retrofit2.converter.gson.GsonConverterFactory;

public class CleanRetrofit {
    private NetApi netApi;
    /**
     * Process-wide cache filled once by getService; volatile so the double-checked lock publishes
     * a fully built proxy.
     */
    private static volatile NetApi sNetApi = null;
    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient commonHttpClient;

    CleanRetrofit() {

        retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, as Retrofit does on Android (off Android it would answer on OkHttp's threads)
                .callbackExecutor(com.garneza.ani.core.thread.ThreadUtil::post);

        commonHttpClient = getHttpClient();
    }


    public   static NetApi getService() {
        if (sNetApi == null) {
            synchronized (NetApi.class) {
                if (sNetApi == null) {
                    sNetApi = new CleanRetrofit().getApi();
                }
            }
        }
        return sNetApi;
    }

    NetApi getApi() {
        if (netApi == null) {
            // The base URL is read only on this first build, so a later change to
            // HttpHelper.getBaseUrl does not reach the already cached service.
            netApi = retrofitBuilder
                    .baseUrl(HttpHelper.getBaseUrl())
                    .client(commonHttpClient)
                    .build()
                    .create(NetApi.class);
        }
        return netApi;
    }


    /**
     * Each timeout is 30 seconds, Proxy.NO_PROXY makes connections go direct even if a system
     * proxy is set, and the pool keeps up to 5 idle connections for 60 seconds each.
     */
    private OkHttpClient getHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(new Interceptor() {
                    @Override
                    public @NonNull
                    Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        long t1 = System.nanoTime();
                        Response response = chain.proceed(request);
                        long t2 = System.nanoTime();
                        // peekBody copies at most 1024 * 1024 = 1,048,576 bytes into a separate
                        // buffer, so the real body stays unread for Retrofit's converter and a
                        // longer body is logged truncated.
                        ResponseBody responseBody = response.peekBody(1024 * 1024);
                        // Elapsed time is logged in milliseconds, as the nanoTime difference
                        // divided by 1e6; for example, 250,000,000 ns becomes 250.0.
                        ConsoleLogger.log(String.format(RemoteStringProvider.decode(new byte[]{}, new byte[]{}),
                                response.request().url(), responseBody.string(), (t2 - t1) / 1e6d, response.headers()));
                        return response;
                    }
                })
                .connectionPool(new ConnectionPool(5, 60, TimeUnit.SECONDS))
                .build();

    }


}
