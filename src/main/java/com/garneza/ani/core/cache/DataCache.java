/*
 * loadCachedItems builds a fresh list from both download tables on every call, and saveCachedItems
 * keeps a given list in a static field.
 */
package com.garneza.ani.core.cache;

import com.garneza.ani.data.bean.DownloadRecord;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The download list shown on the home page: read from the database, kept in memory.
 */
public class DataCache {
    private static List<DownloadTaskInfo> cachedItems = new ArrayList<>();

    public static List<DownloadTaskInfo> loadCachedItems() {
        List<DownloadTaskInfo> items = new ArrayList<>();
        // Both tables are read on each call. Rows of either kind are copied into new
        // DownloadTaskInfo objects through setData, so the list holds new objects rather than the
        // database objects.
        ArrayList<DownloadTaskInfo> taskInfos = DatabaseHelper.getInstance().query(DownloadTaskInfo.class);
        ArrayList<DownloadRecord> downloadRecords = DatabaseHelper.getInstance().query(DownloadRecord.class);
        if (taskInfos != null) {
            for (DownloadTaskInfo downloadTaskInfo : taskInfos) {
                // Rows of type 6 are left out. Task rows come first, then record rows.
                if (downloadTaskInfo.type != 6) {
                    DownloadTaskInfo item = new DownloadTaskInfo();
                    item.setData(downloadTaskInfo);
                    items.add(item);
                }
            }
        }
        if (downloadRecords != null) {
            for (DownloadRecord downloadRecord : downloadRecords) {
                if (downloadRecord.type != 6) {
                    DownloadTaskInfo item = new DownloadTaskInfo();
                    item.setData(downloadRecord);
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static void saveCachedItems(List<DownloadTaskInfo> items) {
        // Null becomes an empty list, so the field is never null. A non-null list is stored as
        // given, not copied.
        cachedItems = items == null ? new ArrayList<DownloadTaskInfo>() : items;
    }
}
