package com.garneza.ani.ui.activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.ToolInfo;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.adapter.EpisodeListAdapter;
import com.garneza.ani.ui.fragment.CommentFragment;
import com.garneza.ani.ui.fragment.SeasonEpisodeFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.view.CommentMarqueeView;
import com.garneza.ani.view.videogesture.VideoGestureLayout;
import com.garneza.ani.view.videogesture.BrightnessHelper;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.google.android.exoplayer2.Player;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.leonhover.theme.ThemeViewEntities;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class MoviePlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener {

    SeasonEpisodeFragment detailEpisodesDataFragment;
    @BindView(R.id.dFGF)
    RelativeLayout introLayout;
    @BindView(R.id.dayG)
    TextView loadingText;
    @BindView(R.id.dARL)
    View bottomSkLayout;
    @BindView(R.id.dfuH)
    ImageView backIcon;
    @BindView(R.id.dAXg)
    LinearLayout bottomBarRight;
    @BindView(R.id.deGr)
    MyImageView brightnessControl;
    @BindView(R.id.dClp)
    ImageView introBackButton;
    @BindView(R.id.dDlf)
    MyImageView pipButton;
    @BindView(R.id.dAlK)
    LinearLayout episodeBar;
    @BindView(R.id.dfyi)
    ImageView ad3Image2;
    @BindView(R.id.dEGV)
    TextView awardButton;
    @BindView(R.id.derE)
    TextView castLabel;
    @BindView(R.id.deQo)
    TextView directorLabel;
    @BindView(R.id.dBHk)
    TextView subtitleButton;
    @BindView(R.id.ders)
    TextView genreLabel;
    @BindView(R.id.deRa)
    TextView timeText;
    @BindView(R.id.dexk)
    MyImageView bottomPlayIcon;
    @BindView(R.id.dCLC)
    ImageView rotateIcon;
    @BindView(R.id.dBif)
    FrameLayout commentFragmentContainer;
    @BindView(R.id.dBnY)
    ImageView castIcon;
    @BindView(R.id.dFVu)
    MyImageView captionControl;
    @BindView(R.id.dazL)
    TextView speedText;
    @BindView(R.id.dBoS)
    SeekBar bottomSeekBar;
    @BindView(R.id.dewQ)
    MyImageView castControl;
    @BindView(R.id.dGBv)
    MyImageView controlPlayIcon;
    @BindView(R.id.ddAG)
    RelativeLayout errorLayout;
    @BindView(R.id.dcJc)
    RelativeLayout controlsContainer;
    @BindView(R.id.dhyE)
    CommentMarqueeView commentMarqueeView;
    @BindView(R.id.dgJo)
    LinearLayout commentLayout;
    @BindView(R.id.dCZc)
    TextView episodeButton;
    @BindView(R.id.dGQN)
    TextView castText;
    @BindView(R.id.dcte)
    ImageView downloadIcon;
    @BindView(R.id.ddTS)
    MyImageView prevEpisodeControl;
    @BindView(R.id.dBTr)
    MyImageView skipControl;
    @BindView(R.id.ddUG)
    MyImageView rewindControl;
    @BindView(R.id.dduE)
    MyImageView forwardControl;
    @BindView(R.id.dcpX)
    ImageView moreIcon;
    @BindView(R.id.dcaQ)
    SeekBar seekBar;
    @BindView(R.id.dcqs)
    VideoGestureLayout videoGestureView;
    @BindView(R.id.dDDE)
    LinearLayout memberLayout;
    @BindView(R.id.dBlZ)
    FrameLayout brightnessFrame;
    @BindView(R.id.dHgW)
    MyImageView actionControl;
    @BindView(R.id.dFom)
    TextView introLabel;
    @BindView(R.id.dEPf)
    MyImageView bottomCenterPlay;
    @BindView(R.id.dGir)
    SeekBar bottomSeekBar2;
    @BindView(R.id.dfyz)
    RelativeLayout mainControlPanel;
    @BindView(R.id.demM)
    TextView moreInfoLabel;
    @BindView(R.id.dEYa)
    ImageView castIcon2;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dchy)
    MyImageView buyButton;
    @BindView(R.id.dGgE)
    TextView commentInputHint;
    @BindView(R.id.dBhV)
    RecyclerView commentList;
    @BindView(R.id.deMW)
    public RelativeLayout playerContainer;
    @BindView(R.id.dcGb)
    LinearLayout commentEntryLayout;
    @BindView(R.id.dfJN)
    TextView durationInfoText;
    @BindView(R.id.dDwr)
    MyImageView centerPlayIcon;
    @BindView(R.id.dCtz)
    MyImageView castIcon3;
    @BindView(R.id.deXT)
    MyImageView errorTip;
    @BindView(R.id.dAXa)
    MyImageView movieDetailButton;
    @BindView(R.id.dGTF)
    View footerDivider;
    @BindView(R.id.dbTk)
    LinearLayout favoriteLayout;
    @BindView(R.id.dCuE)
    View castOverlay;
    private String gWord;
    private View headerView;
    MyImageView iv_d_save;
    MyImageView iv_feedback;
    private LinearLayoutManager linearLayoutManager;
    private int localParsingmSource;
    private View ly_click_detail;
    LinearLayout ly_movie_info;
    private LinearLayout ly_server_all;
    private int mSource;
    private CommentFragment movieHCommentFragment;
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String nowPlayingUrl;
    private PlayRecord mdatabean = new PlayRecord();
    private boolean setCC = false;
    private int if_success = 3;
    private long cache_len = 0L;
    String commentSource = "1";

    private void initHCommentLayout() {
        brightnessControl.setMyImageDrawable(338);
        brightnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPoint(114);
                if (commentFragmentContainer.getVisibility() == View.VISIBLE) {
                    hideHCommentLayout(0);
                } else {
                    commentSource = "4";
                    showHCommentLayout();
                }
            }
        });

        commentInputHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentFragmentContainer.getVisibility() == View.GONE) {
                    showHCommentLayout();
                }
                MoviePlayerActivity.this.showReplyEditPop(commentInputHint.getText().toString(), 113);
            }
        });

        try {
            if (movieHCommentFragment == null) {
                movieHCommentFragment = CommentFragment.newInstance("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, "3");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.dBif, movieHCommentFragment);
                transaction.commitAllowingStateLoss();
            }
            movieHCommentFragment.setOnDetailListener(new CommentFragment.DetailListener() {
                @Override
                public void onTypeSelected(String type) {
                    gWord = type;
                    commentEntryLayout.performClick();
                }

                @Override
                public void onAvatarClicked() {
                    rotateIcon.performClick();
                }

                @Override
                public void onCommentTypeSelected(String type) {
                    onChangeCommentType(type);
                }

                @Override
                public void onBackClicked() {
                    hideHCommentLayout(0);
                }
            });
        } catch (Exception ee) {
            System.out.println();
        }
    }

    private void initPlayer(String currentPlayTTID, String mTitle, int vodIs) {
        onVideoPlayStart();
        saveHistoryTime(false);
        if (isFinishing())
            return;
        errorTip.setVisibility(View.GONE);
        bottomCenterPlay.setMyImageDrawable(114);
        bottomPlayIcon.setMyImageDrawable(114);
        centerPlayIcon.setMyImageDrawable(114);
        releasePlayer();

        loadingText.setText(RemoteStringProvider.getInstance().getStringByIndex(342));
        errorTip.setVisibility(View.GONE);
        cache_len = new Date().getTime();

        if_success = 3;
        if (isFinishing())
            return;
        mdatabean.movieId = mTitle;
        if (TextUtils.isEmpty(mTitle)) {
            mdatabean.episodeId = "";
            mdatabean.episodeIndex = 0;
        } else {
            mdatabean.episodeId = currentPlayTTID;
            mdatabean.episodeIndex = localParsingmSource;
        }
        mdatabean.sourceType = vodIs;

        nowPlayingUrl = currentPlayTTID;
        setCC = false;

        if (!TextUtils.isEmpty(currentPlayTTID)) {
            initExoPlayer(currentPlayTTID);
        }
    }

    private void initRewarded() {
        AccountManager.getInstance().setRewardedListener(adlistener4, MoviePlayerActivity.this);
        AccountManager.getInstance().loadRewarded(this);
    }

    private void initView() {
        refreshLayout.setEnableRefresh(false);

        if (UserSession.isLoggedIn()) {
            GlideImageUtils.loadImageBlurred(context, rotateIcon, UserSession.currentUser().user_face, R.drawable.w20solemnly_rendered);
        }
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.s6execution_pages, null);

        forwardControl.setMyImageDrawable(368);
        skipControl.setMyImageDrawable(367);
        rewindControl.setMyImageDrawable(370);
        prevEpisodeControl.setMyImageDrawable(369);
        tv_movie_info1 = headerView.findViewById(R.id.dCkW);
        tv_movie_info2 = headerView.findViewById(R.id.dAwQ);
        tv_title = headerView.findViewById(R.id.ddUm);
        iv_feedback = headerView.findViewById(R.id.dfOT);
        iv_d_save = headerView.findViewById(R.id.deAy);
        tv_header_fav = headerView.findViewById(R.id.dAyj);
        tv_header_feedback = headerView.findViewById(R.id.dbCy);


        tv_header_feedback.setText(RemoteStringProvider.getInstance().getStringByIndex(317));
        PrefsUtil.putBoolean(ResourceUtil.getContext(),
                StringTable.KEY_FEEDBACK_TIP, true);
        iv_feedback.setMyImageDrawable(282);
        ly_movie_info = headerView.findViewById(R.id.dFdc);
        ly_click_detail = headerView.findViewById(R.id.dEwi);
        tv_more_info = headerView.findViewById(R.id.dChW);
        tv_more_info.setText(RemoteStringProvider.getInstance().getStringByIndex(660));

        PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
        if (priceData == null || priceData.month == null || TextUtils.isEmpty(priceData.month.h1)) {
            setPrice("", "");
        } else {
            PathUtils.pendingUrl = priceData.month.d1 + priceData.month.h1;
            ToolInfo year = priceData.year;
            setPrice(year.h2, year.d1);
        }
        tv_server1 = headerView.findViewById(R.id.daKE);
        tv_server2 = headerView.findViewById(R.id.dakX);
        tv_server2_trial = headerView.findViewById(R.id.dBmk);
        ly_server_all = headerView.findViewById(R.id.dEXa);
        ly_server_all.setVisibility(View.GONE);
        ly_server_all.setTag(false);
        tv_server1.setTag(false);
        TextView headTitle = headerView.findViewById(R.id.dgxN);
        headTitle.setText(RemoteStringProvider.getInstance().getStringByIndex(480));

        tv_server1.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
        tv_server2.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

        ThemeViewEntities themeViewEntities = this.getThemeViewEntities();
        if (themeViewEntities != null) {
            themeViewEntities.add(iv_feedback);
            themeViewEntities.add(iv_d_save);
        }

        introLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(773));
        awardButton.setText(RemoteStringProvider.getInstance().getStringByIndex(550));
        castLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1914));
        genreLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1915));
        timeText.setText(RemoteStringProvider.getInstance().getStringByIndex(1917));
        directorLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1925));
        durationInfoText.setText(RemoteStringProvider.getInstance().getStringByIndex(785));

        if (AppConfig.getInstance().isVipFlagAny()){
            memberLayout.setVisibility(View.GONE);
            castControl.setVisibility(View.VISIBLE);
        } else {
            castControl.setVisibility(View.GONE);
            if (AppConfig.getInstance().isSubscribed()) {
                memberLayout.setVisibility(View.VISIBLE);
            } else {
                memberLayout.setVisibility(View.GONE);
            }
        }

        seekBar.setOnSeekBarChangeListener(this);
        bottomSeekBar.setOnSeekBarChangeListener(this);
        bottomSeekBar2.setOnSeekBarChangeListener(this);
        episodeBar.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.VISIBLE);
        episodeBar.setOnClickListener(this);
        iv_d_save.setOnClickListener(this);
        tv_header_fav.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        tv_header_feedback.setOnClickListener(this);
        rotateIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        introBackButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);
        mainControlPanel.setOnClickListener(this);
        ad3Image2.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        controlPlayIcon.setOnClickListener(this);
        controlsContainer.setOnClickListener(this);
        tv_server1.setOnClickListener(this);
        tv_server2.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        pipButton.setOnClickListener(this);
        castIcon2.setOnClickListener(this);
        ly_click_detail.setOnClickListener(this);
        speedText.setOnClickListener(this);
        errorTip.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        actionControl.setOnClickListener(this);
        episodeButton.setOnClickListener(this);
        bottomBarRight.setOnClickListener(this);
        bottomSkLayout.setOnClickListener(this);
        castIcon.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        castText.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        movieDetailButton.setOnClickListener(this);
        centerPlayIcon.setOnClickListener(this);
        captionControl.setOnClickListener(this);
        tv_more_info.setOnClickListener(this);
        castIcon3.setOnClickListener(this);
        moreInfoLabel.setOnClickListener(this);
        rl_playerview_container_layoutParams = (LinearLayout.LayoutParams) playerContainer
                .getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) castOverlay
                .getLayoutParams();
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                rlParamsPor_view_progress_bar.height);
        rlParamsLand_view_progress_bar
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        rlParamsPor_view_progress_bar_multi_line = (RelativeLayout.LayoutParams) footerDivider
                .getLayoutParams();
        rlParamsLand_view_progress_bar_multi_line = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                rlParamsPor_view_progress_bar_multi_line.height);
        rlParamsLand_view_progress_bar_multi_line
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar_multi_line.setMargins(0, 0, 0, 0);
        videoGestureView.setVideoGestureListener(this);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            pipButton.setVisibility(View.VISIBLE);
        }
        if (shareStatus) {
            castIcon2.setVisibility(View.GONE);
        }

        setSubTitleLocation(0);
        int marginWidth = 180;
        mItemImgHeight = (ScreenUtil.getScreenWidth(context) - marginWidth) / 3 * 268 / 182;
        mItemHeight = mItemImgHeight + (int) ScreenUtil.dp2px(context, 65);

        playDetailAdapter = new DetailCommentAdapter(this, "" + mSource, mItemHeight, mItemImgHeight, "3");
        playDetailAdapter.setHeaderView(headerView);
        playDetailAdapter.setOnMoreClick(new EpisodeListAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew, int callLiveSource) {
                if (detailEpisodesDataFragment != null) {
                    detailEpisodesDataFragment.goDownload(movieTVSeriesMyflixerDetailEPSBeanNew);
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(linearLayoutManager);

        commentList.setAdapter(playDetailAdapter);
        commentMarqueeView.removeUnderLine();
        commentMarqueeView.setOnItemChangeClickListener(new CommentMarqueeView.OnItemChangeClickListener() {
            @Override
            public void onItem(int position, TextView textView) {
                gWord = textView.getText().toString();
            }
        });
        commentMarqueeView.setOnItemClickListener(new CommentMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                commentEntryLayout.performClick();
            }
        });
    }

    private boolean isLockEpsDUB() {
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
            return false;
        }
        String eid = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
        if (movieTVHomeBean != null && movieTVHomeBean.data != null) {
            if (getDubLock()) {
                Set<String> epsMapSet = movieTVHomeBean.data.eps_dict.keySet();
                for (String curEpsMapSet : epsMapSet) {
                    List<EpisodeBean> curEpsList = movieTVHomeBean.data.eps_dict.get(curEpsMapSet);
                    for (EpisodeBean curEps : curEpsList) {
                        if (TextUtils.equals(curEps.id + "", eid)) {
                            boolean bMoLock = curEps.lock == 1;
                            return bMoLock;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void loadData(String source_id, String vod_is, String playName) {
        this.currentPlayTTID = vod_is;

        lagtimes = 0;
        lagtimes_server = 0;

        movieSubtitleDialog = null;

        isFirstPlayer = true;

        SubittleInfoBean = null;
        isFirstDecoderFailed = false;

        List<String> strs = MovieDataManager.getInstance().splitIntoList(mtitle);
        if (strs.size() == 4) {
            mtitle = strs.get(3);
        }
        AddHistoryData(source_id, vod_is, playName);
        playTitleText.setText(mtitle + " " + playName);
        DataBase liteOrm = DatabaseHelper.getInstance();
        ArrayList<DownloadTaskInfo> downloadTaskInfos = null;
        // Look up a local download record, first for server type 1, then for server type 2
        selectPlayingServerType = 1;
        downloadTaskInfos = (ArrayList<DownloadTaskInfo>) liteOrm
                .query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("",
                        vod_is + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + selectPlayingServerType));
        if (downloadTaskInfos == null || downloadTaskInfos.size() < 1) {
            selectPlayingServerType = 2;
            downloadTaskInfos = (ArrayList<DownloadTaskInfo>) liteOrm
                    .query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("",
                            vod_is + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + selectPlayingServerType));
        }
        if (downloadTaskInfos != null && downloadTaskInfos.size() > 0
                && downloadTaskInfos.get(0).type == 6) {
            String playUrl = downloadTaskInfos.get(0).local_address;
            File file = new File(playUrl);
            if (file.exists()) {
                playTitleText.setText(playName);
                page_type = 2;
                upLoadMovieUrl = playUrl;
                loadingView.setVisibility(View.GONE);
                is_local = 1;
                initPlayer(playUrl, vod_is, selectPlayingServerType);

                getCdnToken(vod_is);
            } else {
                page_type = 1;
                loadingView.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                trynum = 3;
                is_local = 2;
                getCdnToken(vod_is);
            }

        } else if (fromPip && !TextUtils.isEmpty(pipPlayUrl)) {
            page_type = 1;
            upLoadMovieUrl = pipPlayUrl;
            loadingView.setVisibility(View.GONE);
            is_local = 2;
            getCdnToken(vod_is);
        } else {
            page_type = 1;
            loadingView.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            is_local = 2;
            getCdnToken(vod_is);
        }
    }
}
