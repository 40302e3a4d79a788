/*
 * Response whose data holds three things: a list of DetailItemBean comment items, a list of words
 * and a length kept as a string, each read through its getter.
 */
package com.garneza.ani.data.bean.comment;

import com.garneza.ani.data.bean.DetailItemBean;

import java.util.List;

public class CommentListResponse {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    /**
     * Payload of the response; this class reads its three fields and has no setters for them.
     */
    public static class DataBean {
        private List<DetailItemBean> listData;
        private List<String> word;
        private String len;

        public String getLen() {
            return this.len;
        }

        public List<DetailItemBean> getListData() {
            return this.listData;
        }

        public List<String> getWord() {
            return this.word;
        }
    }
}
