package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.fragment.FeedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The discover tab's staggered feed, its next page and its sign-in banner. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void feedPagesAndSignInBanner() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            HomeActivity home = Home.open(true);
            server.answer(200, "{\"status\":200,\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"Naruto\",\"ep_state\":\"EP 220\"},"
                    + "{\"id\":\"2\",\"title\":\"Bleach\",\"ep_state\":\"EP 366\"}]}}");
            Screens.tap(home.findViewById(R.id.dCti));
            assertEquals(2, home.pager.getCurrentItem());
            View feed = Home.fragment(home, FeedFragment.class).getView();
            RecyclerView list = feed.findViewById(R.id.dEdw);
            assertTrue(Wait.until(() -> list.getChildCount() >= 2));
            assertEquals(List.of("Naruto", "EP 220", "Bleach", "EP 366"), Screens.texts(list));

            // the next page is added below the first: scrolling down the list shows the three cards in order (while the
            // list's end stays in view it goes on loading pages, which this server answers alike, so more may follow)
            server.answer(200, "{\"status\":200,\"data\":{\"list\":[{\"id\":\"3\",\"title\":\"Frieren\",\"ep_state\":\"EP 28\"}]}}");
            Home.pullUp(feed.findViewById(R.id.dclV));
            assertTrue(Wait.until(() -> list.getAdapter().getItemCount() >= 3));
            List<String> seen = new ArrayList<>();
            for (int position = 0; position < 3; position++) {
                list.scrollToPosition(position);
                ShadowLooper.idleMainLooper();
                View card = list.findViewHolderForAdapterPosition(position).itemView;
                Screens.assertOnScreen(card);
                seen.addAll(Screens.texts(card));
            }
            assertEquals(List.of("Naruto", "EP 220", "Bleach", "EP 366", "Frieren", "EP 28"), seen);

            // signed out, the banner asks to sign in
            View banner = feed.findViewById(R.id.dfrH);
            assertEquals(View.VISIBLE, banner.getVisibility());
            Screens.tap(banner);
            assertEquals(AccountLoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
