/*
 * Wraps a searched list of SearchResponse3 entries together with the filter options offered for
 * it.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieListResponse implements Serializable {
    public ListData data;

    public static class ListData implements Serializable {
        public List<SearchResponse3.SearchMovieDetailBean2> list;
        public FilterData filter;
    }

    /**
     * Seven independent option lists of FilterItem. Any list may be null if the payload omitted
     * it.
     */
    public static class FilterData implements Serializable {
        public List<FilterItem> type;
        public List<FilterItem> genres;
        public List<FilterItem> year;
        public List<FilterItem> season;
        public List<FilterItem> lang_type;
        public List<FilterItem> order_by;
        public List<FilterItem> topic;
    }
}
