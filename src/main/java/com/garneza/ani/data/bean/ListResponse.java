/*
 * Wraps a list of Movies20Bean items together with FilterData, whose type and topic lists both
 * hold FilterItem entries.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class ListResponse {
    public ListData data;

    public static class ListData {
        public List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list;
        public FilterData filter;
    }

    public static class FilterData {
        public List<FilterItem> type;
        public List<FilterItem> topic;
    }
}
