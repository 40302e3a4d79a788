/*
 * Receives the owned subscriptions queried by AllPricesHandler and passes them, with a link back
 * to that handler, to an OwnedPurchasesHandler through ThreadUtil.runOnMain; the BillingResult is
 * not inspected, so an empty list counts as owning nothing.
 */
package com.garneza.ani.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.garneza.ani.core.thread.ThreadUtil;

import java.util.List;

class OwnedPurchasesResponse implements PurchasesResponseListener {

            final AllPricesHandler handler;

            OwnedPurchasesResponse(AllPricesHandler handler) {
                this.handler = handler;
            }

            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                ThreadUtil.runOnMain(new OwnedPurchasesHandler(this, list));
            }
        }
