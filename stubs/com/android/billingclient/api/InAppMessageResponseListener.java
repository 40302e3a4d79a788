// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): the answer of showing in-app messages; the
// stand-in shows none.
package com.android.billingclient.api;

public interface InAppMessageResponseListener {
    void onInAppMessageResponse(InAppMessageResult inAppMessageResult);
}
