/*
 * Drives one home screen through its bottom bar. It checks the pager's five fragments in order,
 * that a toolbar button starts HistoryActivity, and that moving to the Me page hides the toolbar
 * while a Me tile starts HelpActivity. It also checks that back first returns to page 0 and then
 * raises a ServiceToggleDialog whose button finishes the activity. The server answers 500 to every
 * request, so none of these steps depend on loaded content. Started activities are read from the
 * application's shadow queue and are not opened.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.ui.activity.HelpActivity;
import com.garneza.ani.ui.activity.HistoryActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.dialogs.ServiceToggleDialog;
import com.garneza.ani.ui.fragment.CategoryFragment;
import com.garneza.ani.ui.fragment.FeedFragment;
import com.garneza.ani.ui.fragment.HomePageFragment;
import com.garneza.ani.ui.fragment.MeFragment;
import com.garneza.ani.ui.fragment.SubscriptionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.FragmentPagerAdapter;

/** The bottom bar's five pages, the toolbar, the Me hub's tiles and leaving the app with the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void bottomBarToolbarMeTilesAndBackToExit() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            HomeActivity home = Home.open(true);
            // The cast lets the test read each page's fragment with getItem; the index order is
            // the bar's order, with Me at 3.
            FragmentPagerAdapter pages = (FragmentPagerAdapter) home.pager.getAdapter();
            assertEquals(5, pages.getCount());
            assertTrue(pages.getItem(0) instanceof HomePageFragment);
            assertTrue(pages.getItem(1) instanceof CategoryFragment);
            assertTrue(pages.getItem(2) instanceof FeedFragment);
            assertTrue(pages.getItem(3) instanceof MeFragment);
            assertTrue(pages.getItem(4) instanceof SubscriptionFragment);

            // the toolbar's history button and search entry on the home page
            Screens.assertOnScreen(home.findViewById(R.id.dBQV));
            Screens.tap(home.findViewById(R.id.dhas));
            assertEquals(HistoryActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

            // the Me tab: the toolbar gives way to the hub's own header, and a tile opens its page
            Screens.tap(home.findViewById(R.id.dFrz));
            // Tapping R.id.dFrz moves the pager to index 3, the MeFragment listed above.
            assertEquals(3, home.pager.getCurrentItem());
            assertEquals(View.GONE, home.toolbar.getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.dbzM).getVisibility());
            // The page's fragment is cast to MeFragment to reach its view; the tile R.id.dfIH is
            // expected to start HelpActivity.
            Screens.tap(((MeFragment) pages.getItem(3)).getView().findViewById(R.id.dfIH));
            assertEquals(HelpActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

            // back: first to the home page, then the exit prompt, whose button leaves the app
            home.onBackPressed();
            // The first back, from a page other than 0, only returns to the home page and brings
            // the toolbar back; it neither prompts nor exits.
            assertEquals(0, home.pager.getCurrentItem());
            assertEquals(View.VISIBLE, home.toolbar.getVisibility());
            home.onBackPressed();
            // The second back, now on page 0, shows the prompt; the activity keeps running until
            // the prompt's button is tapped.
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt instanceof ServiceToggleDialog && prompt.isShowing());
            assertFalse(home.isFinishing());
            Screens.tap(prompt.findViewById(R.id.dgZp));
            assertTrue(home.isFinishing());
        }
    }
}
