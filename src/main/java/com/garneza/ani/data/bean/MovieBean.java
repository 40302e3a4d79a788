/*
 * Holds one list entry for a movie as public text fields. Only getTitle wraps a field, and an
 * unset title comes back null.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class MovieBean implements Serializable {
    public String id;
    public String movieId;
    public String title;
    public String postUrl;
    public String eps_cnts;
    public String dub;
    public String quality;
    public String finished;
    public String age;

    public String getTitle() {
        return this.title;
    }
}
