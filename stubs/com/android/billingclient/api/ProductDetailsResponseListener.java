// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): the answer of a product details query; the
// stand-in answers with no details.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
