/*
 * Serializable holder of display strings plus an Episode list, each field private with a getter
 * and no setter. Episode is also Serializable, so the list's elements can be written with the
 * holder.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class MigInfoBean implements Serializable {
    private String name;
    private String logo;
    private String text;
    private String rtitle;
    private String rate;
    private String sbtn;
    private String cbtn;
    private String glink;
    /**
     * getMtv returns the held list itself, so changes made through it alter this object.
     */
    private List<Episode> mtv;

    public String getName() {
        return this.name;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getText() {
        return this.text;
    }

    public String getRtitle() {
        return this.rtitle;
    }

    public String getRate() {
        return this.rate;
    }

    public String getSbtn() {
        return this.sbtn;
    }

    public String getCbtn() {
        return this.cbtn;
    }

    public String getGlink() {
        return this.glink;
    }

    public List<Episode> getMtv() {
        return this.mtv;
    }
}
