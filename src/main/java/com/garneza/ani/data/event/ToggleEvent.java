/*
 * Extends LoadedEvent with one public boolean set at construction.
 */
package com.garneza.ani.data.event;

public class ToggleEvent extends LoadedEvent {
    public boolean value;

    public ToggleEvent(boolean value) {
        this.value = value;
    }
}
