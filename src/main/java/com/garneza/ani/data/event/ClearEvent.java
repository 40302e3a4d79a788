/*
 * An empty object: its type alone carries the message.
 */
package com.garneza.ani.data.event;

public class ClearEvent {
    public ClearEvent() {
    }
}
