/*
 * Connection listener for BillingManager2.queryOfferPrice. Once setup returns response code 0 it
 * asks for the details of the single subscription product it was given and passes itself to
 * OfferPriceResponse, whose handler writes the result into priceData. A failed setup or a dropped
 * connection reports onFailure(null) instead.
 */
package com.garneza.ani.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.garneza.ani.data.bean.PriceInfo;
import com.google.common.collect.ImmutableList;

class OfferPriceLoader implements BillingClientStateListener {

        final BillingManager2 manager;
        final ResultCallback callback;
        final String productId;
        /**
         * Created by queryOfferPrice with only its id set; OfferPriceHandler fills the rest and
         * passes it to the callback.
         */
        final PriceInfo.PriceData priceData;

        OfferPriceLoader(BillingManager2 manager, ResultCallback callback, String productId, PriceInfo.PriceData priceData) {
            this.manager = manager;
            this.callback = callback;
            this.productId = productId;
            this.priceData = priceData;
        }

        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                // The product is always requested as type "subs", so only subscription offers
                // reach the handler.
                ImmutableList productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType("subs")
                                .build()
                );

                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

                BillingManager2.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new OfferPriceResponse(this));
            } else {
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            if (callback != null) {
                callback.onFailure(null);
            }
        }
    }
