/*
 * DataBean is one comment row kept through the litesuits ORM in table actionbean, and the message
 * cache uses it for its comment operations.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

public class ActionBean {
    @Table("actionbean")
    public static class DataBean {
        /**
         * The key is assigned by the app, not generated by the database, so id must be set before
         * the bean is saved.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        private String id;
        private String aid;
        private String v_id;
        private String title;
        private String TTname;
        private String content;
        private String uname;
        private String url;
        private String date;
        private String root_id;
        private String flag;
        private String jobid;
        private int push_time;
        /**
         * An int flag written through setUnread and read back through getUnread.
         */
        private int unread;
        /**
         * Written only through setCommentReadStatus, and this class has no getter for it.
         */
        private int commentReadStatus;
        /**
         * Whether the row is selected in the list. Toggled through setSelect and read through
         * isSelect.
         */
        private boolean select;

        public String getAid() {
            return this.aid;
        }

        public String getContent() {
            return this.content;
        }

        public String getDate() {
            return this.date;
        }

        public String getFlag() {
            return this.flag;
        }

        public String getId() {
            return this.id;
        }

        public String getJobid() {
            return this.jobid;
        }

        public int getPush_time() {
            return this.push_time;
        }

        public String getRoot_id() {
            return this.root_id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTTname() {
            return this.TTname;
        }

        public String getUname() {
            return this.uname;
        }

        public int getUnread() {
            return this.unread;
        }

        public String getUrl() {
            return this.url;
        }

        public String getV_id() {
            return this.v_id;
        }

        public void setCommentReadStatus(int commentReadStatus) {
            this.commentReadStatus = commentReadStatus;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public void setPush_time(int push_time) {
            this.push_time = push_time;
        }

        public boolean isSelect() {
            return this.select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
