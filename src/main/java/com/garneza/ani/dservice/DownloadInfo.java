/*
 * Serializable holder for the fields of one download: where it is saved, its source url, sizes,
 * progress, status, speed and error text. Fields are public and set directly; the constructors
 * fill only name, url and path, so the rest start at zero, false or null.
 */
package com.garneza.ani.dservice;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    public String path;
    public boolean isAudio = false;
    public long totalSize;
    public long loadingLength;
    public long currentTime;
    public String url;
    public String videoType;
    public String name;
    public int type;
    public int progress;
    public int status;
    public long speed;
    public String youtubeId;
    public String errorinfo;




    public DownloadInfo() {

    }


    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;

    }

    public DownloadInfo(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }
}
