/*
 * Keeps the signed-in account in preferences as a JSON map from uid to UserInfo, plus a
 * current-uid entry and a login token. isLoggedIn and currentUser re-parse that map on every call,
 * and saveUser merges a user into it, while logout clears only the uid and token. After a token
 * login, data is pushed to or pulled from the server depending on the user's msync value.
 * syncComments pulls notices newer than a stored date cursor and caches them locally. For unread
 * fetches it sets the unread flags in preferences and posts events.
 */
package com.garneza.ani.account;

import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.cache.CacheManager;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.core.manager.ActivityStack;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.SavedCollection;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.ListResponse2;
import com.garneza.ani.data.bean.LoginResponse;
import com.garneza.ani.data.bean.comment.NoticeListResponse;
import com.garneza.ani.data.event.IndexEvent;
import com.garneza.ani.data.event.StopEvent;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.mvc.model.UserInfoResponse;
import com.garneza.ani.receiver.ReceiverConstants;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.FacebookLogin;
import com.garneza.ani.util.GoogleSignInHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.StringTable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserSession {
    //用token登录并保存返回的用户信息
    public static void loginWithToken(String token) {
        // A null or empty token sends no request.
        if(TextUtils.isEmpty(token)) {
            return;
        }
        // The parsed user arrives through onError's string. onResult only reacts to status -2 by
        // showing the message at string-table index 334.
        ApiRequests.fetchWithTwoStrings(token,"1",new BaseDownloadListener() {
            @Override
            public void onResult(int statusCode, String s) {
                if (statusCode == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int statusCode, String s) {
                UserInfoResponse response = JsonParser.fromJson(s, UserInfoResponse.class);
                UserInfo user = response != null ? response.data : null;
                // A null parse result, or a response with no data, leaves preferences untouched
                // and only shows a toast.
                if (user != null) {
                    // logtype is set before saveUser so that the stored record carries it.
                    user.logtype = "3";
                    saveUser(null, user);
                    // msync "0" uploads local history, favorites and bookmarks, and "1" pulls them
                    // from the server. Any other value, including null, does neither.
                    if(TextUtils.equals(user.msync,"0")){
                        uploadPlayRecords();
                    }else if(TextUtils.equals(user.msync,"1")){
                        syncHistory();
                    }
                    // These run after saveUser, so whatever reacts to them already sees the new
                    // user through isLoggedIn.
                    ActivityStack.finishSpecificActivities();
                    EventBus.getInstance().post(ConfigKeys.lowKeyM);
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    public static void clearLocalData() {
        //清除注销时的消息提示，本地存储的提示
        PrefsUtil.setString(App.getAppContext(), StringTable.LAST_COMMENT_TIME, "0");
        PrefsUtil.setBoolean(App.getAppContext(), StringTable.COMMENTS_SYNCED, false);
        PrefsUtil.setBoolean(App.getAppContext(), StringTable.NOTICES_SYNCED, false);
        PrefsUtil.setBoolean(App.getAppContext(), StringTable.HAS_UNREAD, false);
        EventBus.getInstance().post(new StopEvent());
        //清除本地带 root_id 的消息
        CacheManager.getInstance().loadComments()
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<ActionBean.DataBean>, List<ActionBean.DataBean>>() {
                    @Override
                    public List<ActionBean.DataBean> call(List<ActionBean.DataBean> list) {
                        List<ActionBean.DataBean> needDelete = new ArrayList<>();
                        if (list != null) {
                            for (ActionBean.DataBean dataItem : list) {
                                if (!TextUtils.isEmpty(dataItem.getRoot_id())) {
                                    needDelete.add(dataItem);
                                }
                            }
                        }
                        return needDelete;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ActionBean.DataBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ActionBean.DataBean> dataBeans) {
                // An empty result skips the delete call entirely. The delete runs on the io
                // scheduler, and its outcome is ignored.
                if (dataBeans.size() > 0) {
                    CacheManager.getInstance().deleteComments(dataBeans)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe();
                }
            }
        });
    }

    /**
     * Gson returns null for an empty string, so callers must cope with a null map. saveUser relies
     * on its catch block for that case.
     */
    public static Map<String, UserInfo> parseUserMap(String json) {
        Type type = new TypeToken<Map<String, UserInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    //获取消息通知
    public static void syncComments(final int readStatus) {
        // Logged-out users fetch nothing and no event is posted.
        if (!isLoggedIn()) {
            return;
        }
        String last = PrefsUtil.getString(App.getAppContext(), StringTable.LAST_COMMENT_TIME, "0");

        // The notice list is processed in onError, and onResult does nothing that lasts.
        ApiRequests.fetchSchedule(last,new BaseDownloadListener() {
            @Override
            public void onResult(int i, String s) {
                System.currentTimeMillis();
            }

            @Override
            public void onError(int i, String s) {
                NoticeListResponse response = JsonParser.fromJson(s, NoticeListResponse.class);
                if(response!=null&&response.getData()!=null) {
                    List<ActionBean.DataBean> list = response.getData().getList();
                    if (list != null && list.size() > 0) {
                        for (ActionBean.DataBean dataBean : list) {
                            // parseInt needs the date to be a decimal integer string within int
                            // range. An empty date gives push_time 0.
                            if (TextUtils.isEmpty(dataBean.getDate())) {
                                dataBean.setPush_time(0);
                            } else {
                                dataBean.setPush_time(Integer.parseInt(dataBean.getDate()));
                            }
                            // The same readStatus is stamped on every item. syncHistory passes 1,
                            // so the notices it pulls are stored as read.
                            dataBean.setCommentReadStatus(readStatus);
                            dataBean.setJobid(dataBean.getId());
                            dataBean.setFlag(ReceiverConstants.encodedString61);
                        }
                        // The first item's date becomes the cursor sent on the next call.
                        PrefsUtil.setString(App.getAppContext(), StringTable.LAST_COMMENT_TIME, list.get(0).getDate());
                        CacheManager.getInstance().insertCommentBeans(list)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ActionBean.DataBean>>() {
                            @Override
                            public void call(List<ActionBean.DataBean> dataBeans) {
                                // With readStatus 1 the notices are cached silently, and no flag
                                // or event follows the insert.
                                if (readStatus == 0) { //只提示未读消息
                                    PrefsUtil.setBoolean(App.getAppContext(), StringTable.COMMENTS_SYNCED, true);
                                    PrefsUtil.setBoolean(App.getAppContext(), StringTable.NOTICES_SYNCED, true);
                                    PrefsUtil.setBoolean(App.getAppContext(), StringTable.HAS_UNREAD, true);
                                    EventBus.getInstance().post(new IndexEvent(0));
                                }
                            }
                        });
                    } else {
                        // An empty list or an unparsable response still posts IndexEvent(0). With
                        // readStatus 0 the insert path posts it too, so listeners hear back in
                        // each of those outcomes.
                        EventBus.getInstance().post(new IndexEvent(0));
                    }
                }else{
                    EventBus.getInstance().post(new IndexEvent(0));
                }
            }
        });
    }

    /**
     * Logged out, or on any exception while parsing, this returns a new blank UserInfo. Each call
     * parses the stored JSON twice, once in isLoggedIn and once here.
     */
    public static UserInfo currentUser() {
        try {
            UserInfo user = new UserInfo();
            if (isLoggedIn()) {
                String uid = PrefsUtil.getString(App.getAppContext(), StringTable.CURRENT_UID, "");
                String mapJson = PrefsUtil.getString(App.getAppContext(), StringTable.USER_MAP, "");
                Map<String, UserInfo> map = parseUserMap(mapJson);
                user = map.get(uid);
            }
            return user;

        } catch (Exception ignored) {

        }
        return new UserInfo();
    }

    /**
     * This and the three methods below simply delegate to currentUser.
     */
    public static UserInfo getUser() {
        return currentUser();
    }

    public static UserInfo getCurrentUser() {
        return currentUser();
    }

    public static UserInfo getUserInfo() {
        return currentUser();
    }

    public static UserInfo getProductInfo() {
        return currentUser();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** Whether the server has confirmed the user's subscription: its tbu and ubt, as the account check reads them. */
    public static boolean isServerVerified() {
        // Each currentUser() call re-reads and re-parses preferences, so this parses the map four
        // times.
        return currentUser().tbu && currentUser().ubt;
    }

    /** The login token kept in the preferences (cleared by logout). */
    public static String getToken() {
        return PrefsUtil.getString(App.getAppContext(), StringTable.LOGIN_TOKEN, "");
    }

    /**
     * A non-empty uid here does not imply isLoggedIn. That also needs the uid to be a key in the
     * stored map.
     */
    public static String currentUid() {
        return PrefsUtil.getString(App.getAppContext(), StringTable.CURRENT_UID, "");
    }

    public static boolean isVip() {
        return currentUser().val == 1;
    }

    /**
     * True only when both preference values are non-empty and the map contains the uid. Malformed
     * JSON is caught and reads as logged out.
     */
    public static boolean isLoggedIn() {
        try {
            String uid = PrefsUtil.getString(App.getAppContext(), StringTable.CURRENT_UID, "");
            String mapJson = PrefsUtil.getString(App.getAppContext(), StringTable.USER_MAP, "");
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mapJson)) {
                return false;
            } else {
                Map<String, UserInfo> map = parseUserMap(mapJson);
                return map.containsKey(uid);
            }

        } catch (Exception ignored) {

        }
        return false;
    }

    public static boolean isMaster() {
        // Only the exact string "1" counts, so a null or any other master value gives false.
        return TextUtils.equals(currentUser().master, "1");
    }

    public static boolean isSecondaryMaster() {
        // Only the exact string "2" counts, so master and secondary master never both hold.
        return TextUtils.equals(currentUser().master, "2");
    }

    /**
     * Notices are pulled first, marked read. The three lists are fetched and stored only after
     * UserDataManager reports completion.
     */
    public static void syncHistory() {
        syncComments(1);
        UserDataManager.getInstance().syncAllData(new UserDataManager.Callback2() {
            @Override
            public void onComplete() {
                ApiRequests.fetchFavorites(new BaseDownloadListener() {
                    @Override
                    public void onResult(int i, String s) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        ListResponse2 listResponse = JsonParser.fromJson(s, ListResponse2.class);
                        if (listResponse != null && listResponse.getData() != null) {
                            ListResponse2.DataBean dataBean = listResponse.getData();
                            // rpls goes to play history, cals to saved movies and ctls to
                            // collections. A missing data block stores none of them.
                            List<ListResponse2.DataBean.Tab1Bean> historyList = dataBean.getRpls();
                            List<ListResponse2.DataBean.Tab1Bean> favoriteList = dataBean.getCals();
                            List<ListResponse2.DataBean.Tab1Bean> bookmarkList = dataBean.getCtls();
                            MovieDataManager.getInstance().saveHistoryList(historyList);
                            UserDataManager.getInstance().saveTab1AsSavedMovies(favoriteList);
                            UserDataManager.getInstance().saveTab1AsCollections(bookmarkList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds two JSON arrays from local data and sends them in one request, ignoring the response.
     * The first array carries play history, and the second mixes favorites and collections.
     */
    public static void uploadPlayRecords() {
        List<PlayHistory> historyList = MovieDataManager.getInstance().getHistoryList();
        List<FavoriteMovie> favoriteList = UserDataManager.getInstance().getFavoriteList();
        List<SavedCollection> bookmarkList = UserDataManager.getInstance().getCollectionList();

        List<Map<String, Object>> fromSeverMap = new ArrayList<>();
        for (PlayHistory item : historyList) {
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                    item.Spare2 == 2 ? "1" : "0");
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item.movieId);
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item.listId);
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item.playProgress);
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item.totalPlayProgress);
            fromSeverMap.add(itemMap);
        }
        List<Map<String, Object>> fromLocalMap = new ArrayList<>();
        for (FavoriteMovie item : favoriteList) {
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                    MovieDataManager.getInstance().trimLastThree(item.movieId));
            // The type marker tells entries apart in the shared array: "1" for favorites and "2"
            // for collections.
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1");
            fromLocalMap.add(itemMap);
        }
        for (SavedCollection item : bookmarkList) {
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item.movieId);
            itemMap.put(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "2");
            fromLocalMap.add(itemMap);
        }

        ApiRequests.fetchUserPair(JsonParser.toJson(fromSeverMap),JsonParser.toJson(fromLocalMap), new BaseDownloadListener() {
            @Override
            public void onResult(int i, String s) {
                System.currentTimeMillis();
            }

            @Override
            public void onError(int i, String s) {
                System.currentTimeMillis();
            }
        });
    }

    /**
     * With a response, its uid and account fields overwrite the user's, and an empty uid aborts
     * the save. Without one, user.uid is used as is.
     */
    public static void saveUser(LoginResponse response, UserInfo user) {
        String uid = user.uid;
        if (response != null) {
            uid = response.data.uid;
            //uid为空则不保存
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            user.uid = uid;
            user.fid = response.data.fid;
            user.master = response.data.master;
            user.val = response.data.val;
            user.pid = response.data.pid;
            user.sub = response.data.sub;
            user.pn = response.data.pn;
            user.expires_date_ms = response.data.expires_date_ms;
        }
        try {
            String mapJson = PrefsUtil.getString(App.getAppContext(), StringTable.USER_MAP, "");
            Map<String, UserInfo> map = parseUserMap(mapJson);
            // Merging keeps entries for other uids already stored, and CURRENT_UID is written
            // last.
            map.put(uid, user);
            mapJson = JsonParser.mapToJson(map);
            PrefsUtil.setString(App.getAppContext(), StringTable.USER_MAP, mapJson);
            PrefsUtil.setString(App.getAppContext(), StringTable.CURRENT_UID, uid);
        } catch (Exception ignored) {
            // On a first save USER_MAP is empty, so parseUserMap yields null and put throws. This
            // path then writes a map holding only this user, and any earlier entries are dropped.
            try {
                Map<String, UserInfo> map = new HashMap<>();
                map.put(uid, user);
                String mapJson = JsonParser.mapToJson(map);
                PrefsUtil.setString(App.getAppContext(), StringTable.USER_MAP, mapJson);
                PrefsUtil.setString(App.getAppContext(), StringTable.CURRENT_UID, uid);
            } catch (Exception ignored1) {
            }
        }
    }

    public static void handleLoginState(String logState) {
        // Only the value "1" while logged in triggers logout. Every other state is ignored.
        if (TextUtils.equals("1", logState)) {
            if(isLoggedIn()) {
                logout(true);
            }
        }
    }

    public static void logout(boolean fromParent) {
        // The request reads CURRENT_UID before it is cleared below, and its result is ignored.
        ApiRequests.fetchDetailById(PrefsUtil.getString(App.getAppContext(), StringTable.CURRENT_UID, ""), new BaseDownloadListener() {
            @Override
            public void onResult(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
        // USER_MAP is left in place, but with an empty uid isLoggedIn returns false and
        // currentUser returns a blank user.
        PrefsUtil.setString(App.getAppContext(), StringTable.CURRENT_UID, "");
        PrefsUtil.setString(App.getAppContext(), StringTable.LOGIN_TOKEN, "");
        AppConfig.getInstance().setVipPurchased(false);
        AppConfig.getInstance().setLoggedIn(false);
        ShareHelper.loadCountStatus(App.getAppContext());
        if (fromParent) {
            EventBus.getInstance().post(ConfigKeys.lowKeyP);
        }
        // An exception from any step here skips the steps after it, clearLocalData included. The
        // data sync runs only when fromParent is true and the config reports a VIP type.
        try {
            if (GoogleSignInHelper.getInstance(null) != null && GoogleSignInHelper.getInstance(null).isSignedIn()) {
                GoogleSignInHelper.getInstance(null).signOutUser();
            }
            FacebookLogin.logOut2();
            if (AppConfig.getInstance().isTypeVip()) {
                if (fromParent) {
                    UserDataManager.getInstance().syncAllData(null);
                }
            }
            clearLocalData();
        } catch (Exception ignored) {
        }
    }
}
