/*
 * Opens the category tab, moves to its second page (the Themes page, a MovieFilterFragment) and
 * checks what that page shows for a good answer and for a failed one. openThemes queues the
 * answers in the order the screen asks for them: CATEGORY before the tap on the category tab, then
 * the Themes answer before the tap on its tab. On success the list shows titles and filter rows,
 * with the retry view R.id.dCkK hidden. On a 500 the retry view appears and no title is listed.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.fragment.CategoryFragment;
import com.garneza.ani.ui.fragment.MovieFilterFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The Themes page of the category tab (MovieFilterFragment) lists the server's answer under its filter rows;
 *  a failure offers Retry. */
@RunWith(RobolectricTestRunner.class)
public class ThemesPageTest {

    /**
     * The category page's answer: two subpages, Channels then Themes, and one channel, Action, for
     * the first page.
     */
    private static final String CATEGORY = "{\"status\":200,\"data\":{\"subpage\":[{\"title\":\"Channels\",\"order\":\"1\"},"
            + "{\"title\":\"Themes\",\"order\":\"3\"}],\"data\":{\"list\":[{\"id\":\"c1\",\"title\":\"Action\"}]}}}";

    /**
     * Two titles and two filter groups: one type, Series, and three topics, the count the
     * filter-row check expects.
     */
    private static final String THEMES = "{\"status\":200,\"data\":{\"list\":[{\"id\":\"m1\",\"title\":\"Blue Harbor\"},"
            + "{\"id\":\"m2\",\"title\":\"Star Tale\"}],\"filter\":{\"type\":[{\"id\":\"1\",\"title\":\"Series\"}],"
            + "\"topic\":[{\"id\":\"101\",\"title\":\"Isekai\"},"
            + "{\"id\":\"102\",\"title\":\"Horror\"},{\"id\":\"103\",\"title\":\"Time travel\"}]}}}";

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    /** The category tab with its pages; the server's next answer is the Themes page's, which the tap on its tab asks for. */
    private static View openThemes(TestServer server, int status, String themes) {
        HomeActivity home = Home.open(true);
        // Set before the tap, which makes the category page ask for its subpages.
        server.answer(200, CATEGORY);
        Screens.tap(home.findViewById(R.id.dhIN));
        View category = Home.fragment(home, CategoryFragment.class).getView();
        ViewPager pages = category.findViewById(R.id.dfeh);
        // The tabs are read only after the category answer gives the pager its adapter.
        assertTrue(Wait.until(() -> pages.getAdapter() != null));
        TabLayout tabs = category.findViewById(R.id.dCLj);
        // The status and body passed in decide whether the Themes page loads or fails.
        server.answer(status, themes);
        Screens.tap(tabs.getTabAt(1).view);
        // Index 1 is the second subpage, Themes.
        assertEquals(1, pages.getCurrentItem());
        return Home.fragment(home, MovieFilterFragment.class).getView();
    }

    /** The pager slides to the page as frames are drawn: the slide's time passes and a frame computes where it ends. */
    private static void settle(ViewPager pages) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pages.computeScroll();
    }

    @Test
    public void aGoodAnswerIsListed() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            View themes = openThemes(server, 200, THEMES);
            RecyclerView list = themes.findViewById(R.id.dEdw);
            // Titles appear only once the Themes answer has arrived, so the test waits for one of
            // them before checking the rest.
            assertTrue(Wait.until(() -> Screens.texts(list).contains("Blue Harbor")));
            assertTrue(Screens.texts(list).containsAll(List.of("Series", "Isekai", "Star Tale")));
            assertEquals(View.GONE, themes.findViewById(R.id.dCkK).getVisibility());
            // The Themes view sits directly in the category pager, so its parent is the pager to
            // settle before anything is checked on screen.
            settle((ViewPager) themes.getParent());
            Screens.assertOnScreen(list.getChildAt(list.getChildCount() - 1));

            // the filter rows take the screen's width, their choices side by side, each on screen without a swipe
            RecyclerView topics = list.getChildAt(0).findViewById(R.id.dBWW);
            assertEquals(list.getWidth(), topics.getWidth());
            assertEquals(3, topics.getChildCount());
            for (int i = 0; i < 3; i++) {
                // Sharing the first choice's top means all three choices sit on one line, neither
                // wrapped nor stacked.
                assertEquals(topics.getChildAt(0).getTop(), topics.getChildAt(i).getTop());
                Screens.assertOnScreen(topics.getChildAt(i));
            }
        }
    }

    @Test
    public void aFailedLoadOffersRetry() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            View themes = openThemes(server, 500, "");
            View retry = themes.findViewById(R.id.dCkK);
            // Retry appears only after the failed answer comes back, so the test waits for it.
            assertTrue(Wait.until(() -> retry.getVisibility() == View.VISIBLE));
            assertFalse(Screens.texts(themes.findViewById(R.id.dEdw)).contains("Blue Harbor"));
        }
    }
}
