package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.dialogs.PromoDialog2;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.fragment.CalendarFragment;
import com.garneza.ani.ui.fragment.HomePageFragment;
import com.garneza.ani.ui.fragment.MovieHomeFragment;
import com.garneza.ani.ui.fragment.MovieListFragment2;
import com.garneza.ani.ui.fragment.TopicListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The home page's tabs from the server, and the feature tab's feed with its partner guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @After
    public void endScreens() {
        Screens.closeAll();
        UserDataManager.getInstance().deleteFavoriteList(UserDataManager.getInstance().getFavoriteList());
    }

    @Test
    public void failedTabRequestOffersRetry() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            HomeActivity home = Home.open(true);
            View page = Home.fragment(home, HomePageFragment.class).getView();
            View retry = page.findViewById(R.id.dCkK);
            assertTrue(Wait.until(() -> retry.getVisibility() == View.VISIBLE));

            server.answer(200, Home.tabs(Home.tab("7", "Schedule", "12", ""), Home.tab("1", "Featured", "3", "")));
            Screens.tap(retry);
            assertEquals(View.GONE, retry.getVisibility());
            ViewPager tabs = Home.homeTabs(home);
            assertEquals(2, tabs.getAdapter().getCount());
            assertEquals(List.of("Schedule", "Featured"), Screens.texts(page).subList(0, 2));
        }
    }

    @Test
    public void serverTabsAndTheFeatureFeed() throws Exception {
        try (TestServer server = new TestServer().answer(200, Home.tabs(
                Home.tab("7", "Schedule", "12", ""),
                Home.tab("1", "Featured", "3", ""),
                Home.tab("6", "Topics", "10", "topic/list")))) {
            HomeActivity home = Home.open(true);
            ViewPager tabs = Home.homeTabs(home);
            List<String> shown = Screens.texts(Home.fragment(home, HomePageFragment.class).getView());
            assertEquals(List.of("Schedule", "Featured", "Topics"), shown.subList(0, 3));
            assertTrue(((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(0) instanceof CalendarFragment);
            assertTrue(((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(2) instanceof TopicListFragment);

            // a recommend section (103) without titles, and a section of a kind the feed has no row for (data type 5),
            // do not keep the others from showing
            server.answer(200, "{\"status\":200,\"pagecnt\":1,\"total\":1,\"data\":[{\"name\":\"Clips\",\"secname\":\"clips\","
                    + "\"data_type\":\"5\",\"display_type\":\"1\",\"data\":[{\"id\":\"c1\",\"title\":\"Trailer\"}]},"
                    + "{\"name\":\"Popular now\",\"secname\":\"popular\","
                    + "\"data_type\":\"1\",\"display_type\":\"1\",\"data\":[{\"a20\":[{\"id\":\"m1\",\"title\":\"Naruto\"},{\"id\":\"m2\",\"title\":\"Bleach\"}]}]},"
                    + "{\"name\":\"For you\",\"secname\":\"rec\",\"data_type\":\"103\",\"display_type\":\"1\",\"data\":[]}]}");
            tabs.setCurrentItem(1, false);
            MovieHomeFragment feed = Home.fragment(home, MovieHomeFragment.class);
            assertTrue(Wait.until(() -> Screens.texts(feed.getView()).containsAll(List.of("Clips", "Popular now"))));
            RecyclerView list = feed.getView().findViewById(R.id.dEdw);
            assertNotNull(scrolledTo(list, "Naruto")); // under the sections above it
            assertTrue(Screens.texts(list).contains("Bleach"));
            assertEquals(View.GONE, feed.getView().findViewById(R.id.dCkK).getVisibility());
            Screens.assertOnScreen(list);

            // the topics tab asks the address the tab list gave it
            tabs.setCurrentItem(2);
            assertTrue(Wait.until(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST /topic/list "))));
        }
    }

    /**
     * A touch on a tile of the feature feed opens that tile only: the second favourite's title (which has no tap of its
     * own) opens nothing, and the first tile of a grid whose third tile is a play list opens its title, not the list.
     */
    @Test
    @Config(qualifiers = "xhdpi") // at the default mdpi a card is 46 px wide and its title 6 px, too narrow to touch
    public void aTouchedTileOpensItsOwnTitle() throws Exception {
        for (String title : new String[]{"Frieren: Beyond Journey's End", "Mushishi"}) { // the last one saved comes first
            FavoriteMovie favourite = new FavoriteMovie();
            favourite.movieId = title;
            favourite.title = title;
            UserDataManager.getInstance().toggleFavorite(favourite, false, false);
        }
        try (TestServer server = new TestServer().answer(200, Home.tabs(Home.tab("7", "Schedule", "12", ""), Home.tab("1", "Featured", "3", "")))) {
            HomeActivity home = Home.open(true);
            ViewPager tabs = Home.homeTabs(home);
            server.answer(200, "{\"status\":200,\"pagecnt\":1,\"total\":1,\"data\":[{\"name\":\"Popular now\",\"secname\":\"popular\","
                    + "\"data_type\":\"1\",\"display_type\":\"2\",\"data\":[{\"a20\":[{\"id\":\"m1\",\"title\":\"Naruto\"},"
                    + "{\"id\":\"m2\",\"title\":\"Bleach\"},{\"id\":\"l3\",\"title\":\"Classics\",\"open_type\":\"1\"}]}]}]}");
            tabs.setCurrentItem(1, false);
            RecyclerView feed = Home.fragment(home, MovieHomeFragment.class).getView().findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> Screens.texts(feed).contains("Popular now")));

            touch(scrolledTo(feed, "Frieren: Beyond Journey's End"));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            touch(scrolledTo(feed, "Naruto"));
            assertEquals(VideoPlayerActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * A grid whose second group of tiles ended in the see-more card is refreshed to titles only: the title now in that
     * tile's place opens nothing when its name is touched, not the see-more list.
     */
    @Test
    @Config(qualifiers = "xhdpi") // at the default mdpi a card is 46 px wide and its title 6 px, too narrow to touch
    public void aTitleInTheSeeMoreCardsPlaceDoesNotOpenTheList() throws Exception {
        try (TestServer server = new TestServer().answer(200, Home.tabs(Home.tab("7", "Schedule", "12", ""), Home.tab("1", "Featured", "3", "")))) {
            HomeActivity home = Home.open(true);
            ViewPager tabs = Home.homeTabs(home);
            server.answer(200, grid("\"seeall\":\"1\",\"seeall_value\":\"More\",", "Naruto", "Bleach", "One Piece", "Mushishi", "Monster"));
            tabs.setCurrentItem(1, false);
            View page = Home.fragment(home, MovieHomeFragment.class).getView();
            RecyclerView feed = page.findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> Screens.texts(feed).contains("Popular now")));
            RecyclerView grid = (RecyclerView) ((View) scrolledTo(feed, "Naruto").getParent().getParent()).getParent();
            for (int i = 0; i < 10 && Screens.find(grid, "Monster") == null; i++) { // swiped along to the see-more card
                grid.scrollBy(grid.getWidth() / 2, 0);
                ShadowLooper.idleMainLooper();
            }

            server.answer(200, grid("", "Naruto", "Bleach", "One Piece", "Mushishi", "Monster", "Frieren"));
            feed.scrollBy(0, -feed.getHeight() * 10); // back to the top, and pulled down to refresh
            Home.pullDown(page.findViewById(R.id.dclV));
            assertTrue(Wait.until(() -> Screens.find(grid, "Frieren") != null));
            touch(scrolledTo(feed, "Frieren"));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** The feed's answer: one grid section (display type 2) of these titles, with the section's extra fields. */
    private static String grid(String fields, String... titles) {
        StringBuilder tiles = new StringBuilder();
        for (String title : titles) {
            tiles.append(tiles.length() == 0 ? "" : ",").append("{\"id\":\"").append(title).append("\",\"title\":\"").append(title).append("\"}");
        }
        return "{\"status\":200,\"pagecnt\":1,\"total\":1,\"data\":[{\"name\":\"Popular now\",\"secname\":\"popular\"," + fields
                + "\"data_type\":\"1\",\"display_type\":\"2\",\"data\":[{\"a20\":[" + tiles + "]}]}]}";
    }

    /** The favourites section comes with the first page of the feature feed only: the next page adds its sections below, not another one. */
    @Test
    public void favouritesShowOnceWhenTheNextPageLoads() throws Exception {
        FavoriteMovie favourite = new FavoriteMovie();
        favourite.movieId = "f1";
        favourite.title = "Mushishi";
        UserDataManager.getInstance().toggleFavorite(favourite, false, false);
        try (TestServer server = new TestServer().answer(200, Home.tabs(Home.tab("7", "Schedule", "12", ""), Home.tab("1", "Featured", "3", "")))) {
            HomeActivity home = Home.open(true);
            ViewPager tabs = Home.homeTabs(home);
            // three sections: a page of fewer ends on its divider, whose zero height keeps the list from telling it reached its end
            String section = "{\"name\":\"%s\",\"secname\":\"%s\",\"data_type\":\"1\",\"display_type\":\"1\",\"data\":[{\"a20\":[{\"id\":\"%s\",\"title\":\"%s\"}]}]}";
            server.answer(200, "{\"status\":200,\"pagecnt\":1,\"total\":2,\"data\":[" + String.format(section, "Popular now", "popular", "m1", "Naruto") + ","
                    + String.format(section, "New", "new", "m2", "Bleach") + "," + String.format(section, "Classics", "classics", "m3", "Akira") + "]}");
            tabs.setCurrentItem(1, false);
            RecyclerView feed = Home.fragment(home, MovieHomeFragment.class).getView().findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> Screens.texts(feed).contains("Popular now")));

            // the user scrolls to the end of the feed: the second page (the last) comes
            server.answer(200, "{\"status\":200,\"pagecnt\":2,\"total\":2,\"data\":[" + String.format(section, "Trending", "trending", "m4", "Frieren") + "]}");
            for (int i = 0; i < 100 && feed.canScrollVertically(1); i++) {
                feed.scrollBy(0, feed.getHeight() / 4);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(Wait.until(() -> scrolledTo(feed, "Trending") != null));

            // scrolled from the top to the end, the feed shows the favourite in one place only
            feed.scrollToPosition(0);
            Set<Integer> favourites = new HashSet<>();
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                for (int child = 0; child < feed.getChildCount(); child++) {
                    if (Screens.find(feed.getChildAt(child), "Mushishi") != null) {
                        favourites.add(feed.getChildAdapterPosition(feed.getChildAt(child)));
                    }
                }
                if (!feed.canScrollVertically(1)) {
                    break;
                }
                feed.scrollBy(0, feed.getHeight() / 4);
            }
            assertEquals(1, favourites.size());
        }
    }

    /** The list scrolled down, a quarter of its height at a time, until it shows this text; the text view that shows it. */
    private static View scrolledTo(RecyclerView list, String text) {
        for (int i = 0; i < 20 && Screens.find(list, text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 4);
            ShadowLooper.idleMainLooper();
        }
        return Screens.find(list, text);
    }

    /** A finger put down and lifted at the middle of a view the user sees: the screen hands it to whichever view takes it there. */
    private static void touch(View view) {
        Screens.assertOnScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aListTabShowsTheTitlesItsAddressGives() throws Exception {
        try (TestServer server = new TestServer().answer(200, Home.tabs(
                Home.tab("7", "Schedule", "12", ""),
                Home.tab("8", "Movies", "8", "movie/list")))) {
            HomeActivity home = Home.open(true);
            ViewPager tabs = Home.homeTabs(home);
            server.answer(200, "{\"status\":200,\"data\":{\"ainfo\":[{\"id\":\"m1\",\"title\":\"Naruto\"},"
                    + "{\"id\":\"m2\",\"title\":\"Bleach\"}]}}");
            tabs.setCurrentItem(1, false);
            MovieListFragment2 list = Home.fragment(home, MovieListFragment2.class);
            assertTrue(Wait.until(() -> Screens.texts(list.getView()).containsAll(List.of("Naruto", "Bleach"))));
            assertEquals(View.GONE, list.getView().findViewById(R.id.dCkK).getVisibility());
            assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /movie/list ")));
        }
    }

    @Test
    public void partnerGuideOffersItsPromotionAndClosesWhenTheScreenTurns() throws Exception {
        try (TestServer server = new TestServer().answer(200, Home.tabs(Home.tab("7", "Schedule", "12", ""), Home.tab("1", "Featured", "3", "")))) {
            HomeActivity home = Home.open(true);
            ViewPager tabs = Home.homeTabs(home);
            server.answer(200, "{\"status\":200,\"pagecnt\":1,\"total\":1,\"data\":[{\"name\":\"Popular now\",\"secname\":\"popular\","
                    + "\"data_type\":\"1\",\"display_type\":\"1\",\"data\":[{\"a20\":[{\"id\":\"m1\",\"title\":\"Naruto\"}]}]},"
                    + "{\"name\":\"Partner\",\"secname\":\"partner\",\"data_type\":\"107\",\"seeall\":\"1\",\"seeall_value\":\"More\","
                    + "\"k5\":\"0\",\"text8\":\"Later\",\"data\":[{\"id\":\"p1\",\"title\":\"Partner show\",\"type\":\"1\","
                    + "\"gif\":\"" + server.url() + "p.gif\"}]}]}");
            tabs.setCurrentItem(1, false);
            // the partner section's "More" opens its guide
            RecyclerView feed = Home.fragment(home, MovieHomeFragment.class).getView().findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> Screens.texts(feed).contains("Partner")));
            View more = null;
            for (int i = 0; i < feed.getChildCount(); i++) {
                if (Screens.texts(feed.getChildAt(i)).contains("Partner")) {
                    more = feed.getChildAt(i).findViewById(R.id.dgCt);
                }
            }
            Screens.tap(more);
            DialogFragment guide = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("2");
            assertTrue(guide.getDialog().isShowing());

            // its "later" offers the promotion, which shows the image of the section
            Screens.tap(guide.getDialog().findViewById(R.id.dhpj));
            Dialog promo = ShadowDialog.getLatestDialog();
            assertTrue(promo instanceof PromoDialog2);
            assertEquals(View.VISIBLE, promo.findViewById(R.id.dGem).getVisibility());
            assertEquals(View.GONE, promo.findViewById(R.id.dEpQ).getVisibility());
            Screens.tap(promo.findViewById(R.id.dHbX));

            // the guide shown again, the screen turns: home is built again, and the guide the system rebuilt without the
            // section's data closes
            Thread.sleep(500); // a tap sooner after the last one is ignored
            Screens.tap(more);
            assertTrue(home.getSupportFragmentManager().findFragmentByTag("2") != null);
            Activity turned = Screens.turn(home, "+land");
            assertTrue(turned != home && !turned.isFinishing());
            assertNull(((FragmentActivity) turned).getSupportFragmentManager().findFragmentByTag("2"));
        }
    }
}
