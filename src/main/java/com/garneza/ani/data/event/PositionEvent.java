/*
 * Wraps one int position in a public, mutable field.
 */
package com.garneza.ani.data.event;

public class PositionEvent {
    public int value;

    public PositionEvent(int value) {
        this.value = value;
    }
}
