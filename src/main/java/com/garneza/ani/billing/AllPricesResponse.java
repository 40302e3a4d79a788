/*
 * Receives the product details for AllPricesLoader's query and hands them, with a link back to the
 * loader, to an AllPricesHandler through ThreadUtil.runOnMain; the BillingResult is not inspected,
 * and only a null or empty list makes the handler report failure.
 */
package com.garneza.ani.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.garneza.ani.core.thread.ThreadUtil;

import java.util.List;

class AllPricesResponse implements ProductDetailsResponseListener {

        final AllPricesLoader loader;

        AllPricesResponse(AllPricesLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
            ThreadUtil.runOnMain(new AllPricesHandler(this, productDetailsList));
        }
    }
