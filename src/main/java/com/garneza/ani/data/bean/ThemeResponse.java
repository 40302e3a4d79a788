/*
 * Holds data as a concrete ArrayList of ThemeBean entries, null when unset.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeResponse implements Serializable {
    public ArrayList<ThemeBean> data;
}
