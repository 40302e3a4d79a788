/*
 * Pairs a HomeItem with an int position, both stored in public fields.
 */
package com.garneza.ani.data.event;

import com.garneza.ani.data.bean.HomeItem;

public class PositionItemEvent {
    public HomeItem item;
    public int position;

    public PositionItemEvent(int position, HomeItem item) {
        this.position = position;
        this.item = item;
    }
}
