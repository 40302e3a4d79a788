/*
 * Covers two partner promotions. The first is the offer dialog home shows on back press once the
 * start-up answer has given an eig entry. The second is UiHelper.handleBannerClick, which opens a
 * banner's link1 only when one is set. Both are checked through the intent left with the shadow
 * application.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.AdBannerConfig;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.dialogs.CoverPreviewDialog;
import com.garneza.ani.util.UiHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Partner promotions: the partner app offered when home is left, and the partner banner's install link. */
@RunWith(RobolectricTestRunner.class)
public class PartnerPromotionTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void leavingHomeOffersThePartnerAppOfTheServerAnswer() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"eig\":{\"gtype\":\"1\","
                + "\"cid\":\"9\",\"title\":\"Partner\",\"klink\":\"http://partner.example/get\",\"apk\":\"com.example.partner\"}}}")) {
            HomeActivity home = Pages.home(true);
            // The back press waits for eigInfo, which the start-up answer fills in off the main
            // thread.
            Wait.until(() -> AppConfig.getInstance().eigInfo != null);

            // Back press shows the offer instead of finishing home, as the last assert here
            // confirms.
            home.onBackPressed();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer instanceof CoverPreviewDialog);
            Screens.tap(offer.findViewById(R.id.dBrJ));
            Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // startsWith accepts the answer's klink with anything appended after it.
            assertTrue(link.getDataString().startsWith("http://partner.example/get"));
            assertFalse(offer.isShowing());
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void partnerBannerOpensItsInstallLinkAndNeedsOne() {
        HomeActivity home = Pages.home(false);
        AdBannerConfig banner = new AdBannerConfig();
        banner.app_name = "com.example.partner";
        UiHelper.handleBannerClick(home, banner);
        // With only an app name and no link1, no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        banner.link1 = "http://partner.example/banner";
        UiHelper.handleBannerClick(home, banner);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("http://partner.example/banner"));
        // Opening the banner link also sets App.isPendingAd.
        assertTrue(App.isPendingAd);
    }
}
