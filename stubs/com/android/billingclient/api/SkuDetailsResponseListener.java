// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): the answer of a SKU details query; the stand-in
// answers with no details.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
