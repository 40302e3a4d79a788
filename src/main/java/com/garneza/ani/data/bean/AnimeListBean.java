/*
 * Wraps a list of AnimeItem entries in the public data field. Each AnimeItem keeps most values in
 * private fields read through getters; only rate has a setter and finished is public. Those two
 * are therefore the only values outside code can change once the object is filled.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class AnimeListBean {
    public List<AnimeItem> data;

    public static class AnimeItem {
        /**
         * No constructor here assigns these private fields and most have no setter, so they can
         * only be filled from inside the class or reflectively.
         */
        private String id;
        private String title;
        private String cover;
        private String rate;
        private String new_flag;
        private String ep_state;
        private String sub;
        private String dub;
        private String quality;
        private String age_flag;
        /**
         * Unlike the other fields, finished is public and has no getter.
         */
        public String finished;

        public String getAge_flag() {
            return this.age_flag;
        }

        public String getCover() {
            return this.cover;
        }

        public String getDub() {
            return this.dub;
        }

        public String getEp_state() {
            return this.ep_state;
        }

        public String getId() {
            return this.id;
        }

        public String getNew_flag() {
            return this.new_flag;
        }

        public String getQuality() {
            return this.quality;
        }

        public String getRate() {
            return this.rate;
        }

        public String getSub() {
            return this.sub;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * The only setter in AnimeItem, so rate is the one private value that can be replaced
         * after loading.
         */
        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
