/*
 * Checks that the Premium page, opened as SearchContainerActivity with 1, lays itself out from
 * answers served by a TestServer: a gd_nstll notice from home's start, a subscription entry whose
 * tbu and ubt flags decide whether dFdR appears, and a data2 entry that marks the card dAjV with
 * colour aJL. openPremium drains earlier started intents, so that the next intent read is the
 * page's own. retry waits for the error view before tapping dCkK, which asks the server again. A
 * test can therefore change the answer and then call retry to have the page read it.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.dialogs.PaymentDialog;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Premium page follows what the server's answers left stored (notice, subscription, tools app). */
@RunWith(RobolectricTestRunner.class)
public class StoredConfigTest {
    @After
    public void closeScreens() {
        // Closes every screen after each test, so no activity from one test is still open in the
        // next.
        Screens.closeAll();
    }

    /**
     * Opens the Premium page from the caller as the app does, through startActivity with 1, then
     * builds the activity from the intent that call started.
     */
    private static SearchContainerActivity openPremium(Activity caller) {
        // The empty loop drains intents started earlier, so that nextStarted after startActivity
        // returns this page's intent and not an older one; Ui.open throws an AssertionError if the
        // intent names another activity.
        while (Ui.nextStarted() != null) {
        }
        SearchContainerActivity.startActivity(caller, 1);
        return Ui.open(Ui.nextStarted(), SearchContainerActivity.class);
    }

    /** The prices fail to load here (Google Play's stand-in sells nothing); Retry asks the server again. */
    private static void retry(SearchContainerActivity page) {
        View error = page.findViewById(R.id.ddYi);
        // The tap waits for the error view, so it lands only after the page's first load has ended
        // in its error state.
        Wait.until(() -> error.getVisibility() == View.VISIBLE);
        Screens.tap(page.findViewById(R.id.dCkK));
    }

    @Test
    public void toolsAppNoticeFromTheStartTakesThePlaceOfThePrices() throws Exception {
        String notice = "{\"status\":200,\"data\":{\"gd_nstll\":{\"status\":1,\"title\":\"Get the tools app\",\"update\":\"Open\","
                + "\"l3\":\"https://tools.example/get\",\"a1\":\"com.example.tools\"},\"d2\":{\"status\":0}}}";
        try (TestServer server = new TestServer().answer(200, notice)) {
            // The flag is set before home opens, so that home's start sees it; the same answer
            // serves every request, so both home's start and the Premium page opened later get the
            // notice.
            PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
            HomeActivity home = Screens.open(HomeActivity.class, null);
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
            // The dialog is dismissed before the Premium page is opened from home.
            ShadowDialog.getLatestDialog().dismiss();

            SearchContainerActivity page = openPremium(home);
            // With the notice present, dgDh shows and dDYP is gone. dEIV and decf take the
            // notice's title and update fields, "Get the tools app" and "Open".
            assertEquals(View.VISIBLE, page.findViewById(R.id.dgDh).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.dDYP).getVisibility());
            assertEquals("Get the tools app", ((TextView) page.findViewById(R.id.dEIV)).getText().toString());
            assertEquals("Open", ((TextView) page.findViewById(R.id.decf)).getText().toString());
        }
    }

    @Test
    public void subscriptionTheServerConfirmedCanBeManaged() throws Exception {
        // Master "0" signs in a user without a family plan, and no subscription is stored.
        Ui.signIn("0");
        try (TestServer server = new TestServer().answer(200,
                "{\"status\":200,\"data\":[{\"val\":1,\"value\":1,\"sub\":\"1\",\"tbu\":false,\"ubt\":false}]}")) {
            Activity caller = Screens.open(Activity.class, null);
            SearchContainerActivity page = openPremium(caller);
            View manage = page.findViewById(R.id.dFdR);

            // a subscription on the account that the server has not confirmed, and no purchase on this device
            retry(page);
            // With tbu and ubt both false, dHhg shows and dFdR stays gone.
            Wait.until(() -> page.findViewById(R.id.dHhg).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, page.findViewById(R.id.dHhg).getVisibility());
            assertEquals(View.GONE, manage.getVisibility());

            // Only tbu and ubt change; answer replaces what the server returns, and retry makes
            // the page ask again.
            server.answer(200, "{\"status\":200,\"data\":[{\"val\":1,\"value\":1,\"sub\":\"1\",\"tbu\":true,\"ubt\":true}]}");
            retry(page);
            // With both flags true, the page now shows dFdR.
            Wait.until(() -> manage.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, manage.getVisibility());
        }
    }

    @Test
    public void toolsAppSubscriptionIsTheCurrentPlanWithoutAPurchase() throws Exception {
        try (TestServer server = new TestServer().answer(200,
                "{\"status\":200,\"data\":[{\"val\":0,\"value\":0}],\"data2\":{\"value\":1,\"pid\":\"tools.month\",\"t1\":\"2\"}}")) {
            Activity caller = Screens.open(Activity.class, null);
            SearchContainerActivity page = openPremium(caller);
            CardView plan = page.findViewById(R.id.dAjV);

            retry(page);
            Wait.until(() -> plan.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, plan.getVisibility());
            // The card takes the colour aJL and dCZP shows, although no purchase exists on the
            // device; the plan comes from data2's value 1 and pid.
            assertEquals(page.getResources().getColor(R.color.aJL), plan.getCardBackgroundColor().getDefaultColor());
            assertTrue(page.findViewById(R.id.dCZP).getVisibility() == View.VISIBLE);
        }
    }
}
