/*
 * Wraps one DataBean holding a source string, a logout string and a HashMap of string headers.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class MovieDetailResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String source;
        public String logout;
        public HashMap<String, String> mheader;
    }
}
