/*
 * Wraps one int index in a public, mutable field.
 */
package com.garneza.ani.data.event;

public class IndexEvent {
    public int value;

    public IndexEvent(int value) {
        this.value = value;
    }
}
