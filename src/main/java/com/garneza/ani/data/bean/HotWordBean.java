/*
 * Wraps a list of entries that each carry one title string.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class HotWordBean {
    public List<HotWordItem> data;

    public static class HotWordItem {
        public String title;
    }
}
