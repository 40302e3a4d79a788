/*
 * Holds a list of Movies20Bean items, a list of ConfBean groups and a background cover string, all
 * read through getters. Each ConfBean has an id, a title and a list of SubBean entries, and each
 * SubBean has an sid and a title. Only SubBean is Serializable, so it can be serialized on its own
 * without the classes around it.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryConfigBean {
    /**
     * Declared as ArrayList rather than List, so getData gives callers the concrete type without a
     * cast.
     */
    private ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> data;
    private List<ConfBean> conf;
    private String bgcover;

    public String getBgcover() {
        return this.bgcover;
    }

    public List<ConfBean> getConf() {
        return this.conf;
    }

    public ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> getData() {
        return this.data;
    }

    public static class ConfBean {
        private String id;
        private String title;
        /**
         * getSub returns this list itself, not a copy, so changes made through it alter this
         * ConfBean.
         */
        private ArrayList<SubBean> sub;

        public String getId() {
            return this.id;
        }

        public ArrayList<SubBean> getSub() {
            return this.sub;
        }

        public String getTitle() {
            return this.title;
        }

        public static class SubBean implements Serializable {
            private String sid;
            private String title;

            public String getSid() {
                return this.sid;
            }

            public String getTitle() {
                return this.title;
            }
        }
    }
}
