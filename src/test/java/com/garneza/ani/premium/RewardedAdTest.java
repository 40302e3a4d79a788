/*
 * Checks that a rewarded video asked for at home's start, and asked for again by a show call,
 * reaches the registered listener only as load failures with the reason "No fill", so no reward is
 * ever recorded. The listener appends one string per callback to a shared list. The test waits on
 * that list's size rather than on a fixed time, then reads entries by position. The first failure
 * must therefore arrive before showRewarded is called, so that the second entry can only come from
 * the request the show call made.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.garneza.ani.Screens;
import com.garneza.ani.Wait;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rewarded video goes to the ad SDK's stand-in, which fills none, and no reward is given. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    @After
    public void closeScreens() {
        // Runs after each test, whether it passed or failed, so activities opened here do not stay
        // open for the next test.
        Screens.closeAll();
    }

    @Test
    public void rewardedAdAskedAtStartFailsToLoadAndRewardsNothing() {
        // Each callback appends one entry, so the entries keep the order in which the callbacks
        // ran; the index-based asserts below rely on that order.
        List<String> events = new ArrayList<>();
        // what a player page waiting for the reward registers
        AccountManager.getInstance().setRewardedListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                events.add("rewarded");
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                events.add("started");
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                events.add("completed");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                events.add("loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                events.add("displayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                events.add("hidden");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                events.add("clicked");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // The failure reason is kept in the entry, so the asserts can tell a "No fill"
                // answer from other failures; such an error is recorded as "failed: No fill".
                events.add("failed: " + error.getAdLoadFailureInfo());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                events.add("display failed");
            }
        }, null);

        // a user without a subscription: the home screen starts the ad SDK, which asks for a rewarded video
        HomeActivity home = Screens.open(HomeActivity.class, null);
        // If the wait ends with the list still empty, the assertFalse below fails with a message
        // naming that case instead of an index error.
        Wait.until(() -> !events.isEmpty());
        assertFalse("no answer of the ad SDK reached the page", events.isEmpty());
        assertEquals("failed: No fill", events.get(0));
        // The failed load leaves nothing ready for this activity, so the show call below has
        // nothing to show.
        assertFalse(AccountManager.getInstance().isRewardedReady(home));

        // showing it finds none ready and asks again; again none is filled
        assertFalse(AccountManager.getInstance().showRewarded(home));
        // Waiting for a second entry catches the answer to the new request made by the show call,
        // which is again no fill.
        Wait.until(() -> events.size() > 1);
        assertEquals("failed: No fill", events.get(1));
        // adShowing stays false because no ad was ever displayed.
        assertFalse(AccountManager.adShowing);
        assertFalse(events.contains("rewarded"));
        // Every entry being a failure rules out loaded, started, displayed and every other
        // callback, not just the reward.
        assertTrue(events.stream().allMatch(event -> event.startsWith("failed")));
    }
}
