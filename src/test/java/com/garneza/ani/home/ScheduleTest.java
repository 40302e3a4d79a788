/*
 * Tests the Schedule page, the second home tab, which is a CalendarFragment. The home answer lists
 * two tabs. Each later server.answer sets the reply for the page's next request: first the dates,
 * then the episodes of a tapped date. One test follows dates to episodes to an episode that starts
 * VideoPlayerActivity. The other checks that the date strip pages three dates at a time and that
 * its previous and next arrows are enabled to match the page shown, also after a drag back to the
 * start.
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
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.fragment.CalendarFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The release schedule tab: its dates and their arrows, a day's episodes, and an episode opening its title. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void datesThenADaysEpisodesThenTheTitle() throws Exception {
        try (TestServer server = new TestServer().answer(200, Home.tabs(Home.tab("1", "Featured", "3", ""), Home.tab("7", "Schedule", "12", "")))) {
            HomeActivity home = Home.open(true);
            // homeTabs returns the pager of the tabs built from the two-tab answer; index 1 is
            // Schedule.
            ViewPager tabs = Home.homeTabs(home);

            // Set before switching tabs, because switching to the Schedule tab is what asks for
            // the dates.
            server.answer(200, "{\"status\":200,\"data\":[{\"date\":\"20200101\"},{\"date\":\"20200102\"},{\"date\":\"20200103\"}]}");
            // Passing false skips the smooth scroll, so the Schedule page is current at once.
            tabs.setCurrentItem(1, false);
            View schedule = Home.fragment(home, CalendarFragment.class).getView();
            RecyclerView dates = schedule.findViewById(R.id.dADi);
            // Three dates give three child rows, and Screens.texts lists their texts in order.
            assertTrue(Wait.until(() -> dates.getChildCount() == 3));
            assertEquals(List.of("20200101", "20200102", "20200103"), Screens.texts(dates));

            // Set before the tap, because tapping a date asks for that day's episodes.
            server.answer(200, "{\"status\":200,\"data\":[{\"id\":\"55\",\"time\":\"10:00\",\"title\":\"One Piece\",\"eps\":\"EP 1000\"},"
                    + "{\"id\":\"56\",\"time\":\"12:30\",\"title\":\"Frieren\",\"eps\":\"EP 12\"}]}");
            // The second date, 20200102, is tapped; the episode list shows whatever the server
            // answers.
            Screens.tap(dates.getChildAt(1));
            RecyclerView episodes = schedule.findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> episodes.getChildCount() == 2));
            assertTrue(Screens.texts(episodes).containsAll(List.of("10:00", "One Piece", "EP 1000", "12:30", "Frieren", "EP 12")));

            // The tap goes to R.id.ddkq inside the first row (One Piece), not to the row itself.
            Screens.tap(episodes.getChildAt(0).findViewById(R.id.ddkq));
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    /**
     * Three dates fill the strip, a page: the next arrow shows the next three, and the arrows are enabled as the page
     * shown allows, also after the user dragged the strip back to its start.
     */
    @Test
    public void theArrowsPageThreeDatesAtATime() throws Exception {
        try (TestServer server = new TestServer().answer(200, Home.tabs(Home.tab("1", "Featured", "3", ""), Home.tab("7", "Schedule", "12", "")))) {
            HomeActivity home = Home.open(true);
            ViewPager tabs = Home.homeTabs(home);
            // Seven dates make three pages of three: 1 to 3, 4 to 6, and 7 on its own.
            server.answer(200, "{\"status\":200,\"data\":[{\"date\":\"20200101\"},{\"date\":\"20200102\"},{\"date\":\"20200103\"},"
                    + "{\"date\":\"20200104\"},{\"date\":\"20200105\"},{\"date\":\"20200106\"},{\"date\":\"20200107\"}]}");
            tabs.setCurrentItem(1, false);
            View schedule = Home.fragment(home, CalendarFragment.class).getView();
            RecyclerView dates = schedule.findViewById(R.id.dADi);
            View previous = schedule.findViewById(R.id.dFcK);
            View next = schedule.findViewById(R.id.dFCn);
            // At least three texts are awaited and only the first three are compared, since the
            // strip may lay out more rows than one page shows.
            assertTrue(Wait.until(() -> Screens.texts(dates).size() >= 3));
            assertEquals(List.of("20200101", "20200102", "20200103"), Screens.texts(dates).subList(0, 3));
            // On the first page previous is disabled and next is enabled.
            assertEquals(List.of(false, true), List.of(previous.isEnabled(), next.isEnabled()));

            Screens.tap(next);
            assertEquals(List.of("20200104", "20200105", "20200106"), Screens.texts(dates).subList(0, 3));
            assertEquals(List.of(true, true), List.of(previous.isEnabled(), next.isEnabled()));
            // The second tap on next reaches the last page, where only 20200107 is left, so
            // contains replaces a three-date comparison and next turns disabled.
            Screens.tap(next);
            assertTrue(Screens.texts(dates).contains("20200107"));
            assertEquals(List.of(true, false), List.of(previous.isEnabled(), next.isEnabled()));
            // Previous goes back one page, to dates 4 to 6.
            Screens.tap(previous);
            assertEquals(List.of("20200104", "20200105", "20200106"), Screens.texts(dates).subList(0, 3));

            // the finger draws the strip back to its start: the first page again
            Home.drag(dates, 0, dates.getHeight() / 2f, dates.getWidth(), 0);
            // The arrows are checked only once scrolling is idle, when the strip has settled on a
            // page.
            assertTrue(Wait.until(() -> dates.getScrollState() == RecyclerView.SCROLL_STATE_IDLE));
            assertEquals(List.of("20200101", "20200102", "20200103"), Screens.texts(dates).subList(0, 3));
            // The arrow states follow a drag as well as taps: previous is disabled again and next
            // is enabled.
            assertEquals(List.of(false, true), List.of(previous.isEnabled(), next.isEnabled()));
        }
    }
}
