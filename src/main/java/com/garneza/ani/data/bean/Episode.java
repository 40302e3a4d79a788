/*
 * Serializable entry whose fields are private with getters; every field except gif also has a
 * setter, so gif can only be read once the object is filled.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

/**
 * Being Serializable lets it travel inside the lists that DetailResponse, EigInfoBean, MigInfoBean
 * and ListResponse3 hold.
 */
public class Episode implements Serializable {
    private String id;
    private String title;
    private String cover;
    private String rate;
    private String vtype;
    private String sseps;
    /**
     * gif has a getter but no setter, unlike the other six fields.
     */
    private String gif;

    public String getCover() {
        return this.cover;
    }

    public String getGif() {
        return this.gif;
    }

    public String getId() {
        return this.id;
    }

    public String getRate() {
        return this.rate;
    }

    public String getSseps() {
        return this.sseps;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVtype() {
        return this.vtype;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSseps(String sseps) {
        this.sseps = sseps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }
}
