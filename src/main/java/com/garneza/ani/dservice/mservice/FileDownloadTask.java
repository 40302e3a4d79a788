/*
 * Downloads one url to a file with resume support and runs as a Callable on DownloadManager2's
 * executor. resolveAndRequeue resolves the url, and only its error callback submits the task. call
 * then runs download, which reads the length already on disk, asks for the remaining bytes and
 * streams the body into the file while reporting progress. IOExceptions whose messages match
 * decoded texts go back through resolveAndRetry; other failures and success remove the task from
 * DownloadManager2 and report a status.
 */
package com.garneza.ani.dservice.mservice;

import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.dservice.HttpClientHolder;
import com.garneza.ani.util.RemoteStringProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadTask implements Callable<String> {

    // 任务状态常量
    public static final int STATUS_SUCCESS   = 0; // 下载成功
    public static final int STATUS_CANCELLED = 1; // 已取消
    public static final int STATUS_FAILED    = 2; // 下载失败
    public static final int STATUS_PENDING   = 3;
    public static final int STATUS_ERROR     = 4; // 下载出错

    /** 下载事件回调 */

    public interface DownloadListener {
        /**
         * status is one of the STATUS constants; errorMsg is null for success and cancel, and
         * carries a message for failure and error.
         */
        void onStatus(String taskId,int status, String errorMsg);
        /**
         * Plain tasks pass byte sizes, with the chunk length as speed; M3u8DownloadTask passes
         * segment counts instead.
         */
        void onProgress(String taskId,long totalSize, long current, long speed);
    }

    /**
     * Set by getDownloadedLength, so it is null until download starts.
     */
    private File file;
    private final String taskId;
    private DownloadListener listener;
    private String lastError = null;
    private String savePath;;
    //文件地址
    private String url;
    // 是否已取消
    private boolean cancelled = false;

    public FileDownloadTask(String taskId, String url, String savePath, DownloadListener listener) {
        this.url = url;
        this.taskId = taskId;
        this.savePath = savePath;
        this.listener = listener;
    }

    /**
     * Appends only when the Content-Range header contains the resume offset as text, e.g. offset
     * 4000 in "bytes 4000-9999/10000"; otherwise the file is rewritten from the start. totalSize
     * adds the bytes on disk to the body length, so 4000 on disk and a 6000-byte body give 10000.
     */
    private void writeResponse(Call call, long beforeSize) throws IOException {
        Response response = call.execute();
        ResponseBody body = response.body();
        String contentRanges = response.headers().get("Content-Range");
        InputStream inputStream = body.byteStream();
        // OkHttp gives -1 for an unknown body length, and that -1 carries into the total.
        long totalSize = beforeSize==0 ? body.contentLength() : body.contentLength() + beforeSize;
        FileOutputStream fos = null;
        if(contentRanges!=null && contentRanges.contains(Long.toString(beforeSize))){
            fos = new FileOutputStream(file,true);
        }else{
            fos = new FileOutputStream(file,false);
        }
        byte[] buf = new byte[2048];
        int len = 0;
        while ((len = inputStream.read(buf)) != -1) {
            // The partial file is kept, so a later run resumes from its length through
            // getDownloadedLength.
            if(cancelled) {
                // 取消任务，更新状态，不删除已下载文件
                notifyStatus(STATUS_CANCELLED, null);
                return;
            }
            fos.write(buf, 0, len);
            // current is the file length after this write, and the chunk size, at most 2048 bytes,
            // is passed as speed.
            notifyProgress(totalSize, file.length(), len);
        }
        fos.flush();
        fos.close();
        inputStream.close();
    }

    /**
     * Also rebuilds the File field from savePath, which writeResponse writes to; a missing file
     * means a fresh download from byte 0.
     */
    private long getDownloadedLength() {
        //本地访问文件
        file = new File(savePath);
        if(file.exists()){
            return file.length();
        }
        return 0;
    }
    // 私有通知方法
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

    /**
     * With bytes on disk, a decoded header gets a decoded prefix, the offset and a dash, e.g. 4000
     * gives prefix plus "4000-", asking for the rest of the file. Otherwise a decoded header gets
     * a fixed decoded value. header() replaces an earlier value under the same name, unlike the
     * addHeader call before it.
     */
    private Request buildRequest(long downloadedLength) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if (downloadedLength > 0) {
            String range = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                    + downloadedLength + "-";

            return builder.url(url)
                    .header(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), range)
                    .build();
        } else {
            return builder.url(url)
                    .header(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                            RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                    .build();
        }
    }

    private void download() {
        // Each attempt recomputes the offset, so a retry continues from whatever reached the disk.
        long beforeSize = getDownloadedLength();
        Request request = buildRequest(beforeSize);
        Call call = HttpClientHolder.getClient().newCall(request);
        try {
            // 写入响应数据到文件
            writeResponse(call, beforeSize);
            // 任务完成，移除任务
            DownloadManager2.removeTask(this);
            // A cancelled run has already reported STATUS_CANCELLED inside writeResponse, so
            // success is not reported over it.
            if(!cancelled) {
                notifyStatus(STATUS_SUCCESS, null);
            }
        } catch (IOException e) {
            // A message matching any of these decoded texts re-resolves the url and tries again,
            // without removing the task or reporting a status.
            if(e.getMessage().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))){
                resolveAndRetry();
                return ;
            }
            if(e.getMessage().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))){
                resolveAndRetry();
                return ;
            }
            if(e.getMessage().equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))){
                resolveAndRetry();
                return ;
            }
            if(e.getMessage().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                    ||e.getMessage().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))){
                resolveAndRetry();
                return ;
            }
            // 网络失败或写入失败，任务失败
            DownloadManager2.removeTask(this);
            notifyStatus(STATUS_ERROR, e.getMessage());
        }
    }

    /**
     * 重新解析下载地址，成功后重新下载，失败时通知失败
     */
    private void resolveAndRetry() {
        // onResult reports STATUS_FAILED with the resolver's message. onError runs download
        // directly from the callback instead of resubmitting to the executor.
        BaseDownloadListener base = new BaseDownloadListener() {
            @Override
            public  void onResult(int code, String msg) {
                // 通知下载失败
                notifyStatus(STATUS_FAILED, msg);
            }

            @Override
            public  void onError(int code, String msg) {
                // 重新下载
                download();
            }
        };
        ApiRequests.fetchAsync(url, base);
    };

    /**
     * 用于判断当前任务是否属于指定 ID
     */
    public boolean matchesId(String id) {
        // A null on either side never matches.
        return id != null && this.taskId != null && this.taskId.equals(id);
    }

    public boolean isCancelled() {
        return cancelled;
    }


    /**
     * Called by DownloadManager2.startDownload. The task reaches the executor and activeTasks only
     * through onError; onResult reports STATUS_FAILED and the task never runs.
     */
    public void resolveAndRequeue() {
        BaseDownloadListener base = new BaseDownloadListener() {
            @Override
            public  void onResult(int code, String msg) {
                // 通知下载失败
                notifyStatus(STATUS_FAILED, msg);
            }

            @Override
            public  void onError(int code, String msg) {
                // 提交到下载队列
                DownloadManager2.submitTask(FileDownloadTask.this);
            }
        };

        // 发起异步解析请求
        ApiRequests.fetchAsyncWithFallback(url, base);
    }

    /**
     * 取消该任务
     */
    public void cancel() {
        // Only sets the flag. A running transfer stops at its next chunk, and a task still waiting
        // on the executor makes its request and stops after the first read.
        cancelled = true;
    }

    @Override
    public String call() throws Exception {
        // Always returns null; results reach the caller through the listener.
        download();
        return null;
    }
}
