// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): the outcome of showing in-app messages;
// the stand-in shows none, so no action is needed.
package com.android.billingclient.api;

public final class InAppMessageResult {

    private final int responseCode;

    InAppMessageResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
