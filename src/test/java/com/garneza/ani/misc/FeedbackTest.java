/*
 * Tests the Me tab's help page and the feedback form it leads to. Help lists the FAQ from the
 * TestServer answer. A filled form sends a request, shows a toast and closes. A form missing a
 * field only shows a toast and sends nothing. Requests are compared before and after a tap,
 * because the server records every request, including those made earlier by the screens.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.ContainerActivity;
import com.garneza.ani.ui.activity.HelpActivity;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Help (the FAQ list of the Me tab) and the feedback form it leads to. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * One question in the answer becomes two rows in the list, as the wait for a count of 2 shows;
     * the question itself sits at position 1.
     */
    private static final String FAQ = "{\"status\":200,\"data\":[{\"q\":\"How do I download?\",\"a\":\"Tap the arrow.\"}]}";

    @Test
    public void helpListsTheServerFaqAndLeadsToAFeedbackFormThatIsSent() throws Exception {
        Activity home = Pages.home(true);
        // The main looper is run for 300 ms so home's pages are set up before the Me tab is
        // tapped.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        try (TestServer server = new TestServer().answer(200, FAQ)) {
            Screens.tap(home.findViewById(R.id.dFrz)); // the Me tab
            Screens.tap(home.findViewById(R.id.dfIH));
            Activity help = Pages.openNext();
            assertTrue(help instanceof HelpActivity);
            RecyclerView faq = help.findViewById(R.id.dCSJ);
            Wait.until(() -> faq.getAdapter().getItemCount() == 2);
            // The list has no window, so it is measured and laid out by hand before a view holder
            // can be found.
            faq.measure(0, 0);
            faq.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder question = faq.findViewHolderForAdapterPosition(1);
            assertEquals("How do I download?",
                    ((TextView) question.itemView.findViewById(R.id.item_title)).getText().toString());

            Screens.tap(help.findViewById(R.id.dgje));
            Activity form = Pages.openNext();
            assertTrue(form instanceof ContainerActivity);
            ((EditText) form.findViewById(R.id.dhDr)).setText("Subtitles are late");
            ((EditText) form.findViewById(R.id.ddxz)).setText("me@example.com");
            // The count taken before the tap keeps earlier requests from help from satisfying the
            // check below.
            int before = server.requests.size();
            Screens.tap(form.findViewById(R.id.dADe));
            // The form finishes after sending, and the toast is read only after that.
            Wait.until(() -> form.isFinishing());
            assertEquals("Submit feedback", ShadowToast.getTextOfLatestToast());
            // the form's parameter names are hidden strings, so only the request itself can be seen
            assertTrue(server.requests.size() > before);
        }
    }

    @Test
    public void feedbackWithoutAMessageOrAnAddressIsRefused() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200}")) {
            // The form is opened directly as the FEEDBACK page of PageHostActivity, without going
            // through help.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageHostActivity.class)
                    .putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK.getValue());
            Activity form = Pages.open(PageHostActivity.class, intent);
            // Requests made while the form opened set the baseline; neither refused tap may add
            // one.
            int asked = server.requests.size();

            Screens.tap(form.findViewById(R.id.dADe));
            // With both fields empty the message is checked first.
            assertEquals("Please enter your suggestion", ShadowToast.getTextOfLatestToast());

            ((EditText) form.findViewById(R.id.dhDr)).setText("Crashes on start");
            Screens.tap(form.findViewById(R.id.dADe));
            // With a message but no address, the address is asked for.
            assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
            assertEquals(asked, server.requests.size());
        }
    }
}
