// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): hears whether the connection to Google Play was
// set up.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
