/*
 * Serializable wrapper whose DataBean combines counts, text and five lists of Movies20Bean items
 * with a SearchResponse2.MovieOrTVScreenBean2 filter. total, desc and browser are private with
 * getters, while cover4, movies, series and others are public. All lists are private and read
 * through getters.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes DataBean and all it holds, so Movies20Bean and
 * MovieOrTVScreenBean2 must be Serializable, or the lists and filter null, for the write to
 * succeed.
 */
public class MoreDataResponse implements Serializable {
    private DataBean data;

    public static class DataBean implements Serializable {
        private int total;
        private String desc;
        private String browser;
        public String cover4;
        /**
         * movies, series and others are public ints with no getters and read 0 when absent, so a
         * missing count looks the same as zero.
         */
        public int movies;
        public int series;
        public int others;
        private SearchResponse2.MovieOrTVScreenBean2 alist_filter;
        /**
         * These five lists share one item type; each getter returns the held list, so edits
         * through it change this object.
         */
        private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> ainfo;
        private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> filter_ainfo;
        private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> stars_info;
        private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movies_info;
        private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> tvshow_info;

        public int getTotal() {
            return this.total;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getBrowser() {
            return this.browser;
        }

        public SearchResponse2.MovieOrTVScreenBean2 getAlist_filter() {
            return this.alist_filter;
        }

        public List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> getAinfo() {
            return this.ainfo;
        }

        public List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> getFilter_ainfo() {
            return this.filter_ainfo;
        }

        public List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> getStars_info() {
            return this.stars_info;
        }

        public List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> getMovies_info() {
            return this.movies_info;
        }

        public List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
            return this.tvshow_info;
        }
    }

    /**
     * Returns the stored DataBean, which stays null until something fills it.
     */
    public DataBean getData() {
        return this.data;
    }
}
