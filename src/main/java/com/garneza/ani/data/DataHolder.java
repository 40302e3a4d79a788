/*
 * Holds process-wide in-memory state shared between screens: a generic key-value store, download
 * entries keyed by tag id, download tasks keyed by string, and the current search word. Nothing is
 * persisted, so all of it is lost when the process ends.
 */
package com.garneza.ani.data;

import com.garneza.ani.data.bean.DownTagInfo;
import com.garneza.ani.dservice.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

public class DataHolder {

    private static DataHolder instance;
    Map<Long, DownTagInfo> downVideoMap;
    Map<String, DownloadInfo> taskDownMap;
    private Map<String, Object> data;
    private String searchWord;


    private DataHolder() {
        data = new HashMap<>();
        downVideoMap = new HashMap<>();
        taskDownMap = new HashMap<>();
        searchWord = "";
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized DataHolder getInstance() {

        if (null == instance) {
            instance = new DataHolder();
        }
        return instance;
    }

    public void addDownMap(DownTagInfo bean) {
        // Keyed by bean.downTagId, so adding a bean with an existing id replaces the earlier one.
        downVideoMap.put(bean.downTagId, bean);
    }

    public void addTaskDownMap(String string) {
        // Stores a fresh DownloadInfo each time, replacing any entry already held under the same
        // key.
        taskDownMap.put(string, new DownloadInfo());
    }

    /**
     * Returns the map field itself, so changes the caller makes show up here too.
     */
    public Map<Long, DownTagInfo> getDownVideoBeanMap() {
        return downVideoMap;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public Map<String, DownloadInfo> getTaskDownMap() {
        return taskDownMap;
    }

    public int getTaskDownSize() {
        return taskDownMap.size();
    }

    public void remove(String key) {
        data.remove(key);
    }

    public void removeMap(long id) {
        downVideoMap.remove(id);
    }

    public void removeTaskDownMap(String key) {
        taskDownMap.remove(key);
    }

    public Object retrieve(String key) {
        Object object = data.get(key);
        // Gives null both when the key is absent and when null was saved under it.
        return object == null ? null : object;
    }


    public void save(String key, Object value) {
        data.put(key, value);
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }


}
