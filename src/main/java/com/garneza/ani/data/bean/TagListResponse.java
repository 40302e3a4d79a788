/*
 * Holds a plain list of strings under data, null when unset.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class TagListResponse implements Serializable {
    public List<String> data;
}
