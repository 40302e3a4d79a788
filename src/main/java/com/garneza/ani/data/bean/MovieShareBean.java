/*
 * Wraps share data made of two strings and a long that reads 0 when unset.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class MovieShareBean implements Serializable {
    public ShareData data;

    public static class ShareData implements Serializable {
        public String dub6;
        public String ost6;
        public long k5;
    }
}
