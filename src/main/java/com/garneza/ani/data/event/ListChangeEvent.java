/*
 * Event carrying a start and an end int, both set once by the constructor.
 */
package com.garneza.ani.data.event;

public class ListChangeEvent {
    public int end;
    public int start;

    public ListChangeEvent(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
