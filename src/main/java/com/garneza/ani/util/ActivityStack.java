/*
 * Keeps one process-wide map from a key to an Activity: a screen registers itself under a key, and
 * another screen later finishes it by that key. Adding and finishing are synchronized on the one
 * instance. The foreground check reads only the system's process list.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activities kept under a key, so that another screen can close them.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final Map<String, Activity> activities = new HashMap<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * A second activity under the same key replaces the first, which then can no longer be
     * finished by key.
     */
    public synchronized void addActivity(String key, Activity activity) {
        activities.put(key, activity);
    }

    public synchronized void finishActivity(String key) {
        // The entry is removed even when the activity is already finishing. An unknown key does
        // nothing.
        Activity activity = activities.remove(key);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // Only the importance of this app's own process counts. A missing service, a null
                // process list or no matching pid each give false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
