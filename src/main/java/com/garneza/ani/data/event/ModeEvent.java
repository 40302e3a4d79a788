/*
 * Wraps one int mode value in a public field.
 */
package com.garneza.ani.data.event;

public class ModeEvent {
    public int value;

    public ModeEvent(int value) {
        this.value = value;
    }
}
