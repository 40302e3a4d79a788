/*
 * Starts AppLaunchActivity against a server whose startup answer carries mode 1. It checks that
 * the launcher asks the server, turns RequestHelper's setting on, starts HomeActivity and finishes
 * itself. The queued intent is then opened by hand to check the home screen in normal mode: a
 * five-page pager, R.id.dAoy shown and R.id.dEtS hidden, with the pager and the five tab views on
 * screen.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.ui.activity.AppLaunchActivity;
import com.garneza.ani.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start in normal mode: the launcher's startup request answered by a server, then the home screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void startupAnswerOpensHomeInNormalMode() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"mode\":1}}")) {
            AppLaunchActivity launcher = Screens.open(AppLaunchActivity.class, null);
            // A one-element array lets the lambda below keep the intent it polls for, since a
            // lambda can only capture effectively final locals.
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent from the shadow's queue, so the polled
            // value has to be kept and cannot be read again.
            assertTrue(Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
            assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(launcher.isFinishing());
            assertFalse(server.requests.isEmpty());
            assertTrue(RequestHelper.isSettingEnabled());

            // Opening the very intent the launcher started gives home whatever extras the launcher
            // put in it.
            HomeActivity home = Screens.open(HomeActivity.class, next[0]);
            assertTrue(Wait.until(() -> home.pager.getAdapter() != null));
            assertEquals(View.VISIBLE, home.findViewById(R.id.dAoy).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.dEtS).getVisibility());
            assertEquals(5, home.pager.getAdapter().getCount());
            // the page takes the screen between the toolbar and the five tabs
            Screens.assertOnScreen(home.pager);
            // These five ids are the bottom bar's tabs; R.id.dFrz is the one MainTabsTest taps to
            // reach the Me page.
            for (int tab : new int[]{R.id.dbRN, R.id.dhIN, R.id.dCti, R.id.dFrz, R.id.dCKm}) {
                Screens.assertOnScreen(home.findViewById(tab));
            }
        }
    }
}
