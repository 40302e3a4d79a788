// Stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt): a rewarded ad that is never ready. No ad is
// ever loaded: each loadAd reports onAdLoadFailed to the listener, on the main looper; showAd shows nothing, so no
// reward is ever given.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            MaxRewardedAdListener current = listener;
            if (current != null) {
                current.onAdLoadFailed(adUnitId, new MaxErrorImpl("No fill"));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
