/*
 * Covers the cancel survey and the feedback page for a user with no subscription. The survey is
 * reached through SubscriptionActivity's dFdR button. Its submit stays disabled until a reason
 * (dCVH, which shows dHQG) is chosen and text is typed, and then it only toasts "You are not
 * subscribed". Feedback started from the survey enables send once text is entered. A send makes a
 * request and finishes with RESULT_OK, and handing that result back to the survey finishes the
 * survey too.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.CancelSubscriptionActivity;
import com.garneza.ani.ui.activity.FeedbackActivity;
import com.garneza.ani.ui.activity.SubscriptionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Managing or cancelling a subscription, for a user who has none. */
@RunWith(RobolectricTestRunner.class)
public class ManageSubscriptionTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void cancelSurveyRefusesAUserWithoutSubscription() {
        Activity premiumTab = Screens.open(Activity.class, null);
        // The 0 passed here is used as it stands.
        SubscriptionActivity.startActivity(premiumTab, 0);
        SubscriptionActivity manage = Ui.open(Ui.nextStarted(), SubscriptionActivity.class);
        Screens.tap(manage.findViewById(R.id.dFdR));
        CancelSubscriptionActivity survey = Ui.open(Ui.nextStarted(), CancelSubscriptionActivity.class);

        View submit = survey.findViewById(R.id.dcTn);
        assertFalse(submit.isEnabled());
        Screens.tap(survey.findViewById(R.id.dCVH));
        assertEquals(View.VISIBLE, survey.findViewById(R.id.dHQG).getVisibility());
        // Choosing a reason alone is not enough; the submit button needs typed text as well.
        assertFalse(submit.isEnabled());
        ((EditText) survey.findViewById(R.id.dFVd)).setText("Too expensive");
        assertTrue(submit.isEnabled());

        Screens.tap(submit);
        // No TestServer runs in this test, so the refusal is decided on the device.
        assertEquals("You are not subscribed", ShadowToast.getTextOfLatestToast());
        assertFalse(survey.isFinishing());
    }

    @Test
    public void feedbackIsSentAndClosesTheSurvey() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200}")) {
            CancelSubscriptionActivity survey = Screens.open(CancelSubscriptionActivity.class, null);
            FeedbackActivity.startActivity(survey, 0);
            Intent started = Ui.nextStarted();
            FeedbackActivity feedback = Ui.open(started, FeedbackActivity.class);
            View send = feedback.findViewById(R.id.dcTn);
            // Disabled while the text field is empty.
            assertFalse(send.isEnabled());
            ((EditText) feedback.findViewById(R.id.dhDr)).setText("Missing my favourite show");
            assertTrue(send.isEnabled());

            Screens.tap(send);
            // The request goes out asynchronously after the tap, so the test waits for it before
            // checking the finish.
            Wait.until(() -> !server.requests.isEmpty());
            assertFalse(server.requests.isEmpty());
            assertTrue(feedback.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());

            // Delivers the feedback screen's RESULT_OK to the survey for the intent that started
            // it, which is what makes the survey finish.
            shadowOf(survey).receiveResult(started, Activity.RESULT_OK, null);
            assertTrue(survey.isFinishing());
        }
    }
}
