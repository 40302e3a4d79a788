// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): the answer of a purchase-history query; the
// stand-in answers with no record.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
