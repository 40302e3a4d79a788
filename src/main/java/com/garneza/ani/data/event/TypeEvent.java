/*
 * Wraps one int type value in a public, mutable field.
 */
package com.garneza.ani.data.event;

public class TypeEvent {
    public int value;

    public TypeEvent(int value) {
        this.value = value;
    }
}
