// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): the answer of a purchases query; the stand-in
// answers with no purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
