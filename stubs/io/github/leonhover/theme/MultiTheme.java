// Stand-in for the android-multi-theme library (not served by Maven Central): keeps the app theme (an index,
// saved in preferences) and applies it. Activities take their theme style from their ActivityTheme before they
// inflate; when the app theme changes, every live activity with an ActivityTheme is recreated under it.
package io.github.leonhover.theme;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiTheme {
    private static final String TAG = "MultiTheme";
    private static final String PREFS = "multi_theme";
    private static final String KEY_APP_THEME = "app_theme";

    private static Application application;
    private static boolean debug;
    private static int defaultAppTheme;
    private static int appTheme = -1;
    private static final List<WeakReference<ActivityTheme>> activityThemes = new ArrayList<>();

    private MultiTheme() {
    }

    public static void init(Application app) {
        application = app;
        appTheme = prefs().getInt(KEY_APP_THEME, -1);
    }

    public static void enableDebug() {
        debug = true;
    }

    /** The theme used while none has been chosen. */
    public static void setDefaultAppTheme(int theme) {
        defaultAppTheme = theme;
    }

    public static int getAppTheme() {
        return appTheme >= 0 ? appTheme : defaultAppTheme;
    }

    public static void setAppTheme(int theme) {
        if (theme == getAppTheme() && appTheme >= 0) {
            return;
        }
        appTheme = theme;
        if (application != null) {
            prefs().edit().putInt(KEY_APP_THEME, theme).apply();
        }
        log("app theme " + theme);
        List<ActivityTheme> live = new ArrayList<>();
        synchronized (activityThemes) {
            for (Iterator<WeakReference<ActivityTheme>> it = activityThemes.iterator(); it.hasNext(); ) {
                ActivityTheme activityTheme = it.next().get();
                if (activityTheme == null || activityTheme.isGone()) {
                    it.remove();
                } else {
                    live.add(activityTheme);
                }
            }
        }
        for (ActivityTheme activityTheme : live) {
            activityTheme.onAppThemeChanged();
        }
    }

    /**
     * Brings a view up to the app theme. Views take the theme when they are inflated (a theme change recreates the
     * activities), so a view only has to be drawn again, with its children.
     */
    public static void applyTheme(View view) {
        if (view == null) {
            return;
        }
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i));
            }
        }
    }

    static void register(ActivityTheme activityTheme) {
        synchronized (activityThemes) {
            for (WeakReference<ActivityTheme> ref : activityThemes) {
                if (ref.get() == activityTheme) {
                    return;
                }
            }
            activityThemes.add(new WeakReference<>(activityTheme));
        }
    }

    static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    private static SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
