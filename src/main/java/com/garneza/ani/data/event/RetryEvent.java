/*
 * Wraps one int value in a public field set by the constructor.
 */
package com.garneza.ani.data.event;

public class RetryEvent {
    public int value;

    public RetryEvent(int value) {
        this.value = value;
    }
}
