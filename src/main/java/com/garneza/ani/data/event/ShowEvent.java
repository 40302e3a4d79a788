/*
 * An empty object; receivers act on its type alone.
 */
package com.garneza.ani.data.event;

public class ShowEvent {
    public ShowEvent() {
    }
}
