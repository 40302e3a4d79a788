/*
 * Connection listener for loadPurchaseHistory. On setup response code 0 it queries the
 * subscription purchase history and passes itself to PurchaseHistoryResponse; any other setup code
 * leads to no callback at all.
 */
package com.garneza.ani.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.List;

class PurchaseHistoryQuery implements BillingClientStateListener {

        final BillingManager2 manager;
        /**
         * Fresh list from loadPurchaseHistory; only PurchaseHistoryHandler adds to it.
         */
        final List records;
        final BillingManager2.ProductListCallback callback;

        PurchaseHistoryQuery(BillingManager2 manager, List list, BillingManager2.ProductListCallback callback) {
            this.manager = manager;
            this.records = list;
            this.callback = callback;
        }

        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                QueryPurchaseHistoryParams queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                        .setProductType("subs")
                        .build();

                BillingManager2.billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, new PurchaseHistoryResponse(this));
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // A dropped connection delivers the list as it stands, which is empty unless the
            // handler already ran.
            callback.onLoaded(records);
        }
    }
