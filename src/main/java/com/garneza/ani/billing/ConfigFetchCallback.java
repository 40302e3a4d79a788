/*
 * Handles the reply to SubscriptionManager.fetchToolGuide's config request, whose config JSON
 * arrives in onError and is parsed into PriceInfo. The parsed fields are saved to preferences and
 * AppConfig. It then asks the manager to load products with a GuideResultCallback holding the
 * parsed data and k3, and that callback later reads this object's activity, manager and showGuide.
 */
package com.garneza.ani.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

class ConfigFetchCallback implements BaseDownloadListener {
    final boolean showGuide;
    final SubscriptionManager manager;
    final Activity activity;

    ConfigFetchCallback(SubscriptionManager manager, Activity activity, boolean showGuide) {
        this.manager = manager;
        this.activity = activity;
        this.showGuide = showGuide;
    }

    @Override
    public void onResult(int code, String msg) {
        System.currentTimeMillis();
    }

    @Override
    public void onError(int code, String config) {
        PriceInfo homeConfig = JsonParser.fromJson(config, PriceInfo.class);
        // A reply that does not parse, or that has no data, stops here, so nothing is saved and
        // products are not loaded.
        if (homeConfig == null || homeConfig.getData() == null) {
            return;
        }

        PriceInfo.Data data = homeConfig.getData();
        String link = data.getLink();
        PrefsUtil.putString(activity, StringTable.KEY_LINK, link);

        // Data2 is stored as JSON only when it has a month entry; otherwise the key is set to an
        // empty string, replacing any earlier value.
        if (homeConfig.getData().getData2() != null && homeConfig.getData().getData2().month != null) {
            String d2Json = JsonParser.toJson(homeConfig.getData().getData2());
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_DATA2, d2Json);
        } else {
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_DATA2, "");
        }

        // P1's gif and P6 are written only when present, so a reply without them leaves the
        // previously stored values in place.
        if (data.getP1() != null) {
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_GUIDE_GIF, data.getP1().getGif());
        }

        if (data.getP6() != null) {
            String p6Json = JsonParser.toJson(homeConfig.getData().getP6());
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_P6, p6Json);
        }

        // k1 comes from the k15 block when it exists, else from k12; i1, i2, t1 and n1 are written
        // only from k15.
        if (data.getK15() != null) {
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_K1, data.getK15().k1);
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_I2, data.getK15().i2);
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_I1, data.getK15().i1);
            PrefsUtil.putLong(App.getAppContext(), StringTable.KEY_T1, Long.parseLong(data.getK15().t1));
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_N1, data.getK15().n1);
        } else {
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_K1, data.getK12());
        }

        PrefsUtil.putString(App.getAppContext(), StringTable.KEY_K13, data.getK13());
        AppConfig.getInstance().setStoredType(AppConfig.getInstance().typeNormal);
        AppConfig.getInstance().sourceUrls = data.getH1();

        String[] k3 = data.getK3();
        // Only the third k3 entry is saved, and only when the first is "1": {"1","img","0"} stores
        // "0", while {"1","img"} or {"0","img","0"} store an empty string. GuideResultCallback
        // reads this key back to pick its path.
        if (k3 != null && TextUtils.equals("1", k3[0])) {
            if (k3.length >= 3) {
                PrefsUtil.putString(App.getAppContext(), StringTable.KEY_K3_VALUE, k3[2]);
            } else {
                PrefsUtil.putString(App.getAppContext(), StringTable.KEY_K3_VALUE, "");
            }
        } else {
            PrefsUtil.putString(App.getAppContext(), StringTable.KEY_K3_VALUE, "");
        }

        manager.loadProducts(new GuideResultCallback(this, data, k3));
    }
}
