/*
 * Wraps one int code in a public, mutable field.
 */
package com.garneza.ani.data.event;

public class CodeEvent {
    public int value;

    public CodeEvent(int value) {
        this.value = value;
    }
}
