/*
 * Manages one AppLovin MAX interstitial in a singleton, preloaded for an activity and shown only
 * when a chain of app-state, preference and readiness checks all pass. preloadAd creates the ad
 * and its listener once, then loadInterstitial either runs an Amazon video bid first, when
 * needsLoad is set, or calls loadAd directly. Load or display failures schedule a retry 6 seconds
 * later, limited by retryCount. When a shown ad is hidden it is destroyed and needsLoad is set
 * again, so the next preloadAd builds a new ad and bids again.
 */
package com.garneza.ani.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.event.AdEvent;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Date;

public class InterstitialAdManager {
    /**
     * Static flags: tryShowInterstitial requires canShowAd and sets it back to true whenever it
     * declines; adShownRecently is set on hide and cleared on that same declining path.
     */
    public static boolean canShowAd = true;
    public static boolean adShownRecently = false;
    private static InterstitialAdManager instance;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts delayed retries; reset to 0 only in tryShowInterstitial before a fresh load, after
     * which six retries pass the check (values 0 through 5).
     */
    private int retryCount = 0;
    private boolean readyToShow = true;
    /**
     * True until the first load of a fresh ad, so that load goes through the Amazon bid and later
     * ones call loadAd directly.
     */
    private boolean needsLoad = true;

    private Activity activity;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: with the default 4 hours the threshold is 4*1000*60*60 = 14,400,000 ms; a start 3
     * hours ago gives 10,800,000 and false, 5 hours ago gives true. An unset start reads as 0 and
     * returns true at once.
     */
    public static boolean isTimeToShow(Context context) {
        float shortDura = (float) SharedPrefs.get(context, StringTable.KEY_INTERSTITIAL_INTERVAL_HOURS, 4F);
        long start = (long) SharedPrefs.get(context, StringTable.KEY_INTERSTITIAL_START_TIME, 0L);

        if (start == 0) {
            return true;
        }
        // Computed as float, so a fractional setting such as 0.5 hours gives 1,800,000 ms.
        float durationInMillis = (shortDura) * 1000 * 60 * 60;
        long newStartTime = new Date().getTime();
        long difference = newStartTime - start;

        return difference >= durationInMillis;
    }

    /**
     * 加载插页广告，首次加载时先请求Amazon竞价
     */
    private void loadInterstitial(final MaxInterstitialAd interstitialAd) {
        if (needsLoad) {
            // Cleared before the asynchronous bid, so a second call while the bid is pending goes
            // straight to loadAd.
            needsLoad = false;
            DTBAdRequest adLoader = new DTBAdRequest();
            // A 320 by 480 video size for the interstitial slot id read from resources.
            DTBAdSize dtbAdSize = new DTBAdSize.DTBVideo(320, 480, ResourceUtil.getString(R.string.amazon_InterstitialAdSlotId));
            adLoader.setSizes(dtbAdSize);
            DTBAdCallback callback = new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    if (interstitialAd != null) {
                        interstitialAd.setLocalExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                        }, new byte[]{
                        }), adError);
                        interstitialAd.loadAd();
                    }
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                    if (interstitialAd != null) {
                        interstitialAd.setLocalExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                        }, new byte[]{
                        }), dtbAdResponse);
                        interstitialAd.loadAd();
                    }
                }
            };
            adLoader.loadAd(callback);
        } else if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /**
     * 记录广告已展示
     */
    public void markAdShown() {
        adShownRecently = true;
    }

    /**
     * 释放插页广告实例
     */
    public void releaseAd() {
        // needsLoad is reset only when an ad existed, so the next preloadAd creates a new ad whose
        // first load bids again.
        activity = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
            needsLoad = true;
        }
    }

    /**
     * 预加载插页广告，监听广告事件，加载或展示失败时延迟重试
     */
    public void preloadAd(Activity activity) {
        if (activity == null)
            return;

        this.activity = activity;
        // The listener is attached once per ad instance; later preloadAd calls with an existing ad
        // only trigger another load.
        if (interstitialAd == null) {

            interstitialAd = new MaxInterstitialAd(ConfigKeys.interstitialAdUnitId, activity);

            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // After the user closes the ad it is destroyed; a new one comes only from the
                    // next preloadAd call.
                    markAdShown();
                    releaseAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Posts interstitialReadyEvent on the app EventBus so subscribers learn an ad
                    // can be shown.
                    if (interstitialAd.isReady()) {
                        EventBus.getDefault().post(ConfigKeys.interstitialReadyEvent);
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // Retries after 6000 ms through ThreadUtil; the null check skips the retry if
                    // releaseAd ran in between.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd != null) {
                                if (retryCount <= 5) {
                                    retryCount++;
                                    loadInterstitial(interstitialAd);
                                }
                            }
                        }
                    }, 6000);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Display failures use the same delayed, counted retry as load failures.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd != null) {
                                if (retryCount <= 5) {
                                    retryCount++;
                                    loadInterstitial(interstitialAd);
                                }
                            }
                        }
                    }, 6000);
                }
            });
        }

        loadInterstitial(interstitialAd);
    }

    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * 展示插页广告
     */
    public boolean tryShowInterstitial(Context context, AdEvent advert1) {
        // Checks run in order and each declines with false: VIP, autoPlay off, forceUpdate, app
        // launching, first readiness pass, null context, restricted context.
        if (AppConfig.getInstance().isVipFlagAny()) {
            return false;
        }
        if (AppConfig.getInstance().autoPlay == false) {
            return false;
        }
        if (AppConfig.getInstance().forceUpdate) {
            return false;
        }

        if (App.isLaunching) {
            return false;
        }
        // The first call that gets this far only sets App.isReady and declines, so the earliest
        // possible show is on the following call.
        if (!App.isReady) {
            App.isReady = true;
            return false;
        }
        if (context == null) {
            return false;
        }

        if (ResourceUtil.isRestricted(context)) {
            return false;
        }
        boolean vip = AppConfig.getInstance().isVipFlagAny();
        // Forced true here, so within this method the show decision rests on the other conditions.
        readyToShow = true;


        // Either preference key enabling interstitials is enough; both default to false.
        boolean ads = PrefsUtil.getBoolean(context, StringTable.KEY_SHOW_INTERSTITIAL, false) ||
                (boolean) SharedPrefs.get(context, StringTable.KEY_INTERSTITIAL_ENABLED, false);
        // With no AdEvent, a not-ready ad gets a fresh load with retries reset, unless the account
        // is blocked.
        if (advert1 == null) {
            if (AccountManager.isBlocked) {
                return false;
            }
            if (interstitialAd != null && !isAdReady()) {
                retryCount = 0;
                loadInterstitial(interstitialAd);
            }
        }
        if (AccountManager.isBlocked) {
            return false;
        }
        // Shows only when enabled, ready, allowed by canShowAd and not VIP, then sets
        // ConfigHolder's nextShowTime 30,000 ms ahead.
        if (ads && readyToShow && isAdReady() && canShowAd && !vip) {
            if (interstitialAd != null) {
                interstitialAd.showAd();
                ConfigHolder.getInstance().nextShowTime = System.currentTimeMillis() + 30 * 1000;
            }
            return true;
        } else {

            // The declining path resets both static flags and, if the ad is not ready, starts a
            // fresh load with retries reset.
            canShowAd = true;
            adShownRecently = false;
            if (interstitialAd != null && !isAdReady()) {
                retryCount = 0;
                loadInterstitial(interstitialAd);
            }
        }

        return false;
    }

}
