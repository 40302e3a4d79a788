/*
 * Event carrying one int type that the constructor sets.
 */
package com.garneza.ani.data.event;

public class AccountEvent {
    public int type;

    public AccountEvent(int type) {
        this.type = type;
    }
}
