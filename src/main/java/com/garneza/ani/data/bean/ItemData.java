/*
 * Serializable holder of display strings. All twelve fields are private with getters and no
 * setters, so values can only be set from inside the class or reflectively.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

/**
 * Being Serializable lets ChannelInfo, which holds two of these, be written; otherwise writing it
 * would throw NotSerializableException unless both fields were null.
 */
public class ItemData implements Serializable {
    private String name;
    private String logo;
    private String text;
    private String text4;
    private String text5;
    private String text7;
    private String text8;
    private String rtitle;
    private String rate;
    private String ibtn1;
    private String cbtn;
    private String glink;

    public String getCbtn() {
        return this.cbtn;
    }

    public String getGlink() {
        return this.glink;
    }

    public String getIbtn1() {
        return this.ibtn1;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public String getRate() {
        return this.rate;
    }

    public String getRtitle() {
        return this.rtitle;
    }

    public String getText() {
        return this.text;
    }

    public String getText4() {
        return this.text4;
    }

    public String getText5() {
        return this.text5;
    }

    public String getText7() {
        return this.text7;
    }

    public String getText8() {
        return this.text8;
    }
}
