/*
 * Runs an Android service that keeps a queue of download items in downloadTasks, keyed by movie
 * id, and drives it through DownloadManager2. The queue is restored in onCreate from the
 * MovieDownloadInfo and DownloadTaskInfo tables and changed by the intent actions handled in
 * onStartCommand. It is also advanced by downloadListener callbacks, which run scheduleDownloads
 * again after each status change. Each status change is written through UserDataManager and posted
 * to clients by notifyClients, either through EventBus or through a Messenger that a message with
 * what 2 registers. When a file is finished, it is renamed to its cache path, its database rows
 * are marked type 6 and it leaves the queue. The service calls stopSelf whenever the queue is
 * empty, and it rebuilds a progress notification on create and on every start command.
 */
package com.garneza.ani.dservice.mservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.cache.CacheManager;
import com.garneza.ani.cache.DownloadCache;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.MovieDownloadInfo;
import com.garneza.ani.account.FileSizes;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FileUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Most queue changes happen in onStartCommand and the listener callbacks, but the ACTION_REMOVE
 * and ACTION_REMOVE_BATCH branches also remove entries from downloadTasks inside
 * ThreadUtil.execute runnables.
 */
public class DownloadService extends Service {
    public static long lastTimestamp;
    /**
     * Action names that onStartCommand compares with equals. ACTION_TASK_FINISHED,
     * ACTION_ERROR_NOTICE and ACTION_STOP_ALL are also sent out as broadcast actions by
     * sendActionBroadcast.
     */
    public static final String ACTION_ADD = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_UPDATE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_UPDATE_URL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_ERROR_NOTICE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_PAUSE_ALL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String EXTRA_STATUS = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_CANCEL_ALL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_START_ALL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_RESUME_ALL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_REMOVE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_REMOVE_BATCH = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_REFRESH = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_STOP_ALL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_TASK_FINISHED = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_RESET_ALL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_START_FOREGROUND = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_STOP_SELF = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_START_TASK = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_SHOW_NOTICE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_STOP = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Shares its string with ACTION_REMOVE, so an intent sent with either name is handled by the
     * ACTION_REMOVE branch.
     */
    public static final String ACTION_DELETE = ACTION_REMOVE;
    /**
     * Shares its string with ACTION_START_TASK, so a priority request takes the same path that
     * demotes every other status-2 item to 111.
     */
    public static final String ACTION_PRIORITY = ACTION_START_TASK;
    public static final String ACTION_TRY_START = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_SEND_ALL_START = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String EXTRA_ACTION = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Channel id used by createNoticeChannel and showForegroundNotice. The progress notification
     * in buildNotification uses a separate channel with the literal id "2".
     */
    private final String channelId = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Returned from onBind, so bound callers reach this instance directly through getService.
     */
    private final LocalBinder binder = new LocalBinder();
    /**
     * Set by showForegroundNotice and cleared by stopForegroundNotice. It is separate from
     * inForeground, which tracks the progress notification.
     */
    private boolean foreground;
    /**
     * Only a message with what 2 has an effect: its replyTo Messenger becomes the client that
     * notifyClients sends to. A later message with what 2 replaces the earlier client.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                DownloadService.this.clientMessenger = msg.replyTo;
            }
        }
    };
    /**
     * Insertion order decides which items scheduleDownloads tries first. Putting an existing movie
     * id replaces the item but keeps its original position in the order.
     */
    private LinkedHashMap<String, DownloadItem> downloadTasks = new LinkedHashMap<>();
    private int maxConcurrent = 3;
    /**
     * Set only in onDestroy.
     */
    boolean destroyed = false;
    private NotificationManager notificationManager;
    /**
     * Both are rebuilt on every buildNotification call, so they hold only the most recent
     * notification.
     */
    private Notification notification = null;
    private NotificationCompat.Builder notificationBuilder = null;
    /**
     * Captured from pendingCount only while it is still 0. A count of 0 therefore leaves it open
     * to be set again on the next count.
     */
    private int initialCount = 0;
    /**
     * Incremented in the listener for each finished item, but only while inForeground is true. It
     * is shown as the second number in the notification text.
     */
    private int finishedCount = 0;
    /**
     * Recounted only while inForeground is true. Otherwise getUnfinishedCount returns the last
     * counted value.
     */
    private int pendingCount = 0;
    /**
     * buildNotification increments this after each build, so each progress notification gets a new
     * PendingIntent request code and a new id. showForegroundNotice uses this value plus 2.
     */
    int notificationId = 1;
    /**
     * Set by showProgressNotification and cleared by cancelProgressNotification. While it is true,
     * the pending counts are recomputed, and finished items are counted and may stop the service
     * when the queue empties.
     */
    boolean inForeground = false;
    /**
     * Passed to DownloadManager2.startDownload for every task. Both callbacks find their item by
     * id in downloadTasks and do nothing when the id is no longer queued.
     */
    private FileDownloadTask.DownloadListener downloadListener = new FileDownloadTask.DownloadListener() {
        // Maps the reported status onto the item: 0 tries to complete the item, 2 and 3 set 500, 4
        // records an error, and 1 sets 1. Any branch that does not return early ends by
        // rescheduling and refreshing the MovieDataManager queue, and so does any other status
        // value.
        @Override
        public void onStatus(String id, int status, String errorinfo) {
            DownloadItem item = DownloadService.this.downloadTasks.get(id);
            if (item == null) {
                return;
            }
            // A reported 0 is trusted without checking sizes only for the special suffix below.
            // Otherwise the stored sizes decide between finishing the item and setting it back to
            // 300.
            if (status == 0) {
                // Paths with this compound extension are finished straight away, without the size
                // check against the file on disk.
                if (item.getDownloadFilePath().endsWith("." + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "." + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    item.status = 8;
                    // Called before moveToCacheFile, so the reported size is taken from the
                    // directory of the download path before the file is renamed away.
                    DownloadService.this.reportDownloadComplete(item);
                    DownloadService.this.moveToCacheFile(item);
                    DownloadCache.getInstance().removeDownloadTask(id);
                    DownloadService.this.sendActionBroadcast(DownloadService.ACTION_TASK_FINISHED, id);
                    // The item is removed before scheduleDownloads runs, so the finished entry no
                    // longer counts toward the status-2 check. If the queue is now empty,
                    // scheduleDownloads calls stopSelf.
                    DownloadService.this.downloadTasks.remove(id);
                    DownloadService.this.scheduleDownloads();
                    if (DownloadService.this.inForeground) {
                        DownloadService.this.finishedCount++;
                        DownloadService.this.showProgressNotification();
                        if (DownloadService.this.downloadTasks.size() == 0) {
                            DownloadService.this.stopSelf();
                        }
                    }
                    // Returning here skips the shared scheduleDownloads and refreshQueue calls at
                    // the end of onStatus, which the steps above have already covered.
                    return;
                } else if (item.totalSize != 0 && item.loadingLength != 0 && item.totalSize == item.loadingLength) {
                    // The reported size must match the file on disk before the task counts as finished
                    File file = new File(item.getDownloadFilePath());
                    long filesize = file.length();
                    // For example, a reported totalSize of 1000 against a file length of 900 sets
                    // the item to 300 and leaves it queued instead of marking it finished.
                    if (item.totalSize != filesize || filesize < item.totalSize) {
                        item.status = 300;
                        UserDataManager.getInstance().updateDownloadStatus(item);
                        DownloadService.this.scheduleDownloads();
                        return;
                    }
                    // Status 8 is set and the poster fetch starts before the small-file check,
                    // which may still set the item back to 1.
                    item.status = 8;
                    DownloadService.this.downloadPoster(item);
                    if (file.exists()) {
                        // Even when the sizes agree, a file under 50 bytes is sent back to status
                        // 1. For example, a total, loaded and file length of 40 each re-queue the
                        // item, and the scheduleDownloads call just after it starts the item
                        // again.
                        if (item.loadingLength < 50) {
                            item.status = 1;
                            UserDataManager.getInstance().updateDownloadStatus(item);
                            DownloadService.this.scheduleDownloads();
                            return;
                        }
                        DownloadService.this.reportDownloadComplete(item);
                        DownloadService.this.moveToCacheFile(item);
                    }
                    // From here the finished item leaves the cache, the listeners and the queue,
                    // in the same order as in the suffix branch above.
                    DownloadCache.getInstance().removeDownloadTask(id);
                    DownloadService.this.sendActionBroadcast(DownloadService.ACTION_TASK_FINISHED, id);
                    DownloadService.this.downloadTasks.remove(id);
                    DownloadService.this.scheduleDownloads();
                    if (DownloadService.this.inForeground) {
                        DownloadService.this.finishedCount++;
                        DownloadService.this.showProgressNotification();
                        if (DownloadService.this.downloadTasks.size() == 0) {
                            DownloadService.this.stopSelf();
                        }
                    }
                } else {
                    // Reached when either size is still 0 or the loaded length differs from the
                    // total, so the item is set to 300 instead of finishing.
                    item.status = 300;
                    UserDataManager.getInstance().updateDownloadStatus(item);
                    DownloadService.this.scheduleDownloads();
                }
            } else if (status == 2) {
                // The item stays in the queue at 500, and clients receive message type 8.
                item.status = 500;
                UserDataManager.getInstance().updateDownloadStatus(item);
                DownloadService.this.notifyClients(item, 8);
            } else if (status == 3) {
                // Handled the same way as status 2, but an event is also reported with the error
                // text.
                item.status = 500;
                UserDataManager.getInstance().updateDownloadStatus(item);
                DownloadService.this.notifyClients(item, 8);
                String tvtitle = "";
                String listtitle = "";
                String tvname = "";
                String listname = "";
                String domain = "";
                // When movieId contains the marker, the title fields come from the first
                // DownloadTaskInfo that MovieDataManager finds, and the event is sent with code 14
                // and a formatted size. Otherwise the event is sent with the raw movie id, the raw
                // byte count and code 13. If the lookup finds nothing, the fields stay empty.
                if (!TextUtils.isEmpty(item.movieId) && item.movieId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    List<DownloadTaskInfo> items = MovieDataManager.getInstance().findItemsByTvIdList(item.movieId);
                    if (items != null && items.size() > 0) {
                        tvtitle = MovieDataManager.getInstance().extractHead(items.get(0).getTvId());
                        listtitle = items.get(0).title;
                        tvname = MovieDataManager.getInstance().extractTail(items.get(0).getList_id());
                        listname = items.get(0).title;
                        domain = MovieDataManager.getInstance().extractPrefix(items.get(0).getList_id());
                    }
                    EventReporter.reportDetailedSet(domain, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + errorinfo, FileUtils.formatSize(App.getInstance(), item.totalSize), item.isAudio ? 1 : 2, item.videoType, 0, 14, tvtitle, listtitle, tvname, listname, item.url);
                } else {
                    EventReporter.reportDetailedSet("" + item.movieId, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + errorinfo, "" + item.totalSize, item.isAudio ? 1 : 2, item.videoType, 0, 13, tvtitle, listtitle, tvname, listname, item.url);
                }
            } else if (status == 4) {
                // Error text that contains either marker is treated like status 2. Other errors
                // record 16 unless the item is at 111 or 300, the statuses this class sets just
                // before it calls cancelTask elsewhere.
                if (!TextUtils.isEmpty(errorinfo) && (errorinfo.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) || errorinfo.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))) {
                    item.status = 500;
                    UserDataManager.getInstance().updateDownloadStatus(item);
                    DownloadService.this.notifyClients(item, 8);
                } else if (item.status != 111 && item.status != 300) {
                    item.status = 16;
                    item.errorinfo = errorinfo;
                    // The error is stored first. Depending on the marker, it is then stored a
                    // second time or the status is written instead, and clients receive type 17.
                    UserDataManager.getInstance().updateDownloadError(item, errorinfo);
                    if (!TextUtils.isEmpty(errorinfo) && errorinfo.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        UserDataManager.getInstance().updateDownloadError(item, errorinfo);
                    } else {
                        UserDataManager.getInstance().updateDownloadStatus(item);
                    }
                    DownloadService.this.notifyClients(item, 17);
                }
                // The event is reported for every status-4 callback, including ones where the item
                // kept 111 or 300.
                String tvtitle2 = "";
                String listtitle2 = "";
                String tvname2 = "";
                String listname2 = "";
                String domain2 = "";
                if (!TextUtils.isEmpty(item.movieId) && item.movieId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    List<DownloadTaskInfo> items2 = MovieDataManager.getInstance().findItemsByTvIdList(item.movieId);
                    if (items2 != null && items2.size() > 0) {
                        tvtitle2 = MovieDataManager.getInstance().extractHead(items2.get(0).getTvId());
                        listtitle2 = items2.get(0).title;
                        tvname2 = MovieDataManager.getInstance().extractTail(items2.get(0).getList_id());
                        listname2 = items2.get(0).title;
                        domain2 = MovieDataManager.getInstance().extractPrefix(items2.get(0).getList_id());
                    }
                    EventReporter.reportDetailedSet(domain2, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + errorinfo, FileUtils.formatSize(App.getInstance(), item.totalSize), item.isAudio ? 1 : 2, item.videoType, 0, 14, tvtitle2, listtitle2, tvname2, listname2, item.url);
                } else {
                    EventReporter.reportDetailedSet("" + item.movieId, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + errorinfo, "" + item.totalSize, item.isAudio ? 1 : 2, item.videoType, 0, 13, tvtitle2, listtitle2, tvname2, listname2, item.url);
                }
            } else if (status == 1) {
                // Sets the item back to 1 and sends type 7. The scheduleDownloads call below can
                // then start it again.
                item.status = 1;
                UserDataManager.getInstance().updateDownloadStatus(item);
                DownloadService.this.notifyClients(item, 7);
            }
            // Runs after every branch that does not return early, including unrecognised status
            // values, so the queue keeps moving after any callback.
            DownloadService.this.scheduleDownloads();
            MovieDataManager.getInstance().refreshQueue();
        }

        // Updates the live item on every callback, but publishes and persists a copy at most about
        // once per second, measured from the time of the first callback.
        @Override
        public void onProgress(String id, long totalsize, long loadingLength, long speed) {
            final DownloadItem item = DownloadService.this.downloadTasks.get(id);
            if (item == null) {
                return;
            }
            item.totalSize = totalsize;
            item.loadingLength = loadingLength;
            // Speed adds up across callbacks within a window. For example, three callbacks
            // reporting 100, 200 and 300 publish 600 for that window.
            item.speed += speed;
            // For example, 250 of 1000 gives 25. A totalsize of 0 makes the float division NaN or
            // Infinity, which the cast turns into 0 or Integer.MAX_VALUE.
            item.progress = (int) (((float) loadingLength) / ((float) totalsize) * 100.0f);
            long currentTime = new Date().getTime();
            // The first callback only starts the timing window and drops the speed counted so far,
            // so the first published speed covers a full window.
            if (item.currentTime == 0) {
                item.currentTime = currentTime;
                item.speed = 0L;
            } else if (currentTime - item.currentTime > 1000) {
                // Publish a snapshot at most once per second
                DownloadItem updateItem = new DownloadItem();
                updateItem.speed = item.speed;
                updateItem.totalSize = item.totalSize;
                updateItem.loadingLength = item.loadingLength;
                updateItem.progress = item.progress;
                updateItem.status = item.status;
                updateItem.url = item.url;
                updateItem.movieId = item.movieId;
                updateItem.name = item.name;
                updateItem.path = item.path;
                updateItem.posterUrl = item.posterUrl;
                updateItem.videoFrom = item.videoFrom;
                DownloadService.this.notifyClients(updateItem, 16);
                saveProgress(updateItem);
                // Resetting the time and speed here starts the next one-second window.
                item.currentTime = currentTime;
                item.speed = 0L;
            }
        }

        // Runs on ThreadUtil, off the callback thread. It updates the first MovieDownloadInfo
        // whose mid matches and the first DownloadTaskInfo that MovieDataManager finds; an item
        // can match in both tables.
        public void saveProgress(final DownloadItem item) {
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    DataBase db = DatabaseHelper.getInstance();
                    ArrayList<MovieDownloadInfo> lastlist = db.query(QueryBuilder.create(MovieDownloadInfo.class).whereIn("mid", item.movieId));
                    if (lastlist != null && lastlist.size() > 0) {
                        MovieDownloadInfo upRecord = lastlist.get(0);
                        upRecord.setProgress(item.progress);
                        upRecord.setLoadingLength(item.loadingLength);
                        upRecord.setTotalSize(item.totalSize);
                        db.update(upRecord, ConflictAlgorithm.Replace);
                    }
                    List<DownloadTaskInfo> downloadTaskInfos = MovieDataManager.getInstance().findItemsByTvIdList(item.movieId);
                    if (downloadTaskInfos != null && downloadTaskInfos.size() > 0) {
                        DownloadTaskInfo upinfo = downloadTaskInfos.get(0);
                        upinfo.setProgress(item.progress);
                        upinfo.setLoadingLength(item.loadingLength);
                        upinfo.setTotalSize(item.totalSize);
                        // The whole matched list is passed to update, so every matched row is
                        // written, but only the first row carries the new progress values.
                        db.update(downloadTaskInfos, ConflictAlgorithm.Replace);
                    }
                }
            });
        }
    };
    /**
     * Null until messageHandler receives a message with what 2. Until then notifyClients posts
     * only to EventBus.
     */
    private Messenger clientMessenger;

    /**
     * Handles ACTION_STOP. It removes the foreground notification, clears the flag and stops the
     * service; any exception is printed rather than thrown.
     */
    private final void stopForegroundNotice() {
        try {
            stopForeground(true);
            this.foreground = false;
            stopSelf();
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Same value as isForegroundNoticeShown, exposed under a second name.
     */
    public final boolean getForeground() {
        return isForegroundNoticeShown();
    }

    public final boolean isForegroundNoticeShown() {
        return this.foreground;
    }

    /**
     * Only acts on API 26 and above. The channel name and description follow the current counts:
     * with 0 unfinished both show the app name, otherwise the name is string 171 and the
     * description is string 157 filled with the unfinished and finished counts.
     */
    private final void createNoticeChannel() {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        // getUnfinishedCount recounts only while inForeground is true, so this may be the last
        // stored count.
        int totalCount = getUnfinishedCount();
        String title = ResourceUtil.getString(R.string.app_name);
        String text = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(157), totalCount, this.finishedCount);
        if (totalCount == 0) {
            text = title;
        } else {
            title = RemoteStringProvider.getInstance().getStringByIndex(171);
        }
        String id = this.channelId;
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Creating a channel again with an
        // existing id updates its name and description.
        NotificationChannel notificationChannel = new NotificationChannel(id, title, 3);
        notificationChannel.setDescription(text);
        Object obj = getSystemService("notification");
        if (obj != null) {
            ((NotificationManager) obj).createNotificationChannel(notificationChannel);
            return;
        }
        // Reached only when the system returns no notification service; the exception then
        // propagates to showForegroundNotice.
        throw new NullPointerException(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Handles ACTION_SHOW_NOTICE. It refreshes the channel, builds a notification that opens
     * HomeActivity and promotes the service to the foreground under notificationId plus 2.
     */
    public final void showForegroundNotice() {
        createNoticeChannel();
        Intent intent = new Intent(this, HomeActivity.class);
        PendingIntent contentIntent = null;
        // 67108864 is PendingIntent.FLAG_IMMUTABLE; from API 31 a PendingIntent must declare
        // whether it is mutable.
        if (Build.VERSION.SDK_INT >= 31) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, 67108864);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }
        // The flag is set before startForeground runs, so isForegroundNoticeShown already reports
        // true while the notification is being posted.
        this.foreground = true;
        int totalCount = getUnfinishedCount();
        String title = ResourceUtil.getString(R.string.app_name);
        String text = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(157), totalCount, this.finishedCount);
        if (totalCount == 0) {
            text = title;
        } else {
            title = RemoteStringProvider.getInstance().getStringByIndex(171);
        }
        NotificationCompat.Builder contentIntent2 = new NotificationCompat.Builder(this, this.channelId).setSmallIcon(R.drawable.x13innately_custom).setContentTitle(title).setContentText(text).setContentIntent(contentIntent);
        Notification notification = contentIntent2.setPriority(0).build();
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Posted and made foreground under the same id. For example, with notificationId 3 this
        // uses 5, which differs from the progress notification's current id.
        manager.notify(this.notificationId + 2, notification);
        startForeground(this.notificationId + 2, notification);
    }

    /**
     * Builds a minimal item from a stored row so that notifyClients can report the row's demotion
     * to 111. videoFrom is 0 here.
     */
    private DownloadItem fromMovieInfo(MovieDownloadInfo record) {
        DownloadItem item = new DownloadItem();
        item.status = record.downStatus;
        item.name = record.fileName;
        item.url = record.downUrl;
        item.movieId = record.getMovie_id();
        item.path = record.path;
        item.videoFrom = 0;
        return item;
    }

    /**
     * Counterpart of fromMovieInfo for task rows, with videoFrom 2. onCreate uses 1 for items
     * restored from the same table.
     */
    private DownloadItem fromTaskInfo(DownloadTaskInfo info) {
        DownloadItem item = new DownloadItem();
        item.status = info.downStatus;
        item.name = info.fileName;
        item.url = info.downUrl;
        item.movieId = info.getTvId();
        item.path = info.path;
        item.videoFrom = 2;
        return item;
    }

    /**
     * True when any row in either table has status 2 and an empty downUrl. This blocks
     * ACTION_START_ALL and keeps the status-2 case of ACTION_UPDATE from rescheduling.
     */
    private boolean hasTaskWithoutUrl() {
        boolean temvip = false;
        DataBase db = DatabaseHelper.getInstance();
        ArrayList<MovieDownloadInfo> records = db.query(MovieDownloadInfo.class);
        ArrayList<DownloadTaskInfo> downloadTaskInfos = db.query(DownloadTaskInfo.class);
        // The first loop stops at the first match and stores it in temvip. The second loop returns
        // true at its own first match, or returns temvip when it reaches the end.
        Iterator it = records.iterator();
        while (true) {
            if (it.hasNext()) {
                MovieDownloadInfo temp = (MovieDownloadInfo) it.next();
                if (temp.getDownStatus() == 2 && TextUtils.isEmpty(temp.downUrl)) {
                    temvip = true;
                    break;
                }
            } else {
                break;
            }
        }
        Iterator<DownloadTaskInfo> it2 = downloadTaskInfos.iterator();
        while (true) {
            if (it2.hasNext()) {
                DownloadTaskInfo temp2 = it2.next();
                if (temp2.getDownStatus() == 2 && TextUtils.isEmpty(temp2.downUrl)) {
                    return true;
                }
            } else {
                return temvip;
            }
        }
    }

    /**
     * Marks the item's rows in both tables as type 6 with the item's status, the read flag and the
     * current time. Type 6 rows are skipped by the pause and resume rewrites and by the unfinished
     * counts. Clients then receive type 5, and the MovieDataManager queue is refreshed.
     */
    private void markDownloadFinished(DownloadItem item, String address) {
        DataBase db = DatabaseHelper.getInstance();
        ArrayList<MovieDownloadInfo> lastlist = db.query(QueryBuilder.create(MovieDownloadInfo.class).whereIn("mid", item.movieId));
        if (lastlist != null && lastlist.size() > 0) {
            MovieDownloadInfo upRecord = lastlist.get(0);
            upRecord.type = 6;
            upRecord.downStatus = item.status;
            upRecord.setRead(true);
            upRecord.setSpare2(System.currentTimeMillis());
            // The address is stored only for items of type 4. The other fields are updated
            // whatever the type.
            if (item.type == 4) {
                upRecord.setAddress(address);
            }
            db.update(upRecord, ConflictAlgorithm.Replace);
            EventReporter.notifyDownloadSaved();
        }
        ArrayList<DownloadTaskInfo> lastlist2 = db.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", item.movieId));
        if (lastlist2 != null && lastlist2.size() > 0) {
            DownloadTaskInfo upInfo = lastlist2.get(0);
            upInfo.type = 6;
            upInfo.downStatus = item.status;
            upInfo.setRead(true);
            upInfo.setSpare2(System.currentTimeMillis());
            if (item.type == 4) {
                upInfo.setAddress(address);
            }
            db.update(upInfo, ConflictAlgorithm.Replace);
            EventReporter.notifyDownloadSaved();
        }
        // Clients are notified and the queue refreshed even when neither table had a matching row.
        notifyClients(item, 5);
        MovieDataManager.getInstance().refreshQueue();
    }

    /**
     * Fetches the poster only when path and movieId are non-empty and the poster file is not
     * already present under the item's path.
     */
    private void downloadPoster(DownloadItem item) {
        if (!item.path.isEmpty() && !item.movieId.isEmpty()) {
            File file = new File(item.path + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "." + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            if (!file.exists()) {
                // The subscriber ignores the result and any error, so the caller does not wait for
                // the fetch and learns nothing from it.
                CacheManager.getInstance().downloadImage(item.posterUrl, item.path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(File file2) {
                    }
                });
            }
        }
    }

    /**
     * Reports a completion event whose size is the total size of the file's parent directory, not
     * only this file. It picks code 14 or 13 with the same movie-id rule as the failure reports.
     */
    private void reportDownloadComplete(DownloadItem item) {
        File file = new File(item.getDownloadFilePath());
        // Runs before moveToCacheFile, while the file is still at its download path.
        long length = FileSizes.directorySize(file.getParentFile());
        String tvtitle = "";
        String listtitle = "";
        String tvname = "";
        String listname = "";
        String domain = "";
        if (!TextUtils.isEmpty(item.movieId) && item.movieId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            List<DownloadTaskInfo> items = MovieDataManager.getInstance().findItemsByTvIdList(item.movieId);
            if (items != null && items.size() > 0) {
                tvtitle = MovieDataManager.getInstance().extractHead(items.get(0).getTvId());
                listtitle = items.get(0).title;
                tvname = MovieDataManager.getInstance().extractTail(items.get(0).getList_id());
                listname = items.get(0).title;
                domain = MovieDataManager.getInstance().extractPrefix(items.get(0).getList_id());
            }
            EventReporter.reportDetailedSet(domain, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "" + length, item.isAudio ? 1 : 2, item.videoType, 0, 14, tvtitle, listtitle, tvname, listname, item.url);
            return;
        }
        EventReporter.reportDetailedSet("" + item.movieId, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "" + length, item.isAudio ? 1 : 2, item.videoType, 0, 13, tvtitle, listtitle, tvname, listname, item.url);
    }

    /**
     * Renames the finished file to the cache path, then records that path through
     * markDownloadFinished.
     */
    private void moveToCacheFile(DownloadItem item) {
        // The source File is created from the current name before item.name is rewritten, so the
        // rename starts from the original download path.
        File file = new File(item.getDownloadFilePath());
        item.name = Pattern.compile("").matcher(item.name).replaceAll("");
        // The boolean that renameTo returns is not checked, so markDownloadFinished records the
        // cache path whether or not the rename succeeded.
        file.renameTo(new File(item.getCashFilePath()));
        markDownloadFinished(item, item.getCashFilePath());
    }

    /**
     * Central step that starts queued work. It stops the service when the queue is empty and waits
     * while any item has status 2. Otherwise it tries every item at 1 or 111 in queue order.
     */
    private void scheduleDownloads() {
        if (this.downloadTasks == null || this.downloadTasks.size() < 1) {
            stopSelf();
            return;
        }
        // Iterates over a copy. The items themselves are shared with downloadTasks, so status
        // changes made here are visible in the map.
        LinkedHashMap<String, DownloadItem> temPushID = new LinkedHashMap<>();
        temPushID.putAll(this.downloadTasks);
        // Only start new tasks while none is running
        for (DownloadItem downloadItem : temPushID.values()) {
            // One status-2 item is enough to prevent any new start in this pass.
            if (downloadItem.status == 2) {
                return;
            }
        }
        // After this loop, runingTask holds the lookup result for the last item in order. The M3u8
        // tasks are cleared only when that result is null.
        M3u8DownloadTask runingTask = null;
        for (DownloadItem downloadItem2 : temPushID.values()) {
            runingTask = DownloadManager2.findM3u8Task(downloadItem2.movieId);
        }
        if (runingTask == null) {
            DownloadManager2.clearM3u8Tasks();
        }
        // The status is not checked again inside this loop, so one pass can start several items if
        // DownloadManager2 allows each of them.
        for (DownloadItem downloadItem3 : temPushID.values()) {
            if (downloadItem3.status == 1 || downloadItem3.status == 111) {
                if (DownloadManager2.canStart(downloadItem3.movieId)) {
                    // The status becomes 2 only when startDownload returns true. An item that
                    // fails to start stays at 1 or 111 and is tried again on the next pass.
                    if (startDownload(downloadItem3)) {
                        downloadItem3.status = 2;
                        UserDataManager.getInstance().updateDownloadStatus(downloadItem3);
                        notifyClients(downloadItem3, 6);
                        downloadPoster(downloadItem3);
                    }
                } else if (DownloadManager2.isRunning(downloadItem3.movieId)) {
                    // If DownloadManager2 refuses to start the item but reports it as running, the
                    // task is cancelled and the item keeps its current status.
                    DownloadManager2.cancelTask(downloadItem3.movieId);
                }
            }
        }
        // Re-inserts the same item objects, which leaves the order of the map unchanged.
        this.downloadTasks.putAll(temPushID);
    }

    /**
     * Every download started here reports through downloadListener, which finds its item again by
     * movie id.
     */
    private boolean startDownload(DownloadItem item) {
        return DownloadManager2.startDownload(item, this.downloadListener);
    }

    /**
     * Returns the running service itself, so a bound caller works on the same instance that holds
     * the queue.
     */
    public final class LocalBinder extends Binder {
        @org.jetbrains.annotations.NotNull
        public final DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Restores unfinished work but starts nothing. Downloads begin only when a later start command
     * leads to scheduleDownloads.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Shows the progress notification and starts the foreground state before the tables are
        // read.
        showProgressNotification();
        DataBase db = DatabaseHelper.getInstance();
        List<MovieDownloadInfo> resources = db.query(MovieDownloadInfo.class);
        ArrayList<DownloadTaskInfo> downloadTaskInfos = db.query(DownloadTaskInfo.class);
        if (resources != null && resources.size() > 0) {
            for (int i = 0; i < resources.size(); i++) {
                MovieDownloadInfo temp = resources.get(i);
                // Only rows of type 3 whose status is not 8 are restored. Each keeps its stored
                // status, so a row stored at 2 blocks scheduleDownloads until that status changes.
                if (temp.type == 3 && temp.downStatus != 8) {
                    DownloadItem item = new DownloadItem();
                    // A file name without the marker gets the movie id and a separator in front.
                    // The change is made on the row object only and is not written back here.
                    if (!TextUtils.isEmpty(temp.fileName) && !temp.fileName.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        temp.fileName = temp.getMovie_id() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + temp.fileName;
                    }
                    item.name = temp.fileName + "." + temp.getVideoType();
                    item.url = temp.downUrl;
                    item.path = temp.path;
                    item.movieId = temp.getMovie_id();
                    item.status = temp.downStatus;
                    item.videoType = temp.getVideoType();
                    item.type = temp.videoFormat;
                    item.videoFrom = 0;
                    item.posterUrl = temp.downPosterUrl;
                    // Rows are keyed by movie id here and by tvId below. A task row with the same
                    // key replaces the movie item, and the map keeps the earlier position.
                    this.downloadTasks.put(item.movieId, item);
                }
            }
        }
        if (downloadTaskInfos != null && downloadTaskInfos.size() > 0) {
            for (int i2 = 0; i2 < downloadTaskInfos.size(); i2++) {
                DownloadTaskInfo temp2 = downloadTaskInfos.get(i2);
                if (temp2.type == 3 && temp2.downStatus != 8) {
                    DownloadItem item2 = new DownloadItem();
                    // For example, list id L1, tv id T2, list title S, file name ep1 and video
                    // type mp4 give the name L1&&T2&&S&&ep1.mp4.
                    if (!TextUtils.isEmpty(temp2.fileName) && !temp2.fileName.contains("&&")) {
                        temp2.fileName = temp2.getList_id() + "&&" + temp2.getTvId() + "&&" + temp2.listTitle + "&&" + temp2.fileName;
                    }
                    item2.name = temp2.fileName + "." + temp2.getVideoType();
                    item2.url = temp2.downUrl;
                    item2.path = temp2.path;
                    item2.movieId = temp2.tvId;
                    item2.status = temp2.downStatus;
                    item2.videoType = temp2.getVideoType();
                    item2.type = temp2.videoFormat;
                    item2.videoFrom = 1;
                    item2.posterUrl = temp2.downPosterUrl;
                    this.downloadTasks.put(item2.movieId, item2);
                }
            }
        }
    }

    /**
     * Binding returns the LocalBinder, so bound clients call into this instance directly instead
     * of sending intents.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    @Nullable
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Every command refreshes the progress notification, then dispatches on the intent action.
     * After any action, the service stops itself if the queue is empty.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadItem upitem;
        showProgressNotification();
        if (intent != null && intent.getAction() != null) {
            // The item is read with the same extra key for every action. Actions that do not send
            // one get null here.
            DownloadItem item = (DownloadItem) intent.getSerializableExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            if (intent.getAction().equals(ACTION_ADD)) {
                // A new item needs a non-empty movie id, name and path; otherwise only an error
                // broadcast is sent.
                if (TextUtils.isEmpty(item.movieId) || TextUtils.isEmpty(item.name) || TextUtils.isEmpty(item.path)) {
                    sendActionBroadcast(ACTION_ERROR_NOTICE, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                } else {
                    addDownload(item);
                }
            } else if (intent.getAction().equals(ACTION_UPDATE)) {
                // Works as a toggle for one item. An unknown item is queued at 300. Status 2
                // becomes 300 and its task is cancelled. Status 1 or 111 becomes 300 the same way.
                // Any other status becomes 1 and is scheduled.
                DownloadItem upitem2 = this.downloadTasks.get(item.movieId);
                // The stored URL is replaced only when it is non-null and differs from the one in
                // the intent.
                if (upitem2 != null && upitem2.url != null && !upitem2.url.equals(item.url) && item != null && !TextUtils.isEmpty(item.url)) {
                    upitem2.url = item.url;
                    UserDataManager.getInstance().updateDownloadStatus(upitem2);
                }
                // The incoming item itself is queued at 300, so a later ACTION_UPDATE for the same
                // id takes the resume path.
                if (upitem2 == null) {
                    item.status = 300;
                    UserDataManager.getInstance().updateDownloadStatus(item);
                    this.downloadTasks.put(item.movieId, item);
                    if (this.downloadTasks.size() != 0) {
                        scheduleDownloads();
                    }
                } else if (upitem2.status == 2) {
                    // Moving off status 2 before cancelling lets the scheduleDownloads call below
                    // start other work, but only when no stored row is at status 2 without a URL.
                    upitem2.status = 300;
                    notifyClients(upitem2, 7);
                    DownloadManager2.cancelTask(upitem2.movieId);
                    if (!(this.downloadTasks.size() == 0 || hasTaskWithoutUrl())) {
                        scheduleDownloads();
                    }
                    UserDataManager.getInstance().updateDownloadStatus(upitem2);
                } else if (upitem2.status == 1 || upitem2.status == 111) {
                    // Items at 1 or 111 are paused and cancelled without rescheduling.
                    upitem2.status = 300;
                    notifyClients(upitem2, 7);
                    DownloadManager2.cancelTask(upitem2.movieId);
                    UserDataManager.getInstance().updateDownloadStatus(upitem2);
                } else {
                    // Any other status, such as 300, 500 or 16, goes back to 1 and is scheduled at
                    // once.
                    upitem2.status = 1;
                    notifyClients(upitem2, 6);
                    if (this.downloadTasks.size() != 0) {
                        scheduleDownloads();
                    }
                    UserDataManager.getInstance().updateDownloadStatus(upitem2);
                }
                MovieDataManager.getInstance().refreshQueue();
            } else if (intent.getAction().equals(ACTION_PAUSE_ALL)) {
                // When EXTRA_STATUS is "500", items become 500 and are announced with type 8.
                // Otherwise they become 300. Items already at 300 keep that status in both cases.
                String updateType = intent.getStringExtra(EXTRA_STATUS);
                LinkedHashMap<String, DownloadItem> temPushID = new LinkedHashMap<>();
                temPushID.putAll(this.downloadTasks);
                for (DownloadItem downloadItem : temPushID.values()) {
                    if ("500".equals(updateType)) {
                        if (downloadItem.status != 300) {
                            downloadItem.status = 500;
                            notifyClients(downloadItem, 8);
                        }
                    } else if (downloadItem.status != 300) {
                        downloadItem.status = 300;
                    }
                    // Cancellation and the status write happen for every item, including those
                    // already at 300.
                    DownloadManager2.cancelTask(downloadItem.movieId);
                    UserDataManager.getInstance().updateDownloadStatus(downloadItem);
                }
                this.downloadTasks.putAll(temPushID);
                // After the queue, every stored row that is not type 6 is set to 300, whatever
                // EXTRA_STATUS was.
                DataBase db = DatabaseHelper.getInstance();
                List<MovieDownloadInfo> resources = db.query(MovieDownloadInfo.class);
                ArrayList<DownloadTaskInfo> downloadTaskInfos = db.query(DownloadTaskInfo.class);
                for (MovieDownloadInfo temp : resources) {
                    if (temp.type != 6) {
                        temp.setDownStatus(300);
                        db.update(temp);
                    }
                }
                for (DownloadTaskInfo temp2 : downloadTaskInfos) {
                    if (temp2.type != 6) {
                        temp2.setDownStatus(300);
                        db.update(temp2);
                    }
                }
                // Type 1793 carries no item and announces the bulk change as a whole.
                notifyClients(null, 1793);
            } else if (intent.getAction().equals(ACTION_START_ALL)) {
                // Acts only when no stored row is at status 2 without a URL and EXTRA_STATUS is
                // present; otherwise nothing changes.
                String updateType2 = intent.getStringExtra(EXTRA_STATUS);
                LinkedHashMap<String, DownloadItem> temPushID2 = new LinkedHashMap<>();
                if (!hasTaskWithoutUrl() && updateType2 != null && this.downloadTasks != null) {
                    temPushID2.putAll(this.downloadTasks);
                    DownloadItem okupitem = null;
                    for (DownloadItem downloadItem2 : temPushID2.values()) {
                        // The first status-2 item is kept aside. Other items not at 300 or 16 are
                        // set to 1.
                        if (okupitem == null && downloadItem2.status == 2) {
                            okupitem = downloadItem2;
                        } else if (downloadItem2.status != 300 && downloadItem2.status != 16) {
                            // For example, statuses 16, 1 and 300 with no status-2 item leave 16
                            // alone here. The later loop then moves 16 and 1 to 1 and still skips
                            // 300.
                            downloadItem2.status = 1;
                            UserDataManager.getInstance().updateDownloadStatus(downloadItem2);
                            notifyClients(downloadItem2, 6);
                        }
                    }
                    // If a status-2 item exists, it is restarted only when DownloadManager2 has no
                    // active task, and the queue is not rescheduled.
                    if (okupitem != null) {
                        if (!DownloadManager2.hasActiveTask()) {
                            startDownload(okupitem);
                        }
                    } else {
                        // Without a status-2 item, every item except those at 300 is set to 1,
                        // including those at 16, and then scheduled.
                        for (DownloadItem downloadItem3 : temPushID2.values()) {
                            if (downloadItem3.status != 2 && downloadItem3.status != 300) {
                                downloadItem3.status = 1;
                                UserDataManager.getInstance().updateDownloadStatus(downloadItem3);
                                notifyClients(downloadItem3, 6);
                            }
                        }
                        this.downloadTasks.putAll(temPushID2);
                        if (this.downloadTasks.size() != 0) {
                            scheduleDownloads();
                        } else {
                            stopSelf();
                        }
                    }
                }
            } else if (intent.getAction().equals(ACTION_RESUME_ALL)) {
                // When EXTRA_STATUS is "500", only items at 500 or 800 return to 1, announced with
                // type 8 and not written in this loop. Otherwise every item not at 2 returns to 1
                // and is written.
                String updateType3 = intent.getStringExtra(EXTRA_STATUS);
                LinkedHashMap<String, DownloadItem> temPushID3 = new LinkedHashMap<>();
                if (!(updateType3 == null || this.downloadTasks == null)) {
                    temPushID3.putAll(this.downloadTasks);
                    for (DownloadItem downloadItem4 : temPushID3.values()) {
                        if ("500".equals(updateType3)) {
                            if (downloadItem4.status == 500 || downloadItem4.status == 800) {
                                downloadItem4.status = 1;
                                notifyClients(downloadItem4, 8);
                            }
                        } else if (downloadItem4.status != 2) {
                            downloadItem4.status = 1;
                            UserDataManager.getInstance().updateDownloadStatus(downloadItem4);
                        }
                    }
                    this.downloadTasks.putAll(temPushID3);
                    if (this.downloadTasks.size() != 0) {
                        scheduleDownloads();
                    }
                }
                // Runs even when EXTRA_STATUS is missing: every stored row that is not type 6 is
                // set to 1, and type 769 is sent.
                DataBase db2 = DatabaseHelper.getInstance();
                List<MovieDownloadInfo> resources2 = db2.query(MovieDownloadInfo.class);
                ArrayList<DownloadTaskInfo> downloadTaskInfos2 = db2.query(DownloadTaskInfo.class);
                for (MovieDownloadInfo temp3 : resources2) {
                    if (temp3.type != 6) {
                        temp3.setDownStatus(1);
                        db2.update(temp3);
                    }
                }
                for (DownloadTaskInfo temp4 : downloadTaskInfos2) {
                    if (temp4.type != 6) {
                        temp4.setDownStatus(1);
                        db2.update(temp4);
                    }
                }
                MovieDataManager.getInstance().refreshQueue();
                notifyClients(null, 769);
            } else if (intent.getAction().equals(ACTION_REMOVE)) {
                // The removal runs on ThreadUtil, so it may finish after this command returns.
                // Unlike ACTION_REMOVE_BATCH, it does not touch DownloadCache.
                ThreadUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the item read from the intent, captured by the runnable.
                        DownloadService.this.downloadTasks.remove(item.movieId);
                        DownloadManager2.cancelTask(item.movieId);
                        MovieDataManager.getInstance().refreshQueue();
                        DownloadService.this.notifyClients(null, 7);
                    }
                });
            } else if (intent.getAction().equals(ACTION_REMOVE_BATCH)) {
                // Each listed item is removed from DownloadCache and from the queue, and its task
                // is cancelled, all on ThreadUtil.
                final List<DownloadItem> serializableExtra = (List) intent.getSerializableExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                ThreadUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < serializableExtra.size(); i++) {
                            DownloadItem item1 = serializableExtra.get(i);
                            DownloadCache.getInstance().removeDownloadTask(item1.movieId);
                            DownloadService.this.downloadTasks.remove(item1.movieId);
                            DownloadManager2.cancelTask(item1.movieId);
                        }
                    }
                });
                // Called on the current thread right after the work is submitted, so it can run
                // before the batch removal has finished.
                MovieDataManager.getInstance().refreshQueue();
            } else if (intent.getAction().equals(ACTION_REFRESH)) {
                // Lets callers re-run scheduling without changing any status.
                scheduleDownloads();
            } else if (intent.getAction().equals(ACTION_STOP_ALL)) {
                // Sets every item not at 300 to 800, cancels every task, then notifies clients
                // with type 9 and broadcasts ACTION_STOP_ALL.
                LinkedHashMap<String, DownloadItem> temPushID4 = new LinkedHashMap<>();
                temPushID4.putAll(this.downloadTasks);
                for (DownloadItem downloadItem5 : temPushID4.values()) {
                    if (downloadItem5.status != 300) {
                        downloadItem5.status = 800;
                    }
                    DownloadManager2.cancelTask(downloadItem5.movieId);
                    UserDataManager.getInstance().updateDownloadStatus(downloadItem5);
                }
                this.downloadTasks.putAll(temPushID4);
                notifyClients(null, 9);
                sendActionBroadcast(ACTION_STOP_ALL, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            } else if (intent.getAction().equals(ACTION_RESET_ALL)) {
                // Sets every item not at 300 to 1 and cancels every task. Nothing is scheduled
                // here, so the items wait at 1 until the next scheduleDownloads call.
                LinkedHashMap<String, DownloadItem> temPushID5 = new LinkedHashMap<>();
                temPushID5.putAll(this.downloadTasks);
                for (DownloadItem downloadItem6 : temPushID5.values()) {
                    if (downloadItem6.status != 300) {
                        downloadItem6.status = 1;
                    }
                    DownloadManager2.cancelTask(downloadItem6.movieId);
                    UserDataManager.getInstance().updateDownloadStatus(downloadItem6);
                }
                this.downloadTasks.putAll(temPushID5);
            } else if (intent.getAction().equals(ACTION_START_FOREGROUND)) {
                // The top of this method has already called showProgressNotification, so this
                // builds another notification under the next id.
                showProgressNotification();
            } else if (intent.getAction().equals(ACTION_STOP_SELF)) {
                stopSelf();
            } else if (intent.getAction().equals(ACTION_UPDATE_URL)) {
                try {
                    // Only the URL of a queued item with the same movie id changes. Any exception
                    // is ignored.
                    if (!(item == null || item.url == null || (upitem = this.downloadTasks.get(item.movieId)) == null)) {
                        upitem.url = item.url;
                        UserDataManager.getInstance().updateDownloadStatus(upitem);
                    }
                } catch (Exception e) {
                }
            } else if (intent.getAction().equals(ACTION_START_TASK)) {
                // Gives one item priority. Every other status-2 item is demoted to 111, announced
                // with type 18 and cancelled, and the chosen item becomes 2.
                DownloadManager2.clearM3u8Tasks();
                DownloadItem t1 = this.downloadTasks.get(item.movieId);
                LinkedHashMap<String, DownloadItem> temPushID6 = new LinkedHashMap<>();
                temPushID6.putAll(this.downloadTasks);
                for (DownloadItem downloadItem7 : temPushID6.values()) {
                    // The chosen item is excluded by movie id, so its own task is not cancelled.
                    if (downloadItem7.status == 2 && !downloadItem7.movieId.equals(item.movieId)) {
                        downloadItem7.status = 111;
                        UserDataManager.getInstance().updateDownloadStatus(downloadItem7);
                        notifyClients(downloadItem7, 18);
                        DownloadManager2.cancelTask(downloadItem7.movieId);
                    }
                }
                if (t1 != null) {
                    t1.status = 2;
                    UserDataManager.getInstance().updateDownloadStatus(t1);
                    notifyClients(t1, 18);
                    // The intent's item is the one started, while t1 is the object marked 2.
                    // Callbacks still update t1 because the listener looks items up by movie id.
                    startDownload(item);
                } else {
                    // When the item is not queued, stored rows at status 2 are demoted to 111 and
                    // announced instead, since there are no queued objects to change.
                    DataBase db3 = DatabaseHelper.getInstance();
                    List<MovieDownloadInfo> resources3 = db3.query(MovieDownloadInfo.class);
                    ArrayList<DownloadTaskInfo> downloadTaskInfos3 = db3.query(DownloadTaskInfo.class);
                    for (MovieDownloadInfo resource : resources3) {
                        if (resource.getDownStatus() == 2) {
                            resource.setDownStatus(111);
                            db3.update(resource);
                            notifyClients(fromMovieInfo(resource), 18);
                        }
                    }
                    for (DownloadTaskInfo resource2 : downloadTaskInfos3) {
                        if (resource2.getDownStatus() == 2) {
                            resource2.setDownStatus(111);
                            db3.update(resource2);
                            notifyClients(fromTaskInfo(resource2), 18);
                        }
                    }
                    // In this path the item is written and announced at 2, but it is not added to
                    // downloadTasks and no download is started here.
                    item.status = 2;
                    UserDataManager.getInstance().updateDownloadStatus(item);
                    db3.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", item.movieId));
                    notifyClients(item, 18);
                }
            } else if (intent.getAction().equals(ACTION_SHOW_NOTICE)) {
                showForegroundNotice();
            } else if (intent.getAction().equals(ACTION_STOP)) {
                stopForegroundNotice();
            }
        }
        // Runs after every action, so any command that leaves the queue empty stops the service.
        if (this.downloadTasks == null || this.downloadTasks.size() < 1) {
            stopSelf();
        }
        // The base implementation returns START_STICKY by default.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Counts rows in both tables that are not type 6 and whose status is neither 8 nor 300, only
     * while inForeground is true. For example, rows at status 2, 300 and 8, plus one type-6 row,
     * count as 1.
     */
    public int getUnfinishedCount() {
        DataBase db = DatabaseHelper.getInstance();
        List<MovieDownloadInfo> resources = db.query(MovieDownloadInfo.class);
        ArrayList<DownloadTaskInfo> downloadTaskInfos = db.query(DownloadTaskInfo.class);
        if (this.inForeground) {
            this.pendingCount = 0;
            for (int i = 0; i < resources.size(); i++) {
                MovieDownloadInfo temp = resources.get(i);
                if (!(temp.type == 6 || temp.downStatus == 8 || temp.downStatus == 300)) {
                    this.pendingCount++;
                }
            }
            for (int i2 = 0; i2 < downloadTaskInfos.size(); i2++) {
                DownloadTaskInfo temp2 = downloadTaskInfos.get(i2);
                if (!(temp2.type == 6 || temp2.downStatus == 8 || temp2.downStatus == 300)) {
                    this.pendingCount++;
                }
            }
            if (this.initialCount == 0) {
                this.initialCount = this.pendingCount;
            }
        }
        // Outside the foreground state this returns whatever an earlier count left, 0 if nothing
        // has been counted yet.
        return this.pendingCount;
    }

    /**
     * Recounts pending rows with the same rule as getUnfinishedCount. It then builds an ongoing,
     * non-cancelling notification that opens HomeActivity, and advances notificationId.
     */
    private Notification buildNotification() {
        DataBase db = DatabaseHelper.getInstance();
        List<MovieDownloadInfo> resources = db.query(MovieDownloadInfo.class);
        ArrayList<DownloadTaskInfo> downloadTaskInfos = db.query(DownloadTaskInfo.class);
        if (this.inForeground) {
            this.pendingCount = 0;
            for (int i = 0; i < resources.size(); i++) {
                MovieDownloadInfo temp = resources.get(i);
                if (temp.type != 6 && temp.downStatus != 8 && temp.downStatus != 300) {
                    this.pendingCount++;
                }
            }
            for (int i2 = 0; i2 < downloadTaskInfos.size(); i2++) {
                DownloadTaskInfo temp2 = downloadTaskInfos.get(i2);
                if (!(temp2.type == 6 || temp2.downStatus == 8 || temp2.downStatus == 300)) {
                    this.pendingCount++;
                }
            }
            if (this.initialCount == 0) {
                this.initialCount = this.pendingCount;
            }
        }
        Intent openIntent = new Intent(this, HomeActivity.class);
        // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so an existing HomeActivity at the top of
        // the task is reused rather than stacked again.
        openIntent.setFlags(536870912);
        openIntent.setAction(StringTable.NOTIFICATION_ACTION);
        PendingIntent pending = null;
        // The request code is notificationId, which differs on every build. 67108864 is
        // FLAG_IMMUTABLE, required from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            pending = PendingIntent.getActivity(this, this.notificationId, openIntent, 67108864);
        } else {
            // 268435456 is PendingIntent.FLAG_CANCEL_CURRENT, so an earlier PendingIntent with the
            // same request code is replaced.
            pending = PendingIntent.getActivity(this, this.notificationId, openIntent, 268435456);
        }
        String title = ResourceUtil.getString(R.string.app_name);
        // String 157 is filled with the pending count first and the finished count second.
        String text = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(157), this.pendingCount, this.finishedCount);
        this.notificationManager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            // Created on every call. Settings such as sound are fixed when the channel is first
            // created, so setSound only matters the first time.
            NotificationChannel mChannel = new NotificationChannel("2", title, 3);
            mChannel.setSound(null, null);
            this.notificationManager.createNotificationChannel(mChannel);
            this.notificationBuilder = new NotificationCompat.Builder(this);
            this.notificationBuilder.setChannelId("2").setContentTitle(RemoteStringProvider.getInstance().getStringByIndex(171)).setContentIntent(pending).setContentText(text).setAutoCancel(false).setOngoing(true).setSmallIcon(R.drawable.x13innately_custom).build();
            this.notification = this.notificationBuilder.build();
        } else {
            this.notification = new NotificationCompat.Builder(this).setContentTitle(RemoteStringProvider.getInstance().getStringByIndex(171)).setContentIntent(pending).setContentText(text).setPriority(0).setAutoCancel(false).setOngoing(true).setSmallIcon(R.drawable.x13innately_custom).build();
        }
        // Incremented after the PendingIntent has used the old value, so the caller may read
        // either the old or the new id depending on evaluation order.
        this.notificationId++;
        return this.notification;
    }

    /**
     * Marks inForeground and posts a fresh progress notification. On API 26 and above, the service
     * is also promoted to the foreground.
     */
    private void showProgressNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            this.inForeground = true;
            // The id argument is read before buildNotification increments it. For example,
            // notificationId 1 posts under id 1 and leaves the counter at 2.
            startForeground(this.notificationId, buildNotification());
            return;
        }
        // Here buildNotification runs first, so notify uses the incremented id. For example,
        // starting from 1, the notification is posted under id 2.
        this.inForeground = true;
        Notification notification2 = buildNotification();
        this.notificationManager.notify(this.notificationId, notification2);
    }

    /**
     * Merges a requested item with its stored row, which is found in the movie table when
     * videoFrom is 0 and in the task table otherwise. The merged item is then queued, written and
     * scheduled.
     */
    private void addDownload(DownloadItem item) {
        int downStatus;
        // A null item stops the service instead of queuing anything.
        if (item == null) {
            stopSelf();
            return;
        }
        DataBase db = DatabaseHelper.getInstance();
        if (item.videoFrom == 0) {
            ArrayList<MovieDownloadInfo> resources = db.query(QueryBuilder.create(MovieDownloadInfo.class).whereIn(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item.movieId));
            if (resources == null || resources.size() <= 0) {
                if (item.status == 0) {
                    item.status = 1;
                }
            } else if ((downStatus = resources.get(0).downStatus) == 300) {
                // A stored 300 overrides the incoming status, so an item the user paused stays
                // paused when it is added again.
                item.status = 300;
            } else if (downStatus == 2) {
                // A stored 2 queues the item and starts it at once. This bypasses
                // scheduleDownloads and the status write below.
                item.status = 2;
                this.downloadTasks.put(item.movieId, item);
                startDownload(item);
                return;
            } else if (downStatus == 111) {
                // A stored 111 leaves the request ignored; the item is not queued.
                return;
            } else {
                if (item.status == 0) {
                    item.status = 1;
                }
            }
        } else {
            ArrayList<DownloadTaskInfo> resources2 = db.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", item.movieId));
            if (resources2 == null || resources2.size() <= 0) {
                if (item.status == 0) {
                    item.status = 1;
                }
            } else if ((downStatus = resources2.get(0).downStatus) == 300) {
                item.status = 300;
            } else if (downStatus == 2) {
                item.status = 2;
                this.downloadTasks.put(item.movieId, item);
                startDownload(item);
                return;
            } else if (downStatus == 111) {
                return;
            } else {
                if (item.status == 0) {
                    item.status = 1;
                }
            }
        }
        // For new rows, or stored statuses other than 300, 2 and 111, a status of 0 becomes 1
        // first. Any other incoming status is kept.
        this.downloadTasks.put(item.movieId, item);
        UserDataManager.getInstance().updateDownloadStatus(item);
        scheduleDownloads();
    }

    /**
     * Does nothing until buildNotification has set notificationManager.
     */
    private void cancelProgressNotification() {
        if (this.notificationManager != null) {
            this.inForeground = false;
            if (Build.VERSION.SDK_INT >= 26) {
                stopForeground(true);
            } else {
                // Below API 26, this cancels the fixed id 2 rather than the current
                // notificationId.
                this.notificationManager.cancel(2);
            }
        }
    }

    /**
     * Removes the progress notification and then sets the destroyed flag; the queue itself is not
     * cleared here.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onDestroy() {
        super.onDestroy();
        cancelProgressNotification();
        this.destroyed = true;
    }

    /**
     * Delivers one Message to two kinds of listener: EventBus subscribers and the registered
     * client Messenger, if any. Exceptions, including a failed send, are printed and not rethrown.
     */
    private void notifyClients(DownloadItem item, int messageType) {
        try {
            Message msg = new Message();
            msg.what = messageType;
            // The item may be null for bulk notices such as types 7, 9, 769 and 1793.
            msg.obj = item;
            msg.arg1 = 1002;
            // The same Message instance is posted to EventBus and then sent through the Messenger.
            EventBus.getDefault().post(msg);
            if (this.clientMessenger != null) {
                this.clientMessenger.send(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends an implicit broadcast with the given action and one serializable extra, which callers
     * use for the task id or a notice string.
     */
    private void sendActionBroadcast(String action, Serializable item) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item);
        sendBroadcast(intent);
    }
}
