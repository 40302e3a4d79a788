/*
 * Takes the free-trial answer from BillingManager2.checkFreeTrial. If no interstitial ad is ready
 * and auto-play is on, it opens the tool guide through the owner's manager.
 */
package com.garneza.ani.billing;

import android.text.TextUtils;

import com.garneza.ani.ads.InterstitialAdManager;
import com.garneza.ani.core.manager.config.AppConfig;

class AltGuideListener implements BillingManager2.OfferCheckCallback {
    final GuideResultCallback owner;

    AltGuideListener(GuideResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean eligible) {
        if (!InterstitialAdManager.getInstance().isAdReady() && AppConfig.getInstance().autoPlay) {
            // Example: params {"1", "img"} with eligible true shows "img" as the primary guide,
            // while an ineligible user or shorter params get the empty, non-primary call.
            if (owner.params != null && owner.params.length > 1 && TextUtils.equals("1", owner.params[0]) && !TextUtils.isEmpty(owner.params[1]) && eligible) {
                owner.parent.manager.showToolGuide(owner.parent.activity, owner.params[1], true, owner.parent.manager.toolGuide, owner.data);
            } else {
                owner.parent.manager.showToolGuide(owner.parent.activity, "", false, owner.parent.manager.toolGuide, owner.data);
            }
        }
    }
}
