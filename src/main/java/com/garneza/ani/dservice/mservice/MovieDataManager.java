/*
 * Keeps a LiteOrm-backed download queue of DownloadTaskInfo rows, along with favorites, play
 * history and a cached movie list. New episode rows are stored with type 1 by saveItem or
 * insertNewItems, and refreshQueue then posts message 0 to a main-looper handler, which passes the
 * first type-1 row to playNext. playNext is gated by the shared ready flag and pendingCount; it
 * marks the row type 2 and starts requestPlayUrl, whose response picks an original or dubbed URL
 * for startPlayback. Failures go through markPlayError, which sets type 5, lowers pendingCount and
 * posts message 0 again, so the queue moves on to the next row.
 */
package com.garneza.ani.dservice.mservice;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.DubbedAnime;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.ListResponse2;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.popwindow.CenterPopup;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ConvertUtils;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.DownloadHelper;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.util.ContextHandler;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.CollectionUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Normally reached through getInstance as a lazily built singleton, but the constructor is public,
 * so any extra instance gets its own handler, ready flag and pendingCount.
 */
public class MovieDataManager {

    public MovieDataManager() {
        // Java runs every field initializer, including context and handler declared further down,
        // before this body, so database is assigned last and nothing overwrites it.
        database = DatabaseHelper.getInstance();
    }

    private static MovieDataManager instance;
    /**
     * Captured once, when the instance is built; the handler's message 1 branch returns early if
     * it is null.
     */
    private Context context = ResourceUtil.getContext();
    private HashMap<String, String> extras;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static MovieDataManager getInstance() {
        if (instance == null) {
            synchronized (MovieDataManager.class) {
                if (instance == null) {
                    instance = new MovieDataManager();
                }
            }
        }
        return instance;
    }

    public ArrayList<DubbedAnime> getMovieList() {
        // Returns every cached DubbedAnime row, which is the set that cacheMovies deletes and
        // rewrites as a whole.
        ArrayList<DubbedAnime> movies = DatabaseHelper.getInstance().query(DubbedAnime.class);
        return movies;
    }

    /**
     * Only forwards to requestPlayUrl; timestamp is the seconds string built in prepareFetch.
     */
    private void fetchPlayUrl(DownloadTaskInfo item, String timestamp) {
        requestPlayUrl(item, timestamp);
    }

    private void requestPlayUrl(final DownloadTaskInfo item, String timestamp) {
        // The request key is the first separator-delimited segment of the tvId, which
        // addDownloadItem and addDownloadTasks build with listId or the episode id in front.
        String address = extractHead(item.getTvId());

        RequestHelper.sendReport(address, "" + timestamp, new SafeCallback<MovieShareBean>() {
            @Override
            public void onFailure(Call<MovieShareBean> call, Throwable t) {
                // A transport failure is recorded like any other play error: the row becomes type
                // 5 and markPlayError advances the queue.
                markPlayError(item,
                        RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                System.out.println();
            }

            @Override
            public void onResponse(Call<MovieShareBean> call, Response<MovieShareBean> response) {
                // A missing response, body or data object counts as an error; the return skips the
                // final database update below, because markPlayError has already stored the row.
                if (response == null || response.body() == null || response.body().data == null) {
                    markPlayError(item,
                            RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    return;
                }
                MovieShareBean movieShareBean = response.body();

                // The recorded track is tried first and the other one is the fallback. After a
                // choice, spare3 is rewritten to the track actually used, so the fallback becomes
                // the saved preference. Example: spare3 is 2, dub6 is empty and ost6 is not, so
                // ost6 plays and spare3 becomes 1.
                if ((item.getSpare3() == 1)) {    // 1 原音 2 配音
                    if (!TextUtils.isEmpty(movieShareBean.data.ost6)) {
                        // playingType 6 is later reported by markPlayError and startPlayback as 2,
                        // because only playingType 1 maps to 1.
                        item.playingType = 6;
                        item.isPlayNowUrlType = 5;
                        startPlayback(movieShareBean.data.ost6, item);
                        item.setSpare3(1);
                    } else if (!TextUtils.isEmpty(movieShareBean.data.dub6)) {
                        item.playingType = 6;
                        item.isPlayNowUrlType = 5;
                        startPlayback(movieShareBean.data.dub6, item);
                        item.setSpare3(2);
                    } else {
                        // Neither URL is present, so the task fails even though the request itself
                        // succeeded.
                        markPlayError(item,
                                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    }
                } else if ((item.getSpare3() == 2)) {
                    if (!TextUtils.isEmpty(movieShareBean.data.dub6)) {
                        item.playingType = 6;
                        item.isPlayNowUrlType = 5;
                        startPlayback(movieShareBean.data.dub6, item);
                        item.setSpare3(2);
                    } else if (!TextUtils.isEmpty(movieShareBean.data.ost6)) {
                        item.playingType = 6;
                        item.isPlayNowUrlType = 5;
                        startPlayback(movieShareBean.data.ost6, item);
                        item.setSpare3(1);
                    } else {
                        markPlayError(item,
                                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    //没有记录过 默认原音
                    if (!TextUtils.isEmpty(movieShareBean.data.ost6)) {
                        item.playingType = 6;
                        item.isPlayNowUrlType = 5;
                        startPlayback(movieShareBean.data.ost6, item);
                        item.setSpare3(1);
                    } else if (!TextUtils.isEmpty(movieShareBean.data.dub6)) {
                        item.playingType = 6;
                        item.isPlayNowUrlType = 5;
                        startPlayback(movieShareBean.data.dub6, item);
                        item.setSpare3(2);
                    } else {
                        markPlayError(item,
                                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    }
                }

                // Reached from every branch, including the no-URL error branches, where item
                // already carries type 5 and the error text from markPlayError; the Replace
                // algorithm overwrites the stored row instead of failing.
                database.update(item, ConflictAlgorithm.Replace);
                System.out.println();
            }
        });
    }

    /**
     * whereIn with a single value acts as an equality test; the first matching row is returned, or
     * null when there is none.
     */
    public PlayHistory findHistoryByMovieId(String movieId) {
        ArrayList<PlayHistory> historyItems = DatabaseHelper.getInstance()
                .query(QueryBuilder.create(PlayHistory.class).whereIn("mid", movieId));
        return historyItems != null && historyItems.size() > 0 ? historyItems.get(0) : null;
    }

    /**
     * Posts the raw tvId string on the greenrobot default bus, which is separate from the app
     * EventBus that the add methods post StringTable.eventKey to.
     */
    private void postEvent(String addr) { org.greenrobot.eventbus.EventBus.getDefault().post(addr); }

    private LiteOrm database;
    /**
     * Bound to the main looper, so the queue scan and database calls it makes run on the main
     * thread. Because it overrides dispatchMessage itself, every message goes to this switch.
     * Message 0 starts the next waiting row through the gated playNext, and message 2 starts a
     * given row directly.
     */
    private Handler handler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    switch (msg.what) {
                        case 0: {
                            // Takes only the first type-1 row in query order and returns after
                            // playNext, so one message starts at most one task; when no row has
                            // type 1 nothing happens and the queue stays idle.
                            ArrayList<DownloadTaskInfo> allEntries = DatabaseHelper.getInstance()
                                    .query(DownloadTaskInfo.class);
                            for (int i = 0; i < allEntries.size(); i++) {
                                DownloadTaskInfo entry = allEntries.get(i);
                                if (entry.type == 1) {
                                    playNext(entry);
                                    return;
                                }
                            }
                        }
                        break;
                        case 1: {
                            if (context == null)
                                return;
                            String error = (String) msg.obj;
                        }
                        break;
                        case 2: {
                            // Sent by resumeDownload; markAsPlaying skips the ready and
                            // pendingCount checks that playNext applies.
                            DownloadTaskInfo item = (DownloadTaskInfo) msg.obj;
                            markAsPlaying(item);
                        }
                        break;
                    }
                }
            };

    /**
     * Returns capture group 1 of the last match, because each later find overwrites extract.
     * Example: regex id=(\d+) on id=4&id=7 gives 7. Returns an empty string for a null or empty
     * regex or when nothing matches; a regex without a capturing group makes group(1) throw
     * IndexOutOfBoundsException.
     */
    public String extractByRegex(String regex, String input) {
        String extract = "";
        if ((regex == null) || regex.isEmpty())
            return extract;

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            MatchResult result = matcher.toMatchResult();
            extract = result.group(1);
            System.out.println();
        }
        return extract;
    }

    /**
     * Drops the final three characters, so clip123 becomes clip. Null or empty input gives an
     * empty string, but a one- or two-character input makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String trimLastThree(String input) {
        if (TextUtils.isEmpty(input))
            return "";
        return input.substring(0, input.length() - 3);
    }

    /**
     * Returns true as soon as any stored task has type 3; returns false for a null or empty table
     * or when no row has that type.
     */
    public boolean hasFinishedItems() {
        ArrayList<DownloadTaskInfo> items = DatabaseHelper.getInstance().query(DownloadTaskInfo.class);
        if ((items != null) && (items.size() > 0)) {
            for (int i = 0; i < items.size(); i++) {
                DownloadTaskInfo item = items.get(i);
                int status = item.type;
                if ((status == 3) && (status != 6))
                    return true;
            }
            return false;
        }
        return false;
    }

    /**
     * True when at least one FavoriteMovie row has a mid equal to movieId.
     */
    public boolean isFavorite(String movieId) {
        ArrayList<FavoriteMovie> favorites = DatabaseHelper.getInstance()
                .query(QueryBuilder.create(FavoriteMovie.class).whereIn("mid", movieId));
        return favorites != null && favorites.size() > 0;
    }

    /**
     * Gate counter for playNext: refreshQueue resets it to 1, playNext raises it to 2 when it
     * starts a task, and markPlayError lowers it again. Example: after refreshQueue it is 1, so a
     * task starts and it becomes 2; the next message 0 sees 2 and returns without starting
     * anything.
     */
    public int pendingCount=1;

    /**
     * Adds the movie when it is not yet a favorite, otherwise removes it; the toast is shown only
     * on the add path.
     */
    public void toggleFavorite(FavoriteMovie entry) {
        LiteOrm db = DatabaseHelper.getInstance();
        System.out.println();

        if (!isFavorite(entry.movieId)) {
            entry.savedate = new Date();
            // Loads all favorites, puts the new entry at index 0 and reinserts the whole list with
            // Replace, so existing rows are rewritten too; an empty result is swapped for a fresh
            // list before the add.
            ArrayList<FavoriteMovie> list = db.query(FavoriteMovie.class);
            if (list.isEmpty()) {
                list = new ArrayList<FavoriteMovie>();
            }
            list.add(0, entry);

            db.insert(list, ConflictAlgorithm.Replace);
            com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(68));
        } else {
            // Deletes only the first row with this mid; isFavorite has just found at least one, so
            // get(0) has a row to return.
            ArrayList<FavoriteMovie> list = db.query(QueryBuilder.create(FavoriteMovie.class).whereIn("mid", entry.movieId));
            db.delete(list.get(0));
        }
    }

    /**
     * syncLocal true keeps the savedate the caller supplied, as saveHistoryList does for server
     * entries; false stamps the current time. syncCloud uploads the progress only while a user is
     * logged in.
     */
    public void saveHistory(final PlayHistory history, boolean syncCloud, boolean syncLocal) {
        LiteOrm db = DatabaseHelper.getInstance();

        if (!syncLocal)
            history.savedate = new Date();
        PlayHistory existInfo = findHistoryByMovieId(history.movieId);
        // A save for the same episode that carries progress 0 keeps the stored position rather
        // than resetting it; listId must be non-null whenever a stored record exists, or equals
        // throws NullPointerException.
        if (existInfo != null && history.listId.equals(existInfo.listId) && history.playProgress == 0) {
            history.playProgress = existInfo.playProgress;
        }
        // Once Spare1 is 1 on the stored record it stays 1, whatever the caller passes.
        if (existInfo != null && existInfo.Spare1 == 1) {
            history.Spare1 = 1;
        }
        // Zero in Spare2, Spare3 or FlotSpare1 means not supplied, so the stored value is carried
        // over; a non-zero incoming value always wins.
        if (existInfo != null && history.Spare2 == 0) {
            history.Spare2 = existInfo.Spare2;
        }
        if (existInfo != null && history.Spare3 == 0) {
            history.Spare3 = existInfo.Spare3;
        }
        if (existInfo != null && history.FlotSpare1 == 0 && existInfo.FlotSpare1 != 0) {
            history.FlotSpare1 = existInfo.FlotSpare1;
        }

        ArrayList<PlayHistory> historyList = getHistoryList();

        // Once 1000 or more rows exist, ConvertUtils.removeOldest processes the in-memory list and
        // its last element is then deleted from the database, so each save removes at most one
        // row.
        if (historyList.size() >= 1000){
            ConvertUtils.removeOldest(historyList);
            db.delete(historyList.get(historyList.size()-1));
        }

        db.insert(history, ConflictAlgorithm.Replace);
        findHistoryByMovieId(history.movieId);

        if (syncCloud){
            if (UserSession.isLoggedIn()) {
                // The second argument is 1 when Spare2 is 2 and 0 otherwise; both listener
                // callbacks ignore the outcome.
                ApiRequests.submitProgress(0, history.Spare2 == 2 ? 1 : 0, history.movieId, "", history.listId,
                        history.playProgress, history.totalPlayProgress,
                        new BaseDownloadListener() {
                            @Override
                            public void onResult(int code, String message) {
                                System.currentTimeMillis();
                            }

                            @Override
                            public void onError(int code, String message) {
                                System.currentTimeMillis();
                            }
                        });
            }
        }
    }

    /**
     * Runs on a ThreadUtil worker: all cached rows are deleted first, then each Movies20Bean is
     * copied field by field into a DubbedAnime and the batch is inserted with Replace.
     */
    public void cacheMovies(final List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movieList) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<DubbedAnime> savedMovies = getMovieList();
                if ((savedMovies != null) && (savedMovies.size() > 0)) {
                    deleteMovies(savedMovies);
                }
                LiteOrm db = DatabaseHelper.getInstance();
                ArrayList<DubbedAnime> movieDataList = new ArrayList<DubbedAnime>();
                // movieList must be non-null; a null list throws on the worker thread, not in the
                // caller.
                int count = movieList.size();
                for (int i = 0; i < count; i++) {
                    MovieListResponse2.DataBeanX.DataBean.Movies20Bean current = movieList.get(i);
                    DubbedAnime dataObject = new DubbedAnime();
                    dataObject.sub = current.getSub();
                    dataObject.title = current.getTitle();
                    dataObject.dub = current.getDub();
                    dataObject.cover = current.getCover();
                    dataObject.id = current.getId();
                    dataObject.age = current.getAge_flag();
                    dataObject.rate = current.getRate();
                    dataObject.quality = current.getQuality();
                    dataObject.ep = current.getEp_state();
                    dataObject.finished = current.finished;
                    dataObject.title_2 = current.title_2;
                    dataObject.new_flag = current.getNew_flag();
                    movieDataList.add(dataObject);
                }
                db.insert(movieDataList, ConflictAlgorithm.Replace);
            }
        });
    }

    /**
     * Converts each server history entry into a PlayHistory with videofrom 3 and saves it with
     * syncCloud false, so nothing is uploaded back, and syncLocal true, so savedate is not stamped
     * with the current time. A null list is ignored.
     */
    public void saveHistoryList(List<ListResponse2.DataBean.Tab1Bean> tab1Bean) {
        if (tab1Bean != null) {
            for (ListResponse2.DataBean.Tab1Bean bean : tab1Bean) {
                PlayHistory movieHistory = new PlayHistory();
                movieHistory.movieId = bean.aid;
                movieHistory.postUrl = bean.cover;
                movieHistory.title = bean.title;
                movieHistory.videofrom = 3;
                movieHistory.listId = bean.vid;
                movieHistory.playProgress = bean.pltime;
                movieHistory.totalPlayProgress = bean.dtime;
                movieHistory.eps_cnts = "";
                movieHistory.eName = "";
                saveHistory(movieHistory, false, true);
            }
        }
    }

    /**
     * Sets ready back to true so the queue can move on, records the error on item and reports it,
     * then marks the first stored row with the same tvId as type 5. Finally it lowers pendingCount
     * and posts message 0, so the next waiting row can start.
     */
    private void markPlayError(final DownloadTaskInfo item, String error_Analytical_Info) {
        ready = true;
        item.type = 5;
        item.error_Analytical_Info = error_Analytical_Info;
        String listId = getInstance().extractTail(item.getList_id());
        String albumTitle = item.title;
        // The sixth argument is 1 only for playingType 1; every other value, including the 6 set
        // in requestPlayUrl, reports 2.
        EventReporter.reportFullDetail(item.getList_id(), item.listTitle,
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                "", error_Analytical_Info,
                item.playingType == 1 ? 1 : 2,
                12, item.getTvId(), item.title, listId, albumTitle);

        LiteOrm db = DatabaseHelper.getInstance();
        ArrayList<DownloadTaskInfo> list = db.query(DownloadTaskInfo.class);
        // The stored copy is matched by tvId and updated separately from item; the loop stops at
        // the first match, so any later rows with the same tvId keep their old type.
        for (int i = 0; i < list.size(); i++) {
            DownloadTaskInfo temp = list.get(i);
            if ((temp != null) && (temp.getTvId() != null) && temp.getTvId().equals(item.getTvId())) {
                temp.type = 5;
                temp.error_Analytical_Info = error_Analytical_Info;
                db.update(temp, ConflictAlgorithm.Replace);
                break;
            }
        }
        // Pairs with the increment in playNext, so a failed task frees the single running slot
        // before message 0 looks for the next one.
        pendingCount--;
        Message nextMsg = new Message();
        nextMsg.what = 0;
        handler.sendMessage(nextMsg);
        postEvent(item.getTvId());
    }

    /**
     * Builds two records: a parent row of type 6, registered through
     * UserDataManager.addDownloadIfAbsent, and an episode row handed to saveItem. The return value
     * is the result of saveItem.
     */
    public boolean addDownloadItem(Context context, String movieID, String movieTitle, String listId,
                                   String downPosterUrl,
                                   String albumTitle, String movieList, String movieListTitle,
                                   int episodeCount, String title) {

        // A paused config shows the AccountManager dialog on the context's handler when the
        // context is an Activity, but the method carries on and still adds the download.
        if (AppConfig.getInstance().isPaused()) {
            ContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        AccountManager.getInstance().show((Activity) context);
                    }
                }
            });
        }

        albumTitle = Pattern.compile("").matcher(albumTitle).replaceAll("");
        // The parent's address is the files cache path joined to the cleaned album title.
        String url = PathUtils.getFilesCachePath(context) + "" + albumTitle;
        DownloadTaskInfo item = new DownloadTaskInfo();
        // The parent movie_id and the episode list_id further down are built from the same
        // expression, movieID plus separator plus movieTitle, which links the episode to its
        // parent.
        item.setMovie_id(movieID + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movieTitle);
        item.videofrom = 2;
        item.downPosterUrl = downPosterUrl;
        item.setFileName(albumTitle + " " + movieList);
        item.setTitle(albumTitle + " " + movieList);
        // Type 6 keeps the parent row out of the queue scan, which only picks rows of type 1.
        item.type = 6;
        item.setDownStatus(8);
        item.setAddress(url);
        UserDataManager.getInstance().addDownloadIfAbsent(item, context);

        DownloadTaskInfo backup = new DownloadTaskInfo();
        // tvId joins listId, movieID and episodeCount with provider separators; requestPlayUrl
        // later uses its first segment, listId, as the request key.
        backup.setTvId(listId + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) +
                movieID + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + episodeCount);
        backup.setList_id(movieID + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movieTitle);
        backup.videofrom = 2;
        backup.downPosterUrl = downPosterUrl;
        backup.setVideoType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // spare3 receives episodeCount, and requestPlayUrl reads spare3 as the track preference: 1
        // and 2 choose a track order, and any other value takes the default original-first path.
        backup.setSpare3(episodeCount);
        backup.setFileName(movieList + "" + movieListTitle);
        backup.setTitle(movieList + "" + movieListTitle);
        backup.listTitle = albumTitle;
        return getInstance().saveItem(backup, context, title);
    }

    /**
     * Splits the batch into new rows, inserted with type 1, and stored type-0 rows with a matching
     * tvId, set back to 1 and updated; matches in any other state count as skipped. Example: for 5
     * items where 2 tvIds are already stored, the toast is formatted with 3 and 2.
     */
    public void insertNewItems(List<DownloadTaskInfo> items, Context context) {
        if ((items == null) || (items.size() < 1))
            return;

        final List<DownloadTaskInfo> addList = new ArrayList<DownloadTaskInfo>();
        final List<DownloadTaskInfo> upList = new ArrayList<DownloadTaskInfo>();

        int addCount = 0;

        LiteOrm db = DatabaseHelper.getInstance();
        final ArrayList<DownloadTaskInfo> allItems = db.query(DownloadTaskInfo.class);

        if ((allItems != null) && (allItems.size() > 0)) {
            for (int i = 0; i < items.size(); i++) {
                DownloadTaskInfo current = items.get(i);
                boolean shouldAdd = true;
                // The inner loop does not break, so every stored row with a matching tvId is
                // checked and any type-0 one among them is revived.
                for (int j = 0; j < allItems.size(); j++) {
                    DownloadTaskInfo existing = allItems.get(j);
                    if ((current != null) && (current.getTvId() != null)
                            && (existing != null) && (existing.getTvId() != null)
                            && existing.getTvId().equals(current.getTvId())) {
                        if (existing.type == 0) {
                            existing.type = 1;
                            upList.add(existing);
                        }
                        shouldAdd = false;
                    }
                }
                if (shouldAdd) {
                    addCount++;
                    current.type = 1;
                    addList.add(current);
                }
            }
        } else {
            // With an empty table every incoming item is new, so all become type 1 and addCount
            // equals the batch size.
            for (int i = 0; i < items.size(); i++) {
                DownloadTaskInfo current = items.get(i);
                current.type = 1;
                addList.add(current);
            }
            addCount = addList.size();
        }

        if (addList.size() > 0) {
            // Inserts and updates run on worker threads; refreshQueue only posts to the
            // main-looper handler, so the queue scan still happens on the main thread.
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    db.insert(addList);
                    EventBus.getDefault().post(StringTable.eventKey);
                    refreshQueue();
                }
            });
        }

        if (upList.size() > 0) {
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    db.update(upList);
                    EventBus.getDefault().post(StringTable.eventKey);
                    refreshQueue();
                }
            });
        }

        // The message is built right away from the counts, before the background insert or update
        // has finished.
        final String message = StringFormatter.format(
                RemoteStringProvider.getInstance().getStringByIndex(323), addCount, items.size() - addCount);
        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(ResourceUtil.getContext(), message);
            }
        });
    }

    /**
     * Returns false without storing anything when tvId is null or empty. spare1 is stamped with
     * the current milliseconds, and title, listTitle and fileName go through the same pattern
     * replacement, so a null in any of them makes Pattern.matcher throw NullPointerException.
     */
    public boolean saveItem(DownloadTaskInfo item, Context context, String playListId) {
        if ((item == null) || (item.getTvId() == null) || (item.getTvId().length() < 1))
            return false;

        item.setSpare1(System.currentTimeMillis());
        Pattern pattern = Pattern.compile("");
        item.setTitle(pattern.matcher(item.getTitle()).replaceAll(""));
        item.listTitle = pattern.matcher(item.listTitle).replaceAll("");
        item.setFileName(pattern.matcher(item.getFileName()).replaceAll(""));

        String listId = getInstance().extractTail(item.getList_id());
        String albumTitle = item.title;
        EventReporter.reportSecondaryDetail(item.getList_id(), item.listTitle,
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                "",
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                1, 12, item.getTvId(), item.title, listId, albumTitle, playListId);

        // A stored row matches only when both tvId and videofrom are equal. A type-0 match is
        // revived to type 1 and returns true without calling refreshQueue or the popup; a match in
        // any other state shows toast 70 and returns false.
        ArrayList<DownloadTaskInfo> allItems = database.query(DownloadTaskInfo.class);
        if ((allItems != null) && (allItems.size() > 0)) {
            for (int i = 0; i < allItems.size(); i++) {
                DownloadTaskInfo existing = allItems.get(i);

                if ((existing != null) && (existing.getTvId() != null)
                        && existing.getTvId().equals(item.getTvId())
                        && existing.videofrom == item.videofrom) {
                    if (existing.type == 0) {
                        existing.type = 1;
                        database.update(existing, ConflictAlgorithm.Replace);
                        String failed = RemoteStringProvider.getInstance().getStringByIndex(126);
                        ToastUtil.showToast(ResourceUtil.getContext(), failed);
                        EventBus.getDefault().post(StringTable.eventKey);
                        return true;
                    } else {
                        String failed = RemoteStringProvider.getInstance().getStringByIndex(70);
                        ToastUtil.showToast(ResourceUtil.getContext(), failed);
                        return false;
                    }
                }
            }
        }

        // A genuinely new row is stored as type 1, the queue is restarted, hasUserKey is set and
        // the premium popup logic runs.
        item.type = 1;
        database.insert(item, ConflictAlgorithm.Replace);
        String failed = RemoteStringProvider.getInstance().getStringByIndex(126);
        ToastUtil.showToast(ResourceUtil.getContext(), failed);
        refreshQueue();
        PrefsUtil.putBoolean(context, StringTable.hasUserKey, true);
        EventBus.getDefault().post(StringTable.eventKey);

        showPremiumPopup(context);
        return true;
    }

    /**
     * Resetting pendingCount to 1 clears the gate, so the message 0 that follows can start the
     * first waiting row even if an earlier count was left raised.
     */
    public void refreshQueue() {
        pendingCount = 1;
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    // 将任务重新置为等待并立即处理
    public void resumeDownload(Context context, DownloadTaskInfo item) {
        // Message 2 goes to markAsPlaying, which skips the ready and pendingCount checks, so this
        // task can start next to one that is already running.
        item.type = 1;
        ready = true;
        DatabaseHelper.getInstance().update(item, ConflictAlgorithm.Replace);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = item;
        handler.sendMessage(msg);
    }

    // 把进行中的任务(type 2)恢复为等待(type 1)
    public void resetRunningTasks() {
        // Also sets ready back to true and rewrites every row with Replace, but leaves
        // pendingCount alone and posts no message, so nothing starts until refreshQueue or another
        // queue message arrives.
        ready = true;
        LiteOrm db = DatabaseHelper.getInstance();
        ArrayList<DownloadTaskInfo> list = db.query(DownloadTaskInfo.class);
        for (int i = 0; i < list.size(); i++) {
            DownloadTaskInfo item = list.get(i);
            if (item.type == 2) {
                item.type = 1;
            }
        }
        db.update(list, ConflictAlgorithm.Replace);
    }

    /**
     * Busy flag for playNext: cleared when a start attempt begins, and set again by the
     * pendingCount bail-out, markPlayError, startPlayback's onError, resumeDownload and
     * resetRunningTasks.
     */
    private boolean ready = true;

    private void playNext(DownloadTaskInfo item) {
        // A null item or tvId, or a start already in progress, returns without touching ready or
        // pendingCount.
        if ((item == null) || (item.getTvId() == null) || !ready)
            return;
        ready = false;

        // Only a count of 1 or less lets the task start. Example: with a count of 2 the flag is
        // restored and nothing starts; with a count of 1 it rises to 2 and the fetch begins.
        int count = pendingCount;
        if (count > 1) {
            ready = true;
            return;
        } else {
            pendingCount++;
        }
        // The fetch is started first, and the row is then stored as type 2 and its tvId event
        // posted.
        prepareFetch(item);
        item.type = 2;
        DatabaseHelper.getInstance().update(item, ConflictAlgorithm.Replace);
        postEvent(item.getTvId());
    }

    /**
     * Same steps as the tail of playNext but without the gate, and pendingCount is left unchanged.
     */
    private void markAsPlaying(DownloadTaskInfo item) {
        if ((item == null) || (item.getTvId() == null))
            return;

        prepareFetch(item);
        item.type = 2;
        DatabaseHelper.getInstance().update(item, ConflictAlgorithm.Replace);
        postEvent(item.getTvId());
    }

    private void prepareFetch(final DownloadTaskInfo item) {
        AppShareUtils.getAndroidId(App.getInstance());

        // Whole seconds since the epoch as a string; integer division drops the milliseconds, so
        // 1234567890123 ms gives 1234567890.
        String timestamp = "" + System.currentTimeMillis() / 1000;
        //视频播放地址

        fetchPlayUrl(item, timestamp);
    }

    // 启动播放
    private void startPlayback(final String playUrl, final DownloadTaskInfo downloadTaskInfo) {
        //拿真实地址之后 继续更具情况 分别处理
        ApiRequests.fetchAsyncWithFallback(playUrl,new BaseDownloadListener() {
            // A result from fetchAsyncWithFallback is treated as failure: its message becomes the
            // stored error text and the queue advances through markPlayError.
            @Override
            public void onResult(int code, String message) {
                markPlayError(downloadTaskInfo, message);
            }

            // Both branches of the contains check report the task, persist it and hand playUrl to
            // DownloadHelper. This path sets ready but leaves pendingCount raised, so playNext
            // stays blocked until markPlayError lowers the count or refreshQueue resets it.
            @Override
            public void onError(int code, String message) {
                ready = true;
                String title = getInstance().extractTail(downloadTaskInfo.getList_id());
                String albumName = downloadTaskInfo.title;
                if (playUrl.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportFullDetail(downloadTaskInfo.getList_id(), downloadTaskInfo.listTitle,
                            RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                            "", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                            downloadTaskInfo.playingType == 1 ? 1 : 2,
                            12, downloadTaskInfo.getTvId(), downloadTaskInfo.title
                            ,title,
                            albumName);
                    DatabaseHelper.getInstance().update(downloadTaskInfo, ConflictAlgorithm.Replace);

                    //并发送给下载
                    DownloadHelper.getInstance(ResourceUtil.getContext())
                            .downloadVideo(ResourceUtil.getContext(),
                                    downloadTaskInfo.title,
                                    downloadTaskInfo.getTvId(),
                                    RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                                    playUrl);
                } else {
                    EventReporter.reportFullDetail(downloadTaskInfo.getList_id(), downloadTaskInfo.listTitle,
                            RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                            "", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                            downloadTaskInfo.playingType == 1 ? 1 : 2,
                            12, downloadTaskInfo.getTvId(), downloadTaskInfo.title, title,albumName);
                    DatabaseHelper.getInstance().update(downloadTaskInfo, ConflictAlgorithm.Replace);
                    //并发送给下载
                    DownloadHelper.getInstance(ResourceUtil.getContext())
                            .downloadVideo(ResourceUtil.getContext(),
                                    downloadTaskInfo.title,
                                    downloadTaskInfo.getTvId(),
                                    RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                                    playUrl);
                }
            }
        });
    }

    private final int baseCount = 1;

    public ArrayList<FavoriteMovie> getFavorites() {
        ArrayList<FavoriteMovie> favorites = DatabaseHelper.getInstance().query(FavoriteMovie.class);
        return favorites;
    }

    /**
     * Filters on a single column with listId as the only value, so the whereIn acts as an exact
     * equality match.
     */
    public List<DownloadTaskInfo> findItemsByListId(String listId) {
        return DatabaseHelper.getInstance()
                .query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", listId));
    }

    /**
     * Same single-value whereIn lookup as findItemsByListId, applied to tvIdList.
     */
    public List<DownloadTaskInfo> findItemsByTvIdList(String tvIdList) {
        return DatabaseHelper.getInstance()
                .query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", tvIdList));
    }

    public void deleteMovies(List<DubbedAnime> movies) {
        DatabaseHelper.getInstance().delete(movies);
    }

    /**
     * Local rows are deleted first in every case; the cloud request is sent only when synccloud is
     * set, a user is logged in and the list is non-null.
     */
    public void deleteHistory(final List<PlayHistory> history, boolean synccloud) {
        DatabaseHelper.getInstance().delete(history);

        if (synccloud){
            //check UserSession
            if (UserSession.isLoggedIn() && history != null) {
                List<String> idList = new ArrayList<>();
                for (PlayHistory email : history) {
                    idList.add(email.getMovieId());
                }
                // Arrays.toString renders the id array as bracketed text separated by a comma and
                // a space, for example [12, 34].
                ApiRequests.submitHistory(0, Arrays.toString(CollectionUtils.toStringArray(idList)), "",
                        new BaseDownloadListener() {
                            @Override
                            public void onResult(int code, String message) {
                                System.currentTimeMillis();
                            }

                            @Override
                            public void onError(int code, String message) {
                                System.currentTimeMillis();
                            }
                        });
            }
        }
    }

    // 弹窗弹几次 记录到sharedPrefs
    private void showPremiumPopup(final Context context) {
        // VIP accounts return before the counter is touched; non-subscribed users only have it
        // incremented. Otherwise the limit is 9 for the VIP type and 2 for others, and the popup
        // appears while the stored count is at most the limit. Example: with limit 2, counts 0, 1
        // and 2 show 2, 1 and 0 remaining, and from count 3 on the popup never appears.
        int premiumPopupCount = (int) SharedPrefs
                .getPref(context, StringTable.premiumPopupCount, 0);
        if (AppConfig.getInstance().isVipFlagAny()) {
            return;
        }
        if (!AppConfig.getInstance().isSubscribed()) {
            SharedPrefs.putPref(context, StringTable.premiumPopupCount, ++premiumPopupCount);
            return;
        }
        int premiumPopupLimit = AppConfig.getInstance().isTypeVip() ? 9 : 2;
        if (premiumPopupCount <= premiumPopupLimit) {
            View popupView = LayoutInflater.from(context).inflate(R.layout.y3eggnog_conclude, null);
            CenterPopup popup = new CenterPopup(popupView, null);
            PopupWindow pop = popup.getPopupWindow();
            TextView conut = popupView.findViewById(R.id.ddUm);
            TextView desc = popupView.findViewById(R.id.dhjw);
            LinearLayout get_premium = popupView.findViewById(R.id.dhZx);
            TextView prem = popupView.findViewById(R.id.daSE);
            TextView no_thx = popupView.findViewById(R.id.dCDy);
            no_thx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            final RelativeLayout adContainer = popupView.findViewById(R.id.dfnA);
            int currentCount = premiumPopupLimit - premiumPopupCount;
            // The suffix is one of two provider strings, chosen by whether exactly one show
            // remains.
            String countLabel =currentCount + (currentCount == 1 ? RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) : RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            conut.setText(String.format(RemoteStringProvider.getInstance().getStringByIndex(791),countLabel));
            desc.setText(RemoteStringProvider.getInstance().getStringByIndex(792));
            prem.setText(ResourceUtil.getString(R.string.Get_Premium));

            get_premium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportPairOther(5, 5);
                    SearchContainerActivity.startActivity(context, 15);
                    pop.dismiss();
                }
            });
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportPairOther(6, 5);
                    pop.dismiss();
                }
            });
            no_thx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    EventReporter.reportPairOther(2, 5);
                }
            });
            //横屏时 不显示广告
            int orientation = context.getResources().getConfiguration().orientation;
            // In portrait the context is cast to Activity for the ad call, so a non-Activity
            // context throws ClassCastException here; the dismiss listener that pauses the MREC
            // refresh is only attached in this branch.
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BannerAdManager.getInstance().pauseSecondMrecRefresh();
                    }
                });
                BannerAdManager.getInstance().showSecondMrecAd(adContainer, (Activity) context, new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // The ad container is made visible only after an ad has loaded.
                        if (adContainer != null) {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                    }

                    @Override
                    public void onAdExpanded(MaxAd ad) {
                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    }
                });
            }
            // The count is incremented each time the popup is built, which is what eventually
            // pushes it past the limit.
            SharedPrefs.putPref(context, StringTable.premiumPopupCount, ++premiumPopupCount);
            EventReporter.reportFlagValue(5);
        }
    }

    /**
     * Concatenates vid, a separator string from RemoteStringProvider, and index.
     */
    public String joinWithSeparator(String vid, String index) {
        return vid + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + index;
    }

    /**
     * Returns an empty list for null or empty input and a one-element list when the separator is
     * absent; otherwise it returns the split pieces, and String.split drops trailing empty pieces.
     */
    public List<String> splitIntoList(String input) {
        List<String> result = new ArrayList<String>();
        if (TextUtils.isEmpty(input))
            return result;
        if (!input.contains("")) {
            result.add(input);
            return result;
        }
        String[] values = input.split("");
        if (values.length > 0)
            result.addAll(Arrays.asList(values));
        return result;
    }

    /**
     * Returns the first piece only when the split produces two or more pieces; with a single piece
     * the whole input comes back unchanged.
     */
    public String extractPrefix(String input) {
        if (TextUtils.isEmpty(input))
            return "";

        String[] parts = input.split(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        return parts.length > 1 ? parts[0] : input;
    }

    /**
     * Unlike extractPrefix, a single piece is already returned; only an input made entirely of
     * separators splits into a zero-length array and comes back unchanged.
     */
    public String extractHead(String input) {
        if (TextUtils.isEmpty(input))
            return "";

        String[] parts = input.split(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        return parts.length > 0 ? parts[0] : input;
    }

    /**
     * Returns the second piece when there are at least two, so pieces a, b and c give b, not c;
     * fewer pieces return the input unchanged.
     */
    public String extractTail(String input) {
        if (TextUtils.isEmpty(input))
            return "";

        String[] parts = input.split(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        return parts.length > 1 ? parts[1] : input;
    }

    /**
     * Every PlayHistory row in query order; saveHistory uses its size for the 1000-row cap.
     */
    public ArrayList<PlayHistory> getHistoryList() {
        return DatabaseHelper.getInstance().query(PlayHistory.class);
    }

    /**
     * Multi-episode form of addDownloadItem: each id in movieIds gets a parent row and an episode
     * row, and all episode rows go to insertNewItems together. titles must have at least as many
     * entries as movieIds, or get(i) throws.
     */
    public void addDownloadTasks(Context context, String movieID, String listId,
                                 List<String> movieIds, String downPosterUrl,
                                 String albumTitle, String movieListTitle,
                                 List<String> titles) {

        if (AppConfig.getInstance().isPaused()) {
            ContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        AccountManager.getInstance().show((Activity) context);
                    }
                }
            });
        }

        // The paused dialog may already be queued before this early return for a null or empty id
        // list.
        if ((movieIds == null) || (movieIds.size() <= 0))
            return;
        List<DownloadTaskInfo> backupList = new ArrayList<DownloadTaskInfo>();
        for (int i = 0; i < movieIds.size(); i++) {
            String episode = movieIds.get(i);
            String title = titles.get(i);
            albumTitle = Pattern.compile("").matcher(albumTitle).replaceAll("");
            String url = PathUtils.getFilesCachePath(context) + "" + albumTitle;
            DownloadTaskInfo item = new DownloadTaskInfo();
            item.setMovie_id(movieID + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + listId);
            item.videofrom = 2;
            item.downPosterUrl = downPosterUrl;
            item.setFileName(albumTitle);
            item.setTitle(albumTitle);
            item.type = 6;
            item.setDownStatus(8);
            item.setAddress(url);
            UserDataManager.getInstance().addDownloadIfAbsent(item, context);

            DownloadTaskInfo backup = new DownloadTaskInfo();

            // Unlike addDownloadItem, the tvId has no episode count and spare3 is left unset here,
            // and the episode id leads the tvId, so it becomes the request key in requestPlayUrl.
            backup.setTvId(episode + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) +
                    movieID + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                    + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            backup.setList_id(movieID + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + listId);
            backup.videofrom = 2;
            backup.downPosterUrl = downPosterUrl;
            backup.setVideoType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            backup.setFileName(movieListTitle + "" + title);
            backup.setTitle(movieListTitle + "" + title);
            backup.listTitle = albumTitle;
            // Every episode is stamped with its own creation time, because insertNewItems does not
            // set spare1 the way saveItem does.
            backup.setSpare1(System.currentTimeMillis());
            backupList.add(backup);
        }
        insertNewItems(backupList, context);
    }

    /**
     * Alias for getHistoryList, as is queryAll below.
     */
    public ArrayList<PlayHistory> getPlayHistory() {
        return getHistoryList();
    }

    public ArrayList<PlayHistory> queryAll() {
        return getHistoryList();
    }

    /**
     * Alias for resetRunningTasks, so it also leaves pendingCount unchanged and starts nothing.
     */
    public void resetQueuedToPending() {
        resetRunningTasks();
    }

    /**
     * Alias for resumeDownload, which bypasses the playNext gate.
     */
    public void enqueueDownload(Context context, DownloadTaskInfo item) {
        resumeDownload(context, item);
    }

    /**
     * Alias for cacheMovies, so the replacement also runs on a worker thread.
     */
    public void setRecommendMovies(final List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movieList) {
        cacheMovies(movieList);
    }

    /**
     * Alias for addDownloadItem and returns its result unchanged.
     */
    public boolean addDownloadTask(Context context, String movieID, String movieTitle, String listId,
                                   String downPosterUrl, String albumTitle, String movieList, String movieListTitle,
                                   int episodeCount, String title) {
        return addDownloadItem(context, movieID, movieTitle, listId, downPosterUrl, albumTitle, movieList, movieListTitle, episodeCount, title);
    }
}
