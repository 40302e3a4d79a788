/*
 * Holds two strings, first and second, in public fields set together.
 */
package com.garneza.ani.data.event;

public class TitlePairEvent {
    public String first;
    public String second;

    public TitlePairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
