/*
 * Wraps one boolean in a public field set by the constructor.
 */
package com.garneza.ani.data.event;

public class FlagEvent {
    public boolean value;

    public FlagEvent(boolean value) {
        this.value = value;
    }
}
