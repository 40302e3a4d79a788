/*
 * Receives the product details for SinglePriceQuery and passes them, with a link back to the
 * query, to a SinglePriceHandler through ThreadUtil.runOnMain; the BillingResult is not inspected,
 * and only a null or empty list makes the handler report failure.
 */
package com.garneza.ani.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.garneza.ani.core.thread.ThreadUtil;

import java.util.List;

class SinglePriceResponse implements ProductDetailsResponseListener {

        final SinglePriceQuery query;

        SinglePriceResponse(SinglePriceQuery query) {
            this.query = query;
        }

        @Override
        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
            ThreadUtil.runOnMain(new SinglePriceHandler(this, productDetailsList));
        }
    }
