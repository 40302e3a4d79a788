// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): hears the outcome of a billing flow; the
// stand-in reports only failures, never a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
