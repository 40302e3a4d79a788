/*
 * Holds a single Movies20Bean from MovieListResponse2, stored as given in a public field.
 */
package com.garneza.ani.data.event;

import com.garneza.ani.data.bean.MovieListResponse2;

public class MovieSelectEvent {
    public MovieListResponse2.DataBeanX.DataBean.Movies20Bean movie;

    public MovieSelectEvent(MovieListResponse2.DataBeanX.DataBean.Movies20Bean movie) {
        this.movie = movie;
    }
}
