package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The cast promotion on home reads the open count that AppConfig keeps: none at first; a plan uses the free casts up
 * (the count goes to 3), so home hides the promotion while the plan lasts and shows it once the plan has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class CastPromotionTest {
    private ActivityController<HomeActivity> controller;

    @After
    public void closeScreens() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Screens.closeAll();
    }

    @Test
    public void promotionFollowsTheOpenCountThatAPlanUsesUp() throws Exception {
        PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
        // the start's price answer sets the normal type, under which the promotion counts 3 opens
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{}}")) {
            controller = Robolectric.buildActivity(HomeActivity.class).setup();
            assertTrue(Wait.until(() -> AppConfig.getInstance().isTypeNormal()));
        }
        View promotion = controller.get().findViewById(R.id.dFbd);
        // a new user has opened nothing yet: no promotion
        assertEquals(View.GONE, promotion.getVisibility());

        // Google Play reports a subscription while home is in the background
        controller.pause();
        AppConfig.getInstance().setVipFlag(true);
        controller.resume();
        assertEquals(View.GONE, promotion.getVisibility());

        // the subscription has ended: the free casts stay used up, and home offers the plans
        controller.pause();
        AppConfig.getInstance().setVipFlag(false);
        controller.resume();
        Screens.assertOnScreen(promotion);
    }
}
