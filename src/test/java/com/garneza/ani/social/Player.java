package com.garneza.ani.social;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.garneza.ani.Screens;
import com.garneza.ani.Wait;
import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.popwindow.comment.CommentInputDialog;
import com.garneza.ani.util.NavigationHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the comment tests share: a title with its comments as the server gives them, and the comment views. */
final class Player {
    private Player() {
    }

    /**
     * One answer for every request of the player screen (the test server cannot tell them apart): the title's detail
     * and play links, and its first page of comments (the count, the prompt words and Ann's comment with Bo's reply).
     */
    static String titleWithComments() {
        return titleWithComments("");
    }

    /** The same, with more comments after Ann's (each as {@link #comment} gives it, led by a comma). */
    static String titleWithComments(String more) {
        return "{\"status\":200,\"data\":{\"id\":\"\",\"title\":\"Star Tale\",\"cover\":\"\",\"ep\":\"12\","
                + "\"ssn_list\":[\"Season 1\"],\"eps_dict\":{\"Season 1\":[{\"id\":11,\"title\":\"Pilot\",\"eps_num\":1}]},"
                + "\"ost6\":\"http://127.0.0.1:9/ost.m3u8\",\"dub6\":\"http://127.0.0.1:9/dub.m3u8\","
                + "\"k5\":" + System.currentTimeMillis() / 1000 + ","
                + "\"len\":\"1\",\"word\":[\"Say something nice\"],\"listData\":[" + comment("501", "u7", "Ann", "Loved the ending", "4")
                + more + "]}}";
    }

    /** A comment as the server gives it, with Bo's reply under it and more replies in its thread. */
    static String comment(String id, String uid, String name, String text, String likes) {
        return "{\"id\":\"" + id + "\",\"uid\":\"" + uid + "\",\"uname\":\"" + name + "\",\"content\":\"" + text + "\","
                + "\"date\":\"1700000000\",\"likes\":\"" + likes + "\",\"liked\":\"0\",\"more\":\"1\",\"reply\":[{\"id\":\"601\","
                + "\"uid\":\"u8\",\"uname\":\"Bo\",\"content\":\"Same here\",\"date\":\"1700000100\",\"likes\":\"1\","
                + "\"liked\":\"0\",\"reply_id\":\"0\"}]}";
    }

    /** The server's answer to a posted comment or reply: the stored item. */
    static String posted(String id, String text) {
        return "{\"status\":200,\"data\":{\"id\":\"" + id + "\",\"uid\":\"u1\",\"uname\":\"Me\",\"content\":\"" + text
                + "\",\"date\":\"1700000200\",\"likes\":\"0\",\"liked\":\"0\",\"reply_id\":\"0\"}}";
    }

    static void logIn() {
        UserInfo me = new UserInfo();
        me.uid = "u1";
        me.user_name = "Me";
        UserSession.saveUser(null, me);
    }

    /** A home card's tap opens the title in the player; once the title is in, its comments tab is tapped. */
    static VideoPlayerActivity open() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class, null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        NavigationHelper.openPlayerAndFinish(home, "", "", "", 9, 1, "Star Tale", 5, "", "", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayerActivity player = Screens.open(VideoPlayerActivity.class, intent);
        TabLayout tabs = player.findViewById(R.id.dbvG);
        if (!Wait.until(() -> tabs.getTabCount() > 1)) {
            throw new AssertionError("the title's tabs did not come");
        }
        Screens.tap(tabs.getTabAt(1).view);
        return player;
    }

    /** The comment box that is open, or null. */
    static CommentInputDialog inputBox(VideoPlayerActivity player) {
        CommentInputDialog open = null;
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentInputDialog && fragment.isAdded()) {
                open = (CommentInputDialog) fragment;
            }
        }
        return open;
    }

    /** Types the text into the open comment box and taps send. */
    static void send(VideoPlayerActivity player, String text) {
        View box = inputBox(player).getView();
        ((EditText) box.findViewById(R.id.comment_input_edit)).setText(text);
        Screens.tap(box.findViewById(R.id.comment_input_send));
    }

    /**
     * The shown row of the comment with this text in the player's list, or null: the list is looked through as a user
     * scrolls it, from the top down, and stays where the row shows.
     */
    static View row(VideoPlayerActivity player, String text) {
        RecyclerView list = player.findViewById(R.id.dBhV);
        ShadowLooper.idleMainLooper(); // the list's pending updates first, so that the row found stays
        View row = laidOutRow(list, text);
        if (row != null || list.getHeight() == 0) {
            return row;
        }
        list.scrollToPosition(0);
        for (int page = 0; page < 100; page++) {
            row = laidOutRow(list, text);
            if (row != null || !list.canScrollVertically(1)) {
                return row;
            }
            list.scrollBy(0, list.getHeight() / 2);
            ShadowLooper.idleMainLooper();
        }
        return null;
    }

    private static View laidOutRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.dHiS);
            if (content != null && content.isShown() && content.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The windows on screen besides the activities' (popups, their dimming overlays), newest last. */
    static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (Object view : (List<?>) views.get(instance)) {
            if (view instanceof ViewGroup && ((View) view).findViewById(R.id.action_bar_root) == null) {
                shown.add((View) view);
            }
        }
        return shown;
    }

    /** The newest window that holds a view with this id, or null. */
    static View window(int id) throws Exception {
        List<View> shown = windows();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }
}
