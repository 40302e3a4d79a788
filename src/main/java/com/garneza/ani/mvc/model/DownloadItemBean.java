/*
 * Serializable download entry holding a status, a type, a progress value and a total size behind
 * accessors, plus a public yid.
 */
package com.garneza.ani.mvc.model;

import java.io.Serializable;

public class DownloadItemBean implements Serializable {
    private int downStatus;
    private int downType;
    private int progress;
    /**
     * Kept as a long, so sizes above the int range still fit.
     */
    private long totalSize;
    public String yid;

    public int getDownStatus() {
        return this.downStatus;
    }

    public int getProgress() {
        return this.progress;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
