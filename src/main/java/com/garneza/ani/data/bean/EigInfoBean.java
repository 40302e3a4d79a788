/*
 * Read-only holder of display strings plus an Episode list. Every field is private with a getter
 * and no setter, so values can only be filled from inside the class or reflectively.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class EigInfoBean {
    /**
     * gtype and ebtn appear in neither ItemData nor MigInfoBean, the similar holders, which share
     * no supertype with this class.
     */
    private String gtype;
    private String name;
    private String text;
    private String text4;
    private String rtitle;
    private String logo;
    private String rate;
    private String sbtn;
    private String ebtn;
    private String ibtn1;
    private String glink;
    /**
     * mtv is the only non-string field; getMtv returns the held list itself, so callers that
     * modify it change this object.
     */
    private List<Episode> mtv;

    public String getEbtn() {
        return this.ebtn;
    }

    public String getGlink() {
        return this.glink;
    }

    public String getGtype() {
        return this.gtype;
    }

    public String getIbtn1() {
        return this.ibtn1;
    }

    public String getLogo() {
        return this.logo;
    }

    public List<Episode> getMtv() {
        return this.mtv;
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

    public String getSbtn() {
        return this.sbtn;
    }

    public String getText() {
        return this.text;
    }

    public String getText4() {
        return this.text4;
    }
}
