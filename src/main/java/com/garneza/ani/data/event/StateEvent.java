/*
 * Wraps one int state value in a public field.
 */
package com.garneza.ani.data.event;

public class StateEvent {
    public int value;

    public StateEvent(int value) {
        this.value = value;
    }
}
