/*
 * Three public string fields that also have getters, so callers can read them either way.
 */
package com.garneza.ani.data.bean;

public class EpisodeUpdate {
    public String id;
    public String eid;
    public String eps;

    public String getEid() {
        return this.eid;
    }

    public String getEps() {
        return this.eps;
    }

    public String getId() {
        return this.id;
    }
}
