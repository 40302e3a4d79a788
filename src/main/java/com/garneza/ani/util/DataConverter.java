/*
 * Prepares data for the movie home page: the two history methods hand the list on to ConvertUtils
 * unchanged, and toHomeItems copies search beans into home list rows.
 */
package com.garneza.ani.util;

import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.SearchResponse3;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions of the movie home page: the play history and the recommended titles.
 */
public class DataConverter {

    public static ArrayList<PlayHistory> toHistoryList(ArrayList<PlayHistory> list) {
        return ConvertUtils.toHistoryList(list);
    }

    public static void sortHistory(ArrayList<PlayHistory> list) {
        // Nothing is returned, so any sorting shows up in the list that was passed in.
        ConvertUtils.sortHistoryList(list);
    }

    /**
     * One list row (data type "100") per title.
     */
    public static List<HomeItem> toHomeItems(List<SearchResponse3.SearchMovieDetailBean2> list) {
        List<HomeItem> result = new ArrayList<>();
        // A null input gives an empty list, never null, so callers need no null check.
        if (list == null) {
            return result;
        }
        for (SearchResponse3.SearchMovieDetailBean2 bean : list) {
            HomeItem item = new HomeItem();
            // Every row gets the same type; the other fields are copied as they are, in the order
            // of the input.
            item.data_type = "100";
            item.id = bean.id;
            item.title = bean.title;
            item.cover = bean.cover;
            item.rate = bean.rate;
            item.sub = bean.sub;
            item.dub = bean.dub;
            item.quality = bean.quality;
            item.age = bean.age;
            item.finished = bean.finished;
            item.ep = bean.ep;
            item.m_type_2 = bean.m_type_2;
            item.new_flag = bean.new_flag;
            item.ss_eps = bean.ss_eps;
            item.pub_date = bean.pub_date;
            result.add(item);
        }
        return result;
    }
}
