/*
 * Has the same two fields as SeasonItemBean: a num string and an isPlaying flag.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SeasonBean implements Serializable {
    public String num;
    public boolean isPlaying;
}
