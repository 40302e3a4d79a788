/*
 * Mixed UI and account helpers. Two persisted flags record, through hasInstalledAnyApp's check of
 * five packages, whether one of those apps was seen and later seen gone. handleBannerClick
 * refreshes both flags before acting, and areBothFlagsSet reads the pair. getVipStatusArray merges
 * the logged-in user's fields with the first billing purchase into four strings. The remaining
 * helpers load list data, toggle the keep-screen-on window flag and start a frame animation.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.AdBannerConfig;
import com.garneza.ani.data.bean.DetailResponse;
import com.garneza.ani.share.ShareHelper;

public class UiHelper {

    /**
     * The uninstalled check uses value as read before any update, so both flags cannot be set in
     * one call. Example: a first call with an app present writes installed 1; a later call with
     * all five gone writes uninstalled 1, and after that areBothFlagsSet returns true.
     */
    public static void updateInstallFlags() {
        int value = PrefsUtil.getInt(App.getAppContext(), StringTable.KEY_APP_INSTALLED, 0);
        if (value == 0 && hasInstalledAnyApp(App.getAppContext())) {
            PrefsUtil.putInt(App.getAppContext(), StringTable.KEY_APP_INSTALLED, 1);
        }
        int value2 = PrefsUtil.getInt(App.getAppContext(), StringTable.KEY_APP_UNINSTALLED, 0);
        if (value == 1 && value2 == 0 && !hasInstalledAnyApp(App.getAppContext())) {
            PrefsUtil.putInt(App.getAppContext(), StringTable.KEY_APP_UNINSTALLED, 1);
        }
    }

    /**
     * 清除屏幕常亮标志，允许屏幕正常熄灭。
     */
    public static void clearKeepScreenOn(Activity activity) {
        // Returns silently for a null, destroyed or finishing activity; keepScreenOn has no such
        // guard and needs a live, non-null activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static boolean hasInstalledAnyApp(Context context) {
        String pkgName1 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        String pkgName2 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        String pkgName3 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        String pkgName4 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        String pkgName5 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        boolean installed1;
        boolean installed2;
        boolean installed3;
        boolean installed4;
        boolean installed5;
        // All five lookups run before the OR, and an exception from any of them makes the answer
        // false even if an earlier lookup found its package.
        try {
            installed1 = ShareHelper.isPackageInstalled(context, pkgName1);
            installed2 = ShareHelper.isPackageInstalled(context, pkgName2);
            installed3 = ShareHelper.isPackageInstalled(context, pkgName3);
            installed4 = ShareHelper.isPackageInstalled(context, pkgName4);
            installed5 = ShareHelper.isPackageInstalled(context, pkgName5);
        } catch (Exception e) {
            return false;
        }
        return installed1 || installed2 || installed3 || installed4 || installed5;
    }

    public static boolean areBothFlagsSet() {
        int value = PrefsUtil.getInt(App.getAppContext(), StringTable.KEY_APP_INSTALLED, 0);
        int value2 = PrefsUtil.getInt(App.getAppContext(), StringTable.KEY_APP_UNINSTALLED, 0);
        return value == 1 && value2 == 1;
    }

    public static String[] getVipStatusArray() {
        String[] rets = new String[4];
        String vip = "0";
        String pid = "";
        String isactive = "0";
        String level = "0";
        com.android.billingclient.api.Purchase purchase = BillingManager.getInstance().getFirstPurchase();
        // Returns vip, pid, isactive and level. With the flag off the result is 0, empty, 0, 0. A
        // logged-in user gives vip 2 with the user's pid and sub level. If that pid is empty or 0
        // and a purchase exists, vip becomes 1, pid becomes the purchase's first SKU and isactive
        // follows auto-renewal.
        if (AppConfig.getInstance().isVipFlagAny()) {
            vip = UserSession.isLoggedIn() ? "2" : "1";
            if (TextUtils.equals(vip, "2")) {
                pid = UserSession.currentUser().pid;
                level = UserSession.currentUser().sub;
            }

            if (TextUtils.isEmpty(pid) || TextUtils.equals(pid, "0")) {
                if (purchase != null) {
                    vip = "1";
                    pid = purchase.getSkus().get(0);
                    isactive = purchase.isAutoRenewing() ? "1" : "0";
                }
            }
        }

        rets[0] = vip;
        rets[1] = pid;
        rets[2] = isactive;
        rets[3] = level;
        return rets;
    }

    /**
     * 请求列表数据并解析，结果通过回调返回
     *
     * @param ids            请求参数字符串
     * @param resultCallback 加载成功/失败回调
     */
    public static void loadListData(String ids, ResultCallback resultCallback) {
        // onResult always reports failure. Only onError parses msg into a DetailResponse, and it
        // reports success when the data list holds at least one item.
        ApiRequests.fetchOne(ids, new BaseDownloadListener() {
            @Override
            public void onResult(int ret, String msg) {
                resultCallback.onFailure("");
            }

            @Override
            public void onError(int code, String msg) {
                DetailResponse detailResponse = JsonParser.fromJson(msg, DetailResponse.class);
                if (detailResponse.getData() != null && !detailResponse.getData().getList().isEmpty()) {
                    resultCallback.onSuccess(detailResponse);
                } else {
                    resultCallback.onFailure("");
                }
            }
        });
    }

    /**
     * 广告 Banner 点击处理：已安装则直接打开应用，否则打开链接
     *
     * @param context 上下文
     * @param bean    广告配置实体
     */
    public static void handleBannerClick(Context context, com.garneza.ani.data.bean.AdBannerConfig bean) {
        // Runs before the null and empty checks, so the install flags refresh on every click, even
        // for a bean that is then rejected.
        updateInstallFlags();
        try {
            if (bean == null || TextUtils.isEmpty(bean.link1) || TextUtils.isEmpty(bean.app_name)) {
                return;
            }
            // Missing fields default to empty strings except type, which becomes 1. A guide_type
            // of 3 is sent as "3", while 0 is sent as an empty string.
            String cId = TextUtils.isEmpty(bean.cId) ? "" : bean.cId;
            String type = TextUtils.isEmpty(bean.type) ? "1" : bean.type;
            String tabId = TextUtils.isEmpty(bean.tab_id) ? "" : bean.tab_id;
            String replayName = TextUtils.isEmpty(bean.repaly_name) ? "" : bean.repaly_name;
            String partid = TextUtils.isEmpty(bean.partid) ? "" : bean.partid;
            String guideType = bean.guide_type == 0 ? "" : String.valueOf(bean.guide_type);

            boolean isInstalled = ShareHelper.isPackageInstalled(context, bean.app_name);
            // If the app is installed, shareVia gets the parameters. Otherwise buildParamString
            // combines them with link1, the result opens in a browser and App.isPendingAd is set.
            // Any exception is swallowed.
            if (isInstalled) {
                AppShareUtils.shareVia(context, bean.app_name, cId, type, tabId, replayName, partid, guideType);
            } else {
                String linkUrl = AppShareUtils.buildParamString(bean.link1, cId, type, tabId, replayName, partid, guideType);
                PathUtils.openUrlInBrowser(context, linkUrl);
                App.isPendingAd = true;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 启用屏幕常亮。
     */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 显示加载动画
     */
    public static void showLoadingAnimation(ImageView loadingIv) {
        try {
            // If the resource is not an animation list, the cast fails; that exception, like the
            // one from a null view, is swallowed and no animation plays.
            loadingIv.setImageResource(R.drawable.z3onerous_subtitle);
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingIv.getDrawable();
            animationDrawable.start();
        } catch (Exception e) {

        }
    }

}
