package com.garneza.ani.premium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garneza.ani.Screens;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.mvc.model.UserInfo;

import org.robolectric.RuntimeEnvironment;

/** What the premium tests share: a signed-in user, and the screen an activity started next. */
final class Ui {
    private Ui() {
    }

    /** A signed-in user as the login stores one; master "1" owns a family plan. No subscription is stored. */
    static void signIn(String master) {
        UserInfo user = new UserInfo();
        user.uid = "u1";
        user.email = "me@example.com";
        user.master = master;
        UserSession.saveUser(null, user);
    }

    /** The next activity the app asked to start, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds and shows the activity of a started intent, as the system would. */
    static <T extends Activity> T open(Intent started, Class<T> type) {
        if (started == null || !type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + started);
        }
        return Screens.open(type, started);
    }
}
