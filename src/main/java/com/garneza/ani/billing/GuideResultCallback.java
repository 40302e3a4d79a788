/*
 * Runs after products load and decides whether to show the tool guide, using the config data and
 * k3 array passed by ConfigFetchCallback. No guide is shown unless the setting is enabled, the
 * parent's activity is alive, showGuide was requested, the user has no VIP flag and the k2 time
 * limit has passed. It then either defers to a trial-eligibility listener, which reads params,
 * data and parent back from this object, or opens a web page or the tool guide directly.
 */
package com.garneza.ani.billing;

import android.text.TextUtils;

import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ads.InterstitialAdManager;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import java.util.List;

class GuideResultCallback implements ResultCallback {
    final ConfigFetchCallback parent;
    final PriceInfo.Data data;
    final String[] params;

    GuideResultCallback(ConfigFetchCallback parent, PriceInfo.Data data, String[] k3) {
        this.parent = parent;
        this.data = data;
        this.params = k3;
    }

    @Override
    public void onSuccess(Object data) {
        if (RequestHelper.isSettingEnabled()
                && parent.activity != null
                && !parent.activity.isFinishing()) {
            if (parent.showGuide && !AppConfig.getInstance().isVipFlagAny()) {
                long[] k2 = this.data.getK2();
                // toolGuide is stored on the shared manager before the k2 check, so it is updated
                // even when no guide is shown; showToolGuide later receives it back.
                parent.manager.toolGuide = this.data.getP1();
                if (k2 == null || k2.length <= 0) {
                    return;
                }

                long k2_0 = k2[0];
                long k2_1 = k2[1];
                // k2[0] must be 1 to enable the guide, and k2[1] is the number of seconds that
                // must pass since ScreenUtil's start time. Example: now 1,000,000,000 ms gives
                // 1,000,000 s, a start time of 999,400 leaves 600, and 600 exceeds a k2[1] of 300.
                if (k2_0 == 1L) {
                    long onTime = ScreenUtil.getStartTime();
                    long now = System.currentTimeMillis();
                    long screenOnTime = now / 1000 - onTime;
                    if (screenOnTime > k2_1) {
                        // showingGuide stays true until showToolGuide or openWebPage clears it.
                        parent.manager.showingGuide = true;
                        // The stored value "0", saved by ConfigFetchCallback from k3[2], sends the
                        // decision through a trial-eligibility check, which runs on
                        // BillingManager2 when subscriptions are supported. Any other value
                        // decides here without a check.
                        if (TextUtils.equals("0", PrefsUtil.getString(App.getAppContext(), StringTable.KEY_K3_VALUE, ""))) {
                            if (BillingManager.getInstance().isSubscriptionSupported()) {
                                BillingManager2.getInstance().checkFreeTrial(new AltGuideListener(this));
                            } else {
                                BillingManager.getInstance().checkTrialEligibility(new PrimaryGuideListener(this));
                            }
                        } else {
                            this.data.getP2();
                            List<String> p5 = this.data.getP5();
                            if (!InterstitialAdManager.getInstance().isAdReady() && AppConfig.getInstance().autoPlay) {
                                // 2592000 seconds = 30 days
                                if (screenOnTime > 2592000L) {
                                    // Past that limit, a non-empty p5 opens its first entry as the
                                    // URL and its second as the title, in place of the guide.
                                    if (p5 != null && p5.size() > 0) {
                                        parent.manager.openWebPage(parent.activity, p5.get(0), p5.get(1));
                                    } else {
                                        if (params != null && params.length > 1 && TextUtils.equals("1", params[0]) && !TextUtils.isEmpty(params[1])) {
                                            parent.manager.showToolGuide(parent.activity, params[1], true, parent.manager.toolGuide, this.data);
                                        } else {
                                            parent.manager.showToolGuide(parent.activity, "", false, parent.manager.toolGuide, this.data);
                                        }
                                    }
                                } else {
                                    if (params != null && params.length > 1 && TextUtils.equals("1", params[0]) && !TextUtils.isEmpty(params[1])) {
                                        parent.manager.showToolGuide(parent.activity, params[1], true, parent.manager.toolGuide, this.data);
                                    } else {
                                        parent.manager.showToolGuide(parent.activity, "", false, parent.manager.toolGuide, this.data);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Object error) {
        System.currentTimeMillis();
    }
}
