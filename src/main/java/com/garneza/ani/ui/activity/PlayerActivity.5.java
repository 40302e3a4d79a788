package com.garneza.ani.ui.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.player.PlayerManager;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.core.util.JsonParser;
import com.garneza.ani.core.util.ToastUtil;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.comment.CommentResponse;
import com.garneza.ani.data.event.CommentRefreshEvent;
import com.garneza.ani.data.event.SearchResultEvent;
import com.garneza.ani.data.event.TitlePairEvent;
import com.garneza.ani.data.event.PositionItemEvent;
import com.garneza.ani.data.event.ShowEvent;
import com.garneza.ani.data.event.NameEvent;
import com.garneza.ani.data.event.UnlockEvent;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.popwindow.comment.LoginPopWindow;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.chromecast.CastHelper;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 播放中心
 */
public class PlayerActivity extends BaseActivity2 implements
        Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    private boolean isClickHome;  //标记home
    private boolean isClickEspToChromecast;   //标记是否点击投屏
    private PlayerManager player;   //封装播放器

    private String nowPlayingUrl;   //当前播放链接

    private int mSource;
    private boolean isLoginRes;
    private String movie_id, season_id;
    private String hitTxt;


    //电影数据
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private MovieDetailBean movieTVHomeBean;
    private String movieTVSeasonBean4;

    private CastSession mCastSession;

    @BindView(R.id.dfAw)
    FrameLayout fragmentContainer;
    @BindView(R.id.dCLC)
    ImageView rotateIcon;
    @BindView(R.id.dbvG)
    TabLayout tabLayout;
    @BindView(R.id.dBhV)
    RecyclerView commentList;



    private DetailCommentAdapter playDetailAdapter;

    private LoginPopWindow loginDetailPop;

    private Context context = this;


    private int loginFrom;//0发表评论的登录，1回复的登录,2二级评论头部,3二级评论列表


    private boolean isToolsOut = false;


    private String ori_type = "1";
    private String mRootId = "";//根 id


    String title = "";

    private int subtitleIsHave = 0;
    private List<DetailItemBean> mDTypeList = new ArrayList<>();
    private int mPage = 1;
    private String commentCount = "0";
    private String currentCommentTxt = "";


    public void submitComment(String txt){
        sendPoint(90, "", hitTxt);
        hitTxt = "";
        ApiRequests.postComment("3", UserSession.getToken(),movieTVSeriesMyflixerDetailEPSBeanNew3.id+"",txt,UserSession.getUserInfo().user_name,new BaseDownloadListener(){

            @Override
            public void onResult(int code,String message) {
                CommentResponse response = JsonParser.fromJson(message, CommentResponse.class);
                if (response != null){
                    EventBus.getDefault().post(new PositionItemEvent(1,null));

                playDetailAdapter.removeFooterView();
                DetailItemBean commentItem = response.getData();
                commentItem.mtype =  6;
                    if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount,"0")){
                        //新发表的第一条评论
                        DetailItemBean titleCommentItem = null;
                        for (DetailItemBean commentItem1 : mDTypeList) {
                            if (commentItem1.mtype == 10){
                                titleCommentItem = commentItem1;
                                break;
                            }
                        }
                        //如果没有标题就增加一个标题
                        if (titleCommentItem == null){
                            titleCommentItem = new DetailItemBean();
                            titleCommentItem.data_type = cSelectType;
                            titleCommentItem.mtype = 10;
                            mDTypeList.add(titleCommentItem);
                        }
                        mDTypeList.add(commentItem);
                    } else {
                        if (TextUtils.isEmpty(mRootId)){
                            mDTypeList.add(commentTopPos + 1,commentItem);
                        } else {
                            mDTypeList.add(commentTopPos + 2,commentItem);
                        }
                    }

                playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id+"", mRootId,movieTVHomeBean.data.unixt);
                playDetailAdapter.notifyDataSetChanged();

                tabLayout.setScrollPosition(1,0,true);

                moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);

                    notifyHCommentData(null,false,true);

                    ToastUtil.show(RemoteStringProvider.getInstance().getString(1247));

                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }

    @Override
    protected Subscription subscribeEvents() {
        return EventBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof NameEvent) {
                    NameEvent nameEvent = (NameEvent) event;
                    movieTVSeasonBean4 = nameEvent.name;
                    sendPoint(12);
                } else if (event instanceof SearchResultEvent) {
                    SearchResultEvent resultEvent = (SearchResultEvent) event;
                    loadMflxEps(resultEvent.episodes, resultEvent.seasonName, resultEvent.seasonName, resultEvent.flag);
                } else if (event instanceof UnlockEvent) {
                    setUnLockType();
                } else if (event instanceof ShowEvent) {
                    if (isLoginRes) {
                        isLoginRes = false;
                        gotoDLAN();
                    }
                } else if (!event.equals(ConfigKeys.USER_LOGIN) && !event.equals(ConfigKeys.USER_UPDATE)) {
                    if (event instanceof PositionItemEvent) {
                        setCommentCount(((PositionItemEvent) event).count);
                    } else if (event instanceof CommentRefreshEvent) {
                        mPage = 1;
                        getCommentList(true);
                    } else if (event instanceof TitlePairEvent) {
                        TitlePairEvent pairEvent = (TitlePairEvent) event;
                        showMoreDetailList(pairEvent.first, pairEvent.second);
                    } else if (event.equals(StringTable.SHOW_TOOLS_TAB)) {
                        try {
                            EventReporter.reportClick("9", "11", "", "");
                            EventReporter.reportTab("2");
                            tabLayout.setScrollPosition(2, 0.0F, true, true);
                            fragmentContainer.setVisibility(View.VISIBLE);
                        } catch (Exception e) {}
                    }
                } else {
                    //登录后刷新头像并继续登录前的操作
                    GlideImageUtils.loadImage(context, rotateIcon, UserSession.getUserInfo().user_face,
                            R.drawable.w20solemnly_rendered);
                    if (!TextUtils.isEmpty(currentCommentTxt) && loginFrom == 0) {
                        submitComment(currentCommentTxt);
                        currentCommentTxt = "";
                    } else if (loginFrom == 1 && playDetailAdapter != null) {
                        playDetailAdapter.submitLoginReplyData();
                    } else if (loginFrom == 2 && playDetailAdapter != null
                            && playDetailAdapter.replyListPop != null) {
                        playDetailAdapter.replyListPop.submitHeaderReply();
                    } else if (loginFrom == 3 && playDetailAdapter != null
                            && playDetailAdapter.replyListPop != null
                            && playDetailAdapter.replyListPop.replyAdapter != null) {
                        playDetailAdapter.replyListPop.replyAdapter.submitLoginReplyData();
                    }
                    if (loginDetailPop != null) {
                        loginDetailPop.dismiss();
                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    public void visibleSystemUi() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
    }

    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                saveHistoryTime(false);
            }

            EventReporter.reportCast("1",movie_id,title,"2","2",
                    "1","","1",nowPlayingUrl,"","");
            mCastSession = session;
            gotoChromecast(false);
            CastHelper.onCastStarted(PlayerActivity.this);
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            isClickEspToChromecast = false;
            showColView(1);
            onVideoPlayStart();
        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int reason) {

        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {

        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {

        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int error) {

        }

        @Override
        public void onSessionStarting(@NonNull CastSession session) {

        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {

        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
            EventReporter.reportCast("1",movie_id,title,"2","2",
                    "2","","" + error,nowPlayingUrl,"","");

        }
    }

    private LinearLayoutManager linearLayoutManager;

    private int commentTopPos;
    private String cSelectType = "2";

    public class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                if (!isToolsOut) {
                    if (TextUtils.equals(reason, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        isClickHome = true;
                        enterPicInPic("2");
                    }
                }
            }
        }
    }

    public void sendPoint(int eventType, String or, String su) {
        String duration = "";
        String getCurrentPosition = "";
        if (player != null && player.getDuration() > 0) {
            duration = player.getDuration() / 1000 + "";
            getCurrentPosition = player.getCurrentPosition() / 1000 + "";
        } else {
            duration = "0";
            getCurrentPosition = "0";
        }
        EventReporter.reportPlayPoint(movie_id, title, mSource, eventType, "", "", 5, subtitleIsHave,"",ori_type,0,or,su,duration,getCurrentPosition);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    protected String pageName() {
        return null;
    }

    public void showInstallToolsFeedback() {}

    private interface ResultCallback {
        void onResult(String text);

        void onResultList(List<String> list);
    }

    private class TextValueHolder {
        private String firstText;
        private String secondText;
        private int firstValue;
        private int secondValue;
    }
}
