/*
 * Lazily created singleton that looks up a movie's PlayHistory row through the shared
 * DatabaseHelper.
 */
package com.garneza.ani.dservice.mservice;

import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.db.DatabaseHelper;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

/**
 * The saved play position of a movie.
 */
public class PlayHistoryManager {
    private static volatile PlayHistoryManager instance;

    private PlayHistoryManager() {
    }

    /**
     * Double-checked locking on a volatile field builds exactly one instance, even when several
     * threads call this at the same time.
     */
    public static PlayHistoryManager getInstance() {
        if (instance == null) {
            synchronized (PlayHistoryManager.class) {
                if (instance == null) {
                    instance = new PlayHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * whereIn with one id matches the rows whose mid equals it. The first match is returned, or
     * null when the query yields null or no rows.
     */
    public PlayHistory getHistory(String movieId) {
        ArrayList<PlayHistory> items = DatabaseHelper.getInstance()
                .query(QueryBuilder.create(PlayHistory.class).whereIn("mid", movieId));
        return items != null && items.size() > 0 ? items.get(0) : null;
    }
}
