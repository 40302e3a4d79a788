/*
 * Holds a list of subtitle entries under data. Each entry has the strings lang, l_short,
 * l_display, t_name, sub and sub1, the flag isSclect and four floats. When unset, the flag
 * defaults to false and the floats to 0.0.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class SubtitleBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<MovieSubittleInfoBean2> subtitle;
    }

    public static class MovieSubittleInfoBean2 implements Serializable {
        public String lang;
        public String l_short;
        public String l_display;
        public String t_name;
        public String sub;
        public String sub1;
        public boolean isSclect;
        public float mflx_forward;
        public float mflx_delay;
        public float m123_forward;
        public float m123_delay;
    }
}
