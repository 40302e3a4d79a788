package com.garneza.ani.data.bean;

import java.util.List;

public class CollectionResponse {
    public DataBean data;

    public static class DataBean {
        public List<ReminderBean> list;
    }

    public static class ReminderBean {
        public int id;
        public String update;
        public String eps;
    }
}
