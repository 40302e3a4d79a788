/*
 * Static helpers over the history, favorite, notice and home-page beans. Every sort method orders
 * its list in place by savedate, newest first, through the time helper. The copy methods build new
 * lists, either field by field between PlayHistory and WatchHistory, or by a Gson round trip
 * between bean types whose fields share names. Each method that takes a list treats null as an
 * empty list or as nothing to do.
 */
package com.garneza.ani.util;

import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.bean.NoticeBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.WatchHistory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Conversions between the history, notice and home beans, and the sorting of history lists
 * (the most recently saved entry first).
 */
public class ConvertUtils {

    /**
     * One Gson instance is shared by both round-trip converters, and Gson may be used from several
     * threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * A null date counts as 0, so undated entries sort after all dated ones in the newest-first
     * order.
     */
    private static long time(Date date) {
        return date == null ? 0L : date.getTime();
    }

    public static ArrayList<PlayHistory> toHistoryList(ArrayList<PlayHistory> list) {
        // Returns a new list holding the same elements, not copies of them; null gives an empty
        // list.
        return list == null ? new ArrayList<PlayHistory>() : new ArrayList<>(list);
    }

    public static void sortHistoryList(ArrayList<PlayHistory> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<PlayHistory>() {
            @Override
            public int compare(PlayHistory a, PlayHistory b) {
                // Comparing b before a gives descending order: savedates 100, none and 300 come
                // out as 300, 100, none.
                return Long.compare(time(b.savedate), time(a.savedate));
            }
        });
    }

    public static void sortTvHistory(ArrayList<PlayHistory> list) {
        sortHistoryList(list);
    }

    /**
     * Sorts the newest first, so that the oldest entry is the last one.
     */
    public static void removeOldest(ArrayList<PlayHistory> list) {
        // Nothing is removed here; the list is only sorted.
        sortHistoryList(list);
    }

    public static void filterHistory(ArrayList<PlayHistory> list) {
        // The same in-place sort; every entry stays in the list.
        sortHistoryList(list);
    }

    public static void sortList(ArrayList<WatchHistory> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<WatchHistory>() {
            @Override
            public int compare(WatchHistory a, WatchHistory b) {
                // The same newest-first rule as the PlayHistory sort, with undated entries last.
                return Long.compare(time(b.savedate), time(a.savedate));
            }
        });
    }

    public static void sortMovieHistory(ArrayList<WatchHistory> list) {
        sortList(list);
    }

    public static void sortFavoriteList(ArrayList<FavoriteMovie> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<FavoriteMovie>() {
            @Override
            public int compare(FavoriteMovie a, FavoriteMovie b) {
                // Favorites follow the same rule: newest savedate first, undated last.
                return Long.compare(time(b.savedate), time(a.savedate));
            }
        });
    }

    public static ArrayList<WatchHistory> toVideoInfoList(ArrayList<PlayHistory> list) {
        ArrayList<WatchHistory> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (PlayHistory history : list) {
            // Copies the nine shared fields one by one; the elements of the list must not be null.
            WatchHistory item = new WatchHistory();
            item.movieId = history.movieId;
            item.postUrl = history.postUrl;
            item.title = history.title;
            item.videofrom = history.videofrom;
            item.playProgress = history.playProgress;
            item.totalPlayProgress = history.totalPlayProgress;
            item.eName = history.eName;
            item.savedate = history.savedate;
            item.isSelect = history.isSelect;
            result.add(item);
        }
        return result;
    }

    public static PlayHistory toWatchRecord(WatchHistory item) {
        // Mirror of toVideoInfoList for one item, copying the same nine fields; the item must not
        // be null.
        PlayHistory history = new PlayHistory();
        history.movieId = item.movieId;
        history.postUrl = item.postUrl;
        history.title = item.title;
        history.videofrom = item.videofrom;
        history.playProgress = item.playProgress;
        history.totalPlayProgress = item.totalPlayProgress;
        history.eName = item.eName;
        history.savedate = item.savedate;
        history.isSelect = item.isSelect;
        return history;
    }

    public static List<PlayHistory> toWatchRecords(List<WatchHistory> list) {
        List<PlayHistory> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (WatchHistory item : list) {
            result.add(toWatchRecord(item));
        }
        return result;
    }

    /**
     * Notices of the old local table as rows of the action table; the fields of the same name are carried over.
     */
    public static List<ActionBean.DataBean> toActionBeans(List<NoticeBean.DataBean> list) {
        List<ActionBean.DataBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (NoticeBean.DataBean notice : list) {
            // Each notice is written to JSON and read back as an action row. Fields whose JSON
            // names match are copied, fields only the notice has are dropped, and fields only the
            // action row has get no value from the notice.
            result.add(GSON.fromJson(GSON.toJson(notice), ActionBean.DataBean.class));
        }
        return result;
    }

    /**
     * Titles of a "more" page as banner rows; the fields of the same name are carried over.
     */
    public static List<MovieListResponse2.DataBeanX.DataBean> arrayToList(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list) {
        List<MovieListResponse2.DataBeanX.DataBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (MovieListResponse2.DataBeanX.DataBean.Movies20Bean movie : list) {
            // The same JSON round trip as toActionBeans, turning one movie into one banner row.
            result.add(GSON.fromJson(GSON.toJson(movie), MovieListResponse2.DataBeanX.DataBean.class));
        }
        return result;
    }

    public static List<MovieListResponse2.DataBeanX.DataBean> convertMovieList(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list) {
        // Only forwards to arrayToList.
        return arrayToList(list);
    }
}
