/*
 * Opens the chart screen the way a ranking tag does. A single server answer carries both the chart
 * groups ("conf") and a ranked list ("data"), because every later request gets that same reply.
 * The test checks the group tab titles, the first group's sub charts and the two ranked rows with
 * order, title and rate. It also checks that tapping a row starts VideoPlayerActivity. Each check
 * waits, because the screen fills its views only after the answer arrives.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.CategoryTabActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.fragment.ChartListFragment;
import com.garneza.ani.ui.fragment.ChartTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rankings page: its chart groups and charts from the server, a chart's list and a title in it. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void chartGroupsChartsAndRankedList() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            // Home opens on a 500 answer, so nothing it loads matters; the chart answer is set
            // only afterwards.
            HomeActivity home = Home.open(true);
            // the chart page's groups, and (the same "data" list) a chart's ranked titles
            server.answer(200, "{\"status\":200,\"conf\":[{\"id\":\"7\",\"title\":\"Weekly\",\"sub\":[{\"sid\":\"s1\",\"title\":\"Top anime\"},"
                    + "{\"sid\":\"s2\",\"title\":\"Top movies\"}]},{\"id\":\"8\",\"title\":\"Monthly\",\"sub\":[{\"sid\":\"s3\",\"title\":\"Top all\"}]}],"
                    + "\"data\":[{\"id\":\"m1\",\"title\":\"Naruto\",\"order\":1,\"rate\":\"9.1\"},{\"id\":\"m2\",\"title\":\"Bleach\",\"order\":2,\"rate\":\"8.7\"}]}");
            // what a ranking tag of the home feed calls
            CategoryTabActivity.startActivity(home, "1", "7", "s1");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            CategoryTabActivity charts = Screens.open(CategoryTabActivity.class, intent);

            ViewPager groups = charts.findViewById(R.id.dfeh);
            // The groups' pager gets its adapter only once the answer is handled, so the tab
            // titles are read after this wait.
            assertTrue(Wait.until(() -> groups.getAdapter() != null));
            assertEquals(List.of("Weekly", "Monthly"), Screens.texts(charts.findViewById(R.id.dDap)));
            // The ChartTabFragment shown is expected to list the Weekly group's two sub charts.
            View weekly = Home.fragment(charts, ChartTabFragment.class).getView();
            assertTrue(Wait.until(() -> Screens.texts(weekly).containsAll(List.of("Top anime", "Top movies"))));

            RecyclerView ranked = Home.fragment(charts, ChartListFragment.class).getView().findViewById(R.id.daoW);
            // Two rows, one for each entry of "data"; each row shows its order, title and rate as
            // text.
            assertTrue(Wait.until(() -> ranked.getChildCount() == 2));
            assertTrue(Screens.texts(ranked).containsAll(List.of("1", "Naruto", "9.1", "2", "Bleach", "8.7")));
            Screens.tap(ranked.getChildAt(0));
            assertEquals(VideoPlayerActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
