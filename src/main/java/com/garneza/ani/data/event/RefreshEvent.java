/*
 * Has no fields; only its type tells receivers anything.
 */
package com.garneza.ani.data.event;

public class RefreshEvent {
    public RefreshEvent() {
    }
}
