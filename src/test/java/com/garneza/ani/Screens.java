package com.garneza.ani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/** Test helper: starts the manifest's launcher and follows the activities it starts, and lists what a screen shows. */
public final class Screens {
    private Screens() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds an activity through create, start and resume; {@link #closeAll()} ends it after the test. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Ends the activities {@link #open} built, so that none of them answers a later test's events or requests. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /**
     * The device turned (qualifiers such as "+land"): the new configuration reaches an activity that {@link #open} built
     * as the system hands it over (kept, or built again unless the manifest says the activity handles the change).
     * Returns the activity shown after it.
     */
    public static Activity turn(Activity activity, String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
                ShadowLooper.idleMainLooper();
                return controller.get();
            }
        }
        throw new IllegalArgumentException("not opened by Screens.open: " + activity);
    }

    /**
     * A user's tap on a view that they can see (see {@link #assertOnScreen}), then the main looper runs. ButterKnife's listeners ignore a tap until a task on the main looper
     * re-enables them; a tap whose task was not run (a test ended or went on without the looper) is undone first.
     */
    public static void tap(View view) {
        assertOnScreen(view);
        FreshState.set(DebouncingOnClickListener.class, null, "enabled", true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails unless a user can see the view on its window at the screen's size: shown, scrolled to as a user would
     * scroll to it, and at least 16dp each way within the window.
     */
    public static void assertOnScreen(View view) {
        ShadowLooper.idleMainLooper();
        if (!view.isShown()) {
            throw new AssertionError(name(view) + " is not shown");
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect seen = new Rect();
        float least = 16 * view.getResources().getDisplayMetrics().density;
        if (!view.getGlobalVisibleRect(seen) || seen.width() < least || seen.height() < least) {
            throw new AssertionError(name(view) + " is not on the screen: " + view.getWidth() + "x" + view.getHeight()
                    + " px, seen " + seen.toShortString());
        }
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        return view.getId() > 0x7f000000 ? name + " #" + view.getResources().getResourceEntryName(view.getId()) : name;
    }

    /** The launcher, then each activity the previous one started, opened ({@link #open}). */
    public static List<Activity> startApp(int maxScreens) throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Activity> screens = new ArrayList<>();
        while (intent != null && screens.size() < maxScreens) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = open(type, intent);
            screens.add(activity);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return screens;
    }

    /** The texts of the shown text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The visible views of a screen, one line each: a text where the view shows one, else its type. */
    public static List<String> visible(Activity activity) {
        List<String> lines = new ArrayList<>();
        walk(activity.getWindow().getDecorView(), 0, lines);
        return lines;
    }

    private static void walk(View view, int depth, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        lines.add("  ".repeat(depth) + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), depth + 1, lines);
            }
        }
    }

    /** The shown text view under a view that shows this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
