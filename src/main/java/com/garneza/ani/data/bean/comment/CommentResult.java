/*
 * Pairs a String id with an int res; until they are set, they are null and zero.
 */
package com.garneza.ani.data.bean.comment;

public class CommentResult {
    private String id;
    private int res;

    public String getId() {
        return this.id;
    }

    public int getRes() {
        return this.res;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
