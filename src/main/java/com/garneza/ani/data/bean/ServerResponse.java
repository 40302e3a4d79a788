/*
 * Read-only response holding a list of Data records and one Data2 record. Neither type has
 * setters, so values can only arrive from outside their methods, for example through
 * deserialization. expires_date_ms and startTimeMillis are strings, not numbers, so a caller must
 * parse them before any arithmetic or comparison.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class ServerResponse implements Serializable {
    private List<Data> data;
    private Data2 data2;

    /**
     * logout, value and val default to 0, and bb, tbu and ubt default to false, when never filled.
     * A zero or false therefore cannot be told apart from a value that was missing.
     */
    public static class Data implements Serializable {
        private int logout;
        private int value;
        private int val;
        private String fid;
        private String master;
        private String pid;
        private String sub;
        private boolean bb;
        private String app_id;
        private String app_name;
        private String app_os;
        private String shelf;
        private String uid;
        private String mail;
        private boolean tbu;
        private boolean ubt;
        private String expires_date_ms;
        private String c1;
        private String c2;
        private String c3;
        private String startTimeMillis;

        public int getLogout() {
            return this.logout;
        }

        public int getValue() {
            return this.value;
        }

        public int getVal() {
            return this.val;
        }

        public String getFid() {
            return this.fid;
        }

        public String getMaster() {
            return this.master;
        }

        public String getPid() {
            return this.pid;
        }

        public String getSub() {
            return this.sub;
        }

        public boolean isBb() {
            return this.bb;
        }

        public String getApp_id() {
            return this.app_id;
        }

        public String getApp_name() {
            return this.app_name;
        }

        public String getApp_os() {
            return this.app_os;
        }

        public String getShelf() {
            return this.shelf;
        }

        public String getUid() {
            return this.uid;
        }

        public String getMail() {
            return this.mail;
        }

        public boolean isTbu() {
            return this.tbu;
        }

        public boolean isUbt() {
            return this.ubt;
        }

        public String getExpires_date_ms() {
            return this.expires_date_ms;
        }

        public String getC1() {
            return this.c1;
        }

        public String getC2() {
            return this.c2;
        }

        public String getC3() {
            return this.c3;
        }

        public String getStartTimeMillis() {
            return this.startTimeMillis;
        }
    }

    /**
     * Separate from Data even though it reuses the names pid and value; its startTime is also a
     * string that needs parsing before use as a number.
     */
    public static class Data2 implements Serializable {
        private String pid;
        private String t1;
        private String f1;
        private String startTime;
        private int value;

        public String getPid() {
            return this.pid;
        }

        public String getT1() {
            return this.t1;
        }

        public String getF1() {
            return this.f1;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Returns the held list itself, or null when none was filled, so callers need a null check
     * before iterating.
     */
    public List<Data> getData() {
        return this.data;
    }

    /**
     * Returns null when no data2 was filled.
     */
    public Data2 getData2() {
        return this.data2;
    }
}
