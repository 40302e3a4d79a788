/*
 * Wraps the com.hdl.m3u8 downloader for one segmented stream and relays its callbacks to a
 * FileDownloadTask.DownloadListener. start gives the library the url, with savePath as both temp
 * dir and output file. Segment counts from onDownloading are kept in fields and reported with the
 * speed from onProgress. Success, error and cancel each delist the task from DownloadManager2,
 * which frees it from the busy check there.
 */
package com.garneza.ani.dservice.mservice;

import android.text.TextUtils;

import com.garneza.ani.base.App;

public class M3u8DownloadTask {

    private String taskId;
    private FileDownloadTask.DownloadListener listener;
    private com.hdl.m3u8.M3U8DownloadTask m3u8Downloader;
    private String savePath;;
    //文件地址
    private String url;
    private String placeholder=null;
    private long startTime = 0;
    /**
     * Segment counts, not bytes; they fill the size slots of the listener.
     */
    private int downloadedSegments;
    private int totalSegments;
    public M3u8DownloadTask(String taskId, String url, String savePath, FileDownloadTask.DownloadListener listener) {
        this.url = url;
        this.taskId = taskId;
        this.savePath = savePath;
        this.listener = listener;
        m3u8Downloader = new com.hdl.m3u8.M3U8DownloadTask(taskId);

    }

    private void notifyStatus(int status, String errorMsg) {
        if (listener != null) {
            listener.onStatus(taskId,status, errorMsg);
        }
    }

    private void notifyProgress(long totalSize, long current, long speed) {
        if (listener != null) {
            listener.onProgress(taskId,totalSize, current, speed);
        }
    }

    //是否是符合的task
    public boolean matchesId(String id){
        // A null or empty id never matches.
        if(TextUtils.isEmpty(id)){
            return false;
        }
        return  this.taskId.equals(id);
    }

    private boolean finished = false;
    public void start() {
        m3u8Downloader.setTempDir(savePath);
        m3u8Downloader.setSaveFilePath(savePath);
        m3u8Downloader.download(App.getAppContext(), url, new com.hdl.m3u8.bean.OnDownloadListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onDownloading(long fileSize, int total, int current) {
                downloadedSegments = current;
                totalSegments = total;
            }

            @Override
            public void onProgress(long speed) {
                // Progress is dropped once the library says it is no longer running, e.g. after
                // stop().
                if(!m3u8Downloader.isRunning()){
                    return;
                }
                // With 12 of 40 segments done, the listener gets totalSize 40 and current 12.
                notifyProgress(totalSegments, downloadedSegments, speed);

            }

            @Override
            public void onSuccess() {
                DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                notifyStatus(FileDownloadTask.STATUS_SUCCESS, null);
            }

            @Override
            public void onError(Throwable errorMsg) {
                DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                notifyStatus(FileDownloadTask.STATUS_ERROR, errorMsg.getMessage());

            }
        });

    }

    public void cancel(){
        if(m3u8Downloader != null) {
            // Delisted before stopping, so hasActiveTask stops counting it at once; no status is
            // sent from here.
            DownloadManager2.removeM3u8Task(this);
            m3u8Downloader.stop();
        }
    }

}
