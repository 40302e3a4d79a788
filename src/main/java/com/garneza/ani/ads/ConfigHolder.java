package com.garneza.ani.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.garneza.ani.data.event.PageParams;
import com.garneza.ani.network.ConfigKeys;

/**
 * The app-open and pre-play interstitial: loaded once the ad SDK is ready, shown when the app comes
 * back, before a playlist plays and between episodes. Each show method answers whether an ad was shown.
 */
public class ConfigHolder {
    public static boolean loginPending;
    public static boolean enabled;

    private static ConfigHolder instance;

    public long nextShowTime;

    private MaxInterstitialAd interstitialAd;
    private boolean showing;

    private final MaxAdListener adListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            showing = true;
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            showing = false;
            load();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            showing = false;
            load();
        }
    };

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        if (interstitialAd != null || activity == null) {
            return;
        }
        interstitialAd = new MaxInterstitialAd(ConfigKeys.interstitialAdUnitId, activity);
        interstitialAd.setListener(adListener);
        interstitialAd.loadAd();
    }

    public void loadAd(Context context, Activity activity) {
        if (interstitialAd == null && activity != null) {
            init(activity);
            return;
        }
        load();
    }

    private void load() {
        if (interstitialAd != null && !interstitialAd.isReady()) {
            interstitialAd.loadAd();
        }
    }

    private boolean isAdReady() {
        return enabled && !showing && interstitialAd != null && interstitialAd.isReady()
                && System.currentTimeMillis() >= nextShowTime;
    }

    /**
     * Shows the ad if one is ready.
     *
     * @return whether an ad was shown
     */
    public boolean show(Context context, Activity activity) {
        if (!isAdReady()) {
            load();
            return false;
        }
        interstitialAd.showAd();
        nextShowTime = System.currentTimeMillis() + 30 * 1000;
        return true;
    }

    /** Shows the app-open ad when the app comes back to the front; answers whether it was shown. */
    public boolean canShow(Context context, Activity activity) {
        return show(context, activity);
    }

    /** Shows the ad when the player is left; answers whether it was shown. */
    public boolean shouldReport(Context context, Activity activity) {
        return show(context, activity);
    }

    /** Shows the pre-play ad of a playlist; answers whether it was shown. */
    public boolean handlePlayEvent(Context context, PageParams event) {
        return show(context, context instanceof Activity ? (Activity) context : null);
    }

    public void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        showing = false;
    }
}
