package com.garneza.ani;

import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.dialogs.UpdateDialog;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.GoogleSignInHelper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import io.github.leonhover.theme.MultiTheme;

import java.lang.reflect.Field;
import java.util.List;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Run by Robolectric before each test (listed in META-INF/services): the tests share one process, so the app's
 * singletons that outlive a test are dropped here: the remote config, the sign-in helper and the rewarded-ad
 * manager (they keep their first activity), the tools-app notice the Premium page shows, both event buses
 * (screens of earlier tests stay subscribed) and ClickGuard's last tap times (the clock starts again at each
 * test, so a later test's taps came "too soon") and the theme switcher's list of live screens (a theme switch
 * recreated the screens an earlier test left open). Screens.tap restores ButterKnife's.
 */
public final class FreshState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        set(AppConfig.class, null, "instance", null);
        set(GoogleSignInHelper.class, null, "instance", null);
        set(AccountManager.class, null, "instance", null);
        set(UpdateDialog.class, null, "updateInfo", null);
        set(org.greenrobot.eventbus.EventBus.class, null, "defaultInstance", null);
        set(EventBus.class, EventBus.getInstance(), "subject", new SerializedSubject<>(PublishSubject.create()));
        for (String tap : new String[]{"lastClickTime", "lastDoubleClickTime", "lastAllowedTime"}) {
            set(ClickGuard.class, null, tap, 0L);
        }
        try {
            Field screens = MultiTheme.class.getDeclaredField("activityThemes");
            screens.setAccessible(true);
            ((List<?>) screens.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Class<?> type, Object owner, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
