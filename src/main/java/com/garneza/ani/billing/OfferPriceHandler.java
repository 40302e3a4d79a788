/*
 * Fills one PriceData for OfferPriceLoader's single-product query and is run through
 * ThreadUtil.runOnMain by OfferPriceResponse. Only offers whose first phase has recurrence mode 1
 * (the library's INFINITE_RECURRING) are used, and the phase count (three, two or one) decides
 * which phase supplies each field. Matching offers are processed in order and each overwrites what
 * the previous one set, though a one-phase offer leaves cntNew and freeDays as they were. The
 * callback then gets onSuccess with the PriceData even if no offer matched, while a null or empty
 * list gives onFailure(null).
 */
package com.garneza.ani.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class OfferPriceHandler implements Runnable {

            final OfferPriceResponse response;
            final List products;

            OfferPriceHandler(OfferPriceResponse response, List products) {
                this.response = response;
                this.products = products;
            }

            @Override
            public void run() {
                if (products != null && products.size() > 0) {
                    for (ProductDetails product : (List<ProductDetails>) products) {
                        List<ProductDetails.SubscriptionOfferDetails> offerDetails = product.getSubscriptionOfferDetails();
                        if (offerDetails != null) {
                            for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                                String offerToken = offerDetail.getOfferToken();
                                List<ProductDetails.PricingPhase> pricingPhases = offerDetail.getPricingPhases().getPricingPhaseList();

                                if (pricingPhases.size() > 0 && pricingPhases.get(0).getRecurrenceMode() == 1) {
                                    // Three phases: phase 0's period becomes the free-days text,
                                    // phase 1 gives the intro price and duration for cntNew, and
                                    // phase 2 gives the plan name and the final price.
                                    if (pricingPhases.size() == 3) {
                                        String freeDays = pricingPhases.get(0).getBillingPeriod();
                                        // formatFreeDays converts the first period to a day count,
                                        // e.g. a count of 2 in its month branch reads "60 Days".
                                        String freeDaysFormatted = response.loader.manager.formatFreeDays(freeDays);
                                        String period = pricingPhases.get(1).getBillingPeriod();
                                        String price = pricingPhases.get(1).getFormattedPrice();
                                        String name = pricingPhases.get(2).getBillingPeriod();
                                        String subscriptionPeriod = response.loader.manager.formatPeriod(period);
                                        
                                        response.loader.priceData.setFreeDays(freeDaysFormatted);
                                        response.loader.priceData.setCntNew(price + "##" + subscriptionPeriod);
                                        response.loader.priceData.setName(response.loader.manager.getPeriodName(name));
                                        response.loader.priceData.setOfferToken(offerToken);

                                        response.loader.priceData.setProductDetails(product);
                                        response.loader.priceData.setId(product.getProductId());
                                        response.loader.priceData.setPrice(pricingPhases.get(2).getFormattedPrice());

                                    } else if (pricingPhases.size() == 2) {
                                        // Two phases: phase 0 is the intro price and duration and
                                        // phase 1 the plan name and regular price; freeDays keeps
                                        // whatever an earlier offer set.
                                        String period = pricingPhases.get(0).getBillingPeriod();
                                        String price = pricingPhases.get(0).getFormattedPrice();
                                        String name = pricingPhases.get(1).getBillingPeriod();
                                        String subscriptionPeriod = response.loader.manager.formatPeriod(period);

                                        response.loader.priceData.setCntNew(price + "##" + subscriptionPeriod);
                                        response.loader.priceData.setName(response.loader.manager.getPeriodName(name));
                                        response.loader.priceData.setOfferToken(offerToken);

                                        response.loader.priceData.setProductDetails(product);
                                        response.loader.priceData.setId(product.getProductId());
                                        response.loader.priceData.setPrice(pricingPhases.get(1).getFormattedPrice());

                                    } else if (pricingPhases.size() == 1) {
                                        // One phase: only the name, token, details, id and price
                                        // come from it.
                                        String name = pricingPhases.get(0).getBillingPeriod();
                                        
                                        response.loader.priceData.setName(response.loader.manager.getPeriodName(name));
                                        response.loader.priceData.setOfferToken(offerToken);

                                        response.loader.priceData.setProductDetails(product);
                                        response.loader.priceData.setId(product.getProductId());
                                        response.loader.priceData.setPrice(pricingPhases.get(0).getFormattedPrice());
                                    }
                                }
                            }
                        }
                    }
                    
                    // Success is reported whenever the list was non-empty, so callers must check
                    // whether ProductDetails was set to know if any offer matched.
                    if (response.loader.callback != null) {
                        response.loader.callback.onSuccess(response.loader.priceData);
                    }
                } else {
                    if (response.loader.callback != null) {
                        response.loader.callback.onFailure(null);
                    }
                }
            }
        }
