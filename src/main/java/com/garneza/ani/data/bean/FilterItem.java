/*
 * Serializable filter entry with public id and title, getters for both, and an isselect flag that
 * starts false.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class FilterItem implements Serializable {
    public String id;
    public String title;
    public boolean isselect;

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }
}
