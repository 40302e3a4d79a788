/*
 * Keeps a static list of activities that registered themselves, and finishes them on demand:
 * either all of them, or only the login, verification-code, registration and phone-binding
 * screens. Finishing an activity does not take it out of the list; only removeActivity does that,
 * so each add needs a matching remove.
 */
package com.garneza.ani.core.manager;

import android.app.Activity;

import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.mvc.activity.BindPhoneActivity;
import com.garneza.ani.mvc.activity.RegisterActivity;
import com.garneza.ani.mvc.activity.VerifyCodeActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    /**
     * Shared by every caller. Because addActivity skips any activity already present, an activity
     * appears in the list at most once.
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * 添加一个Activity到堆栈中
     */
    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 结束一个尚未结束的Activity
     */
    public static void finishActivity(Activity activity) {
        // Skipping an activity that is already finishing avoids calling finish on it a second
        // time.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束堆栈中所有尚未结束的Activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishSpecificActivities() {
        // This is one pass over the list. Each activity that matches any of the four types is
        // finished, and it stays in the list until removeActivity is called.
        for (Activity activity : activities) {
            if (activity instanceof AccountLoginActivity) {
                finishActivity(activity);
            }
            if (activity instanceof VerifyCodeActivity) {
                finishActivity(activity);
            }
            if (activity instanceof RegisterActivity) {
                finishActivity(activity);
            }
            if (activity instanceof BindPhoneActivity) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 将一个Activity从堆栈中删除
     */
    public static void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
