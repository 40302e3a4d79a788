/*
 * Wraps a list of Episode entries read through getData.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class ListResponse3 {
    private List<Episode> data;

    public List<Episode> getData() {
        return this.data;
    }
}
