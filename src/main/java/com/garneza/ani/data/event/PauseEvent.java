/*
 * An empty object whose class alone is the signal.
 */
package com.garneza.ani.data.event;

public class PauseEvent {
    public PauseEvent() {
    }
}
