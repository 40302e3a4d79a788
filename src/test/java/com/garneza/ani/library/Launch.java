/*
 * Opens the launcher screen, waits until it starts another activity, and builds and sets up that
 * activity from the recorded intent, so a test can work with whichever screen the launcher chose.
 */
package com.garneza.ani.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garneza.ani.Screens;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.AppLaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the launcher screen, which may wait for the server's start answer, then the screen it hands over to. */
final class Launch {
    private Launch() {
    }

    static Activity home() {
        Screens.open(AppLaunchActivity.class, null);
        // A one-element array lets the lambda store the intent it sees, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // If the wait ends without any started activity, the test fails here rather than later on
        // a null intent.
        if (!Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) {
            throw new AssertionError("the launcher opened no screen");
        }
        return Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is resolved from the intent's component name; asSubclass throws a
            // ClassCastException if that class is not an Activity.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
