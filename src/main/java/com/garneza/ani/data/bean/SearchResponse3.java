/*
 * Serves only as the outer type for SearchMovieDetailBean2, the title entry used by
 * SearchResponse2's ainfo and minfo lists. Every field is a String except data_type, an int that
 * defaults to 0.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SearchResponse3 implements Serializable {
    public static class SearchMovieDetailBean2 implements Serializable {
        public String id;
        public String title;
        public String cover;
        public String rate;
        public String sub;
        public String dub;
        public String quality;
        public String age;
        public String finished;
        public String ep;
        public String m_type_2;
        public String new_flag;
        public String ss_eps;
        public String pub_date;
        public int data_type;
    }
}
