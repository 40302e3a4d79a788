/*
 * Wraps a data holder with a list of entries and two type strings; each entry has strings plus an
 * int cnt that reads 0 when absent.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class InterestStacksResponse {
    public InterestStacksDataBean data;

    public static class InterestStacksDataBean {
        public List<InterestStacksBeanListBean> list;
        public String data_type;
        public String info_type_2;
    }

    public static class InterestStacksBeanListBean {
        public String id;
        public String title;
        public String cover;
        public String desc;
        public int cnt;
        public String renum;
    }
}
