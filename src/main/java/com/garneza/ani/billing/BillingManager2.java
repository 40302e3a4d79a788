/*
 * A lazily created singleton that owns the static BillingClient shared by every loader and handler
 * in this package and carries out the subscription actions: launching purchase flows, loading
 * prices, reading purchase history, checking free-trial availability and syncing subscription
 * status with the server. Query methods call startConnection and do their work in the listener,
 * and they do nothing when billingClient is null, so getInstance must have run first. Completed
 * purchases arrive in the client's update listener and go through handlePurchase, which submits
 * the static orderId set by the last purchase launch, saves the purchase and acknowledges it.
 * Server replies are applied by applyServerData or by the matching inline code in loadProducts;
 * both update AppConfig flags and the UserSession user and report a billing record.
 */
package com.garneza.ani.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.PurchaseRecord;
import com.garneza.ani.data.bean.ServerResponse;
import com.garneza.ani.data.event.ExitEvent;
import com.garneza.ani.data.event.PositionEvent;
import com.garneza.ani.data.event.ShowEvent;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.tracker.events.Events;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅管理器2 - 处理Google Play订阅相关的业务逻辑
 * 支持周、月、年订阅，包含免费试用、促销优惠等功能
 */
public class BillingManager2 implements SubscriptionActions {
    
    /**
     * Created on the first getInstance call together with billingClient; the constructor takes a
     * context, but getInstance always passes App.getInstance().
     */
    private static BillingManager2 instance;
    /**
     * Static and package-visible so AllPricesLoader, OfferPriceLoader and the other query classes
     * call it directly; it stays null until getInstance runs.
     */
    static BillingClient billingClient;
    /**
     * Order reference sent with the purchase submission in handlePurchase; openPurchase clears it
     * and purchaseWithOrderId sets it, so the last launch before a purchase completes decides what
     * is sent.
     */
    private static String orderId;
    /**
     * Replaced with a new object on each checkStatus call and filled asynchronously;
     * OwnedPurchasesHandler reads this field at callback time, so a later checkStatus call changes
     * what an earlier callback receives.
     */
    public PriceInfo.Data priceData;

    String offerKey;
    WeakReference<Context> contextRef;

    String sku;
    boolean isChecking=false;
    boolean hasActiveSub=false;

    // 回调接口定义
    public interface OfferCheckCallback {
        /**
         * Called with true also when the billing setup fails or the connection drops, not only
         * when a matching phase is found.
         */
        void onResult(boolean success);
    }

    /**
     * onSuccess comes only when the first server data item has both tbu and ubt set; other parsed
     * replies and onResult give onFail.
     */
    public interface CheckCallback {
        void onSuccess();
        void onFail();
    }

    public interface ProductListCallback {
        /**
         * Receives the list that PurchaseHistoryQuery owns, which may be empty.
         */
        void onLoaded(List<PurchaseRecord> records);
    }

    /**
     * 构造函数 - 单例模式
     */
    BillingManager2(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * 获取单例实例
     */
    public static BillingManager2 getInstance() {
        // The client is built only once, in the same step that creates the instance, with a
        // listener for purchase updates; later calls return the existing instance.
        if (instance == null) {
            instance = new BillingManager2(App.getInstance());
            
            // 初始化Google Play Billing客户端
            billingClient = BillingClient.newBuilder(App.getInstance())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                            // 购买状态更新回调
                            if (billingResult.getResponseCode() == 0 && purchases != null) {
                                // Each purchase in an update with response code 0 (OK) sets the
                                // VIP flag before being handled; updates with other codes or a
                                // null list are ignored.
                                for (Purchase purchase : purchases) {
                                    AppConfig.getInstance().setVipFlag(true);

                                    // 上报事件到统计平台
                                    try {
                                        // Both analytics calls share one try block whose
                                        // exceptions are swallowed, so a failing tracker cannot
                                        // stop handlePurchase from running, though a throw from
                                        // the first skips the second.
                                        Events.getInstance().send(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getAppContext());
                                        firebaseAnalytics.logEvent(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), null);
                                    } catch (Exception ignored) {
                                    }

                                    handlePurchase(purchase);
                                }
                            }
                        }
                    }).enablePendingPurchases().build();
        }
        return instance;
    }

    /**
     * 格式化订阅周期
     * @param period 订阅周期字符串
     * @return 格式化后的周期描述
     */
    final String formatPeriod(String period) {
        // The period is an ISO 8601 duration such as "P3D": index 1 is read as the count and index
        // 2 as the unit letter, so the count must be a single digit (for "P12M" the count reads as
        // 1 and the unit as '2'), and a string shorter than three characters or a non-digit at
        // index 1 throws.
        if (TextUtils.isEmpty(period)) return "";
        
        char periodChar = period.charAt(1);
        char unitChar = period.charAt(2);
        String periodStr = String.valueOf(periodChar);
        // For "P3D" this gives periodChar '3', unitChar 'D' and periodNum 3.
        int periodNum = Integer.valueOf(periodStr);
        String result = "";
        
        // Each branch compares the unit letter with its literal and builds the count plus a word,
        // plural when the count exceeds 1: in the first branch a count of 3 gives "3 days" and a
        // count of 1 gives "1st day". When no branch matches, result stays as initialised.
        if (TextUtils.equals("" + unitChar, "")) {
            result = periodStr + (periodNum > 1 ? " days" : "st day");
        } else if (TextUtils.equals("" + unitChar, "")) {
            result = periodStr + (periodNum > 1 ? " months" : "st month");
        } else if (TextUtils.equals("" + unitChar, "")) {
            result = periodStr + (periodNum > 1 ? " years" : "st year");
        } else if (TextUtils.equals("" + unitChar, "")) {
            result = periodStr + (periodNum > 1 ? " weeks" : "");
        }
        
        return result;
    }

    /**
     * 获取周期名称
     * @param period 订阅周期字符串
     * @return 周期名称
     */
    final String getPeriodName(String period) {
        // Unlike formatPeriod there is no empty check, so a null or short period throws; only the
        // unit letter at index 2 matters, mapped to a RemoteStringProvider name, and result keeps
        // its initial value when no branch matches.
        char unitChar = period.charAt(2);
        String result = "";
        
        if (TextUtils.equals("" + unitChar, "")) {
            result = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals("" + unitChar, "")) {
            result = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals("" + unitChar, "")) {
            result = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        }
        
        return result;
    }

    /**
     * 格式化免费试用天数
     * @param period 周期字符串
     * @return 格式化后的天数描述
     */
    final String formatFreeDays(String period) {
        // Reads the same single-digit count and unit letter as formatPeriod, but expresses the
        // length in days.
        if (TextUtils.isEmpty(period)) return "";
        
        char periodChar = period.charAt(1);
        char unitChar = period.charAt(2);
        String periodStr = String.valueOf(periodChar);
        int periodNum = Integer.valueOf(periodStr);
        String result = "";
        
        if (TextUtils.equals("" + unitChar, "")) {
            result = periodStr + (periodNum > 1 ? " Days" : "st day");
        } else if (TextUtils.equals("" + unitChar, "")) {
            // Months, years and weeks use fixed factors of 30, 365 and 7: a count of 2 gives "60
            // Days" in the month branch and "14 Days" in the week branch, while the first branch
            // keeps the count, e.g. "3 Days" or "1st day".
            result = (periodNum * 30) + " Days";
        } else if (TextUtils.equals("" + unitChar, "")) {
            result = (periodNum * 365) + " Days";
        } else if (TextUtils.equals("" + unitChar, "")) {
            result = (periodNum * 7) + " Days";
        }
        
        return result;
    }

    /**
     * 处理购买结果
     * @param purchase 购买记录
     */
    private static void handlePurchase(Purchase purchase) {
        // When BillingManager reports subscriptions as unsupported, the purchase is neither
        // submitted, saved nor acknowledged.
        if (!BillingManager.getInstance().isSubscriptionSupported()) {
            return;
        }
        
        // 检查待处理订单
        String pendingOrder = PrefsUtil.getString(App.getAppContext(), StringTable.PREF_PENDING_ORDER, "");
        if (!TextUtils.isEmpty(pendingOrder)) {
            // Only the first product of the purchase is examined; the pending order is cleared
            // when it contains the marker and that product is MARKED_PROMO_PRODUCT_ID, or whenever
            // that product is PROMO_PRODUCT_ID, so an order for any other product stays pending.
            if (pendingOrder.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) 
                    && TextUtils.equals((CharSequence) purchase.getProducts().get(0), ConfigKeys.MARKED_PROMO_PRODUCT_ID)) {
                PrefsUtil.putString(App.getAppContext(), StringTable.PREF_PENDING_ORDER, "");
            } else if (TextUtils.equals((CharSequence) purchase.getProducts().get(0), ConfigKeys.PROMO_PRODUCT_ID)) {
                PrefsUtil.putString(App.getAppContext(), StringTable.PREF_PENDING_ORDER, "");
            }
        }

        // 提交购买记录到服务器
        List<PurchaseRecord> records = new ArrayList<>();
        // The purchase's original JSON is parsed into a PurchaseRecord and sent on as a
        // one-element list serialized by JsonParser.
        records.add(JsonParser.fromJson(purchase.getOriginalJson(), PurchaseRecord.class));
        
        String token = PrefsUtil.getString(App.getInstance(), StringTable.PREF_SESSION_TOKEN, "");
        // Sends the user id, the static orderId, the stored session token and the record JSON;
        // onResult does nothing, and the reply text given to onError is parsed as a ServerResponse
        // and, when it parses, applied with page id 0.
        ApiRequests.submitFourFields(UserSession.currentUser().uid, orderId, token, JsonParser.toJson(records),
                new BaseDownloadListener() {
                    @Override
                    public void onResult(int statusCode, String responseText) {
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        ServerResponse response = JsonParser.fromJson(errorMsg, ServerResponse.class);
                        if (response != null) {
                            applyServerData(response, 0);
                        }
                    }
                });
        
        // 保存购买记录
        List<Purchase> purchaseList = new ArrayList<>();
        purchaseList.add(purchase);
        // The purchase is passed to BillingManager before acknowledgment is attempted, whatever
        // the acknowledgment's outcome.
        BillingManager.savePurchases(purchaseList);
        
        // 确认购买后的回调
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        // After a successful acknowledgment all owned subscriptions are queried
                        // again; each is reported with its first product id, its purchase time and
                        // 1 for auto-renewing or 2 otherwise, and EVENT_PURCHASES_UPDATED is
                        // posted once, only when at least one purchase exists.
                        if (billingResult.getResponseCode() == 0 && billingClient != null) {
                            // 查询所有购买记录
                            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                    .setProductType("subs").build(), new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                                    if (purchases.size() > 0) {
                                        for (int i = 0; i < purchases.size(); i++) {
                                            Purchase purchase = purchases.get(i);
                                            EventReporter.reportAccountRecord((String) purchase.getProducts().get(0),
                                                    1, 3, purchase.getPurchaseTime(),
                                                    purchase.isAutoRenewing() ? 1 : 2);
                                        }
                                        EventBus.getDefault().post(StringTable.EVENT_PURCHASES_UPDATED);
                                    }
                                }
                            });
                        }
                        System.out.println();
                    }
                };

        // 确认购买
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            // Acknowledgment is requested only for purchases in state 1 (the library's PURCHASED)
            // that are not yet acknowledged, so pending or already acknowledged purchases never
            // reach the listener above and trigger no new query.
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    acknowledgePurchaseResponseListener);
        }
    }

    /**
     * 应用服务器返回的数据
     * @param response 服务器响应
     * @param fromPage 来源页面标识
     */
    private static void applyServerData(ServerResponse response, int fromPage) {
        // These locals keep their defaults when the reply has no data2; otherwise validity becomes
        // "1" for a data2 value of 1 and "2" for any other value.
        String password = "";
        String currency = "0";
        String tipMessage = "0";
        String validity = "0";
        
        List<ServerResponse.Data> dataList = response.getData();
        // Only the first data item is used, so the reply must carry a list with at least one
        // entry; a null first item ends the method with no event posted.
        ServerResponse.Data data = dataList.get(0);
        
        if (data != null) {
            // 解析额外数据
            if (response.getData2() != null) {
                // The data2 pid, t1 and startTime are kept for the report and also saved into
                // AppConfig, with trial enabled exactly when the data2 value is 1; t1 later acts
                // as the currency that decides plan.
                password = response.getData2().getPid();
                currency = response.getData2().getT1();
                tipMessage = response.getData2().getStartTime();
                validity = response.getData2().getValue() == 1 ? "1" : "2";
                
                // 保存配置
                AppConfig.getInstance().saveUserCode(response.getData2().getPid());
                AppConfig.getInstance().setTrialEnabled(response.getData2().getValue() == 1);
                AppConfig.getInstance().saveHomeTab(response.getData2().getT1());
            }
            
            // 处理登出
            if (data.getLogout() == 1) {
                // Logout ends the method before VIP state, user fields, cached codes or the event
                // are touched.
                UserSession.logout(true);
                return;
            }
            
            // 设置VIP状态
            boolean hasVipAccess = data.getValue() == 1 || data.getVal() == 1;
            AppConfig.getInstance().setVipPurchased(hasVipAccess);
            
            // 更新用户信息
            UserInfo userInfo = UserSession.currentUser();
            // Fields are copied into the object returned by currentUser and persisted by the
            // saveUser call below.
            userInfo.fid = data.getFid();
            userInfo.master = data.getMaster();
            userInfo.val = data.getVal();
            userInfo.pid = data.getPid();
            userInfo.sub = data.getSub();
            userInfo.bb = data.isBb();
            userInfo.app_id = data.getApp_id();
            userInfo.shelf = data.getShelf();
            userInfo.app_os = data.getApp_os();
            userInfo.brand_uid = data.getUid();
            userInfo.brand_mail = data.getMail();
            userInfo.app_name = data.getApp_name();
            userInfo.tbu = data.isTbu();
            userInfo.ubt = data.isUbt();
            userInfo.expires_date_ms = data.getExpires_date_ms();

            String code = data.getC1();
            String channel = data.getC2();
            String userFlag = data.getC3();
            String startTime2 = data.getStartTimeMillis();

            // Codes are cached once: code and channel must be non-empty, code must not be "0" and
            // nothing may be cached yet, so later replies never overwrite the first stored
            // "code##channel##flag" value.
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(channel)
                    && !TextUtils.equals(code, "0")
                    && TextUtils.isEmpty(PrefsUtil.getString(App.getAppContext(),
                    StringTable.PREF_CACHED_CODES, ""))) {
                PrefsUtil.putString(App.getAppContext(), StringTable.PREF_CACHED_CODES,
                        code + "##" + channel + "##" + userFlag);
            }

            UserSession.saveUser(null, userInfo);

            // 处理购买记录
            Purchase firstPurchase = BillingManager.getInstance().getFirstPurchase();
            // autoRenew and this local orderId default to 2 and "0" when no purchase is stored;
            // the local shadows the static field and holds the first purchase's time, not an order
            // reference. Next, plan becomes "3" when value is 1 and currency is "2", "1" when
            // value is 1 with any other currency, and "2" otherwise.
            int autoRenew = 2;
            String orderId = "0";
            
            if (firstPurchase != null) {
                autoRenew = firstPurchase.isAutoRenewing() ? 1 : 2;
                orderId = "" + firstPurchase.getPurchaseTime();
            }
            
            // 确定套餐类型
            String plan = data.getValue() == 1 ? 
                    (TextUtils.equals(currency, "2") ? "3" : "1") : "2";
                    
            // 处理时间戳
            if (AppConfig.getInstance().isVipFlagAny()) {
                // 优先级：服务器返回的开始时间 > 开始毫秒数 > 购买时间
                if (TextUtils.isEmpty(tipMessage) || TextUtils.equals(tipMessage, "0")) {
                    // With the VIP flag set and tipMessage empty or "0", a non-zero
                    // startTimeMillis is used, else the purchase time: tipMessage "0",
                    // startTimeMillis "0" and purchase time 12345 give "12345". Without the VIP
                    // flag the timestamp is always reported as "0".
                    if (!TextUtils.isEmpty(startTime2) && !TextUtils.equals(startTime2, "0")) {
                        tipMessage = startTime2;
                    } else if (!TextUtils.isEmpty(orderId) && !TextUtils.equals(orderId, "0")) {
                        tipMessage = orderId;
                    } else {
                        tipMessage = "0";
                    }
                }
            } else {
                tipMessage = "0";
            }
            
            // 上报事件
            EventReporter.reportBillingRecord(data.getPid(),
                    AppConfig.getInstance().isVipFlagAny() ? 1 : 2, 4,
                    AppConfig.getInstance().isVipPurchased() ? "1" : "2",
                    plan, data.getVal() == 1 ? "1" : "2",
                    data.getMaster(), data.getFid(),
                    UserSession.currentUser().email,
                    tipMessage, autoRenew,
                    !data.isTbu() && !data.isUbt() ? "1" : "2",
                    password, validity);
                    
            // The page id is 0 when called from handlePurchase and 1 from checkSubscription; the
            // event follows the billing record report and is skipped on logout or a null data
            // item.
            EventBus.getDefault().post(new PositionEvent(fromPage));
        }
    }

/**
 * SubscriptionActions接口实现
 */
    @Override
    public void openPurchase(Activity activity, String productId, Object priceData, ResultCallback callback) {
        // A null or finishing activity, null priceData, or price data without ProductDetails
        // returns without calling back.
        if (activity != null && !activity.isFinishing()) {
            if (priceData == null) return;
            
            // Clearing the static order reference means a purchase started here is submitted
            // without one.
            orderId = "";
            String oldProductId = BillingManager.getInstance().getFirstProductId();
            PriceInfo.PriceData priceInfo = (PriceInfo.PriceData) priceData;
            
            if (priceInfo.getProductDetails() == null) return;
            
            // With an existing first product id the flow replaces the current subscription,
            // passing that value as the old purchase token with replace mode 5 (the library's
            // IMMEDIATE_AND_CHARGE_FULL_PRICE); otherwise it is a plain new purchase. Both forms
            // use the offer token stored in the price data.
            if (!TextUtils.isEmpty(oldProductId)) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(priceInfo.getProductDetails())
                                .setOfferToken(priceInfo.getOfferToken())
                                .build()))
                        .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(oldProductId)
                                .setReplaceProrationMode(5)
                                .build())
                        .build();
                billingClient.launchBillingFlow(activity, flowParams);
            } else {
                BillingFlowParams planFlowParams = BillingFlowParams
                        .newBuilder()
                        .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(priceInfo.getProductDetails())
                                .setOfferToken(priceInfo.getOfferToken())
                                .build()))
                        .build();
                billingClient.launchBillingFlow(activity, planFlowParams);
            }

            // Success is reported right after launch, before the user completes or cancels the
            // flow; the launch's BillingResult is ignored and the real outcome arrives in the
            // update listener built by getInstance.
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

    @Override
    public void showSubscribeConfirm(Activity activity, String productId, ResultCallback callback) {
    }

    @Override
    public void restorePurchase(Activity activity, String productId, ResultCallback callback) {
        // Shows a RemoteStringProvider tip and reports success without querying the store.
        ScreenUtil.showTip(activity, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    public void showExpiredDialog(Activity activity, String productId, ResultCallback callback) {
    }

    @Override
    public void loadProducts(ResultCallback callback) {
        // Status refresh: owned subscriptions set the VIP flag and are saved, then the server is
        // asked and its reply applied; nothing is called back if billingClient is null.
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                            // The purchases query runs on any setup result code.
                            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                                    ThreadUtil.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Any owned subscription sets the VIP flag and an
                                            // empty list clears it, before the server reply
                                            // arrives.
                                            AppConfig.getInstance().setVipFlag(purchases.size() > 0);
                                            BillingManager.savePurchases(purchases);
                                            String token = PrefsUtil.getString(App.getInstance(), StringTable.PREF_SESSION_TOKEN, "");
                                            ApiRequests.submitSearch(UserSession.currentUser().uid, token, "", "1", "0", "0",
                                                    new BaseDownloadListener() {
                                                        @Override
                                                        public void onResult(int statusCode, String responseText) {
                                                            // onResult reports failure with the reply text;
                                                            // replies to be applied arrive through onError.
                                                            if (callback != null) {
                                                                callback.onFailure(responseText);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(int statusCode, String errorMsg) {
                                                            ServerResponse response = JsonParser.fromJson(errorMsg, ServerResponse.class);
                                                            if (response != null) {
                                                                // Defaults mirror applyServerData, plus flag: a
                                                                // data2 f1 of "1" later posts an ExitEvent.
                                                                String pwd = "", flag = "0", currency = "0", tip = "0", validity = "0";
                                                                
                                                                if (response.getData2() != null) {
                                                                    flag = response.getData2().getF1();
                                                                    pwd = response.getData2().getPid();
                                                                    currency = response.getData2().getT1();
                                                                    tip = response.getData2().getStartTime();
                                                                    validity = response.getData2().getValue() == 1 ? "1" : "2";
                                                                    
                                                                    AppConfig.getInstance().saveUserCode(response.getData2().getPid());
                                                                    AppConfig.getInstance().setTrialEnabled(response.getData2().getValue() == 1);
                                                                    AppConfig.getInstance().saveHomeTab(response.getData2().getT1());
                                                                }
                                                                
                                                                ServerResponse.Data data = response.getData().get(0);
                                                                if (data != null) {
                                                                    // On logout the method returns before the callback,
                                                                    // so the caller is not notified.
                                                                    if (data.getLogout() == 1) {
                                                                        UserSession.logout(true);
                                                                        return;
                                                                    }
                                                                    AppConfig.getInstance().setVipPurchased(data.getValue() == 1 || data.getVal() == 1);

                                                                    UserInfo userInfo = UserSession.currentUser();
                                                                    userInfo.fid = data.getFid();
                                                                    userInfo.master = data.getMaster();
                                                                    userInfo.val = data.getVal();
                                                                    userInfo.pid = data.getPid();
                                                                    userInfo.sub = data.getSub();
                                                                    userInfo.bb = data.isBb();
                                                                    userInfo.app_id = data.getApp_id();
                                                                    userInfo.shelf = data.getShelf();
                                                                    userInfo.app_os = data.getApp_os();
                                                                    userInfo.brand_uid = data.getUid();
                                                                    userInfo.brand_mail = data.getMail();
                                                                    userInfo.app_name = data.getApp_name();
                                                                    userInfo.tbu = data.isTbu();
                                                                    userInfo.ubt = data.isUbt();
                                                                    userInfo.expires_date_ms = data.getExpires_date_ms();
                                                                    String startTime2 = data.getStartTimeMillis();

                                                                    UserSession.saveUser(null, userInfo);

                                                                    // ShowEvent is posted once the user is saved, before
                                                                    // the billing record is reported.
                                                                    EventBus.getDefault().post(new ShowEvent());

                                                                    Purchase purchase = BillingManager.getInstance().getFirstPurchase();
                                                                    int autoRen = 2;
                                                                    String orderId = "0";
                                                                    if (purchase != null) {
                                                                        autoRen = purchase.isAutoRenewing() ? 1 : 2;
                                                                        orderId = "" + purchase.getPurchaseTime();
                                                                    }

                                                                    if (TextUtils.equals(flag, "1")) {
                                                                        EventBus.getDefault().post(new ExitEvent());
                                                                    }
                                                                    
                                                                    // plan follows the same rule as applyServerData.
                                                                    String plan = data.getValue() == 1 ?
                                                                            (TextUtils.equals(currency, "2") ? "3" : "1") : "2";
                                                                            
                                                                    // Unlike applyServerData, which reports "1" or "2"
                                                                    // from val alone, this value also depends on
                                                                    // currency: val 1 with currency "1" gives "1", val 1
                                                                    // with currency "2" gives "3", and anything else
                                                                    // gives "2".
                                                                    String renewal = "2";
                                                                    if (data.getVal() == 1) {
                                                                        if (TextUtils.equals(currency, "1")) {
                                                                            renewal = "1";
                                                                        } else if (TextUtils.equals(currency, "2")) {
                                                                            renewal = "3";
                                                                        }
                                                                    }
                                                                    
                                                                    // Same timestamp fallback as applyServerData:
                                                                    // startTimeMillis, then purchase time, then "0", and
                                                                    // "0" whenever the VIP flag is off.
                                                                    if (AppConfig.getInstance().isVipFlagAny()) {
                                                                        if (TextUtils.isEmpty(tip) || TextUtils.equals(tip, "0")) {
                                                                            if (!TextUtils.isEmpty(startTime2) && !TextUtils.equals(startTime2, "0")) {
                                                                                tip = startTime2;
                                                                            } else if (!TextUtils.isEmpty(orderId) && !TextUtils.equals(orderId, "0")) {
                                                                                tip = orderId;
                                                                            } else {
                                                                                tip = "0";
                                                                            }
                                                                        }
                                                                    } else {
                                                                        tip = "0";
                                                                    }

                                                                    EventReporter.reportBillingRecord(data.getPid(),
                                                                            AppConfig.getInstance().isVipFlagAny() ? 1 : 2, 4,
                                                                            AppConfig.getInstance().isVipPurchased() ? "1" : "2",
                                                                            plan, renewal, data.getMaster(), data.getFid(), UserSession.currentUser().email,
                                                                            tip, autoRen, !data.isTbu() && !data.isUbt() ? "1" : "2", pwd, validity);
                                                                    
                                                                    // The callback receives true when value or val is 1,
                                                                    // the same rule that set the purchased flag.
                                                                    if (callback != null) {
                                                                        callback.onSuccess(data.getValue() == 1 || data.getVal() == 1);
                                                                    }
                                                                    
                                                                    // Set only when the whole reply was applied; logout,
                                                                    // a reply that fails to parse or a null first data
                                                                    // item leave it unchanged.
                                                                    App.useRemoteConfig = true;
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onBillingServiceDisconnected() {
                            if (callback != null) {
                                // A dropped connection reports failure with a RemoteStringProvider
                                // message.
                                callback.onFailure(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void checkStatus(ResultCallback callback) {
        // A new priceData is made on every call, even when billingClient is null and nothing else
        // happens.
        priceData = new PriceInfo.Data();
        
        String sku = getCurrentSku();

        // Week, month and year entries start with their product ids and pType "0";
        // AllPricesHandler later adds prices, details and offer tokens.
        PriceInfo.PriceData priceInfoData = new PriceInfo.PriceData();
        priceInfoData.setId(ConfigKeys.getWeekProductId());
        priceInfoData.setpType("0");
        priceData.setWeek(priceInfoData);

        PriceInfo.PriceData priceInfoData2 = new PriceInfo.PriceData();
        priceInfoData2.setId(ConfigKeys.getMonthProductId());
        priceInfoData2.setpType("0");
        priceData.setMonth(priceInfoData2);

        PriceInfo.PriceData priceInfoData3 = new PriceInfo.PriceData();
        priceInfoData3.setId(ConfigKeys.getYearProductId());
        priceInfoData3.setpType("0");
        priceData.setYear(priceInfoData3);

        // The trail and trial entries start hidden with show "0" and have no id until
        // AllPricesHandler fills them.
        PriceInfo.PriceData priceInfoData4 = new PriceInfo.PriceData();
        priceInfoData4.setShow("0");
        priceInfoData4.setpType("0");
        priceData.setTrail(priceInfoData4);

        PriceInfo.PriceData priceInfoData5 = new PriceInfo.PriceData();
        priceInfoData5.setShow("0");
        priceInfoData5.setpType("0");
        priceData.setTrial_3(priceInfoData5);
        
        if (billingClient != null) {
            // The same five objects go to the loader in the order trail, trial, week, month, year,
            // so its handlers fill priceData in place and OwnedPurchasesHandler returns it through
            // the callback.
            billingClient.startConnection(new AllPricesLoader(this, sku, priceInfoData4, priceInfoData5,
                    priceInfoData, priceInfoData2, priceInfoData3, callback));
        }
    }

    public void checkSubscription(CheckCallback callback) {
        // Logged-out users get no callback at all.
        if (UserSession.isLoggedIn()) {
            String token = PrefsUtil.getString(App.getInstance(), StringTable.PREF_SESSION_TOKEN, "");
            ApiRequests.fetchTwo(UserSession.currentUser().uid, token,
                    new BaseDownloadListener() {
                        @Override
                        public void onResult(int statusCode, String responseText) {
                            // onResult is reported as onFail; replies to be applied arrive through
                            // onError.
                            if (callback != null) callback.onFail();
                        }

                        @Override
                        public void onError(int statusCode, String errorMsg) {
                            ServerResponse response = JsonParser.fromJson(errorMsg, ServerResponse.class);
                            if (response != null) {
                                // applyServerData runs first with page id 1, so AppConfig and the
                                // user are updated, or the user logged out, before the result is
                                // reported.
                                applyServerData(response, 1);
                                
                                // 回调处理结果
                                if (callback != null && response.getData() != null) {
                                    // Only the first data item decides the result.
                                    if (response.getData().get(0).isTbu() && response.getData().get(0).isUbt()) {
                                        callback.onSuccess();
                                    } else {
                                        callback.onFail();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    public void loadPurchaseHistory(ProductListCallback callback) {
        if (billingClient != null) {
            // Each call gets a new list, which PurchaseHistoryHandler fills and passes to the
            // callback.
            List<PurchaseRecord> list = new ArrayList<>();
            billingClient.startConnection(new PurchaseHistoryQuery(this, list, callback));
        }
    }

    public void purchaseWithOrderId(Activity oldActivity, String productId, Object priceData, String orderUuid,
                                    ResultCallback callback) {
        if (oldActivity != null && !oldActivity.isFinishing()) {
            // Unlike openPurchase, the given order reference is stored in the static orderId, so
            // handlePurchase submits it when this purchase completes unless a later launch changes
            // it first; the flow itself is built the same way.
            orderId = orderUuid;
            String oldProductId = BillingManager.getInstance().getFirstProductId();
            PriceInfo.PriceData priceInfo = (PriceInfo.PriceData) priceData;
            
            if (priceInfo.getProductDetails() == null) return;
            
            if (!TextUtils.isEmpty(oldProductId)) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(priceInfo.getProductDetails())
                                .setOfferToken(priceInfo.getOfferToken())
                                .build()))
                        .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(oldProductId)
                                .setReplaceProrationMode(5)
                                .build())
                        .build();
                billingClient.launchBillingFlow(oldActivity, flowParams);
            } else {
                BillingFlowParams planFlowParams = BillingFlowParams
                        .newBuilder()
                        .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(priceInfo.getProductDetails())
                                .setOfferToken(priceInfo.getOfferToken())
                                .build()))
                        .build();
                billingClient.launchBillingFlow(oldActivity, planFlowParams);
            }

            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

    public String getCurrentSku() {
        // Maps the saved plan-type preference to a sku through RemoteStringProvider strings, the
        // initial value serving as the default when the plan matches no branch; the result feeds
        // AllPricesHandler and checkFreeTrial, which compare it with offer ids and split it on
        // "-".
        String plan = PrefsUtil.getString(App.getAppContext(), StringTable.PREF_PLAN_TYPE, "");
        String sku = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        
        if (TextUtils.equals(plan, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) ||
                TextUtils.equals(plan, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            sku = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(plan, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            sku = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(plan, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            sku = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(plan, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            sku = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(plan, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            sku = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(plan, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            sku = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        }
        
        return sku;
    }

    public void queryOfferPrice(String productId, ResultCallback callback) {
        // Only the id is set up front; OfferPriceHandler fills the rest and returns this object
        // through the callback.
        PriceInfo.PriceData priceInfo = new PriceInfo.PriceData();
        priceInfo.setId(productId);
        if (billingClient != null) {
            billingClient.startConnection(new OfferPriceLoader(this, callback, productId, priceInfo));
        }
    }

    public void querySinglePrice(String productId, ResultCallback callback) {
        // Same pattern as queryOfferPrice, but SinglePriceHandler keeps only two-phase free-trial
        // offers.
        PriceInfo.PriceData priceInfo = new PriceInfo.PriceData();
        priceInfo.setId(productId);
        if (billingClient != null) {
            billingClient.startConnection(new SinglePriceQuery(this, callback, productId, priceInfo));
        }
    }

    public void checkFreeTrial(OfferCheckCallback callback) {
        hasActiveSub = false;
        isChecking = false;

        // The sku is read once before connecting; only month and year products with a phase whose
        // billing period equals the sku's part after "-" count as available.
        String currentSku = this.getCurrentSku();
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        ImmutableList productList = ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ConfigKeys.getYearProductId())
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ConfigKeys.getMonthProductId())
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ConfigKeys.getWeekProductId())
                                        .setProductType("subs")
                                        .build()
                        );

                        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();

                        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                                ProductDetails.PricingPhase subscriptionAvailable = null;
                                
                                for (ProductDetails productDetails : productDetailsList) {
                                    List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                                    
                                    if (offerDetails != null) {
                                        for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                                            List<ProductDetails.PricingPhase> pricingPhaseList = offerDetail.getPricingPhases().getPricingPhaseList();
                                            // The sku is split again for every offer; reading
                                            // skuParts[1] needs a dash whenever the month/year
                                            // test passes.
                                            String[] skuParts = currentSku.split("-");
                                            
                                            if ((TextUtils.equals("", skuParts[0]) && TextUtils.equals(productDetails.getProductId(), ConfigKeys.getMonthProductId())) ||
                                                    (TextUtils.equals("", skuParts[0]) && TextUtils.equals(productDetails.getProductId(), ConfigKeys.getYearProductId()))) {
                                                String searchSku = skuParts[1];
                                                
                                                for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                                                    if (TextUtils.equals(searchSku, pricingPhase.getBillingPeriod())) {
                                                        subscriptionAvailable = pricingPhase;
                                                        break;
                                                    }
                                                }
                                                
                                                if (subscriptionAvailable != null) {
                                                    // This break ends only the offer loop of the current
                                                    // product; the product loop keeps going, but
                                                    // subscriptionAvailable is never reset, so the
                                                    // result stays true.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                
                                // The callback is used without a null check, so callers must pass
                                // one.
                                callback.onResult(subscriptionAvailable != null);
                            }
                        });
                    } else {
                        // A failed setup answers true, the same as finding a phase.
                        callback.onResult(true);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    // A dropped connection also answers true.
                    callback.onResult(true);
                }
            });
        }

    }

    public void purchase(Activity activity, String productId, Object priceData, ResultCallback callback) {
        // Delegates to openPurchase, so the static orderId is cleared and no order reference is
        // submitted.
        openPurchase(activity, productId, priceData, callback);
    }
}
