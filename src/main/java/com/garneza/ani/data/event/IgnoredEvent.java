/*
 * Event with no fields; receiving it is its only signal.
 */
package com.garneza.ani.data.event;

public class IgnoredEvent {
    public IgnoredEvent() {
    }
}
