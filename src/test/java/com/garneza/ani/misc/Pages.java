package com.garneza.ani.misc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garneza.ani.Screens;
import com.garneza.ani.base.App;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Opens the screens of the misc tests ({@link Screens#open}: Screens.closeAll() ends them after a test). */
final class Pages {
    private Pages() {
    }

    /** Builds an activity through create, start and resume. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Screens.open(type, intent);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The activity the app started last, opened. */
    static Activity openNext() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** HomeActivity as the launcher opens it, in the mode the startup answer stored: normal (true) or review. */
    static HomeActivity home(boolean normalMode) {
        PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, normalMode);
        return open(HomeActivity.class, null);
    }
}
