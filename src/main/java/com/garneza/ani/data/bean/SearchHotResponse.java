/*
 * Nests trending entries under data, each entry carrying a single key_word string; either level is
 * null when unset.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHotResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<MovieSearchHotBean2> trending;
    }

    public static class MovieSearchHotBean2 implements Serializable {
        public String key_word;
    }
}
