/*
 * Wraps one int selection in a public, mutable field.
 */
package com.garneza.ani.data.event;

public class SelectEvent {
    public int value;

    public SelectEvent(int value) {
        this.value = value;
    }
}
