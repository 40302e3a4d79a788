/*
 * Holds a listing made of two title lists, ainfo and minfo, of
 * SearchResponse3.SearchMovieDetailBean2, and a filter block. The filter block has six FilterItem
 * lists: g2, orderby, pub, genre, country and type.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResponse2 implements Serializable {
    public MovieOrTVScreenBean1 data;

    public static class MovieOrTVScreenBean1 implements Serializable {
        public List<SearchResponse3.SearchMovieDetailBean2> ainfo;
        public List<SearchResponse3.SearchMovieDetailBean2> minfo;
        public MovieOrTVScreenBean2 filter;
    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public List<FilterItem> g2;
        public List<FilterItem> orderby;
        public List<FilterItem> pub;
        public List<FilterItem> genre;
        public List<FilterItem> country;
        public List<FilterItem> type;
    }
}
