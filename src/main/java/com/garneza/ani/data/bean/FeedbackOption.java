/*
 * A description with a selection flag that is false until set.
 */
package com.garneza.ani.data.bean;

public class FeedbackOption {
    public String desc;
    public boolean isSelect;
}
