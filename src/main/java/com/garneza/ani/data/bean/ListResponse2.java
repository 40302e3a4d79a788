/*
 * Holds three lists, rpls, cals and ctls, which share the Tab1Bean item type and are read through
 * getters on DataBean. Tab1Bean exposes public fields that mix ints and a long with string
 * identifiers, cover and title.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class ListResponse2 {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {
        private List<Tab1Bean> rpls;
        private List<Tab1Bean> cals;
        private List<Tab1Bean> ctls;

        public List<Tab1Bean> getCals() {
            return this.cals;
        }

        public List<Tab1Bean> getCtls() {
            return this.ctls;
        }

        public List<Tab1Bean> getRpls() {
            return this.rpls;
        }

        public static class Tab1Bean {
            public String aid;
            public String vid;
            public int pltime;
            /**
             * dtime is the only long field; the numeric fields read 0 when absent.
             */
            public long dtime;
            public String aid_id;
            public String ast_id;
            public int cnt;
            public String ttype;
            public String cover;
            public String title;
        }
    }
}
