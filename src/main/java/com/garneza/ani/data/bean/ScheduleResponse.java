/*
 * Holds a list of schedule items, each with an id, type, time, title, episode text, cover and an
 * order number. Most item fields can only be read. time has both a getter and a setter, and order
 * has a setter but no getter here.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleResponse implements Serializable {
    private List<ScheduleItem> data;

    public static class ScheduleItem implements Serializable {
        private String id;
        private String type;
        private String time;
        private String title;
        private String eps;
        private String cover;
        private int order;

        public String getId() {
            return this.id;
        }

        public String getType() {
            return this.type;
        }

        public String getTime() {
            return this.time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return this.title;
        }

        public String getEps() {
            return this.eps;
        }

        public String getCover() {
            return this.cover;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * Returns the stored list itself, or null when none was filled, so changes to it change this
     * response.
     */
    public List<ScheduleItem> getData() {
        return this.data;
    }
}
