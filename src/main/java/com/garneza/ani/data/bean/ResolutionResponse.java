/*
 * Wraps a single resolution string in a nested data object; data is null when unset.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class ResolutionResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String resolution;
    }
}
