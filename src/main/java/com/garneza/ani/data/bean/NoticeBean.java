/*
 * Stores notices through LiteOrm in table notice. The table maps the nested DataBean, not the
 * outer class.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

public class NoticeBean implements Serializable {
    /**
     * The Table annotation sits on the nested class, so DataBean is the type saved and queried.
     */
    @Table("notice")
    public static class DataBean implements Serializable {
        /**
         * BY_MYSELF leaves id assignment to the app, so id must be set before saving.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        private String id;
        private int push_time;
        private int unread;

        public int getPush_time() {
            return this.push_time;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
