/*
 * Builds and sends the app's API requests through the ApiClient singleton. Each POST starts from
 * buildParams, which wraps HttpHelper's common parameters as plain RequestBody parts, then adds
 * call-specific fields whose names come from RemoteStringProvider.decode, and enqueues the
 * Retrofit call with the caller's callback. The two lookup methods instead attach a listener to
 * their ListenerCallback that reports the elapsed time through EventReporter. getMovieDetail and
 * the two profile methods only forward to sendFeedback and submitUpload.
 */
package com.garneza.ani.cache;

import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.HttpHelper;
import com.garneza.ani.data.bean.GossipResponse;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.bean.SimpleResponse;
import com.garneza.ani.data.bean.SuggestionBean;
import com.garneza.ani.data.event.ListenerCallback;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.util.CryptoUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.libsign.libsign.SU;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class RequestHelper {
    public static boolean enabled = true;

    private static HashMap<String, RequestBody> buildParams() {
        // A new map on every call, so each request adds its own fields without changing the shared
        // common parameters.
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        for (Map.Entry<String, String> entry : HttpHelper.buildCommonParams().entrySet()) {
            // A null media type creates each part with no content type of its own.
            hashMap.put(entry.getKey(), RequestBody.create(null, entry.getValue()));
        }
        return hashMap;
    }

    public static void requestSuggestions(String str, ListenerCallback<SuggestionBean> listenerCallback) {
        // Captured before the call is built; onTimestamp later receives a time in milliseconds and
        // turns the gap into seconds, e.g. two times 1500 ms apart give 1.5.
        long currentTimeMillis = System.currentTimeMillis();
        final Call<SuggestionBean> fetchSuggestions = ApiClient.getInstance().fetchSuggestions(str);
        // The listener is attached before enqueue so it is already in place when the response
        // arrives on the callback.
        listenerCallback.setListener(new ListenerCallback.Listener() {
            @Override
            public void onTimestamp(long j) {
                double d = ((double) j - currentTimeMillis) / 1000.0;
                String c = StringFormatter.format(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), d);
                String url = fetchSuggestions.request().url().toString();
                EventReporter.reportTripleNoop(url, ShareHelper.formBodyToString(fetchSuggestions), c);
            }
        });
        fetchSuggestions.enqueue(listenerCallback);
    }

    public static boolean isSettingEnabled() {
        // Returns false when the preference has never been written.
        return PrefsUtil.getBoolean(App.getInstance(), StringTable.KEY_SETTING_ENABLED, false);
    }

    /**
     * str to str4 and i are always sent, i as its decimal text; str6 only when non-empty. str5 is
     * a file path: an empty one sends no file part, otherwise the file is streamed under its own
     * name. str5 must not be null, since isEmpty is called on it directly.
     */
    public static void submitUpload(String str, String str2, String str3, String str4, String str5, int i, String str6, SafeCallback<SimpleResponse> callback) {
        System.currentTimeMillis();
        HashMap<String, RequestBody> buildParams = buildParams();
        buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str));
        buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str2));
        buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str3));
        buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str4));
        // TextUtils.isEmpty is true for both null and "", so either value leaves the field out.
        if (!TextUtils.isEmpty(str6)) {
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str6));
        }
        buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, String.valueOf(i)));
        MultipartBody.Part part = null;
        if (!str5.isEmpty()) {
            File file = new File(str5);
            part = MultipartBody.Part.createFormData(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), file.getName(), RequestBody.create(MediaType.parse(RemoteStringProvider.decode(new byte[]{}, new byte[]{})), file));
        }
        ApiClient.getInstance().uploadFile(buildParams, part).enqueue(callback);
    }

    public static void sendReport(String str, String str2, SafeCallback<MovieShareBean> safeCallback) {
        // Any exception while building or enqueueing is caught and discarded, so in that case the
        // callback is never called.
        try {
            HashMap<String, RequestBody> buildParams = buildParams();
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str));
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "6"));
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str2));
            // Truncates the shared AppConfig.cachedSource in place, so later readers also see the
            // shorter text; e.g. a 2500-character value keeps its first 2000 characters.
            if (AppConfig.cachedSource.length() > 2000) {
                AppConfig.cachedSource = AppConfig.cachedSource.substring(0, 2000);
            }
            // The already truncated text is encrypted with CryptoUtils.encryptAes, which gets the
            // result of SU.ig2 on that same text as its second argument.
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtils.encryptAes(AppConfig.cachedSource.getBytes(), SU.ig2(AppConfig.cachedSource))));
            ApiClient.getInstance().submitReport(buildParams).enqueue(safeCallback);
        } catch (Exception unused) {
        }
    }

    public static void sendFeedback(String str, Callback<MovieDetailBean> safeCallback) {
        try {
            HashMap<String, RequestBody> buildParams = buildParams();
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "2"));
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "6"));
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, str));
            // A session that is logged in but has no current user sends the uid as "0", the same
            // value a logged-out session sends.
            if (UserSession.isLoggedIn()) {
                buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, UserSession.currentUser() != null ? UserSession.currentUser().uid : "0"));
            } else {
                buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, "0"));
            }
            // Same 2000-character cap on the shared source as in sendReport; either method may
            // shorten it for the other.
            if (AppConfig.cachedSource.length() > 2000) {
                AppConfig.cachedSource = AppConfig.cachedSource.substring(0, 2000);
            }
            buildParams.put(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtils.encryptAes(AppConfig.cachedSource.getBytes(), SU.ig2(AppConfig.cachedSource))));
            ApiClient.getInstance().submitFeedback(buildParams).enqueue(safeCallback);
        } catch (Exception unused) {
        }
    }

    public static void getMovieDetail(String movieId, Callback<MovieDetailBean> callback) {
        // Sends the movie id through the same feedback request, so the response arrives as a
        // MovieDetailBean.
        sendFeedback(movieId, callback);
    }

    public static void updateProfile(String name, String gender, String birth, String uid, String filePath, int type, String phone, SafeCallback<SimpleResponse> callback) {
        // updateProfile and updateUserInfo are identical; both pass every argument unchanged and
        // in the same order to submitUpload.
        submitUpload(name, gender, birth, uid, filePath, type, phone, callback);
    }

    public static void updateUserInfo(String name, String gender, String birth, String uid, String filePath, int type, String phone, SafeCallback<SimpleResponse> callback) {
        submitUpload(name, gender, birth, uid, filePath, type, phone, callback);
    }

    public static void searchGossip(String str, ListenerCallback<GossipResponse> listenerCallback) {
        // Same timing and reporting scheme as requestSuggestions, for the gossip lookup.
        long currentTimeMillis = System.currentTimeMillis();
        final Call<GossipResponse> fetchGossip = ApiClient.getInstance().fetchGossip(str);
        listenerCallback.setListener(new ListenerCallback.Listener() {
            @Override
            public void onTimestamp(long j) {
                double d = ((double) j - currentTimeMillis) / 1000.0;
                String c = StringFormatter.format(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), d);
                String url = fetchGossip.request().url().toString();
                EventReporter.reportTripleNoop(url, ShareHelper.formBodyToString(fetchGossip), c);
            }
        });
        fetchGossip.enqueue(listenerCallback);
    }
}
