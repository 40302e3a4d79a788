/*
 * Declares the purchase, dialog, restore, product-loading and status operations that
 * SubscriptionManager implements, each reporting back through a ResultCallback.
 */
package com.garneza.ani.billing;

import android.app.Activity;

public interface SubscriptionActions {
    void openPurchase(Activity activity, String productId, Object extra, ResultCallback callback);

    void showSubscribeConfirm(Activity activity, String productId, ResultCallback callback);

    void restorePurchase(Activity activity, String productId, ResultCallback callback);

    void showExpiredDialog(Activity activity, String productId, ResultCallback callback);

    void loadProducts(ResultCallback callback);

    void checkStatus(ResultCallback callback);
}
