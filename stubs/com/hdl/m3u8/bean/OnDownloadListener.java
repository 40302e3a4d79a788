// Stand-in for the app's fork of the M3U8Manger downloader (not published anywhere): progress of an m3u8 download.
package com.hdl.m3u8.bean;

public interface OnDownloadListener {

    void onStart();

    /** A segment is done: its size in bytes, the number of segments, and how many are done. */
    void onDownloading(long itemFileSize, int totalTs, int curTs);

    /** The download speed in bytes per second. */
    void onProgress(long speed);

    void onSuccess();

    void onError(Throwable errorMsg);
}
