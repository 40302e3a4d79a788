/*
 * Extends CommentItem and adds an int mtype, a data_type string, an EpisodeBean list and one
 * MovieDetailBean.SectionBean.
 */
package com.garneza.ani.data.bean;

import com.garneza.ani.data.bean.comment.CommentItem;

import java.util.List;

public class DetailItemBean extends CommentItem {
    public int mtype;
    public String data_type;
    public List<EpisodeBean> epsList;
    public MovieDetailBean.SectionBean zData;
}
