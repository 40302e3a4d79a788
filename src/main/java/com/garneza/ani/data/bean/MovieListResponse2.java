/*
 * Models a paged feed of sections. The top level holds page counts and two lists: data of
 * DataBeanX sections and shortcut of DataBeanT groups. Each DataBeanX holds display strings, a
 * list of DataBean entries and a data_charts list of DataBeanT. Each DataBean can carry three
 * Movies20Bean lists, and each DataBeanT carries one. Movies20Bean is the card-level item and is
 * also used by MovieDetailBean.SectionBean. Every list getter hands back the bean's own list, not
 * a copy, so edits through it change the bean.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieListResponse2 implements Serializable {
    private String imu;
    private String mgk;
    private MigInfoBean mig;
    private EigInfoBean eig;
    /**
     * Ints that read 0 when unset. DataBeanX keeps its own total as a String instead.
     */
    private int pagecnt;
    private int total;
    /**
     * Same element type as DataBeanX.data_charts, so a change to DataBeanT affects both lists.
     */
    private List<DataBeanT> shortcut;
    private List<DataBeanX> data;

    /**
     * A named group of Movies20Bean cards with an order number. Only g1, g2, info_type_2 and order
     * have setters; name and data can be read but not replaced through methods.
     */
    public static class DataBeanT implements Serializable {
        private String name;
        private String g1;
        private String g2;
        private String info_type_2;
        /**
         * Reads 0 when unset, so groups without an order all tie at 0 if sorted by it.
         */
        private int order;
        private List<DataBeanX.DataBean.Movies20Bean> data;

        public String getName() {
            return this.name;
        }

        public String getG1() {
            return this.g1;
        }

        public void setG1(String g1) {
            this.g1 = g1;
        }

        public String getG2() {
            return this.g2;
        }

        public void setG2(String g2) {
            this.g2 = g2;
        }

        public String getInfo_type_2() {
            return this.info_type_2;
        }

        public void setInfo_type_2(String info_type_2) {
            this.info_type_2 = info_type_2;
        }

        public int getOrder() {
            return this.order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        /**
         * Returns the stored list itself, or null when the group had none. Adding or removing
         * through it changes this group.
         */
        public List<DataBeanX.DataBean.Movies20Bean> getData() {
            return this.data;
        }
    }

    /**
     * One feed section. Most fields are private Strings with getters and no setters, so a bound
     * section is read-only apart from its public fields.
     */
    public static class DataBeanX implements Serializable {
        private String name;
        private String secname;
        private String info_type;
        private String data_type;
        private String display_type;
        private String playlist_key;
        private String open_mode;
        private String seeall;
        private String seeall_value;
        private String moreflag;
        /**
         * Held as text, unlike the top-level int total. Integer.parseInt throws
         * NumberFormatException on null or non-numeric text, so check before converting.
         */
        private String total;
        private String cover;
        private String subtitle;
        private String link1;
        private String link2;
        private String top_coll;
        /**
         * These public fields, like title, link, k2, cldata and cldata1, have no getter and are
         * read as fields. Only desc is both public and reachable through getDesc.
         */
        public String logo;
        public String title;
        public String desc;
        public String link;
        private String k1;
        public String k2;
        private String k3;
        private String k4;
        private String k5;
        private String k6;
        private String klink;
        private String icon1;
        private String app_name;
        private String d1;
        private String text2;
        private String text6;
        private String text7;
        private String text8;
        private String text9;
        private String text10;
        private String text11;
        private String text12;
        private String text13;
        private String text17;
        private String bttext1;
        private String bttext2;
        private String bttext3;
        private String btt4;
        /**
         * The same ItemData pair as in MovieDetailBean.SectionBean. Either may be null.
         */
        public ItemData cldata;
        public ItemData cldata1;
        /**
         * Entries of this section, returned as-is by getData.
         */
        private List<DataBean> data;
        /**
         * Chart groups of the same DataBeanT type as the top-level shortcut list.
         */
        private List<DataBeanT> data_charts;

        /**
         * One entry inside a section. Its private fields have getters only, so after binding only
         * gif, logo and cpt can be changed, by direct assignment.
         */
        public static class DataBean implements Serializable {
            private String id;
            private String title;
            private String ctitle;
            private String name;
            private String desc;
            private String cover;
            private String type;
            private String api;
            private String link;
            private String mv;
            private String pg;
            private String ss_id;
            private String t_sid;
            private String t_eid;
            private String new_conf_name;
            /**
             * The one int among the new_conf fields, so an absent value reads 0 rather than null
             * like its name and value neighbours.
             */
            private int new_conf_type;
            private String new_conf_value;
            public String gif;
            public String logo;
            public String cpt;
            /**
             * Declared as the concrete ArrayList, and getParams exposes that type. Changing the
             * field to another List type would change the getter's signature for every caller.
             */
            private ArrayList<TabConfig.Params> params;
            /**
             * Three separate card lists of one type. Each may be null or empty on its own while
             * the others are filled.
             */
            private List<Movies20Bean> a20;
            private List<Movies20Bean> movies_20;
            private List<Movies20Bean> tvshow_info;

            /**
             * Card-level item shared by lists here and by MovieDetailBean. Only id and rate have
             * setters; finished and title_2 are public without getters, and every other field is
             * read-only after binding.
             */
            public static class Movies20Bean implements Serializable {
                private String id;
                private String title;
                private String cover;
                private String gif;
                private String rate;
                private String ep_state;
                private String sub;
                private String dub;
                private String quality;
                private String age_flag;
                private String new_flag;
                private String open_type;
                private String cnts;
                /**
                 * vp, r18 and order are ints, so absent values read 0, while the flag fields are
                 * Strings that read null.
                 */
                private int vp;
                private int r18;
                private String flag;
                private String m_type_2;
                private String pub_date;
                private String star_name;
                /**
                 * ss_eps and sseps are separate fields with separate getters. Nothing here keeps
                 * them equal.
                 */
                private String ss_eps;
                private String sseps;
                private String vtype;
                private int order;
                public String finished;
                public String title_2;

                public String getId() {
                    return this.id;
                }

                /**
                 * Replaces the card's id in place. The same object may also sit in other lists
                 * that hold it.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getCover() {
                    return this.cover;
                }

                public String getGif() {
                    return this.gif;
                }

                public String getRate() {
                    return this.rate;
                }

                /**
                 * Overwrites the stored rate text with no format check.
                 */
                public void setRate(String rate) {
                    this.rate = rate;
                }

                public String getEp_state() {
                    return this.ep_state;
                }

                public String getSub() {
                    return this.sub;
                }

                public String getDub() {
                    return this.dub;
                }

                public String getQuality() {
                    return this.quality;
                }

                public String getAge_flag() {
                    return this.age_flag;
                }

                public String getNew_flag() {
                    return this.new_flag;
                }

                public String getOpen_type() {
                    return this.open_type;
                }

                public String getCnts() {
                    return this.cnts;
                }

                public int getVp() {
                    return this.vp;
                }

                public int getR18() {
                    return this.r18;
                }

                public String getFlag() {
                    return this.flag;
                }

                public String getM_type_2() {
                    return this.m_type_2;
                }

                public String getPub_date() {
                    return this.pub_date;
                }

                public String getStar_name() {
                    return this.star_name;
                }

                public String getSs_eps() {
                    return this.ss_eps;
                }

                public String getSseps() {
                    return this.sseps;
                }

                public String getVtype() {
                    return this.vtype;
                }

                public int getOrder() {
                    return this.order;
                }
            }

            public String getId() {
                return this.id;
            }

            public String getTitle() {
                return this.title;
            }

            public String getCtitle() {
                return this.ctitle;
            }

            public String getName() {
                return this.name;
            }

            public String getDesc() {
                return this.desc;
            }

            public String getCover() {
                return this.cover;
            }

            public String getType() {
                return this.type;
            }

            public String getApi() {
                return this.api;
            }

            public String getLink() {
                return this.link;
            }

            public String getMv() {
                return this.mv;
            }

            public String getPg() {
                return this.pg;
            }

            public String getSs_id() {
                return this.ss_id;
            }

            public String getT_sid() {
                return this.t_sid;
            }

            public String getT_eid() {
                return this.t_eid;
            }

            public String getNew_conf_name() {
                return this.new_conf_name;
            }

            public int getNew_conf_type() {
                return this.new_conf_type;
            }

            public String getNew_conf_value() {
                return this.new_conf_value;
            }

            /**
             * Returns the stored ArrayList itself, or null when absent.
             */
            public ArrayList<TabConfig.Params> getParams() {
                return this.params;
            }

            /**
             * a20, movies_20 and tvshow_info getters each return their own list reference, so
             * callers must null-check each separately.
             */
            public List<Movies20Bean> getA20() {
                return this.a20;
            }

            public List<Movies20Bean> getMovies_20() {
                return this.movies_20;
            }

            public List<Movies20Bean> getTvshow_info() {
                return this.tvshow_info;
            }
        }

        public String getName() {
            return this.name;
        }

        public String getSecname() {
            return this.secname;
        }

        public String getInfo_type() {
            return this.info_type;
        }

        public String getData_type() {
            return this.data_type;
        }

        public String getDisplay_type() {
            return this.display_type;
        }

        public String getPlaylist_key() {
            return this.playlist_key;
        }

        public String getOpen_mode() {
            return this.open_mode;
        }

        public String getSeeall() {
            return this.seeall;
        }

        public String getSeeall_value() {
            return this.seeall_value;
        }

        public String getMoreflag() {
            return this.moreflag;
        }

        public String getTotal() {
            return this.total;
        }

        public String getCover() {
            return this.cover;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getLink1() {
            return this.link1;
        }

        public String getLink2() {
            return this.link2;
        }

        public String getTop_coll() {
            return this.top_coll;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getK1() {
            return this.k1;
        }

        public String getK3() {
            return this.k3;
        }

        public String getK4() {
            return this.k4;
        }

        public String getK5() {
            return this.k5;
        }

        public String getK6() {
            return this.k6;
        }

        public String getKlink() {
            return this.klink;
        }

        public String getIcon1() {
            return this.icon1;
        }

        public String getApp_name() {
            return this.app_name;
        }

        public String getD1() {
            return this.d1;
        }

        public String getText2() {
            return this.text2;
        }

        public String getText6() {
            return this.text6;
        }

        public String getText7() {
            return this.text7;
        }

        public String getText8() {
            return this.text8;
        }

        public String getText9() {
            return this.text9;
        }

        public String getText10() {
            return this.text10;
        }

        public String getText11() {
            return this.text11;
        }

        public String getText12() {
            return this.text12;
        }

        public String getText13() {
            return this.text13;
        }

        public String getText17() {
            return this.text17;
        }

        public String getBttext1() {
            return this.bttext1;
        }

        public String getBttext2() {
            return this.bttext2;
        }

        public String getBttext3() {
            return this.bttext3;
        }

        public String getBtt4() {
            return this.btt4;
        }

        /**
         * Returns this section's entry list directly, which is null when the section had no
         * entries.
         */
        public List<DataBean> getData() {
            return this.data;
        }

        /**
         * Returns the chart groups list directly, null when absent.
         */
        public List<DataBeanT> getData_charts() {
            return this.data_charts;
        }
    }

    /**
     * imu, mgk, mig and eig have setters and can be replaced after binding; pagecnt, total,
     * shortcut and data have getters only.
     */
    public String getImu() {
        return this.imu;
    }

    public void setImu(String imu) {
        this.imu = imu;
    }

    public String getMgk() {
        return this.mgk;
    }

    public void setMgk(String mgk) {
        this.mgk = mgk;
    }

    public MigInfoBean getMig() {
        return this.mig;
    }

    public void setMig(MigInfoBean mig) {
        this.mig = mig;
    }

    public EigInfoBean getEig() {
        return this.eig;
    }

    public void setEig(EigInfoBean eig) {
        this.eig = eig;
    }

    public int getPagecnt() {
        return this.pagecnt;
    }

    /**
     * Int total of the whole response. It reads 0 when unset.
     */
    public int getTotal() {
        return this.total;
    }

    /**
     * Returns the shortcut list itself, null when absent.
     */
    public List<DataBeanT> getShortcut() {
        return this.shortcut;
    }

    /**
     * Returns the section list itself. An empty feed gives either null or an empty list depending
     * on the payload, so callers check both.
     */
    public List<DataBeanX> getData() {
        return this.data;
    }
}
