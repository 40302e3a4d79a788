/*
 * Last step of the checkStatus price chain, run through ThreadUtil.runOnMain with the owned
 * subscriptions: any owned purchase sets the VIP flag and none clears it. The trail entry is
 * hidden for an owned product that matches selectedProductId, and BillingManager2.priceData,
 * already filled by AllPricesHandler, is then returned through the callback.
 */
package com.garneza.ani.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.garneza.ani.core.manager.config.AppConfig;

import java.util.List;

class OwnedPurchasesHandler implements Runnable {

                final OwnedPurchasesResponse response;
                final List purchases;

                OwnedPurchasesHandler(OwnedPurchasesResponse response, List purchases) {
                    this.response = response;
                    this.purchases = purchases;
                }

                @Override
                public void run() {
                    if (purchases.size() > 0) {
                        AppConfig.getInstance().setVipFlag(true);
                        for (int i = 0; i < purchases.size(); i++) {
                            List products = ((Purchase) purchases.get(i)).getProducts();
                            String productId = (String) products.get(0);
                            
                            // Only each purchase's first product id is checked; an empty
                            // selectedProductId hides the trail entry for any owned purchase, and
                            // trialPrice is never changed here.
                            if (TextUtils.equals(response.handler.response.loader.selectedProductId, productId) || 
                                    TextUtils.isEmpty(response.handler.response.loader.selectedProductId)) {
                                response.handler.response.loader.trailPrice.setShow("0");
                            }
                        }
                    } else {
                        AppConfig.getInstance().setVipFlag(false);
                    }
                    
                    if (response.handler.response.loader.callback != null) {
                        response.handler.response.loader.callback.onSuccess(response.handler.response.loader.manager.priceData);
                    }
                }
            }
