/*
 * Response wrapping a single DetailItemBean as its data.
 */
package com.garneza.ani.data.bean.comment;

import com.garneza.ani.data.bean.DetailItemBean;

public class CommentResponse {
    private DetailItemBean data;

    public DetailItemBean getData() {
        return this.data;
    }
}
