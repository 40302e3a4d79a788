/*
 * Response holding a status and a DataBean payload. DataBean carries two public ints and four tab
 * objects. tab1 holds a message and a list of SourceBean resolution/sword pairs, and tab5 and tab7
 * share the one-field TabBean. tab9 reuses TabResponse.DataBean.Tab9Bean instead of a local type.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class BusinessModeResponse {
    private int status;
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public int getStatus() {
        return this.status;
    }

    public static class DataBean {
        /**
         * These two ints are public with no getters, unlike the tab fields, and read 0 when
         * absent.
         */
        public int prize_video_time;
        public int search_union;
        private Tab1Bean tab1;
        /**
         * tab5 and tab7 share one type, so both expose only a resolution string.
         */
        private TabBean tab5;
        private TabBean tab7;
        private TabResponse.DataBean.Tab9Bean tab9;

        public Tab1Bean getTab1() {
            return this.tab1;
        }

        public TabBean getTab5() {
            return this.tab5;
        }

        public TabBean getTab7() {
            return this.tab7;
        }

        public TabResponse.DataBean.Tab9Bean getTab9() {
            return this.tab9;
        }
    }

    public static class Tab1Bean {
        private List<SourceBean> data;
        private String msg;

        public List<SourceBean> getData() {
            return this.data;
        }

        public String getMsg() {
            return this.msg;
        }
    }

    public static class SourceBean {
        private String resolution;
        private String sword;

        public String getResolution() {
            return this.resolution;
        }

        public String getSword() {
            return this.sword;
        }
    }

    /**
     * Exposes resolution as a public field, whereas SourceBean keeps a field of the same name
     * private behind a getter.
     */
    public static class TabBean {
        public String resolution;
    }
}
