/*
 * Holds one process-wide AppConfig that mixes in-memory state with getters and setters backed by
 * two preference helpers, SharedPrefs and PrefsUtil, keyed by StringTable. Most of the in-memory
 * state is public fields that other code sets and reads directly. Stored JSON for status, price
 * and tool-guide data is parsed again on every read rather than kept. VIP status comes from
 * several stored flags combined with the login state. Setting the trial, purchase, grant or VIP
 * flag to true also resets the launch and open counters. checkSourceMatch and checkKeyMatch unlock
 * both an in-memory flag and a stored one, and checkResolution does the same once a server reply
 * arrives.
 */
package com.garneza.ani.core.manager.config;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.AdTimeResponse;
import com.garneza.ani.data.bean.EigInfoBean;
import com.garneza.ani.data.bean.MigInfoBean;
import com.garneza.ani.data.bean.PlayerSettings;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.ResolutionResponse;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.data.bean.TabResponse;
import com.garneza.ani.data.bean.ToolInfo;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

import java.util.List;

public class AppConfig {
    private static AppConfig instance;
    public EigInfoBean userInfo;
    public MigInfoBean vipInfo;
    public String playerType = "0";
    public String sessionToken;
    public String[] sourceUrls;
    public TabResponse.DataBean.Tab9Bean tabConfig;
    public TabConfig.EigBean eigInfo;
    public PlayerSettings playerSettings;
    public List<List<String>> tabGroups;
    public long maxWaitTime;
    /**
     * Fifteen minutes in seconds (15 * 60 = 900); the next field is three minutes (3 * 60 = 180).
     */
    public long cacheDurationSeconds = 15 * 60;
    public long refreshIntervalSeconds = 3 * 60;
    public List<AdTimeResponse.DataBean2> dataList;
    public int pageIndex;
    public long lastCheckTime;
    public String currentSource;
    public String currentKey;
    public String requestedSource;
    public int tryCount = 0;
    public int errorCount = 0;
    public int pageSize = 10;
    public int maxRetry = 10;
    public int timeoutSeconds = 360;
    public int counter = 0;
    public int maxLimit = 3;
    /**
     * These three codes are compared against the stored type by isTypeNormal, isTypeVip,
     * isTypeNone and isSubscribed, so changing one changes how stored values are read.
     */
    public String typeNormal = "1";
    public String typeVip = "2";
    public String typeNone = "0";
    public boolean enabled = true;
    public int selectedIndex = 0;
    public String selectedType = "0";
    public boolean autoPlay = true;
    public String selectedId;
    public List<String> selectedIds;
    public String selectedName;
    public List<String> selectedNames;
    /**
     * Static, unlike the fields around it, so it can be read as AppConfig.cachedSource without
     * getting the instance.
     */
    public static String cachedSource = "";
    /**
     * checkSourceMatch, checkKeyMatch and checkResolution compare these expected values with
     * currentSource, currentKey and the server's resolution.
     */
    public String expectedSource = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public String expectedKey = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public String expectedResolution = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public boolean adShown = false;
    public boolean optionEnabled = true;
    public boolean optionChecked = false;
    public boolean optionSelected = false;
    public boolean forceUpdate = false;
    public boolean hasShown = false;
    public MigInfoBean exitRecommend;
    public String googlePayType = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public String offerId;
    public int paySource;
    public int castLimit = 0;
    /**
     * Set back to zero whenever an activity resumes; startCount below is cleared the same way
     * whenever one starts.
     */
    private int resumeCount = 0;
    private String logTag = AppConfig.class.getSimpleName();
    private long startTimeMillis;
    private long resumeTimeMillis;
    private boolean checkedOnce = false;
    private boolean loading = false;
    /**
     * Kept in memory only, so it is lost when the process restarts. The match checks also store
     * VIP_UNLOCKED in preferences, but isVipUnlocked does not read that stored copy.
     */
    private boolean vipUnlocked = false;
    private boolean paused = false;
    private boolean fromBackground = false;
    private int startCount = 0;
    private int castCount = 0;
    private boolean loggedIn = false;

    private AppConfig() {
    }

    private void recordResumeTime(Activity activity) {
        if (activity == null) {
            return;
        }
        resumeTimeMillis = System.currentTimeMillis();
    }

    private void recordStartTime(Activity activity) {
        if (activity == null) {
            return;
        }
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Double-checked locking: the outer test avoids taking the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public void saveUserCode(String code) {
        PrefsUtil.putString(App.getAppContext(), StringTable.USER_CODE, code);
    }

    public String getSavedUserCode() {
        return PrefsUtil.getString(App.getAppContext(), StringTable.USER_CODE, "");
    }

    public boolean isTrialEnabled() {
        return PrefsUtil.getBoolean(ResourceUtil.getContext(), StringTable.TRIAL_ENABLED, false);
    }

    public SearchConfig getAppStatusInfo() {
        // The stored JSON is parsed on every call. The method returns null when nothing is stored
        // or the parse throws, so callers must check for null.
        String jsonString = PrefsUtil.getString(App.getAppContext(), StringTable.APP_STATUS_INFO, "");
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            SearchConfig result = JsonParser.fromJson(jsonString, SearchConfig.class);
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public boolean isPriceMode() {
        // The stored value is cast to int, so the key must hold an Integer. Only 1 means price
        // mode; the default 0 and any other number do not.
        return ((int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.PRICE_MODE, 0)) == 1;
    }

    public PriceInfo.PriceData2 getPriceData() {
        // Same parse-or-null pattern as getAppStatusInfo, applied to the stored price data;
        // getToolGuide below follows it too.
        String priceJson = PrefsUtil.getString(App.getAppContext(), StringTable.PRICE_DATA_INFO, "");
        if (TextUtils.isEmpty(priceJson)) {
            return null;
        }
        try {
            PriceInfo.PriceData2 priceData = JsonParser.fromJson(priceJson, PriceInfo.PriceData2.class);
            return priceData;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public PriceInfo.ToolGuideData6 getToolGuide() {
        String json = PrefsUtil.getString(App.getAppContext(), StringTable.TOOL_GUIDE_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            PriceInfo.ToolGuideData6 toolGuide = JsonParser.fromJson(json, PriceInfo.ToolGuideData6.class);
            return toolGuide;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public boolean isVipUnlocked() {
        return vipUnlocked;
    }

    // 服务端返回的分辨率与预期一致时解锁并通知界面刷新
    private void checkResolution(String id, Activity activity) {
        ApiRequests.fetchByKey(id, new BaseDownloadListener() {
            @Override
            public void onResult(final int responseCode, final String responseBody) {
                // Unlocking needs a non-null response with non-null data and a non-empty
                // resolution equal to expectedResolution. Any other reply, and every onError,
                // leaves the state unchanged.
                ResolutionResponse response = JsonParser.fromJson(responseBody, ResolutionResponse.class);
                if (response != null &&
                        response.data != null &&
                        !TextUtils.isEmpty(response.data.resolution) &&
                        TextUtils.equals(response.data.resolution, AppConfig.this.expectedResolution)) {
                    // Stores the resolution and the verified flag, sets the in-memory unlock, then
                    // stores the unlock flag, so both this process and later launches see the
                    // unlock.
                    PrefsUtil.putString(ResourceUtil.getContext(), StringTable.RESOLUTION, AppConfig.this.expectedResolution);
                    PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.SOURCE_VERIFIED, true);
                    AppConfig.getInstance().setVipUnlocked(true);
                    SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.VIP_UNLOCKED, true);

                    // Sent through the activity's context sendBroadcast, not LocalBroadcastUtil,
                    // so only receivers registered with a context get it, and receivers of the
                    // local manager do not. It carries an integer extra of 2 under a key built by
                    // xorDecode.
                    Intent intent = new Intent();
                    intent.setAction(HomeActivity.Refresh_UI);
                    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
                    activity.sendBroadcast(intent);
                }
            }

            @Override
            public void onError(final int responseCode, final String responseBody) {
            }
        });
    }

    public boolean checkSourceMatch(String id, Activity activity) {
        // The server check runs asynchronously and only when an activity is given. The boolean
        // returned reflects only the synchronous comparison below, never the server reply.
        if (activity != null) {
            checkResolution(id, activity);
        }
        if (TextUtils.equals(currentSource, expectedSource) && TextUtils.equals(requestedSource, id)) {
            // A match here also stores the verified flag and unlock type "2", which checkKeyMatch
            // does not store.
            PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.SOURCE_VERIFIED, true);
            AppConfig.getInstance().setVipUnlocked(true);
            SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.VIP_UNLOCKED, true);
            PrefsUtil.putString(activity, StringTable.UNLOCK_TYPE, "2");
            return true;
        }
        return false;
    }

    public boolean checkKeyMatch(String id) {
        // Like checkSourceMatch, this also requires requestedSource to equal id. On a match it
        // sets only the in-memory and stored unlock flags and makes no server call.
        if (TextUtils.equals(currentKey, expectedKey) && TextUtils.equals(requestedSource, id)) {
            AppConfig.getInstance().setVipUnlocked(true);
            SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.VIP_UNLOCKED, true);
            return true;
        }
        return false;
    }

    private String getStoredType() {
        // Returns "-1" when nothing is stored. That matches none of the default codes "1", "2" or
        // "0", so all three isType checks return false.
        String type = (String) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.STORED_TYPE, "-1");
        return type;
    }

    public String getPreferredType() {
        // Nothing stored reads as "2". For example, "2" with price data stored returns "2", "2"
        // without price data returns "1", and "3" returns "3" either way.
        String homeSelect = PrefsUtil.getString(ResourceUtil.getContext(), StringTable.PREFERRED_TYPE, "2");
        PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
        if (TextUtils.equals(homeSelect, "2") && priceData != null) {
            return homeSelect;
        }
        // 没有价格数据时回退为 "1"
        if (TextUtils.equals(homeSelect, "2") && priceData == null) {
            return "1";
        }
        return homeSelect;
    }

    public boolean isCheckedOnce() {
        return checkedOnce;
    }

    public boolean isTypeVip() {
        return TextUtils.equals(getStoredType(), typeVip);
    }

    public boolean isSubscribed() {
        // True when any VIP flag holds or the stored type is typeNormal or typeVip. A stored
        // typeNone, or the "-1" default, counts only through the flags.
        return AppConfig.getInstance().isVipFlagAny()
                || TextUtils.equals(AppConfig.getInstance().getStoredType(), typeNormal) ||
                TextUtils.equals(AppConfig.getInstance().getStoredType(), typeVip);
    }

    public boolean isVipFlagAny() {
        // Each flag is cast to boolean, so these keys must hold Booleans; a key that is absent
        // reads as false.
        boolean vipFlag = (boolean) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.VIP_FLAG, false);
        boolean vipPurchased = (boolean) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.VIP_PURCHASED, false);
        boolean isVip = (boolean) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.VIP_GRANTED, false);
        boolean trial = PrefsUtil.getBoolean(ResourceUtil.getContext(), StringTable.TRIAL_ENABLED, false);
        boolean logged = UserSession.isLoggedIn();
        // While logged out, only VIP_FLAG and the trial flag count; once logged in, VIP_PURCHASED
        // and VIP_GRANTED count too. For example, with only purchased set to true, the result is
        // true only while UserSession reports a login.
        if (!logged) {
            return vipFlag || trial;
        }
        return vipFlag || vipPurchased || isVip || trial;
    }

    public void onActivityResumed(Activity activity) {
        // The counter is cleared even when activity is null, because only recordResumeTime ignores
        // a null activity. onActivityStarted below behaves the same way for startCount.
        resumeCount = 0;
        recordResumeTime(activity);
    }

    public void onActivityStarted(Activity activity) {
        startCount = 0;
        recordStartTime(activity);
    }

    public boolean isFeatureEnabled() {
        return true;
    }

    public void setTrialEnabled(boolean enabled) {
        PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.TRIAL_ENABLED, enabled);
        // Enabling the trial sets the three counters to 3 through resetCounters. Disabling it only
        // stores false and leaves the counters unchanged.
        if (enabled) {
            resetCounters();
        }
    }

    public void onActivityCreated(Activity activity) {
        if (activity == null) {
            return;
        }
        // Creating an activity records the resume time; there is no separate creation time.
        recordResumeTime(activity);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isForceLoginRequired() {
        return false;
    }

    public boolean isTypeNormal() {
        return TextUtils.equals(getStoredType(), typeNormal);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isVipPurchased() {
        // Reads VIP_FLAG, the key that setVipFlag writes, not VIP_PURCHASED, the key that
        // setVipPurchased writes.
        return (boolean) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.VIP_FLAG, false);
    }

    public boolean isTypeNone() {
        return TextUtils.equals(getStoredType(), typeNone);
    }

    public void setVipPurchased(boolean vipPurchased) {
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.VIP_PURCHASED, vipPurchased);
        if (vipPurchased) {
            resetCounters();
        }
        // Unlike the other VIP setters, this one dispatches VIP_CHANGED on the EventBus, and it
        // does so for both true and false.
        EventBus.getInstance().dispatch(ConfigKeys.VIP_CHANGED);
    }

    public void setVipGranted(boolean vipGranted) {
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.VIP_GRANTED, vipGranted);
        // Like setTrialEnabled, only a true value resets the counters; setVipFlag below follows
        // the same rule.
        if (vipGranted) {
            resetCounters();
        }
    }

    public void setLoading(boolean loaded) {
        this.loading = loaded;
    }

    public void setCheckedOnce(boolean checkedOnce) {
        this.checkedOnce = checkedOnce;
    }

    public void setVipUnlocked(boolean vipUnlocked) {
        this.vipUnlocked = vipUnlocked;
    }

    public void setFromBackground(boolean fromBackground) {
        this.fromBackground = fromBackground;
    }

    public void setStoredType(String storedType) {
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.STORED_TYPE, storedType);
    }

    public void setVipFlag(boolean vipFlag) {
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.VIP_FLAG, vipFlag);
        if (vipFlag)
            resetCounters();
    }

    public void setTabConfig(TabResponse.DataBean.Tab9Bean tabConfig) {
        // The tab config is always kept in memory, null included. The two order strings are stored
        // only when the config is non-null and morder is non-empty, and torder is then stored even
        // if it is empty.
        this.tabConfig = tabConfig;
        if (this.tabConfig != null && !TextUtils.isEmpty(tabConfig.morder)) {
            SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.TAB_MORDER, tabConfig.morder);
            SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.TAB_TORDER, tabConfig.torder);
        }
    }

    public void setTabGroups(List<List<String>> tabGroups) {
        this.tabGroups = tabGroups;
    }

    public void saveHomeTab(String homeTab) {
        PrefsUtil.putString(App.getAppContext(), StringTable.HOME_TAB, homeTab);
    }

    public void incrementOpenCount() {
        // Starts from 0 when nothing is stored, so the first call stores 1; the two other
        // increment methods work the same way.
        int i = (int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.OPEN_COUNT, 0);
        int j = i + 1;
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.OPEN_COUNT, Integer.valueOf(j));
    }

    public void incrementSecondaryOpenCount() {
        int i = (int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.SECONDARY_OPEN_COUNT, 0);
        int j = i + 1;
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.SECONDARY_OPEN_COUNT, Integer.valueOf(j));
    }

    /**
     * Sets all three counters to 3, not 0, so the getters then return 3 and the next increment
     * stores 4.
     */
    public void resetCounters() {
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.LAUNCH_COUNT, 3);
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.OPEN_COUNT, 3);
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.SECONDARY_OPEN_COUNT, 3);
    }

    public void incrementLaunchCount() {
        int i = (int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.LAUNCH_COUNT, 0);
        int j = i + 1;
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.LAUNCH_COUNT, Integer.valueOf(j));
    }

    public TabResponse.DataBean.Tab9Bean getTabConfig() {
        return this.tabConfig;
    }

    public String getSavedHomeTab() {
        return PrefsUtil.getString(App.getAppContext(), StringTable.HOME_TAB, "0");
    }

    public List<List<String>> getTabGroups() {
        return this.tabGroups;
    }

    public int getOpenCount() {
        return (int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.OPEN_COUNT, 0);
    }

    public int getSecondaryOpenCount() {
        return (int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.SECONDARY_OPEN_COUNT, 0);
    }

    public int getLaunchCount() {
        return (int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.LAUNCH_COUNT, 0);
    }

    public boolean isVip() {
        return isVipFlagAny();
    }

    public ToolInfo getToolInfo() {
        // Reads the same status JSON as getAppStatusInfo but parses it as ToolInfo. No exception
        // is caught here.
        String jsonString = PrefsUtil.getString(App.getAppContext(), StringTable.APP_STATUS_INFO, "");
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        return JsonParser.fromJson(jsonString, ToolInfo.class);
    }

    public PriceInfo.PriceData2 getToolPrices() {
        return getPriceData();
    }

    /** The pay line the Premium page offers: "1" Google Play, "2" the tools app, "3" both (as {@link #getPreferredType}). */
    public String getPayProvider() {
        return getPreferredType();
    }

    /** The line of the user's subscription in the server's answer (its data2.t1, kept by {@link #saveHomeTab}). */
    public String getToolLine() {
        return getSavedHomeTab();
    }

    public boolean isToolPayHidden() {
        return false;
    }

    /** Whether the server's answer holds a subscription of the tools app (its data2.value, kept by {@link #setTrialEnabled}). */
    public boolean hasToolSub() {
        return isTrialEnabled();
    }

    /** The product of that subscription (its data2.pid, kept by {@link #saveUserCode}). */
    public String getToolSubId() {
        return getSavedUserCode();
    }

    public boolean isVipSectionHidden() {
        return false;
    }

    /** Whether the tools-app notice (gd_nstll) is shown: HomeActivity shows it under the same switch. */
    public boolean isNoticeEnabled() {
        return isFeatureEnabled();
    }

    public boolean isVipPageEnabled() {
        return false;
    }

    public boolean shouldShowSubscription() {
        return false;
    }

    /** Whether casting is unlocked by sharing: the players lock their cast under the same stored type. */
    public boolean isShareLockEnabled() {
        // True only when the stored type equals typeNone, so it is false when nothing is stored.
        return isTypeNone();
    }

    public int getCastCount() {
        return castCount;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
