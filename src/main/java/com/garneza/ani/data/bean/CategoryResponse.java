/*
 * Combines a count holder with two lists of DataBean3 entries. DataBean exposes cnts and cur_cnts
 * read-only. In DataBean3, text and type have both getter and setter, skin, val and icon have only
 * getters, and color has only a setter.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class CategoryResponse {
    private DataBean data;
    /**
     * data_2 and data_3 share the DataBean3 item type and are independent lists.
     */
    private List<DataBean3> data_2;
    private List<DataBean3> data_3;

    public DataBean getData() {
        return this.data;
    }

    public List<DataBean3> getData_2() {
        return this.data_2;
    }

    public List<DataBean3> getData_3() {
        return this.data_3;
    }

    public static class DataBean {
        /**
         * Both counts read 0 when absent, so a missing value cannot be told apart from a real
         * zero.
         */
        private int cnts;
        private int cur_cnts;

        public int getCnts() {
            return this.cnts;
        }

        public int getCur_cnts() {
            return this.cur_cnts;
        }
    }

    public static class DataBean3 {
        private String text;
        private String color;
        private String type;
        private String skin;
        private String val;
        private String icon;

        public String getIcon() {
            return this.icon;
        }

        public String getSkin() {
            return this.skin;
        }

        public String getText() {
            return this.text;
        }

        public String getType() {
            return this.type;
        }

        public String getVal() {
            return this.val;
        }

        /**
         * color can be written but this class offers no getter to read it back.
         */
        public void setColor(String color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
