/*
 * Checks that the LoadingDialog shown when home opens is closed both when the home page's request
 * succeeds and when it fails with a 500, so the spinner never stays over the page. Each test runs
 * its own TestServer in try-with-resources, opens home, finds the spinner among Robolectric's
 * shown dialogs, then waits for it to stop showing.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.dialogs.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The spinner that home shows while its pages load closes once the home page has its answer. */
@RunWith(RobolectricTestRunner.class)
public class HomeSpinnerTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void spinnerClosesWhenTheHomePageHasLoaded() throws Exception {
        try (TestServer server = new TestServer().answer(200, Home.tabs(Home.tab("1", "Featured", "3", "")))) {
            HomeActivity home = Home.open(true);
            Dialog spinner = spinner();
            assertNotNull(spinner);

            // Brings up the home tabs built from the answer's one Featured tab; the returned pager
            // is not needed here.
            Home.homeTabs(home);
            assertTrue(Wait.until(() -> !spinner.isShowing()));
        }
    }

    @Test
    public void spinnerClosesWhenTheHomePageFailed() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            Home.open(true);
            Dialog spinner = spinner();
            assertNotNull(spinner);

            // the page offers its Retry, and the spinner no longer covers it
            assertTrue(Wait.until(() -> !spinner.isShowing()));
        }
    }

    /**
     * Returns the first shown dialog that is a LoadingDialog, or null when none is showing, which
     * the callers' assertNotNull turns into a failure.
     */
    private static Dialog spinner() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog) {
                return dialog;
            }
        }
        return null;
    }
}
