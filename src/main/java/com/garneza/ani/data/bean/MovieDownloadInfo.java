/*
 * Describes one downloaded movie and is stored by LiteOrm in table movie_download_info. The movie
 * id is the primary key, mapped to column mid. Status, progress, loaded length, total size and
 * spare2 are updated through setters, and the other public fields are written directly.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

@Table("movie_download_info")
public class MovieDownloadInfo implements Serializable {
    /**
     * BY_MYSELF means the database assigns no key, so movie_id must be set before the row is
     * saved. A second save with the same id targets the same row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("mid")
    private String movie_id;
    public int type;
    public int downStatus;
    public String fileName;
    public String downUrl;
    public String path;
    private String address;
    private String videoType;
    public int videoFormat;
    public String downPosterUrl;
    /**
     * Progress, loaded length and total size are set separately, so nothing here keeps them
     * consistent with each other.
     */
    private int progress;
    private long loadingLength;
    private long totalSize;
    private long spare2;
    /**
     * Defaults to false until setRead is called.
     */
    private boolean read;

    public String getMovie_id() {
        return this.movie_id;
    }

    public int getDownStatus() {
        return this.downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setSpare2(long spare2) {
        this.spare2 = spare2;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
