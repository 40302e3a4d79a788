/*
 * Acts as the app-wide billing entry point, a lazily created singleton that routes purchases,
 * status checks and order queries to BillingManager2 when BillingManager reports subscription
 * support and to BillingManager otherwise. It also shows the subscribe-confirm and expired
 * dialogs. It starts the tool-guide flow, which runs from fetchToolGuide through
 * ConfigFetchCallback and GuideResultCallback back to openWebPage or showToolGuide. The public
 * toolGuide and showingGuide fields are shared with those callbacks: toolGuide is filled before a
 * guide is shown, and showingGuide is set while a guide is pending and cleared when one is
 * launched.
 */
package com.garneza.ani.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ui.activity.PremiumPromptActivity;
import com.garneza.ani.ui.activity.RemoveAdActivity;
import com.garneza.ani.ui.activity.ToolGuideActivity;
import com.garneza.ani.ui.dialogs.AgreementDialog;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.EventReporter;

import java.lang.ref.WeakReference;

public class SubscriptionManager implements SubscriptionActions {
    private static SubscriptionManager instance;

    public interface OptionCallback {
        void onToggle(boolean value);
        void onText(String value);
    }

    public interface LinkCallback {
        void onData(PriceInfo.Data data);
        void onLink(String link);
    }

    /**
     * Held through a WeakReference; getInstance supplies the App instance on the first call and
     * reuses that manager afterwards.
     */
    WeakReference<Context> contextRef;
    public PriceInfo.ToolGuideData toolGuide = null;
    public boolean showingGuide = false;

    SubscriptionManager(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager(App.getInstance());
        }
        return instance;
    }

    @Override
    public void openPurchase(Activity activity, String productId, Object extra, final ResultCallback callback) {
        if (BillingManager.getInstance().isSubscriptionSupported()) {
            BillingManager2.getInstance().openPurchase(activity, "", extra, callback);
        } else {
            BillingManager.getInstance().openPurchase(activity, "", extra, callback);
        }
    }

    @Override
    public void showSubscribeConfirm(Activity activity, String productId, ResultCallback callback) {
        // Reports flag 13, and the dialog's cancel and confirm report 2 and 5 paired with the same
        // 13.
        EventReporter.reportFlagValue(13);
        String title = RemoteStringProvider.getInstance().getStringByIndex(895);
        String body = ResourceUtil.getString(R.string.prodcat_sub_success1);
        String dismissLabel = ResourceUtil.getString(R.string.cancel);
        AgreementDialog dialog = new AgreementDialog(activity, title, body, dismissLabel, new AgreementDialog.AgreementCallback() {
            @Override
            public void onCancel() {
                EventReporter.reportPairOther(2, 13);
            }

            @Override
            public void onConfirm() {
                EventReporter.reportPairOther(5, 13);
                // The callback is called only on confirm and only when AppConfig's type is not
                // normal, and always with Boolean.FALSE; cancel or the normal type leave it
                // uncalled.
                if (!AppConfig.getInstance().isTypeNormal()) {
                    callback.onSuccess(Boolean.FALSE);
                }
            }
        });
        dialog.show();
        String[] subs = new String[1];
        subs[0] = UserSession.currentUser().pn;
        // String 896 is formatted with the current user's pn as its only argument and passed to
        // showText once the dialog is showing.
        dialog.showText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(896), subs));
    }

    @Override
    public void restorePurchase(Activity activity, String productId, ResultCallback callback) {
        // Restores always go through BillingManager, whatever subscription support reports.
        BillingManager.getInstance().restorePurchase(activity, productId, callback);
    }

    @Override
    public void showExpiredDialog(Activity activity, String productId, ResultCallback callback) {
        // Reports flag 12, and cancel and confirm report 2 and 5 paired with 12.
        EventReporter.reportFlagValue(12);
        String title = RemoteStringProvider.getInstance().getStringByIndex(890);
        String body = RemoteStringProvider.getInstance().getStringByIndex(890);
        String dismissLabel = ResourceUtil.getString(R.string.No_thanks);
        AgreementDialog dialog = new AgreementDialog(activity, title, body, dismissLabel, new AgreementDialog.AgreementCallback() {
            @Override
            public void onCancel() {
                EventReporter.reportPairOther(2, 12);
            }

            @Override
            public void onConfirm() {
                EventReporter.reportPairOther(5, 12);
                // Same rule as the subscribe dialog: the callback gets Boolean.FALSE only on
                // confirm and only when the type is not normal.
                if (!AppConfig.getInstance().isTypeNormal()) {
                    callback.onSuccess(Boolean.FALSE);
                }
            }
        });
        dialog.show();
        String[] formatArgs = new String[2];
        formatArgs[0] = UserSession.currentUser().pn;
        // An empty expires_date_ms is read as "0", so the formatted date is the epoch start and
        // Long.parseLong never sees an empty string.
        formatArgs[1] = DateTimeUtils.formatMonthDayYear(
            Long.parseLong(TextUtils.isEmpty(UserSession.currentUser().expires_date_ms)
                ? "0" : UserSession.currentUser().expires_date_ms));
        dialog.showText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(894), formatArgs));
    }

    @Override
    public void loadProducts(ResultCallback callback) {
        // Always BillingManager; ConfigFetchCallback's GuideResultCallback is passed through here.
        BillingManager.getInstance().loadProducts(callback);
    }

    @Override
    public void checkStatus(ResultCallback callback) {
        // A null callback makes this a no-op, and no status check is started.
        if (callback != null) {
            if (BillingManager.getInstance().isSubscriptionSupported()) {
                BillingManager2.getInstance().checkStatus(callback);
            } else {
                BillingManager.getInstance().checkStatus(callback);
            }
        }
    }

    public void openPurchaseWithReference(Activity activity, String productId, Object extra, String reference, ResultCallback callback) {
        if (BillingManager.getInstance().isSubscriptionSupported()) {
            BillingManager2.getInstance().purchaseWithOrderId(activity, productId, extra, reference, callback);
        } else {
            BillingManager.getInstance().purchaseWithAccount(activity, productId, extra, reference, callback);
        }
    }

    public void queryOrder(String orderId, ResultCallback callback) {
        if (BillingManager.getInstance().isSubscriptionSupported()) {
            // The order id goes to BillingManager2.queryOfferPrice or
            // BillingManager.loadSinglePrice by the same support check.
            BillingManager2.getInstance().queryOfferPrice(orderId, callback);
        } else {
            BillingManager.getInstance().loadSinglePrice(orderId, callback);
        }
    }

    public void fetchToolGuide(Activity activity, boolean isRetry, final boolean showGuide) {
        // isRetry is sent as "1" or "0", and the reply goes to a ConfigFetchCallback that keeps
        // this manager, the activity and showGuide.
        String retryFlag = isRetry ? "1" : "0";
        ApiRequests.fetchUserScoped(retryFlag, new ConfigFetchCallback(this, activity, showGuide));
    }

    public void openWebPage(Activity activity, String url, String title) {
        // A missing or finishing activity returns early with showingGuide left as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showingGuide = false;
        PremiumPromptActivity.startActivity(activity, 52, url, title);
    }

    public void showToolGuide(Activity activity, String imageUrl, boolean primary, PriceInfo.ToolGuideData data, PriceInfo.Data fullData) {
        // With debugEnabled nothing launches and showingGuide is not cleared.
        if (PathUtils.debugEnabled) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showingGuide = false;
        // A null toolGuide, as after a config without p1, opens RemoveAdActivity with the image
        // and primary flag. Otherwise primary opens PremiumPromptActivity with the image, and
        // non-primary opens ToolGuideActivity with both data objects.
        if (data == null) {
            RemoveAdActivity.startActivity(activity, 14, imageUrl, primary);
        } else if (primary) {
            PremiumPromptActivity.startActivity(activity, 14, imageUrl);
        } else {
            ToolGuideActivity.startActivity(activity, 59, data, fullData);
        }
    }

    /**
     * pay, payForAccount, verifyPurchases, resumeSubscription and upgradeSubscription only forward
     * to openPurchase, openPurchaseWithReference, loadProducts, showExpiredDialog and
     * showSubscribeConfirm.
     */
    public void pay(Activity activity, String productId, Object extra, ResultCallback callback) {
        openPurchase(activity, productId, extra, callback);
    }

    public void payForAccount(Activity activity, String productId, Object extra, String reference, ResultCallback callback) {
        openPurchaseWithReference(activity, productId, extra, reference, callback);
    }

    public void verifyPurchases(ResultCallback callback) {
        loadProducts(callback);
    }

    public void resumeSubscription(Activity activity, String productId, ResultCallback callback) {
        showExpiredDialog(activity, productId, callback);
    }

    public void upgradeSubscription(Activity activity, String productId, ResultCallback callback) {
        showSubscribeConfirm(activity, productId, callback);
    }
}
