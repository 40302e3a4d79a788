/*
 * An empty marker: the class itself is the message.
 */
package com.garneza.ani.data.event;

public class ReloadEvent {
    public ReloadEvent() {
    }
}
