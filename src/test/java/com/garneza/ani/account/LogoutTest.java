/*
 * Tests logging out from the settings page and from the profile page, both through a DeleteDialog.
 * Cancelling keeps the user and sends nothing. Confirming clears the session and the stored values
 * straight away, and the server is told afterwards. The settings page then swaps its rows, while
 * the profile page closes.
 */
package com.garneza.ani.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.dialogs.DeleteDialog;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the settings page and from the profile page, through the confirmation dialog. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * Runs even when a test fails, so that no screen is left open for the next test.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void settingsLogoutAsksFirstThenForgetsTheUser() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200}")) {
            // Stored before the page is built, so that the page is made in that mode.
            PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true); // the launch config's mode
            Account.signedIn();
            // Set to true so the test can show that logging out clears it.
            PrefsUtil.setBoolean(App.getAppContext(), StringTable.HAS_UNREAD, true);
            PageHostActivity settings = Account.page(PageType.SETTING);
            View logout = settings.findViewById(R.id.dBcY);
            // While a user is signed in, the logout row dBcY shows and dFyt is hidden; after
            // logout they swap.
            assertEquals(View.VISIBLE, logout.getVisibility());
            assertEquals(View.GONE, settings.findViewById(R.id.dFyt).getVisibility());

            // Counted after the page has opened, so the page's own requests are not included.
            int asked = server.requests.size();
            Screens.tap(logout);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask instanceof DeleteDialog);
            // dhQB cancels, which keeps the user and sends nothing.
            Screens.tap(ask.findViewById(R.id.dhQB)); // cancel
            assertTrue(UserSession.isLoggedIn());
            assertEquals(asked, server.requests.size());

            Screens.tap(logout);
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dflO)); // confirm
            // Checked without Wait: the session and the stored values are cleared during the
            // confirm tap itself.
            assertFalse(UserSession.isLoggedIn());
            assertEquals("", PrefsUtil.getString(App.getAppContext(), StringTable.CURRENT_UID, "x"));
            assertEquals("", PrefsUtil.getString(App.getAppContext(), StringTable.LOGIN_TOKEN, "x"));
            assertFalse(PrefsUtil.getBoolean(App.getAppContext(), StringTable.HAS_UNREAD, true));
            assertEquals(View.GONE, logout.getVisibility());
            assertEquals(View.VISIBLE, settings.findViewById(R.id.dFyt).getVisibility());
            // Only the server call is asynchronous; its body is the uid u1 saved by
            // Account.signedIn.
            assertTrue(Wait.until(() -> server.requests.contains("POST / u1"))); // the server is told who leaves
        }
    }

    @Test
    public void profileLogoutClosesThePage() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200}")) {
            Account.signedIn();
            PageHostActivity profile = Account.page(PageType.PROFILE);
            Screens.tap(profile.findViewById(R.id.dBcY));
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dflO));
            assertFalse(UserSession.isLoggedIn());
            // Unlike the settings page, which stays open and updates its rows, the profile page
            // finishes on logout.
            assertTrue(profile.isFinishing());
            assertTrue(Wait.until(() -> server.requests.contains("POST / u1")));
        }
    }
}
