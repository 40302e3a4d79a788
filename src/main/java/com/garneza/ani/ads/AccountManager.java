/*
 * AccountManager is a process-wide singleton around one SDK rewarded ad. Pages reach it through
 * several alias methods, and each alias leads to load, isReady or show. Every SDK event first
 * passes through the internal adListener. That listener updates the static flags and then forwards
 * the event to the single page listener set by init, if one is set. The SDK ad object is created
 * on the first load that has a page to bind to, and it is reused after that.
 */
package com.garneza.ani.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * The rewarded video of the player pages, over the ad SDK's rewarded ad: it loads one ad, is ready while a loaded
 * ad waits to be shown, and hands each event of the ad (its load, its close, the reward) to the listener that the
 * page waiting for it has set.
 */
public class AccountManager {
    /**
     * Set true by onAdLoaded. Set false when a load fails or once the shown ad is hidden.
     */
    public static boolean loaded;
    /**
     * While true, isReady answers false even with a loaded ad, so show only starts a load. No
     * method of this class sets it.
     */
    public static boolean isBlocked;
    /**
     * True after addListener and false after removeListener, whichever page calls it.
     */
    public static boolean isActive;
    /**
     * Set just before showAd. Cleared when the ad is hidden or fails to display.
     */
    public static boolean adShowing;

    /** The code names no rewarded ad unit of its own, so the build has none to give. */
    private static final String AD_UNIT_ID = "";

    private static AccountManager instance;

    /**
     * Created once by load and kept for the life of the singleton.
     */
    private MaxRewardedAd rewardedAd;
    /**
     * The one page listener that adListener forwards events to. A later init with a non-null
     * listener replaces it, and a null listener keeps the previous one.
     */
    private MaxRewardedAdListener rewardedListener;
    /**
     * The page the SDK ad is created for. load and addListener set it, and removeListener clears
     * it only if it is the same page.
     */
    private Activity activity;

    /**
     * Bound to the SDK ad in load. Each callback first updates the static flags and then passes
     * the same arguments on to rewardedListener when it is set.
     */
    private final MaxRewardedAdListener adListener = new MaxRewardedAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            loaded = true;
            if (rewardedListener != null) {
                rewardedListener.onAdLoaded(ad);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            loaded = false;
            if (rewardedListener != null) {
                rewardedListener.onAdLoadFailed(adUnitId, error);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            if (rewardedListener != null) {
                rewardedListener.onAdDisplayed(ad);
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            adShowing = false;
            if (rewardedListener != null) {
                rewardedListener.onAdDisplayFailed(ad, error);
            }
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // A hidden ad has been used up, so it no longer counts as loaded, and a new load is
            // needed before the next show.
            adShowing = false;
            loaded = false;
            if (rewardedListener != null) {
                rewardedListener.onAdHidden(ad);
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            if (rewardedListener != null) {
                rewardedListener.onAdClicked(ad);
            }
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            if (rewardedListener != null) {
                rewardedListener.onUserRewarded(ad, reward);
            }
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            if (rewardedListener != null) {
                rewardedListener.onRewardedVideoStarted(ad);
            }
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            if (rewardedListener != null) {
                rewardedListener.onRewardedVideoCompleted(ad);
            }
        }
    };

    private AccountManager() {
    }

    /**
     * The null check is repeated inside the lock, so two threads that race here still create a
     * single instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public void init(MaxRewardedAdListener listener, Activity activity) {
        if (listener != null) {
            this.rewardedListener = listener;
        }
        this.activity = activity;
    }

    public void setRewardedListener(MaxRewardedAdListener listener, Activity activity) {
        init(listener, activity);
    }

    public void addListener(Activity activity) {
        this.activity = activity;
        isActive = true;
    }

    public void removeListener(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
        isActive = false;
    }

    public void preload(Activity activity) {
        load(activity);
    }

    /** Asks the ad SDK for a rewarded ad, made for the given page the first time. */
    public void load(Activity activity) {
        // A null page keeps the page remembered from earlier calls.
        if (activity != null) {
            this.activity = activity;
        }
        if (rewardedAd == null) {
            // With no page known, the SDK ad cannot be created yet, so the call does nothing.
            if (this.activity == null) {
                return;
            }
            rewardedAd = MaxRewardedAd.getInstance(AD_UNIT_ID, this.activity);
            rewardedAd.setListener(adListener);
        }
        // Runs on every call, even when the existing ad is already loaded.
        rewardedAd.loadAd();
    }

    public void loadRewarded(Activity activity) {
        load(activity);
    }

    public boolean isReady(Activity activity) {
        // Readiness comes from the SDK ad itself rather than from loaded, and isBlocked overrides
        // it.
        return rewardedAd != null && rewardedAd.isReady() && !isBlocked;
    }

    public boolean isAdReady(Activity activity) {
        return isReady(activity);
    }

    public boolean isRewardedReady(Activity activity) {
        return isReady(activity);
    }

    public boolean isLoggedIn(Activity activity) {
        return isReady(activity);
    }

    public boolean canSignIn(Activity activity) {
        return isReady(activity);
    }

    /**
     * Shows the rewarded video when one is ready, else asks for one.
     *
     * @return whether it was shown
     */
    public boolean show(Activity activity) {
        // When nothing is ready, a load is started and false is returned. A caller that tries
        // again after onAdLoaded can then show the ad.
        if (!isReady(activity)) {
            load(activity);
            return false;
        }
        // Set before showAd, so adShowing is already true when the display callbacks arrive.
        adShowing = true;
        rewardedAd.showAd();
        return true;
    }

    public boolean showAd(Activity activity) {
        return show(activity);
    }

    public boolean showRewarded(Activity activity) {
        return show(activity);
    }

    public boolean signIn(Activity activity) {
        return show(activity);
    }
}
