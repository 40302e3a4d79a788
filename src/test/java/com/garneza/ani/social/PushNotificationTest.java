package com.garneza.ani.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.R;
import com.garneza.ani.Wait;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.service.FcmPushService;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;

/** A push reaches the app's messaging service, shows a notification, and its tap opens the pushed page. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void continueWatchingPushShowsANotificationWhoseTapOpensThePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File poster = new File(app.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PlayHistory watched = pushContinueWatching("321", "Frieren", Uri.fromFile(poster).toString(), "Ep 3");

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue(Wait.until(() -> notifications.size() == 1));
        Notification notification = notifications.getNotification(321);
        assertNotNull(notification);
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        Screens.open(Activity.class, null).setContentView(shown); // shown on a window, as the notification shade shows it
        assertEquals("<Frieren>  Ep 3", ((TextView) shown.findViewById(R.id.dHQq)).getText().toString());

        // its tap opens the home screen with the push, which takes the notification away and opens the pushed page
        Screens.tap(shown.findViewById(R.id.deju));
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        // the launcher stored normal mode earlier (review mode shows no pages)
        PrefsUtil.putBoolean(app, StringTable.KEY_SETTING_ENABLED, true);
        Screens.open(HomeActivity.class, tapped);
        assertTrue(Wait.until(() -> notifications.size() == 0));
        // the push's flags are hidden strings, so its flag reads as the "open the link" one: the page is the pushed link
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(watched.postUrl, opened.getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A push whose picture the server does not have (404) still shows its notification, without the picture. */
    @Test
    public void pushWhosePictureFailsToLoadStillShowsItsNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (TestServer server = new TestServer().answer(404, "")) {
            pushContinueWatching("654", "Mushishi", server.url() + "poster.png", "Ep 7");

            ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
            assertTrue(Wait.until(() -> notifications.getNotification(654) != null));
            assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /poster.png ")));
            View shown = notifications.getNotification(654).contentView.apply(app, new FrameLayout(app));
            assertEquals("<Mushishi>  Ep 7", ((TextView) shown.findViewById(R.id.dHQq)).getText().toString());
        }
    }

    /**
     * A title left part-way (what the player keeps of it), then the "continue watching" push (type 9) handed over as
     * the messaging service would; its keys are hidden strings, so every field of the message reads the one value given.
     */
    private static PlayHistory pushContinueWatching(String movieId, String title, String postUrl, String episode) {
        PlayHistory watched = new PlayHistory();
        watched.movieId = movieId;
        watched.title = title;
        watched.postUrl = postUrl;
        watched.listId = "5";
        watched.eName = episode;
        watched.playProgress = 60_000;
        watched.totalPlayProgress = 1_400_000;
        MovieDataManager.getInstance().saveHistory(watched, false, false);

        Bundle data = new Bundle();
        data.putString("", "9");
        Robolectric.buildService(FcmPushService.class).create().get().onMessageReceived(new RemoteMessage(data));
        return watched;
    }
}
