/*
 * Fills one PriceData for SinglePriceQuery and is run through ThreadUtil.runOnMain by
 * SinglePriceResponse, keeping only offers made of a free trial followed by one regular phase.
 * Each matching offer overwrites the fields set by the one before. The callback gets onSuccess
 * with the PriceData even when no offer matched, and onFailure(null) when the product list is null
 * or empty.
 */
package com.garneza.ani.billing;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class SinglePriceHandler implements Runnable {

            final SinglePriceResponse response;
            final List productDetailsList;

            SinglePriceHandler(SinglePriceResponse response, List productDetailsList) {
                this.response = response;
                this.productDetailsList = productDetailsList;
            }

            @Override
            public void run() {
                if (productDetailsList != null && productDetailsList.size() > 0) {
                    for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                        List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                        if (offerDetails != null) {
                            for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                                String offerToken = offerDetail.getOfferToken();
                                List<ProductDetails.PricingPhase> pricingPhases = offerDetail.getPricingPhases().getPricingPhaseList();
                                
                                // 仅处理免费试用 + 正式价格两阶段的优惠
                                if (pricingPhases.size() > 0 && pricingPhases.get(0).getRecurrenceMode() == 2 && pricingPhases.size() == 2
                                        && TextUtils.equals(pricingPhases.get(0).getFormattedPrice(), "Free")) {
                                    // An offer qualifies only with exactly two phases, a first
                                    // phase of recurrence mode 2 (the library's FINITE_RECURRING)
                                    // and a formatted price equal to the literal "Free", so a
                                    // trial shown with any other price text is skipped.
                                    String trialDays = pricingPhases.get(0).getBillingPeriod();
                                    String trialDaysFormatted = response.query.manager.formatFreeDays(trialDays);
                                    // The stored price is the trial's own formatted price, so it
                                    // is always "Free"; phase 1 contributes only its billing
                                    // period, as the name, and its price is not kept.
                                    String price = pricingPhases.get(0).getFormattedPrice();
                                    String name = pricingPhases.get(1).getBillingPeriod();
                                    // cntNew is built from the trial period: "Free##" followed by
                                    // formatPeriod's text for a period such as P3D.
                                    String period = response.query.manager.formatPeriod(trialDays);

                                    response.query.priceData.setFreeDays(trialDaysFormatted);
                                    response.query.priceData.setCntNew(price + "##" + period);
                                    response.query.priceData.setName(response.query.manager.getPeriodName(name));
                                    response.query.priceData.setOfferToken(offerToken);
                                    response.query.priceData.setProductDetails(productDetails);
                                    response.query.priceData.setId(productDetails.getProductId());
                                    response.query.priceData.setPrice(price);
                                }
                            }
                        }
                    }
                    
                    // Success only means the list was non-empty; check whether ProductDetails was
                    // set to know if a trial offer matched.
                    if (response.query.callback != null) {
                        response.query.callback.onSuccess(response.query.priceData);
                    }
                } else {
                    if (response.query.callback != null) {
                        response.query.callback.onFailure(null);
                    }
                }
            }
        }
