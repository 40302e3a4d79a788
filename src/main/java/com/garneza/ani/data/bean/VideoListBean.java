/*
 * Serializable response shape: data wraps a list of video items, and each item has a string id and
 * a title.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<VideoItem> list;
    }

    public static class VideoItem implements Serializable {
        public String id;
        public String title;
    }
}
