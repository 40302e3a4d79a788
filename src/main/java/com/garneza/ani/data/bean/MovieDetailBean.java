/*
 * Carries the detail payload for one title. It has a DataBean of scalar fields and nested
 * collections, a list of SectionBean groups, and a ChannelInfo. Episodes sit in DataBean.eps_dict,
 * where each string key maps to its own list of EpisodeBean. SectionBean reuses
 * MovieListResponse2's Movies20Bean for its items, so list cards and detail sections share one
 * item type. Every type here is Serializable, and Java serialization throws
 * NotSerializableException on any non-null field whose object is not, so the nested types must
 * stay Serializable.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MovieDetailBean implements Serializable {
    public DataBean data;
    /**
     * Top-level section list. It is separate from DataBean.gs1, which has the same element type.
     */
    public List<SectionBean> list;
    public ChannelInfo mt;

    /**
     * Scalar fields of the title. Text values stay Strings, while k2, k3 and more are ints that
     * read 0 and free and unixt are longs that read 0 when unset.
     */
    public static class DataBean implements Serializable {
        public String id;
        public String title;
        public String title_2;
        public String title_3;
        public String cover;
        public String rate;
        public String crtla;
        public String pub_date1;
        public String premier;
        public String description;
        public String duration;
        public String z_type;
        public String age_tag;
        public String c;
        public String d;
        public String studios;
        public String producers;
        public String dub;
        public String ep;
        public String text;
        public String share;
        public String ua;
        public String pl;
        public String logout;
        public String k1;
        public int k2;
        public int k3;
        public int more;
        public long free;
        public long unixt;
        public SidebarBean sidebar;
        /**
         * Plain list of strings, kept apart from eps_dict. Nothing in this class links its entries
         * to the map keys.
         */
        public List<String> ssn_list;
        /**
         * Each key maps to its own list, so a missing key yields null from get, not an empty list.
         */
        public Map<String, List<EpisodeBean>> eps_dict;
        public List<SectionBean> gs1;
        public List<CastBean> ac;
    }

    /**
     * A titled group of Movies20Bean cards, with the same ItemData pair as
     * MovieListResponse2.DataBeanX.
     */
    public static class SectionBean implements Serializable {
        public String id;
        public String title;
        public String dtype;
        public String see;
        public List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list;
        public ItemData cldata;
        public ItemData cldata1;
    }

    /**
     * One cast entry with cover and title fields in two variants. It carries primary as an int
     * that reads 0 when unset.
     */
    public static class CastBean implements Serializable {
        public String acover;
        public String ccover;
        public String atitle;
        public String ctitle;
        public String lang;
        public int primary;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBean2 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public String id;
        public String ssn_id;
    }
}
