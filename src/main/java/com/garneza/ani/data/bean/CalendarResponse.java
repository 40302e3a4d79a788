/*
 * Holds a list of CalendarDay entries; each day has a date string read through a getter and a
 * select flag that, unlike the date, can be changed after loading.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class CalendarResponse {
    private List<CalendarDay> data;

    public List<CalendarDay> getData() {
        return this.data;
    }

    public static class CalendarDay {
        private String date;
        /**
         * Defaults to false, so no day is selected until setSelect is called.
         */
        private boolean select;

        public String getDate() {
            return this.date;
        }

        public boolean isSelect() {
            return this.select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
