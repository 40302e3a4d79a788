/*
 * Sends the app's network requests through the shared NetApi from CleanRetrofit and hands each
 * reply to the caller's callback. Each multipart request starts from getRequestCommon, a fresh map
 * of the common HttpHelper parameters, and adds its own fields before enqueueing. Calls therefore
 * return at once, and results arrive later through the callback. The detail and link requests also
 * attach AppConfig.cachedSource, first cut to 2000 characters and then AES-encrypted with a key
 * taken from SU.ig2 of that same text.
 */
package com.garneza.ani.data;

import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.CryptoUtils;
import android.content.Context;
import android.text.TextUtils;

import com.garneza.ani.account.UserSession;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.HttpHelper;
import com.garneza.ani.data.bean.SuggestionBean;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.bean.SimpleResponse;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.data.event.ICallbackWord;
import com.libsign.libsign.SU;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class DataSource {
    /**
     * Static flag starting as true; nothing in this class reads or changes it.
     */
    public static boolean playBackground = true;
    /**
     * Builds a new map on every call, so callers can add fields without affecting each other; each
     * value becomes a RequestBody with no media type.
     */
    private static HashMap<String, RequestBody> getRequestCommon() {
        HashMap<String, RequestBody> params = new HashMap<>();
        for (Map.Entry<String, String> entry : HttpHelper.buildCommonParams().entrySet()) {
            RequestBody requestBody2 = RequestBody.create(null, entry.getValue());
            params.put(entry.getKey(), requestBody2);
        }
        return params;
    }

    public static boolean isDowbload() {
        Context mcontext = App.getAppContext();
        // Reads the stored setting, answering false when it was never saved.
        boolean iConfig = PrefsUtil.getBoolean(mcontext, StringTable.KEY_SETTING_ENABLED, false);
        return iConfig;
    }

    public static void getThinkWords(String wd, ICallbackWord<SuggestionBean> callbackWord) {
        long startTime = System.currentTimeMillis();
        // Only the search text wd is passed here; no common parameters are added.
        retrofit2.Call<SuggestionBean> call = CleanRetrofit.getService().getThinkWords(wd);
        // The listener is set before enqueue so it is in place when the response arrives. It is
        // given an end time in milliseconds and reports elapsed seconds; for example, a start of
        // 10,000 and an end of 11,500 give 1.5.
        callbackWord.setListener(new ICallbackWord.OnGetResponseTime() {
            @Override
            public void onResponseTime(long times) {
                long endTime = times;
                // Appending an empty string turns the HttpUrl into its text form for reporting.
                String interUrl = call.request().url()
                        + "";
                String map = ShareHelper.formBodyToString(call);
                String timeCost = StringFormatter.format(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), (endTime - startTime) / 1000.0);
                EventReporter.reportTripleNoop(interUrl, map, timeCost);
            }
        });
        call.enqueue(callbackWord);
    }


    public static void pushUserInfo(String UID, String nickName, String email, String phone, String imageUrl, int status, String vip_cdk,

                                    SafeCallback<SimpleResponse> callback2) {
        long startTime = System.currentTimeMillis();
        HashMap<String, RequestBody> params = getRequestCommon();
        MultipartBody.Part imagePart = null;
        RequestBody requestBody1 = RequestBody.create(null, UID);

        params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), requestBody1);

        RequestBody requestBody2 = RequestBody.create(null, nickName);
        params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), requestBody2);
        RequestBody requestBody3 = RequestBody.create(null, email);
        params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), requestBody3);
        RequestBody requestBody4 = RequestBody.create(null, phone);
        params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), requestBody4);

        // TextUtils.isEmpty covers both null and empty, so this field is sent only when vip_cdk
        // has text.
        if (!TextUtils.isEmpty(vip_cdk)) {
            RequestBody requestBody6 = RequestBody.create(null, vip_cdk);
            params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), requestBody6);
        }

        // status is sent as its decimal text; for example, 1 becomes "1".
        RequestBody requestBody5 = RequestBody.create(null, String.valueOf(status));
        params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), requestBody5);
        // imageUrl must be non-null. An empty path sends no file and leaves imagePart null, while
        // a non-empty one uploads that local file under its own file name.
        if (!imageUrl.isEmpty()) {
            File file = new File(imageUrl);
            RequestBody fileBody =
                    RequestBody.create(MediaType.parse(RemoteStringProvider.decode(new byte[]{}, new byte[]{})), file);
            imagePart = MultipartBody.Part.createFormData(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), file.getName(), fileBody);
        }

        retrofit2.Call<SimpleResponse> call = CleanRetrofit.getService().pushUserInfo(params, imagePart);
        call.enqueue(callback2);

    }

    public static void z_link(String api, String link, SafeCallback<MovieShareBean> callback2) {
        try {
            HashMap<String, RequestBody> params = DataSource.getRequestCommon();
            RequestBody link_url = RequestBody.create(null, api);
            params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), link_url);
            // zdetail also sends this fixed value "6".
            RequestBody doua = RequestBody.create(null, "6");
            params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), doua);

            RequestBody xclient = RequestBody.create(null, link);
            params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), xclient);

            // The cut writes back to the shared AppConfig.cachedSource, so every later reader also
            // sees the shorter text; for example, 2500 characters are reduced to the first 2000.
            if (AppConfig.cachedSource.length() > 2000) {
                AppConfig.cachedSource = AppConfig.cachedSource.substring(0, 2000);
            }
            String json = AppConfig.cachedSource;
            // The key comes from SU.ig2 applied to the same text that is encrypted.
            RequestBody zitem = RequestBody.create(null, CryptoUtils.encryptAes(json.getBytes(), SU.ig2(json)));
            params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), zitem);

            retrofit2.Call<MovieShareBean> call = CleanRetrofit.getService().getTTLink(params);

            // If anything above throws, the catch below drops the error and no request is sent, so
            // callback2 is never called.
            call.enqueue(callback2);
        } catch (Exception e) {
        }

    }

    public static void zdetail(String vod_id, SafeCallback<MovieDetailBean> callback2) {
        try {
            HashMap<String, RequestBody> params = DataSource.getRequestCommon();
            RequestBody doua = RequestBody.create(null, "6");
            params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), doua);
            RequestBody vodiid = RequestBody.create(null, vod_id);
            params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), vodiid);
            // A logged-in session with no current user still sends "0", the same as a signed-out
            // one.
            boolean isLogin = UserSession.isLoggedIn();
            if (isLogin) {
                RequestBody uid = RequestBody.create(null,UserSession.currentUser() != null ? UserSession.currentUser().uid : "0");
                params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), uid);
            } else {
                RequestBody uid = RequestBody.create(null, "0");
                params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), uid);
            }
            // Same 2000-character cut as in z_link, also applied to the shared field.
            if (AppConfig.cachedSource.length() > 2000) {
                AppConfig.cachedSource = AppConfig.cachedSource.substring(0, 2000);
            }
            String json = AppConfig.cachedSource;
            RequestBody zitem = RequestBody.create(null, CryptoUtils.encryptAes(json.getBytes(), SU.ig2(json)));
            params.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), zitem);

            retrofit2.Call<MovieDetailBean> call = CleanRetrofit.getService().getTTdetail(params);

            // Errors thrown before this point are dropped by the catch below, leaving callback2
            // without a call.
            call.enqueue(callback2);
        } catch (Exception e) {
        }
    }
}
