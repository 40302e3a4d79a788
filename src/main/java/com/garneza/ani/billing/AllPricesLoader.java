/*
 * Holds the state of one price refresh started by BillingManager2.checkStatus and acts as the
 * listener for its startConnection call. When setup reports response code 0 (the library's OK) it
 * asks for details of six subscription products and passes itself to AllPricesResponse, whose
 * handlers read its fields and write the results into its PriceData objects. A failed setup or a
 * disconnect reports onFailure(null) to the callback instead.
 */
package com.garneza.ani.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.PriceInfo;
import com.google.common.collect.ImmutableList;

class AllPricesLoader implements BillingClientStateListener {

        final BillingManager2 manager;
        /**
         * Sku chosen by getCurrentSku; AllPricesHandler compares it with offer ids and splits it
         * on "-" to match billing periods.
         */
        final String currentSku;
        /**
         * Promotional entry, filled by AllPricesHandler's promotion block and hidden again by
         * OwnedPurchasesHandler when the matching product is owned.
         */
        final PriceInfo.PriceData trailPrice;
        /**
         * Trial entry, filled only for offers whose id equals the configured trial offer id.
         */
        final PriceInfo.PriceData trialPrice;
        final PriceInfo.PriceData weekPrice;
        final PriceInfo.PriceData monthPrice;
        final PriceInfo.PriceData yearPrice;
        /**
         * May be null; every use in this chain checks it before calling.
         */
        final ResultCallback callback;
        /**
         * Starts empty; AllPricesHandler sets it to the product behind the trail or trial entry,
         * and while it stays empty OwnedPurchasesHandler hides the trail entry for any owned
         * purchase.
         */
        String selectedProductId;
        String retainedOfferToken;

        AllPricesLoader(BillingManager2 manager, String currentSku, 
                       PriceInfo.PriceData trailPrice, PriceInfo.PriceData trialPrice, 
                       PriceInfo.PriceData weekPrice, PriceInfo.PriceData monthPrice, PriceInfo.PriceData yearPrice,
                       ResultCallback callback) {
            this.manager = manager;
            this.currentSku = currentSku;
            this.trailPrice = trailPrice;
            this.trialPrice = trialPrice;
            this.weekPrice = weekPrice;
            this.monthPrice = monthPrice;
            this.yearPrice = yearPrice;
            this.callback = callback;
            this.selectedProductId = "";
            this.retainedOfferToken = "";
        }

        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                // All six are requested as type "subs"; the handler uses only the week, month and
                // year ids for base prices, while the others can only feed the trail or trial
                // entries.
                ImmutableList productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(ConfigKeys.getYearProductId())
                                .setProductType("subs")
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(ConfigKeys.getMonthProductId())
                                .setProductType("subs")
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(ConfigKeys.getWeekProductId())
                                .setProductType("subs")
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(ConfigKeys.EXTRA_PRODUCT_ID)
                                .setProductType("subs")
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(ConfigKeys.NO_OFFER_PRODUCT_ID)
                                .setProductType("subs")
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(ConfigKeys.ADDITIONAL_PRODUCT_ID)
                                .setProductType("subs")
                                .build()
                );

                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

                BillingManager2.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new AllPricesResponse(this));
            } else {
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        }

        /**
         * A dropped connection fails the request; no reconnect is attempted here.
         */
        @Override
        public void onBillingServiceDisconnected() {
            if (callback != null) {
                callback.onFailure(null);
            }
        }
    }
