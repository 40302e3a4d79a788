/*
 * Response whose data is a plain list of comment items.
 */
package com.garneza.ani.data.bean.comment;

import java.util.List;

public class CommentListResponse2 {
    private List<CommentItem> data;

    public List<CommentItem> getData() {
        return this.data;
    }
}
