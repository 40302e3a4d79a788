/*
 * Holds a title, a vp and an isSelect flag; vp is a String here but an int in SearchResponse
 * types.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class ThemeBean implements Serializable {
    public String title;
    public String vp;
    public boolean isSelect;
}
