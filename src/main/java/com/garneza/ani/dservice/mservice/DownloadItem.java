/*
 * Serializable description of one download. DownloadScheduler builds it and sends it to the
 * download service inside an Intent, and DownloadManager2 uses its file path and movieId to create
 * the task classes. Fields are public and set directly; the getters only read them.
 */
package com.garneza.ani.dservice.mservice;

import com.garneza.ani.util.RemoteStringProvider;

import java.io.Serializable;

public class DownloadItem implements Serializable {

    public String path;
    public boolean isAudio = false;
    public long totalSize;
    public long loadingLength;
    public long currentTime;
    public String url;
    public String videoType;
    public String name;
    public String posterUrl;
    public String movieId; //影视id
    public int videoFrom;
    public int type;
    public int progress;
    public int status;
    public long speed;
    public String errorinfo;






    public DownloadItem() {

    }


    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;

    }

    public DownloadItem(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getMovieId() {
        return movieId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Path without an extension: the directory and name joined by a slash, e.g. path "/dl" and
     * name "ep1" give "/dl/ep1".
     */
    public String getCashFilePath() {
        return path + "/" + name;
    }

    /**
     * The cache path plus a dot and a decoded extension; DownloadManager2 passes this as the save
     * path to both task types.
     */
    public String getDownloadFilePath() {
        return  path + "/" + name + "." + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    }
}
