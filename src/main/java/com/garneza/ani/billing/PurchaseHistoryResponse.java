/*
 * Receives the purchase history for PurchaseHistoryQuery, which may be null, and passes it with a
 * link back to the query to a PurchaseHistoryHandler through ThreadUtil.runOnMain; the
 * BillingResult is not inspected.
 */
package com.garneza.ani.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.garneza.ani.core.thread.ThreadUtil;

import java.util.List;

class PurchaseHistoryResponse implements PurchaseHistoryResponseListener {

        final PurchaseHistoryQuery query;

        PurchaseHistoryResponse(PurchaseHistoryQuery query) {
            this.query = query;
        }

        @Override
        public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
            ThreadUtil.runOnMain(new PurchaseHistoryHandler(this, purchaseHistoryRecordList));
        }

    }
