/*
 * Wraps one name string in a public field.
 */
package com.garneza.ani.data.event;

public class NameEvent {
    public String name;

    public NameEvent(String name) {
        this.name = name;
    }
}
