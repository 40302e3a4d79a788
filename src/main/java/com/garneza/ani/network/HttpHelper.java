/*
 * Sends the app's HTTP traffic through the xUtils client: file downloads, GET requests and POST
 * requests, plus a blocking probe that reads a URL's Content-Length. POST requests are first given
 * a shared set of device, install and user parameters built from preferences, package info and
 * screen/device utilities. Both request paths check connectivity first, time the call, and report
 * the outcome to a BaseDownloadListener as a numeric code with text. Listeners of type
 * ExtendedDownloadListener also receive the raw response through onStatus. The stored token and
 * user id come from the same preference store that the common parameters read.
 */
package com.garneza.ani.network;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.core.common.ConsoleLogger;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.common.NetworkChecker;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.ApiResponse;
import com.garneza.ani.data.bean.ContentInfo;
import com.garneza.ani.data.bean.RequestLog;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.libsign.libsign.SU;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpHelper {
    public static String defaultValue = "7";

    /**
     * Writes the response body to filePath and reports only the end result: the saved File on
     * success, or the exception text on error. Cancellation, waiting, start and progress events
     * are ignored, so a cancelled download never reaches the listener.
     */
    public static void download(RequestParams params, final String filePath, final DownloadListener listener) {
        params.setSaveFilePath(filePath);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailed(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }
        });
    }


    /**
     * Reads the KEY_TOKEN preference and falls back to getDefaultKey() when nothing is stored.
     * getBaseUrl and getReportBaseUrl both return this same value.
     */
    public static String getStoredToken() {
        return PrefsUtil.getString(App.getAppContext(), StringTable.KEY_TOKEN,
                getDefaultKey());
    }

    /** Base address of the Retrofit service: the stored server address. */
    public static String getBaseUrl() {
        return getStoredToken();
    }

    /** Base address of the device report: the stored server address. */
    public static String getReportBaseUrl() {
        return getStoredToken();
    }

    public static String getDefaultKey() {
        return ConfigKeys.highKeyQ;
    }

    /**
     * Returns -1 when there is no connection, no Content-Length header, or a value that cannot be
     * parsed. For example, a header of "1024" gives 1024, and "abc" is logged and gives -1.
     */
    private static long getContentLength(HttpURLConnection connection) {
        if (connection == null) {
            return -1;
        }

        long length = -1;
        String value = connection.getHeaderField("Content-Length");
        if (value != null && !TextUtils.isEmpty(value)) {
            try {
                length = Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return length;
    }

    /**
     * Joins the string parameters in list order as key=value pairs separated by "&", with values
     * appended exactly as getValueStr returns them. For example, [(a,1),(b,2)] gives "a=1&b=2",
     * and an empty list gives "". The result is only used for timing reports and error logs, not
     * sent on the wire.
     */
    private static String buildQueryString(RequestParams params) {
        StringBuffer sb = new StringBuffer();
        List<KeyValue> list = params.getStringParams();
        for (int i = 0; i < list.size(); ++i) {
            KeyValue kv = list.get(i);
            if (i != 0) {
                sb.append("&");
            }
            sb.append(kv.key + "=" + kv.getValueStr());
        }
        return sb.toString();
    }

    /**
     * Builds a fresh map on every call, so values such as the current time are read anew per
     * request. Each key comes from RemoteStringProvider.xorDecode. Because this is a HashMap, two
     * keys that decode to the same text leave only the later value.
     */
    public static Map<String, String> buildCommonParams() {
        Map<String, String> headers = new HashMap<>();

        // 通用请求参数
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), SU.ig());
        // The current time is sent in whole seconds, for example 1700000000123 ms becomes
        // 1700000000.
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), System.currentTimeMillis() / 1000 + "");
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}));
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), AppShareUtils.getVersionName(App.getInstance()) + "");
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE);
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), AppShareUtils.getScreenResolution(App.getInstance()));
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), AppShareUtils.getAndroidId(App.getInstance()));
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), ScreenUtil.getDisplayInfo(ResourceUtil.getContext()));
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), AppShareUtils.getLanguage());
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), ConfigKeys.clientVersion + "");
        // The start time from ScreenUtil is also converted from milliseconds to seconds.
        long timeStamp = ScreenUtil.getStartTimeMillis() / 1000;
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), timeStamp + "");

        // 获取设备ID
        String deviceId = PrefsUtil.getString(App.getInstance(), StringTable.KEY_DEVICE_ID, "");
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), deviceId);

        // 读取本地保存的值，为空时使用当前时间
        String storedValue = (String) SharedPrefs.getPref(App.getInstance(), RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), "");
        // With no stored value, the current time is sent in milliseconds rather than seconds, so
        // this entry never stays empty.
        if (!TextUtils.isEmpty(storedValue)) {
            headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), storedValue);
        } else {
            headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), System.currentTimeMillis() + "");
        }

        // 获取渠道号
        String channel = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_CHANNEL, "");
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), channel);

        // 获取设备详细信息
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), ScreenUtil.getDeviceLevel() + "");
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), ScreenUtil.isDeviceFlagSet() ? "1" : "0");
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), ScreenUtil.getDeviceName());
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), ScreenUtil.getDeviceDetail());
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), ScreenUtil.getDeviceExtra(App.getInstance()));

        // 获取安装渠道
        String installChannel = PrefsUtil.getString(ResourceUtil.getContext(), StringTable.KEY_INSTALL_CHANNEL, "");
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), installChannel);

        // 获取安装时间
        try {
            // The package's first install time is converted to seconds. Any failure, including a
            // missing package, sends "0" instead, so the key is present either way.
            PackageInfo packageInfo = ResourceUtil.getContext().getPackageManager()
                    .getPackageInfo(ResourceUtil.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime / 1000;
            headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), installTime + "");
        } catch (Exception e) {
            headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), "0");
            e.printStackTrace();
        }

        // 获取VIP标记
        boolean isVip = AppConfig.getInstance().isVipFlagAny();
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), isVip ? "1" : "0");

        // 获取用户ID
        headers.put(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}), getStoredUid());

        return headers;
    }

    public static String getStoredUid() {
        return PrefsUtil.getString(App.getAppContext(), StringTable.KEY_UID, "");
    }

    /**
     * Adds every common parameter to the given params and returns that same object. Iteration
     * follows HashMap order, so parameter order is not fixed. Only requestPost calls this;
     * requestGet sends the caller's parameters as they are.
     */
    public static RequestParams addCommonParams(RequestParams params) {
        for (Map.Entry<String, String> entry : buildCommonParams().entrySet()) {
            params.addParameter(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * The URL and query string are captured before the request so that timing and error logs
     * describe what was sent. requestId is not used on this path.
     */
    public static void requestGet(RequestParams params, final BaseDownloadListener listener,
            final String requestId) {
        final String url = getUrl(params);
        final String requestParams = buildQueryString(params);
        final long startTime = System.currentTimeMillis();

        // The 10-second connect timeout is set before the connectivity check, so it also applies
        // to params that are never sent.
        params.setConnectTimeout(10 * 1000);

        // 检查网络状态
        if (!NetworkChecker.isNetworkAvailable()) {
            // Without a network, the listener gets code -2 with text from RemoteStringProvider
            // index 334, and no request or timing report is made.
            listener.onResult(-2,
                    RemoteStringProvider.getInstance().getStringByIndex(334));
            return;
        }

        // 发起GET请求
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Timing is reported before the listener runs, so a slow listener does not inflate
                // the reported duration.
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParams);

                try {
                    // A non-empty body is handed over unparsed through listener.onError with code
                    // 200. An empty body gives code 0 through onResult.
                    if (!TextUtils.isEmpty(result)) {
                        listener.onError(200, result);
                    } else {
                        listener.onResult(0, RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}));
                    }
                } catch (Exception e) {
                    // Reached only if the listener itself throws. The extended listener also gets
                    // the raw body, while a plain listener gets code -1 and the exception text.
                    if (listener instanceof ExtendedDownloadListener) {
                        ((ExtendedDownloadListener)listener).onStatus(-1, RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + e.toString(), result);
                    } else {
                        listener.onResult(-1, RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + e.toString());
                    }


                    // The log entry records the request, the body and the failure time, and is
                    // then passed to JsonParser.toJson.
                    RequestLog requestLog = new RequestLog();
                    requestLog.url = url;
                    requestLog.requestParam = requestParams;
                    requestLog.result = result;
                    requestLog.errorMsg = e.toString();
                    requestLog.startTime = startTime + "";
                    requestLog.endTime = System.currentTimeMillis() + "";
                    JsonParser.toJson(requestLog);

                }
            }

            @Override
            public void onError(Throwable throwable, boolean isCallbackError) {
                // Transport failures give code -2. The extended listener's third argument is the
                // literal "exp", because there is no body.
                if (listener instanceof ExtendedDownloadListener) {
                    ((ExtendedDownloadListener)listener).onStatus(-2,
                            RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + throwable.toString(), "exp");
                } else {
                    listener.onResult(
                            -2,
                            RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + throwable.toString());
                }

                // On this path timing is reported after the listener has run, the reverse of
                // onSuccess.
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParams);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns the request URI as the params currently hold it.
     */
    private static String getUrl(RequestParams params) {
        String url = params.getUri();
        return url;
    }

    public static void requestPost(RequestParams params, final BaseDownloadListener listener,
            final String requestId) {
        // Common parameters are merged in first, so the URL and query string captured next include
        // them.
        params = addCommonParams(params);
        final String url = getUrl(params);
        final String requestParams = buildQueryString(params);
        final long startTime = System.currentTimeMillis();

        // 设置连接超时时间
        params.setConnectTimeout(10 * 1000);

        // 检查网络状态
        if (!NetworkChecker.isNetworkAvailable()) {
            // requestId only prefixes the offline log line, for example "[login]-" followed by the
            // decoded message. Without an id the message is logged alone.
            if (TextUtils.isEmpty(requestId)) {
                ConsoleLogger
                        .log(RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}));
            } else {
                ConsoleLogger.log("[" + requestId + "]-" + RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}));
            }
            listener.onResult(-2,
                    RemoteStringProvider.getInstance().getStringByIndex(334));
            return;
        }

        // 发起POST请求
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParams);
                try {
                    // 解析响应结果
                    ApiResponse response = JsonParser.fromJson(result, ApiResponse.class);
                    int statusCode = response.status;

                    if (statusCode == 200) {
                        listener.onError(statusCode, result);
                    } else {
                        if (listener instanceof ExtendedDownloadListener) {
                            ((ExtendedDownloadListener)listener).onStatus(statusCode, response.msg, result);
                        } else {
                            listener.onResult(statusCode, response.msg);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and exceptions thrown by the listener both end here with code
                    // -1. The extended listener still receives the raw body for inspection.
                    if (listener instanceof ExtendedDownloadListener) {
                        ((ExtendedDownloadListener)listener).onStatus(-1, RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + e.toString(), result);
                    } else {
                        listener.onResult(-1, RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + e.toString());
                    }

                    final RequestLog requestLog = new RequestLog();
                    requestLog.url = url;
                    requestLog.requestParam = requestParams;
                    requestLog.result = result;
                    requestLog.errorMsg = e.toString();
                    requestLog.startTime = startTime + "";
                    requestLog.endTime = System.currentTimeMillis() + "";
                    JsonParser.toJson(requestLog);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isCallbackError) {
                // Network failures give code -2 with the throwable text, and the log then reports
                // how long the failed attempt took.
                if (listener instanceof ExtendedDownloadListener) {
                    ((ExtendedDownloadListener)listener).onStatus(-2,
                            RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + throwable.toString(), RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}));
                } else {
                    listener.onResult(
                            -2,
                            RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + throwable.toString());
                }
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParams);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 使用默认配置获取目标URL的内容信息
     * @param url 目标URL
     * @return 内容长度信息的JSON，失败时为空字符串
     */
    public static String fetchDefault(String url) {
        // Probes url using ConsoleLogger.logUrl as the base address argument, which fetchFromUrl
        // ignores.
        return fetchFromUrl(ConsoleLogger.logUrl, url);
    }

    /**
     * 连接指定URL并读取其内容长度
     * @param baseUrl 基础URL（未使用）
     * @param targetUrl 目标URL
     * @return 内容长度信息的JSON，失败时为空字符串
     */
    public static String fetchFromUrl(String baseUrl, String targetUrl) {
        HttpURLConnection connection = null;
        try {
            // 建立连接
            URL url = new URL(targetUrl);
            connection = (HttpURLConnection) url.openConnection();

            // 配置请求参数
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);

            // 检查响应状态
            int responseCode = connection.getResponseCode();

            // For a 200 response, the JSON holds the Content-Length, or -1 when that header is
            // absent. Any other status, or any exception, falls through to the empty string.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // 记录内容长度
                ContentInfo result = new ContentInfo();
                result.contentLength = getContentLength(connection);
                return JsonParser.toJson(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭连接
            if (connection != null) {
                // The connection is disconnected whether the probe succeeded or failed, and errors
                // during disconnect are only printed.
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 记录请求耗时
     * @param startMs 开始时间（毫秒）
     * @param endMs 结束时间（毫秒）
     * @param url 请求URL
     * @param params 请求参数
     */
    private static void logRequestTime(long startMs, long endMs, String url, String params) {
        // The elapsed time is converted to seconds as a double, for example start 1000 and end
        // 3500 give 2.5. That value is formatted and passed on with the URL and query string.
        double durationSeconds = (double) (endMs - startMs) / 1000.0;
        String formattedTime = StringFormatter.format("", durationSeconds);
        EventReporter.reportTripleNoop(url, params, formattedTime);
    }
}
