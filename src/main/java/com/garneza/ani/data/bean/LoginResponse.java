/*
 * Nested data holder of account strings plus one int val. expires_date_ms is kept as a String, so
 * callers must parse it before using it as a number.
 */
package com.garneza.ani.data.bean;

public class LoginResponse {
    public DataBean data;

    public static class DataBean {
        public String uid;
        public String fid;
        public String master;
        public String pid;
        public String pn;
        public String sub;
        public String expires_date_ms;
        public int val;
        public String fav_plid;
        public String appname;
        public String iconlink;
    }
}
