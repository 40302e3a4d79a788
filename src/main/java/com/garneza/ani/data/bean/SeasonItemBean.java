/*
 * Has the same two fields as SeasonBean, but the two are distinct types and cannot be assigned to
 * each other.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SeasonItemBean implements Serializable {
    public String num;
    public boolean isPlaying;
}
