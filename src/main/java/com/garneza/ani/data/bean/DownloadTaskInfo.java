/*
 * Table-mapped download task record stored in table downloadtaskinfo, with an auto-incremented id
 * and movie_id stored under column mid. Public fields are set directly, while private ones sit
 * behind getters and setters. Two setData overloads copy state in bulk: one from another
 * DownloadTaskInfo and one that takes only the type from a DownloadRecord.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("downloadtaskinfo")
public class DownloadTaskInfo {
    /**
     * The ORM assigns id, and the class has no getter or setter for it, so within this class only
     * setData(DownloadTaskInfo) writes it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    /**
     * Stored under column mid, so queries on this table must name mid rather than movie_id.
     */
    @Column("mid")
    private String movie_id;
    public String tvId;
    private String list_id;
    public String listTitle;
    public String title;
    public String fileName;
    private String videoType;
    private String address;
    public String path;
    public String local_address;
    public String downPosterUrl;
    public String downUrl;
    /**
     * downStatus is public yet also has a getter and setter, so callers may reach it either way
     * with the same effect.
     */
    public int downStatus;
    public int type;
    public int videofrom;
    /**
     * These public ints read 0 until set and are copied by setData(DownloadTaskInfo).
     */
    public int videoFormat;
    public int playingType;
    public int isPlayNowUrlType;
    /**
     * progress is private with a getter and setter, while loadingLength and speed are public and
     * also have setters.
     */
    private int progress;
    public long loadingLength;
    public long speed;
    /**
     * totalSize can be set and is copied by setData, but this class offers no getter for it.
     */
    private long totalSize;
    public String error_Analytical_Info;
    /**
     * isRead can be written through setRead and is copied by setData; the class has no getter for
     * it.
     */
    private boolean isRead;
    /**
     * spare1 and spare3 have getters and setters, while spare2 has only a setter;
     * setData(DownloadTaskInfo) copies all three.
     */
    private long spare1;
    private long spare2;
    private int spare3;
    /**
     * Neither setData overload copies isSelect, so it keeps its value when another task's data is
     * loaded into this object.
     */
    public boolean isSelect;

    public String getAddress() {
        return this.address;
    }

    public int getDownStatus() {
        return this.downStatus;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getList_id() {
        return this.list_id;
    }

    public String getMovie_id() {
        return this.movie_id;
    }

    public int getProgress() {
        return this.progress;
    }

    public long getSpare1() {
        return this.spare1;
    }

    public int getSpare3() {
        return this.spare3;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTvId() {
        return this.tvId;
    }

    public int getType() {
        return this.type;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setError_Analytical_Info(String error_Analytical_Info) {
        this.error_Analytical_Info = error_Analytical_Info;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setSpare1(long spare1) {
        this.spare1 = spare1;
    }

    public void setSpare2(long spare2) {
        this.spare2 = spare2;
    }

    public void setSpare3(int spare3) {
        this.spare3 = spare3;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Copies every field except isSelect from info, including the auto-incremented id, so
     * afterwards both objects carry the same primary key value. Strings and other references are
     * shared, not cloned. A null info throws NullPointerException on the first read.
     */
    public void setData(DownloadTaskInfo info) {
        this.id = info.id;
        this.movie_id = info.movie_id;
        this.tvId = info.tvId;
        this.list_id = info.list_id;
        this.listTitle = info.listTitle;
        this.title = info.title;
        this.fileName = info.fileName;
        this.videoType = info.videoType;
        this.address = info.address;
        this.path = info.path;
        this.local_address = info.local_address;
        this.downPosterUrl = info.downPosterUrl;
        this.downUrl = info.downUrl;
        this.downStatus = info.downStatus;
        this.type = info.type;
        this.videofrom = info.videofrom;
        this.videoFormat = info.videoFormat;
        this.playingType = info.playingType;
        this.isPlayNowUrlType = info.isPlayNowUrlType;
        this.progress = info.progress;
        this.loadingLength = info.loadingLength;
        this.speed = info.speed;
        this.totalSize = info.totalSize;
        this.error_Analytical_Info = info.error_Analytical_Info;
        this.isRead = info.isRead;
        this.spare1 = info.spare1;
        this.spare2 = info.spare2;
        this.spare3 = info.spare3;
    }

    /**
     * Overwrites only type from the record; every other field, including id, keeps its current
     * value. A null record throws NullPointerException.
     */
    public void setData(DownloadRecord record) {
        this.type = record.type;
    }
}
