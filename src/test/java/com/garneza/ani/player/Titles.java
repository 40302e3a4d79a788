package com.garneza.ani.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.util.NavigationHelper;

import org.robolectric.RuntimeEnvironment;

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

    /** Taps the nearest clickable view around the visible text (a list row, a button). */
    static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + Screens.texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

    private static View find(View view, String text) {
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
