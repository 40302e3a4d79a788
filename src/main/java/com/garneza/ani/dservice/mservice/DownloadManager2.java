/*
 * Static registry and entry point for running downloads. startDownload picks a segmented m3u8 task
 * or a plain file task from the item's url, and two lists record the live tasks so that id
 * lookups, cancellation and the busy check can see them. Plain tasks join activeTasks only when
 * their url is resolved and they are submitted to a single-thread executor, so they run one after
 * another. M3u8 tasks start at once and are listed right after.
 */
package com.garneza.ani.dservice.mservice;

import android.text.TextUtils;

import com.garneza.ani.util.RemoteStringProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager2 {
    /**
     * Created on the first submitTask with one thread, so file tasks execute in the order they
     * were submitted.
     */
    private static ExecutorService executor;
    public static final int STATUS_ACTIVE = 1;
    private static int counter =0;
    public static List<FileDownloadTask> activeTasks = new ArrayList<>();
    public static List<M3u8DownloadTask> activeM3u8Tasks = new ArrayList<>();

    public static void addM3u8Task(M3u8DownloadTask m3t){
        activeM3u8Tasks.add(m3t);
    }
    public static void submitTask(FileDownloadTask task) {

        if (executor == null) {
            executor = Executors.newFixedThreadPool(1);
        }
        activeTasks.add(task);
        executor.submit(task);
    }

    /**
     * Returns false and starts nothing when the url is empty, when canStart rejects the id, or,
     * for a url containing the decoded marker, when an m3u8 task is already listed. For a plain
     * file, true only means url resolution was requested; the task is queued later from the
     * resolver's callback.
     */
    public static boolean startDownload(DownloadItem item, FileDownloadTask.DownloadListener downloadListener) {
        if(TextUtils.isEmpty(item.url)){
            return false;
        }
        if(!canStart(item.movieId)){
            return false;
        }
        if(item.url.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))){
            if(activeM3u8Tasks.size()>0){
                return false;
            }
            M3u8DownloadTask m3u8DownloadTask = new  M3u8DownloadTask(item.movieId, item.url, item.getDownloadFilePath(), downloadListener);
            m3u8DownloadTask.start();
            addM3u8Task(m3u8DownloadTask);
        }else {
            FileDownloadTask fooT = new FileDownloadTask(item.movieId, item.url, item.getDownloadFilePath(), downloadListener);
            fooT.resolveAndRequeue();
        }

        return true;
    }
    public static void clearM3u8Tasks(){
        activeM3u8Tasks.clear();
    }
    private static FileDownloadTask findTask(String id) {
        if (id == null || id.length() < 1) {
            return null;
        }
        // The loop walks a copy, so a task that removes itself from the list during the scan does
        // not disturb it.
        List<FileDownloadTask> activeTasks = new ArrayList<>();
        activeTasks.addAll(DownloadManager2.activeTasks);
        for (FileDownloadTask task : activeTasks) {
            if (task != null && task.matchesId(id)) {
                return task;
            }
        }
        return null;
    }

    public static M3u8DownloadTask findM3u8Task(String id){
        if (id == null || id.length() < 1) {
            return null;
        }
        List<M3u8DownloadTask> activeTasks = new ArrayList<>();
        activeTasks.addAll(DownloadManager2.activeM3u8Tasks);
        for (M3u8DownloadTask task :activeTasks) {
            if (task != null && task.matchesId(id)) {
                return task;
            }
        }
        return null;
    }
    /**
     * True only when neither list holds this id and hasActiveTask finds nothing; any live task
     * blocks a new one.
     */
    public static boolean canStart(String id) {
        return findTask(id) == null && findM3u8Task(id) == null &&  !hasActiveTask();
    }
    //是否有这个
    public static boolean isRunning(String id) {
        return findTask(id) != null || findM3u8Task(id) != null;
    }
    //是否有正常的任务
    public static boolean hasActiveTask() {
        // Counts plain tasks that are not cancelled, plus every listed m3u8 task. M3u8 tasks need
        // no cancelled check because their cancel removes them from the list.
        int size = 0;
        List<FileDownloadTask> activeTasks = new ArrayList<>();
        activeTasks.addAll(DownloadManager2.activeTasks);
        for (FileDownloadTask task : activeTasks) {
            if (task != null &&  !task.isCancelled() ) {
                size++;
            }
        }
        List<M3u8DownloadTask> activeTasksm3u8 =  new ArrayList<>();;
        activeTasksm3u8.addAll(DownloadManager2.activeM3u8Tasks);
        for (M3u8DownloadTask task : activeTasksm3u8) {
            if (task != null) {
                size++;
            }
        }
        return size>=1;
    }
    public static void removeM3u8Task(M3u8DownloadTask task){
        if(activeM3u8Tasks.size()>0) {
            activeM3u8Tasks.remove(task);
        }
    }

    public static void removeTask(FileDownloadTask task) {
            activeTasks.remove(task);
    }

    /**
     * A plain task stops at its next chunk read; an m3u8 task is delisted and stopped.
     * MovieDataManager then refreshes its queue.
     */
    public static void cancelTask(String id) {
        FileDownloadTask downloadTask = findTask(id);
        if(downloadTask != null){
            downloadTask.cancel();
        }
        M3u8DownloadTask m3u8DownloadTask = findM3u8Task(id);
        if(m3u8DownloadTask != null){
            m3u8DownloadTask.cancel();
        }
        MovieDataManager.getInstance().refreshQueue();
    }
}
