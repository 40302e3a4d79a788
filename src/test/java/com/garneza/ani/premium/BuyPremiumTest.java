/*
 * Covers paying screens while no purchase can complete. The Premium page, opened through
 * SearchContainerActivity with 1, hides its plans and shows the error view; its dCkK retry sends
 * requests and applies the NOT_SUBSCRIBED answer, yet the VIP flag stays off and no purchase
 * exists. On the home screen the error view stays hidden until the dCKm tab is tapped, which moves
 * the pager to item 4 and shows it. The purchase prompt's buy button adds one toast and keeps the
 * prompt open, and the remove-ads page's buy button starts nothing.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.RemoveAdActivity;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.dialogs.PurchasePromptDialog;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Premium page, the remove-ads page and the purchase prompt over Google Play's stand-in, which sells nothing. */
@RunWith(RobolectricTestRunner.class)
public class BuyPremiumTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The server's subscription answer: no subscription; its home tab "2" shows that the answer was applied. */
    static final String NOT_SUBSCRIBED = "{\"status\":200,\"data\":[{\"val\":0,\"value\":0}],\"data2\":{\"value\":0,\"t1\":\"2\"}}";

    @Test
    public void premiumPageGetsNoPriceAndStaysUnpaid() throws Exception {
        try (TestServer server = new TestServer().answer(200, NOT_SUBSCRIBED)) {
            Activity caller = Screens.open(Activity.class, null);
            SearchContainerActivity.startActivity(caller, 1);
            SearchContainerActivity page = Ui.open(Ui.nextStarted(), SearchContainerActivity.class);
            View error = page.findViewById(R.id.ddYi);
            View plans = page.findViewById(R.id.dDYP);
            // The result of Wait.until is ignored; the assertions that follow report the failure
            // if the plans never hide.
            Wait.until(() -> plans.getVisibility() == View.GONE);

            assertEquals(View.GONE, plans.getVisibility());
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.dHse).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.deNP).getVisibility());

            Screens.tap(page.findViewById(R.id.dCkK));
            // The saved home tab turns "2" only once the answer's data2.t1 has been applied, which
            // marks the retry's round trip as done; idling the looper then runs the UI updates it
            // posted.
            Wait.until(() -> "2".equals(AppConfig.getInstance().getSavedHomeTab()));
            ShadowLooper.idleMainLooper();
            assertFalse(server.requests.isEmpty());
            assertEquals(View.VISIBLE, error.getVisibility());
            assertFalse(AppConfig.getInstance().isVipFlagAny());
            assertTrue(BillingManager.getInstance().getPurchases().isEmpty());
        }
    }

    @Test
    public void premiumTabAsksForItsPricesWhenFirstShown() throws Exception {
        try (TestServer server = new TestServer().answer(200, NOT_SUBSCRIBED)) {
            // Set before the home screen opens, so the value is already stored while the home
            // screen is built.
            PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
            HomeActivity home = Screens.open(HomeActivity.class, null);
            // The pager gets its adapter asynchronously, so tapping before this could hit an empty
            // pager.
            Wait.until(() -> home.pager.getAdapter() != null);
            ShadowLooper.idleMainLooper();
            View error = home.findViewById(R.id.ddYi);
            // Still hidden here: the prices are asked for only once the tab is first shown.
            assertEquals(View.GONE, error.getVisibility());

            Screens.tap(home.findViewById(R.id.dCKm));
            Wait.until(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(4, home.pager.getCurrentItem());
            assertEquals(View.GONE, home.findViewById(R.id.dDYP).getVisibility());
            Screens.assertOnScreen(error.findViewById(R.id.dCkK));
        }
    }

    @Test
    public void buyButtonsWithoutAPriceBuyNothing() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class, null);
        // One Ui.nextStarted result is read and dropped after the home screen opens, so the
        // assertNull after the remove-ads tap sees only what that tap started.
        Ui.nextStarted();
        PurchasePromptDialog prompt = new PurchasePromptDialog(home, "", "");
        prompt.show();
        ShadowLooper.idleMainLooper();
        // The count is taken just before the tap, so the assertion below demands exactly one new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        Screens.tap(prompt.findViewById(R.id.dGEN));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(prompt.isShowing());

        RemoveAdActivity.startActivity(home, 14, "", false);
        RemoveAdActivity removeAds = Ui.open(Ui.nextStarted(), RemoveAdActivity.class);
        Screens.tap(removeAds.findViewById(R.id.dGzA));
        // A null result means the tap started no screen.
        assertNull(Ui.nextStarted());
        assertFalse(removeAds.isFinishing());
        assertFalse(AppConfig.getInstance().isVipFlagAny());
        assertTrue(BillingManager.getInstance().getPurchases().isEmpty());
    }
}
