/*
 * Opens the home screen and moves it to its category tab, then checks the sub-pages that the
 * server's subpage list produces. The first test maps each order value to a fragment type, follows
 * a channel tap to PlayActivity, and on the videos sub-page makes a failed next-page load followed
 * by a retry. The second test leaves the category tab and comes back to it. It checks that a set
 * of sub-pages that are all channel lists still shows its tabs and its channels.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.PlayActivity;
import com.garneza.ani.ui.fragment.CategoryFragment;
import com.garneza.ani.ui.fragment.CategoryListFragment;
import com.garneza.ani.ui.fragment.MovieFilterFragment;
import com.garneza.ani.ui.fragment.MovieListFragment;
import com.garneza.ani.ui.fragment.VideoListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The category tab: its sub-pages from the server, the channel grid opening a channel's topic page, and the videos' next page. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void subPagesAndChannelGrid() throws Exception {
        // The first answer is a 500, and it stays in place until the category answer is set just
        // before that tab is tapped.
        try (TestServer server = new TestServer().answer(500, "")) {
            HomeActivity home = Home.open(true);
            // A single answer serves two purposes: its subpage list gives the tabs, and its inner
            // data.list gives the channel grid. The order values 1 to 4 are what the instanceof
            // checks below match against.
            server.answer(200, "{\"status\":200,\"data\":{\"subpage\":[{\"title\":\"Channels\",\"order\":\"1\"},{\"title\":\"Movies\",\"order\":\"2\"},"
                    + "{\"title\":\"Filter\",\"order\":\"3\"},{\"title\":\"Videos\",\"order\":\"4\"}],"
                    + "\"data\":{\"list\":[{\"id\":\"c1\",\"title\":\"Action\"},{\"id\":\"c2\",\"title\":\"Romance\"}]}}}");
            // Tapping dhIN moves the home pager to item 1, as the next line checks.
            Screens.tap(home.findViewById(R.id.dhIN));
            assertEquals(1, home.pager.getCurrentItem());

            View category = Home.fragment(home, CategoryFragment.class).getView();
            ViewPager pages = category.findViewById(R.id.dfeh);
            // The sub-pages arrive from the server, so the pager has no adapter until that answer
            // has been read.
            assertTrue(Wait.until(() -> pages.getAdapter() != null));
            assertEquals(List.of("Channels", "Movies", "Filter", "Videos"), Screens.texts(category.findViewById(R.id.dCLj)));
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
            assertTrue(adapter.getItem(0) instanceof CategoryListFragment);
            assertTrue(adapter.getItem(1) instanceof MovieListFragment);
            assertTrue(adapter.getItem(2) instanceof MovieFilterFragment);
            assertTrue(adapter.getItem(3) instanceof VideoListFragment);

            RecyclerView channels = adapter.getItem(0).getView().findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> channels.getChildCount() == 2));
            assertEquals(List.of("Action", "Romance"), Screens.texts(channels));
            Screens.tap(channels.getChildAt(0));
            // Tapping the first channel starts PlayActivity, and that started intent is what the
            // test checks.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PlayActivity.class.getName(), opened.getComponent().getClassName());

            // the videos tab: its next page failing, the spinner stops, so pulling up again asks again and adds that page
            server.answer(200, "{\"status\":200,\"data\":{\"list\":[{\"id\":\"v1\",\"title\":\"Clip\"}]}}");
            // This reaches into the first child of dCLj and taps its fourth child, which is the
            // Videos tab.
            Screens.tap(((ViewGroup) ((ViewGroup) category.findViewById(R.id.dCLj)).getChildAt(0)).getChildAt(3));
            View videos = adapter.getItem(3).getView();
            RecyclerView clips = videos.findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> clips.getAdapter().getItemCount() == 1));
            // The next-page request fails, and the test checks that the view dCkK then becomes
            // visible.
            server.answer(500, "");
            Home.pullUp(videos.findViewById(R.id.dclV));
            assertTrue(Wait.until(() -> videos.findViewById(R.id.dCkK).getVisibility() == View.VISIBLE));
            // The request log is cleared here, so that the size check at the end counts only the
            // retry.
            server.requests.clear();
            server.answer(200, "{\"status\":200,\"data\":{\"list\":[{\"id\":\"v2\",\"title\":\"Trailer\"}]}}");
            Home.pullUp(videos.findViewById(R.id.dclV));
            assertTrue(Wait.until(() -> clips.getAdapter().getItemCount() == 2));
            // Exactly one request was made, and it added the second clip, bringing the count from
            // 1 to 2.
            assertEquals(1, server.requests.size());
        }
    }

    /** A category tab whose sub-pages are all channel lists (order 1) shows again after another tab was shown. */
    @Test
    public void channelListsOnlyShowAgain() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            HomeActivity home = Home.open(true);
            // Both sub-pages have order "1", so each of them is a channel list.
            server.answer(200, "{\"status\":200,\"data\":{\"subpage\":[{\"title\":\"Channels\",\"order\":\"1\"},{\"title\":\"Studios\",\"order\":\"1\"}],"
                    + "\"data\":{\"list\":[{\"id\":\"c1\",\"title\":\"Action\"}]}}}");
            Screens.tap(home.findViewById(R.id.dhIN));
            View category = Home.fragment(home, CategoryFragment.class).getView();
            ViewPager pages = category.findViewById(R.id.dfeh);
            assertTrue(Wait.until(() -> pages.getAdapter() != null));
            RecyclerView channels = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> Screens.texts(channels).contains("Action")));

            // Tapping dbRN moves the home pager to item 0, taking the category tab off screen.
            Screens.tap(home.findViewById(R.id.dbRN));
            assertEquals(0, home.pager.getCurrentItem());
            Screens.tap(home.findViewById(R.id.dhIN));
            assertEquals(1, home.pager.getCurrentItem());
            // After coming back, the test checks the same tab titles and the same channel that
            // were shown before leaving.
            assertEquals(List.of("Channels", "Studios"), Screens.texts(category.findViewById(R.id.dCLj)));
            assertEquals(List.of("Action"), Screens.texts(channels));
            // It also checks that the channel list is actually on screen, not just still held in
            // the views.
            Screens.assertOnScreen(channels);
        }
    }
}
