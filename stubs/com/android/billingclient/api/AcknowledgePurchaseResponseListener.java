// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): the answer of acknowledging a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
