/*
 * Wraps a list of Episode entries inside a nested DataBean; both levels are read only through
 * getters.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class DetailResponse {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {
        private List<Episode> list;

        public List<Episode> getList() {
            return this.list;
        }
    }
}
