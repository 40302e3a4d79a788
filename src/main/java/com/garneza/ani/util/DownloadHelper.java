/*
 * Turns a video download request into a stored download task and a request to a background
 * download service. downloadVideo reads the task row matching the video id and fills in its file
 * name, type and URL. It then builds a per-title, per-quality folder under the app's files cache,
 * hands a DownloadItem to DownloadService, saves the task and posts an event. One shared instance,
 * created on the first getInstance call, holds the context and the system DownloadManager. The
 * save helpers write with replace-on-conflict, so a row is overwritten instead of duplicated.
 */
package com.garneza.ani.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.VideoInfo;
import com.garneza.ani.data.bean.YoutubeVideoInfo;
import com.garneza.ani.data.event.EncodedConstants;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class DownloadHelper {
    private static volatile DownloadHelper instance;
    DownloadManager downloadManager;
    private Context appContext;

    private DownloadHelper(Context context) {
        appContext = context;

        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

    }

    private void ensureDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second null check inside the lock stops two threads from both creating one.
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * True if either of two stored flags is set; the false default passed to getPref makes it
     * return a Boolean, so the cast holds.
     */
    public static boolean isEnabled(Context context) {
        return PrefsUtil.getBoolean(context, StringTable.enabledKey, false) || (Boolean) SharedPrefs.getPref(context, StringTable.enabledPrefKey, false);
    }




    private static void startDownloadService(Context context, DownloadItem downloadItem) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), downloadItem);
        intent.setAction(DownloadService.ACTION_ADD);
        // From API 26 a background app must use startForegroundService, and the service is then
        // expected to call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void updateVideo(VideoInfo video) {
        DatabaseHelper.getInstance().update(video, ConflictAlgorithm.Replace);
    }

    private void updateTask(DownloadTaskInfo task) {
        DatabaseHelper.getInstance().update(task, ConflictAlgorithm.Replace);
    }

    /**
     * Scans every stored row for the same YouTube id. On a match, the new object takes that row's
     * id and error info, so the Replace write overwrites the row rather than adding another. With
     * no match, the object is written with its own id.
     */
    private void saveYoutubeVideo(YoutubeVideoInfo video) {
        DataBase instance = DatabaseHelper.getInstance();
        ArrayList all = instance.query(YoutubeVideoInfo.class);
        for (int i = 0; i < all.size(); i++) {
            YoutubeVideoInfo existing = (YoutubeVideoInfo) all.get(i);
            if (existing.getYoutubeId().equals(video.getYoutubeId())) {
                video.id = existing.id;
                video.error_Analytical_Info = existing.error_Analytical_Info;
                break;
            }
        }
        instance.update(video, ConflictAlgorithm.Replace);
    }

    public void downloadVideo(Context context, String title, String vid, String format, String url) {
        try {
            DataBase instance = DatabaseHelper.getInstance();
            String quality = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});


            instance.query(QueryBuilder.create(VideoInfo.class).whereIn("", vid));
            ArrayList query = instance.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", vid));
            // Takes the first matching task; if none matches, get(0) throws and the catch below
            // shows the exception message as a toast.
            DownloadTaskInfo downloadTaskInfo = (DownloadTaskInfo) query.get(0);


            Pattern compile = Pattern.compile("");
            String cleanTitle = compile.matcher(title).replaceAll("");
            downloadTaskInfo.listTitle = compile.matcher(downloadTaskInfo.listTitle).replaceAll("");

            String downloadLink = compile.matcher(title).replaceAll("");

            String fileName = cleanTitle + "." + format;

            // For format "mp4", quality becomes "MP4", so the folder segment ends in "_MP4/"; with
            // a null format the decoded default is kept.
            if (format != null) {
                quality = format.toUpperCase();
            }


            downloadTaskInfo.setFileName(title);
            if (vid != null) {
                downloadTaskInfo.setTvId(vid);
            }
            if (format != null) {
                downloadTaskInfo.setVideoType(format);
            }

            downloadTaskInfo.setDownUrl("" + url);
            downloadTaskInfo.type = 3;
            downloadTaskInfo.videoFormat = 1;

            String subDir = "/" + downloadLink + "_" + quality + "/";
            if (PathUtils.isExternalStorageMounted()) {
                String parentPath = PathUtils.getFilesCachePath(context) + "/" + downloadTaskInfo.listTitle + subDir;

                File videoFile = new File(parentPath);
                ensureDir(videoFile.getAbsolutePath());
                // If the folder could not be created, the method returns before the task is saved
                // or the event posted.
                if (!videoFile.exists()) {
                    return;
                }

                DownloadItem downloadItem = new DownloadItem();
                downloadItem.url = url;
                downloadItem.path = videoFile.getAbsolutePath();
                // The name packs list id, tv id, list title and file name joined by "&&"; the
                // task's address is the folder path plus this same name.
                downloadItem.name = downloadTaskInfo.getList_id() + "&&" + downloadTaskInfo.getTvId() + "&&" + downloadTaskInfo.listTitle + "&&" + fileName;
                downloadItem.movieId = downloadTaskInfo.getTvId();
                downloadItem.isAudio = false;
                downloadItem.videoType = downloadTaskInfo.getVideoType();
                downloadItem.type = 3;
                downloadItem.videoFrom = 1;
                downloadItem.posterUrl = downloadTaskInfo.downPosterUrl;

                downloadTaskInfo.setAddress(downloadItem.path + "/" + downloadItem.name);
                downloadTaskInfo.path = downloadItem.path;

                startDownloadService(context, downloadItem);
            }


            // Reached whether or not external storage was mounted, so the task fields set above
            // are saved even when no download was started.
            updateTask(downloadTaskInfo);


            EventBus.getInstance().post(EncodedConstants.textTwo);
        } catch (Exception e) {
            ToastUtil.showToast(ResourceUtil.getContext(), e.getMessage());
        }
    }
}
