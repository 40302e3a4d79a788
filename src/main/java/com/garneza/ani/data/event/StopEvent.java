/*
 * Holds no data; its class is the only information.
 */
package com.garneza.ani.data.event;

public class StopEvent {
    public StopEvent() {
    }
}
