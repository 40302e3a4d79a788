/*
 * Wraps a page: a list of PageItem subpages, each with a title and an order string, plus one
 * ChannelData.ChannelItem.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class PageResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<PageItem> subpage;
        public ChannelData.ChannelItem data;
    }

    public static class PageItem implements Serializable {
        public String title;
        public String order;
    }
}
