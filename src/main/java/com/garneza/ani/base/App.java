/*
 * Application subclass that sets up process-wide services and holds app-level state that other
 * classes read through static fields. onCreate stores the context and instance, gives WebView a
 * per-process data directory and repairs its lock file, then starts the HTTP helper, lifecycle
 * callbacks, Firebase, a notification channel, screen adaptation, theming and the install tracker,
 * in that order. The lifecycle callbacks count started activities, and when the count goes from
 * zero to one they run a subscription check, a delayed startup report and a pending status report.
 * Install attribution from the tracker feeds a polled deferred deeplink that is saved to
 * preferences and posted on the event bus.
 */
package com.garneza.ani.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.event.UriEvent;
import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.mvc.activity.RegisterActivity;
import com.garneza.ani.ui.activity.ForceUpdateActivity;
import com.garneza.ani.ui.dialogs.RecommendDialog;
import com.garneza.ani.util.AppCache;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.StatusUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.tracker.Tracker;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

import org.xutils.x;

public class App extends Application {
    /**
     * Set in onCreate, so it is null in any code that runs before the Application is created.
     */
    private static Context appContext;

    public static Activity currentActivity;

    /**
     * Starts true, and it must be true for the startup report to fire. The delayed startup task
     * sets it back to true if something has cleared it.
     */
    public static boolean isReady = true;

    /**
     * The delayed task in scheduleStartupTask reads these flags. It sends the startup report only
     * when isAdsEnabled and isReady are true and the other flags are false. It then clears
     * pendingCheck, and clears isPendingAd when the config is disabled.
     */
    public static boolean isLaunching;
    public static boolean useRemoteConfig;
    public static boolean isPendingAd;
    public static boolean pendingCheck;
    public static boolean isAdsEnabled;
    public static boolean isLocked;
    public static boolean showInterstitialFlag;

    /**
     * Number of activities that are started but not yet stopped. A value of 1 right after an
     * increment means the app has just come to the foreground.
     */
    private static int startedActivityCount;
    /**
     * Opened in initSharedPrefs, which stores the launch time in it.
     */
    public static AppCache sharedPrefs;
    private static App instance;

    /**
     * Registered in initThirdPartySdks. Only the resumed, started and stopped callbacks do any
     * work.
     */
    private Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // Keeps the shared forceUpdate flag in step with the resumed activity: it is true only
            // while ForceUpdateActivity is the one resumed.
            if (activity instanceof ForceUpdateActivity) {
                AppConfig.getInstance().forceUpdate = true;
            } else {
                AppConfig.getInstance().forceUpdate = false;
            }
            // The recommend dialog is shown at most once, because the preference defaults to true
            // and is cleared before the dialog shows. It also needs VIP info loaded, hasShown set,
            // and a screen other than the force update one.
            if (
                    !(activity instanceof ForceUpdateActivity)
                    && AppConfig.getInstance().vipInfo != null
                    && PrefsUtil.getBoolean(getAppContext(), StringTable.RECOMMEND_DIALOG_PENDING, true)
                    && AppConfig.getInstance().hasShown) {
                PrefsUtil.putBoolean(getAppContext(), StringTable.RECOMMEND_DIALOG_PENDING, false);
                RecommendDialog recommendDialog = new RecommendDialog(activity);
                recommendDialog.show();
            }
        }

        @Override
        public void onActivityStarted(Activity startedActivity) {
            // Only the step from 0 to 1 runs the foreground work below. Moving between the app's
            // own activities does not repeat it, because the next activity normally starts before
            // the previous one stops.
            startedActivityCount++;
            if (startedActivityCount == 1) {

                if (App.useRemoteConfig) {
                    // With remote config on, the startup task waits for the subscription check and
                    // runs after success or failure. The one exception is the early return for the
                    // register and login screens, which skips it.
                    BillingManager.getInstance().verifySubscription("1", new BillingManager.VerifyCallback() {
                        @Override
                        public void onSuccess() {
                            if (
                                    !UserSession.isVip()
                                    && AppConfig.getInstance().shouldShowSubscription()
                            ) {
                                if (startedActivity instanceof RegisterActivity
                                        || startedActivity instanceof AccountLoginActivity) {
                                    return;
                                }
                                // Opens the subscription page for result over the activity that
                                // just started. The startup task is still scheduled after this
                                // call.
                                NavigationHelper.openPlayerCheckedForResult(startedActivity, "37", 3, 0);
                            }
                            scheduleStartupTask();
                        }

                        @Override
                        public void onFail() {
                            scheduleStartupTask();
                        }
                    });
                } else {
                    scheduleStartupTask();
                }

                // A stored id of 0 means nothing is pending, so the method ends here. Otherwise
                // the id is reported with 1 when StatusUtil.isEnabled(activity, 2) is false and 2
                // when it is true. The id is then reset to 0 so the next foreground start does not
                // send it again.
                int u = (int) SharedPrefs.getPref(App.getInstance(), StringTable.PENDING_REPORT_ID, 0);
                if (u == 0) {
                    return;
                }
                if (!StatusUtil.isEnabled(startedActivity, 2)) {
                    EventReporter.reportPendingValue(u, 1, 2);
                } else {
                    EventReporter.reportPendingValue(u, 2, 2);
                }
                SharedPrefs.putPref(appContext, StringTable.PENDING_REPORT_ID, 0);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching 0 here lets the next start count as a new foreground start.
            startedActivityCount--;
            if (startedActivityCount == 0) {

            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }

    };

    public static Context getAppContext() { return appContext; }

    /**
     * Both getters return the same context that onCreate stores.
     */
    public static Context getContext() { return appContext; }

    public static App getInstance() { return instance; }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can load on platforms without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set first because later code, including the lifecycle callbacks, reads
        // them through getAppContext and getInstance.
        appContext = this;
        instance = this;

        // This runs first because WebView.setDataDirectorySuffix must be called before any WebView
        // is created in the process.
        initWebViewSuffix(this);
        initSharedPrefs();
        initThirdPartySdks();
        createNotificationChannel2();
        initAutoSize();
        initTheme();
        initTracker();
    }

    private void initSharedPrefs() {
        sharedPrefs = AppCache.get(this);
        // Records the current time in milliseconds each time the process is created.
        sharedPrefs.put(StringTable.LAUNCH_TIME, System.currentTimeMillis());
    }

    private void initAutoSize() {
        AutoSizeConfig.getInstance()
                .setOnAdaptListener(new onAdaptListener() {

                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        // Before each adaptation the screen size is read again and the design size
                        // follows the orientation, 360x640 dp in portrait and 640x360 dp in
                        // landscape. The longer design side therefore always matches the longer
                        // screen side.
                        AutoSizeConfig.getInstance()
                                .setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            AutoSizeConfig.getInstance().setDesignWidthInDp(640).setDesignHeightInDp(360);
                        } else {
                            AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(640);
                        }
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) { }
                });
    }

    private void initTracker() {
        try {
            // Starts the tracker with the GUID from ConfigKeys, then asks for install attribution.
            // When the attribution arrives, fetchDeferredDeeplink begins polling.
            Tracker.getInstance().startWithAppGuid(
                    getApplicationContext(),
                    ConfigKeys.highKeyP
            );
            Tracker.getInstance().retrieveInstallAttribution(attribution -> fetchDeferredDeeplink());
        } catch (Exception e) {
            System.currentTimeMillis();
        }
    }

    private void initThirdPartySdks() {
        x.Ext.init(this);

        // Registering during onCreate means the callbacks see the very first activity start.
        registerActivityLifecycleCallbacks(activityCallbacks);
        FirebaseApp.initializeApp(this);
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
    }

    private void initTheme() {
        io.github.leonhover.theme.MultiTheme.init(this);
        io.github.leonhover.theme.MultiTheme.enableDebug();
        io.github.leonhover.theme.MultiTheme.setDefaultAppTheme(1);
    }

    public void createNotificationChannel2() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        String s1 = ResourceUtil.getString(R.string.app_name);
        String s2 = ResourceUtil.getString(R.string.app_name);
        String s3 = ResourceUtil.getString(R.string.notification_channel_description);
        // The app name serves as both the channel id and its visible name. Low importance means
        // notifications posted to this channel make no sound.
        NotificationChannel nc = new NotificationChannel(s1, s2, NotificationManager.IMPORTANCE_LOW);
        nc.setDescription(s3);
        NotificationManager nm = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        nm.createNotificationChannel(nc);
    }

    private void fetchDeferredDeeplink() {
        // Once a deeplink is stored, later attribution callbacks start no polling, so the link is
        // not posted again on later launches.
        if (!TextUtils.isEmpty(PrefsUtil.getString(this, StringTable.DEFERRED_DEEPLINK, ""))) {
            return;
        }

        // Polls the install attribution until it yields a value or the timer ends
        new CountDownTimer(30 * 1000, 3000) {
            // Ticks every 3 seconds for 30 seconds, which gives up to about 10 polls, and the
            // first tick comes right at start.
            public void onTick(long millisUntilFinished) {
                try {
                    // Reads one field of the raw attribution. If the value is empty or the read
                    // throws, the catch lets the next tick try again.
                    String attribution_string = Tracker.getInstance().getInstallAttribution().getRaw().getString(
                            RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})
                    );
                    if (!TextUtils.isEmpty(attribution_string)) {
                        // Cancelling first stops further ticks, so each timer builds and posts the
                        // link at most once.
                        cancel();
                        // The link is a fixed prefix followed by the attribution value. It is
                        // saved before posting, so the check at the top of this method finds it
                        // next time.
                        Uri u = Uri.parse(
                            RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})
                            + attribution_string
                        );
                        PrefsUtil.putString(getApplicationContext(), StringTable.DEFERRED_DEEPLINK, "" + u);
                        EventBus.getDefault().post(new UriEvent(u));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFinish() { }
        }.start();
    }

    /**
     * Finds this process by matching its pid in the running process list. Returns null for a null
     * context or when no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    private static void initWebViewSuffix(Context context) {
        // setDataDirectorySuffix exists only from API 28, so older versions skip both the suffix
        // and the lock check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            String suffix = "";
            String processName = getCurrentProcessName(context);
            // Only a non-main process gets a suffix; the main process, whose name equals the
            // package name, keeps an empty suffix. An empty name falls back to the package name,
            // and a process named pkg:web gets the suffix _pkg:web.
            if (!TextUtils.equals(context.getPackageName(), processName)) {
                if (TextUtils.isEmpty(processName)) {
                    processName = context.getPackageName();
                }
                WebView.setDataDirectorySuffix(processName);
                suffix = "_" + processName;
            }

            // The suffix is passed so that the lock file checked belongs to the directory this
            // process uses.
            clearWebViewLock(context, suffix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleStartupTask() {
        // The delayed task is scheduled only when either stored startup flag is true. If the
        // PrefsUtil value is false, the SharedPrefs copy is checked next.
        if (
                PrefsUtil.getBoolean(appContext, StringTable.STARTUP_CHECK, false)
                || (boolean) SharedPrefs.getPref(appContext, StringTable.STARTUP_CHECK_CACHED, false)
        ) {
            // Runs 500 ms later, so it sees the flags as they stand half a second after the first
            // activity start.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLocked
                        && isAdsEnabled
                        && !pendingCheck
                        && isReady
                        && !isLaunching
                        && !isPendingAd
                        && ConfigHolder.getInstance().canShow(appContext, null)
                    ) {
                        EventReporter.reportStartup(2);
                    }
                    // After the check the flags are reset for the next foreground start. isReady
                    // goes back to true, pendingCheck to false, and isPendingAd to false only when
                    // the config is disabled.
                    if (!isReady) {
                        isReady = true;
                    }
                    pendingCheck = false;
                    if (!AppConfig.getInstance().enabled) {
                        isPendingAd = false;
                    }
                }
            }, 500);
        }
    }

    // Deletes and recreates the WebView lock file when it cannot be locked
    @TargetApi(28)
    private static void clearWebViewLock(Context context, String suffix) {
        // The path joins the data directory, a fixed segment, the process suffix and a fixed tail,
        // so each process checks its own file.
        String lockPath = context.getDataDir().getAbsolutePath()
                + RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}) + suffix
                + RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
        File lockFile = new File(lockPath);
        // Only an existing regular file is checked; a missing one is left alone.
        if (lockFile.isFile()) {
            try {
                RandomAccessFile raf = new RandomAccessFile(lockFile,
                        RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {}));
                // tryLock returns null when another program holds the lock, and then the file is
                // deleted and recreated empty. A lock that is acquired is released at once.
                FileLock lock = raf.getChannel().tryLock();
                if (lock != null) {
                    lock.close();
                } else {
                    createFileIfNeeded(lockFile, lockFile.delete());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On an exception the file is deleted only if it exists, and it is recreated only
                // when that delete succeeds.
                createFileIfNeeded(lockFile, lockFile.exists() ? lockFile.delete() : false);
            }
        }
    }

    /**
     * Creates the file only when needCreate is true and the file is absent, so a failed delete
     * leaves the existing file in place. Creation errors are printed, not thrown.
     */
    private static void createFileIfNeeded(File file, boolean needCreate) {
        try {
            if (needCreate && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
