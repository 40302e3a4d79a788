/*
 * Turns Firebase Cloud Messaging data messages into local notifications built from the user's
 * saved favorites and play history. onMessageReceived reads a type value from the payload and
 * picks a handler: "9" gives a continue-watching reminder, "10" an update summary, "11"
 * favorite-episode alerts, "12" a dub alert, and "13" a plain notice gated by a preference. All
 * but the plain notice do their list work inside an RxJava Observable on the IO scheduler, then
 * switch to the main thread to pass one PushMessage to NotificationHelper. The handlers share the
 * lists held by UserDataManager and MovieDataManager, and the continue-watching handler keeps a
 * pending-movie preference between messages.
 */
package com.garneza.ani.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.EpisodeAlert;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.PushMessage;
import com.garneza.ani.data.bean.EpisodeUpdate;
import com.garneza.ani.data.bean.DubbedAnime;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.receiver.ReceiverConstants;
import com.garneza.ani.ui.notifications.NotificationHelper;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ConvertUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.PrefsUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Firebase creates this service and calls its overridden callbacks. The static handlers need only
 * the RemoteMessage and the global singletons, so other code can also call them.
 */
public class FcmPushService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Dispatches on the type value; a type with no branch, or a missing one, is dropped without a
     * notification. Exceptions raised while reading the payload or scheduling a handler are caught
     * and discarded, so the callback always returns normally.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        try {
            // The payload key comes from RemoteStringProvider.xorDecode; TextUtils.equals
            // tolerates null, so a message without this key falls through every branch.
            String fcmType = remoteMessage.getData().get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            if (TextUtils.equals(fcmType, "9")) {
                sendContinueWatching(remoteMessage);
            } else if(TextUtils.equals(fcmType,"10")){
                sendUpdateSummary(fcmType,remoteMessage);
            }
            else if(TextUtils.equals(fcmType,"11")){
                sendFavoriteEpisodes(remoteMessage);
            }
            else if(TextUtils.equals(fcmType,"12")){
                sendDubAlert(remoteMessage);
            }
            else if(TextUtils.equals(fcmType,"13")&&PrefsUtil.getBoolean(App.getAppContext(), StringTable.dubAlertEnabledKey,false)){
                sendSimpleNotice(remoteMessage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Matches the episode alerts in the payload against favorites and play-history entries saved
     * in the last 21 days, then shows one notification naming every match.
     */
    private void sendFavoriteEpisodes(RemoteMessage remoteMessage){
        Observable.create(new Observable.OnSubscribe<Map<String,PushMessage>>() {
            @Override
            public void call(Subscriber<? super Map<String,PushMessage>> subscriber) {
                Map<String,PushMessage> rsList=new HashMap<>();
                long nowTime=System.currentTimeMillis();
                try {
                    // Cut-off time: 21*24*60*60*1000L is 1,814,400,000 ms, i.e. 21 days, so only
                    // entries whose savedate is later than now minus 21 days can match.
                    long check=nowTime-21*24*60*60*1000L;

                    String epState = remoteMessage.getData().get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    // The alert list is parsed from a JSON string in the payload; if parsing or
                    // any later step throws, the catch below ends the scan and the entries
                    // collected so far are still emitted.
                    List<EpisodeAlert> epList = JSON.parseArray(epState, EpisodeAlert.class);

                    ArrayList<FavoriteMovie> favoriteList = UserDataManager.getInstance().getFavoriteList();
                    if (favoriteList!=null&&favoriteList.size()>0){
                        // Favorites are sorted first, so when two favorites match alerts with the
                        // same eps_id, the later one in sorted order overwrites the earlier one in
                        // rsList.
                        ConvertUtils.sortFavoriteList(favoriteList);
                        for (EpisodeAlert episodeAlert:epList){
                            for (FavoriteMovie item:favoriteList){
                                if (item.savedate.getTime()>check){
                                    // Favorite ids pass through trimLastThree before they are
                                    // compared with the alert id, while history ids are compared
                                    // as stored; the trimmed id is also what goes into Fb_Id and
                                    // Mid.
                                    String mid= MovieDataManager.getInstance().trimLastThree(item.movieId);
                                    if (TextUtils.equals(mid,episodeAlert.id)){
                                        PushMessage noticeData=new PushMessage();
                                        noticeData.setCtype("100");
                                        noticeData.setFrom("3");
                                        noticeData.setFb_Id(mid);
                                        noticeData.setTTname(item.getTitle());
                                        noticeData.setUrl(item.postUrl);
                                        noticeData.setMid(mid);
                                        noticeData.setFlag(ReceiverConstants.encodedString48);
                                        noticeData.setTTeps(episodeAlert.eps_key);
                                        noticeData.setEid(episodeAlert.eps_id);
                                        noticeData.setEps_num(episodeAlert.eps_state);
                                        noticeData.setTTid(episodeAlert.eps_id);

                                        // Every notice gets the same title, read from the payload,
                                        // because only one notification is shown in the end.
                                        String videoTitle=remoteMessage.getData().get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                                        noticeData.setTitle(videoTitle);
                                        // Keyed by episode id, so an episode matched by several
                                        // entries gives one entry. The history pass runs after the
                                        // favorites pass, so its notice replaces the
                                        // favorite-based one.
                                        rsList.put(noticeData.getEid(),noticeData);
                                    }
                                }
                            }
                        }
                    }

                    // Second pass, over play history, with the same 21-day window and the same
                    // fields; only the id handling differs.
                    ArrayList<PlayHistory> historyList = ConvertUtils.toHistoryList(MovieDataManager.getInstance().getHistoryList());
                    if (historyList!=null&&historyList.size()>0){
                        ConvertUtils.sortHistoryList(historyList);
                        for (EpisodeAlert episodeAlert:epList){
                            for (PlayHistory item:historyList){
                                if (item.savedate.getTime()>check){
                                    String mid= item.movieId;
                                    if (TextUtils.equals(mid,episodeAlert.id)){
                                        PushMessage noticeData=new PushMessage();
                                        noticeData.setCtype("100");
                                        noticeData.setFrom("3");
                                        noticeData.setFb_Id(mid);
                                        noticeData.setTTname(item.getTitle());
                                        noticeData.setUrl(item.postUrl);
                                        noticeData.setMid(mid);
                                        noticeData.setFlag(ReceiverConstants.encodedString48);
                                        noticeData.setTTeps(episodeAlert.eps_key);
                                        noticeData.setEid(episodeAlert.eps_id);
                                        noticeData.setEps_num(episodeAlert.eps_state);
                                        noticeData.setTTid(episodeAlert.eps_id);

                                        String videoTitle=remoteMessage.getData().get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                                        noticeData.setTitle(videoTitle);
                                        rsList.put(noticeData.getEid(),noticeData);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Emits even when the map is empty or an exception cut the scan short; the
                // subscriber shows nothing for an empty map.
                subscriber.onNext(rsList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String,PushMessage>>() {
                    @Override
                    public void call(Map<String,PushMessage> noticeMap) {
                        // Joins all matches into one text: each entry adds a quoted title, a
                        // decoded suffix S and the episode key, plus a comma. For titles A (key 5)
                        // and B (key 7) this gives "'A' S5,'B' S7," before the trailing comma is
                        // cut.
                        if (noticeMap.size()>0){
                            String name="";
                            Set<String> keyList=noticeMap.keySet();
                            for (String key:keyList){
                                PushMessage noticeData=noticeMap.get(key);
                                String videoName="'"+noticeData.getTTname()+"' "+RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                                name+=videoName+noticeData.getTTeps()+",";
                            }
                            // The last comma is always the one added after the final entry, so
                            // this removes exactly that separator even when a title contains
                            // commas.
                            name=name.substring(0,name.lastIndexOf(","));

                            // only the first notice is shown, carrying the joined names of all updates
                            Iterator<String> it=keyList.iterator();
                            // Which notice is taken depends on HashMap iteration order, not on
                            // insertion order. Its own url, ids and episode data are kept, and
                            // only TTname is replaced by the joined text.
                            if (it.hasNext()){
                                String key=it.next();
                                PushMessage notice=noticeMap.get(key);
                                notice.setTTname(name);
                                NotificationHelper.getInstance(App.getAppContext())
                                        .showEpisodeNotification(notice);
                            }
                        }
                    }
                });
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    /**
     * Builds a notice directly on the calling thread from eight payload fields, with no lookup in
     * local data. The text field serves as both the body and TTname.
     */
    private void sendSimpleNotice(RemoteMessage remoteMessage){
        Map<String, String> map = remoteMessage.getData();
        String text=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        String cover=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        String filterDom=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        String path=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        String type=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        String tip=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        String brand=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        String title=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

        PushMessage model=new PushMessage();
        model.setTitle(title);
        model.setText(text);
        model.setPoster(cover);
        model.setFb_Id(path);
        model.setTTname(text);
        model.setFlag(ReceiverConstants.encodedString45);
        // The link is built by AppShareUtils.buildPathUrl from the payload's type, path, tip and
        // brand fields, with the fixed argument "9".
        String url= AppShareUtils.buildPathUrl(type,path,tip,"9",brand);
        model.setUrl(url);

        // Passes 0 as the second argument, where sendUpdateSummary passes 1.
        NotificationHelper.getInstance(App.getAppContext())
                .showNotification(model,0,model.getTitle());
    }

    /**
     * Reminds the user about the first entry of the sorted play history when it is less than 90%
     * played, and skips every second reminder for the same movie.
     */
    public static void sendContinueWatching(RemoteMessage remoteMessage){
        Observable.create(new Observable.OnSubscribe<PushMessage>() { //RxJava创建被订阅对象
            @Override
            public void call(Subscriber<? super PushMessage> subscriber) {
                PushMessage notice = null;
                try {
                    ArrayList<PlayHistory> showHistoryList=new ArrayList<>();
                    ArrayList<PlayHistory> historyList = ConvertUtils.toHistoryList(MovieDataManager.getInstance().getHistoryList());
                    if (historyList!=null)
                        showHistoryList.addAll(historyList);

                    if (showHistoryList.size()>0){
                        ConvertUtils.sortHistoryList(showHistoryList);
                        PlayHistory can=showHistoryList.get(0);
                        // The cast makes this a float division: 30 of 45 units gives about 0.667,
                        // below 0.9, so a reminder is built. If totalPlayProgress is zero the
                        // result is Infinity or NaN, both fail the test, and no reminder is built.
                        float process=(float) can.playProgress/can.totalPlayProgress;
                        boolean showNotice=(process<0.9);
                        if (showNotice){
                            // the same movie is not reminded twice in a row
                            String mid= PrefsUtil.getString(App.getAppContext(),StringTable.pendingMovieKey,"");
                            // The stored id works as a toggle. When it equals the current top
                            // movie it is cleared and nothing is shown; otherwise it is stored and
                            // a notice is built. Repeated type-9 messages for the same top movie
                            // therefore alternate: notify, skip, notify.
                            if (TextUtils.equals(mid,showHistoryList.get(0).movieId)){
                                PrefsUtil.putString(App.getAppContext(),StringTable.pendingMovieKey,"");
                            }
                            else {
                                Map<String, String> map = remoteMessage.getData();
                                PrefsUtil.putString(App.getAppContext(),StringTable.pendingMovieKey,showHistoryList.get(0).movieId);
                                notice=new PushMessage();
                                notice.setCtype("4");
                                notice.setFrom("4");
                                notice.setFb_Id(can.movieId);
                                notice.setTTname(can.getTitle());
                                notice.setUrl(can.postUrl);
                                notice.setMid(can.movieId);
                                notice.setFlag(ReceiverConstants.encodedString48);
                                notice.setTTeps(can.eName);
                                notice.setEid(can.eps_cnts);
                                // The title comes from the payload, while the rest of the notice
                                // comes from the history entry.
                                String videoTitle=map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                                notice.setTitle(videoTitle);
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Emits null when no reminder applies; the main-thread subscriber shows a
                // notification only for a non-null notice.
                subscriber.onNext(notice);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())// 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                .subscribe(new Action1<PushMessage>() {
                    @Override
                    public void call(PushMessage notice) {
                        if (notice!=null){
                            NotificationHelper.getInstance(App.getAppContext()).showFeedbackNotification(notice);
                        }
                    }
                });
    }

    /**
     * Picks the first entry of MovieDataManager's movie list whose dub flag is "1" and whose id is
     * not in the play history, and shows it as a feedback notification.
     */
    public static void sendDubAlert(RemoteMessage remoteMessage){
        Observable.create(new Observable.OnSubscribe<PushMessage>() { //RxJava创建被订阅对象
            @Override
            public void call(Subscriber<? super PushMessage> subscriber) {
                PushMessage notice = null;
                try {
                    ArrayList<DubbedAnime> dubList=MovieDataManager.getInstance().getMovieList();
                    ArrayList<PlayHistory> historyList = ConvertUtils.toHistoryList(MovieDataManager.getInstance().getHistoryList());
                   // Returning here skips onNext and onCompleted, so the subscriber receives
                   // nothing and no notification appears when either list is null or empty.
                   if (dubList==null||dubList.size()<1||historyList==null||historyList.size()<1){
                       return;
                   }

                   ConvertUtils.sortHistoryList(historyList);
                    boolean finded=false;
                   for (DubbedAnime dubAnime:dubList) {
                       String mid = dubAnime.id;
                       // Reset for each anime. The inner loop checks the whole history, with no
                       // early exit, before deciding.
                       finded = false;
                       for (PlayHistory can : historyList) {
                           if (TextUtils.equals(mid, can.movieId)) {
                               finded = true;
                           }
                       }

                       // An anime qualifies only if it has not been watched and its dub field
                       // equals "1".
                       if (!finded && TextUtils.equals(dubAnime.dub, "1")) {
                           //有配音
                           Map<String, String> map = remoteMessage.getData();
                           notice = new PushMessage();
                           notice.setCtype("4");
                           notice.setFrom("1");
                           notice.setFb_Id(dubAnime.id);
                           notice.setTTname(dubAnime.title);
                           notice.setUrl(dubAnime.cover);
                           notice.setMid(dubAnime.id);
                           notice.setFlag(ReceiverConstants.encodedString48);
                           String videoTitle = map.get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                           notice.setTitle(videoTitle);
                           // Stops at the first qualifying anime, so dubList order decides which
                           // one is announced.
                           break;
                       }
                   }
                } catch (Exception e) {
                }

                subscriber.onNext(notice);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())// 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                .subscribe(new Action1<PushMessage>() {
                    @Override
                    public void call(PushMessage notice) {
                        if (notice!=null){
                            NotificationHelper.getInstance(App.getAppContext()).showFeedbackNotification(notice);
                        }
                    }
                });
    }

    /**
     * Builds a map of candidate notices keyed by movie id from favorites and recent history, then
     * keeps those whose id appears in the update list from the payload and joins them into one
     * notification.
     */
    public static void sendUpdateSummary(String fcmType,RemoteMessage remoteMessage){
        Observable.create(new Observable.OnSubscribe<List<PushMessage>>() { //RxJava创建被订阅对象
            @Override
            public void call(Subscriber<? super List<PushMessage>> subscriber) {
                List<EpisodeUpdate> episodeUpgrade=null;
                try {
                    String episodeState = remoteMessage.getData().get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    // If the payload string is missing or cannot be parsed, episodeUpgrade stays
                    // null, sourceData stays empty and nothing is shown.
                    episodeUpgrade = JSON.parseArray(episodeState, EpisodeUpdate.class);
                } catch (Exception e) {
                }

                List<PushMessage> sourceData=new ArrayList<>();
                HashMap<String, PushMessage> map = new HashMap<>();
                ArrayList<PlayHistory> showHistoryList=new ArrayList<>();

                    ArrayList<FavoriteMovie> favoriteList = UserDataManager.getInstance().getFavoriteList();
                    if (favoriteList!=null){
                        for (FavoriteMovie can: favoriteList){
                            // The size check runs before each put, so the map can reach 201
                            // entries. The favorites loop and the history loop share this cap, and
                            // repeated ids do not grow the map.
                            if (map.size() > 200){
                                break;
                            }
                            // The key is the trimmed favorite id, so an update id can match a
                            // favorite only in trimmed form.
                            String mid= MovieDataManager.getInstance().trimLastThree(can.movieId);
                            PushMessage notice=new PushMessage();
                            notice.setCtype("5");
                            notice.setFrom("2");
                            notice.setFb_Id(mid);
                            notice.setTTname(can.getTitle());
                            notice.setUrl(can.postUrl);
                            notice.setMid(mid);
                            notice.setTTid(""+can.listId);
                            notice.setFlag(ReceiverConstants.encodedString48);
                            // Favorite notices set Eid but not TTeps; TTeps is filled in later
                            // from the matching update.
                            notice.setEid(can.eps_cnts);
                            String videoTitle=remoteMessage.getData().get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                            notice.setTitle(videoTitle);
                            map.put(mid,notice);
                        }
                    }
                    ArrayList<PlayHistory> historyList = ConvertUtils.toHistoryList(MovieDataManager.getInstance().getHistoryList());
                    if (historyList!=null)
                        showHistoryList.addAll(historyList);
                    if (showHistoryList.size()>0){
                        ConvertUtils.sortHistoryList(showHistoryList);
                        for (PlayHistory can:showHistoryList){
                            if (map.size() > 200){
                                break;
                            }
                            PushMessage notice=new PushMessage();
                            // Only history with playProgress above 60,000 counts; the notice
                            // object is created anyway and is simply dropped when the checks fail.
                            if (can.playProgress > 60*1000){
                                long historyTime=can.savedate.getTime();
                                long nowTime=System.currentTimeMillis();
                                long interval=nowTime-historyTime;
                                // Same 21-day window as sendFavoriteEpisodes: an entry saved
                                // 1,000,000,000 ms ago passes, one saved 2,000,000,000 ms ago does
                                // not.
                                if (interval<21*24*60*60*1000L){
                                    notice.setCtype("5");
                                    notice.setFrom("2");
                                    notice.setFb_Id(can.movieId);
                                    notice.setTTname(can.getTitle());
                                    notice.setUrl(can.postUrl);
                                    notice.setMid(can.movieId);
                                    notice.setTTid(""+can.listId);
                                    notice.setFlag(ReceiverConstants.encodedString48);
                                    notice.setTTeps(can.eps_cnts);
                                    notice.setEid(can.eps_cnts);
                                    String videoTitle=remoteMessage.getData().get(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                                    notice.setTitle(videoTitle);
                                    // History is added after favorites, so a movie in both lists
                                    // keeps the history-based notice.
                                    map.put(can.movieId,notice);
                                }
                            }
                        }
                    }

                if (episodeUpgrade!=null&&episodeUpgrade.size()>0){
                    for (EpisodeUpdate item:episodeUpgrade){
                        // Updates whose id matches no candidate are skipped, so only favorited or
                        // recently watched movies are reported.
                        PushMessage notice = map.get(item.getId());
                        if (notice!=null){
                            // The episode fields from the update are written onto the object
                            // returned by getNewData rather than onto the map entry itself.
                            PushMessage newNotice=notice.getNewData();
                            newNotice.setTTeps(item.getEps());
                            newNotice.setTTid(item.getId());
                            newNotice.setEid(item.getEid());
                            remoteMessage.getData();
                            sourceData.add(newNotice);
                        }
                    }
                }

                subscriber.onNext(sourceData);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())// 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                .subscribe(new Action1<List<PushMessage>>() {
                    @Override
                    public void call(List<PushMessage> sourceData) {
                        // Same joining scheme as sendFavoriteEpisodes, but in update-list order.
                        // The first item supplies the url, ids and title, and its TTname is
                        // replaced by the joined text.
                        if (sourceData.size()>0){
                            PushMessage data20=sourceData.get(0);
                            String name="";
                            for (PushMessage data:sourceData){
                                String videoName="'"+data.getTTname()+"' "+RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                                name+=videoName+data.getTTeps()+",";
                            }

                            name=name.substring(0,name.lastIndexOf(","));
                            data20.setTTname(name);
                            NotificationHelper.getInstance(App.getAppContext()).showNotification(data20,1,data20.getTitle());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
