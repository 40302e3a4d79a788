/*
 * Response shape whose whole payload sits in the nested data holder, which mixes int and long
 * numbers with string lists and further nested objects (PlayerSettings, AirplayBean, HeadLink).
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class AdTimeResponse {
    public DataBean2 data;

    public static class DataBean2 {
        public int brand_ad;
        public int cmdbtn;
        public int xcd_availble;
        public PlayerSettings playlist_reg;
        /**
         * banner_ad_secs and mbanner_secs are long while the other counts are int; unset numeric
         * fields read as 0.
         */
        public long banner_ad_secs;
        public int mreward;
        public long mbanner_secs;
        public List<String> myd;
        public int ad_play_sec;
        public int line_sw_sec;
        public int play_lock_tlimit;
        public String c1;
        public List<String> tel1;
        public int k5;
        public int k12;
        public AirplayBean airplay;
        public List<String> s1;
        /**
         * Each element of whale_regular is itself a list of strings.
         */
        public List<List<String>> whale_regular;
        public int inter_screen_ad_secs;
        public HeadLink head_link;
        public int preload;
    }

    public static class HeadLink {
        public String link_3;
    }
}
