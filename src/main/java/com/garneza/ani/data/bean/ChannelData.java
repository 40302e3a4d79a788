/*
 * Two-level wrapper: data holds a ChannelItem whose list contains ListItem entries. Only the
 * nested types are Serializable.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelData {
    public ChannelItem data;

    public static class ChannelItem implements Serializable {
        public List<ListItem> list;
    }

    public static class ListItem implements Serializable {
        public String id;
        public String title;
        public String cover;
    }
}
