/*
 * Carries no fields; only its class identifies it.
 */
package com.garneza.ani.data.event;

public class ExitEvent {
    public ExitEvent() {
    }
}
