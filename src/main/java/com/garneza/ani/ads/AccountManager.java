package com.garneza.ani.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

/**
 * The rewarded video of the player pages. The ad SDK's stand-in has no rewarded ad unit, so no
 * rewarded ad ever loads here: every "ready" answer is false and nothing is shown.
 */
public class AccountManager {
    public static boolean loaded;
    public static boolean isBlocked;
    public static boolean isActive;
    public static boolean adShowing;

    private static AccountManager instance;

    private MaxRewardedAdListener rewardedListener;
    private Activity activity;
    private boolean ready;

    private AccountManager() {
    }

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

    public void load(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
        loaded = ready;
    }

    public void loadRewarded(Activity activity) {
        load(activity);
    }

    public boolean isReady(Activity activity) {
        return ready && !isBlocked;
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
        if (!isReady(activity)) {
            load(activity);
            return false;
        }
        adShowing = true;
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
