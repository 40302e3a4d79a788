/*
 * Checks how the VIP flag and the signed-in session follow Google Play's purchases and the
 * server's verifySubscription answers. The first test seeds a VIP flag and a cached purchase list,
 * opens home, and waits until the flag drops; it then expects the cache to be empty and no
 * purchases to remain. The second test sends three answers in turn through one TestServer. A
 * single callback records each call's outcome in order, so the asserts read outcomes by index.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.base.App;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The VIP status, from Google Play's purchases (none here) and the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class VipStatusTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void coldStartWithoutAPurchaseWithdrawsAnOldVipFlag() throws Exception {
        // The flag and a purchase cache are both set before home opens, so the cold start finds an
        // old VIP state with no purchase behind it.
        AppConfig.getInstance().setVipFlag(true);
        PrefsUtil.putString(App.getAppContext(), StringTable.PURCHASE_CACHE_KEY, "[{\"productId\":\"old\"}]");

        Screens.open(HomeActivity.class, null);
        Wait.until(() -> !AppConfig.getInstance().isVipFlagAny());

        assertFalse(AppConfig.getInstance().isVipFlagAny());
        // The default "x" tells a missing key apart from the empty string left in the cache.
        assertEquals("", PrefsUtil.getString(App.getAppContext(), StringTable.PURCHASE_CACHE_KEY, "x"));
        assertTrue(BillingManager.getInstance().getPurchases().isEmpty());
    }

    @Test
    public void serverAnswerKeepsUnpaidEndsTheSessionOrFails() throws Exception {
        Ui.signIn("0");
        List<String> outcomes = new ArrayList<>();
        BillingManager.VerifyCallback callback = new BillingManager.VerifyCallback() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onFail() {
                outcomes.add("fail");
            }
        };
        // An answer with status 200 and val and value 0 counts as success, leaves the user signed
        // in with pid "none", and gives no VIP.
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":[{\"val\":0,\"value\":0,\"pid\":\"none\"}]}")) {
            BillingManager.getInstance().verifySubscription("1", callback);
            Wait.until(() -> outcomes.size() == 1);
            assertEquals("success", outcomes.get(0));
            assertTrue(UserSession.isLoggedIn());
            assertEquals("none", UserSession.currentUser().pid);
            assertFalse(UserSession.isVip());
            assertFalse(AppConfig.getInstance().isVipFlagAny());

            // Status 500 in the body, even with HTTP 200, makes the callback report fail.
            server.answer(200, "{\"status\":500,\"msg\":\"busy\"}");
            BillingManager.getInstance().verifySubscription("1", callback);
            Wait.until(() -> outcomes.size() == 2);
            assertEquals("fail", outcomes.get(1));

            // An entry with logout 1 ends the session, so the wait is on the session and not on
            // outcomes.
            server.answer(200, "{\"status\":200,\"data\":[{\"logout\":1}]}");
            BillingManager.getInstance().verifySubscription("1", callback);
            Wait.until(() -> !UserSession.isLoggedIn());
            assertFalse(UserSession.isLoggedIn());
            // outcomes is still 2, so the logout answer called neither onSuccess nor onFail.
            assertEquals(2, outcomes.size());
        }
    }
}
