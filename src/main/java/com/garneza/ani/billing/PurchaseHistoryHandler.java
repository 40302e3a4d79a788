/*
 * Converts each purchase history record's original JSON into a PurchaseRecord, appends it to the
 * list owned by PurchaseHistoryQuery and then hands that list to the callback, which runs even
 * when the history is null or empty.
 */
package com.garneza.ani.billing;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.PurchaseRecord;

import java.util.List;

class PurchaseHistoryHandler implements Runnable {

            final PurchaseHistoryResponse response;
            final List histories;

            PurchaseHistoryHandler(PurchaseHistoryResponse response, List histories) {
                this.response = response;
                this.histories = histories;
            }

            @Override
            public void run() {
                if (histories != null && histories.size() > 0) {
                    for (int i = 0; i < histories.size(); i++) {
                        PurchaseHistoryRecord record = (PurchaseHistoryRecord) histories.get(i);
                        PurchaseRecord purchaseRecord = JsonParser.fromJson(record.getOriginalJson(), PurchaseRecord.class);
                        response.query.records.add(purchaseRecord);
                    }
                }
                // The callback is called without a null check, so loadPurchaseHistory callers must
                // pass one.
                response.query.callback.onLoaded(response.query.records);
            }
        }
