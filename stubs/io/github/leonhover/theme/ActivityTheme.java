// Stand-in for the android-multi-theme library (not served by Maven Central): the theme settings of one activity.
// setThemes gives one style per app theme (indexed by MultiTheme.getAppTheme()); assembleThemeBeforeInflate,
// called before the activity inflates its views, applies that style and the status bar colour, and lets
// MultiTheme recreate the activity when the app theme changes.
package io.github.leonhover.theme;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;

public class ActivityTheme {
    private final Activity activity;
    private int[] themes;
    private int statusBarColorAttrRes;
    private boolean supportMenuItemThemeEnable;
    private int appliedTheme = -1;

    public ActivityTheme(Activity activity) {
        this.activity = activity;
    }

    /** One style resource per app theme. */
    public void setThemes(int[] themes) {
        this.themes = themes;
    }

    /** The theme attribute whose colour the status bar takes. */
    public void setStatusBarColorAttrRes(int statusBarColorAttrRes) {
        this.statusBarColorAttrRes = statusBarColorAttrRes;
    }

    public void setSupportMenuItemThemeEnable(boolean supportMenuItemThemeEnable) {
        this.supportMenuItemThemeEnable = supportMenuItemThemeEnable;
    }

    public void assembleThemeBeforeInflate() {
        int theme = MultiTheme.getAppTheme();
        if (themes != null && theme >= 0 && theme < themes.length && themes[theme] != 0) {
            activity.setTheme(themes[theme]);
        }
        appliedTheme = theme;
        applyStatusBarColor();
        MultiTheme.register(this);
    }

    boolean isGone() {
        return activity.isFinishing() || activity.isDestroyed();
    }

    void onAppThemeChanged() {
        if (appliedTheme != MultiTheme.getAppTheme()) {
            MultiTheme.log("recreate " + activity.getClass().getSimpleName());
            activity.recreate();
        }
    }

    private void applyStatusBarColor() {
        if (statusBarColorAttrRes == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(statusBarColorAttrRes, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            activity.getWindow().setStatusBarColor(value.data);
        }
    }
}
