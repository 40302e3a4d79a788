/*
 * Response whose data wraps a list of ActionBean.DataBean notices, read through two getters.
 */
package com.garneza.ani.data.bean.comment;

import com.garneza.ani.data.bean.ActionBean;

import java.util.List;

public class NoticeListResponse {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {
        private List<ActionBean.DataBean> list;

        public List<ActionBean.DataBean> getList() {
            return this.list;
        }
    }
}
