/*
 * Covers the mode that Home.open(false) starts in and the way out of it. The first test checks
 * which views are hidden or shown and the two text labels. It also checks that the
 * AgreementDialog2 consent is showing, that its button closes it and stores PREF_AGREED_KEY as
 * true, and that back needs two presses to finish. The second test posts a ResumeEvent, which
 * makes the app ask the server again. The answer turns RequestHelper's setting on and recreates
 * the home screen, which then has the five-page pager and R.id.dAoy shown.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.data.event.ResumeEvent;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.dialogs.AgreementDialog2;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Review ("examine") mode, its consent dialog and back key, and its switch to normal mode. */
@RunWith(RobolectricTestRunner.class)
public class ReviewModeTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void reviewModeTabsConsentAndDoubleBackExit() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            HomeActivity home = Home.open(false);
            // In this mode R.id.dAoy is hidden and R.id.dEtS is shown, the reverse of what
            // StartTest checks in normal mode.
            assertEquals(View.GONE, home.findViewById(R.id.dAoy).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.dEtS).getVisibility());
            assertEquals(home.getString(R.string.Trailer), ((TextView) home.findViewById(R.id.dAYR)).getText().toString());
            assertEquals(home.getString(R.string.MSearch), ((TextView) home.findViewById(R.id.dAzf)).getText().toString());
            Screens.assertOnScreen(home.findViewById(R.id.dDav));
            Screens.assertOnScreen(home.findViewById(R.id.dDaN));

            // Read as the latest dialog, so this relies on no other dialog having been shown since
            // home opened.
            Dialog consent = ShadowDialog.getLatestDialog();
            assertTrue(consent instanceof AgreementDialog2 && consent.isShowing());
            Screens.tap(consent.findViewById(R.id.dbYX));
            assertFalse(consent.isShowing());
            // The stored flag is read with false as its default, so true proves the tap wrote it.
            assertTrue(PrefsUtil.getBoolean(App.getAppContext(), AgreementDialog2.PREF_AGREED_KEY, false));

            home.onBackPressed();
            // The first back only shows the double_click_exit toast; only a second press finishes
            // the screen.
            assertEquals(home.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(home.isFinishing());
            home.onBackPressed();
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void deviceReportAnswerSwitchesToNormalMode() throws Exception {
        // the source's resolution is compared with a hidden string, which is "" in this build
        try (TestServer server = new TestServer().answer(200,
                "{\"status\":200,\"data\":{\"tab1\":{\"data\":[{\"resolution\":\"\",\"sword\":\"s\"}]}}}")) {
            HomeActivity reviewHome = Home.open(false);
            // The setting is off before the event, so the later wait shows that the event's
            // request turned it on.
            assertFalse(RequestHelper.isSettingEnabled());
            // Requests made while opening are counted, so the check below needs at least one new
            // request.
            int before = server.requests.size();

            // what the app posts once a deferred deep link arrives
            EventBus.getInstance().post(new ResumeEvent());
            assertTrue(Wait.until(RequestHelper::isSettingEnabled));
            assertTrue(server.requests.size() > before);

            // the answer recreates the screen, which now starts in normal mode
            assertTrue(Wait.until(() -> App.currentActivity != reviewHome));
            HomeActivity home = (HomeActivity) App.currentActivity;
            // The new screen builds its pages after the answer arrives, so the wait is for an
            // adapter that holds all five pages.
            assertTrue(Wait.until(() -> home.pager.getAdapter() != null && home.pager.getAdapter().getCount() == 5));
            assertEquals(View.VISIBLE, home.findViewById(R.id.dAoy).getVisibility());
        }
    }
}
