/*
 * Receives the product details for OfferPriceLoader's query and passes them, with a link back to
 * the loader, to an OfferPriceHandler through ThreadUtil.runOnMain; the BillingResult is not
 * inspected, and only a null or empty list leads to a failure callback.
 */
package com.garneza.ani.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.garneza.ani.core.thread.ThreadUtil;

import java.util.List;

class OfferPriceResponse implements ProductDetailsResponseListener {

        final OfferPriceLoader loader;

        OfferPriceResponse(OfferPriceLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
            ThreadUtil.runOnMain(new OfferPriceHandler(this, productDetailsList));
        }
    }
