/*
 * Holds one boolean flag, false unless set during binding, since there is no setter.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class PointBean implements Serializable {
    private boolean hasPoint;

    public boolean isHasPoint() {
        return this.hasPoint;
    }
}
