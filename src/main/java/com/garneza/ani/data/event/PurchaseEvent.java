/*
 * Event carrying one int status that the constructor sets.
 */
package com.garneza.ani.data.event;

public class PurchaseEvent {
    public int status;

    public PurchaseEvent(int status) {
        this.status = status;
    }
}
