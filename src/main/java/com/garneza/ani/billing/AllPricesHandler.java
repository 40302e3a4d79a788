/*
 * Turns the product details returned for AllPricesLoader's query into display prices by writing
 * into the loader's five shared PriceData objects, which checkStatus also placed inside
 * BillingManager2.priceData, so the setters here fill that structure in place. Offers with more
 * than one pricing phase can become the promotional (trail) entry or the trial entry. Single-phase
 * offers whose phase recurs indefinitely set the week, month or year base price. After the walk it
 * starts an owned-subscriptions query, and OwnedPurchasesResponse and OwnedPurchasesHandler make
 * the final callback; a null or empty product list instead reports onFailure(null) at once and
 * skips that query.
 */
package com.garneza.ani.billing;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;

import java.util.List;

class AllPricesHandler implements Runnable {

            /**
             * Link back to the response, whose loader holds the sku, the PriceData targets, the
             * callback and selectedProductId that this handler reads and writes.
             */
            final AllPricesResponse response;
            /**
             * Raw list of ProductDetails straight from the billing callback; it may be null, which
             * run treats like an empty list.
             */
            final List products;

            AllPricesHandler(AllPricesResponse response, List products) {
                this.response = response;
                this.products = products;
            }

            @Override
            public void run() {
                // Every offer of every product is visited and nothing stops the loops after a
                // match, so when several offers qualify the last one processed decides the trail,
                // trial and base-price values.
                if (products != null && products.size() > 0) {
                    for (ProductDetails product : (List<ProductDetails>) products) {
                        List<ProductDetails.SubscriptionOfferDetails> offerDetails = product.getSubscriptionOfferDetails();
                        if (offerDetails != null) {
                            for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                                String offerToken = offerDetail.getOfferToken();
                                String offerId = offerDetail.getOfferId();
                                // basePrice reads the first phase unconditionally, so this code
                                // relies on each offer carrying at least one pricing phase; the
                                // value is used only by the single-phase branch below.
                                List<ProductDetails.PricingPhase> pricingPhases = offerDetail.getPricingPhases().getPricingPhaseList();
                                int phaseCount = pricingPhases.size();
                                String basePrice = pricingPhases.get(0).getFormattedPrice();

                                // More than one phase means an introductory or trial phase comes
                                // first, and the code below reads phase index 1 as the price that
                                // follows; otherwise only an offer whose first phase has
                                // recurrence mode 1 (the library's INFINITE_RECURRING) is treated
                                // as a base plan.
                                if (phaseCount > 1) {
                                    // Both conditions must hold to skip: the lower-cased product
                                    // id contains the RemoteStringProvider string and the id is
                                    // exactly NO_OFFER_PRODUCT_ID; every other product falls
                                    // through to the offer selection.
                                    if (product.getProductId().toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) && TextUtils.equals(product.getProductId(), ConfigKeys.NO_OFFER_PRODUCT_ID)) {
                                        // 该商品跳过优惠处理
                                    } else {
                                        // The pending-order preference, empty by default, chooses
                                        // which of three rules picks targetPhase; an empty value
                                        // always falls to the third rule.
                                        String pendingOrder = PrefsUtil.getString(App.getAppContext(), StringTable.PREF_PENDING_ORDER, "");

                                        ProductDetails.PricingPhase targetPhase = null;

                                        // First rule: a pending order containing the
                                        // RemoteStringProvider marker, a logged-in user and no VIP
                                        // flag; then only the year product can match, through a
                                        // phase whose formatted price equals another
                                        // RemoteStringProvider string, and the first such phase
                                        // wins.
                                        if (!TextUtils.isEmpty(pendingOrder) && pendingOrder.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                                                && UserSession.isLoggedIn() && !AppConfig.getInstance().isVipFlagAny()) {
                                            for (ProductDetails.PricingPhase phase : pricingPhases) {
                                                if (TextUtils.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), phase.getFormattedPrice()) && TextUtils.equals(product.getProductId(), ConfigKeys.getYearProductId())) {
                                                    targetPhase = phase;
                                                    break;
                                                }
                                            }
                                        } else if (!TextUtils.isEmpty(pendingOrder) && pendingOrder.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                                            // Second rule: reached when the first rule's condition
                                            // is false; the pending order must contain this
                                            // branch's RemoteStringProvider string, and only the
                                            // month product can match, again by exact formatted
                                            // price.
                                            for (ProductDetails.PricingPhase phase : pricingPhases) {
                                                if (TextUtils.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), phase.getFormattedPrice()) && TextUtils.equals(product.getProductId(), ConfigKeys.getMonthProductId())) {
                                                    targetPhase = phase;
                                                    break;
                                                }
                                            }
                                        } else {
                                            // Third rule: an offer whose id equals currentSku
                                            // takes its first phase directly; an offer with no id
                                            // never matches here.
                                            if (!TextUtils.isEmpty(offerId) && TextUtils.equals(offerId, response.loader.currentSku)) {
                                                targetPhase = pricingPhases.get(0);
                                            } else {
                                                // Otherwise currentSku is split on "-", e.g. "a-P1W"
                                                // gives "a" and "P1W"; if the month/year test below
                                                // passes for a sku with no dash, reading skuParts[1]
                                                // throws.
                                                String[] skuParts = response.loader.currentSku.split("-");
                                                if ((TextUtils.equals("", skuParts[0]) && TextUtils.equals(product.getProductId(), ConfigKeys.getMonthProductId())) 
                                                        || (TextUtils.equals("", skuParts[0]) && TextUtils.equals(product.getProductId(), ConfigKeys.getYearProductId()))) {
                                                    String targetSkuPart = skuParts[1];
                                                    for (ProductDetails.PricingPhase phase : pricingPhases) {
                                                        // The second sku part is compared with each phase's
                                                        // billing period, an ISO 8601 duration string such
                                                        // as P1W or P3D, and the first equal phase is taken.
                                                        if (TextUtils.equals(targetSkuPart, phase.getBillingPeriod())) {
                                                            targetPhase = phase;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // 处理促销阶段
                                        if (targetPhase != null) {
                                            // The chosen phase supplies the intro price and
                                            // duration text, while phase index 1 supplies the
                                            // period name and the regular price shown after the
                                            // intro.
                                            String phaseSku = targetPhase.getBillingPeriod();
                                            String intro = targetPhase.getFormattedPrice();
                                            String introTitle = pricingPhases.get(1).getBillingPeriod();
                                            String introDuration = response.loader.manager.formatPeriod(phaseSku);

                                            // An empty billing period on the chosen phase leaves
                                            // trailPrice untouched.
                                            if (!TextUtils.isEmpty(phaseSku)) {
                                                if (!product.getProductId().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                                                    // Remembering the product lets OwnedPurchasesHandler
                                                    // hide the trail entry only when that product is
                                                    // already owned; the trial block below may overwrite
                                                    // this value.
                                                    response.loader.selectedProductId = product.getProductId();
                                                    // cntNew packs two fields as "price##duration": the
                                                    // intro's formatted price and formatPeriod's text
                                                    // joined by "##".
                                                    response.loader.trailPrice.setCntNew(intro + "##" + introDuration);
                                                    response.loader.trailPrice.setName(response.loader.manager.getPeriodName(introTitle));
                                                    response.loader.trailPrice.setOfferToken(offerToken);
                                                    response.loader.trailPrice.setOfferId(offerId);
                                                    response.loader.trailPrice.setProductDetails(product);
                                                    response.loader.trailPrice.setId(product.getProductId());
                                                    // Show "1" turns on the entry that checkStatus
                                                    // created with show "0"; OwnedPurchasesHandler can
                                                    // switch it back.
                                                    response.loader.trailPrice.setShow("1");
                                                    response.loader.trailPrice.setPrice(pricingPhases.get(1).getFormattedPrice());
                                                }
                                            }
                                        }

                                        // 处理试用阶段
                                        if (!TextUtils.isEmpty(offerId) && TextUtils.equals(offerId, ConfigKeys.getTrialOfferId())) {
                                            // The trial block runs independently of targetPhase,
                                            // so one offer can fill both trailPrice and
                                            // trialPrice; it always treats phase 0 as the trial
                                            // and phase 1 as what follows.
                                            ProductDetails.PricingPhase trialPhase = pricingPhases.get(0);
                                            if (trialPhase != null) {
                                                String trialSku = trialPhase.getBillingPeriod();
                                                String trialIntro = trialPhase.getFormattedPrice();
                                                String trialTitle = pricingPhases.get(1).getBillingPeriod();
                                                String trialDuration = response.loader.manager.formatPeriod(trialSku);

                                                // Same guards as the promotional block: a non-empty
                                                // trial period and a product id that does not
                                                // contain the RemoteStringProvider string.
                                                if (!TextUtils.isEmpty(trialSku)) {
                                                    if (!product.getProductId().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                                                        response.loader.selectedProductId = product.getProductId();
                                                        response.loader.trialPrice.setCntNew(trialIntro + "##" + trialDuration);
                                                        response.loader.trialPrice.setName(response.loader.manager.getPeriodName(trialTitle));
                                                        response.loader.trialPrice.setOfferToken(offerToken);
                                                        response.loader.trialPrice.setOfferId(offerId);
                                                        response.loader.trialPrice.setProductDetails(product);
                                                        response.loader.trialPrice.setId(product.getProductId());
                                                        response.loader.trialPrice.setShow("1");
                                                        response.loader.trialPrice.setPrice(pricingPhases.get(1).getFormattedPrice());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (pricingPhases.get(0).getRecurrenceMode() == 1) {
                                    // 处理基础价格阶段
                                    if (TextUtils.equals(product.getProductId(), ConfigKeys.getWeekProductId())) {
                                        // Base prices come from the single phase; products other
                                        // than the week, month and year ids, such as the extra and
                                        // additional ones requested by AllPricesLoader, are
                                        // ignored here.
                                        response.loader.weekPrice.setPrice(basePrice);
                                        response.loader.weekPrice.setProductDetails(product);
                                        response.loader.weekPrice.setOfferToken(offerToken);
                                    } else if (TextUtils.equals(product.getProductId(), ConfigKeys.getMonthProductId())) {
                                        response.loader.monthPrice.setPrice(basePrice);
                                        response.loader.monthPrice.setProductDetails(product);
                                        response.loader.monthPrice.setOfferToken(offerToken);
                                    } else if (TextUtils.equals(product.getProductId(), ConfigKeys.getYearProductId())) {
                                        response.loader.yearPrice.setPrice(basePrice);
                                        response.loader.yearPrice.setProductDetails(product);
                                        response.loader.yearPrice.setOfferToken(offerToken);
                                    }
                                }
                            }
                        }
                    }
                    
                    // 查询已拥有的订阅
                    BillingManager2.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType("subs").build(), new OwnedPurchasesResponse(this));
                } else {
                    // With no products the callback gets onFailure(null) and the purchases query
                    // is never made.
                    if (response.loader.callback != null) {
                        response.loader.callback.onFailure(null);
                    }
                }
            }

        }
