/*
 * Holds start and end ints, stored without checking their order.
 */
package com.garneza.ani.data.event;

public class RangeEvent {
    public int end;
    public int start;

    public RangeEvent(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
