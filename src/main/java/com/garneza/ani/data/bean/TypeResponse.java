/*
 * Holds only a nested serializable item type with string id, update and eps fields.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class TypeResponse implements Serializable {
    public static class TypeItem implements Serializable {
        public String id;
        public String update;
        public String eps;
    }
}
