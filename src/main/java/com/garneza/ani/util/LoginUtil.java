package com.garneza.ani.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Whether the app may post notifications, the way to the system page that allows them, and the push
 * topics of the favourites. The notices page shows its "turn on" banner while {@link #isLoggedIn} is
 * false, and its button calls {@link #launchLogin}; the player's notice dialog subscribes and then
 * calls {@link #logout} to open the same settings page.
 */
public class LoginUtil {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isLoggedIn(Context context) {
        return areNotificationsEnabled(context);
    }

    public static void launchLogin(Activity activity) {
        openNotificationSettings(activity);
    }

    public static void logout(Context context) {
        openNotificationSettings(context);
    }

    private static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to the push topic of a title that was added to the favourites.
     */
    public static void onFavoriteAdded(String topic) {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the push topic of a title that was taken out of the favourites.
     */
    public static void onFavoriteRemoved(String topic) {
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
