/*
 * Keeps the user's local library in the LiteOrm database: watch history, saved movies, favourites,
 * collections, subscriptions, watch-later items, search cards, search keywords and the download
 * queue. Most toggle methods first check membership with a query on the table's "mid" column. They
 * then either prepend the item to every row of its table and rewrite them all with Replace
 * conflict handling, or delete the first matching row. When the caller asks for it and the user is
 * logged in, an ApiRequests call follows, and its listener ignores the result. The download
 * methods insert or update DownloadTaskInfo rows, post a list-changed event on EventBus and can
 * show a premium popup whose display count is kept in shared preferences. Callers share one lazily
 * built instance from getInstance, and syncAllData clears local lists on a background thread
 * before calling back on the main thread.
 */
package com.garneza.ani.dservice.mservice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.PendingItem;
import com.garneza.ani.data.bean.SavedMovie;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.WatchHistory;
import com.garneza.ani.data.bean.WatchLaterItem;
import com.garneza.ani.data.bean.HistoryItem;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.ListResponse2;
import com.garneza.ani.data.bean.BigCardBean;
import com.garneza.ani.data.bean.SavedCollection;
import com.garneza.ani.data.bean.SubscribeBean;
import com.garneza.ani.data.bean.MovieBean;
import com.garneza.ani.data.bean.TopicItem;
import com.garneza.ani.data.bean.Can20Bean;
import com.garneza.ani.data.bean.CollectBean;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.popwindow.CenterPopup;
import com.garneza.ani.util.CollectionUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.LoginUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.util.ContextHandler;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.media.cache.CacheConfig;
import com.media.cache.CacheManager;
import com.media.cache.utils.ProxyCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserDataManager  {
    private Context context = ResourceUtil.getContext();

    private static UserDataManager instance;
    private PendingItem pendingItem;
    private final int defaultVersion = 1;
    public int mode = 1;
    /**
     * Database handle taken once at construction. addDownload and addDownloadIfAbsent use it,
     * while the other methods fetch DatabaseHelper.getInstance() on each call.
     */
    private LiteOrm database;

    /**
     * Takes the database handle from DatabaseHelper. getInstance calls this constructor only the
     * first time.
     */
    public UserDataManager() {
        database = com.garneza.ani.db.DatabaseHelper.getInstance();
    }

    /**
     * Decides from two AppConfig flags and a counter in shared preferences whether to build the
     * premium popup. Any VIP flag returns at once and leaves the counter alone. A user who is not
     * subscribed only has the counter raised by one. A subscribed user gets the popup while the
     * counter is at most the limit, which is 2 or 9 when isTypeVip. Past the limit nothing
     * happens, and the counter is no longer raised, so it stays one above the limit.
     */
    private void showPremiumPopup(final Context context) {
        // The counter defaults to 0, so on the first download it reads 0 and the remaining count
        // shown is the full limit.
        int count = (int) SharedPrefs.getPref(context, StringTable.DOWNLOAD_POPUP_COUNT, 0);
        if (com.garneza.ani.core.manager.config.AppConfig.getInstance().isVipFlagAny()) {
            return;
        }
        if (!com.garneza.ani.core.manager.config.AppConfig.getInstance().isSubscribed()) {
            SharedPrefs.putPref(context, StringTable.DOWNLOAD_POPUP_COUNT, count + 1);
        } else {
            int countNum = 2;
            if (com.garneza.ani.core.manager.config.AppConfig.getInstance().isTypeVip()) {
                countNum = 9;
            }
            // The comparison is inclusive, so the popup is built limit + 1 times in total. For a
            // limit of 2, counts 0, 1 and 2 build it and count 3 does not.
            if (count <= countNum) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.y3eggnog_conclude, null);
                CenterPopup popup = new CenterPopup(contentView,null);
                PopupWindow popupWindow = popup.getPopupWindow();
                TextView tvDays = contentView.findViewById(R.id.ddUm);
                TextView tvSubTitle = contentView.findViewById(R.id.dhjw);
                LinearLayout llGetPremium = contentView.findViewById(R.id.dhZx);
                TextView tvGetPremium = contentView.findViewById(R.id.daSE);
                TextView tvHide = contentView.findViewById(R.id.dCDy);
                // Sets the underline paint flag on the hide link so it reads as a link rather than
                // a label.
                tvHide.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // The remaining count shown to the user. With a limit of 9 and a stored count of 4
                // it is 5, and on the last allowed showing it is 0.
                int limitTimes = countNum - count;
                // Joins the number with one of two decoded suffixes, and the first suffix is
                // chosen only when exactly one showing remains.
                String freeTime = limitTimes + (limitTimes == 1 ? RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) : RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                // The remote string at index 791 is used as a format string with the
                // number-plus-suffix text as its single argument.
                tvDays.setText(String.format(RemoteStringProvider.getInstance().getStringByIndex(791), freeTime));
                tvSubTitle.setText(RemoteStringProvider.getInstance().getStringByIndex(792));
                tvGetPremium.setText(ResourceUtil.getString(R.string.Get_Premium));
                // The premium button reports the event pair (5, 5), opens SearchContainerActivity
                // with 15 and then dismisses the popup.
                llGetPremium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportPairOther(5, 5);
                        SearchContainerActivity.startActivity(context, 15);
                        popupWindow.dismiss();
                    }
                });

                // A tap on the root view, outside the inner controls, reports (6, 5) and dismisses
                // the popup.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportPairOther(6, 5);
                        popupWindow.dismiss();
                    }
                });

                // The hide link dismisses first and then reports (2, 5).
                tvHide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // 不显示
                        EventReporter.reportPairOther(2, 5);
                    }
                });
                // The counter is raised only after the popup has been built, so each building uses
                // up one of the allowed showings.
                SharedPrefs.putPref(context, StringTable.DOWNLOAD_POPUP_COUNT, count + 1);
                EventReporter.reportFlagValue(5);
            }
        }
    }

    /**
     * Double-checked creation locked on the class. The first caller builds the instance and later
     * callers get the stored one.
     */
    public static UserDataManager getInstance() {
        if (instance == null) {
            synchronized (UserDataManager.class){
                if (instance == null){
                    instance = new UserDataManager();
                }
            }
        }
        return instance;
    }


    /**
     * Compiles the pattern on every call and replaces every match with nothing. getGroupName
     * relies on it. A null url throws from Pattern.matcher.
     */
    public String cleanString(String url) {
        String pattern = "";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(url);
        return m.replaceAll("");
    }
    /**
     * Returns every row of the table in the order LiteOrm returns it. No sorting is applied here.
     */
    public ArrayList<SavedMovie> getSavedMovieList() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(SavedMovie.class);
    }

    public ArrayList<WatchHistory> getHistoryList() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(WatchHistory.class);
    }

    /**
     * Looks up by the "mid" column with a single value and returns the first row, or null when
     * nothing matches. saveHistory uses it to carry over the stored play progress.
     */
    public WatchHistory findHistory(String mid) {
        ArrayList<WatchHistory> list = com.garneza.ani.db.DatabaseHelper.getInstance().query(QueryBuilder.create(WatchHistory.class).whereIn("mid", mid));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public ArrayList<WatchLaterItem> getWatchLaterList() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(WatchLaterItem.class);
    }

    public List<HistoryItem> getKeywordList() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(HistoryItem.class);
    }

    public ArrayList<FavoriteMovie> getFavoriteList() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(FavoriteMovie.class);
    }

    public ArrayList<SavedCollection> getCollectionList() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(SavedCollection.class);
    }

    public ArrayList<SubscribeBean> getSubscribeList() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(SubscribeBean.class);
    }

    /**
     * Points the media cache proxy at the given host and configures CacheManager. Mode 1 stores
     * files under the download path, and any other value uses the cache path. The mode parameter
     * is read here, not the public mode field.
     */
    public void initCache(String host, int mode) {
        ProxyCacheUtils.setRemoteHost(host);

        String downloadDir = "";
        if (mode == 1) {
            downloadDir = PathUtils.getFilesDownloadPath(ResourceUtil.getContext());
        } else {
            downloadDir = PathUtils.getFilesCachePath(ResourceUtil.getContext());
        }
        File dir = new File(downloadDir);
        // mkdirs also creates any missing parent folders of the chosen path before the cache is
        // given the directory.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Timeouts are in milliseconds (30 s, 30 s and 60 s), with at most three concurrent
        // transfers. Split requests are off and URL filtering is on.
        CacheConfig downconfig = new CacheManager.Builder(ResourceUtil.getContext())
                .setCacheDir(dir)
                .setSplitRequestEnabled(false)
                .setTimeouts(30 * 1000, 30 * 1000, 60 * 1000)
                .setConcurrentCount(3)
                .setUrlFilterEnabled(true)
                .build();

        //使用配置文件初始化缓存
        CacheManager.getInstance().initConfig(downconfig);
    }

    /**
     * Scans the whole download table and stops at the first row whose type is 3. A null or empty
     * table gives false.
     */
    public boolean hasDownloadType3(){
        boolean isE = false;
        ArrayList<DownloadTaskInfo> list = com.garneza.ani.db.DatabaseHelper.getInstance().query(DownloadTaskInfo.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownloadTaskInfo value = list.get(i);
                if(value.type == 3  && value.type != 6){
                    isE = true;
                    break;
                }
            }
        }
        return isE;
    }

    /**
     * True when at least one search card row has the given mid. contains() is an alias.
     */
    public boolean isInSearchHistory(String mid) {
        ArrayList<BigCardBean> list = com.garneza.ani.db.DatabaseHelper.getInstance().query(QueryBuilder.create(BigCardBean.class).whereIn("mid", mid));
        return list != null && list.size() > 0;
    }

    /**
     * Before the lookup, an id that lacks the decoded marker gets the marker and siteId appended,
     * so callers may pass the id with or without that ending. toggleSavedMovie checks membership
     * through this method.
     */
    public boolean isInSavedList(String mid) {
        String siteId = "";
        String zhandian = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        if (!mid.contains(zhandian)) {
            mid = mid + zhandian + siteId;
        }
        ArrayList<SavedMovie> list = com.garneza.ani.db.DatabaseHelper.getInstance().query(QueryBuilder.create(SavedMovie.class).whereIn("mid", mid));
        return list != null && list.size() > 0;
    }

    public boolean isInFavoriteList(String mid) {
        ArrayList<FavoriteMovie> list = com.garneza.ani.db.DatabaseHelper.getInstance().query(QueryBuilder.create(FavoriteMovie.class).whereIn("mid", mid));
        return list != null && list.size() > 0;
    }

    public boolean isInWatchLaterList(String mid) {
        ArrayList<WatchLaterItem> list = com.garneza.ani.db.DatabaseHelper.getInstance().query(QueryBuilder.create(WatchLaterItem.class).whereIn("mid", mid));
        return list != null && list.size() > 0;
    }

    public boolean isInCollectionList(String mid) {
        ArrayList<SavedCollection> list = com.garneza.ani.db.DatabaseHelper.getInstance().query(QueryBuilder.create(SavedCollection.class).whereIn("mid", mid));
        return list != null && list.size() > 0;
    }

    public boolean isSubscribed(String mid) {
        ArrayList<SubscribeBean> list = com.garneza.ani.db.DatabaseHelper.getInstance().query(QueryBuilder.create(SubscribeBean.class).whereIn("mid", mid));
        return list != null && list.size() > 0;
    }

    /**
     * Adds or removes a saved movie, depending on whether isInSavedList finds it. When isTypeVip
     * and notifyServer are both set and nobody is logged in, it only opens the player page with an
     * empty argument and returns, so the table is untouched. notifyServer controls both the toast
     * and the server call. isFromSyncData keeps the date the caller already set on the item.
     */
    public void toggleSavedMovie(SavedMovie mo, boolean notifyServer, boolean isFromSyncData) {
        if (com.garneza.ani.core.manager.config.AppConfig.getInstance().isTypeVip() && notifyServer) {
            if (!UserSession.isLoggedIn()) {
                NavigationHelper.openPlayerPage(App.currentActivity, "");
                return;
            }
        }
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        System.out.println();
        if (!isInSavedList(mo.getMovieId())) {
            if (!isFromSyncData) {
                mo.setSavedate(new Date());
            }

            // The new row is prepended to the whole table read back from the database, and the
            // full list is rewritten. The earlier rows are replaced with their own values, and the
            // new one is inserted.
            ArrayList<SavedMovie> list = db.query(SavedMovie.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, mo);

            db.insert(list, ConflictAlgorithm.Replace);
            if(notifyServer) {
                // The toast with the remote string at index 762 appears only on a user-driven add,
                // not on a silent sync.
                com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762));
            }

            if (UserSession.isLoggedIn()) {
                boolean siteRequest = notifyServer;
                if (siteRequest) {
                    // Type 1 stands for saved movies in this call. The id sent is
                    // MovieDataManager.trimLastThree of the local id. The listener only reads the
                    // clock, so a failed request leaves the local add in place with no retry.
                    ApiRequests.submitProgress(1,0,MovieDataManager.getInstance().trimLastThree(mo.getMovieId()),"","",0L,0L, new BaseDownloadListener() {
                        @Override
                        public void onResult(int result, String data) {
                            long tmp2 = System.currentTimeMillis();
                        }

                        @Override
                        public void onError(int code, String error) {
                            long tmpp = System.currentTimeMillis();
                        }
                    });
                }
            }
        } else {
            // On removal only the first matching row is deleted. The ids still go into the server
            // request, which keeps the whole query result.
            ArrayList<SavedMovie> list = db.query(QueryBuilder.create(SavedMovie.class).whereIn("mid", mo.getMovieId()));
            db.delete(list.get(0));
            if (UserSession.isLoggedIn()) {
                boolean siteRequest = notifyServer;
                if (siteRequest) {
                    List<String> midList = new ArrayList<>();
                    for(SavedMovie item : list){
                        midList.add(MovieDataManager.getInstance().trimLastThree(item.getMovieId()));
                    }
                    // The ids are sent as one string in Arrays.toString form; for the ids 12 and
                    // 34 it is "[12, 34]". They go in the second argument, with type 1.
                    ApiRequests.submitHistory(1,Arrays.toString(CollectionUtils.toStringArray(midList)).toString(),"",new BaseDownloadListener() {
                        @Override
                        public void onResult(int result, String data) {
                            long tmp2 = System.currentTimeMillis();
                        }
                        @Override
                        public void onError(int code, String error) {
                            long tmpp = System.currentTimeMillis();
                        }
                    });
                }
            }
        }
    }

    /**
     * Saves one playback record at the head of the history. A date is stamped only for records
     * that do not come from a sync.
     */
    public void saveHistory(WatchHistory history, boolean sync, boolean isFromSyncData) {
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        if (!isFromSyncData) {
            history.setSavedate(new Date());
        }
        WatchHistory tmp = findHistory(history.getMovieId());
        // When a record for the same id already exists and the new progress is 0, the stored
        // progress is kept. This stops a fresh open from resetting the resume point.
        if(tmp != null){
            if(history.playProgress == 0) {
                history.playProgress = tmp.playProgress;
            }
        }
        ArrayList<WatchHistory> list = getHistoryList();
        // The list is capped in memory at 1000 entries. With 1000 rows the last element is dropped
        // and the new one prepended, so 1000 entries are written back.
        if (list.size() >= 1000) {
            list.remove(list.size() - 1);
            list.add(0, history);
        } else {
            list.add(0, history);
        }
        db.insert(list, ConflictAlgorithm.Replace);
        // The server is told only when sync is set and a user is logged in, and the response is
        // ignored.
        if (sync) {
            if (UserSession.isLoggedIn()) {
                ApiRequests.addWatchHistory(history.getMovieId(), new BaseDownloadListener() {
                    @Override
                    public void onResult(int result, String data) {
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
            }
        }
    }

    /**
     * Turns server tab rows into saved movies with videofrom 3 and an id made of aid_id plus a
     * decoded suffix. Each row goes through toggleSavedMovie with no server call and no new date.
     * Because that method toggles, a title that is already saved gets removed.
     */
    public void saveTab1AsSavedMovies(List<ListResponse2.DataBean.Tab1Bean> list){
        if(list != null){
            for (ListResponse2.DataBean.Tab1Bean value : list) {
                SavedMovie item = new SavedMovie();
                item.setVideofrom(3);
                item.setMovieId(value.aid_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                item.setPostUrl(value.cover);
                item.setTitle(value.title);
                toggleSavedMovie(item,false,true);
            }
        }
    }

    /**
     * Turns server tab rows into collections keyed by ast_id. Each row goes through
     * toggleCollection with no server call. That method still shows its toast on every add, so a
     * sync of many rows can show many toasts.
     */
    public void saveTab1AsCollections(List<ListResponse2.DataBean.Tab1Bean> list){
        if(list != null){
            for (ListResponse2.DataBean.Tab1Bean value : list) {
                SavedCollection collection = new SavedCollection();
                collection.setMovieId(value.ast_id);
                collection.setTitle(value.title);
                collection.setPostUrl(value.cover);
                collection.setTotal(value.cnt);
                // videofrom is 0 when ttype equals the literal and 4 for any other value.
                collection.setVideofrom(TextUtils.equals(value.ttype, "") ? 0 : 4);
                collection.setInfo_type_2(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                collection.setData_type("");
                collection.setDesc("");
                collection.setBrowser("");
                toggleCollection(collection,false,true);
            }
        }
    }

    /**
     * Adds or removes a favourite with no VIP or login gate and no ApiRequests call. The sync flag
     * only decides whether the add toast appears. LoginUtil is told about both the add and the
     * remove either way.
     */
    public void toggleFavorite(FavoriteMovie favorite,boolean sync, boolean isFromSyncData) {
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        System.out.println();
        if (!isInFavoriteList(favorite.getMovieId())) {
            if(!isFromSyncData){
                favorite.setSavedate(new Date());
            }

            ArrayList<FavoriteMovie> list = db.query(FavoriteMovie.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, favorite);

            db.insert(list, ConflictAlgorithm.Replace);
            if(sync) {
                com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762));
            }

            // The key given to LoginUtil depends on videofrom. Source 0 uses a decoded prefix plus
            // the raw id, source 3 uses a decoded prefix plus the trimmed id, and any other source
            // uses the trimmed id alone.
            int type = favorite.getVideofrom();
            if(type == 0){
                LoginUtil.onFavoriteAdded(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + favorite.getMovieId());
            }else if(type == 3){
                LoginUtil.onFavoriteAdded(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + MovieDataManager.getInstance().trimLastThree(favorite.getMovieId()));
            }else{
                LoginUtil.onFavoriteAdded(MovieDataManager.getInstance().trimLastThree(favorite.getMovieId()));
            }
        } else {
            // On removal, LoginUtil is told before the row is deleted, and with the same key rules
            // as on add.
            int type = favorite.getVideofrom();
            if(type == 0){
                LoginUtil.onFavoriteRemoved(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + favorite.getMovieId());
            }else if(type == 3){
                LoginUtil.onFavoriteRemoved(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + MovieDataManager.getInstance().trimLastThree(favorite.getMovieId()));
            }else{
                LoginUtil.onFavoriteRemoved(MovieDataManager.getInstance().trimLastThree(favorite.getMovieId()));
            }

            ArrayList<FavoriteMovie> list = db.query(QueryBuilder.create(FavoriteMovie.class).whereIn("mid", favorite.getMovieId()));
            db.delete(list.get(0));
        }
    }

    /**
     * Follows the same gate and add/remove flow as toggleSavedMovie. The add toast here is shown
     * even when notifyServer is false. Server calls use type 2 and pass the collection id
     * untrimmed, in the third argument.
     */
    public void toggleCollection(SavedCollection collection,boolean notifyServer, boolean isFromSyncData) {
        if (com.garneza.ani.core.manager.config.AppConfig.getInstance().isTypeVip() && notifyServer) {
            if (!UserSession.isLoggedIn()) {
                NavigationHelper.openPlayerPage(App.currentActivity, "");
                return;
            }
        }
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        System.out.println();
        if (!isInCollectionList(collection.getMovieId())) {
            if(!isFromSyncData){
                collection.setSavedate(new Date());
            }

            ArrayList<SavedCollection> list = db.query(SavedCollection.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, collection);
            db.insert(list, ConflictAlgorithm.Replace);
            com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762));

            if (UserSession.isLoggedIn()) {
                boolean siteRequest = notifyServer;
                if (siteRequest) {
                    // The collection id goes in the fourth argument, and the movie id slot is left
                    // empty.
                    ApiRequests.submitProgress(2,0,"",collection.getMovieId(),"",0L,0L, new BaseDownloadListener() {
                        @Override
                        public void onResult(int result, String data) {
                            long tmp2 = System.currentTimeMillis();
                        }

                        @Override
                        public void onError(int code, String error) {
                            long tmpp = System.currentTimeMillis();
                        }
                    });
                }
            }
        } else {
            ArrayList<SavedCollection> list = db.query(QueryBuilder.create(SavedCollection.class).whereIn("mid", collection.getMovieId()));
            db.delete(list.get(0));
            if (UserSession.isLoggedIn()) {
                boolean siteRequest = notifyServer;
                if (siteRequest) {
                    List<String> idList = new ArrayList<>();
                    for(SavedCollection item : list){
                        idList.add(item.getMovieId());
                    }
                    ApiRequests.submitHistory(2,"",Arrays.toString(CollectionUtils.toStringArray(idList)).toString(),new BaseDownloadListener() {
                        @Override
                        public void onResult(int result, String data) {
                            long tmp2 = System.currentTimeMillis();
                        }
                        @Override
                        public void onError(int code, String error) {
                            long tmpp = System.currentTimeMillis();
                        }
                    });
                }
            }
        }
    }

    /**
     * Inserts or deletes the single item itself and does not rewrite the table. No date is
     * stamped, and notify only decides the toast. Deletion relies on the item's own key matching
     * the stored row.
     */
    public void toggleSubscribe(SubscribeBean item, boolean notify, boolean isFromSyncData) {
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        if (!isSubscribed(item.movieId)) {
            db.insert(item, ConflictAlgorithm.Replace);
            if (notify) {
                com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762));
            }
        } else {
            db.delete(item);
        }
    }

    /**
     * Always stamps a fresh date and always shows the toast on add. Watch-later changes are never
     * sent to the server.
     */
    public void toggleWatchLater(WatchLaterItem item) {
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        System.out.println();
        if (!isInWatchLaterList(item.getMovieId())) {
            item.setSavedate(new Date());
            ArrayList<WatchLaterItem> list = db.query(WatchLaterItem.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, item);
            db.insert(list, ConflictAlgorithm.Replace);
            com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762));
        } else {
            ArrayList<WatchLaterItem> list = db.query(QueryBuilder.create(WatchLaterItem.class).whereIn("mid", item.getMovieId()));
            db.delete(list.get(0));
        }
    }

    /**
     * Copies a download item's status, and its url when it is non-empty, onto the matching
     * DownloadTaskInfo row. The lookup column depends on the source: 0 uses a decoded column name
     * and every other source the literal one. A blank url keeps the stored one. When no row
     * matches, nothing is written.
     */
    public void updateDownloadStatus(DownloadItem task) {
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        if (task.videoFrom == 0) {
            ArrayList<DownloadTaskInfo> list = db.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), task.getMovieId()));
            if (list != null && list.size() > 0) {
                DownloadTaskInfo daoMo = list.get(0);
                daoMo.setDownStatus(task.getStatus());
                if (task.getUrl() != null && !task.getUrl().isEmpty()) {
                    daoMo.setDownUrl(task.getUrl());
                }
                db.update(daoMo, ConflictAlgorithm.Replace);
            }
        } else {
            ArrayList<DownloadTaskInfo> list = db.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", task.getMovieId()));
            if (list != null && list.size() > 0) {
                DownloadTaskInfo daoMo = list.get(0);
                daoMo.setDownStatus(task.getStatus());
                // Only non-zero sources take the title from the download item, and source 0 keeps
                // the stored title.
                daoMo.setTitle(task.getName());
                if (task.getUrl() != null && !task.getUrl().isEmpty()) {
                    daoMo.setDownUrl(task.getUrl());
                }
                db.update(daoMo, ConflictAlgorithm.Replace);
            }
        }

    }

    /**
     * Same lookup and url rule as updateDownloadStatus, plus the error text stored on the row.
     * Missing rows are skipped in the same way.
     */
    public void updateDownloadError(DownloadItem task, String error) {
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        if (task.videoFrom == 0) {
            ArrayList<DownloadTaskInfo> list = db.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), task.getMovieId()));
            if (list != null && list.size() > 0) {
                DownloadTaskInfo daoMo = list.get(0);
                daoMo.setDownStatus(task.getStatus());
                daoMo.setError_Analytical_Info(error);
                if (task.getUrl() != null && !task.getUrl().isEmpty()) {
                    daoMo.setDownUrl(task.getUrl());
                }
                db.update(daoMo, ConflictAlgorithm.Replace);
            }
        } else {
            ArrayList<DownloadTaskInfo> list = db.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", task.getMovieId()));
            if (list != null && list.size() > 0) {
                DownloadTaskInfo daoMo = list.get(0);
                daoMo.setDownStatus(task.getStatus());
                daoMo.setError_Analytical_Info(error);
                daoMo.setTitle(task.getName());
                if (task.getUrl() != null && !task.getUrl().isEmpty()) {
                    daoMo.setDownUrl(task.getUrl());
                }
                db.update(daoMo, ConflictAlgorithm.Replace);
            }
        }

    }

    /**
     * Keeps the search card table near 30 rows. When it already holds 30 or more, the first row
     * returned is deleted before the insert, so 30 rows become 29 and then 30 again. Returns true
     * when the insert reports at least one row written.
     */
    public boolean addSearchHistory(BigCardBean bean) {
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        List<BigCardBean> list = getSearchHistory();
        if (list.size() >= 30) {
            db.delete(list.get(0));
        }
        return db.insert(bean, ConflictAlgorithm.Replace) > 0;
    }


    /**
     * Queues a download and returns true when a new row is inserted or a type-0 row is revived. It
     * returns false for a missing id or a duplicate that is already active.
     */
    public boolean addDownload(DownloadTaskInfo download, Context context) {
        // The paused check runs before validation, so the AccountManager dialog is posted even for
        // a download that is then rejected. The dialog shows only when the context is an Activity.
        if (com.garneza.ani.core.manager.config.AppConfig.getInstance().isPaused()) {
            ContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        AccountManager.getInstance().show((Activity) context);
                    }
                }
            });
        }
        // A null task, a null id or an empty id returns false before anything is written.
        if (download == null || download.getMovie_id() == null || download.getMovie_id().length() < 1) {
            return false;
        }
        String regEx = "";
        Pattern p = Pattern.compile(regEx);
        // The title and file name are both cleaned with the same pattern. A null title or file
        // name throws from Pattern.matcher.
        Matcher m = p.matcher(download.getTitle());
        download.setTitle(m.replaceAll(""));
        String str = download.getFileName();
        p = Pattern.compile(regEx);
        m = p.matcher(str);
        String tmpStr = m.replaceAll("");
        download.setFileName(tmpStr);
        boolean isE = false;
        // spare1 holds the enqueue time in milliseconds since the epoch.
        download.setSpare1(System.currentTimeMillis());
        EventReporter.reportFullDetail(download.getMovie_id(), download.getTitle(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0, 11, "", "", "", "");
        // Scans every row for the same movie id and the same videofrom. The first such row settles
        // the outcome.
        ArrayList<DownloadTaskInfo> list = database.query(DownloadTaskInfo.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownloadTaskInfo value = list.get(i);
                if (value != null && value.getMovie_id() != null) {
                    if (value.getMovie_id().equals(download.getMovie_id()) && value.videofrom == download.videofrom) {
                        // A matching row of type 0 is switched to type 1 and updated instead of
                        // being duplicated. The list-changed event is posted, and true is returned
                        // without the premium popup.
                        if (value.type == 0) {
                            isE = true;
                            value.type = 1;
                            database.update(value, ConflictAlgorithm.Replace);
                            ToastUtil.showToast(ResourceUtil.getContext(), RemoteStringProvider.getInstance().getStringByIndex(126));
                            EventBus.getInstance().post(StringTable.DOWNLOAD_LIST_CHANGED);
                            return isE;
                        }
                        // A matching row of any other type only shows the toast for remote string
                        // 70, and false is returned.
                        ToastUtil.showToast(ResourceUtil.getContext(), RemoteStringProvider.getInstance().getStringByIndex(70));
                        return isE;
                    }
                }
            }
        }

        // A new task is stored as type 1. The HAS_DOWNLOAD flag and the list-changed event follow,
        // and only this path advances the premium popup counter.
        download.type = 1;
        database.insert(download, ConflictAlgorithm.Replace);
        ToastUtil.showToast(ResourceUtil.getContext(), RemoteStringProvider.getInstance().getStringByIndex(126));
        PrefsUtil.putBoolean(context, StringTable.HAS_DOWNLOAD, true);
        EventBus.getInstance().post(StringTable.DOWNLOAD_LIST_CHANGED);
        showPremiumPopup(context);
        return true;
    }

    /**
     * Inserts a task as type 6 only when no row with the same mid exists, whatever its videofrom.
     * Returns true for a new row and false otherwise. It shows no toast, posts no event and does
     * no popup check.
     */
    public boolean addDownloadIfAbsent(DownloadTaskInfo download, Context context) {
        if (download == null || download.getMovie_id() == null || download.getMovie_id().length() < 1) {
            return false;
        }

        download.setSpare1(System.currentTimeMillis());

        String regEx = "";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(download.getTitle());
        download.setTitle(m.replaceAll(""));
        String str = download.getFileName();
        p = Pattern.compile(regEx);
        m = p.matcher(str);
        String tmpStr = m.replaceAll("");
        download.setFileName(tmpStr);

        ArrayList<DownloadTaskInfo> list = database.query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("mid", download.getMovie_id()));
        if (list != null && list.size() > 0) {
            return false;
        } else {
            download.type = 6;
            database.insert(download, ConflictAlgorithm.Replace);
            return true;
        }
    }

    /**
     * Stores a search keyword with Replace conflict handling and returns true when the insert
     * reports a row written.
     */
    public boolean addSearchKeyword(String keyword) {
        HistoryItem item = new HistoryItem();
        item.setText(keyword);
        return com.garneza.ani.db.DatabaseHelper.getInstance().insert(item, ConflictAlgorithm.Replace) > 0;
    }

    /**
     * True only when deleteAll reports at least one removed row, so clearing an empty table gives
     * false. clearHistory is an alias.
     */
    public boolean clearSearchKeywords() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().deleteAll(HistoryItem.class) > 0;
    }

    /**
     * Returns group 1 of the last match of the pattern in str, or an empty string for a null or
     * empty pattern or no match. For example, "id=(\\d+)" on "id=1&id=2" gives "2". A pattern with
     * no capturing group throws from group(1) as soon as a match is found.
     */
    public String extractFirstGroup(String regEx, String str) {
        String strVal = "";
        if (regEx == null || regEx.isEmpty()) {
            return strVal;
        }

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            strVal = m.toMatchResult().group(1);
            System.out.println();
        }
        return strVal;
    }

    /**
     * Clears local history, movie play history, saved movies, favourites and collections on a
     * background thread. The server is not told, since the history deletes pass false. Then
     * callback.onComplete runs on the main thread.
     */
    public void syncAllData(final Callback2 callback) {
        // The try only covers scheduling the background task. An exception inside the task is not
        // caught here, and the callback then does not run.
        try {
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    ArrayList<WatchHistory> history = UserDataManager.getInstance().getHistoryList();
                    ArrayList<PlayHistory> movieHistory = MovieDataManager.getInstance().getHistoryList();
                    ArrayList<SavedMovie> savedMovies = UserDataManager.getInstance().getSavedMovieList();
                    ArrayList<FavoriteMovie> favorites = UserDataManager.getInstance().getFavoriteList();
                    ArrayList<SavedCollection> collections = UserDataManager.getInstance().getCollectionList();

                    if (history != null) {
                        UserDataManager.getInstance().deleteHistoryList(history, false);
                    }
                    if (movieHistory != null) {
                        MovieDataManager.getInstance().deleteHistory(movieHistory, false);
                    }
                    if (savedMovies != null) {
                        UserDataManager.getInstance().deleteSavedMovieList(savedMovies);
                    }
                    if (favorites != null) {
                        UserDataManager.getInstance().deleteFavoriteList(favorites);
                    }
                    if(collections != null){
                        UserDataManager.getInstance().deleteCollectionList(collections);
                    }
                    // The callback is posted back to the main thread so a caller can update its
                    // views in it.
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    });
                }
            });
        } catch (Exception error) {
            // When scheduling throws, the callback runs at once on the calling thread, so the
            // caller still gets exactly one completion call.
            if (callback != null){
                callback.onComplete();
            }
        }

    }


    /**
     * Deletes the rows locally first. When sync is set and a user is logged in, it then sends
     * their ids as one "[a, b]" string with type 0. A null list skips the server call.
     */
    public void deleteHistoryList(List<WatchHistory> list, boolean sync) {
        com.garneza.ani.db.DatabaseHelper.getInstance().delete(list);
        if (sync) {
            if (UserSession.isLoggedIn()) {
                if (list != null) {
                    List<String> midList = new ArrayList<>();
                    for (WatchHistory item : list) {
                        midList.add(item.getMovieId());
                    }
                    ApiRequests.submitHistory(0, Arrays.toString(CollectionUtils.toStringArray(midList)).toString(), "", new BaseDownloadListener() {
                        @Override
                        public void onResult(int result, String data) {
                        }

                        @Override
                        public void onError(int code, String error) {
                        }

                    });
                }
            }
        }
    }

    /**
     * Deletes both kinds of history locally. For a logged-in user it sends the ids together in one
     * type-0 request. The PlayHistory ids are collected only when the WatchHistory list is
     * non-null.
     */
    public void deleteHistoryAndMovieHistoryList(List<WatchHistory> history, ArrayList<PlayHistory> movieHistory) {
        DataBase db = com.garneza.ani.db.DatabaseHelper.getInstance();
        db.delete(history);
        db.delete(movieHistory);
        if (UserSession.isLoggedIn()) {
            List<String> midList = new ArrayList<>();
            if (history != null) {

                for (WatchHistory item : history) {
                    midList.add(item.getMovieId());
                }

                for (PlayHistory item : movieHistory) {
                    midList.add(item.getMovieId());
                }
            }
            ApiRequests.submitHistory(0, Arrays.toString(CollectionUtils.toStringArray(midList)), "", new BaseDownloadListener() {
                @Override
                public void onResult(int result, String data) {
                }

                @Override
                public void onError(int code, String error) {
                }

            });
        }
    }

    /**
     * Local delete only, with no server notice. syncAllData calls it.
     */
    public void deleteFavoriteList(List<FavoriteMovie> favorites) {
        com.garneza.ani.db.DatabaseHelper.getInstance().delete(favorites);
    }

    public void deleteCollectionList(List<SavedCollection> collections) {
        com.garneza.ani.db.DatabaseHelper.getInstance().delete(collections);
    }
    public void deleteSavedMovieList(List<SavedMovie> savedMovies) {
        com.garneza.ani.db.DatabaseHelper.getInstance().delete(savedMovies);
    }

    /**
     * True when the delete reports at least one removed row. deleteHistory is an alias.
     */
    public boolean deleteKeyword(HistoryItem item) {
        return com.garneza.ani.db.DatabaseHelper.getInstance().delete(item) > 0;
    }

    /**
     * Rows come back in stored order. addSearchHistory evicts whichever row comes first in this
     * list.
     */
    public List<BigCardBean> getSearchHistory() {
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(BigCardBean.class);
    }


    /**
     * Called once by syncAllData when it finishes, from either the main thread or the catch path.
     */
    public interface Callback2 {
        void onComplete();
    }

    /**
     * Alias of addSearchHistory, including its 30-row cap.
     */
    public boolean add(BigCardBean bean) {
        return addSearchHistory(bean);
    }

    public boolean contains(String mid) {
        return isInSearchHistory(mid);
    }

    public boolean clearHistory() {
        return clearSearchKeywords();
    }

    public boolean deleteHistory(HistoryItem item) {
        return deleteKeyword(item);
    }

    /** The favourites as the rows of the home screen's favourites strip. */
    public ArrayList<MovieBean> getFavoriteMovies() {
        // Each favourite is copied through a JSON round trip. Fields that MovieBean lacks are
        // dropped, and edits to the result do not reach the database.
        ArrayList<MovieBean> list = new ArrayList<>();
        for (FavoriteMovie favorite : getFavoriteList()) {
            list.add(asRow(favorite, MovieBean.class));
        }
        return list;
    }

    /** The download queue. */
    public ArrayList<DownloadTaskInfo> getItems() {
        // Returns every download row of every type, including the type-6 rows from
        // addDownloadIfAbsent.
        return com.garneza.ani.db.DatabaseHelper.getInstance().query(DownloadTaskInfo.class);
    }

    // TopicItem, Can20Bean and CollectBean are the rows of the collection and saved-movie tables under other
    // class names (same fields); these three read and write those tables until their callers use the tables' classes.
    public ArrayList<TopicItem> getTopicList() {
        // Each collection row is converted with asRow, so the result is a detached copy.
        ArrayList<TopicItem> list = new ArrayList<>();
        for (SavedCollection collection : getCollectionList()) {
            list.add(asRow(collection, TopicItem.class));
        }
        return list;
    }

    public void toggleCan20(Can20Bean item, boolean notifyServer, boolean isFromSyncData) {
        // The converted copy is what gets stored, so dates set during the toggle do not appear on
        // the caller's item.
        toggleSavedMovie(asRow(item, SavedMovie.class), notifyServer, isFromSyncData);
    }

    public void toggleCollect(CollectBean item, boolean notifyServer, boolean isFromSyncData) {
        toggleCollection(asRow(item, SavedCollection.class), notifyServer, isFromSyncData);
    }

    /** The same row as another class with the same field names. */
    private static <T> T asRow(Object row, Class<T> rowClass) {
        // Serialises the row and parses the text as the target class. It builds a new object each
        // call, and only the fields that survive the JSON round trip carry over.
        return JsonParser.fromJson(JsonParser.toJson(row), rowClass);
    }

    /**
     * Alias of toggleSavedMovie with the same gate, toast and server rules.
     */
    public void toggleRecord(SavedMovie item, boolean notifyServer, boolean isFromSyncData) {
        toggleSavedMovie(item, notifyServer, isFromSyncData);
    }

    /**
     * Plain HashMap filled by record(). It has no locking, so concurrent callers are not
     * coordinated.
     */
    private final java.util.Map<String, Integer> sourceRecords = new java.util.HashMap<>();

    /** The group a played title belongs to: the title without the characters the cleaner removes. */
    public String getGroupName(String key) {
        // Same result as cleanString. A null key throws.
        return cleanString(key);
    }

    /** Remembers which kind of source (1 stream, 2 local file) a title was played from. */
    public void record(String key, int type) {
        // A later call for the same key replaces the stored type.
        sourceRecords.put(key, type);
    }

    /**
     * Alias of isInCollectionList.
     */
    public boolean isCollected(String mid) {
        return isInCollectionList(mid);
    }

    /**
     * Alias of isInFavoriteList.
     */
    public boolean isFavorite(String mid) {
        return isInFavoriteList(mid);
    }
}
