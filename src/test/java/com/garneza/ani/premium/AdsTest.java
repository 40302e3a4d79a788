/*
 * Walks a user without a subscription through three screens. On home, tryShowInterstitial returns
 * false. On history, the slot with id dcEA is visible and holds a MaxAdView with no children,
 * meaning no ad was loaded. On the player, the dHgW tap opens an AdMenuDialog whose visible dbyZ
 * entry, when tapped, starts SearchContainerActivity and dismisses the menu.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.ads.InterstitialAdManager;
import com.garneza.ani.ui.activity.HistoryActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.dialogs.AdMenuDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Ads for a user without a subscription, over the ad SDK stand-ins that never fill an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void freeUserGetsAdSlotsButNoAdAndMayRemoveAds() {
        HomeActivity home = Screens.open(HomeActivity.class, null);
        // Runs the tasks posted while the screen was built, so the ad setup has happened before
        // the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(InterstitialAdManager.getInstance().tryShowInterstitial(home, null));

        HistoryActivity history = Screens.open(HistoryActivity.class, null);
        ShadowLooper.idleMainLooper();
        ViewGroup slot = history.findViewById(R.id.dcEA);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTrue(slot.getChildAt(0) instanceof MaxAdView);
        assertEquals(0, ((ViewGroup) slot.getChildAt(0)).getChildCount());

        VideoPlayerActivity player = Screens.open(VideoPlayerActivity.class, null);
        // The empty loop calls Ui.nextStarted until it returns null, so the result read after the
        // remove-ads tap belongs to that tap.
        while (Ui.nextStarted() != null) {
        }
        Screens.tap(player.findViewById(R.id.dHgW));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof AdMenuDialog);
        View removeAds = menu.findViewById(R.id.dbyZ);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        Screens.tap(removeAds);
        assertEquals(SearchContainerActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        assertFalse(menu.isShowing());
    }
}
