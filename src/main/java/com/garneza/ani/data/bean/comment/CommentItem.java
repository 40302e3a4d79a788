/*
 * Holds one comment as a plain record filled through setters, with replies nested as a list of the
 * same type so a comment and its answers form a tree. The getStatus and setStatus pair satisfies
 * ExpandableStatusFix, so expandable-list code can keep a StatusType on each item. Apart from
 * status and reply, every field is a String, counts and flags included.
 */
package com.garneza.ani.data.bean.comment;

import com.garneza.ani.view.myexp.ExpandableStatusFix;
import com.garneza.ani.view.myexp.StatusType;

import java.util.List;

public class CommentItem implements ExpandableStatusFix {
    private String content;
    /**
     * Public as well as wrapped by getCover and setCover, so direct writes skip the setter.
     */
    public String cover;
    private String date;
    private String del;
    /**
     * Public like cover, so id can be read or changed without the accessors.
     */
    public String id;
    private String liked;
    /**
     * The like count is kept as text, so any arithmetic on it needs parsing first.
     */
    private String likes;
    private String more;
    /**
     * Nested replies of the same type; null until setReply is called, so walking the tree needs a
     * null check at each level.
     */
    private List<CommentItem> reply;
    private String reply_id;
    private String root_id;
    /**
     * Stays null until setStatus runs; nothing here gives it a starting value.
     */
    private StatusType status;
    private String to_uid;
    private String to_uname;
    private String uid;
    private String uname;
    private String up;
    private String vp;
    private String v_id;

    public String getContent() {
        return this.content;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDate() {
        return this.date;
    }

    public String getDel() {
        return this.del;
    }

    public String getId() {
        return this.id;
    }

    public String getLiked() {
        return this.liked;
    }

    public String getLikes() {
        return this.likes;
    }

    public String getMore() {
        return this.more;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * item's replies.
     */
    public List<CommentItem> getReply() {
        return this.reply;
    }

    public String getReply_id() {
        return this.reply_id;
    }

    public String getRoot_id() {
        return this.root_id;
    }

    @Override
    public StatusType getStatus() {
        return this.status;
    }

    public String getTo_uid() {
        return this.to_uid;
    }

    public String getTo_uname() {
        return this.to_uname;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUname() {
        return this.uname;
    }

    public String getUp() {
        return this.up;
    }

    public String getV_id() {
        return this.v_id;
    }

    public String getVp() {
        return this.vp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setReply(List<CommentItem> reply) {
        this.reply = reply;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setTo_uname(String to_uname) {
        this.to_uname = to_uname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public void setVp(String vp) {
        this.vp = vp;
    }
}
