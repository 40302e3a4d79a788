/*
 * Wraps the Google Play Billing client and keeps the app's subscription state in step with Play
 * and with the app server. getInstance builds one shared client, and its purchase listener sends
 * each new purchase through handlePurchase: the purchase is reported to the server, cached and
 * acknowledged. The price loaders (checkStatus, loadSinglePrice) open a connection, query SKU
 * details and fill PriceInfo objects for the paywall. The status methods (loadProducts,
 * verifySubscription, checkActive) send the cached purchase JSON to the server, then copy the
 * reply into UserSession and AppConfig, post bus events and report VIP status. The static purchase
 * list, mirrored in preferences under PURCHASE_CACHE_KEY, is the state that most of these paths
 * read or replace.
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
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.ServerResponse;
import com.garneza.ani.data.bean.SubscriptionItem;
import com.garneza.ani.data.event.ExitEvent;
import com.garneza.ani.data.event.HideEvent;
import com.garneza.ani.data.event.PositionEvent;
import com.garneza.ani.data.event.RefreshEvent;
import com.garneza.ani.data.event.ShowEvent;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.tracker.events.Events;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅管理器
 * 封装 Google Play Billing 的连接、商品价格查询、购买、购买记录查询以及与服务器的订阅状态同步。
 */
public class BillingManager implements SubscriptionActions {

    /**
     * Lazily created singleton. getInstance creates it together with billingClient, so the client
     * exists once the instance has been obtained that way.
     */
    private static BillingManager instance;
    /**
     * Shared Play Billing client. Every query method calls startConnection on it before issuing
     * its own request, and the static purchase listener attached in getInstance receives purchase
     * updates for the whole app.
     */
    static BillingClient billingClient;
    WeakReference<Context> contextRef;
    /**
     * Set inside checkTrialEligibility's SKU loop. It holds the SKU that matched the selected
     * plan, or the last SKU checked when none matched, and is later compared against purchase
     * history.
     */
    String productId;
    /**
     * Introductory price period of the SKU left in productId. An empty value means the user gets
     * no trial, and checkTrialEligibility then reports false without querying history.
     */
    String introPeriod;
    /**
     * Cleared at the start of each checkTrialEligibility run. It is set when a purchase history
     * record carries the same product ID as productId.
     */
    boolean hasActiveSubscription = false;
    /**
     * Cleared when a trial check starts and set to true just before the purchase history lookup
     * begins.
     */
    boolean loading = false;
    /**
     * Account ID sent with the next purchase in handlePurchase. openPurchase resets it to an empty
     * string and purchaseWithAccount sets it, so it belongs to whichever flow launched most
     * recently.
     */
    private static String pendingAccountId;
    /**
     * In-memory copy of the current subscription purchases. savePurchases empties and refills this
     * same list object, so a reference taken from getPurchases sees each later update.
     */
    private static List<Purchase> purchases = new ArrayList<>();

    /**
     * Wraps the Context in a weak reference so that holding the manager does not keep that Context
     * reachable.
     */
    BillingManager(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Called from the purchase listener once for each updated purchase. It posts the purchase to
     * the server, replaces the local cache with this one purchase, and acknowledges it when Play
     * reports it as purchased but not yet acknowledged.
     */
    private static void handlePurchase(Purchase purchasesItem) {
        // Returns at once when the feature check on the billing client answers with response code
        // 0, so none of the steps below run in that case.
        if (getInstance().isSubscriptionSupported()) {
            return;
        }
        // The server takes a JSON array, so the single purchase is wrapped in a one-element list
        // of SubscriptionItem parsed from Play's original JSON.
        List<SubscriptionItem> subscriptionItems = new ArrayList<>();
        SubscriptionItem subscriptionItem = JsonParser.fromJson(purchasesItem.getOriginalJson(), SubscriptionItem.class);
        subscriptionItems.add(subscriptionItem);

        // The cache is read before savePurchases runs below, so the request carries the previously
        // cached purchases next to the new one.
        String cacheJson = PrefsUtil.getString(App.getInstance(), StringTable.PURCHASE_CACHE_KEY, "");
        // Sends the user uid, the account ID from the flow that launched the purchase, the old
        // cache and the new purchase.
        ApiRequests.submitFourFields(UserSession.currentUser().uid, pendingAccountId, cacheJson, JsonParser.toJson(subscriptionItems),new BaseDownloadListener() {
            // A reply delivered to onResult is not processed here.
            @Override
            public void onResult(int code, String json) {

            }

            // The parsed server reply arrives through onError. It is applied with isClick 0, and
            // that value is passed on in the PositionEvent at the end of applyServerData.
            @Override
            public void onError(int code, String json) {
                ServerResponse serverResponse = JsonParser.fromJson(json, ServerResponse.class);
                if (serverResponse != null) {
                    applyServerData(serverResponse, 0);
                }
            }

        });
        // Replaces the whole cache, in memory and in preferences, with only this purchase. Earlier
        // cached entries are dropped.
        List<Purchase> purchaseListNew = new ArrayList<>();
        purchaseListNew.add(purchasesItem);
        savePurchases(purchaseListNew);
        // Passed to reportPurchase as the click flag for purchases that came through the live
        // purchase flow.
        int isClick = 1;
        // Runs after Play answers the acknowledgement. On success (response code 0) it queries the
        // current subscriptions again and reports each one.
        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK. Other results skip the follow-up
                // query and report nothing.
                if (billingResult.getResponseCode() == 0) {
                    if (billingClient != null) {
                        // "subs" is the subscription SKU type. The query returns the purchases
                        // Play currently holds, which include the one just acknowledged.
                        billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        Purchase purchasesItem = list.get(i);
                                        // Only the first SKU of each purchase is reported. A
                                        // subscription purchase carries one SKU.
                                        String skuReal = purchasesItem.getSkus().get(0);
                                        // Renewal type is 1 for an auto-renewing purchase and 2
                                        // otherwise. For example, a subscription the user has
                                        // cancelled reports 2.
                                        int renewalType = 1;
                                        if (!purchasesItem.isAutoRenewing()) {
                                            renewalType = 2;
                                        }
                                        EventReporter.reportPurchase(skuReal, isClick, 3, purchasesItem.getPurchaseTime(),renewalType);
                                    }
                                }
                            }
                        });
                    }
                }
                System.out.println();
            }
        };

        // 状态为 1 且尚未确认时确认该购买
        if (purchasesItem.getPurchaseState() == 1) {
            if (!purchasesItem.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchasesItem.getPurchaseToken())
                                .build();
                // Play refunds subscription purchases that are not acknowledged within three days.
                // Only purchases in the purchased state, state 1, are acknowledged, so pending
                // ones wait for a later update.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        }
    }

    // 把购买记录写入本地缓存，并更新内存中的列表
    public static void savePurchases(List<Purchase> purchases) {
        // Parses each purchase's original JSON into a SubscriptionItem and stores the list as one
        // JSON string. That string is the cacheJson the server calls send later.
        if (purchases != null && purchases.size() > 0) {
            List<SubscriptionItem> bbList = new ArrayList<>();
            for (int i = 0; i < purchases.size(); i++) {
                SubscriptionItem subscriptionItem = JsonParser.fromJson(purchases.get(i).getOriginalJson(), SubscriptionItem.class);
                bbList.add(subscriptionItem);
            }
            PrefsUtil.putString(App.getInstance(), StringTable.PURCHASE_CACHE_KEY, JsonParser.toJson(bbList));
            // The field is named in full because the parameter has the same name. The list is
            // cleared and refilled rather than reassigned, so existing references stay valid.
            BillingManager.purchases.clear();
            BillingManager.purchases.addAll(purchases);
        } else {
            // A null or empty input stores an empty string rather than an empty JSON array, and it
            // clears the memory list, so getFirstPurchase returns null afterwards.
            PrefsUtil.putString(App.getInstance(), StringTable.PURCHASE_CACHE_KEY, "");
            BillingManager.purchases.clear();
        }
    }

    /**
     * Copies a server status reply into local state. It is used for purchase replies (isClick 0)
     * and for checkActive (isClick 1), and only that flag reaches the PositionEvent.
     */
    private static void applyServerData(ServerResponse serverResponse, int isClick) {
        List<ServerResponse.Data> dataList = serverResponse.getData();
        // Assumes getData() returns a non-empty list. A null list or an empty one throws here,
        // before any state changes.
        ServerResponse.Data na = dataList.get(0);
        String rid = "";
        String t1 = "0";
        String startTime = "0";
        String valueFlag = "0";
        // data2 carries the report fields rid, t1, start time and the trial flag, and it also
        // updates the stored user code, trial switch and home tab. When it is absent the defaults
        // above are reported.
        if (serverResponse.getData2() != null) {
            rid = serverResponse.getData2().getPid();
            t1 = serverResponse.getData2().getT1();
            startTime = serverResponse.getData2().getStartTime();
            // Maps the data2 value to the report flag: 1 becomes "1" and any other value becomes
            // "2". "0" remains only when data2 is absent.
            valueFlag = (serverResponse.getData2().getValue() == 1 ? "1" : "2");
            AppConfig.getInstance().saveUserCode(serverResponse.getData2().getPid());
            AppConfig.getInstance().setTrialEnabled(serverResponse.getData2().getValue() == 1);
            AppConfig.getInstance().saveHomeTab(serverResponse.getData2().getT1());
        }
        // A null first entry skips all user updates, events and reporting. The data2 values saved
        // above stay in place.
        if (na != null) {
            //如果logout是1，就退出登录
            if (na.getLogout() == 1) {
                // Logs out and returns at once, so no user fields are written and no report or
                // PositionEvent is sent.
                UserSession.logout(true);
                return;
            }
            //刷新本地VIP标记
            boolean vipPurchased = na.getValue() == 1 || na.getVal() == 1;
            AppConfig.getInstance().setVipPurchased(vipPurchased);
            //集中写数据
            UserInfo userInfo = UserSession.currentUser();
            userInfo.fid = na.getFid();
            userInfo.master = na.getMaster();
            userInfo.val = na.getVal();
            userInfo.pid = na.getPid();
            userInfo.sub = na.getSub();
            userInfo.bb = na.isBb();
            userInfo.app_id = na.getApp_id();
            userInfo.shelf = na.getShelf();
            userInfo.app_os = na.getApp_os();
            userInfo.brand_uid = na.getUid();
            userInfo.brand_mail = na.getMail();
            userInfo.app_name = na.getApp_name();
            userInfo.tbu = na.isTbu();
            userInfo.ubt = na.isUbt();
            userInfo.expires_date_ms = na.getExpires_date_ms();
            String c1 = na.getC1();
            String c2 = na.getC2();
            String c3 = na.getC3();
            String startTimeMillis = na.getStartTimeMillis();
            // The combined code is stored only when c1 and c2 are non-empty and c1 is not "0". An
            // existing stored code is never overwritten here.
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2) && !TextUtils.equals(c1, "0")) {
                if (TextUtils.isEmpty(PrefsUtil.getString(App.getAppContext(), StringTable.USER_CODE_KEY, ""))) {
                    // Joins the three parts with "##". For example, c1 "A", c2 "B" and c3 "C" are
                    // stored as "A##B##C".
                    String userCode = c1 + "##" + c2 + "##" + c3;
                    PrefsUtil.putString(App.getAppContext(), StringTable.USER_CODE_KEY, userCode);
                }
            }
            // Persists the user object after all of its fields have been overwritten from the
            // reply.
            UserSession.saveUser(null, userInfo);
            // The first cached purchase supplies the renewal type and the purchase time used as a
            // fallback. With no cached purchase they stay 2 and "0".
            Purchase purchase = getInstance().getFirstPurchase();
            int renewalType = 2;
            String purchaseTime = "0";
            if (purchase != null) {
                if (purchase.isAutoRenewing()) {
                    renewalType = 1;
                }
                purchaseTime = "" + purchase.getPurchaseTime();
            }
            // Status is "2" unless value is 1. In that case t1 "2" gives "3" and any other t1
            // gives "1". For example, value 1 with t1 "0" reports "1".
            String status = "2";
            if (na.getValue() == 1) {
                if (TextUtils.equals(t1, "2")) {
                    status = "3";
                } else {
                    status = "1";
                }
            }
            // A start time is reported only when a VIP flag is set. The server value is used
            // first, then startTimeMillis, then the Play purchase time, and "0" when all are empty
            // or "0".
            if (AppConfig.getInstance().isVipFlagAny()){
                // 服务器返回的开始时间为 0/空时，依次改用 startTimeMillis 和 Google 购买时间
                if (TextUtils.isEmpty(startTime) || TextUtils.equals(startTime, "0")) {
                    if (!TextUtils.isEmpty(startTimeMillis) && !TextUtils.equals(startTimeMillis, "0")) {
                        startTime = startTimeMillis;
                    } else if (!TextUtils.isEmpty(purchaseTime) && !TextUtils.equals(purchaseTime, "0")) {
                        startTime = purchaseTime;
                    } else {
                        startTime = "0";
                    }
                }
            }else {
                // Without a VIP flag the start time is forced to "0", even when the server sent
                // one.
                startTime = "0";
            }
            // The trial argument here is "1" when val is 1 and "2" otherwise. The last flag is "2"
            // when either tbu or ubt is set, and "1" otherwise.
            EventReporter.reportVipStatus(na.getPid(), AppConfig.getInstance().isVipFlagAny() ? 1 : 2, 4,AppConfig.getInstance().isVipPurchased() ? "1" : "2", status, na.getVal() == 1 ? "1" : "2", na.getMaster(), na.getFid(), UserSession.currentUser().email, startTime, renewalType, (na.isTbu() || na.isUbt()) ? "2" : "1",rid, valueFlag );
            // Posted last, after the user data is saved, so subscribers read the updated session.
            EventBus.getDefault().post(new PositionEvent(isClick));
        }
    }

    /**
     * Creates the singleton and the billing client together on the first call. Later calls return
     * the same instance without touching the client.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager(App.getInstance());
            // The client is built on the application instance rather than an Activity, so it can
            // outlive the screens that use it.
            billingClient = BillingClient.newBuilder(App.getInstance())
                    .setListener(
                            new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                            // Only a result of OK (code 0) with a non-null list is processed.
                            // Cancelled or failed flows change nothing here.
                            if (billingResult.getResponseCode() == 0) {
                                if (list != null) {
                                    for (Purchase purchasesItem : list) {
                                        // Failures in the analytics calls are swallowed, so they
                                        // cannot stop the VIP flag and handlePurchase from running
                                        // for this purchase.
                                        try {
                                            Events.getInstance().send(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                                            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), null);
                                        } catch (Exception ignored) {
                                        }
                                        // The VIP flag is set before the server round trip, so the
                                        // UI can treat the user as subscribed at once.
                                        AppConfig.getInstance().setVipFlag(true);
                                        handlePurchase(purchasesItem);
                                    }
                                }
                            }

                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }
        return instance;
    }

    // 格式化试用周期，第 2 位是数量，第 3 位是单位
    final String formatTrialPeriod(String isoPeriod) {
        // Turns an ISO 8601 period into text. The character at index 1 is read as a one-digit
        // count and the character at index 2 as the unit. A null or empty input returns an empty
        // string.
        if (TextUtils.isEmpty(isoPeriod)) {
            return "";
        }
        // Assumes at least three characters and a digit at index 1. A shorter string throws
        // StringIndexOutOfBoundsException, and a non-digit throws NumberFormatException from
        // Integer.valueOf.
        char t1 = isoPeriod.charAt(1);
        char t2 = isoPeriod.charAt(2);
        String value = String.valueOf(t1);
        // A count above 1 picks the plural suffix and a count of 1 the "st" form. For example,
        // count 3 in the first branch gives "3 days", and count 1 gives "1st day".
        int dayCount = Integer.valueOf(value);
        if (TextUtils.equals("" + t2, "")) {
            return value + (dayCount > 1 ? " days" : "st day");
        } else if (TextUtils.equals("" + t2, "")) {
            return value + (dayCount > 1 ? " months" : "st month");
        } else if (TextUtils.equals("" + t2, "")) {
            return value + (dayCount > 1 ? " years" : "st year");
        } else if (TextUtils.equals("" + t2, "")) {
            return value + (dayCount > 1 ? " weeks" : "");
        }
        // Returned when the unit character matches none of the branches.
        return "";
    }

    /**
     * Returns a period label chosen from the unit character at index 2 of the period string, or an
     * empty string when no branch matches. Unlike the formatters, it does not check for empty
     * input, so a string shorter than three characters throws.
     */
    final String getPeriodName(String isoPeriod) {
        char t2 = isoPeriod.charAt(2);
        String type = "";
        if (TextUtils.equals("" + t2, "")) {
            type = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals("" + t2, "")) {
            type = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals("" + t2, "")) {
            type = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        }
        return type;
    }

    /**
     * Converts a free-trial period into a day count. The count is multiplied by 30, 365 or 7 in
     * the second, third and fourth branch. For example, count 2 in the second branch gives "60
     * Days".
     */
    final String formatFreeDays(String isoPeriod) {
        if (TextUtils.isEmpty(isoPeriod)) {
            return "";
        }
        char t1 = isoPeriod.charAt(1);
        char t2 = isoPeriod.charAt(2);
        String value = String.valueOf(t1);
        int dayCount = Integer.valueOf(value);
        // Stays empty when the unit character matches no branch, so the caller then stores an
        // empty free-days value.
        String isoPeriodNew = "";
        if (TextUtils.equals("" + t2, "")) {
            isoPeriodNew = value + (dayCount > 1 ? " Days" : "st day");
        } else if (TextUtils.equals("" + t2, "")) {
            isoPeriodNew = (dayCount * 30) + " Days";
        } else if (TextUtils.equals("" + t2, "")) {
            isoPeriodNew = (dayCount * 365) + " Days";
        } else if (TextUtils.equals("" + t2, "")) {
            isoPeriodNew = (dayCount * 7) + " Days";
        }
        return isoPeriodNew;
    }

    /**
     * True when the billing client answers the feature query with code 0. It needs billingClient
     * to exist, which getInstance ensures.
     */
    public boolean isSubscriptionSupported() {
        return billingClient.isFeatureSupported("fff").getResponseCode() == 0;
    }

    /**
     * Asks the server about one product, sending the cached purchase JSON. A parsed reply updates
     * the session like applyServerData does, and adds a RefreshEvent, a HideEvent, an ExitEvent
     * and a more detailed trial value to the report.
     */
    public void verifySubscription(String productId, VerifyCallback callback) {
        String cacheJson =  PrefsUtil.getString(App.getInstance(), StringTable.PURCHASE_CACHE_KEY, "");
        ApiRequests.submitSearch(UserSession.currentUser().uid, cacheJson, "", "1", "0", productId, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String json) {
                if (callback != null) {
                    callback.onFail();
                }
            }

            // The usable reply arrives here. onSuccess is called at the end even when the reply
            // does not parse, but a logout return skips it.
            @Override
            public void onError(int code, String json) {
                ServerResponse serverResponse = JsonParser.fromJson(json, ServerResponse.class);
                if (serverResponse != null) {
                    String t1 = "0";
                    String rid = "";
                    String startTime = "0";
                    String f1 = "0";
                    String valueFlag = "0";
                    if (serverResponse.getData2() != null) {
                        rid = serverResponse.getData2().getPid();
                        t1 = serverResponse.getData2().getT1();
                        startTime = serverResponse.getData2().getStartTime();
                        f1 = serverResponse.getData2().getF1();
                        valueFlag = (serverResponse.getData2().getValue() == 1 ? "1" : "2");
                        AppConfig.getInstance().saveUserCode(serverResponse.getData2().getPid());
                        AppConfig.getInstance().setTrialEnabled(serverResponse.getData2().getValue() == 1);
                        AppConfig.getInstance().saveHomeTab(serverResponse.getData2().getT1());
                    }
                    // As in applyServerData, a null or empty data list throws here.
                    List<ServerResponse.Data> dataList = serverResponse.getData();
                    ServerResponse.Data na = dataList.get(0);
                    if (na != null) {
                        //如果logout是1，就退出登录
                        if (na.getLogout() == 1) {
                            UserSession.logout(true);
                            return;
                        }
                        //刷新本地VIP标记
                        boolean vipPurchased = na.getValue() == 1 || na.getVal() == 1;
                        AppConfig.getInstance().setVipPurchased(vipPurchased);
                        //集中写数据
                        UserInfo userInfo = UserSession.currentUser();
                        userInfo.fid = na.getFid();
                        userInfo.master = na.getMaster();
                        userInfo.val = na.getVal();
                        userInfo.pid = na.getPid();
                        userInfo.sub = na.getSub();
                        userInfo.bb = na.isBb();
                        userInfo.app_id = na.getApp_id();
                        userInfo.shelf = na.getShelf();
                        userInfo.app_os = na.getApp_os();
                        userInfo.brand_uid = na.getUid();
                        userInfo.brand_mail = na.getMail();
                        userInfo.app_name = na.getApp_name();
                        userInfo.tbu = na.isTbu();
                        userInfo.ubt = na.isUbt();
                        userInfo.expires_date_ms = na.getExpires_date_ms();
                        String startTimeMillis = na.getStartTimeMillis();
                        UserSession.saveUser(null, userInfo);
                        // Posted right after the user is saved and before the VIP report, so
                        // listeners refresh from the new session values.
                        EventBus.getDefault().post(new RefreshEvent());
                        Purchase purchase = getInstance().getFirstPurchase();
                        int renewalType = 2;
                        String purchaseTime = "0";
                        if (purchase != null) {
                            if (purchase.isAutoRenewing()) {
                                renewalType = 1;
                            }
                            purchaseTime = "" + purchase.getPurchaseTime();
                            // HideEvent is posted only when a cached purchase exists, the user is
                            // logged in, it auto-renews, t1 is "2" and val is 1.
                            if (UserSession.isLoggedIn()
                                    && renewalType == 1
                                    && TextUtils.equals(t1, "2") && na.getVal() == 1
                            ) {
                                EventBus.getDefault().post(new HideEvent());
                            }
                        }
                        // An f1 of "1" from data2 posts an ExitEvent. Without data2, f1 stays "0".
                        if (TextUtils.equals(f1, "1")) {
                            EventBus.getDefault().post(new ExitEvent());
                        }
                        String status = "2";
                        if (na.getValue() == 1) {
                            if (TextUtils.equals(t1, "2")) {
                                status = "3";
                            } else {
                                status = "1";
                            }
                        }
                        // Trial report value: "2" unless val is 1. Then t1 "1" gives "1", t1 "2"
                        // gives "3" and any other t1 gives "2". For example, val 1 with t1 "2"
                        // reports "3".
                        String freeTrail = "2";
                        if (na.getVal() == 1) {
                            if (TextUtils.equals(t1, "1")) {
                                freeTrail = "1";
                            } else if (TextUtils.equals(t1, "2")) {
                                freeTrail = "3";
                            } else {
                                freeTrail = "2";
                            }
                        }
                        if (AppConfig.getInstance().isVipFlagAny()){
                            // 服务器返回的开始时间为 0/空时，依次改用 startTimeMillis 和 Google 购买时间
                            if (TextUtils.isEmpty(startTime) || TextUtils.equals(startTime, "0")) {
                                if (!TextUtils.isEmpty(startTimeMillis) && !TextUtils.equals(startTimeMillis, "0")) {
                                    startTime = startTimeMillis;
                                } else if (!TextUtils.isEmpty(purchaseTime) && !TextUtils.equals(purchaseTime, "0")) {
                                    startTime = purchaseTime;
                                } else {
                                    startTime = "0";
                                }
                            }
                        } else {
                            startTime = "0";
                        }
                        EventReporter.reportVipStatus(na.getPid(), AppConfig.getInstance().isVipFlagAny() ? 1 : 2,  4, AppConfig.getInstance().isVipPurchased() ? "1" : "2",status, freeTrail, na.getMaster(), na.getFid(), UserSession.currentUser().email, startTime, renewalType, (na.isTbu() || na.isUbt()) ? "2" : "1",rid, valueFlag );

                    }
                }
                // Runs after the reply is handled, and also when parsing gave null. The logout
                // branch returns earlier and never reaches it.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

        });
    }

    /**
     * Launches the Play purchase screen for the SKU details held in priceData. The productId
     * argument is overwritten before use.
     */
    @Override
    public void openPurchase(Activity activity, String productId, Object priceData, ResultCallback callback) {
        // Returns without calling the callback when the activity is missing or finishing, or when
        // no price data was given.
        if (activity == null || activity.isFinishing() || priceData == null) return;
        // Clears the account ID, so a purchase from this flow is reported to the server with an
        // empty account.
        pendingAccountId = "";
        PriceInfo.PriceData priceData1 = (PriceInfo.PriceData) priceData;
        // With no SKU details, for example when the price query failed, no flow starts, yet the
        // callback still reports success.
        if (priceData1.getSkuDetails() != null) {
            // This value is the purchase token of the first cached purchase, not a product ID.
            // When one exists, the flow becomes an upgrade or downgrade of that subscription.
            productId = getInstance().getFirstProductId();
            if (!TextUtils.isEmpty(productId)) {
                // Proration mode 5 is IMMEDIATE_AND_CHARGE_FULL_PRICE in the Billing Library: the
                // old subscription is replaced at once and the full price is charged.
                BillingFlowParams.SubscriptionUpdateParams updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(productId)
                        .setReplaceSkusProrationMode(5)
                        .build();
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSubscriptionUpdateParams(updateParams)
                        .setSkuDetails(priceData1.getSkuDetails())
                        .build();
                billingClient.launchBillingFlow(activity, params);
            } else {
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSkuDetails(priceData1.getSkuDetails())
                        .build();
                billingClient.launchBillingFlow(activity, params);
            }
        }
        // Success here means only that the launch was attempted. The real outcome arrives later
        // through the purchase listener set up in getInstance.
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * Builds the week, month, year and trial price slots, then fills them from Play SKU details.
     * Each SKU ID is matched to a slot, the trial slot is hidden when the user already holds or
     * has held the trial SKU, and the filled object is returned.
     */
    @Override
    public void checkStatus(ResultCallback callback) {
        // The slots are created before connecting so the listeners below can fill them. The trial
        // slot starts hidden (show "0").
        PriceInfo.Data priceInfo = new PriceInfo.Data();
        final String selectedPlanId = getSelectedPlanId();

        PriceInfo.PriceData weekData = new PriceInfo.PriceData();
        weekData.setId(ConfigKeys.getHighKeyW());
        weekData.setpType("0");
        priceInfo.setWeek(weekData);

        PriceInfo.PriceData monthData = new PriceInfo.PriceData();
        // When the selected plan ID contains the decoded marker, it is used for the month slot;
        // otherwise the default month SKU is used. The year slot below follows the same pattern.
        if (selectedPlanId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            monthData.setId(selectedPlanId);
        } else {
            monthData.setId(ConfigKeys.highKeyB);
        }
        monthData.setpType("0");
        priceInfo.setMonth(monthData);

        PriceInfo.PriceData yearData = new PriceInfo.PriceData();
        if (selectedPlanId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            yearData.setId(selectedPlanId);
        } else {
            yearData.setId(ConfigKeys.lowKeyX);
        }
        yearData.setpType("0");
        priceInfo.setYear(yearData);

        PriceInfo.PriceData trailData = new PriceInfo.PriceData();
        trailData.setShow("0");
        trailData.setpType("0");
        priceInfo.setTrail(trailData);

        // With a null client nothing happens and the callback is never called.
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                // 带试用期的商品 ID
                String skuIdNew = "";

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Code 0 means the connection is ready. Any other result reports failure with
                    // a null message.
                    if (billingResult.getResponseCode() == 0) {
                        // Requests the week SKU, the month and year SKUs picked as above, and
                        // three more SKUs. If the selected plan satisfies both marker checks, its
                        // ID is listed twice.
                        List<String> skuList = new ArrayList<>();
                        skuList.add(ConfigKeys.getHighKeyW());
                        if (selectedPlanId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                            skuList.add(selectedPlanId);
                        } else {
                            skuList.add(ConfigKeys.highKeyB);
                        }
                        if (selectedPlanId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                            skuList.add(selectedPlanId);
                        } else {
                            skuList.add(ConfigKeys.lowKeyX);
                        }
                        skuList.add(ConfigKeys.highKeyE);
                        skuList.add(ConfigKeys.highKeyG);
                        skuList.add(ConfigKeys.highKeyF);
                        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                        builder.setSkusList(skuList).setType("subs");
                        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                                // Play calls back on a background thread. The slots are filled on
                                // the UI thread so callers can update views directly.
                                ThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // No details, null or empty, means failure with a null
                                        // message, and no purchase lookup follows.
                                        if (list == null || list.size() <= 0) {
                                            if (callback != null) callback.onFailure(null);
                                            return;
                                        }
                                        // Each SKU fills at most one price slot, chosen by
                                        // matching its ID against that slot's list of known IDs. A
                                        // SKU with no match fills no slot but can still become the
                                        // trial.
                                        for (SkuDetails skuDetails : list) {
                                            if (TextUtils.equals(skuDetails.getSku(), ConfigKeys.getHighKeyW())) {
                                                weekData.setPrice(skuDetails.getPrice());
                                                weekData.setSkuDetails(skuDetails);
                                            } else if (TextUtils.equals(skuDetails.getSku(), ConfigKeys.highKeyB)
                                                    || TextUtils.equals(skuDetails.getSku(), ConfigKeys.highKeyC)
                                                    || TextUtils.equals(skuDetails.getSku(), ConfigKeys.highKeyD)
                                                    || TextUtils.equals(skuDetails.getSku(), ConfigKeys.highKeyA)
                                            ) {
                                                monthData.setPrice(skuDetails.getPrice());
                                                monthData.setSkuDetails(skuDetails);
                                            } else if (TextUtils.equals(skuDetails.getSku(), ConfigKeys.lowKeyX)
                                                    || TextUtils.equals(skuDetails.getSku(), ConfigKeys.lowKeyY)
                                                    || TextUtils.equals(skuDetails.getSku(), ConfigKeys.lowKeyZ)) {
                                                yearData.setPrice(skuDetails.getPrice());
                                                yearData.setSkuDetails(skuDetails);
                                            }
                                            // The trial slot takes the last SKU with a non-empty
                                            // introductory period whose ID does not contain
                                            // "family". Its ID is kept in skuIdNew for the
                                            // purchase checks below.
                                            String introPeriod = skuDetails.getIntroductoryPricePeriod();
                                            String freeTrialPeriod = skuDetails.getIntroductoryPrice();
                                            String subscriptionPeriod = skuDetails.getSubscriptionPeriod();
                                            String introPeriodNew = formatTrialPeriod(introPeriod);
                                            // An empty introductory period means the SKU has no
                                            // trial, so it leaves the trial slot unchanged.
                                            if (!TextUtils.isEmpty(introPeriod)) {
                                                if (!skuDetails.getSku().contains("family")) {
                                                    skuIdNew = skuDetails.getSku();
                                                    trailData.setCntNew(freeTrialPeriod + "##" + introPeriodNew);
                                                    trailData.setName(getPeriodName(subscriptionPeriod));
                                                    trailData.setId(skuDetails.getSku());
                                                    trailData.setSkuDetails(skuDetails);
                                                    trailData.setShow("1");
                                                    trailData.setPrice(skuDetails.getPrice());
                                                }
                                            }
                                        }
                                        // After prices are known, current subscriptions set the
                                        // VIP flag, and a held trial SKU hides the trial slot.
                                        billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                                            @Override
                                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                                ThreadUtil.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // A non-empty list sets the VIP flag. The trial slot
                                                        // is hidden when a purchase's first SKU is the trial
                                                        // SKU, or when no trial SKU was found.
                                                        if (list.size() > 0) {
                                                            AppConfig.getInstance().setVipFlag(true);
                                                            for (int i = 0; i < list.size(); i++) {
                                                                Purchase purchasesItem = list                .get(i);
                                                                String skuReal = purchasesItem.getSkus().get(0);
                                                                if (TextUtils.equals(skuIdNew, skuReal)
                                                                        | TextUtils.isEmpty(skuIdNew)
                                                                ) {
                                                                    trailData.setShow("0");
                                                                }
                                                            }
                                                        } else {
                                                            AppConfig.getInstance().setVipFlag(false);
                                                        }
                                                        // Purchase history is checked as well, so the trial
                                                        // stays hidden for a user who once bought the trial
                                                        // SKU even if that subscription has lapsed.
                                                        queryActivePurchases(new PurchasesCallback() {
                                                            @Override
                                                            public void onResult(List<SubscriptionItem> subscriptionItems) {
                                                                // queryActivePurchases passes a list and never null,
                                                                // so this branch runs and the callback receives the
                                                                // price info.
                                                                if (subscriptionItems != null) {
                                                                    for (SubscriptionItem subscriptionItem : subscriptionItems) {
                                                                        String productIdNew = subscriptionItem.getProductId();
                                                                        if (TextUtils.equals(skuIdNew, productIdNew)
                                                                                | TextUtils.isEmpty(skuIdNew)
                                                                        ) {
                                                                            trailData.setShow("0");
                                                                        }
                                                                    }
                                                                    if (callback != null) {
                                                                        callback.onSuccess(priceInfo);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        // A failed setup and a disconnect both report failure with a null message.
                        if (callback != null) callback.onFailure(null);
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) callback.onFailure(null);
                }
            });
        }
    }

    @Override
    public void showSubscribeConfirm(Activity activity, String productId, ResultCallback callback) {
    }

    @Override
    public void showExpiredDialog(Activity activity, String from, ResultCallback callback) {
    }

    /**
     * Opens a link decoded from a stored byte pair, then reports success at once. No billing query
     * is made here.
     */
    @Override
    public void restorePurchase(Activity activity, String productId, ResultCallback callback) {
        ScreenUtil.openUrl(activity, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * Sends the cached purchase JSON to the server for the logged-in user and applies the reply
     * with isClick 1. When the user is logged out, nothing is sent and the callback is never
     * called.
     */
    public void checkActive(VerifyCallback callback) {
        if (UserSession.isLoggedIn()) {
            String cacheJson =  PrefsUtil.getString(App.getInstance(), StringTable.PURCHASE_CACHE_KEY, "");
            ApiRequests.submitWithConfig(UserSession.currentUser().uid, cacheJson, new BaseDownloadListener() {
                @Override
                public void onResult(int code, String json) {
                    if (callback != null) {
                        callback.onFail();
                    }
                }

                @Override
                public void onError(int code, String json) {
                    ServerResponse serverResponse = JsonParser.fromJson(json, ServerResponse.class);
                    if (serverResponse != null) {
                        // applyServerData runs first, so the session and flags are updated before
                        // the callback decides the result.
                        applyServerData(serverResponse, 1);
                        if (callback != null && serverResponse.getData() != null) {
                            // Success needs both tbu and ubt set on the first data entry. Any
                            // other pair calls onFail. A null parse or null data calls neither
                            // callback.
                            if (serverResponse.getData().get(0).isTbu() && serverResponse.getData().get(0).isUbt()) {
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

    /**
     * Despite its name, this loads the user's full subscription purchase history, including
     * expired entries, as SubscriptionItems. The callback must be non-null, and it is not called
     * at all when billingClient is null.
     */
    public void queryActivePurchases(PurchasesCallback callback) {
        if (billingClient != null) {
            // The list is created up front, so every path, whether history, failed setup or
            // disconnect, hands the callback a non-null list, possibly empty.
            List<SubscriptionItem> subscriptionItems = new ArrayList<>();
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        billingClient.queryPurchaseHistoryAsync("subs",
                                new PurchaseHistoryResponseListener() {
                                    @Override
                                    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
                                        // The history result is delivered on the UI thread. The
                                        // failed-setup and disconnect paths below call back on
                                        // whatever thread Play used.
                                        ThreadUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (list != null && list.size() > 0) {
                                                    for (int i = 0; i < list.size(); i++) {
                                                        PurchaseHistoryRecord purchasesItem = list.get(i);
                                                        SubscriptionItem subscriptionItem = JsonParser.fromJson(purchasesItem.getOriginalJson(), SubscriptionItem.class);
                                                        subscriptionItems.add(subscriptionItem);
                                                    }
                                                }
                                                callback.onResult(subscriptionItems);
                                            }
                                        });
                                    }
                                });
                    } else {
                        callback.onResult(subscriptionItems);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    callback.onResult(subscriptionItems);
                }
            });
        }
    }

    /**
     * Reads the current subscriptions, caches them, then asks the server for the user's status.
     * The callback receives true when the reply marks the user as subscribed (value or val is 1),
     * or a failure message.
     */
    @Override
    public void loadProducts(ResultCallback callback) {
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // 无论是否成功，都调用 queryPurchases 获取用户购买状态
                    billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The VIP flag follows Play's current list alone: an empty
                                    // list clears it before the server is consulted.
                                    AppConfig.getInstance().setVipFlag(list.size() > 0);
                                    // Refreshes the cache first, so the cacheJson read on the next
                                    // line holds exactly these purchases, or an empty string when
                                    // there are none.
                                    savePurchases(list);
                                    String cacheJson =  PrefsUtil.getString(App.getInstance(), StringTable.PURCHASE_CACHE_KEY, "");
                                    ApiRequests.submitSearch(UserSession.currentUser().uid, cacheJson, "", "1", "0", "0", new BaseDownloadListener() {
                                        @Override
                                        public void onResult(int code, String json) {
                                            if (callback != null) {
                                                callback.onFailure(json);
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String json) {
                                            // When the reply does not parse, the method returns
                                            // without calling the callback, and the remote-config
                                            // switch below is not set.
                                            ServerResponse serverResponse = JsonParser.fromJson(json, ServerResponse.class);
                                            if (serverResponse == null) {
                                                return;
                                            }
                                            String t1 = "0";
                                            String rid = "";
                                            String startTime = "0";
                                            String f1 = "0";
                                            String valueFlag = "0";
                                            if (serverResponse.getData2() != null) {
                                                startTime = serverResponse.getData2().getStartTime();
                                                rid = serverResponse.getData2().getPid();
                                                t1 = serverResponse.getData2().getT1();
                                                f1 = serverResponse.getData2().getF1();
                                                valueFlag = (serverResponse.getData2().getValue() == 1 ? "1" : "2");
                                                AppConfig.getInstance().saveUserCode(serverResponse.getData2().getPid());
                                                AppConfig.getInstance().setTrialEnabled(serverResponse.getData2().getValue() == 1);
                                                AppConfig.getInstance().saveHomeTab(serverResponse.getData2().getT1());
                                            }
                                            List<ServerResponse.Data> dataList = serverResponse.getData();
                                            ServerResponse.Data na = dataList.get(0);
                                            if (na != null) {
                                                //如果logout是1，就退出登录
                                                if (na.getLogout() == 1) {
                                                    UserSession.logout(true);
                                                    return;
                                                }
                                                //刷新本地VIP标记
                                                boolean vipPurchased = na.getValue() == 1 || na.getVal() == 1;
                                                AppConfig.getInstance().setVipPurchased(vipPurchased);
                                                //集中写数据
                                                UserInfo userInfo = UserSession.currentUser();
                                                userInfo.fid = na.getFid();
                                                userInfo.master = na.getMaster();
                                                userInfo.val = na.getVal();
                                                userInfo.pid = na.getPid();
                                                userInfo.sub = na.getSub();
                                                userInfo.bb = na.isBb();
                                                userInfo.app_id = na.getApp_id();
                                                userInfo.shelf = na.getShelf();
                                                userInfo.app_os = na.getApp_os();
                                                userInfo.brand_uid = na.getUid();
                                                userInfo.brand_mail = na.getMail();
                                                userInfo.app_name = na.getApp_name();
                                                userInfo.tbu = na.isTbu();
                                                userInfo.ubt = na.isUbt();
                                                userInfo.expires_date_ms = na.getExpires_date_ms();
                                                String startTimeMillis = na.getStartTimeMillis();
                                                UserSession.saveUser(null, userInfo);
                                                // ShowEvent is posted once the user has been saved.
                                                // verifySubscription posts RefreshEvent at this
                                                // point instead.
                                                EventBus.getDefault().post(new ShowEvent());
                                                Purchase purchase = getInstance().getFirstPurchase();
                                                int renewalType = 2;
                                                String purchaseTime = "0";
                                                if (purchase != null) {
                                                    if (purchase.isAutoRenewing()) {
                                                        renewalType = 1;
                                                    }
                                                    purchaseTime = "" + purchase.getPurchaseTime();
                                                    if (UserSession.isLoggedIn()
                                                            && renewalType == 1
                                                            && TextUtils.equals(t1, "2") && na.getVal() == 1
                                                    ) {
                                                        EventBus.getDefault().post(new HideEvent());
                                                    }
                                                }
                                                if (TextUtils.equals(f1, "1")) {
                                                    EventBus.getDefault().post(new ExitEvent());
                                                }
                                                String status = "2";
                                                if (na.getValue() == 1) {
                                                    if (TextUtils.equals(t1, "2")) {
                                                        status = "3";
                                                    } else {
                                                        status = "1";
                                                    }
                                                }
                                                String freeTrail = "2";
                                                if (na.getVal() == 1) {
                                                    if (TextUtils.equals(t1, "1")) {
                                                        freeTrail = "1";
                                                    } else if (TextUtils.equals(t1, "2")) {
                                                        freeTrail = "3";
                                                    } else {
                                                        freeTrail = "2";
                                                    }
                                                }
                                                if (AppConfig.getInstance().isVipFlagAny()){
                                                    // 服务器返回的开始时间为 0/空时，依次改用 startTimeMillis 和 Google 购买时间
                                                    if (TextUtils.isEmpty(startTime) || TextUtils.equals(startTime, "0")) {
                                                        if (!TextUtils.isEmpty(startTimeMillis) && !TextUtils.equals(startTimeMillis, "0")) {
                                                            startTime = startTimeMillis;
                                                        } else if (!TextUtils.isEmpty(purchaseTime) && !TextUtils.equals(purchaseTime, "0")) {
                                                            startTime = purchaseTime;
                                                        } else {
                                                            startTime = "0";
                                                        }
                                                    }
                                                } else {
                                                    startTime = "0";
                                                }
                                                EventReporter.reportVipStatus(na.getPid(), AppConfig.getInstance().isVipFlagAny() ? 1 : 2,  4, AppConfig.getInstance().isVipPurchased() ? "1" : "2",status, freeTrail, na.getMaster(), na.getFid(), UserSession.currentUser().email, startTime, renewalType, (na.isTbu() || na.isUbt()) ? "2" : "1",rid, valueFlag );
                                                // For example, value 0 with val 1 still returns
                                                // true, because either flag counts as subscribed.
                                                if (callback != null) {
                                                    callback.onSuccess(na.getValue() == 1 || na.getVal() == 1);
                                                }
                                                // Set only after a parsed reply with a non-null
                                                // first entry that did not trigger logout.
                                                App.useRemoteConfig = true;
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
                    // On a disconnect, onFailure receives a decoded message string.
                    if (callback != null) {
                        callback.onFailure(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        }
    }

    /**
     * Fetches the current subscription purchases and updates the VIP flag from whether any exist.
     * Unlike loadProducts, it neither caches them nor contacts the server.
     */
    public void queryPurchases(ResultCallback callback) {
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // The setup result is not checked here, so the query is issued even when the
                    // connection failed.
                    billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The raw Play list is handed to the callback, possibly empty,
                                    // on the UI thread.
                                    AppConfig.getInstance().setVipFlag(list.size() > 0);
                                    if (callback != null) {
                                        callback.onSuccess(list);
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) {
                        callback.onFailure(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        }
    }

    /**
     * Maps the stored plan type from preferences to a SKU ID. The plan type is compared with
     * decoded strings in order, and the first match wins. An unset or unknown value falls back to
     * the default month SKU, highKeyB.
     */
    public String getSelectedPlanId() {
        String planTypeStr = PrefsUtil.getString(App.getAppContext(), StringTable.PLAN_TYPE_KEY, "");
        String skuId = ConfigKeys.highKeyB;
        if (TextUtils.equals(planTypeStr, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
        ){
            skuId = ConfigKeys.lowKeyX;
        } else if (TextUtils.equals(planTypeStr, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
        ){
            skuId = ConfigKeys.lowKeyY;
        } else if (TextUtils.equals(planTypeStr, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
        ){
            skuId = ConfigKeys.lowKeyZ;
        } else if (TextUtils.equals(planTypeStr, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
        ){
            skuId = ConfigKeys.highKeyA;
        } else if (TextUtils.equals(planTypeStr, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
        ){
            skuId = ConfigKeys.highKeyB;
        } else if (TextUtils.equals(planTypeStr, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
        ){
            skuId = ConfigKeys.highKeyC;
        } else if (TextUtils.equals(planTypeStr, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
        ){
            skuId = ConfigKeys.highKeyD;
        }


        return skuId;
    }

    /**
     * Loads price and trial details for a single SKU into one PriceData object for the caller. A
     * failed setup, a disconnect or a null detail list reports failure with a null message.
     */
    public void loadSinglePrice(String skuId, ResultCallback callback) {
        // The requested ID is set up front, so a successful but empty result still returns an
        // object carrying that ID.
        PriceInfo.PriceData priceData = new PriceInfo.PriceData();
        priceData.setId(skuId);
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add(skuId);
                        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                        builder.setSkusList(skuList).setType("subs");
                        billingClient.querySkuDetailsAsync(builder.build(),
                                new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                                        ThreadUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A non-null list counts as success even when it is
                                                // empty. In that case only the ID is set and the
                                                // show flag is left unset.
                                                if (list != null) {
                                                    // Every entry overwrites the same object, so if Play
                                                    // returned more than one, the last entry's values
                                                    // would be kept.
                                                    for (SkuDetails skuDetails : list) {
                                                        String introPeriod = skuDetails.getIntroductoryPricePeriod();
                                                        String freeTrialPeriod = skuDetails.getIntroductoryPrice();
                                                        String subscriptionPeriod = skuDetails.getSubscriptionPeriod();
                                                        // The free-trial period is converted to a day count.
                                                        // For example, a count of 1 week in the fourth
                                                        // branch gives "7 Days".
                                                        String basePlanId = skuDetails.getFreeTrialPeriod();
                                                        String freeDaysNew = formatFreeDays(basePlanId);
                                                        String introPeriodNew = formatTrialPeriod(introPeriod);
                                                        priceData.setFreeDays(freeDaysNew);
                                                        priceData.setCntNew(freeTrialPeriod + "##" + introPeriodNew);
                                                        priceData.setName(getPeriodName(subscriptionPeriod));
                                                        priceData.setId(skuDetails.getSku());
                                                        priceData.setSkuDetails(skuDetails);
                                                        priceData.setShow("1");
                                                        priceData.setPrice(skuDetails.getPrice());
                                                    }
                                                    if (callback != null) {
                                                        callback.onSuccess(priceData);
                                                    }
                                                } else {
                                                    if (callback != null) {
                                                        callback.onFailure(null);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        if (callback != null) {
                            callback.onFailure(null);
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) {
                        callback.onFailure(null);
                    }
                }

            });
        }
    }

    // 具体来说，它会做以下几步：
    // 重置状态
    // 获取当前选中的套餐ID
    // 连接Google Play服务
    // 构建要查询的商品列表（包含周、月、年订阅）
    // 查询商品详情
    // 检查每个商品是否有试用期或简介
    // 查询用户的订阅状态
    // 判断当前套餐是否可以使用试用
    public void checkTrialEligibility(TrialCallback callback) {
        // Reset at the start of each check, so values from an earlier run cannot leak into this
        // answer.
        hasActiveSubscription = false;
        loading = false;
        // The plan is read once, before connecting, so the SKU list and the match below use the
        // same value.
        final String planId = getSelectedPlanId();
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // When the connection fails, the user is treated as eligible (true) rather
                    // than blocked.
                    if (billingResult.getResponseCode() != 0) {
                        callback.onResult(true);
                        return;
                    }
                    // Requests only the week, month and year SKUs, picked the same way checkStatus
                    // picks them.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(ConfigKeys.getHighKeyW());
                    if (planId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        skuList.add(planId);
                    } else {
                        skuList.add(ConfigKeys.highKeyB);
                    }
                    if (planId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        skuList.add(planId);
                    } else {
                        skuList.add(ConfigKeys.lowKeyX);
                    }
                    SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                    builder.setSkusList(skuList).setType("subs");
                    billingClient.querySkuDetailsAsync(builder.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                    if (list == null || list.size() == 0) {
                                        callback.onResult(true);
                                        return;
                                    }
                                    // Stops at the first SKU that has an introductory period and
                                    // equals the selected plan. Without such a match, productId
                                    // and introPeriod keep the values of the last SKU in the list.
                                    for (int i = 0; i < list.size(); i++) {
                                        SkuDetails skuDetails = list.get(i);
                                        productId = skuDetails.getSku();
                                        introPeriod = skuDetails.getIntroductoryPricePeriod();
                                        //不为空就是可以用试用
                                        if (!TextUtils.isEmpty(introPeriod)) {
                                            if (TextUtils.equals(productId, planId)) {
                                                break;
                                            }
                                        }
                                    }
                                    // For example, if the selected plan has a trial, history is
                                    // checked for it. If no match was found and the last SKU has
                                    // no trial, the answer is false.
                                    if (!TextUtils.isEmpty(introPeriod)) {
                                        loading = true;
                                        queryActivePurchases(new PurchasesCallback() {
                                            @Override
                                            public void onResult(List<SubscriptionItem> subscriptionItems) {
                                                // Empty history means the trial has never been used,
                                                // so the answer is true.
                                                if (subscriptionItems.size() > 0) {
                                                    for (int i = 0; i < subscriptionItems.size(); i++) {
                                                        SubscriptionItem subscriptionItem = subscriptionItems.get(i);
                                                        String productIdNew = subscriptionItem.getProductId();
                                                        // A history record with the same product ID means
                                                        // the trial was used before, so the answer is false.
                                                        if (productId.equals(productIdNew)) {
                                                            hasActiveSubscription = true;
                                                            break;
                                                        }
                                                    }
                                                    callback.onResult(!hasActiveSubscription);
                                                } else {
                                                    callback.onResult(true);
                                                }
                                            }
                                        });
                                    } else {
                                        callback.onResult(false);
                                    }
                                }
                            });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    // A lost connection also counts as eligible.
                    callback.onResult(true);
                }

            });
        }
    }

    /**
     * Returns the first cached purchase, or null when the cache is empty. The cache is filled by
     * savePurchases.
     */
    public Purchase getFirstPurchase() {
        if (purchases.size() < 1) {
            return null;
        }
        return purchases.get(0);
    }

    /**
     * Returns the purchase token of the first cached purchase, not its SKU, or an empty string.
     * The purchase methods pass it as the old token when replacing a subscription.
     */
    public String getFirstProductId() {
        if (purchases.size() < 1) {
            return "";
        }
        return purchases.get(0).getPurchaseToken();
    }

    /**
     * Returns the live static list, not a copy. Changing it changes what the other getters see,
     * until savePurchases refills it.
     */
    public List<Purchase> getPurchases() {
        return purchases;
    }

    /**
     * Same flow as openPurchase, but it records accountId, so the purchase that follows is sent to
     * the server with that account.
     */
    public void purchaseWithAccount(Activity activity, String productId, Object priceData, String accountId, ResultCallback callback) {
        if (activity == null || activity.isFinishing() || priceData == null) return;
        // Stored in a static field, so a later openPurchase call clears it before handlePurchase
        // reads it.
        pendingAccountId = accountId;
        PriceInfo.PriceData priceData1 = (PriceInfo.PriceData) priceData;
        if (priceData1.getSkuDetails() != null) {
            productId = getInstance().getFirstProductId();
            if (!TextUtils.isEmpty(productId)) {
                BillingFlowParams.SubscriptionUpdateParams updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(productId)
                        .setReplaceSkusProrationMode(5)
                        .build();
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSubscriptionUpdateParams(updateParams)
                        .setSkuDetails(priceData1.getSkuDetails())
                        .build();
                billingClient.launchBillingFlow(activity, params);
            } else {
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSkuDetails(priceData1.getSkuDetails())
                        .build();
                billingClient.launchBillingFlow(activity, params);
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    // ========== 回调接口 ==========

    public interface VerifyCallback {
        /**
         * Called when the server reply is accepted.
         */
        void onSuccess();
        /**
         * Called when the reply is rejected or is delivered through onResult.
         */
        void onFail();
    }

    /**
     * Receives purchase history as SubscriptionItems. The list is never null but may be empty.
     */
    public interface PurchasesCallback {
        void onResult(List<SubscriptionItem> subscriptionItems);
    }

    /**
     * Receives true when the selected plan's trial can be offered. Failed or empty queries also
     * answer true.
     */
    public interface TrialCallback {
        void onResult(boolean eligible);
    }

    /** Binds the stored purchases to the logged-in account on the server. */
    public void bindAccount(VerifyCallback callback) {
        // The work is done by checkActive, so the same logged-in rule applies: when logged out,
        // the callback is never called.
        checkActive(callback);
    }

    /** The first stored purchase, or null when there is none. */
    public Purchase getActivePurchase() {
        return purchases.isEmpty() ? null : purchases.get(0);
    }

    /**
     * Another name for getActivePurchase, with the same null result on an empty cache.
     */
    public Purchase getCurrentPurchase() {
        return getActivePurchase();
    }

    /**
     * True when the in-memory cache holds at least one purchase.
     */
    public boolean hasPurchaseRecord() {
        return !purchases.isEmpty();
    }
}
