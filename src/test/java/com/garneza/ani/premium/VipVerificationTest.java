package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.activity.SubscriptionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Premium page's verification: a pull to refresh asks the server once; its answer sets the VIP state, which
 * the page (and the manage page) does not take for a payment to verify again.
 */
@RunWith(RobolectricTestRunner.class)
public class VipVerificationTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void oneRefreshIsOneVerification() throws Exception {
        Ui.signIn("0");
        try (TestServer server = new TestServer().answer(200, BuyPremiumTest.NOT_SUBSCRIBED)) {
            SearchContainerActivity.startActivity(Screens.open(android.app.Activity.class, null), 1);
            SearchContainerActivity page = Ui.open(Ui.nextStarted(), SearchContainerActivity.class);
            runLooperFor(2000);
            server.requests.clear();

            ((SmartRefreshLayout) page.findViewById(R.id.dgdK)).autoRefresh();
            Wait.until(() -> !server.requests.isEmpty());
            runLooperFor(2000);

            assertEquals(server.requests.toString(), 1, server.requests.size());
            assertFalse(AppConfig.getInstance().isVipFlagAny());
        }
    }

    @Test
    public void aVipAnswerWhileTheManagePageIsOpenRefreshesItOnce() throws Exception {
        Ui.signIn("0");
        try (TestServer server = new TestServer().answer(200, BuyPremiumTest.NOT_SUBSCRIBED)) {
            SubscriptionActivity.startActivity(Screens.open(android.app.Activity.class, null), 0);
            Ui.open(Ui.nextStarted(), SubscriptionActivity.class);
            runLooperFor(1000);
            server.requests.clear();

            // the subscription check that home and the app's start run: its answer sets the VIP state once
            BillingManager.getInstance().verifySubscription("1", new BillingManager.VerifyCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail() {
                }
            });
            runLooperFor(3000);

            assertEquals(server.requests.toString(), 1, server.requests.size());
        }
    }

    /** Runs the main looper while the answers of the loopback server come in. */
    private static void runLooperFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            Thread.sleep(20);
        }
    }
}
