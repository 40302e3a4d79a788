/*
 * Static helpers that check the app's signing certificate against a stored list, build request
 * URLs from playback, user, device and config values, and open other apps through intents. The URL
 * builders join fixed text pieces from RemoteStringProvider.xorDecode with user id, config keys,
 * app name and tag, saved preferences, the price flag and the Android ID. getCertSha1 and
 * toHexString serve the signature check. buildPlayUrl and buildReportUrl also fire a background
 * request through ApiRequests before they build their URL. The class keeps one piece of shared
 * state, the hexDigits table, which toHexString rebuilds on every call.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ui.dialogs.ConfirmDialog3;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

public class AppShareUtils {
    // Hex digit table used by toHexString
    private static char[] hexDigits = new char[16];

    /**
     * Returns silently when the activity is null or finishing, or when the stored signature list
     * is empty. Otherwise it compares the SHA-1 of the running app's certificate with each stored
     * entry and shows a dialog only when none matches.
     */
    public static void showDialogIfUnlisted(final Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        List<String> strings = com.hdl.m3u8.utils.SPUtils.getStringList(activity, StringTable.signatureListKey);
        List<String> strings2 = strings;
        // An empty list means no check is done at all, so the dialog can only appear after the
        // list has been saved.
        if (strings2.size() > 0) {
            // getCertSha1 returns null on any failure. TextUtils.equals then matches only a null
            // entry in the list, so in that case the dialog is shown.
            String certSha1 = getCertSha1(activity);
            boolean isSafeLink = false;
            // The loop does not break on a match; it only sets the flag, so every entry is still
            // compared.
            for (String safeLink : strings2) {
                if (TextUtils.equals(safeLink, certSha1)) {
                    isSafeLink = true;
                }
            }
            if (isSafeLink) {
                return;
            }
            String action = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            String title = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            String msg = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            // Confirm and cancel do the same thing: open the store page and finish the activity.
            // The user cannot dismiss the dialog and keep using this screen.
            ConfirmDialog3 dialog2 = new ConfirmDialog3(activity, title, msg, action, "", new ConfirmDialog3.ConfirmListener() {
                @Override
                public void onConfirm() {
                    openAppStore(activity);
                    activity.finish();
                }

                @Override
                public void onCancel() {
                    openAppStore(activity);
                    activity.finish();
                }
            });
            dialog2.show();
        }
    }

    /**
     * Gives "1" only when price data exists and its k1 field equals "0". A missing price object, a
     * null k1 or any other value gives "0". The result is the reverse of the raw "0" value.
     */
    public static String getPriceFlag() {
        PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
        if (priceData != null) {
            String priceFlag = priceData.k1;
            if (priceFlag != null) {
                if (TextUtils.equals(priceFlag, "0")) {
                    return "1";
                }
            }
        }
        return "0";
    }

    /**
     * Any exception from the settings lookup is printed and the initial empty string is returned
     * instead.
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    // Get signature SHA1 value
    public static String getCertSha1(Context context) {
        // Reads the first signature of this package, parses it as an X.509 certificate, and hashes
        // the certificate's encoded bytes with SHA-1. The 20-byte digest becomes a 40-character
        // uppercase hex string.
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signature is used; any further signers are ignored.
            Signature sign = signs[0];
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(sign
                            .toByteArray()));
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert.getEncoded());
            return toHexString(publicKey);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Every failure falls through to return null, so callers must accept a null
            // fingerprint.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Not wrapped in try/catch. A null episodeName makes trim throw a NullPointerException to the
     * caller. Other null arguments are turned into the text "null" by string concatenation.
     */
    public static String buildParamString(String path, String showId, String packName, String firstSrc, String episodeName,
                                          String episodeId, String videoName) {
        // The VIP flag is sent as "1" or "0". The user id is sent only when a session is logged
        // in, and as an empty string otherwise.
        return path
            + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
            + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
            + ConfigKeys.key + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
            + showId + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + packName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
            + firstSrc + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + episodeName.trim()
            + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + episodeId
            + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + videoName
            + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + getAndroidId(App.getInstance())
            + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + (AppConfig.getInstance().isVipFlagAny() ? "1" : "0")
            + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + (UserSession.isLoggedIn() ? UserSession.currentUid() : "")
            + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Concatenating with an empty string gives a String result from the default locale's language
     * code, for example "en".
     */
    public static String getLanguage() {
        return "" + Locale.getDefault().getLanguage();
    }

    public static String buildTypeUrl(String path, String showId, String id, String type) {
        // The output is path, a decoded piece, the current uid, id, then the literal "&type=" and
        // type. No separator is placed between uid and id.
        return path + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + UserSession.currentUid() + "" + id
                + "&type=" + type;
    }

    /**
     * Returns null when path or showId is empty, or when anything inside throws. Otherwise it
     * builds the play URL with the episode index and the mode number as its last value.
     */
    public static String buildPlayUrl(String path, String showId, String episodeName, String firstSrc,
                                      String videoName, int index, int mode) {
        try {
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(showId)) {
                // Sent before the URL is built, so this request still goes out even if building
                // the URL later throws and null is returned. Its listener ignores both result and
                // error.
                ApiRequests.submitThreeFields(videoName, "1", PrefsUtil.getString(App.getAppContext(), StringTable.savedValueKey, ""), new BaseDownloadListener() {
                    @Override
                    public void onResult(int code, String content) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });

                String encryptSrc = "";

                if (!TextUtils.isEmpty(firstSrc)) {
                    // Base64.DEFAULT wraps long output and ends it with a newline, so the encoded
                    // source carries line breaks into the URL. An empty or null source leaves
                    // encryptSrc empty.
                    encryptSrc = Base64.encodeToString(firstSrc.getBytes(), Base64.DEFAULT);
                }

                String url = path + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + UserSession.currentUid();
                // The field order here is: uid, key, app name, app tag, episode name, index,
                // current key, saved preference value, video name, encoded source, price flag,
                // Android ID, mode. Servers reading it depend on that order.
                url = url + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.key + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ResourceUtil.getString(R.string.app_name) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ResourceUtil.getAppTag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + episodeName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + index
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.currentKey() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + PrefsUtil.getString(App.getAppContext(), StringTable.savedValueKey, "")
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + videoName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + encryptSrc
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getPriceFlag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + getAndroidId(App.getAppContext()) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + mode;
                return url;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Built like buildPlayUrl but sends no request. packName takes the place of the saved
     * preference value, and no mode is appended. Empty path or showId, or any exception, gives
     * null.
     */
    public static String buildEpisodeUrl(String path, String showId, String episodeName, String firstSrc,
                                         String videoName, String packName, int index) {
        try {
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(showId)) {
                String encryptSrc = "";

                // Same Base64.DEFAULT encoding as in buildPlayUrl, including its trailing newline.
                if (!TextUtils.isEmpty(firstSrc)) {
                    encryptSrc = Base64.encodeToString(firstSrc.getBytes(), Base64.DEFAULT);
                }

                String url = path + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + UserSession.currentUid();
                url = url + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.key + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ResourceUtil.getString(R.string.app_name) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ResourceUtil.getAppTag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + episodeName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + index
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.currentKey() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + packName
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + videoName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + encryptSrc
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getPriceFlag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + getAndroidId(App.getAppContext()) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                return url;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Leaves out the index. It places the Android ID before packName, with the price flag and then
     * episodeId at the end. Empty path or showId, or any exception, gives null.
     */
    public static String buildTrackingUrl(String path, String showId, String episodeName, String firstSrc,
                                          String videoName, String packName, String episodeId) {
        try {
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(showId)) {
                String encryptSrc = "";

                if (!TextUtils.isEmpty(firstSrc)) {
                    encryptSrc = Base64.encodeToString(firstSrc.getBytes(), Base64.DEFAULT);
                }

                String url = path + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + UserSession.currentUid();
                url = url + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.key + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ResourceUtil.getString(R.string.app_name) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ResourceUtil.getAppTag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + episodeName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ConfigKeys.currentKey() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + PrefsUtil.getString(App.getAppContext(), StringTable.savedValueKey, "") + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + videoName
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + encryptSrc + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getAndroidId(App.getAppContext())
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + packName
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getPriceFlag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + episodeId;
                return url;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the lookup throws. The flag value passed to getPackageInfo is used as it
     * stands.
     */
    private static PackageInfo getPackageInfoSafe(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Callers such as getVersionCode read a field straight from the result without a null
            // check.
            return packageManager.getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fires a request with an empty name and "2", then builds a report URL. Empty path or showId,
     * or any exception, gives null.
     */
    public static String buildReportUrl(String path, String showId, String showName, String videoId, String videoName, String videoType,
                                        String firstSrc, String tempSrc, String episode) {
        try {
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(showId)) {
                // As in buildPlayUrl, this request goes out before the URL is built and its
                // callbacks do nothing.
                ApiRequests.submitThreeFields("", "2", PrefsUtil.getString(App.getAppContext(), StringTable.savedValueKey, ""), new BaseDownloadListener() {
                    @Override
                    public void onResult(int code, String content) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });

                String encryptShowName;
                String encryptFirstSrc;
                String encryptEpisode;
                encryptShowName = "";
                encryptFirstSrc = "";
                encryptEpisode = "";

                // Despite the variable names, encryptShowName holds the encoded videoId,
                // encryptFirstSrc holds the encoded videoName, and encryptEpisode holds the
                // encoded episode. Each stays empty when its input is empty.
                if (!TextUtils.isEmpty(videoId)) {
                    encryptShowName = Base64.encodeToString(videoId.getBytes(), Base64.DEFAULT);
                }

                if (!TextUtils.isEmpty(videoName)) {
                    encryptFirstSrc = Base64.encodeToString(videoName.getBytes(), Base64.DEFAULT);
                }

                if (!TextUtils.isEmpty(episode)) {
                    encryptEpisode = Base64.encodeToString(episode.getBytes(), Base64.DEFAULT);
                }

                String url = path;
                // showName, videoType, firstSrc and tempSrc are appended raw, not encoded. A
                // literal "1" follows the VIP flag, and the three encoded values come after the
                // saved preference value.
                url = url + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + UserSession.currentUid() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.key
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ResourceUtil.getString(R.string.app_name) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ResourceUtil.getAppTag()
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + showName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + (AppConfig.getInstance().isVipFlagAny() ? "1" : "0")+ RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) +
                        "1" + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.currentKey() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + encryptFirstSrc + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + videoType + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + firstSrc + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + firstSrc
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + tempSrc + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + PrefsUtil.getString(App.getAppContext(), StringTable.savedValueKey, "")
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "" + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})+ encryptShowName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + encryptEpisode
                        + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getPriceFlag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getAndroidId(App.getAppContext());
                return url;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Plain concatenation with no checks or try/catch; any null argument becomes the text "null".
     */
    public static String buildPathUrl(String path, String sharedRandomKey, String version, String deviceCode, String vipType) {
        return path
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + ConfigKeys.key
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + sharedRandomKey
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + version
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + deviceCode
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + vipType;
    }

    /**
     * Height comes first, so a 1080x2340 portrait screen gives "2340*1080". The values follow the
     * current orientation.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return height + "*" + width;
    }

    /**
     * Only videoName is Base64-encoded here; showName and videoId are appended raw. Empty path or
     * showId, or any exception, gives null.
     */
    public static String buildSimpleUrl(String path, String showId, String showName, String videoName, String videoId) {
        try {
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(showId)) {
                String encryptShowName = "";
                if (!TextUtils.isEmpty(videoName)) {
                    encryptShowName = Base64.encodeToString(videoName.getBytes(), Base64.DEFAULT);
                }

                String url = path + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + UserSession.currentUid();
                url = url + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.key + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ResourceUtil.getString(R.string.app_name) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + ResourceUtil.getAppTag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + showName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + videoId + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + ConfigKeys.currentKey() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + PrefsUtil.getString(App.getAppContext(), StringTable.savedValueKey, "") + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) +
                        encryptShowName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getPriceFlag() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + getAndroidId(App.getAppContext());
                return url;
            }
            return null;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Throws a NullPointerException when getPackageInfoSafe returns null.
     */
    public static int getVersionCode(Context context) {
        return getPackageInfoSafe(context).versionCode;
    }

    /**
     * Same null behaviour as getVersionCode.
     */
    public static String getVersionName(Context context) {
        return getPackageInfoSafe(context).versionName;
    }

    /**
     * First tries an intent tied to one package. If nothing resolves it, it tries a second intent
     * with a different URI prefix and no package. If neither resolves, nothing happens.
     */
    public static void openAppStore(Context context) {
        try {
            Intent localIntent = new Intent(
                    Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            localIntent.setPackage(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            // resolveActivity is checked first so startActivity is only called when some activity
            // can handle the intent.
            if (localIntent
                    .resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(localIntent);
            } else {
                Intent localIntent2 = new Intent(
                        Intent.ACTION_VIEW);
                localIntent2.setData(Uri
                        .parse(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + context.getPackageName()));
                if (localIntent2
                        .resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(localIntent2);
                }
            }
        } catch (ActivityNotFoundException localAndroidRuntimeException) {

        }
    }

    /**
     * Same two-step fallback as openAppStore, with the given url appended to each prefix. Unlike
     * openAppStore, it catches every Exception, so any failure is silent.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent localIntent = new Intent(
                    Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + url));
            localIntent.setPackage(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            if (localIntent
                    .resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(localIntent);
            } else {
                Intent localIntent2 = new Intent(
                        Intent.ACTION_VIEW);
                localIntent2.setData(Uri
                        .parse(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + url));
                if (localIntent2
                        .resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(localIntent2);
                }
            }
        } catch (Exception localAndroidRuntimeException) {

        }
    }

    /**
     * Sends an ACTION_SEND intent to the package packName. It carries show and video details along
     * with device, VIP, login and install flags as string extras. Any failure is swallowed.
     */
    public static void shareVia(Context c, String packName, String showId, String showName, String videoId, String videoName, String size, String showImage) {
        try {
            // The cast requires c to be an Activity. Any other Context throws ClassCastException,
            // which the catch below swallows, so nothing is sent.
            if (c != null && !((Activity) c).isFinishing()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage(packName);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ConfigKeys.key);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), showId);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), showName);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), videoId);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), videoName);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), size);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), showImage);

                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), getAndroidId(App.getInstance()));
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isVipFlagAny() ? "1" : "0");
                // An empty string is sent when no user is logged in.
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), (UserSession.isLoggedIn() ? UserSession.currentUid() : ""));

                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UiHelper.areBothFlagsSet() ? "1" : "0");
                // "1" only when the VIP flag is set and hasInstalledAnyApp is false
                boolean shouldSendHasInstalledAnyApp = AppConfig.getInstance().isVipFlagAny() && !UiHelper.hasInstalledAnyApp(App.getAppContext());
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), shouldSendHasInstalledAnyApp ? "1" : "0");
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "0");

                intent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                // NEW_TASK together with CLEAR_TASK starts the target in a fresh task. NEW_TASK is
                // also what allows starting from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                c.startActivity(intent);
                // Set only after startActivity returns without throwing, so a failed launch leaves
                // the flag unchanged.
                App.isPendingAd = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each byte becomes two uppercase hex characters, high nibble first. For example, byte -85
     * masks to 171; 171/16 = 10 gives 'A' and 171%16 = 11 gives 'B', so the pair is "AB". An empty
     * array gives an empty string.
     */
    private static String toHexString(byte[] b) {
        // The shared table is rewritten on every call. Concurrent calls only write the same
        // values, so readers never see a wrong digit.
        for (int i = 0; i < 10; i++) {
            hexDigits[i] = (char) (i + '0');
        }
        for (int i = 10; i < 16; i++) {
            hexDigits[i] = (char) (i + 'A' - 10);
        }
        char[] out = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255, so the indexes below stay
            // within 0 to 15.
            int val = b[i] & 0xFF;
            out[2 * i] = hexDigits[val / 16];
            out[2 * i + 1] = hexDigits[val % 16];
        }
        return new String(out);
    }

}
