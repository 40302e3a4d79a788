/*
 * Builds and posts analytics events. Most public methods start from the map of device, app and
 * session fields that buildCommonParams assembles, add an ApiUrls event value and their own
 * arguments as strings, and pass the map to sendReport. sendReport does nothing unless
 * RequestHelper.isSettingEnabled() is true. When it is, sendReport turns null values into empty
 * strings, appends the event name and a time in seconds to the shared string
 * AppConfig.cachedSource, and posts the map through ApiRequests.postMapParams with callbacks that
 * ignore the reply. Several methods append their own entry to AppConfig.cachedSource before
 * calling sendReport, so those calls add two entries, and a number of methods have empty bodies
 * and send nothing.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.ThemeBean;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.share.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so callers never need an instance. The one field the class keeps is the
 * cached StorageManager; the other shared state it writes, AppConfig.cachedSource, belongs to
 * another class.
 */
public class EventReporter {

    /**
     * Sends a pathPart80 event with four strings and the int. The strings are put as given, so a
     * null one stays null until sendReport replaces it with "". The int is turned into its decimal
     * text, for example 12 into "12".
     */
    public static void reportSeriesEvent(String text, String text1, int i, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        // The event value is put after the common fields. A HashMap keeps one value per key, so if
        // this key equals one of the common keys, only this later value survives; the same rule
        // holds for every put that follows.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart80);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends a pathPart106 event carrying five strings unchanged. No conversion happens here, so an
     * empty string is sent as empty and a null is left for sendReport to fill.
     */
    public static void reportTaskEvent(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart106);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        sendReport(params);
    }


    /**
     * Takes the context from App.getAppContext() rather than
     * App.getInstance().getApplicationContext() for the common fields. The single tag goes in
     * beside the pathPart28 event value.
     */
    public static void reportSingleTag(String tag) {
        Map<String, String> params = buildCommonParams(App.getAppContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart28);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tag);
        sendReport(params);
    }


    /**
     * Uses the same pathPart80 event value as reportSeriesEvent, reportFullRecord and
     * reportTitleCount, so the event value alone is the same for all four. This one carries five
     * strings and puts the int last.
     */
    public static void reportSeriesDetail(String text, String text1, int i, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart80);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }


    /**
     * Sends the pathPart105 event with three strings in argument order, each put raw so a null
     * becomes "" in sendReport.
     */
    public static void reportThreeField(String text, String text1, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart105);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        sendReport(params);
    }

    /**
     * Reports the pathPart1 event together with values read at call time: a stored index, a tablet
     * flag, a stored state and the device ABI, followed by the caller's two ints and the long.
     */
    public static void reportSessionStatus(int i, int i1, long l) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart1);
        // getPref returns an Object that is cast to Integer, so the stored value must be an
        // Integer or the cast throws. When nothing is stored, the default 1 is used and sent as
        // "1".
        int index = (Integer) SharedPrefs.getPref(App.getInstance(), StringTable.prefKeyIndex, 1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), index + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        // Derived from ScreenUtil.isTablet(): "1" for a tablet, "0" otherwise.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.isTablet() ? "1" : "0");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        // Read through PrefsUtil with default "0", so a device that never stored the state still
        // sends "0" rather than an empty value.
        String state = PrefsUtil.getStringPref(ResourceUtil.getContext(), StringTable.prefKeyState, "0");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), state);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getAbi(App.getAppContext()));
        // The long is sent in decimal, for example 3500 as "3500".
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l + "");
        sendReport(params);
    }

    /**
     * Sends a pathPart80 event. text2 to text7 are joined with "", so a null among them becomes
     * the four-letter string "null" instead of the "" that sendReport would give. text and text1
     * are put raw, so a null there ends up as "".
     */
    public static void reportFullRecord(String text, String text1, int i, String text2, String text3, String text4, String text5, String text6, String text7) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart80);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart42 with both ints and the text. Because of text + "", a null text reaches
     * sendReport as "null", not as null.
     */
    public static void reportCountAndText(int i, int i1, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart42);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        sendReport(params);
    }

    /**
     * Shares pathPart1 with reportSessionStatus but adds only the text, the stored state (default
     * "0") and the int. It leaves out the index, tablet flag and ABI that reportSessionStatus
     * sends.
     */
    public static void reportPlayerEvent(String text, int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), PrefsUtil.getStringPref(ResourceUtil.getContext(), StringTable.prefKeyState, "0"));
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends the pathPart79 event with one string, put raw.
     */
    public static void reportSingleValue(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart79);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart33 with five strings, text4 put second. A HashMap does not keep insertion
     * order, so the order of these puts does not decide how the map is walked when it is posted.
     */
    public static void reportFiveField(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart33);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Sends pathPart8 with text1 put before text. The order matters only if the two keys are
     * equal, in which case text, as the later put, is the one kept.
     */
    public static void reportPairInfo(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }


    /**
     * The first value is only added when it is not empty.
     */
    public static void reportOptionalPair(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart78);
        // When text is null or empty, the key is not put at all, so the posted map lacks it. A
        // null value put elsewhere is different: sendReport turns it into a key with "".
        if (!TextUtils.isEmpty(text))
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends pathPart34 with the int as decimal text, for example -1 as "-1".
     */
    public static void reportIntOnly(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart34);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends the pathPart7 event with one string put raw.
     */
    public static void reportStringOnly(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart96 with five strings in argument order.
     */
    public static void reportQuintEvent(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart96);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        sendReport(params);
    }

    /**
     * Sends pathPart10 with the int first. The text is joined with "", so a null text is posted as
     * "null".
     */
    public static void reportCodeValue(String text, int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart10);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        sendReport(params);
    }

    /**
     * Device, app and session values sent with every event.
     */
    private static Map<String, String> buildCommonParams(Context context) {
        // A fresh HashMap is made on each call, so each event gets its own map and one caller's
        // later puts cannot leak into another event.
        Map<String, String> params = new HashMap<>();
        // The device and Android identifiers come from ScreenUtil, using the context passed in.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceId(context));
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getAndroidId(context));
        // Width goes through String.valueOf and height through + "". Both give the same decimal
        // text, for example 1080 as "1080".
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), String.valueOf(ScreenUtil.getScreenWidth(context)));
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getScreenHeight(context) + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceModel());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getOsVersion());
        // Screen density, language and country are read without the context.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), String.valueOf(ScreenUtil.getDensityDpi()));
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getLanguage());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getCountry());
        // The stored value is read with default "". The branch below puts it when it has at least
        // one character and "" otherwise, so this key is present in every common map.
        String geo = PrefsUtil.getStringPref(ResourceUtil.getContext(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
        // The null check covers PrefsUtil returning null despite the default. Both branches put a
        // value under a key, so the outcome differs only in the value.
        if (geo != null && geo.length() > 0) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), geo);
        } else {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
        }

        // Network type, CPU count and time zone are sent as text. The literal "1" placed among
        // them is the same in every event.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), String.valueOf(ScreenUtil.getNetworkType(context)));
        int cpuCount = ScreenUtil.getCpuCount();
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cpuCount + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getTimeZone());
        // getStoredString is called once for the check and again for the value. When the stored
        // string is null or empty, the key is left out.
        if (!TextUtils.isEmpty(com.garneza.ani.util.ShareHelper.getStoredString())) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), com.garneza.ani.util.ShareHelper.getStoredString() + "");
        }
        // A fixed "0" value, followed by the app version from ScreenUtil as text.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "0");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getAppVersion(context) + "");
        // Milliseconds divided by 1000 in long arithmetic truncate to whole seconds, for example
        // 1234567 ms gives 1234.
        long clientTime = System.currentTimeMillis() / 1000;
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), clientTime + "");
        // getBootTime is divided the same way, so a value of 5999 is sent as "5".
        long BOOT_TIME = ScreenUtil.getBootTime();
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), BOOT_TIME / 1000 + "");
        // The uid is put before the package lookup, so it is in the map even when getPackageInfo
        // throws.
        try {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
            PackageManager packageManager = ResourceUtil.getContext().getPackageManager();
            // firstInstallTime is in milliseconds and is sent in whole seconds, using the same
            // truncating division as the client time.
            PackageInfo packageInfo = packageManager.getPackageInfo(ResourceUtil.getPackageName(), 0);
            long time = packageInfo.firstInstallTime;
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), time / 1000 + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The ConfigKeys.lowKeyS value is added to every event built here.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ConfigKeys.lowKeyS);
        String centerDeviceId = PrefsUtil.getStringPref(App.getAppContext(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
        // The key for the stored device id is passed through RemoteStringProvider.identity before
        // use. The value is "" when nothing is stored.
        params.put(RemoteStringProvider.identity(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), centerDeviceId);
        // "1" when hasRemovableStorage finds a removable volume with mounted external storage, "0"
        // otherwise, which includes every device below API 24.
        if (hasRemovableStorage(context)) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1");
        } else {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "0");
        }
        // The token is put on every call, as "" when none is stored.
        String token = PrefsUtil.getStringPref(ResourceUtil.getContext(), StringTable.prefKeyToken, "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), token);
        // Read through SharedPrefs with a String cast, so the stored value must be a String. It is
        // added only when it is not empty.
        String address = (String) SharedPrefs.getPref(context, StringTable.prefKeyAddress, "");
        if (!TextUtils.isEmpty(address)) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), address + "");
        }

        // The region is put even when it is empty, and a fixed "3" closes the common set.
        String region = PrefsUtil.getStringPref(App.getAppContext(), StringTable.prefKeyRegion, "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), region);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "3");

        // The caller owns the returned map and adds its event fields to it before handing it to
        // sendReport.
        return params;
    }

    /**
     * Sends pathPart95 with four strings put raw.
     */
    public static void reportQuadEvent(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart95);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Sends pathPart11 with the int first and the text raw.
     */
    public static void reportIntString(int i, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart11);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }


    /**
     * Uses pathPart70, like reportOctetEvent and reportDozenEvent; this variant fills two string
     * fields.
     */
    public static void reportStringPair(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart70);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends pathPart98 with three strings.
     */
    public static void reportTripleValue(String text, String text1, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart98);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        sendReport(params);
    }

    /**
     * Sends pathPart24 with thirteen values. text to text5 go raw, so a null later becomes "".
     * text6, text7 and text8 are joined with "", so a null there becomes "null". The four ints are
     * sent as decimal text.
     */
    public static void reportLargeRecord(String text, String text1, String text2, String text3, String text4, String text5, int i, String text6, String text7, int i1, int i2, String text8, int i3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart24);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart70 with eight strings, all unchanged.
     */
    public static void reportOctetEvent(String text, String text1, String text2, String text3, String text4, String text5, String text6, String text7) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart70);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        sendReport(params);
    }

    /**
     * Sends pathPart97 with two strings.
     */
    public static void reportPairEvent(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart97);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }


    /**
     * Sends pathPart13 with two strings.
     */
    public static void reportNamedPair(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart13);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends pathPart70 with thirteen strings, the widest of the three pathPart70 reports.
     */
    public static void reportDozenEvent(String text, String text1, String text2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, String text10, String text11, String text12) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart70);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text10);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text11);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text12);
        sendReport(params);
    }

    /**
     * Sends pathPart18 with "5" and "3" fixed in their slots. i, text, i1, i3, i4 and i5 are
     * converted with + "", so a null text is posted as "null".
     */
    public static void reportPlaybackRecord(int i, String text, int i1, String text1, int i2, int i3, int i4, String text2, int i5) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());

        // "&" is replaced so the value cannot split the request parameters
        if (!TextUtils.isEmpty(text1))
            text1 = text1.replace("&", " ");
        // The "&" replacement above changes only the local copy; the caller's string is untouched.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart18);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        // text1 is put without + "", so if it was null it stays null here and sendReport sends "".
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "5");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "3");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i5 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart12 with the int as decimal text and the text raw.
     */
    public static void reportIntValue(int i, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart12);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }


    /**
     * Sends pathPart69 with four strings and values read at call time: an item count from
     * UserDataManager, the stored state, a login flag, the current theme title and a source value.
     */
    public static void reportWithQueueSize(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart69);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        // Any exception from UserDataManager is swallowed. The item count key is then missing, but
        // the report still goes out.
        try {
            ArrayList items = UserDataManager.getInstance().getItems();
            // A null list is sent as "0"; otherwise its size is sent, for example 4 items as "4".
            if (items != null) {
                params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), items.size() + "");
            } else {
                params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "0");
            }
        } catch (Exception ignored) {

        }
        // The stored state defaults to "0", as in the other reports that read it.
        String state = PrefsUtil.getStringPref(ResourceUtil.getContext(), StringTable.prefKeyState, "0");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), state);
        // LoginUtil.isLoggedIn gives "1" when logged in and "2" otherwise.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), LoginUtil.isLoggedIn(ResourceUtil.getContext()) ? "1" : "2");
        // The theme title key is added only when a current theme exists.
        ThemeBean currentTheme = ThemeUtil.getCurrentTheme();
        if (currentTheme != null) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), currentTheme.title);
        }
        String source;
        // The VIP check comes first, so a VIP user gets "3" whether or not the share package is
        // installed. Only non-VIP users are checked for the package: "2" if it is present, "1" if
        // not.
        if (AppConfig.getInstance().isVipFlagAny()) {
            source = "3";
        } else {
            boolean installed = ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage());
            if (installed) {
                source = "2";
            } else {
                source = "1";
            }
        }
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        sendReport(params);
    }

    /**
     * Sends the same fields as reportPlaybackRecord under pathPart18, plus text3 joined with "" as
     * a last value.
     */
    public static void reportPlaybackDetail(int i, String text, int i1, String text1, int i2, int i3, int i4, String text2, int i5, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());

        // Only the local copy changes: "a&b" becomes "a b", and an empty or null text1 is left as
        // it is.
        if (!TextUtils.isEmpty(text1))
            text1 = text1.replace("&", " ");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart18);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "5");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "3");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        sendReport(params);
    }

    /**
     * The body is empty, so nothing is built, stored or posted for this call.
     */
    public static void reportPairNoop(String text, String text1) {

    }

    /**
     * Sends pathPart69 with five strings, the stored state, a login flag, the long and four ints.
     * It then adds the item count, theme title and source value, worked out the same way as in
     * reportWithQueueSize.
     */
    public static void reportTimedRecord(String text, String text1, String text2, String text3, String text4, long l, int i, int i1, int i2, int i3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart69);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        String state = PrefsUtil.getStringPref(ResourceUtil.getContext(), StringTable.prefKeyState, "0");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), state);
        // "1" when LoginUtil reports a logged-in user, "2" otherwise.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), LoginUtil.isLoggedIn(ResourceUtil.getContext()) ? "1" : "2");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        // The count rule is the same as in reportWithQueueSize: a null list gives "0", and an
        // exception leaves the key out without stopping the report.
        try {
            ArrayList items = UserDataManager.getInstance().getItems();
            if (items != null) {
                params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), items.size() + "");
            } else {
                params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "0");
            }
        } catch (Exception ignored) {

        }
        ThemeBean currentTheme = ThemeUtil.getCurrentTheme();
        if (currentTheme != null) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), currentTheme.title);
        }
        String source;
        // VIP gives "3"; otherwise an installed share package gives "2" and a missing one gives
        // "1".
        if (AppConfig.getInstance().isVipFlagAny()) {
            source = "3";
        } else {
            boolean installed = ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage());
            if (installed) {
                source = "2";
            } else {
                source = "1";
            }
        }
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        sendReport(params);
    }


    /**
     * Sends pathPart43. The "&" replacement runs only when text1 has text; a null text1 is then
     * joined with "" and posted as "null".
     */
    public static void reportOrderEvent(int i, String text, String text1, int i1, int i2, String text2, int i3, int i4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(text1))
            text1 = text1.replace("&", " ");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart43);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart15 with three ints and the text. Every "&" in text becomes a space, so "x&y&z"
     * becomes "x y z", and a null text is sent as "null".
     */
    public static void reportRatedEvent(int i, int i1, String text, int i2, int i3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(text))
            text = text.replace("&", " ");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart15);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart36 with two ints. Unlike the other pathPart36 reports, it adds no entry of its
     * own to AppConfig.cachedSource, so only sendReport's entry is appended.
     */
    public static void reportIntPair(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart36);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart19. text1 is put raw after its "&" replacement, so a null text1 becomes ""
     * later. text and text2 are joined with "", so a null there becomes "null".
     */
    public static void reportExtendedRecord(int i, String text, int i1, int i2, int i3, String text1, int i4, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(text1))
            text1 = text1.replace("&", " ");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart19);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart17. text2 has "&" replaced with spaces and is put raw, so a null text2 ends up
     * as "".
     */
    public static void reportShareEvent(int i, String text, String text1, String text2, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(text2))
            text2 = text2.replace("&", " ");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart17);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        sendReport(params);
    }


    /**
     * Sends pathPart36 and also appends its own entry to AppConfig.cachedSource before posting.
     * One call can therefore add two entries: this one, and the one sendReport adds when reporting
     * is enabled.
     */
    public static void reportLoggedEvent(int i, String text, String text1, String text2, String text3, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart36);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        // ConfigKeys.lowKeyR followed by "_" is removed wherever it occurs in the pathPart36
        // value. If that value were P_name, with P equal to lowKeyR, cmd would be "name".
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart36.replace(replace, "");
        // Appends cmd, text and the time in whole seconds, each followed by a comma; with cmd
        // "name", text "7" and 1000 s the trail gains "name,7,1000,". This append runs even when
        // reporting is disabled, because sendReport checks the setting only afterwards.
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);

    }


    /**
     * Sends pathPart25 with two ints.
     */
    public static void reportCounterPair(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart25);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart16 with the caller's values and a source value. An extra path value is added
     * only when text is "5".
     */
    public static void reportDetailedPlayback(String text, int i, String text1, int i1, String text2, String text3, int i2, int i3, int i4, int i5,String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        // text2 is dereferenced directly, so it must not be null here. Each "&" becomes a space,
        // as in the other playback reports.
        String replace = text2.replace("&", " ");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart16);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), replace + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        // i5 and text4 are put before i4, in a different order from the parameter list.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        String type;
        // The source value follows the same rule as elsewhere: VIP gives "3"; otherwise an
        // installed share package gives "2", and its absence gives "1".
        if (AppConfig.getInstance().isVipFlagAny()) {
            type = "3";
        } else {
            boolean installed = ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage());
            if (installed) {
                type = "2";
            } else {
                type = "1";
            }
        }
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        // TextUtils.equals is null-safe, so a null text simply skips the extra value. Only the
        // exact string "5" adds PathUtils.cachedPath.
        if (TextUtils.equals(text, "5")) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), PathUtils.cachedPath);
        }
        sendReport(params);

    }

    /**
     * Sends pathPart36 with ten values. It appends its own trail entry, built from cmd and text,
     * before sendReport appends another.
     */
    public static void reportLoggedDetail(int i, String text, String text1, String text2, String text3, int i1, String text4, String text5, String text6, String text7) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart36);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        // text5 is put before text4. text4 to text7 go raw, so a null there becomes "" rather than
        // "null".
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart36.replace(replace, "");
        // With text "3" at 1000 s, the entry appended is cmd followed by ",3,1000,".
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);
    }


    /**
     * Sends pathPart26. UserSession.isLoggedIn gives "2" when logged in and "1" otherwise, the
     * reverse of the LoginUtil flag used in other reports; i1 follows in decimal.
     */
    public static void reportSubscriptionState(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart26);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.isLoggedIn() ? "2" : "1");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart14 with the int and the raw text.
     */
    public static void reportIntText(int i, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart14);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart36 with ten values. text to text4 are joined with "", and text5 to text8 go
     * raw. Like the other trail-writing reports, it appends cmd, text and seconds before
     * sendReport runs.
     */
    public static void reportLoggedBatch(int i, String text, String text1, String text2, String text3, String text4, String text5, String text6, String text7, String text8) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart36);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart36.replace(replace, "");
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);
    }

    /**
     * Sends pathPart21 with one string.
     */
    public static void reportSingleText(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart21);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * The body is empty; the three strings are accepted and nothing is sent.
     */
    public static void reportTripleNoop(String text, String text1, String text2) {

    }

    /**
     * Sends pathPart35 with two ints, the text joined with "", and the LoginUtil flag: "1" when
     * logged in, "2" when not.
     */
    public static void reportFlaggedEvent(int i, String text, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart35);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), LoginUtil.isLoggedIn(ResourceUtil.getContext()) ? "1" : "2");
        sendReport(params);
    }

    /**
     * Sends pathPart55 with two ints.
     */
    public static void reportValuePair(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart55);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * The body is empty, so no report is built for these counts.
     */
    public static void reportCountsNoop(int i, int i1) {

    }

    /**
     * The body is empty, so the text is not sent.
     */
    public static void reportTextNoop(String text) {

    }


    /**
     * The body is empty, so calling it has no effect.
     */
    public static void reportNoop() {

    }


    /**
     * Sends pathPart22 with an int, the text (null is sent as "null") and another int.
     */
    public static void reportNumberedText(int i, String text, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart22);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart75 with text put last, after text1, text2 and text3.
     */
    public static void reportTokenEvent(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart75);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }


    /**
     * The body is empty; nothing is reported.
     */
    public static void reportEmptyEvent() {

    }

    /**
     * Sends pathPart4 with the int first and text2 put before text and text1.
     */
    public static void reportTypedEvent(String text, int i, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }


    /**
     * Sends pathPart74 with text put after text1 and text2.
     */
    public static void reportTripleText(String text, String text1, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart74);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }


    /**
     * Sends pathPart30 with the text and the int.
     */
    public static void reportLabelledCount(String text, int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart30);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends pathPart3 with two strings.
     */
    public static void reportPairDesc(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends pathPart54 with one int.
     */
    public static void reportIntCode(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart54);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }


    /**
     * Sends pathPart29 with one string.
     */
    public static void reportTextOnly(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart29);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    public static void reportDelegatedRecord(int i, int i1, String text) {
        // Calls reportCoreRecord with 0 for every other int and "" for every other string. i stays
        // i, i1 becomes i3 and text becomes text2, so the posted record carries "0" and "" in the
        // remaining slots.
        reportCoreRecord(i, "", 0, "", 0, i1, 0, text, "");
    }

    /**
     * Sends pathPart108 with a VIP flag of "1" for VIP and "2" otherwise, an encoding different
     * from the "3"/"2"/"1" source value used in other reports.
     */
    public static void reportPurchaseEvent(int i, String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart108);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isVipFlagAny() ? "1" : "2");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        sendReport(params);
    }

    /**
     * Sends pathPart73 with the account email, a fixed "1", the ints and the long. pid and app_id
     * are added only when the user is logged in; the selected index and type are added only when
     * i1 is 3.
     */
    public static void reportAccountRecord(String text, int i, int i1, long l, int i2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart73);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        // getCurrentUser() is dereferenced here whether or not the user is logged in, so it must
        // return a non-null user at this point.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.getCurrentUser().email);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l + "");
        if (UserSession.isLoggedIn()) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.getCurrentUser().pid);
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.getCurrentUser().app_id);
        }
        // Only i1 equal to 3 adds AppConfig's selectedIndex and selectedType; any other value,
        // such as 1 or 2, leaves them out.
        if (i1 == 3) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().selectedIndex + "");
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().selectedType);
        }
        sendReport(params);
    }


    /**
     * Sends pathPart2 with nine caller values and a last key fixed to "". The ints are decimal,
     * text is raw, and text1 to text3 are joined with "", so a null among those three becomes
     * "null".
     */
    public static void reportCoreRecord(int i, String text, int i1, String text1, int i2, int i3, int i4, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
        sendReport(params);
    }


    /**
     * Sends pathPart107 with text1 put last among the strings, followed by the VIP flag: "1" for
     * VIP, "2" otherwise.
     */
    public static void reportPlanEvent(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart107);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isVipFlagAny() ? "1" : "2");
        sendReport(params);
    }


    /**
     * Sends pathPart73 like reportAccountRecord, but with fourteen caller values. It adds app_id
     * when logged in, the first SKU of the first purchase when one exists, and the selected index
     * and type when i1 is 3.
     */
    public static void reportBillingRecord(String text, int i, int i1, String text1, String text2, String text3, String text4, String text5, String text6, String text7, int i2, String text8, String text9, String text10) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart73);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        if (UserSession.isLoggedIn()) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.getCurrentUser().app_id);
        }
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text10);
        // getFirstPurchase may return null; in that case the SKU key is left out.
        com.android.billingclient.api.Purchase firstPurchase = BillingManager.getInstance().getFirstPurchase();
        if (firstPurchase != null) {
            // Only the first entry of getSkus() is sent. The list must hold at least one element,
            // because get(0) on an empty list throws.
            String sku = (String) firstPurchase.getSkus().get(0);
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), sku);
        }
        if (i1 == 3) {
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().selectedIndex + "");
            params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().selectedType);
        }
        sendReport(params);
    }


    /**
     * Sends pathPart9 with three strings.
     */
    public static void reportJoinEvent(String text, String text1, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart9);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        sendReport(params);
    }

    /**
     * Filled by hasRemovableStorage on its first call and reused by every later call.
     */
    private static StorageManager storageManager;

    /**
     * Returns true only when the API level is at least 24, some storage volume is removable, and
     * the primary external storage reports MEDIA_MOUNTED. On older devices, or when no volume is
     * removable, it returns false.
     */
    private static boolean hasRemovableStorage(Context context) {
        if (storageManager == null) {
            storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        }
        List<StorageVolume> storageVolumes = null;
        // getStorageVolumes exists only from API 24 (N). Below that the list stays null and the
        // loop is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            storageVolumes = storageManager.getStorageVolumes();
        }
        if (storageVolumes != null) {
            for (StorageVolume storageVolume : storageVolumes) {
                // The mounted check reads Environment.getExternalStorageState(), the state of the
                // primary external storage, not of the volume in the loop. The first removable
                // volume that passes ends the loop with true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && storageVolume.isRemovable() &&
                        Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends pathPart82 with two strings.
     */
    public static void reportSecondaryPair(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart82);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);

    }

    /**
     * Sends pathPart6 with text, i and text1. reportIndexedEvent uses the same event value and
     * adds one more int.
     */
    public static void reportCodeTextPair(int i, String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * source - 3 for vip, 2 when the share package is installed, else 1
     */
    public static void reportLogtypeEvent(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart60);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        // getCurrentUser().logtype is read whether or not the user is logged in, so a current user
        // must exist when this runs.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.getCurrentUser().logtype);
        String source;
        if (AppConfig.getInstance().isVipFlagAny()) {
            source = "3";
        } else {
            boolean installed = ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage());
            if (installed) {
                source = "2";
            } else {
                source = "1";
            }
        }
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        sendReport(params);
    }


    /**
     * Sends pathPart81 with one string.
     */
    public static void reportTagOnly(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart81);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart6 with text, i, text1 and i1, the last as decimal text.
     */
    public static void reportIndexedEvent(int i, String text, String text1, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * source - 3 for vip, 2 when the share package is installed, else 1
     */
    public static void reportStatusEvent(int i, String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart60);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        // UserSession gives "2" when logged in and "1" otherwise; the user's logtype and the
        // source value follow.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.isLoggedIn() ? "2" : "1");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.getCurrentUser().logtype);
        String source;
        if (AppConfig.getInstance().isVipFlagAny()) {
            source = "3";
        } else {
            boolean installed = ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage());
            if (installed) {
                source = "2";
            } else {
                source = "1";
            }
        }
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        sendReport(params);
    }

    /**
     * Sends pathPart77 with one string.
     */
    public static void reportKeyOnly(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart77);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart5 with one string. reportTextCount uses the same event value and adds an int.
     */
    public static void reportFeedback(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart31 with one int.
     */
    public static void reportFlagEvent(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart31);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends pathPart59 with only the current user's logtype and the source value beyond the common
     * fields; a current user must exist.
     */
    public static void reportLogtypeState() {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart59);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.getCurrentUser().logtype);

        String source;
        if (AppConfig.getInstance().isVipFlagAny()) {
            source = "3";
        } else {
            boolean installed = ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage());
            if (installed) {
                source = "2";
            } else {
                source = "1";
            }
        }
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        sendReport(params);
    }

    /**
     * Sends pathPart90 with two strings.
     */
    public static void reportTagPair(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart90);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends pathPart5 with the text and the int.
     */
    public static void reportTextCount(String text, int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }


    /**
     * Sends pathPart32 with nothing beyond the common fields and the event value.
     */
    public static void reportSimpleEvent() {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart32);
        sendReport(params);
    }

    /**
     * Walks every entry of the map and does nothing with it, so the map is neither changed nor
     * sent.
     */
    public static void logMapEntries(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
        }
    }

    /**
     * Sends pathPart89 with one string.
     */
    public static void reportTextSingle(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart89);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }


    /**
     * Sends pathPart84 with four strings; reportSixField uses the same event value with two more.
     */
    public static void reportSourceEvent(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart84);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }


    /**
     * Sends pathPart44 with two ints and four strings joined with "", so a null string is posted
     * as "null".
     */
    public static void reportCategoryEvent(int i, String text, String text1, String text2, String text3, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart44);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart102 with two strings.
     */
    public static void reportContentPair(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart102);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends pathPart84 with text5 put before text3 and text4.
     */
    public static void reportSixField(String text, String text1, String text2, String text3, String text4, String text5) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart84);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        sendReport(params);
    }

    /**
     * Sends pathPart45 with the int placed between text2 and text3.
     */
    public static void reportSeriesRecord(String text, int i, String text1, String text2, String text3, String text4, String text5) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart45);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        sendReport(params);
    }

    /**
     * Sends pathPart101 with one string.
     */
    public static void reportRatingOnly(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart101);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart83 with one string. reportTripleEvent and reportMixedEvent use the same event
     * value with more strings.
     */
    public static void reportEventOnly(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart83);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }


    /**
     * Sends pathPart72 with text2 put before text1.
     */
    public static void reportPlayerRecord(String text, String text1, String text2, String text3, String text4, String text5) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart72);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        sendReport(params);
    }

    /**
     * Sends pathPart88 with two strings.
     */
    public static void reportPairAction(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart88);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends pathPart83 with three strings.
     */
    public static void reportTripleEvent(String text, String text1, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart83);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        sendReport(params);
    }


    /**
     * Sends pathPart71 with text2 put before text1.
     */
    public static void reportFormatEvent(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart71);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        sendReport(params);
    }


    /**
     * Sends pathPart57. The int and the strings put here are joined with "", so a null string is
     * posted as "null".
     */
    public static void reportQuadValue(int i, String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart57);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart83 with five strings, text4 put third.
     */
    public static void reportMixedEvent(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart83);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }


    /**
     * Sends pathPart109 with four strings.
     */
    public static void reportQuadReport(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart109);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Sends pathPart56 with two strings.
     */
    public static void reportPairNotice(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart56);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends pathPart49 with eleven strings, text6 put before text5.
     */
    public static void reportSignatureEvent(String text, String text1, String text2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, String text10) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart49);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text10);
        sendReport(params);
    }


    /**
     * Sends pathPart110 with one string.
     */
    public static void reportSingleLabel(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart110);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart92 with one string.
     */
    public static void reportCountEvent(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart92);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart48 with four strings.
     */
    public static void reportSearchEvent(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart48);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Sends pathPart58 with one string.
     */
    public static void reportTextEvent(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart58);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart91 with one string.
     */
    public static void reportIdEvent(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart91);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart66 with the int and two strings joined with "", so a null string becomes
     * "null".
     */
    public static void reportIndexTriple(int i, String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart66);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart47 with one int.
     */
    public static void reportIntState(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart47);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends the event when reporting is enabled; null values are sent as empty strings
     * and the event name is appended to the cached source trail.
     */
    public static void sendReport(Map<String, String> params) {
        // When the setting is off, the method returns without touching the map, the trail or the
        // network, so the caller's map keeps any null values it had.
        if (RequestHelper.isSettingEnabled()) {
            // Nulls are replaced before the trail is read and before posting, so no value reaches
            // postMapParams as null.
            fillNullValues(params);
            // Any exception while building the trail entry is caught and ignored, so the post
            // below still happens.
            try {
                // If the map has no value under this key, get returns null, the replace is
                // skipped, and the word "null" is appended to the trail.
                String evt = params.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(evt)) {
                    // Removes every occurrence of ConfigKeys.lowKeyR followed by "_", the same
                    // trimming the trail-writing report methods apply to their cmd.
                    evt = evt.replace(ConfigKeys.lowKeyR + "_", "");
                }
                // Appends the name and the time in whole seconds, each followed by a comma. With
                // the name "play" at 1000 s, the trail gains "play,1000,".
                AppConfig.cachedSource = AppConfig.cachedSource + evt + "," + System.currentTimeMillis() / 1000 + ",";
            } catch (Exception e) {
            }
            // The map is posted with a listener whose result and error callbacks are empty, so a
            // failed post leaves no trace and nothing is retried here.
            ApiRequests.postMapParams(params, new BaseDownloadListener() {
                @Override
                public void onResult(int responseCode, String result) {
                }

                @Override
                public void onError(int responseCode, String errorString) {
                }
            });
        }
    }

    /**
     * The body is empty; the int is not reported.
     */
    public static void reportIntNoop(int i) {

    }


    /**
     * Sends pathPart50 with three ints and the raw text.
     */
    public static void reportIdsAndText(int i, int i1, int i2, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart50);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart65 with four ints in argument order.
     */
    public static void reportCountsQuad(int i, int i1, int i2, int i3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart65);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart94 with one string.
     */
    public static void reportTagEvent(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart94);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends pathPart50 with three ints, the raw text and one more int.
     */
    public static void reportIdsTextCount(int i, int i1, int i2, String text, int i3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart50);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart100 with five strings.
     */
    public static void reportFiveText(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart100);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        sendReport(params);
    }

    /**
     * Sends pathPart38 with i2 put before text2 and text3. Its trail entry is built from
     * pathPart36, not from pathPart38, and sendReport then adds its own entry.
     */
    public static void reportSearchResult(String text, String text1, int i, int i1, String text2, String text3, int i2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart38);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart36.replace(replace, "");
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);
    }

    /**
     * Sends pathPart93 with the long placed between text4 and text5.
     */
    public static void reportTimedTriple(String text, String text1, String text2, String text3, String text4, long l, String text5, String text6, String text7) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart93);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        sendReport(params);
    }

    /**
     * Sends pathPart38 with ten values, text4 last and raw. It appends a trail entry built from
     * pathPart36 and text before sendReport runs.
     */
    public static void reportExtendedSearch(String text, String text1, int i, int i1, String text2, String text3, int i2, int i3, String text4, int i4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart38);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart36.replace(replace, "");
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);
    }

    /**
     * Sends pathPart50. text and text1 are joined with "", while text2 and text3 are put raw, so
     * nulls end up as "null" and "" respectively.
     */
    public static void reportTypeEvent(String text, int i, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart50);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }


    /**
     * Sends pathPart99 with four strings.
     */
    public static void reportAdjunctEvent(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart99);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }


    /**
     * Sends pathPart38 with twelve values, all joined with "". Its trail entry uses pathPart36 and
     * text.
     */
    public static void reportWideRecord(String text, String text1, int i, int i1, String text2, String text3, int i2, int i3, String text4, int i4, int i5, int i6) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart38);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i6 + "");
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart36.replace(replace, "");
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);
    }


    /**
     * Sends pathPart86 with text1 put first.
     */
    public static void reportReversedPair(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart86);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }


    /**
     * Sends pathPart87 with three strings.
     */
    public static void reportTripleAction(String text, String text1, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart87);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        sendReport(params);
    }

    /**
     * Sends pathPart38 with thirteen values, text5 last and raw. A trail entry from pathPart36 and
     * text is appended before sendReport.
     */
    public static void reportLargeSearch(String text, String text1, int i, int i1, String text2, String text3, int i2, int i3, String text4, int i4, int i5, String text5, int i6) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart38);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart36.replace(replace, "");
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);
    }

    /**
     * Sends pathPart85 with three strings.
     */
    public static void reportMessageEvent(String text, String text1, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart85);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        sendReport(params);
    }

    /**
     * Replaces each null value with "" in place through Map.Entry.setValue; keys are not touched.
     * A null or empty map is left alone. For example, a null value becomes "" while "x" stays "x".
     */
    private static void fillNullValues(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    entry.setValue("");
                }
            }
        }
    }

    /**
     * Sends pathPart38 with fifteen values and two flags. Its trail entry is built from pathPart38
     * itself, unlike the other pathPart38 reports, which use pathPart36.
     */
    public static void reportHugeRecord(String text, String text1, int i, int i1, String text2, String text3, int i2, int i3, String text4, String text5, int i4, String text6, String text7, String text8, String text9) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart38);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        // UserSession login flag: "1" when logged in, "2" otherwise.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.isLoggedIn() ? "1" : "2");
        // The share-package flag here is "1" when installed and "0" otherwise, a different
        // encoding from the "2"/"1" used in reportUserEvent and reportAccountEvent.
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage()) ? "1" : "0");
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart38.replace(replace, "");
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);
    }


    /**
     * Sends pathPart51 with two ints; reportIdTriple uses the same event value with a third.
     */
    public static void reportIdPair(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart51);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart23 with text put twice in succession. text1 to text4 go raw, the two ints as
     * decimal, and text5 to text8 are joined with "".
     */
    public static void reportFullDetail(String text, String text1, String text2, String text3, String text4, int i, int i1, String text5, String text6, String text7, String text8) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart23);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart46 with twenty-two values, each joined with "". Null strings become "null",
     * and ints and longs become decimal text.
     */
    public static void reportStatsRecord(String text, String text1, String text2, String text3, int i, long l, int i1, long l1, long l2, long l3, long l4, long l5, long l6, String text4, long l7, long l8, String text5, long l9, long l10, long l11, int i2, long l12) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart46);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l7 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l8 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l9 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l10 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l11 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l12 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart51 with three ints.
     */
    public static void reportIdTriple(int i, int i1, int i2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart51);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart23 with the same layout as reportFullDetail, plus text9 put raw at the end.
     */
    public static void reportSecondaryDetail(String text, String text1, String text2, String text3, String text4, int i, int i1, String text5, String text6, String text7, String text8, String text9) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart23);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        sendReport(params);
    }


    /**
     * Sends pathPart37 with seventeen values. It appends a trail entry built from pathPart36 and
     * text before sendReport adds its own.
     */
    public static void reportSearchDetail(int i, String text, String text1, String text2, String text3, int i1, int i2, int i3, int i4, String text4, String text5, String text6, String text7, int i5, int i6, int i7, int i8) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart37);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i7 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i8 + "");
        String replace = (ConfigKeys.lowKeyR + "_");
        String cmd = ApiUrls.pathPart36.replace(replace, "");
        AppConfig.cachedSource = AppConfig.cachedSource + cmd + "," + text + "," + System.currentTimeMillis() / 1000 + ",";
        sendReport(params);
    }

    /**
     * Sends pathPart53 with two ints.
     */
    public static void reportPairOther(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart53);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * The body is empty; nothing is reported.
     */
    public static void reportIdleEvent() {

    }

    /**
     * Sends pathPart39 with three ints; reportTimedCode adds a text under the same event value.
     */
    public static void reportCounterTriple(int i, int i1, int i2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart39);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart52 with one int.
     */
    public static void reportFlagValue(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart52);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends pathPart64 with one int.
     */
    public static void reportCodeOnly(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart64);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends pathPart39 with three ints and the text joined with "", so a null text is posted as
     * "null".
     */
    public static void reportTimedCode(int i, int i1, int i2, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart39);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        sendReport(params);
    }


    /**
     * The body is empty; the text is not sent.
     */
    public static void reportLabelNoop(String text) {

    }

    /**
     * Sends pathPart63 with one int.
     */
    public static void reportCountCode(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart63);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends pathPart41, the event value also used by reportLabelText, reportEpisodeEvent,
     * reportEpisodeDetail and reportRichEvent.
     */
    public static void reportTypedText(int i, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart41);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * The body is empty; calling it has no effect.
     */
    public static void reportPlaceholder() {

    }

    /**
     * Sends pathPart62 with two ints.
     */
    public static void reportIndexPair(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart62);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart41 with the int and two raw strings.
     */
    public static void reportLabelText(int i, String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart41);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * The body is empty; the counts are not sent.
     */
    public static void reportPairCountsNoop(int i, int i1) {

    }

    /**
     * Sends pathPart61 with two ints.
     */
    public static void reportSequence(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart61);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends pathPart41 with the int first and text1 before text. text2 is joined with "", while
     * the other strings go raw.
     */
    public static void reportEpisodeEvent(String text, String text1, int i, String text2, String text3, String text4, String text5, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart41);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }


    /**
     * The body is empty; the code is not sent.
     */
    public static void reportCodeNoop(int i) {

    }


    /**
     * Sends pathPart104 with five strings and a share-package flag, "2" when installed and "1"
     * otherwise, checked with ResourceUtil.getContext().
     */
    public static void reportUserEvent(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart104);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ShareHelper.isPackageInstalled(ResourceUtil.getContext(), ShareHelper.getSharePackage()) ? "2" : "1");
        sendReport(params);
    }

    /**
     * Sends pathPart41 with the same opening as reportEpisodeEvent and text6 put before text5.
     */
    public static void reportEpisodeDetail(String text, String text1, int i, String text2, String text3, String text4, String text5, String text6, String text7, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart41);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart20 with twelve values, each joined with "", so a null string is posted as
     * "null".
     */
    public static void reportDetailedSet(String text, String text1, String text2, int i, String text3, int i1, int i2, String text4, String text5, String text6, String text7, String text8) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart20);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart103 with four strings and the same "2"/"1" share-package flag as
     * reportUserEvent.
     */
    public static void reportAccountEvent(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart103);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ShareHelper.isPackageInstalled(ResourceUtil.getContext(), ShareHelper.getSharePackage()) ? "2" : "1");
        sendReport(params);
    }


    /**
     * Sends pathPart41 with thirteen values; only text2 is joined with "".
     */
    public static void reportRichEvent(String text, String text1, int i, String text2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, String text10, String text11) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart41);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text10);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text11);
        sendReport(params);
    }


    /**
     * Sends pathPart27 with i1 put before i.
     */
    public static void reportCountsTriple(int i, int i1, int i2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart27);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }


    /**
     * Sends pathPart80 with two strings and the int.
     */
    public static void reportTitleCount(String text, String text1, int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart80);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends pathPart40 with text2, text1 and text3 put before text.
     */
    public static void reportOrderRecord(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ApiUrls.pathPart40);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * The body is empty; the text is not sent.
     */
    public static void reportTagNoop(String text) {

    }

    // Events of the start and home screens (HomeActivity, HomePageFragment, App).
    public static void reportPushRegion(String text, int i) {
        // Puts no ApiUrls event value, so only the common fields and the caller's arguments are
        // sent. The trail entry sendReport appends comes from whatever the map holds under its
        // lookup key, or "null" when nothing is there.
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends one raw string with the common fields.
     */
    public static void reportTopicError(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends two ints as decimal text.
     */
    public static void reportLaunch(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends three ints and a raw text.
     */
    public static void reportSettingClick(int i, int i1, int i2, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends two ints as decimal text.
     */
    public static void reportAction(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends one raw string.
     */
    public static void reportShareClick(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends two raw strings.
     */
    public static void reportConfig(String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends five raw strings; nulls become "" in sendReport.
     */
    public static void reportPushOpen(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        sendReport(params);
    }

    /**
     * Sends an int, four raw strings and another int.
     */
    public static void reportSearch(int i, String text, String text1, String text2, String text3, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends three raw strings.
     */
    public static void reportDeepLink(String text, String text1, String text2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        sendReport(params);
    }

    /**
     * Sends three ints as decimal text.
     */
    public static void reportModeSwitch(int i, int i1, int i2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }

    /**
     * Sends the same three ints as reportModeSwitch plus a raw text.
     */
    public static void reportModeSwitchFail(int i, int i1, int i2, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends one int.
     */
    public static void reportInterstitialShown(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Sends an int, a raw text and another int.
     */
    public static void reportPageShow(int i, String text, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends three ints.
     */
    public static void reportPendingValue(int i, int i1, int i2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }

    /**
     * Sends one int with the common fields.
     */
    public static void reportStartup(int i) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    // Events of the cast, download, list and purchase screens (MovieCastActivity, DownloadListActivity,
    // VideoListActivity, SubscriptionFragment).
    public static void reportDeviceSearch(String text, String text1, String text2, String text3) {
        // Sends four raw strings and, like the other methods in this group, no ApiUrls event
        // value.
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Sends two ints.
     */
    public static void reportDownloadAction(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends two ints.
     */
    public static void reportDownloadCount(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends an int and a raw text.
     */
    public static void reportSearchFocus(int i, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends an int and two raw strings.
     */
    public static void reportSearchClick(int i, String text, String text1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        sendReport(params);
    }

    /**
     * Sends a string, an int and three more strings, all raw apart from the int.
     */
    public static void reportPay(String text, int i, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Sends two ints.
     */
    public static void reportDialog(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    // Events of the player, download, billing, list and dialog screens.
    public static void report(String text) {
        // Sends one raw string and no ApiUrls event value.
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * The one-string form of reportCast. Java picks the overload by argument count, so
     * reportCast("x") comes here.
     */
    public static void reportCast(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Eleven-string overload of reportCast; every string goes raw, so nulls become "".
     */
    public static void reportCast(String text, String text1, String text2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, String text10) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text10);
        sendReport(params);
    }

    /**
     * Four-string overload of reportClick.
     */
    public static void reportClick(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Two-int overload of reportClick; the ints are sent as decimal text.
     */
    public static void reportClick(int i, int i1) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        sendReport(params);
    }

    /**
     * Sends eight raw strings and the long in decimal.
     */
    public static void reportCommentTime(String text, String text1, String text2, String text3, String text4, long l, String text5, String text6, String text7) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        sendReport(params);
    }

    /**
     * Sends ten raw strings and two ints.
     */
    public static void reportDownload(String text, String text1, String text2, String text3, String text4, int i, int i1, String text5, String text6, String text7, String text8, String text9) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        sendReport(params);
    }

    /**
     * Sends five raw strings.
     */
    public static void reportDubLockClick(String text, String text1, String text2, String text3, String text4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        sendReport(params);
    }

    /**
     * Sends four raw strings.
     */
    public static void reportDubLockShow(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Sends eight raw strings with the int in third place.
     */
    public static void reportEvent(String text, String text1, int i, String text2, String text3, String text4, String text5, String text6, String text7) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        sendReport(params);
    }

    /**
     * Sends four raw strings.
     */
    public static void reportGuide(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Takes the same parameters as reportSearchDetail but adds no event value and no trail entry
     * of its own, and its strings go raw, so nulls become "" rather than "null".
     */
    public static void reportPlayPage(int i, String text, String text1, String text2, String text3, int i1, int i2, int i3, int i4, String text4, String text5, String text6, String text7, int i5, int i6, int i7, int i8) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i7 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i8 + "");
        sendReport(params);
    }

    /**
     * Takes the same parameters as reportHugeRecord but sends only them, with no login or share
     * flags and no trail entry.
     */
    public static void reportPlayPoint(String text, String text1, int i, int i1, String text2, String text3, int i2, int i3, String text4, String text5, int i4, String text6, String text7, String text8, String text9) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        sendReport(params);
    }

    /**
     * Takes the same parameters as reportStatsRecord, without an event value. Its strings are put
     * raw, so nulls become "" instead of "null".
     */
    public static void reportPlayTime(String text, String text1, String text2, String text3, int i, long l, int i1, long l1, long l2, long l3, long l4, long l5, long l6, String text4, long l7, long l8, String text5, long l9, long l10, long l11, int i2, long l12) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l4 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l5 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l6 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l7 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l8 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l9 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l10 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l11 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l12 + "");
        sendReport(params);
    }

    /**
     * Takes the same parameters as reportExtendedSearch but sends them in argument order, with no
     * trail entry of its own.
     */
    public static void reportPlayerAction(String text, String text1, int i, int i1, String text2, String text3, int i2, int i3, String text4, int i4) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i4 + "");
        sendReport(params);
    }

    /**
     * Takes the same parameters as reportAccountRecord but sends only the five caller values, with
     * no user or selection fields.
     */
    public static void reportPurchase(String text, int i, int i1, long l, int i2) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), l + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }

    /**
     * Sends four raw strings.
     */
    public static void reportRootPlay(String text, String text1, String text2, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        sendReport(params);
    }

    /**
     * Sends one raw string.
     */
    public static void reportSingleA(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Sends one raw string.
     */
    public static void reportTab(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        sendReport(params);
    }

    /**
     * Takes the same parameters as reportBillingRecord but sends only them, with no app_id, SKU or
     * selected index and type.
     */
    public static void reportVipStatus(String text, int i, int i1, String text1, String text2, String text3, String text4, String text5, String text6, String text7, int i2, String text8, String text9, String text10) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i1 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text1);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text2);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text3);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text4);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text5);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text6);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text7);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text8);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text9);
        params.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text10);
        sendReport(params);
    }

    /**
     * The body is empty; the counts are not sent.
     */
    public static void reportCountsNoopB(int i, int i1) {

    }

    /**
     * The body is empty; the int is not sent.
     */
    public static void reportIntNoopB(int i) {

    }

    /**
     * The body is empty; the text is not sent.
     */
    public static void reportTextNoopB(String text) {

    }

    /**
     * The body is empty; calling it has no effect.
     */
    public static void reportEmptyD() {

    }

    /**
     * The body is empty; nothing is reported or changed.
     */
    public static void notifyDownloadSaved() {

    }
}
