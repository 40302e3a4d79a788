/*
 * Holds one pushed message as string fields plus an int type, filled through setters and read
 * through getters. getNewData builds a new instance and assigns every field from this one. The
 * copy starts with the same values but can then be changed through its setters without affecting
 * the original. Ten fields have setters but no getters in this class: id, pid, sid, songname,
 * type, push_type, word, eps_num, fb_update_time and TTid.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class PushMessage implements Serializable {
    private String id;
    private String flag;
    private String ctype;
    private String from;
    private String pid;
    private String sid;
    private String songname;
    /**
     * The one primitive field: it defaults to 0 when unset, while each String field defaults to
     * null.
     */
    private int type;
    private String push_type;
    private String word;
    private String url;
    private String mid;
    private String mname;
    private String title;
    private String text;
    private String jobid;
    private String poster;
    private String apk;
    private String iptv;
    private String klink;
    private String eid;
    private String eps_num;
    private String fb_Id;
    private String fb_update_time;
    private String TTid;
    private String TTeps;
    private String TTname;

    /**
     * Shallow copy: each of the 27 fields is assigned directly, so String references are shared.
     * The two objects still stay independent, because strings are immutable and the setters
     * replace references rather than editing them. A field added to the class must be added here
     * too, or the copy leaves it at its default value.
     */
    public PushMessage getNewData() {
        PushMessage copy = new PushMessage();
        copy.id = this.id;
        copy.flag = this.flag;
        copy.ctype = this.ctype;
        copy.from = this.from;
        copy.pid = this.pid;
        copy.sid = this.sid;
        copy.songname = this.songname;
        copy.type = this.type;
        copy.push_type = this.push_type;
        copy.word = this.word;
        copy.url = this.url;
        copy.mid = this.mid;
        copy.mname = this.mname;
        copy.title = this.title;
        copy.text = this.text;
        copy.jobid = this.jobid;
        copy.poster = this.poster;
        copy.apk = this.apk;
        copy.iptv = this.iptv;
        copy.klink = this.klink;
        copy.eid = this.eid;
        copy.eps_num = this.eps_num;
        copy.fb_Id = this.fb_Id;
        copy.fb_update_time = this.fb_update_time;
        copy.TTid = this.TTid;
        copy.TTeps = this.TTeps;
        copy.TTname = this.TTname;
        return copy;
    }

    /**
     * id has no getter here; within this class its value is read only by getNewData.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCtype() {
        return this.ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    /**
     * getNewData copies type like the strings, but as an int it is copied by value rather than as
     * a shared reference.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return this.mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJobid() {
        return this.jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getPoster() {
        return this.poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getApk() {
        return this.apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public String getIptv() {
        return this.iptv;
    }

    public void setIptv(String iptv) {
        this.iptv = iptv;
    }

    public String getKlink() {
        return this.klink;
    }

    public void setKlink(String klink) {
        this.klink = klink;
    }

    public String getEid() {
        return this.eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEps_num(String eps_num) {
        this.eps_num = eps_num;
    }

    public String getFb_Id() {
        return this.fb_Id;
    }

    public void setFb_Id(String fb_Id) {
        this.fb_Id = fb_Id;
    }

    public void setFb_update_time(String fb_update_time) {
        this.fb_update_time = fb_update_time;
    }

    public void setTTid(String TTid) {
        this.TTid = TTid;
    }

    public String getTTeps() {
        return this.TTeps;
    }

    public void setTTeps(String TTeps) {
        this.TTeps = TTeps;
    }

    public String getTTname() {
        return this.TTname;
    }

    public void setTTname(String TTname) {
        this.TTname = TTname;
    }
}
