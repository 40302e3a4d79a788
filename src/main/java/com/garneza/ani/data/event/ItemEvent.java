/*
 * Wraps one HomeItem reference in a public field.
 */
package com.garneza.ani.data.event;

import com.garneza.ani.data.bean.HomeItem;

public class ItemEvent {
    public HomeItem item;

    public ItemEvent(HomeItem item) {
        this.item = item;
    }
}
