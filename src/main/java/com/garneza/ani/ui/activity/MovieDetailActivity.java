/*
 * Movie detail screen that fills a header from a MovieDetailBean, sets up Google Cast buttons,
 * fetches and times subtitles, and sends the user on to sharing, downloading, feedback, theme and
 * external-player screens. initData puts the title, rating line and saved/favorite state on
 * screen, then passes the bean to initDetailDataFragment. initChromecast, gotoChromecast and
 * gotoDLAN share the cast state, the playing URLs and the current episode bean. getSubtitleData
 * uses an existing subtitle file or downloads and unzips one, works out a millisecond offset, and
 * stores it in preferences before calling setSubtitle. Most actions first report an event keyed by
 * movie_id, title and mSource.
 */
package com.garneza.ani.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.DownloadListener;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.SubtitleBean;
import com.garneza.ani.data.bean.SidebarBean;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.dialogs.ShareDialog;
import com.garneza.ani.ui.popwindow.DropDownHelper;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.MyAnimationUtils;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.CommonUtil;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtils2;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.FileUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.chromecast.CastHelper;
import com.garneza.ani.view.cue.SubtitleListView;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MovieDetailActivity extends BaseActivity2 implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {
    /**
     * Preferences key built as prefix plus subtitle language in getSubtitleData; the offset values
     * stored for that subtitle are read and written under this key and a suffixed form of it.
     */
    private String MOVIE_SUBTITLE;
    /**
     * Subtitle offset in milliseconds; getSubtitleData sets it right before each setSubtitle call,
     * and it may be negative for a delay.
     */
    private long currentTime;
    private SessionManager mSessionManager;
    private CastStateListener mCastStateListener;
    private CastContext mCastContext;
    private String nowPlayingUrl;
    private String movie_id;
    /**
     * Current episode; its id is the episode id used when sharing, casting and sending feedback,
     * and goFeedBack uses "0" when it is null.
     */
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String mtitle;
    private Context context = this;
    private String subtitlePath;
    @BindView(R.id.dcMm)
    LinearLayout subtitleLayout;
    @BindView(R.id.dcIK)
    SubtitleListView subtitleView;
    private int mSource;
    private boolean isPIPMode;
    MyImageView iv_d_save;
    private MovieDetailBean movieTVHomeBean;

    @BindView(R.id.dgia)
    MediaRouteButton castButton2;


    LinearLayout ly_movie_info;

    @BindView(R.id.dewQ)
    MyImageView ivWeCast;

    @BindView(R.id.dcWF)
    MyImageView ivChangeSource;

    @BindView(R.id.dGBv)
    MyImageView ivPlayerControl;

    @BindView(R.id.dfGe)
    MyImageView ivDownload;
    @BindView(R.id.dBif)
    FrameLayout lyRightPanner;
    @BindView(R.id.dBlZ)
    FrameLayout rlLeftPanner;


    @BindView(R.id.dduP)
    RelativeLayout rlVideoMenu;

    private int localParsingmSource;

    @BindView(R.id.dcte)
    ImageView iv_d_select;

    /**
     * Checked only in the type-none branch of gotoChromecast: true lets casting start, false opens
     * the lock dialog instead.
     */
    private boolean isClickChromeCast;


    /**
     * Only movieId is read in this code, when a download attempt without the tools package is
     * reported.
     */
    private DubLockData mdatabean = new DubLockData();
    TextView tv_movie_info2;
    TextView tv_movie_info1;
    TextView tv_more_info;
    TextView tv_title;
    TextView tv_header_fav;

    @BindView(R.id.dDVV)
    View lyPopChromeCast;

    @BindView(R.id.dFAE)
    MediaRouteButton mediaRouteNoGPlayButton;

    @BindView(R.id.delH)
    TextView colosuDown;

    @BindView(R.id.dBsz)
    RelativeLayout rlShare;

    @BindView(R.id.deMW)
    public RelativeLayout rlChromeCast;

    @BindView(R.id.dHQq)
    TextView tvTitle2;

    @BindView(R.id.dGgE)
    TextView commentHint;

    @BindView(R.id.dAbt)
    TextView TVSelect;


    public boolean isOpenToolsDialog = false;
    String title = "";
    /**
     * Starts as "1" and is replaced by the result of showFirstAD each time initData runs.
     */
    private String floatStatus = "1";
    private boolean isToolsOut = false;

    @BindView(R.id.dCuE)
    View fl_root;


    private SidebarBean reSidebarData;
    /**
     * Subtitle link passed to share and cast helpers only while cc_switch is true; callers reset
     * null to "" before using it.
     */
    private String subLink = "";
    boolean cc_switch = true;
    /**
     * When 1, external players and sharing get chromecastCDNOrToUrl; any other value makes them
     * use nowPlayingUrl.
     */
    private long is_local = 0;
    private int playUrlType;

    @BindView(R.id.dFbd)
    View castControl;

    private String chromecastCDNOrToUrl = "";


    private void initChromecast() {
        try {
            // All cast wiring depends on Play Services reporting SUCCESS; otherwise both route
            // buttons stay unconfigured and the cast fields stay null.
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) ==
                    ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castButton2);
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteNoGPlayButton);

                mCastContext = CastContext.getSharedInstance(this);
                mSessionManager = mCastContext.getSessionManager();
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                        // This only ever shows castButton2; no cast state hides it again.
                        if (newState != CastState.NO_DEVICES_AVAILABLE) {
                            castButton2.setVisibility(View.VISIBLE);
                        }
                    }
                };


                castButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        EventReporter.reportExtendedSearch(movie_id, title, mSource, 14, "", "", 5, 0, "", ((Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());

                    }
                });


                castButton2.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));


                if (TVSelect != null) {
                    TVSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventReporter.reportExtendedSearch(movie_id, title, mSource, 72, "", "", 5, 0, "", ((Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());
                            gotoChromecast(false);
                        }
                    });
                }


                // When a cast session is already connected, the local player root and the cast
                // icon are hidden.
                if (mSessionManager.getCurrentCastSession() != null && mSessionManager.getCurrentCastSession().isConnected()) {
                    if (fl_root != null) {
                        fl_root.setVisibility(View.GONE);
                        ivWeCast.setVisibility(View.GONE);
                    }
                }

                if (castControl != null) {
                    castControl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SearchContainerActivity.startActivity(MovieDetailActivity.this, 22);
                        }
                    });
                }


            }
        } catch (Exception e) {

        }
    }

    private void initData(MovieDetailBean data) {
        floatStatus = showFirstAD();
        reSidebarData = data.data.sidebar;
        // mtitle keeps any value it already has, while title is always replaced by the bean's
        // title.
        if (TextUtils.isEmpty(mtitle)) {
            mtitle = data.data.title;
        }
        ly_movie_info.setVisibility(View.VISIBLE);

        title = data.data.title;
        tv_title.setText(title);
        String rate = "";
        String crtla = "";
        String year = "";
        String rateLabel = RemoteStringProvider.getInstance().getStringByIndex(1959);
        String crtalLabel = RemoteStringProvider.getInstance().getStringByIndex(1966);
        String yearLabel = RemoteStringProvider.getInstance().getStringByIndex(1952);
        // Each part is added only if its field is non-empty; rate and crtla end in a "  |  "
        // separator so the next part can follow them.
        if (!TextUtils.isEmpty(data.data.rate)) {
            rate = rateLabel + data.data.rate + "  |  ";
        }
        if (!TextUtils.isEmpty(data.data.crtla)) {
            crtla = crtalLabel + data.data.crtla + "  |  ";
        }
        if (!TextUtils.isEmpty(data.data.pub_date1)) {
            year = yearLabel + data.data.pub_date1;
        }
        String line1 = "";
        String line2 = "";
        // With all three parts present, e.g. rate and crtla on line one, and the year plus
        // getMoreInfoContext on line two; if only some are present, they are joined on line one
        // and line two stays empty.
        if (TextUtils.isEmpty(rate) && TextUtils.isEmpty(crtla) && TextUtils.isEmpty(year)) {
            tv_movie_info1.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(rate) && !TextUtils.isEmpty(crtla) && !TextUtils.isEmpty(year)) {
            line1 = rate + crtla;
            line2 = year + getMoreInfoContext();
        } else {
            if (TextUtils.isEmpty(rate) || TextUtils.isEmpty(crtla) || TextUtils.isEmpty(year)) {
                line1 = rate + crtla + year;
                line2 = "";
            }
        }
        tv_movie_info1.setText(line1);
        tv_movie_info2.setText(line2);
        if (data.data.more == 1) {
            tv_more_info.setVisibility(View.VISIBLE);
        } else {
            tv_more_info.setVisibility(View.GONE);
        }

        // Saved state is looked up under a key built from movie_id, a decoded string and "3"; the
        // same key form is used for the favorite check below.
        boolean isSave = UserDataManager.getInstance().isInSavedList(movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3");

        iv_d_select.setSelected(isSave);
        if (isSave) {
            iv_d_save.setMyImageDrawable(249);
            tv_header_fav.setText(RemoteStringProvider.getInstance().getStringByIndex(1949));
        } else {
            tv_header_fav.setText(RemoteStringProvider.getInstance().getStringByIndex(805));
            iv_d_save.setMyImageDrawable(248);
        }

        // The subtitle bar stays hidden until subtitles are loaded.
        subtitleLayout.setVisibility(View.GONE);
        boolean isSave1 = UserDataManager.getInstance().isInFavoriteList(movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3");

        if (isSave1) {
            colosuDown.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
            ivDownload.setMyImageDrawable(18);
        } else {
            colosuDown.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
            ivDownload.setMyImageDrawable(125);
        }
        // The fragment for the detail content gets the same bean once the header is filled.
        initDetailDataFragment(data);

    }


    private void gotoDLAN() {
        // With no app status info, a popup offers two external players and a share dialog;
        // otherwise the tools package decides between a direct share and the tools cast dialog.
        if (AppConfig.getInstance().getAppStatusInfo() == null) {
            View view1 = LayoutInflater.from(this).inflate(R.layout.o4welcomed_preferred, null);
            DropDownHelper dropDownHelper = new DropDownHelper(-160, view1, ivChangeSource);
            PopupWindow window = dropDownHelper.getPopupWindow();

            TextView txtVlc = view1.findViewById(R.id.dGMQ);
            txtVlc.setText(RemoteStringProvider.getInstance().getStringByIndex(977));
            txtVlc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 73, "", "", 5, 0, "", ((Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());
                    // Last argument picks the player: 0 here, 1 for the second choice below.
                    NavigationHelper.openWithPlayer(MovieDetailActivity.this,
                            is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl, title, movie_id, 0);
                    window.dismiss();
                }
            });
            TextView txtMxplayer = view1.findViewById(R.id.dcQl);
            txtMxplayer.setText(RemoteStringProvider.getInstance().getStringByIndex(991));
            txtMxplayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 74, "", "", 5, 0, "", ((Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());
                    NavigationHelper.openWithPlayer(MovieDetailActivity.this,
                            is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl, title, movie_id, 1);

                    window.dismiss();
                }
            });
            TextView txtShareLink = view1.findViewById(R.id.deqr);
            txtShareLink.setText(RemoteStringProvider.getInstance().getStringByIndex(1077));
            txtShareLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 78, "", "", 5, 0, "", ((Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());
                    ShareDialog shareDialog = new ShareDialog(MovieDetailActivity.this,
                            is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl,
                            movie_id, title, mSource);
                    shareDialog.show();
                    window.dismiss();
                }
            });
        } else {
            if (ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())) {

                // Flag set before the asynchronous CDN lookup; the share happens in onMessage.
                isToolsOut = true;
                getCastCDNUrl("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, new CastUrlCallback() {
                    @Override
                    public void onMessage(String cdnUrl) {
                        dismissProgressDialog();
                        String cover = "";
                        if (movieTVHomeBean != null && movieTVHomeBean.data != null && !TextUtils.isEmpty(movieTVHomeBean.data.cover)) {
                            cover = movieTVHomeBean.data.cover;
                        }
                        if (subLink == null) {
                            subLink = "";
                        }
                        // An empty CDN result falls back to the same local or current URL choice
                        // the popup uses.
                        if (TextUtils.isEmpty(cdnUrl)) {
                            ShareHelper.shareAnimeDetails(MovieDetailActivity.this, title, movie_id, "", "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cover, cc_switch ? subLink : "");

                        } else {
                            ShareHelper.shareAnimeDetails(MovieDetailActivity.this, title, movie_id, "", "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, cdnUrl, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cover, cc_switch ? subLink : "");
                        }

                    }

                    @Override
                    public void onUrlListReady(List<String> urls) {

                    }
                });
            } else {
                isOpenToolsDialog = true;
                if (subLink == null) {
                    subLink = "";
                }
                CastHelper.showToolsCastDialog(MovieDetailActivity.this,
                        nowPlayingUrl,
                        title, movie_id, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, cc_switch ? subLink : "", movieTVHomeBean.data.cover);
            }
        }
    }

    private void gotoChromecast(boolean isFullLink) {
        // Casting gate: a VIP flag always allows it; type-none config allows it only after
        // isClickChromeCast is set; otherwise the stored cast count must be under 3, so counts 0,
        // 1 and 2 cast and 3 or more opens screen 22.
        if (AppConfig.getInstance().isVipFlagAny()) {
            loadRemoteMedia(isFullLink);
        } else {
            if (AppConfig.getInstance().isTypeNone()) {
                if (isClickChromeCast) {
                    loadRemoteMedia(isFullLink);
                } else {
                    showLockDialog("3");
                }
            } else {
                int chromecast = ((Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_CHROMECAST_COUNT, 0)).intValue();
                if (chromecast < 3) {
                    loadRemoteMedia(isFullLink);
                } else {
                    SearchContainerActivity.startActivity(this, 22);
                }
            }
        }
    }

    private void getSubtitleData(SubtitleBean.MovieSubittleInfoBean2 data, boolean hasFullContext, String prefix) {

        // The file name comes from the subtitle data, so the resolved path is checked to stay
        // inside the files folder before anything is read or written.
        String subtitleFile = PathUtils.getFilesPath() + File.separator + data.t_name;
        if (!isInsideFolder(PathUtils.getFilesPath(), subtitleFile)) {
            if (subtitleLayout != null) {
                subtitleLayout.setVisibility(View.GONE);
            }
            return;
        }
        subtitlePath = subtitleFile;
        MOVIE_SUBTITLE = prefix + data.lang;
        // An existing file is reused: the offset is the sum of the two stored values, e.g. 500 and
        // -1500 give -1000 ms.
        if (new File(PathUtils.getFilesPath() + File.separator + data.t_name).exists()) {
            long offset1 = PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE, 0);
            long offset2 = PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
            currentTime = offset1 + offset2;
            setSubtitle(hasFullContext);
        } else {
            // The download goes to the subtitle name plus a suffix and is unzipped into the files
            // folder, which must produce the file checked above.
            String downloadFile = PathUtils.getFilesPath() + File.separator + data.t_name + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            if (!isInsideFolder(PathUtils.getFilesPath(), downloadFile)) {
                if (subtitleLayout != null) {
                    subtitleLayout.setVisibility(View.GONE);
                }
                return;
            }
            ApiRequests.requestRaw(data.sub, downloadFile, new DownloadListener() {
                @Override
                public void onSuccess(File file) {

                    try {
                        FileUtils.unzip(file.getAbsolutePath(), PathUtils.getFilesPath(), true);
                        // Source 5, or source 1 with play URL type 7 or 8, uses the mflx timing
                        // fields; every other case uses the m123 fields.
                        boolean isEcono = (localParsingmSource == 5) || (localParsingmSource == 1 && (playUrlType == 7 || playUrlType == 8));

                        // Subtitle offset in milliseconds: forward values shift ahead, delay values shift back
                        if (isEcono) {
                            // Forward wins when both values are positive: forward 2.5 gives 2500
                            // ms; with no forward, delay 1.5 gives -1500 ms; neither gives 0.
                            if (data.mflx_forward > 0) {
                                currentTime = (long) (data.mflx_forward * 1000);
                            } else if (data.mflx_delay > 0) {
                                currentTime = (long) (-(data.mflx_delay) * 1000);
                            } else {
                                currentTime = (long) (0 * 1000);
                            }
                        } else {
                            if (data.m123_forward > 0) {
                                currentTime = (long) (data.m123_forward * 1000);
                            } else if (data.m123_delay > 0) {
                                currentTime = (long) (-(data.m123_delay) * 1000);
                            } else {
                                currentTime = (long) (0 * 1000);
                            }
                        }

                        // Stored under the suffixed key, so on a later call the existing-file
                        // branch adds it to the value under MOVIE_SUBTITLE.
                        PrefsUtil.putLong(getApplicationContext(), MOVIE_SUBTITLE
                                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), currentTime);
                        setSubtitle(hasFullContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    if (subtitleLayout != null) {
                        subtitleLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    public static void StartMyActivity(Context context, String movie_id) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        // movie_id is the only extra; this screen reads it under the same decoded key.
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movie_id);
        context.startActivity(intent);
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first; e.g. base /f
     * and path /f/../x give /x, which fails. Adding the separator makes /f2/a fail against base
     * /f. An IOException counts as outside.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void goneTime() {
        // The no-argument Handler posts to the calling thread's looper, so this must be called
        // from the UI thread.
        Handler handler = new Handler();

        Runnable runnable = new Runnable() {
            public void run() {

                if (lyPopChromeCast.getVisibility() == View.VISIBLE) {
                    lyPopChromeCast.setVisibility(View.GONE);
                }

            }
        };

        // After 8 seconds the cast popup is hidden if it is still visible; earlier calls are not
        // cancelled.
        handler.postDelayed(runnable, 8000);
    }


    /**
     * Result of the CDN URL lookup: onMessage gets one URL and onUrlListReady gets several;
     * gotoDLAN acts only on onMessage.
     */
    private interface CastUrlCallback {
        void onMessage(String url);

        void onUrlListReady(List<String> urls);
    }

    private void goDownload(int point) {
        sendPoint(point);
        int downloadCount = (Integer) SharedPrefs.get(context, StringTable.KEY_DOWNLOAD_COUNT, 0);
        // Download gate: VIP adds task type "3"; with the tools package, the first three downloads
        // (counts 0 to 2) add type "2" and later ones open screen 10; without it, an install
        // dialog is shown and the attempt is reported.
        if (AppConfig.getInstance().isVipFlagAny()) {
            addDTask("3");
        } else if (ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())) {
            if (downloadCount < 3) {
                addDTask("2");
            } else {
                SearchContainerActivity.startActivity(this, 10);
            }
        } else {
            isOpenToolsDialog = true;
            CastHelper.showInstallToolsDialog(this, 1, new CastHelper.OnCloseListener() {
                @Override
                public void close() {
                    showInstallToolsFeedback();
                }
            });
            EventReporter.reportDownload(movie_id, title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1",
                    RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0, 12, mdatabean.movieId, "", "",
                    "", "1");
        }
    }

    private void goTools() {
        // App.isReady is cleared before leaving the app either way; with neither the package nor
        // status info nothing opens, but the share bar is still hidden.
        if (ShareHelper.isPackageInstalled(this, ShareHelper.getSharePackage())) {
            App.isReady = false;
            ShareHelper.shareEpisodeWithCount(this, "1", mSource, 0);
        } else {
            SearchConfig appStatusInfo = AppConfig.getInstance().getAppStatusInfo();
            if (appStatusInfo != null) {
                App.isReady = false;
                String url = AppShareUtils.buildPlayUrl(appStatusInfo.l3, appStatusInfo.bundleid, "2", appStatusInfo.l2, "1", mSource, 0);
                PathUtils.openUrlInBrowser(this, url);
            }
        }
        rlShare.setVisibility(View.GONE);
    }

    private void goShare(int point) {
        sendPoint(point);

        com.garneza.ani.util.ShareHelper.shareTypedLinkSimple(this,
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movie_id, title, 3);
    }

    private void goFeedBack(PageType pge) {
        String episodeId;
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
            episodeId = "0";
        } else {
            episodeId = "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id;
        }
        sendPoint(60);
        Intent intent = new Intent(context, PageHostActivity.class);
        intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, pge.getValue());
        // Feedback target is movie_id and episode id joined by "_", e.g. "123_45", or "123_0" when
        // no episode is set.
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movie_id + "_" + episodeId);

        context.startActivity(intent);
    }

    private void goSelectTheme(int point) {
        sendPoint(point);
        ThemeActivity.startMyActivity(this, 230, "2");
    }

    private void hideControl() {
        // Controls are hidden only in picture-in-picture mode; otherwise this does nothing.
        if (isPIPMode) {
            subtitleView.setVisibility(View.GONE);
            ivPlayerControl.setVisibility(View.GONE);
            rlVideoMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the title, hint and left panel and hides system UI, then widens the player to full
     * width: animated when type is 0, at once otherwise; the right panel is hidden in both cases.
     */
    private void hideHCommentLayout(int type) {
        sentPointCommentLen();
        tvTitle2.setVisibility(View.VISIBLE);
        commentHint.setVisibility(View.VISIBLE);
        rlLeftPanner.setVisibility(View.VISIBLE);
        goneSystemUi();
        if (type == 0) {
            // Start width is found by integer division first: 1080 / 5 * 3 = 648, and 1081 also
            // gives 648.
            MyAnimationUtils.animateWidth(rlChromeCast, ScreenUtils2.getScreenWidth(this) / 5 * 3, ScreenUtils2.getScreenWidth(this), new CommonUtil() {
                @Override
                public void onDone(int position) {
                    // After the animation the layout params are set to MATCH_PARENT, so the player
                    // fills its parent whatever width the animation left.
                    LinearLayout.LayoutParams cutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rlChromeCast.setLayoutParams(cutParam);
                    lyRightPanner.setVisibility(View.GONE);
                }
            });
        } else {
            lyRightPanner.setVisibility(View.GONE);
            LinearLayout.LayoutParams showParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rlChromeCast.setLayoutParams(showParam);
        }
    }

    /**
     * Fields for the lock-dialog flow; in this code only movieId is read, when a download is
     * reported.
     */
    private class DubLockData {
        private String movieId;
        private String episodeId;
        private int episodeIndex;
        private int sourceType;
    }
}
