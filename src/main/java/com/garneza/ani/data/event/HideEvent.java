/*
 * A marker object with no data of its own.
 */
package com.garneza.ani.data.event;

public class HideEvent {
    public HideEvent() {
    }
}
