package com.garneza.ani.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.util.NavigationHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helper: the server's answers for a title and the way a home card opens it. */
final class Titles {
    private Titles() {
    }

    /**
     * One answer for every request of the screen (the test server cannot tell them apart): the detail (two seasons),
     * the play links of the episode (ost6, dub6, server time k5) and the subtitle list.
     */
    static String detail(String extra) {
        return "{\"status\":200,\"data\":{\"id\":\"\",\"title\":\"Star Tale\",\"cover\":\"\",\"rate\":\"8.1\",\"crtla\":\"PG\","
                + "\"pub_date1\":\"2020\",\"ep\":\"12\",\"ssn_list\":[\"Season 1\",\"Season 2\"],"
                + "\"eps_dict\":{\"Season 1\":[{\"id\":11,\"title\":\"Pilot\",\"eps_num\":1},"
                + "{\"id\":12,\"title\":\"Second Wind\",\"eps_num\":2}],"
                + "\"Season 2\":[{\"id\":21,\"title\":\"New Dawn\",\"eps_num\":1},"
                + "{\"id\":22,\"title\":\"Long Night\",\"eps_num\":2}]},"
                + "\"ost6\":\"http://127.0.0.1:9/ost.m3u8\",\"dub6\":\"http://127.0.0.1:9/dub.m3u8\","
                + "\"k5\":" + System.currentTimeMillis() / 1000 + extra + "}}";
    }

    /** Puts a watched position in the history table, as an earlier viewing left it. */
    static void watchedBefore(String movieId, String episodeId, String season, int positionMs) {
        PlayHistory history = new PlayHistory();
        history.movieId = movieId;
        history.title = "Star Tale";
        history.videofrom = 3;
        history.listId = episodeId;
        history.eps_cnts = season;
        history.playProgress = positionMs;
        history.totalPlayProgress = 90_000;
        MovieDataManager.getInstance().saveHistory(history, false, false);
    }

    /** The tables outlive a test (one database per process): each test starts from an empty history. */
    static void clearHistory() {
        MovieDataManager.getInstance().deleteHistory(MovieDataManager.getInstance().getHistoryList(), false);
    }

    /** A home card's tap: NavigationHelper opens the player; the started screen is built and shown. */
    static VideoPlayerActivity openFromHome() {
        HomeActivity home = Screens.open(HomeActivity.class, null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        NavigationHelper.openPlayerAndFinish(home, "", "", "", 9, 1, "Star Tale", 5, "", "", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Screens.open(VideoPlayerActivity.class, intent);
    }

    /**
     * Shows the player's controls as taps on the picture do: a tap hides controls that show and shows hidden ones (all
     * of them, the lock of the landscape screen too), and they hide again a few seconds after each use.
     */
    static void showControls(VideoPlayerActivity player) {
        tapPicture(player);
        if (player.findViewById(R.id.dduP).getVisibility() != View.VISIBLE) {
            tapPicture(player);
        }
    }

    private static void tapPicture(VideoPlayerActivity player) {
        View picture = player.findViewById(R.id.dcqs);
        float x = picture.getWidth() / 4f;
        float y = picture.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a single tap is told from a double tap once the double-tap time has passed
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 100, TimeUnit.MILLISECONDS);
    }

    /** The full-screen button of the shown controls, then the device turns as the button asks. */
    static VideoPlayerActivity fullScreen(VideoPlayerActivity player) {
        showControls(player);
        Screens.tap(player.findViewById(R.id.dAlK));
        return (VideoPlayerActivity) Screens.turn(player, "+land");
    }

    /** Taps the nearest clickable view around the visible text (a list row, a button). */
    static void tap(View root, String text) throws Exception {
        View view = Screens.find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + Screens.texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

}
