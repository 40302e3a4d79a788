/*
 * Adapts the subscription manager's option callback to the fragment: every toggle, whatever its
 * value, makes the fragment fetch its price data again, while text callbacks do nothing.
 */
package com.garneza.ani.ui.fragment;

import com.garneza.ani.billing.SubscriptionManager;

class PriceDataListener implements SubscriptionManager.OptionCallback {

    final SubscriptionFragment fragment;

    PriceDataListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean toToggle) {
        this.fragment.getPriceData();
    }

    @Override
    public void onText(String text) {

    }
}
