/*
 * Wraps a status string and one DataBean of configuration values. DataBean mixes text and link
 * strings, paired by name, with three nested beans: a D2Bean under d2, and GdNstllBean under both
 * gd_nstll and upgrade. GdNstllBean extends NoticeItem, so both of those objects also expose
 * status, title, text, update, cancel and link through the inherited getters. All fields are
 * private and read through getters. The only setters are GdNstllBean's setU_product and
 * setU_status.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class NoSubResponse implements Serializable {
    /**
     * A String here, while NoticeItem and D2Bean keep status as an int. Comparing this one needs
     * equals, and an unset value is null.
     */
    private String status;
    private DataBean data;

    public static class DataBean implements Serializable {
        private String load2;
        /**
         * load1 is an int that reads 0 when unset, while load2 is a String that reads null.
         */
        private int load1;
        private D2Bean d2;
        /**
         * gd_nstll and upgrade share a type but are separate objects, and either may be null on
         * its own.
         */
        private GdNstllBean gd_nstll;
        private GdNstllBean upgrade;
        private String region_tag;
        /**
         * Each link and its text are separate fields, so one may be set while its partner is null.
         * Check both before use.
         */
        private String app_link;
        private String app_text;
        private String appm_link;
        private String appm_text;
        private String app7_link;
        private String app7_text;
        private String appm7_link;
        private String appm7_text;
        private String song_link;
        private String song_text;
        private String ttlockText2;
        private String ttlocklink;
        private String tttext;
        private String ttlink;
        private String mlockText1;
        private String mlocklink;
        private String mtext;
        private String mlink;
        private String topic_text;
        private String topic_link;

        /**
         * Base type for GdNstllBean. Its fields are private, so the subclass and callers reach
         * them only through these getters.
         */
        public static class NoticeItem implements Serializable {
            /**
             * Int status that reads 0 when unset.
             */
            private int status;
            private String title;
            private String text;
            private String update;
            private String cancel;
            private String link;

            public int getStatus() {
                return this.status;
            }

            public String getTitle() {
                return this.title;
            }

            public String getText() {
                return this.text;
            }

            public String getUpdate() {
                return this.update;
            }

            public String getCancel() {
                return this.cancel;
            }

            public String getLink() {
                return this.link;
            }
        }

        /**
         * Adds its own fields on top of NoticeItem's six. u_product and u_status are the only
         * values in this response that can be changed through setters.
         */
        public static class GdNstllBean extends NoticeItem {
            private String k1;
            private String l1;
            private String l3;
            private String a1;
            private String t3;
            private String t4;
            private String u_product;
            private String u_status;

            public String getK1() {
                return this.k1;
            }

            public String getL1() {
                return this.l1;
            }

            public String getL3() {
                return this.l3;
            }

            public String getA1() {
                return this.a1;
            }

            public String getT3() {
                return this.t3;
            }

            public String getT4() {
                return this.t4;
            }

            public String getU_product() {
                return this.u_product;
            }

            /**
             * Overwrites u_product in place, and the change shows through whichever DataBean field
             * holds this object.
             */
            public void setU_product(String u_product) {
                this.u_product = u_product;
            }

            public String getU_status() {
                return this.u_status;
            }

            /**
             * Overwrites u_status with no check on its value.
             */
            public void setU_status(String u_status) {
                this.u_status = u_status;
            }
        }

        public static class D1Bean implements Serializable {
        }

        /**
         * Standalone bean, not a NoticeItem subtype, even though it shares status and several
         * field names with GdNstllBean. Code written for NoticeItem cannot take it.
         */
        public static class D2Bean implements Serializable {
            private int status;
            private String k1;
            private String s1;
            private String a1;
            private String l3;
            private String t1;
            private String t2;
            private String t3;
            private String b1;
            private String b2;

            /**
             * Int status of d2 that reads 0 when unset.
             */
            public int getStatus() {
                return this.status;
            }

            public String getK1() {
                return this.k1;
            }

            public String getS1() {
                return this.s1;
            }

            public String getA1() {
                return this.a1;
            }

            public String getL3() {
                return this.l3;
            }

            public String getT1() {
                return this.t1;
            }

            public String getT2() {
                return this.t2;
            }

            public String getT3() {
                return this.t3;
            }

            public String getB1() {
                return this.b1;
            }

            public String getB2() {
                return this.b2;
            }
        }

        /**
         * The DataBean getters below return stored values directly. Nested beans come back as the
         * same objects, and strings are null when unset.
         */
        public String getLoad2() {
            return this.load2;
        }

        public int getLoad1() {
            return this.load1;
        }

        public D2Bean getD2() {
            return this.d2;
        }

        public GdNstllBean getGd_nstll() {
            return this.gd_nstll;
        }

        public GdNstllBean getUpgrade() {
            return this.upgrade;
        }

        public String getRegion_tag() {
            return this.region_tag;
        }

        public String getApp_link() {
            return this.app_link;
        }

        public String getApp_text() {
            return this.app_text;
        }

        public String getAppm_link() {
            return this.appm_link;
        }

        public String getAppm_text() {
            return this.appm_text;
        }

        public String getApp7_link() {
            return this.app7_link;
        }

        public String getApp7_text() {
            return this.app7_text;
        }

        public String getAppm7_link() {
            return this.appm7_link;
        }

        public String getAppm7_text() {
            return this.appm7_text;
        }

        public String getSong_link() {
            return this.song_link;
        }

        public String getSong_text() {
            return this.song_text;
        }

        /**
         * The name keeps lowercase letters right after get, so callers must use this exact
         * spelling.
         */
        public String getttlockText2() {
            return this.ttlockText2;
        }

        public String getTtlocklink() {
            return this.ttlocklink;
        }

        public String getTttext() {
            return this.tttext;
        }

        public String getTtlink() {
            return this.ttlink;
        }

        /**
         * Same lowercase-after-get spelling as getttlockText2.
         */
        public String getmlockText1() {
            return this.mlockText1;
        }

        public String getMlocklink() {
            return this.mlocklink;
        }

        public String getMtext() {
            return this.mtext;
        }

        public String getMlink() {
            return this.mlink;
        }

        public String getTopic_text() {
            return this.topic_text;
        }

        public String getTopic_link() {
            return this.topic_link;
        }
    }

    /**
     * Returns the raw status text, null if unset.
     */
    public String getStatus() {
        return this.status;
    }

    public DataBean getData() {
        return this.data;
    }
}
