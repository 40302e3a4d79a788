/*
 * Queues download requests and feeds them one at a time into the download service. enqueue adds a
 * task and posts message 0; the handler takes the head of the queue only while ready is true, and
 * startNextDownload clears ready so that later messages leave the queue alone. A started task goes
 * through url resolution and a report request that may swap in a stream url. Every path ends in
 * startDownload, which sets ready again, sends the item to DownloadService and posts message 0 for
 * the next task.
 */
package com.garneza.ani.dservice.mservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.MovieDetailResponse;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.FileUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadScheduler  {
    private static DownloadScheduler instance;
    /**
     * Taken from ResourceUtil when the instance is built; used to start DownloadService.
     */
    private Context context = ResourceUtil.getContext();

    private List<DownloadTaskInfo> queue;
    /**
     * False while one task is between startNextDownload and startDownload; this stops a second
     * task from starting.
     */
    private boolean ready = true;
    private  Handler handler;
    private  String source;
    private  HashMap<String, String> headers;
    public DownloadScheduler() {
        // Built with no Looper argument, so it binds to the Looper of the thread that creates the
        // instance, and that thread must have one. Messages are then handled one at a time on that
        // thread.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                if (msg.what == 0) {
                    if (queue != null && queue.size() > 0 && ready) {
                        // The head is removed before it starts, so the next message sees the
                        // following task.
                        DownloadTaskInfo m1 = queue.get(0);
                        queue.remove(0);
                        startNextDownload(m1);
                    }
                }
            }
        };
        queue = new ArrayList<DownloadTaskInfo>();
    }

    /**
     * Double-checked creation of the single instance; once instance is set, later calls skip the
     * lock.
     */
    public static DownloadScheduler getInstance() {
        if (instance == null) {
            synchronized (DownloadScheduler.class) {
                if (instance == null) {
                    instance = new DownloadScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are filtered with List.contains, which relies on DownloadTaskInfo equality; an
     * empty queue takes the task without the check. Either way a message is posted, so an idle
     * scheduler starts the head at once.
     */
    public void enqueue(DownloadTaskInfo task) {
        if (queue != null && queue.size() > 0) {
            if (!queue.contains(task)) {
                queue.add(task);
            }
        } else {
            queue.add(task);
        }
        notifyQueueChanged();
    }
    public void startNextDownload(DownloadTaskInfo task) {
        if (!ready) {
            return;
        }

        ready = false;
        // Resolves the task's url first. On a result, the old file at task.path is deleted on a
        // ThreadUtil worker while startTask proceeds at once, so the two are not ordered. On an
        // error, the task goes straight to startDownload with its current url.
        BaseDownloadListener base = new BaseDownloadListener() {
            @Override
            public  void onResult(int code, String msg) {

                ThreadUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.exists(task.path)) {
                            FileUtils.delete(task.path);
                        }

                    }
                });
                startTask(task);
            }

            @Override
            public  void onError(int code, String msg) {
                startDownload(task);
            }
        };
        ApiRequests.fetchAsyncWithFallback(task.downUrl, base);
    }






    /**
     * Splits on the decoded separator, which String.split treats as a regex, and returns the first
     * piece only when there are two or more. A value with no separator comes back whole; null or
     * empty gives "".
     */
    public String getBaseId(String value){
        if(TextUtils.isEmpty(value)){
            return "";
        }
        String[] parts = value.split(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if(parts.length>1){
            return parts[0];
        }
        return value;
    }



    private void startTask(DownloadTaskInfo t4) {

        AppShareUtils.getAndroidId(App.getInstance());
        // Whole seconds since the epoch as text, e.g. 12345678 ms becomes "12345".
        String currentTimeMillis = System.currentTimeMillis() / 1000 + "";
        requestStreamInfo(t4, currentTimeMillis);
    }

    private void requestStreamInfo(DownloadTaskInfo t4, String str) {
        requestPlayInfo(t4, str);
    }

    /**
     * When non-empty, resolveSourceAndPlay passes it on directly instead of requesting a source.
     */
    String customSource = "";

    /**
     * Picks one of three routes: a preset customSource, a user-status request when the list id
     * yields a second part, or a direct fallback. getSecondPart returns the whole value when it
     * has no separator, so any non-empty list id takes the request route. In the request's error
     * callback, a response with a non-empty source updates the login state and stores source and
     * headers on the scheduler.
     */
    private void resolveSourceAndPlay(DownloadTaskInfo t4, String str) {
        if (!TextUtils.isEmpty(customSource)) {
            markPlayingAndFallback(t4, customSource, source, str, headers);
        } else if (!TextUtils.isEmpty(getSecondPart(t4.getList_id()))) {
            BaseDownloadListener baseDownloadListener = new BaseDownloadListener() {
                @Override
                public void onResult(int code, String bodyStr) {
                    System.out.println();
                    markPlayingAndFallback(t4, "", "", str, headers);
                }

                @Override
                public void onError(int code, String bodyStr) {
                    MovieDetailResponse movieDetailResponse = JsonParser.fromJson(bodyStr, MovieDetailResponse.class);
                    if (movieDetailResponse != null && movieDetailResponse.data!=null && !TextUtils.isEmpty(movieDetailResponse.data.source)) {
                        UserSession.handleLoginState(movieDetailResponse.data.logout);
                        source = movieDetailResponse.data.source;
                        headers = movieDetailResponse.data.mheader;
                        markPlayingAndFallback(t4, customSource, movieDetailResponse.data.source, str, headers);
                    } else {
                        markPlayingAndFallback(t4, "", "", str, headers);

                    }

                }
            };
            ApiRequests.fetchUserStatus(getBaseId(t4.getList_id()), baseDownloadListener);
        } else {
            fallbackDownload(t4, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }

    }
    //切割取tv可以影视ID
    public String getFirstPart(String value) {
        // Returns parts[0] even when there is no separator, and that piece is the value itself;
        // value must be non-null, since it is not checked.
        String[] parts = value.split(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if (parts.length > 0) {
            return parts[0];
        }
        return value;
    }
    //切割后去tv可以影视ID
    public String getSecondPart(String value) {
        // Returns the piece after the first separator, so with three pieces the middle one comes
        // back. It returns the whole value when there is no separator, and "" for empty input.
        if(TextUtils.isEmpty(value)){
            return "";
        }
        String[] parts = value.split(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if (parts.length > 1) {
            return parts[1];
        }
        return value;
    }

    private void requestPlayInfo(DownloadTaskInfo t4, String currentTimeMillis) {
        // Reports the first part of the tv id with the timestamp, then reads the returned stream
        // urls. A spare3 of 1 takes ost6, 2 takes dub6, and any other value tries ost6 and then
        // dub6. A chosen url sets playingType 6 and isPlayNowUrlType 5 and goes to
        // downloadFromUrl. A missing url, an empty response or a failed call falls back to the
        // task's existing downUrl.
        RequestHelper.sendReport(getFirstPart(t4.getTvId()), "" + currentTimeMillis, new SafeCallback<MovieShareBean>() {
            @Override
            public void handleResponse(Call<MovieShareBean> call, Response<MovieShareBean> response) {
                if(response!=null&& response.body()!=null){
                    MovieShareBean txT =  response.body();
                    //手动处理
                    if(t4.getSpare3()==1){
                        if(!TextUtils.isEmpty(txT.data.ost6)){
                            t4.playingType= 6;
                            t4.isPlayNowUrlType= 5;
                            downloadFromUrl(txT.data.ost6, t4);
                        }else {
                            fallbackDownload(t4, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        }
                    }else if(t4.getSpare3()==2) {
                        if(!TextUtils.isEmpty(txT.data.dub6)){
                            t4.playingType= 6;
                            t4.isPlayNowUrlType= 5;
                            downloadFromUrl(txT.data.dub6, t4);
                        }else {
                            fallbackDownload(t4, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        }
                    }else {
                        if (!TextUtils.isEmpty(txT.data.ost6)) {
                            t4.playingType= 6;
                            t4.isPlayNowUrlType= 5;
                            downloadFromUrl(txT.data.ost6, t4);
                        } else if (!TextUtils.isEmpty(txT.data.dub6)) {
                            t4.playingType= 6;
                            t4.isPlayNowUrlType= 5;
                            downloadFromUrl(txT.data.dub6, t4);
                        } else {
                            fallbackDownload(t4, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        }
                    }
                    System.out.println();
                } else {
                    fallbackDownload(t4, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void handleFailure(Call<MovieShareBean> call, Throwable t) {
                fallbackDownload(t4, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                System.out.println();
            }
        });
    }
    /**
     * 使用 ApiRequests 异步解析链接后提交下载
     */
    private void downloadFromUrl(String url, DownloadTaskInfo t4) {
        // The resolver's result callback continues with the task's existing downUrl. Its error
        // callback sets playingType 4 and makes the report url the download url.
        BaseDownloadListener dl = new BaseDownloadListener() {
            @Override
            public  void onResult(int code, String finalUrl) {

                fallbackDownload(t4, finalUrl);
            }
            @Override
            public  void onError(int code, String msg) {
                t4.playingType = 4;
                t4.downUrl = url;
                startDownload(t4);
            }
        };
        ApiRequests.fetchAsyncWithFallback(url, dl);
    }
    private void markPlayingAndFallback(DownloadTaskInfo t4, String label1, String label2, String label3, HashMap<String, String> heads) {
        // Sets playingType 5 and isPlayNowUrlType 4, then continues with the task's current
        // downUrl.
        t4.playingType= 5;
        t4.isPlayNowUrlType= 4;

        fallbackDownload(t4, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }
    /**
     * 将任务交给下载服务，并处理队列中的下一个任务
     */
    private void startDownload(DownloadTaskInfo t4) {
        // ready must be true before the handler reads the posted message, or it would leave the
        // queue untouched and the scheduler would stall.
        this.ready = true;
        DownloadItem m2 = buildDownloadItem(t4);
        // 300 replaces the downStatus that buildDownloadItem copied from the task.
        m2.status = 300;
        sendServiceIntent(DownloadService.ACTION_UPDATE, m2);
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    private DownloadItem buildDownloadItem(DownloadTaskInfo t4) {
        // The name joins list id, tv id, list title and file name with decoded separators, then
        // adds a dot and a decoded suffix. movieId carries the tv id, which
        // DownloadManager2.startDownload uses as the task id.
        DownloadItem m1 = new DownloadItem();
        m1.status = t4.downStatus;
        m1.name = t4.getList_id() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + t4.getTvId()
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + t4.listTitle
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + t4.fileName + "."
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        m1.url = t4.downUrl;
        m1.movieId = t4.getTvId();
        m1.path = t4.path;
        return m1;
    }
    private void sendServiceIntent(String downloadWaiting, DownloadItem m2) {
        // From Android O on, a service started from the background must be a foreground service,
        // hence startForegroundService there. The item travels as a Serializable extra under a
        // decoded key, and the first parameter is the action.
        Intent intent1 = new Intent(context, DownloadService.class);
        intent1.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),m2);
        intent1.setAction(downloadWaiting);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent1);
        } else {
            context.startService(intent1);
        }
    }

    public String extractRegexGroup(String regex, String input) {
        // Returns group 1 of the last match, because each find overwrites s1; no match, or a null
        // or empty pattern, gives "". The pattern needs a capturing group, e.g. "id=(\\d+)" on
        // "id=1&id=2" gives "2".
        String s1 = "";
        if (regex == null) {
            return s1;
        }
        if (regex.isEmpty()) {
            return s1;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            MatchResult result = matcher.toMatchResult();
            s1 = result.group(1);
            System.out.println();
        }
        return s1;
    }
    private void fallbackDownload(DownloadTaskInfo t4, String backupInput) {
        // Every fallback reaches startDownload with whatever downUrl the task already holds.
        startDownload(t4);
    }
    public void notifyQueueChanged() {
        // Posting instead of calling directly keeps queue handling on the handler's thread and in
        // order.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }
}
