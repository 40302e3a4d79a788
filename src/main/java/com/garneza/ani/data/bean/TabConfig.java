/*
 * Configuration tree in which data holds the strings clk and flag, one EigBean, a list of FlexBean
 * entries and a list of BigCardBean entries. Each FlexBean carries an id, title, dp_type, api and
 * bgcolor, plus an ArrayList of Params key1/val1 pairs. EigBean holds gtype, cid, title, cover,
 * klink and apk strings. The only setter in the tree is FlexBean.setSelect, so select is the one
 * field that code can change through these classes after loading.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabConfig implements Serializable {
    private DataBean data;

    public static class DataBean implements Serializable {
        private String clk;
        private String flag;
        private EigBean eig;
        private List<FlexBean> flex;
        private List<BigCardBean> gi_lst;

        public static class FlexBean implements Serializable {
            private String id;
            private String title;
            private String dp_type;
            private String api;
            private String bgcolor;
            /**
             * Declared as the concrete ArrayList, so whatever fills it, and every caller of
             * getParams, works with that type rather than any List.
             */
            private ArrayList<Params> params;
            private boolean select;

            public String getId() {
                return this.id;
            }

            public String getTitle() {
                return this.title;
            }

            public String getDp_type() {
                return this.dp_type;
            }

            public String getApi() {
                return this.api;
            }

            public String getBgcolor() {
                return this.bgcolor;
            }

            /**
             * Returns the held list itself, or null when none was filled, so changes to it alter
             * this bean.
             */
            public ArrayList<Params> getParams() {
                return this.params;
            }

            /**
             * select has no getter in this class, so the value set here is not read back through
             * these classes.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public String getClk() {
            return this.clk;
        }

        public String getFlag() {
            return this.flag;
        }

        public EigBean getEig() {
            return this.eig;
        }

        /**
         * Returns null when no flex entries were filled, so check before iterating.
         */
        public List<FlexBean> getFlex() {
            return this.flex;
        }

        public List<BigCardBean> getGi_lst() {
            return this.gi_lst;
        }
    }

    public static class EigBean implements Serializable {
        private String gtype;
        private String cid;
        private String title;
        private String cover;
        private String klink;
        private String apk;

        public String getGtype() {
            return this.gtype;
        }

        public String getCid() {
            return this.cid;
        }

        public String getTitle() {
            return this.title;
        }

        public String getCover() {
            return this.cover;
        }

        public String getKlink() {
            return this.klink;
        }

        public String getApk() {
            return this.apk;
        }
    }

    public static class Params implements Serializable {
        private String key1;
        private String val1;

        public String getKey1() {
            return this.key1;
        }

        public String getVal1() {
            return this.val1;
        }
    }

    public DataBean getData() {
        return this.data;
    }
}
