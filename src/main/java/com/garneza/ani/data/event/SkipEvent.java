/*
 * Adds nothing to UnlockEvent; only its own class type differs.
 */
package com.garneza.ani.data.event;

public class SkipEvent extends UnlockEvent {
    public SkipEvent() {
    }
}
