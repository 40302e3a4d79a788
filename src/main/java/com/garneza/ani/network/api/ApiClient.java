/*
 * Builds paged list requests for the chart and video pages and posts them through HttpHelper. Each
 * request takes its address from HttpHelper.getStoredToken() followed by a decoded path, adds its
 * parameters under decoded keys, and then posts with a third decoded argument. The caller's
 * ResponseCallback is wrapped by deliver, so that its onResult receives the answer and its onError
 * receives the failure.
 */
package com.garneza.ani.network.api;

import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.HttpHelper;
import com.garneza.ani.util.RemoteStringProvider;

import org.xutils.http.RequestParams;

/**
 * List requests of the chart and video pages, posted to the stored server address like ApiRequests.
 */
public class ApiClient {

    /**
     * categoryId and filterId are added exactly as given, and pageNumber and pageSize are added as
     * ints with no range check here.
     */
    public static void getChartMovies(String categoryId, String filterId, int pageNumber, int pageSize, ResponseCallback callback) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), categoryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), filterId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        // The listener from deliver is the only route to callback, because HttpHelper's two
        // methods reach the callback crossed over.
        HttpHelper.requestPost(p, deliver(callback), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * This builds the same request as getChartMovies, but with only the two paging parameters and
     * its own decoded path.
     */
    public static void getVideoList(int pageNumber, int pageSize, ResponseCallback callback) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        HttpHelper.requestPost(p, deliver(callback), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /** HttpHelper hands a failure to onResult and the answer to onError; the pages' callback has them the other way. */
    private static BaseDownloadListener deliver(final ResponseCallback callback) {
        // Each request gets a new listener that holds the callback, so a null callback fails only
        // when HttpHelper reports back.
        return new BaseDownloadListener() {
            @Override
            public void onResult(int code, String reason) {
                callback.onError(code, reason);
            }

            @Override
            public void onError(int code, String result) {
                callback.onResult(code, result);
            }
        };
    }
}
