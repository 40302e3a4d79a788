/*
 * Robolectric tests for the prompts that server answers open: the forced and skippable update
 * screens reached from the launch screen, home's update notice, and home's move-to-a-new-app
 * dialog. Each test sets the server's answer before opening a screen. The launch tests use
 * launchAndWaitForNext to catch the intent the launch screen starts, then open that screen
 * themselves from the intent. notice() builds one upgrade object, and only its status varies
 * between tests.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.AppLaunchActivity;
import com.garneza.ani.ui.activity.ForceUpdateActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.dialogs.PaymentDialog;
import com.garneza.ani.ui.dialogs.UpdateNoticeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update and move-to-the-new-app prompts the server's answers bring up. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * Closes every screen after each test, so the next test's getLatestDialog and
     * getNextStartedActivity do not see leftovers.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Only the status varies. Here 1 leaves the prompt with nothing but the store link, and 2 lets
     * the same button go on to home. Title, text, button and link are the strings the asserts
     * compare.
     */
    private static String notice(int status) {
        return "{\"status\":" + status + ",\"title\":\"Version 2 is out\",\"text\":\"This version stops working soon\","
                + "\"update\":\"Update now\",\"cancel\":\"Later\",\"link\":\"http://store.example/ani\"}";
    }

    /**
     * Opens the launch screen, waits until it starts another activity, and returns that intent,
     * taking it off the queue. Robolectric does not run the started screen, so the callers open
     * it.
     */
    private static Intent launchAndWaitForNext() {
        Pages.open(AppLaunchActivity.class, null);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads a view's text. It throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void forcedUpdateOfTheStartupAnswerOnlyLeadsToTheStore() throws Exception {
        try (TestServer server = new TestServer().answer(200,
                "{\"status\":200,\"data\":{\"mode\":1,\"upgrade\":" + notice(1) + "}}")) {
            Intent next = launchAndWaitForNext();
            assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
            Activity prompt = Pages.open(ForceUpdateActivity.class, next);
            assertEquals("Version 2 is out", text(prompt, R.id.ddUm));
            assertEquals("This version stops working soon", text(prompt, R.id.dhLL));
            assertEquals("Update now", text(prompt, R.id.dcuu));

            // The button only opens the link with ACTION_VIEW. The prompt does not finish, so a
            // forced update leaves no way forward.
            Screens.tap(prompt.findViewById(R.id.dhQB));
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("http://store.example/ani", store.getDataString());
            assertFalse(prompt.isFinishing());
        }
    }

    @Test
    public void anUpdateThatMayWaitLetsTheUserGoOnToHome() throws Exception {
        try (TestServer server = new TestServer().answer(200,
                "{\"status\":200,\"data\":{\"mode\":1,\"upgrade\":" + notice(2) + "}}")) {
            // With status 2, the same dhQB button starts home and finishes the prompt.
            Activity prompt = Pages.open(ForceUpdateActivity.class, launchAndWaitForNext());
            Screens.tap(prompt.findViewById(R.id.dhQB));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(prompt.isFinishing());
        }
    }

    @Test
    public void homeShowsTheUpdateNoticeOfTheUserAnswer() throws Exception {
        // This answer has an upgrade but no mode, and home shows it as an UpdateNoticeDialog.
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"upgrade\":" + notice(1) + "}}")) {
            Pages.home(true);
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateNoticeDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateNoticeDialog);
            assertEquals("Version 2 is out", ((TextView) dialog.findViewById(R.id.ddUm)).getText().toString());
            assertEquals("Update now", ((TextView) dialog.findViewById(R.id.dcuu)).getText().toString());
            // The notice's update button opens the same link the forced prompt uses.
            Screens.tap(dialog.findViewById(R.id.dcuu));
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("http://store.example/ani", store.getDataString());
        }
    }

    @Test
    public void homeAsksAUserToMoveToTheNewApp() throws Exception {
        // Answer carrying a gd_nstll object with status 1, whose l3 is the link and a1 a package
        // name.
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"gd_nstll\":{\"status\":1,"
                + "\"title\":\"We have moved\",\"text\":\"Get the new app\",\"update\":\"Get it\","
                + "\"l3\":\"http://new.example/app?\",\"a1\":\"com.example.newapp\"}}}")) {
            Pages.home(true);
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PaymentDialog);
            assertEquals("We have moved", ((TextView) dialog.findViewById(R.id.dgHp)).getText().toString());
            assertEquals("Get it", ((TextView) dialog.findViewById(R.id.dauy)).getText().toString());
            // a required move cannot be put off
            assertEquals(View.GONE, dialog.findViewById(R.id.dFEz).getVisibility());
            Screens.tap(dialog.findViewById(R.id.dauy));
            Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // startsWith is used because the opened address may carry more after the "?" of l3.
            assertTrue(link.getDataString().startsWith("http://new.example/app?"));
            // Dismissed inside the try, so the dialog is gone before the server closes.
            dialog.dismiss();
        }
    }
}
