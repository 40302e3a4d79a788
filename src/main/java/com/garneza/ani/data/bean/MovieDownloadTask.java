/*
 * Tracks one queued download and is stored by LiteOrm in table movie_download_task. Its id comes
 * from the database, while movie_id, title, paths and urls describe what is being fetched. Status,
 * progress, loaded length, total size and speed form the live state, and setData copies them from
 * another task.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

@Table("movie_download_task")
public class MovieDownloadTask implements Serializable {
    /**
     * AUTO_INCREMENT lets the database assign id on insert, so a new task needs no id set
     * beforehand.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    private String movie_id;
    public String title;
    public int type;
    public int videofrom;
    public int downStatus;
    public String fileName;
    public String downUrl;
    public String path;
    private String address;
    public String downPosterUrl;
    private int progress;
    private long loadingLength;
    private long totalSize;
    private long speed;
    public String error_Analytical_Info;

    /**
     * Copies only the five live-state fields from task. Id, movie_id, title, urls, paths and error
     * text stay as they were. A null task throws NullPointerException. For example, a task with
     * progress 40 and speed 512 leaves this task at 40 and 512 with its own title.
     */
    public void setData(MovieDownloadTask task) {
        this.downStatus = task.downStatus;
        this.progress = task.progress;
        this.loadingLength = task.loadingLength;
        this.totalSize = task.totalSize;
        this.speed = task.speed;
    }

    public String getMovie_id() {
        return this.movie_id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getDownStatus() {
        return this.downStatus;
    }

    public String getAddress() {
        return this.address;
    }

    public int getProgress() {
        return this.progress;
    }

    public long getLoadingLength() {
        return this.loadingLength;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public long getSpeed() {
        return this.speed;
    }
}
