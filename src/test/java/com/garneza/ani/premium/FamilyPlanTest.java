/*
 * Tests the family plan page for a signed-in user without a subscription. family() gives every
 * request one answer, with master set to the same value that the test passes to Ui.signIn. The
 * first test sees two member rows; the dhPX tap starts nothing, dEGE starts PageHostActivity, and
 * removing the second row leaves one row after a third request. The second test first starts the
 * page signed out and lands on the login screen. Signed in, dhPX finishes the page and sends a
 * request, and a 301 answer to adding a member clears the mail field.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.ui.activity.AddMemberActivity;
import com.garneza.ani.ui.activity.FamilyPlanActivity;
import com.garneza.ani.ui.activity.PageHostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The family plan page of a signed-in user without a subscription. */
@RunWith(RobolectricTestRunner.class)
public class FamilyPlanTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** One answer for both requests of the page: the subscription check (data[0] is the user) and the member list. */
    static String family(String master) {
        // data[0] carries master, val 0 and the user's mail; data[1] has only a mail, so the list
        // shows two rows, both from this single answer.
        return "{\"status\":200,\"remain\":3,\"data\":[{\"master\":\"" + master + "\",\"val\":0,\"mail\":\"me@example.com\"},"
                + "{\"mail\":\"kid@example.com\"}]}";
    }

    @Test
    public void ownerSeesMembersRemovesOneAndCannotAddWithoutPremium() throws Exception {
        Ui.signIn("1");
        try (TestServer server = new TestServer().answer(200, family("1"))) {
            Activity me = Screens.open(Activity.class, null);
            FamilyPlanActivity.startActivity(me, "2");
            FamilyPlanActivity page = Ui.open(Ui.nextStarted(), FamilyPlanActivity.class);
            RecyclerView members = page.findViewById(R.id.dAUu);
            // The rows arrive asynchronously from the request, so the test polls for both.
            Wait.until(() -> members.getChildCount() == 2);
            Screens.assertOnScreen(members.getChildAt(1));
            assertEquals("me@example.com", ((TextView) members.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
            assertEquals("kid@example.com", ((TextView) members.getChildAt(1).findViewById(R.id.item_title)).getText().toString());

            Screens.tap(page.findViewById(R.id.dhPX));
            // A null result means the dhPX tap started no screen for this user.
            assertNull(Ui.nextStarted());

            Screens.tap(page.findViewById(R.id.dEGE));
            assertEquals(PageHostActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());

            Screens.tap(members.getChildAt(1).findViewById(R.id.item_action));
            // Two requests load the page, so at least three means the removal was sent; ">="
            // tolerates extra requests.
            Wait.until(() -> members.getChildCount() == 1 && server.requests.size() >= 3);
            assertEquals(1, members.getChildCount());
            assertTrue(server.requests.size() >= 3);
        }
    }

    @Test
    public void memberLeavesSignedOutUserIsSentToLoginAndAddingReportsTheServer() throws Exception {
        Activity me = Screens.open(Activity.class, null);
        FamilyPlanActivity.startActivity(me, "2");
        // No Ui.signIn has run yet, so starting the page leads to AccountLoginActivity instead.
        assertEquals(AccountLoginActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());

        Ui.signIn("0");
        try (TestServer server = new TestServer().answer(200, family("0"))) {
            FamilyPlanActivity.startActivity(me, "2");
            FamilyPlanActivity page = Ui.open(Ui.nextStarted(), FamilyPlanActivity.class);
            // Waits for both loading requests first, so the third request counted later comes from
            // the dhPX tap.
            Wait.until(() -> server.requests.size() >= 2);
            Screens.tap(page.findViewById(R.id.dhPX));
            assertTrue(page.isFinishing());
            Wait.until(() -> server.requests.size() >= 3);
            assertTrue(server.requests.size() >= 3);

            // Replaces the answer for every later request, so only the add-member request gets
            // status 301.
            server.answer(200, "{\"status\":301,\"msg\":\"Not a user of the app\"}");
            AddMemberActivity.startActivity(me);
            AddMemberActivity add = Ui.open(Ui.nextStarted(), AddMemberActivity.class);
            EditText mail = add.findViewById(R.id.dgCQ);
            mail.setText("nobody@example.com");
            Screens.tap(add.findViewById(R.id.dEJs));
            // The field empties only after the 301 answer is handled, so the test polls for it.
            Wait.until(() -> mail.getText().length() == 0);
            assertEquals("", mail.getText().toString());
        }
    }
}
