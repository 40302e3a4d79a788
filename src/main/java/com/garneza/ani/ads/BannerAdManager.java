/*
 * Keeps one long-lived AppLovin MAX view per ad slot (three banners and two MRECs) in a
 * process-wide singleton and moves that same view between whatever containers callers pass in.
 * Each show method first returns when AppConfig reports any VIP flag, emptying the container;
 * otherwise it builds the slot's view on first use and starts an Amazon bid request. The bid's
 * response or error is attached to the view as a local extra parameter before the view's own MAX
 * load starts. Pause methods set an extra parameter and stop auto-refresh, resume methods restart
 * refresh only while the view has a parent, and destroy methods detach, destroy and null a slot so
 * the next show rebuilds it. showMrecWithCallback instead builds a fresh MREC on every call and
 * places it only while the container's tag is still null.
 */
package com.garneza.ani.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.garneza.ani.R;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.WeakReference;

/**
 * Singleton whose slot fields are shared by every caller, so showing a slot in one container pulls
 * the same view out of whichever container held it before.
 */
public class BannerAdManager {
    private static BannerAdManager instance;
    /**
     * Slot views: each stays null until its show method first runs and returns to null in its
     * destroy method; while non-null, the same loaded view is reused across containers.
     */
    private MaxAdView bannerAdView;
    private MaxAdView secondBannerAdView;
    private MaxAdView thirdBannerAdView;
    private MaxAdView firstMrecAdView;
    private MaxAdView secondMrecAdView;
    private String logTag = BannerAdManager.class.getSimpleName();

    private BannerAdManager() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载Banner广告
     */
    private void loadBannerAd(final MaxAdView adView, final Activity activity) {
        // The MAX load is started only from the bid callback, so the view does not request an ad
        // until the Amazon request has answered, either way.
        String slotId = ResourceUtil.getString(R.string.amazon_BannerAdSlotId);
        // Taking width and height from MaxAdFormat.BANNER keeps the Amazon size equal to the
        // banner size the MAX view renders.
        AppLovinSdkUtils.Size adSize = MaxAdFormat.BANNER.getSize();
        final DTBAdSize dtbAdSize = new DTBAdSize(adSize.getWidth(), adSize.getHeight(), slotId);
        DTBAdRequest adLoader = new DTBAdRequest();
        adLoader.setSizes(dtbAdSize);
        // Both branches hand the bid outcome, error or response, to the view under the same
        // decoded key and then call loadAd, so the MAX load runs whether or not the bid succeeds.
        DTBAdCallback callback = new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                // A null view skips both the parameter and the load.
                if (adView != null) {
                    adView.setLocalExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }), adError);
                    adView.loadAd();
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (adView != null) {
                    adView.setLocalExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }), dtbAdResponse);
                    adView.loadAd();
                }
            }
        };
        // Asynchronous: returns at once, and the callback later drives adView.loadAd.
        adLoader.loadAd(callback);
    }

    /**
     * Same bid-then-load flow as loadBannerAd but for the MREC slot at a fixed 300 by 250 size,
     * matching the 300 by 250 dp MREC views built in the show methods.
     */
    private void loadMrecAd(final MaxAdView adView) {
        String slotId = ResourceUtil.getString(R.string.amazon_MRECAdSlotId);
        DTBAdRequest adLoader = new DTBAdRequest();
        DTBAdSize dtbAdSize = new DTBAdSize(300, 250, slotId);
        adLoader.setSizes(dtbAdSize);
        DTBAdCallback callback = new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (adView != null) {
                    adView.setLocalExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }), adError);
                    adView.loadAd();
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (adView != null) {
                    adView.setLocalExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }), dtbAdResponse);
                    adView.loadAd();
                }
            }
        };
        adLoader.loadAd(callback);
    }

    /**
     * 加载MREC广告 支持暂停
     */
    private void loadMrecAdWithRefresh(final MaxAdView adView) {
        // Unlike loadMrecAd, each callback also sets an extra parameter and stops auto-refresh
        // right after loadAd, so the view keeps the ad from this request instead of cycling to new
        // ones.
        String slotId = ResourceUtil.getString(R.string.amazon_MRECAdSlotId);
        DTBAdRequest adLoader = new DTBAdRequest();
        DTBAdSize dtbAdSize = new DTBAdSize(300, 250, slotId);
        adLoader.setSizes(dtbAdSize);
        DTBAdCallback callback = new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (adView != null) {
                    adView.setLocalExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }), adError);
                    adView.loadAd();
                    // The extra parameter is set before stopAutoRefresh, the same pairing the
                    // pause methods use.
                    adView.setExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }), RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }));
                    adView.stopAutoRefresh();
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (adView != null) {
                    adView.setLocalExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }), dtbAdResponse);
                    adView.loadAd();
                    adView.setExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }), RemoteStringProvider.xorDecode(new byte[]{
                    }, new byte[]{
                    }));
                    adView.stopAutoRefresh();
                }
            }

        };
        adLoader.loadAd(callback);
    }


    /**
     * 释放全局banner广告
     */
    public void destroyBannerAd() {
        // Detaching from the parent before destroy removes the view from the layout; nulling the
        // field makes the next showBannerAd build and bid for a new view.
        if (bannerAdView != null) {
            // The cast holds because the show methods only ever add this view to a ViewGroup
            // container.
            if (bannerAdView.getParent() != null) {
                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
            }
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    /**
     * 释放全局secondBanner广告
     */
    public void destroySecondBannerAd() {
        // Same detach, destroy and null sequence, for the second banner slot.
        if (secondBannerAdView != null) {
            if (secondBannerAdView.getParent() != null) {
                ((ViewGroup) secondBannerAdView.getParent()).removeView(secondBannerAdView);
            }
            secondBannerAdView.destroy();
            secondBannerAdView = null;
        }
    }

    /**
     * 释放全局firstMrec广告
     */
    public void destroyFirstMrecAd() {
        // Same sequence for the first MREC slot; destroyFirstBanner also ends up here.
        if (firstMrecAdView != null) {
            if (firstMrecAdView.getParent() != null) {
                ((ViewGroup) firstMrecAdView.getParent()).removeView(firstMrecAdView);
            }
            firstMrecAdView.destroy();
            firstMrecAdView = null;
        }
    }

    /**
     * 释放全局secondMrec广告
     */
    public void destroySecondMrecAd() {
        // Same sequence for the second MREC slot.
        if (secondMrecAdView != null) {
            if (secondMrecAdView.getParent() != null) {
                ((ViewGroup) secondMrecAdView.getParent()).removeView(secondMrecAdView);
            }
            secondMrecAdView.destroy();
            secondMrecAdView = null;
        }
    }

    /**
     * 释放全局thirdBanner广告
     */
    public void destroyThirdBannerAd() {
        // Same sequence for the third banner slot.
        if (thirdBannerAdView != null) {
            if (thirdBannerAdView.getParent() != null) {
                ((ViewGroup) thirdBannerAdView.getParent()).removeView(thirdBannerAdView);
            }
            thirdBannerAdView.destroy();
            thirdBannerAdView = null;
        }
    }

    /**
     * 展示首个Banner广告
     */
    public void showBannerAd(ViewGroup bannerAdContainer, Activity activity) {
        // Any VIP flag suppresses the ad: the container is emptied if given, and an existing
        // bannerAdView is neither loaded nor touched.
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.removeAllViews();
            }
            return;
        }
        // A null container returns before creation, so no view or bid request is made without a
        // place to show it.
        if (bannerAdContainer == null)
            return;
        // The weak reference is read back straight away, so the MAX view is built with the
        // activity itself.
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        // First call builds the view (full width, banner_height tall, R.color.age background) and
        // starts the bid-then-load sequence; later calls reuse the view already loaded.
        if (bannerAdView == null) {
            bannerAdView = new MaxAdView(ConfigKeys.bannerAdUnitId, weakActivity.get());
            final int height = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.banner_height);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            bannerAdView.setLayoutParams(layoutParams);
            bannerAdView.setBackgroundColor(ResourceUtil.getColor(R.color.age));
            loadBannerAd(bannerAdView, activity);
        }
        // The view must leave its old parent first, because adding a view that already has a
        // parent throws IllegalStateException.
        if (bannerAdView.getParent() != null) {
            ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
        }
        // Clearing the container leaves this ad as its only child.
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(bannerAdView);
        bannerAdContainer.setVisibility(View.VISIBLE);
        // Restarts refresh now that the view has a parent; resumeBannerRefresh does nothing for a
        // detached view.
        resumeBannerRefresh();
    }


    /**
     * 展示第二个Banner广告
     */
    public void showSecondBannerAd(ViewGroup bannerAdContainer, Activity activity, MaxAdViewAdListener listener) {
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.removeAllViews();
            }
            return;
        }
        if (bannerAdContainer == null)
            return;
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        // On creation the listener is set and the bid-then-load starts, but this branch does not
        // add the view to the container; only a call that finds the view already built attaches
        // it.
        if (secondBannerAdView == null) {
            final WeakReference<MaxAdViewAdListener> weakListener = new WeakReference<>(listener);
            secondBannerAdView = new MaxAdView(ConfigKeys.secondaryBannerAdUnitId, weakActivity.get());
            secondBannerAdView.setListener(weakListener.get());
            final int height = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.banner_height);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            secondBannerAdView.setLayoutParams(layoutParams);
            loadBannerAd(secondBannerAdView, activity);
        } else {
            // The listener is replaced on each later call, so only the most recent caller receives
            // this view's events.
            secondBannerAdView.setListener(listener);
            if (secondBannerAdView.getParent() != null) {
                ((ViewGroup) secondBannerAdView.getParent()).removeView(secondBannerAdView);
            }
            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(secondBannerAdView);
            bannerAdContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示第一个mrec广告
     */
    public void showFirstMrecAd(ViewGroup bannerAdContainer, Activity activity, MaxAdViewAdListener listener) {
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.removeAllViews();
            }
            return;
        }
        if (bannerAdContainer == null) return;
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        // On first call builds a 300 by 250 dp MREC, converted to pixels for the given activity;
        // the listener is set only here, so listeners passed on later calls are not installed.
        if (firstMrecAdView == null) {
            final WeakReference<MaxAdViewAdListener> weakListener = new WeakReference<>(listener);
            firstMrecAdView = new MaxAdView(ConfigKeys.mrecAdUnitId, MaxAdFormat.MREC, weakActivity.get());
            firstMrecAdView.setListener(weakListener.get());
            int width = AppLovinSdkUtils.dpToPx(activity, 300);
            int height = AppLovinSdkUtils.dpToPx(activity, 250);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            firstMrecAdView.setLayoutParams(layoutParams);
            firstMrecAdView.setBackgroundColor(ResourceUtil.getColor(R.color.age));
            loadMrecAd(firstMrecAdView);
        }
        // Reparenting follows the same detach, clear and add order as showBannerAd.
        if (firstMrecAdView.getParent() != null) {
            ((ViewGroup) firstMrecAdView.getParent()).removeView(firstMrecAdView);
        }
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(firstMrecAdView);
        bannerAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 展示第二个Mrec广告
     */
    public void showSecondMrecAd(ViewGroup bannerAdContainer, final Activity activity, MaxAdViewAdListener listener) {
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.removeAllViews();
            }
            return;
        }
        if (bannerAdContainer == null) return;
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        // Uses the same MREC ad unit as the first MREC, but its layout is MATCH_PARENT wide and
        // 250 dp tall.
        if (secondMrecAdView == null) {
            secondMrecAdView = new MaxAdView(ConfigKeys.mrecAdUnitId, MaxAdFormat.MREC, weakActivity.get());
            int width = AppLovinSdkUtils.dpToPx(activity, 300);
            int height = AppLovinSdkUtils.dpToPx(activity, 250);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            secondMrecAdView.setLayoutParams(layoutParams);
            secondMrecAdView.setBackgroundColor(ResourceUtil.getColor(R.color.age));
            loadMrecAd(secondMrecAdView);
        } else {
            // Only an already built view makes the container visible here; on first creation the
            // container's visibility is left as it was.
            bannerAdContainer.setVisibility(View.VISIBLE);
        }
        if (secondMrecAdView.getParent() != null) {
            ((ViewGroup) secondMrecAdView.getParent()).removeView(secondMrecAdView);
        }
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(secondMrecAdView);
        // The listener is set on every call after attaching, and auto-refresh is restarted, so
        // each show resumes refreshing even after pauseSecondMrecRefresh.
        secondMrecAdView.setListener(listener);
        secondMrecAdView.startAutoRefresh();
    }

    /**
     * 展示第三个Banner广告
     */
    public void showThirdBannerAd(ViewGroup bannerAdContainer, final Activity activity, MaxAdViewAdListener listener) {
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.removeAllViews();
            }
            return;
        }
        if (bannerAdContainer == null) return;
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        // The inner check repeats the outer one, so only its creation branch runs before the
        // bid-then-load starts; this slot uses the secondary banner ad unit, the same as the
        // second banner.
        if (thirdBannerAdView == null) {
            final WeakReference<MaxAdViewAdListener> weakListener = new WeakReference<>(listener);
            if (thirdBannerAdView == null) {
                thirdBannerAdView = new MaxAdView(ConfigKeys.secondaryBannerAdUnitId, weakActivity.get());
                thirdBannerAdView.setListener(weakListener.get());
                final int height = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.banner_height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                thirdBannerAdView.setLayoutParams(layoutParams);
            } else {
                thirdBannerAdView.setListener(listener);
            }
            loadBannerAd(thirdBannerAdView, activity);
        }
        if (thirdBannerAdView.getParent() != null) {
            ((ViewGroup) thirdBannerAdView.getParent()).removeView(thirdBannerAdView);
        }
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(thirdBannerAdView);
        bannerAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 恢复第二个Banner广告刷新
     */
    public void resumeSecondBannerRefresh() {
        // Refresh restarts only while the view is both built and attached to a container.
        if (secondBannerAdView != null && secondBannerAdView.getParent() != null) {
            secondBannerAdView.startAutoRefresh();
        }
    }

    /**
     * 恢复第一个MREC广告刷新
     */
    public void resumeFirstMrecRefresh() {
        // Same built-and-attached condition, for the first MREC.
        if (firstMrecAdView != null && firstMrecAdView.getParent() != null) {
            firstMrecAdView.startAutoRefresh();
        }
    }

    /**
     * 恢复第三个Banner广告刷新
     */
    public void resumeThirdBannerRefresh() {
        // Same built-and-attached condition, for the third banner.
        if (thirdBannerAdView != null && thirdBannerAdView.getParent() != null) {
            thirdBannerAdView.startAutoRefresh();
        }
    }

    /**
     * 恢复第一个Banner广告刷新
     */
    public void resumeBannerRefresh() {
        // Called from showBannerAd after attaching, and usable by callers to resume a paused
        // banner.
        if (bannerAdView != null && bannerAdView.getParent() != null) {
            bannerAdView.startAutoRefresh();
        }
    }

    /**
     * 暂停第二个Banner广告刷新
     */
    public void pauseSecondBannerRefresh() {
        // Unlike pauseBannerRefresh, no parent is required, so a detached second banner is paused
        // too; key and value come from RemoteStringProvider.xorDecode.
        if (secondBannerAdView != null) {
            secondBannerAdView.setExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }), RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }));
            secondBannerAdView.stopAutoRefresh();
        }
    }

    /**
     * 暂停第一个MREC广告刷新
     */
    public void pauseFirstMrecRefresh() {
        // Also paused without a parent check; closeFirstBanner routes here.
        if (firstMrecAdView != null) {
            firstMrecAdView.setExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }), RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }));
            firstMrecAdView.stopAutoRefresh();
        }
    }

    /**
     * 暂停第三个Banner广告刷新
     */
    public void pauseThirdBannerRefresh() {
        // Also paused without a parent check; closeThirdBanner routes here.
        if (thirdBannerAdView != null) {
            thirdBannerAdView.setExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }), RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }));
            thirdBannerAdView.stopAutoRefresh();
        }
    }

    /**
     * 暂停第二个SecondMrec广告刷新
     */
    public void pauseSecondMrecRefresh() {
        // Paused without a parent check, but the next showSecondMrecAd restarts its refresh.
        if (secondMrecAdView != null) {
            secondMrecAdView.setExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }), RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }));
            secondMrecAdView.stopAutoRefresh();
        }
    }

    /**
     * 暂停第一个Banner广告刷新
     */
    public void pauseBannerRefresh() {
        // Requires a parent, matching resumeBannerRefresh, so a detached banner is left as it is.
        if (bannerAdView != null && bannerAdView.getParent() != null) {
            bannerAdView.setExtraParameter(RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }), RemoteStringProvider.xorDecode(new byte[]{
            }, new byte[]{
            }));
            bannerAdView.stopAutoRefresh();
        }
    }

    /**
     * 展示单次加载的MREC广告，容器的tag为空时才放入并回调
     */
    public void showMrecWithCallback(final ViewGroup container, BannerAdCallback callback, Activity activity) {
        // The VIP path also clears the tag, so a later non-VIP call can place an ad in this
        // container again.
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (container != null) {
                container.removeAllViews();
                container.setTag(null);
            }
            return;
        }
        if (container == null)
            return;

        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);

        // A new view on every call, stored in no field, so none of the destroy methods reach it;
        // once placed it is held as the container's tag.
        final MaxAdView mrecView = new MaxAdView(ConfigKeys.mrecAdUnitId, MaxAdFormat.MREC, weakActivity.get());

        mrecView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                try {
                    // The tag works as a once-only latch: a null tag means nothing has been placed
                    // yet, and after placing, the view is stored as the tag, so later loads aimed
                    // at the same container are dropped.
                    if (container.getTag() == null) {
                        if (mrecView.getParent() != null) {
                            ((ViewGroup) mrecView.getParent()).removeView(mrecView);
                        }
                        container.removeAllViews();
                        container.setTag(null);
                        container.addView(mrecView);
                        container.setVisibility(View.VISIBLE);
                        // The callback fires before the tag is set, while the view is already
                        // attached and the container visible.
                        if (callback != null) {
                            callback.onLoaded();
                        }
                        container.setTag(mrecView);
                    }
                    // Refresh is stopped after every load, placed or not, so each view keeps a
                    // single ad.
                    mrecView.stopAutoRefresh();
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // A failed load leaves the container and its tag untouched.
                maxError.getWaterfall();
                maxError.getAdLoadFailureInfo();
            }


            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }
        });
        int width = AppLovinSdkUtils.dpToPx(weakActivity.get(), 300);
        int height = AppLovinSdkUtils.dpToPx(weakActivity.get(), 250);
        // MATCH_PARENT width with a 250 dp height in pixels; the computed width is not applied.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        mrecView.setLayoutParams(layoutParams);
        mrecView.setBackgroundColor(ResourceUtil.getColor(R.color.age));
        // Uses the loader that also stops refresh right after the first load request.
        loadMrecAdWithRefresh(mrecView);

    }

    /** Stops the refresh of the player's first ad (the first MREC). */
    public void closeFirstBanner() {
        pauseFirstMrecRefresh();
    }

    /** Stops the refresh of the player's third banner. */
    public void closeThirdBanner() {
        pauseThirdBannerRefresh();
    }

    /**
     * Tears down the first MREC slot, not bannerAdView.
     */
    public void destroyFirstBanner() {
        destroyFirstMrecAd();
    }

    /**
     * Tears down the second banner slot.
     */
    public void destroySecondBanner() {
        destroySecondBannerAd();
    }

    public void destroyThirdBanner() {
        destroyThirdBannerAd();
    }

    /**
     * Implemented by callers of showMrecWithCallback; onLoaded fires when an MREC is placed in a
     * container whose tag was null.
     */
    public interface BannerAdCallback {
        public void onLoaded();
    }
}
