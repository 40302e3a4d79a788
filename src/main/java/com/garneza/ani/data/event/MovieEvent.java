/*
 * Wraps one Movies20Bean from MovieListResponse2 in a public field set by the constructor.
 */
package com.garneza.ani.data.event;

import com.garneza.ani.data.bean.MovieListResponse2;

public class MovieEvent {
    public MovieListResponse2.DataBeanX.DataBean.Movies20Bean movie;

    public MovieEvent(MovieListResponse2.DataBeanX.DataBean.Movies20Bean movie) {
        this.movie = movie;
    }
}
