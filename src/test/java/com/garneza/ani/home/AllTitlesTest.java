/*
 * Drives the home screen against a local test server and checks the all-titles tab end to end.
 * Each answer(...) call is made just before the action whose request should receive it: first the
 * tab list, then the first page of titles, then the page that comes back after a sort is picked.
 * The test checks that the list shows the first page, that the sort popup lists the orders the
 * server gave, and that picking one replaces the list and relabels the sort.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.fragment.AnimeFilterListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The all-titles tab, its list, and a sort chosen from its filter bar. */
@RunWith(RobolectricTestRunner.class)
public class AllTitlesTest {

    /**
     * Builds a titles answer whose ids are 1-based positions, with a comma before every entry but
     * the first; for example, page("Naruto", "Bleach") gives ids "1" and "2". The fixed filter
     * block is the source of the "Latest" and "Most viewed" orders that the popup shows.
     */
    private static String page(String... titles) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"title\":\"").append(titles[i]).append("\"}");
        }
        return "{\"status\":200,\"data\":{\"ainfo\":[" + list + "],\"filter\":{"
                + "\"g2\":[{\"id\":\"100\",\"title\":\"All kinds\"}],"
                + "\"orderby\":[{\"id\":\"1\",\"title\":\"Latest\"},{\"id\":\"2\",\"title\":\"Most viewed\"}],"
                + "\"pub\":[{\"id\":\"100\",\"title\":\"All years\"},{\"id\":\"2020\",\"title\":\"2020\"}],"
                + "\"genre\":[{\"id\":\"100\",\"title\":\"All genres\"},{\"id\":\"7\",\"title\":\"Action\"}]}}}";
    }

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void listThenSortedByTheChosenOrder() throws Exception {
        // The second tab has dp_type "1", and the test goes on to find it shown as
        // AnimeFilterListFragment.
        try (TestServer server = new TestServer().answer(200, Home.tabs(Home.tab("1", "Featured", "3", ""), Home.tab("2", "All", "1", "")))) {
            HomeActivity home = Home.open(true);
            ViewPager tabs = Home.homeTabs(home);

            // The titles answer is set before the tab is switched to, because showing the tab is
            // what makes it ask for its titles.
            server.answer(200, page("Naruto", "Bleach"));
            tabs.setCurrentItem(1, false);
            View all = Home.fragment(home, AnimeFilterListFragment.class).getView();
            // The test waits for the last title, then checks the first one without waiting again.
            assertTrue(Wait.until(() -> Screens.texts(all).contains("Bleach")));
            assertTrue(Screens.texts(all).contains("Naruto"));
            Screens.assertOnScreen(((RecyclerView) all.findViewById(R.id.dEdw)).getChildAt(0));
            // With no sort chosen yet, the label shows the first orderby entry.
            assertEquals("Latest", ((TextView) all.findViewById(R.id.dFTk)).getText().toString());

            // The answer is set before the tap, so the reload that follows a sort gets this
            // one-title page.
            server.answer(200, page("One Piece"));
            Screens.tap(all.findViewById(R.id.dbuX));
            PopupWindow sorts = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(sorts.isShowing());
            RecyclerView orders = sorts.getContentView().findViewById(R.id.dGID);
            assertEquals(List.of("Latest", "Most viewed"), Screens.texts(orders));

            // Tapping the second row picks "Most viewed".
            Screens.tap(orders.getChildAt(1).findViewById(R.id.item_title));
            assertTrue(Wait.until(() -> Screens.texts(all).contains("One Piece")));
            assertFalse(sorts.isShowing());
            // The new page replaces the old titles rather than being added below them.
            assertFalse(Screens.texts(all).contains("Naruto"));
            assertEquals("Most viewed", ((TextView) all.findViewById(R.id.dFTk)).getText().toString());
        }
    }
}
