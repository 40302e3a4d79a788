package com.garneza.ani.ui.activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.core.json.JsonParser;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.bean.comment.CommentListResponse;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.mvc.view.CommentRefreshView;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.dialogs.LogoutDialog;
import com.garneza.ani.ui.fragment.CommentFragment;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.NetworkUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.view.CommentMarqueeView;
import com.garneza.ani.view.videogesture.VideoGestureHelper;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class VideoPlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureHelper.VideoGestureListener, VideoGestureHelper.VideoLockGestureListener {
    public static int selectPlayingServerType = 2;
    @BindView(R.id.dayG)
    TextView loadingText;
    @BindView(R.id.dDkH)
    TextView offlineHintText;
    @BindView(R.id.dhux)
    ProgressBar loadingProgress;
    @BindView(R.id.dhyE)
    CommentMarqueeView commentMarqueeView;
    @BindView(R.id.dGQN)
    TextView castText;
    @BindView(R.id.deAf)
    TextView commentCountText;
    TextView noticeText;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dGgE)
    TextView commentTitleText;
    @BindView(R.id.dfWE)
    CommentRefreshView commentView;

    private Context context = this;
    private String season_id;
    private long mUnxtime;
    private String gWord;
    private int page_type;

    private MovieDetailBean movieTVHomeBean;
    private DetailCommentAdapter playDetailAdapter;
    private String movie_id;
    private CommentFragment movieHCommentFragment;
    private String movieTVSeasonBean4;
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private LinearLayout ly_server_all;
    private TextView tv_server1;
    private TextView tv_server2;
    private MovieShareBean movieShareBean;
    private View footerView;
    TextView tv_more_info;
    private String mRootId = "";
    private List<EpisodeBean> next2Player = new ArrayList<>();
    String title = "";
    private long link_len = 0;
    private long is_local = 0;


    /**
     * 评论展示相关
     */
    private List<DetailItemBean> mDTypeList = new ArrayList<>();
    private int mPage = 1;
    private String commentCount = "0";
    private String chromecastCDNOrToUrl = "";

    private String cSelectType = "2";

    List<String> showCommentFlagList = new ArrayList<>();

    private interface CastUrlCallback {
        void onUrlReady(String url);

        void onUrlListReady(List<String> urls);
    }

    private void getCastCDNUrl2(String mMediaId, List<String> mCastUrlList, int mIndex, CastUrlCallback callback) {
        RequestHelper.fetchMovieShareInfo(mMediaId, System.currentTimeMillis() / 1000L + "", new SafeCallback<MovieShareBean>() {
            @Override
            public void onResponse(Call<MovieShareBean> call, Response<MovieShareBean> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                MovieShareBean dShareBean = response.body();
                String castUrl = "";
                if (dShareBean.data != null && !TextUtils.isEmpty(dShareBean.data.ost6) && selectPlayingServerType == 1) {
                    castUrl = dShareBean.data.ost6;
                } else {
                    if (dShareBean.data != null && !TextUtils.isEmpty(dShareBean.data.dub6)) {
                        castUrl = dShareBean.data.dub6;
                    }
                }
                if (TextUtils.isEmpty(castUrl)) {
                    if (dShareBean.data != null) {
                        if (!TextUtils.isEmpty(dShareBean.data.dub6)) {
                            castUrl = dShareBean.data.dub6;
                        } else {
                            castUrl = dShareBean.data.ost6;
                        }

                    }
                }
                mCastUrlList.add(castUrl);
                if (mIndex == 2) {
                    callback.onUrlListReady(mCastUrlList);
                } else if (mIndex < 2 && next2Player.size() > mIndex) {
                    getCastCDNUrl2(next2Player.get(mIndex).id + "", mCastUrlList, mIndex + 1, callback);
                } else {
                    callback.onUrlListReady(mCastUrlList);
                }
            }

            @Override
            public void onFailure(Call<MovieShareBean> call, Throwable throwable) {
                callback.onUrlListReady(mCastUrlList);
            }
        });
    }

    private void getCdnToken(String mMediaId) {
        link_len = new Date().getTime();
        mUnxtime = System.currentTimeMillis() / 1000;
        getMovieInfo(mMediaId, mUnxtime + "");
    }

    private void getCommentList(boolean isrefresh) {
        ApiRequests.submitRecord("3", movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, mPage, cSelectType, new BaseDownloadListener() {

            @Override
            public void onResult(int result, String msg) {
                dismissProgressDialog();
                finishLoadMore();
            }

            @Override
            public void onError(int result, String msg) {
                dismissProgressDialog();
                finishLoadMore();
                CommentListResponse commentSearchResult = JsonParser.parse(msg,
                        CommentListResponse.class);
                if (commentSearchResult == null || commentSearchResult.getData().getListData() == null || commentSearchResult.getData().getWord() == null || commentSearchResult.getData().getWord().size() <= 0) {
                    commentMarqueeView.startWithText(RemoteStringProvider.getInstance().getStringByIndex(1258));
                    commentTitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1258));
                } else {
                    if (isrefresh) {
                        showCommentFlagList = commentSearchResult.getData().getWord();
                        Collections.shuffle(showCommentFlagList);

                        gWord = showCommentFlagList.get(0);
                        commentTitleText.setText(gWord);
                        commentMarqueeView.startWithList(showCommentFlagList);
                    }
                }
                if (mPage == 1 && isrefresh) {
                    cleanComment();
                    DetailItemBean removeCommentItem = null;
                    for (DetailItemBean commentItem : mDTypeList) {
                        if (commentItem.mtype == 10) {
                            removeCommentItem = commentItem;
                            break;
                        }
                    }
                    if (removeCommentItem != null) {
                        mDTypeList.remove(removeCommentItem);
                    }
                    commentCount = commentSearchResult.getData().getLen();
                    if (noticeText != null) {
                        noticeText.setText(commentCount);
                    }
                    commentCountText.setText(commentCount);
                    if (footerView != null) {
                        if (playDetailAdapter.getFooterView() == null) {
                            playDetailAdapter.setFooterView(footerView);
                        }
                    }
                    playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, movieTVHomeBean.data.unixt);
                    playDetailAdapter.notifyDataSetChanged();
                }
                if (commentSearchResult == null || commentSearchResult.getData().getListData() == null || commentSearchResult.getData().getListData().size() <= 0) {
                    if (movieHCommentFragment != null) {
                        movieHCommentFragment.noMoreData();
                    }
                    commentView.setNoMoreData(true);
                } else {
                    if (mPage == 1 && isrefresh) {
                        DetailItemBean commentItem2 = new DetailItemBean();
                        commentItem2.data_type = cSelectType; // Use the selected type to identify the comment type
                        commentItem2.mtype = 10;
                        mDTypeList.add(commentItem2);
                    }
                    commentCount = commentSearchResult.getData().getLen();
                    if (noticeText != null) {
                        noticeText.setText(commentCount);
                    }
                    commentCountText.setText(commentCount);
                    playDetailAdapter.removeFooterView();
                    for (DetailItemBean data : commentSearchResult.getData().getListData()) {
                        data.mtype = 6;
                    }
                    mDTypeList.addAll(commentSearchResult.getData().getListData());
                    if (commentSearchResult.getData().getListData().size() < 20) {
                        if (!TextUtils.isEmpty(commentCount) && Integer.parseInt(commentCount) % 20 != 0) {
                            DetailItemBean commentItem23 = new DetailItemBean();
                            commentItem23.mtype = -30;
                            mDTypeList.add(commentItem23);
                        }

                    }
                    notifyHCommentData(showCommentFlagList, isrefresh, false);
                    playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id
                            , movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, movieTVHomeBean.data.unixt);
                    playDetailAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private long getDUBEpsLockTime() {
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null)
            return 0;
        String mDubEpsId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
        if (movieTVHomeBean != null && movieTVHomeBean.data != null) {
            if (getDubLock()) {
                for (String key : movieTVHomeBean.data.eps_dict.keySet()) {
                    List<EpisodeBean> ep = movieTVHomeBean.data.eps_dict.get(key);
                    for (EpisodeBean episodeBean : ep) {
                        if (TextUtils.equals(episodeBean.id + "", mDubEpsId)) {
                            return episodeBean.free;
                        }
                    }
                }
            }
        }
        return 0;
    }

    private boolean getDubLock() {
        return movieTVHomeBean.data.k2 == 1;
    }

    private MediaInfo getMediaInfo(EpisodeBean episodeBean, String mUrl) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        if (!(movieTVSeasonBean4 == null || episodeBean == null)) {
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, movieTVSeasonBean4 + " " + episodeBean.title);
        }
        if (movieTVHomeBean != null && !(movieTVHomeBean.data == null || TextUtils.isEmpty(movieTVHomeBean.data.cover))) {
            movieMetadata.addImage(new WebImage(Uri.parse(movieTVHomeBean.data.cover)));
        }
        MediaInfo build = new MediaInfo.Builder(mUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})).setMetadata(movieMetadata).build();
        return build;
    }

    private String getMoreInfoContext() {
        String moreWord = tv_more_info.getText().toString();
        String bank = "";
        for (int i = 0; i < moreWord.length(); i++) {
            bank += " ";
        }
        return bank;
    }

    private void getMovieInfo(String mMediaId, String m_Timestamp) {
        if (!AppConfig.getInstance().isVipFlagAny() && movieTVHomeBean != null && (movieTVHomeBean.data != null && movieTVHomeBean.data.k3 == 1)) {
            if (NetworkUtils.hasMatchingInterface()) {
                offlineHintText.setVisibility(View.VISIBLE);
                EventReporter.reportAccountEvent("4", movie_id, mMediaId, movieTVHomeBean.data.title);
                return;
            } else {
                offlineHintText.setVisibility(View.GONE);
            }
        }
        if (movieTVHomeBean != null && movieTVHomeBean.data != null && getDubLock()) {
            selectPlayingServerType = (int) SharedPrefs.getPref(this, StringTable.KEY_SERVER_TYPE, 1);
        } else {
            selectPlayingServerType = (int) SharedPrefs.getPref(this, StringTable.KEY_SERVER_TYPE, 2);
        }
        RequestHelper.fetchMovieShareInfo(mMediaId, m_Timestamp, new SafeCallback<MovieShareBean>() {

            @Override
            public void onResponse(Call<MovieShareBean> call, Response<MovieShareBean> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                link_len = new Date().getTime() - link_len;
                link_len = link_len / 1000L;
                if (!TextUtils.equals(mMediaId, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
                    return;//确保返回的是当前电视剧的分享链接
                }
                movieShareBean = response.body();

                if (movieShareBean != null && movieShareBean.data != null) {
                    if (is_local == 1) {
                        if (!TextUtils.isEmpty(movieShareBean.data.ost6)) {
                            chromecastCDNOrToUrl = movieShareBean.data.ost6;
                        } else {
                            if (movieShareBean != null && movieShareBean.data != null && !TextUtils.isEmpty(movieShareBean.data.dub6)) {
                                chromecastCDNOrToUrl = movieShareBean.data.dub6;
                            }
                        }
                        if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                            showColView(1);
                        }
                    }
                }
                tv_server2.setVisibility(View.GONE);
                tv_server1.setVisibility(View.GONE);
                if (movieShareBean != null && movieShareBean.data != null) {
                    tv_server1.setVisibility(View.VISIBLE);
                    tv_server1.setTag(true);
                    tv_server2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(movieShareBean.data.ost6)) {
                        setServiceIsShow(RemoteStringProvider.getInstance().getStringByIndex(804));
                    }
                    if (TextUtils.isEmpty(movieShareBean.data.dub6) || TextUtils.isEmpty(movieShareBean.data.ost6))
                        castText.setVisibility(View.GONE);
                    else {
                        castText.setVisibility(View.VISIBLE);
                    }
                    if (page_type != 2) {
                        if (selectPlayingServerType == 0) {
                            if (movieShareBean != null && movieShareBean.data != null && !TextUtils.isEmpty(movieShareBean.data.dub6)) {
                                selectPlayingServerType = 2;
                            } else {
                                selectPlayingServerType = 1;
                            }
                        } else if (selectPlayingServerType == 1) {
                            if (movieShareBean != null && movieShareBean.data != null && TextUtils.isEmpty(movieShareBean.data.ost6)) {
                                selectPlayingServerType = 2;
                            }
                        } else {
                            if (movieShareBean != null && movieShareBean.data != null && TextUtils.isEmpty(movieShareBean.data.dub6)) {
                                selectPlayingServerType = 1;
                            }
                        }
                        if (movieShareBean != null && movieShareBean.data != null) {
                            if (!getDubLock()) {
                                if (TextUtils.isEmpty(movieShareBean.data.dub6))
                                {
                                    setServiceIsShow(RemoteStringProvider.getInstance().getStringByIndex(796));
                                }
                                if (!TextUtils.isEmpty(movieShareBean.data.ost6) && !TextUtils.isEmpty(movieShareBean.data.dub6)) {
                                    ly_server_all.setTag(true);
                                } else {
                                    ly_server_all.setVisibility(View.GONE);
                                }
                            } else {
                                if (TextUtils.equals(movieTVHomeBean.data.dub, "1")) {
                                    ly_server_all.setTag(true);
                                    if (TextUtils.isEmpty(movieShareBean.data.ost6)) {
                                        setServiceIsShow(RemoteStringProvider.getInstance().getStringByIndex(804));
                                    }
                                } else ly_server_all.setVisibility(View.GONE);
                            }
                        } else {
                            ly_server_all.setTag(true);
                        }
                        if (selectPlayingServerType == 1) {
                            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
                        } else {
                            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
                        }
                        if (TextUtils.isEmpty(movieShareBean.data.ost6) && TextUtils.isEmpty(movieShareBean.data.dub6)) {
                            loadingProgress.setVisibility(View.GONE);
                            loadingText.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                            long postTime = System.currentTimeMillis();
                            long localTime = movieShareBean.data.k5 * 1000l;
                            // server time more than an hour behind or ten minutes ahead of the device clock
                            if ((postTime - localTime) > 60 * 60 * 1000 || localTime > postTime + 10 * 60 * 1000) {
                                new LogoutDialog(context).show();
                            } else {
                                showNoResourceDialog();
                            }

                            return;
                        }
                        if (!setDubLockType(mMediaId, movieShareBean, selectPlayingServerType, 0)) {
                            ParsingControl(mMediaId, movieShareBean, selectPlayingServerType);
                        }
                    } else {
                        ly_server_all.setVisibility(View.GONE);
                    }


                    setLockTvStatus(movie_id);
                    mPage = 1;
                    getCommentList(true);
                }

            }

            @Override
            public void onFailure(Call<MovieShareBean> call, Throwable t) {
                ponitSh(0);
                loadingProgress.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private int getMyWindowHeight() {
        return ScreenUtil.getScreenHeight(this);
    }

    private int getMyWindowWidth() {
        return ScreenUtil.getScreenWidth(this);
    }

    private Disposable getProgressReactor() {
        return Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return isProgressLoopRunning();
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }

}
