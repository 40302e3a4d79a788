/*
 * Holds in-memory download state for the whole process: a map of arbitrary values by string key,
 * download tag records keyed by their downTagId, placeholder DownloadInfo entries by string key,
 * and a current id. Nothing here is stored on disk. The maps are plain HashMaps and the getters
 * return the live maps, so callers that change them from several threads have to coordinate among
 * themselves.
 */
package com.garneza.ani.cache;

import com.garneza.ani.data.bean.DownTagInfo;
import com.garneza.ani.dservice.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

public class DownloadCache {
    private static DownloadCache instance;
    private Map<String, Object> values = new HashMap();
    Map<Long, DownTagInfo> downTags = new HashMap();
    /**
     * Starts as an empty string, so getCurrentId returns non-null until setCurrentId is given
     * null.
     */
    private String currentId = "";
    Map<String, DownloadInfo> downloadTasks = new HashMap();

    private DownloadCache() {
    }

    /**
     * The static synchronized method and the inner block both lock DownloadCache.class, so the
     * first instance is created exactly once.
     */
    public static synchronized DownloadCache getInstance() {
        DownloadCache downloadCache;
        synchronized (DownloadCache.class) {
            if (instance == null) {
                instance = new DownloadCache();
            }
            downloadCache = instance;
        }
        return downloadCache;
    }

    public void addDownTag(DownTagInfo downTagInfo) {
        // Keyed by downTagId, so adding a second tag with the same id replaces the first.
        this.downTags.put(downTagInfo.downTagId, downTagInfo);
    }

    public void addDownloadTask(String str) {
        // Always stores a fresh DownloadInfo, replacing any entry already under the same key.
        this.downloadTasks.put(str, new DownloadInfo());
    }

    public Map<Long, DownTagInfo> getDownTags() {
        return this.downTags;
    }

    public String getCurrentId() {
        return this.currentId;
    }

    public Map<String, DownloadInfo> getDownloadTasks() {
        return this.downloadTasks;
    }

    public int getTaskCount() {
        return this.downloadTasks.size();
    }

    public void removeValue(String str) {
        this.values.remove(str);
    }

    public void removeDownTag(long j) {
        this.downTags.remove(Long.valueOf(j));
    }

    public void removeDownloadTask(String str) {
        this.downloadTasks.remove(str);
    }

    public Object getValue(String str) {
        Object obj = this.values.get(str);
        return obj == null ? null : obj;
    }

    public void putValue(String str, Object obj) {
        this.values.put(str, obj);
    }

    public void setCurrentId(String str) {
        this.currentId = str;
    }
}
