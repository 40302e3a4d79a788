/*
 * Wraps a list of Movies20Bean items read through getData; the list is null until filled.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class ChartMovieListBean {
    private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> data;

    public List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> getData() {
        return this.data;
    }
}
