/*
 * Exposes one productId string, readable but not settable through its methods.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SubscriptionItem implements Serializable {
    private String productId;

    public String getProductId() {
        return this.productId;
    }
}
