/*
 * Describes a search result. data holds the matched titles in list, related words in rltd_word and
 * a topic block. Each SearceAllSearchMovieDetail carries display strings, int fields and an
 * eps_list of episode beans. A TopicData holds its own list of TopicItem entries.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<SearceAllSearchMovieDetail> list;
        public List<String> rltd_word;
        public TopicData topic;
    }

    public static class SearceAllSearchMovieDetail implements Serializable {
        public String id;
        public String title;
        public String title_2;
        public String cover;
        public String tags;
        public String pub_date;
        public String sub;
        public String dub;
        public String quality;
        public String age;
        public String ep;
        public String m_type;
        public String board;
        public int best;
        public int medit;
        public int vp;
        public int data_type;
        /**
         * Episode entries reuse MovieDetailBean's nested episode type rather than a type declared
         * in this file.
         */
        public List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    }

    public static class TopicData implements Serializable {
        public String id;
        public String title;
        public int vp;
        public List<TopicItem> list;
    }

    /**
     * This nested TopicItem is a separate type from the top-level TopicItem class in this package,
     * which has different fields.
     */
    public static class TopicItem implements Serializable {
        public String id;
        public String title;
        public String cover;
        public int vp;
        public int r18;
    }
}
