/*
 * Has no setter, so hasPoint stays false unless filled from outside its methods.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class RedPointBean implements Serializable {
    private boolean hasPoint;

    public boolean isHasPoint() {
        return this.hasPoint;
    }
}
