/*
 * Connects a VideoPlayerActivity to the views of its player layout and later releases them. The
 * constructor looks up each view by resource ID, checks its class and stores it in an activity
 * field. unbind nulls those fields again. Every assignment after guideLayout binds an ID that an
 * earlier line already bound, so one view is often reachable through several fields, and any
 * change made through one of them shows through all of them. Binding must follow the layout being
 * set, and unbind may run only once.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.mvc.view.LoadMoreFooter;
import com.garneza.ani.ui.widget.AlreadyTypeView;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.view.CommentMarqueeView;
import com.garneza.ani.view.RollingAdView;
import com.garneza.ani.view.cue.SubtitleListView;
import com.garneza.ani.view.videogesture.GestureHintView;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind. Null means the binding has been
   * released, and unbind tests for that state.
   */
  private VideoPlayerActivity target;

  /**
   * Searches from the window's decor view, so the player layout must already be set as the
   * activity's content. Otherwise the first required lookup throws.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and fails with an exception naming the field in quotes when the ID is
   * absent or the view has the wrong class. This means a layout change that drops or retypes any
   * of these IDs breaks the screen at bind time rather than later.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    // Stored first so that unbind can find the activity afterwards.
    this.target = target;

    // Typed as ExoPlayer's StyledPlayerView, so the activity can call that class's player-view
    // methods on the field without a cast.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dbsz, "field 'playerView'", StyledPlayerView.class);
    // The view with ID dduP is also stored in rlVideoMenu further down.
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.dduP, "field 'controlLayout'", RelativeLayout.class);
    // ID deMW fills five fields: titleBar, rlChromeCast, playerRoot, playerContainer and
    // sidebarContainer. Hiding or moving it through any one of them affects all five.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.deMW, "field 'titleBar'", RelativeLayout.class);
    // The same TextView is also held by tv_toastcontroller.
    target.brightnessText = Utils.findRequiredViewAsType(source, R.id.dftU, "field 'brightnessText'", TextView.class);
    // seekBar, bottomSeekBar2 and bottomSeekBar use three different IDs, so they are three
    // separate SeekBars. Progress set on one does not appear on the others.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.dcaQ, "field 'seekBar'", SeekBar.class);
    target.bottomSeekBar2 = Utils.findRequiredViewAsType(source, R.id.dGir, "field 'bottomSeekBar2'", SeekBar.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.dCzE, "field 'durationView'", TextView.class);
    // The same view is also held by mState.
    target.aspectControl = Utils.findRequiredViewAsType(source, R.id.deTQ, "field 'aspectControl'", MyImageView.class);
    // The same layout is also held by dPlayerSeason.
    target.episodeBar = Utils.findRequiredViewAsType(source, R.id.dAlK, "field 'episodeBar'", LinearLayout.class);
    // ID dcpX fills four ImageView fields: volumeIcon, fullscreenIcon, moreIcon and
    // portraitBackButton.
    target.volumeIcon = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'volumeIcon'", ImageView.class);
    // The same ImageView is also held by introBackButton.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dClp, "field 'backButton'", ImageView.class);
    // The same view is also held by mPip.
    target.pipButton = Utils.findRequiredViewAsType(source, R.id.dDlf, "field 'pipButton'", MyImageView.class);
    // The same view is also held by bottomCenterPlay.
    target.controlPlayIcon = Utils.findRequiredViewAsType(source, R.id.dEPf, "field 'controlPlayIcon'", MyImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.dhux, "field 'loadingProgress'", ProgressBar.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.dCkK, "field 'retryButton'", Button.class);
    // The same TextView is also held by tvTitle2.
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.dHQq, "field 'commentTitle'", TextView.class);
    // findRequiredView stores a plain View and makes no class check. In the first block,
    // castDivider, castOverlay, coverView, bottomBar, downloadPopHolder, footerDivider,
    // gestureDivider, clockRestoreView, castHintView and lockDivider are bound this way, so the
    // layout may use any view class for them.
    target.castDivider = Utils.findRequiredView(source, R.id.dFrd, "field 'castDivider'");
    // The same view is also held by fl_root.
    target.castOverlay = Utils.findRequiredView(source, R.id.dCuE, "field 'castOverlay'");
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.dgJo, "field 'commentLayout'", LinearLayout.class);
    // The same ImageView is also held by iv_d_select.
    target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.dcte, "field 'downloadIcon'", ImageView.class);
    target.mainControlPanel = Utils.findRequiredViewAsType(source, R.id.dfyz, "field 'mainControlPanel'", RelativeLayout.class);
    target.castIcon2 = Utils.findRequiredViewAsType(source, R.id.dEYa, "field 'castIcon2'", ImageView.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.dDDE, "field 'memberLayout'", LinearLayout.class);
    target.forwardControl = Utils.findRequiredViewAsType(source, R.id.dduE, "field 'forwardControl'", MyImageView.class);
    // The same view is also held by fastForwardControl.
    target.skipControl = Utils.findRequiredViewAsType(source, R.id.dBTr, "field 'skipControl'", MyImageView.class);
    target.rewindControl = Utils.findRequiredViewAsType(source, R.id.ddUG, "field 'rewindControl'", MyImageView.class);
    target.prevEpisodeControl = Utils.findRequiredViewAsType(source, R.id.ddTS, "field 'prevEpisodeControl'", MyImageView.class);
    target.castLabel = Utils.findRequiredViewAsType(source, R.id.derE, "field 'castLabel'", TextView.class);
    target.genreLabel = Utils.findRequiredViewAsType(source, R.id.ders, "field 'genreLabel'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.deRa, "field 'timeText'", TextView.class);
    target.directorLabel = Utils.findRequiredViewAsType(source, R.id.deQo, "field 'directorLabel'", TextView.class);
    target.durationInfoText = Utils.findRequiredViewAsType(source, R.id.dfJN, "field 'durationInfoText'", TextView.class);
    target.castStatusText = Utils.findRequiredViewAsType(source, R.id.dgzD, "field 'castStatusText'", TextView.class);
    target.ad3Container = Utils.findRequiredViewAsType(source, R.id.dfXJ, "field 'ad3Container'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.dhKu, "field 'shareLayout'", RelativeLayout.class);
    // The same ImageView is also held by ad3Image2.
    target.ad3Image = Utils.findRequiredViewAsType(source, R.id.dfyi, "field 'ad3Image'", ImageView.class);
    // ID dCQV fills four RelativeLayout fields: episodeLayout, lockLayout, adContainer and
    // nativeAdLayout.
    target.episodeLayout = Utils.findRequiredViewAsType(source, R.id.dCQV, "field 'episodeLayout'", RelativeLayout.class);
    // The same ImageView is also held by ad2Image.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.dfuH, "field 'backIcon'", ImageView.class);
    target.controlsContainer = Utils.findRequiredViewAsType(source, R.id.dcJc, "field 'controlsContainer'", RelativeLayout.class);
    // The same layout is also held by ad2Layout.
    target.adBannerContainer = Utils.findRequiredViewAsType(source, R.id.dFZi, "field 'adBannerContainer'", LinearLayout.class);
    target.coverView = Utils.findRequiredView(source, R.id.dBIe, "field 'coverView'");
    // SubtitleListView, AlreadyTypeView, VideoGestureView, GestureHintView, RollingAdView,
    // CommentMarqueeView and LoadMoreFooter are checked against these exact classes. The layout
    // must declare each as that class or a subclass.
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.dcIK, "field 'subtitleView'", SubtitleListView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.dayG, "field 'loadingText'", TextView.class);
    target.bufferingHintView = Utils.findRequiredViewAsType(source, R.id.deIs, "field 'bufferingHintView'", TextView.class);
    target.currentTimeText = Utils.findRequiredViewAsType(source, R.id.dbZX, "field 'currentTimeText'", TextView.class);
    target.alreadyTypeText = Utils.findRequiredViewAsType(source, R.id.dBvF, "field 'alreadyTypeText'", AlreadyTypeView.class);
    target.subtitleLayout = Utils.findRequiredViewAsType(source, R.id.dcMm, "field 'subtitleLayout'", LinearLayout.class);
    target.videoGestureView = Utils.findRequiredViewAsType(source, R.id.dcqs, "field 'videoGestureView'", VideoGestureView.class);
    target.gestureIndicator = Utils.findRequiredViewAsType(source, R.id.dDZl, "field 'gestureIndicator'", GestureHintView.class);
    // The same view is also held by ivPlayerControl.
    target.bottomControls = Utils.findRequiredViewAsType(source, R.id.dGBv, "field 'bottomControls'", MyImageView.class);
    // ID deXT fills four MyImageView fields: centerControl, ad1Image, errorTip and
    // mCenterPlayPause.
    target.centerControl = Utils.findRequiredViewAsType(source, R.id.deXT, "field 'centerControl'", MyImageView.class);
    target.fullscreenControl = Utils.findRequiredViewAsType(source, R.id.dEMV, "field 'fullscreenControl'", MyImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.dCOk, "field 'coverLayout'", FrameLayout.class);
    // Untyped binding. The same view is also held by bottomSkLayout.
    target.bottomBar = Utils.findRequiredView(source, R.id.dARL, "field 'bottomBar'");
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.dchy, "field 'buyButton'", MyImageView.class);
    target.bottomBarRight = Utils.findRequiredViewAsType(source, R.id.dAXg, "field 'bottomBarRight'", LinearLayout.class);
    // The same TextView is also held by colosuDown.
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.delH, "field 'downloadText'", TextView.class);
    // ID dfGe fills three fields: episodeInfoControl, ivDownload and saveIcon.
    target.episodeInfoControl = Utils.findRequiredViewAsType(source, R.id.dfGe, "field 'episodeInfoControl'", MyImageView.class);
    // Untyped binding. The same view is also held by lyPopChromeCast.
    target.downloadPopHolder = Utils.findRequiredView(source, R.id.dDVV, "field 'downloadPopHolder'");
    target.bitrateText = Utils.findRequiredViewAsType(source, R.id.dHoY, "field 'bitrateText'", TextView.class);
    target.subtitleButton = Utils.findRequiredViewAsType(source, R.id.dBHk, "field 'subtitleButton'", TextView.class);
    target.awardPanel = Utils.findRequiredViewAsType(source, R.id.dbSv, "field 'awardPanel'", RelativeLayout.class);
    target.awardButton = Utils.findRequiredViewAsType(source, R.id.dEGV, "field 'awardButton'", TextView.class);
    target.introLabel = Utils.findRequiredViewAsType(source, R.id.dFom, "field 'introLabel'", TextView.class);
    target.countdownText = Utils.findRequiredViewAsType(source, R.id.dhNk, "field 'countdownText'", TextView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.dHsV, "field 'closeIcon'", ImageView.class);
    target.premBadgeRight = Utils.findRequiredViewAsType(source, R.id.devD, "field 'premBadgeRight'", ImageView.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.deVF, "field 'lockIcon'", ImageView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ddAG, "field 'errorLayout'", RelativeLayout.class);
    target.speedControl = Utils.findRequiredViewAsType(source, R.id.dGpn, "field 'speedControl'", MyImageView.class);
    target.footerDivider = Utils.findRequiredView(source, R.id.dGTF, "field 'footerDivider'");
    target.currentTimeTextFull = Utils.findRequiredViewAsType(source, R.id.dhaJ, "field 'currentTimeTextFull'", TextView.class);
    // A distinct SeekBar from seekBar and bottomSeekBar2, with its own ID.
    target.bottomSeekBar = Utils.findRequiredViewAsType(source, R.id.dBoS, "field 'bottomSeekBar'", SeekBar.class);
    // ID dDol fills three TextView fields: totalTimeText, castInfoText and durationTextFull.
    target.totalTimeText = Utils.findRequiredViewAsType(source, R.id.dDol, "field 'totalTimeText'", TextView.class);
    target.bottomPlayIcon = Utils.findRequiredViewAsType(source, R.id.dexk, "field 'bottomPlayIcon'", MyImageView.class);
    target.castIcon = Utils.findRequiredViewAsType(source, R.id.dBnY, "field 'castIcon'", ImageView.class);
    target.speedText = Utils.findRequiredViewAsType(source, R.id.dazL, "field 'speedText'", TextView.class);
    target.episodeButton = Utils.findRequiredViewAsType(source, R.id.dCZc, "field 'episodeButton'", TextView.class);
    // ID dbTk fills three LinearLayout fields: hintLayout, footerLayout and favoriteLayout.
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.dbTk, "field 'hintLayout'", LinearLayout.class);
    target.gestureDivider = Utils.findRequiredView(source, R.id.dddk, "field 'gestureDivider'");
    target.captionControl = Utils.findRequiredViewAsType(source, R.id.dFVu, "field 'captionControl'", MyImageView.class);
    target.centerPlayIcon = Utils.findRequiredViewAsType(source, R.id.dDwr, "field 'centerPlayIcon'", MyImageView.class);
    // ID dAXa fills four MyImageView fields: pipControl, castImage, movieDetailButton and
    // lockControl.
    target.pipControl = Utils.findRequiredViewAsType(source, R.id.dAXa, "field 'pipControl'", MyImageView.class);
    target.castText = Utils.findRequiredViewAsType(source, R.id.dGQN, "field 'castText'", TextView.class);
    target.clockRestoreView = Utils.findRequiredView(source, R.id.dhMs, "field 'clockRestoreView'");
    // ID dczO fills three TextView fields: clockHintText, castTitleText and clockRestoreText.
    target.clockHintText = Utils.findRequiredViewAsType(source, R.id.dczO, "field 'clockHintText'", TextView.class);
    target.popCloseButton = Utils.findRequiredViewAsType(source, R.id.dcVL, "field 'popCloseButton'", ImageView.class);
    target.movieLoadingView = Utils.findRequiredViewAsType(source, R.id.dbBa, "field 'movieLoadingView'", RollingAdView.class);
    target.introText = Utils.findRequiredViewAsType(source, R.id.dcxV, "field 'introText'", TextView.class);
    // ID dHgW fills four MyImageView fields: shareControl, ad4Image, actionControl and toolIcon.
    target.shareControl = Utils.findRequiredViewAsType(source, R.id.dHgW, "field 'shareControl'", MyImageView.class);
    // ID dewQ fills three fields: castControl, ivWeCast and zhuling.
    target.castControl = Utils.findRequiredViewAsType(source, R.id.dewQ, "field 'castControl'", MyImageView.class);
    target.pipIcon = Utils.findRequiredViewAsType(source, R.id.dbLL, "field 'pipIcon'", ImageView.class);
    // The same view is also held by ivChangeSource.
    target.episodeControl = Utils.findRequiredViewAsType(source, R.id.dcWF, "field 'episodeControl'", MyImageView.class);
    target.castPlaceholder = Utils.findRequiredViewAsType(source, R.id.dcch, "field 'castPlaceholder'", RelativeLayout.class);
    // Typed as the androidx MediaRouteButton. castButton2 later holds this same button, while
    // castButtonAlt uses a different ID.
    target.castButton = Utils.findRequiredViewAsType(source, R.id.dgia, "field 'castButton'", MediaRouteButton.class);
    target.castLayout = Utils.findRequiredViewAsType(source, R.id.danu, "field 'castLayout'", RelativeLayout.class);
    // The same TextView is also held by TVSelect.
    target.chromecastText = Utils.findRequiredViewAsType(source, R.id.dAbt, "field 'chromecastText'", TextView.class);
    // Untyped binding. ID dFbd also fills dividerView and premFlagDivider.
    target.castHintView = Utils.findRequiredView(source, R.id.dFbd, "field 'castHintView'");
    // The same MediaRouteButton is also held by mediaRouteNoGPlayButton.
    target.castButtonAlt = Utils.findRequiredViewAsType(source, R.id.dFAE, "field 'castButtonAlt'", MediaRouteButton.class);
    target.qualityLayout = Utils.findRequiredViewAsType(source, R.id.dgXM, "field 'qualityLayout'", LinearLayout.class);
    // The same FrameLayout is also held by popframeLayout.
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.dCNN, "field 'detailContainer'", FrameLayout.class);
    target.adFrame = Utils.findRequiredViewAsType(source, R.id.dfSM, "field 'adFrame'", FrameLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.dBhV, "field 'commentList'", RecyclerView.class);
    target.castIcon3 = Utils.findRequiredViewAsType(source, R.id.dCtz, "field 'castIcon3'", MyImageView.class);
    // The same view is also held by batteryIcon1.
    target.batteryIcon = Utils.findRequiredViewAsType(source, R.id.dEgh, "field 'batteryIcon'", MyImageView.class);
    target.clockText = Utils.findRequiredViewAsType(source, R.id.dAge, "field 'clockText'", TextView.class);
    target.batteryLayout = Utils.findRequiredViewAsType(source, R.id.dApG, "field 'batteryLayout'", LinearLayout.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.dGpV, "field 'moreLayout'", LinearLayout.class);
    target.castNamesText = Utils.findRequiredViewAsType(source, R.id.dEMb, "field 'castNamesText'", TextView.class);
    target.episodeTitleText = Utils.findRequiredViewAsType(source, R.id.dEAl, "field 'episodeTitleText'", TextView.class);
    target.castDeviceText = Utils.findRequiredViewAsType(source, R.id.dEaM, "field 'castDeviceText'", TextView.class);
    target.genreText = Utils.findRequiredViewAsType(source, R.id.deKD, "field 'genreText'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.dcwa, "field 'durationText'", TextView.class);
    target.moreInfoLabel = Utils.findRequiredViewAsType(source, R.id.demM, "field 'moreInfoLabel'", TextView.class);
    target.nextEpisodeControl = Utils.findRequiredViewAsType(source, R.id.dEBz, "field 'nextEpisodeControl'", MyImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dbvG, "field 'tabLayout'", TabLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.dfAw, "field 'fragmentContainer'", FrameLayout.class);
    // Typed as SmartRefreshLayout from the SmartRefresh library, so its refresh-specific methods
    // are available on the field directly.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.dfWE, "field 'commentView'", LoadMoreFooter.class);
    target.commentEntryLayout = Utils.findRequiredViewAsType(source, R.id.dcGb, "field 'commentEntryLayout'", LinearLayout.class);
    target.commentMarqueeView = Utils.findRequiredViewAsType(source, R.id.dhyE, "field 'commentMarqueeView'", CommentMarqueeView.class);
    target.rotateIcon = Utils.findRequiredViewAsType(source, R.id.dCLC, "field 'rotateIcon'", ImageView.class);
    // The same layout is also held by commentPanelFull.
    target.commentPanel = Utils.findRequiredViewAsType(source, R.id.deMC, "field 'commentPanel'", LinearLayout.class);
    target.brightnessControl = Utils.findRequiredViewAsType(source, R.id.deGr, "field 'brightnessControl'", MyImageView.class);
    // ID dBif fills five FrameLayout fields: popupFrame, lyRightPanner, overlayFrame,
    // commentFragmentContainer and commentFrame.
    target.popupFrame = Utils.findRequiredViewAsType(source, R.id.dBif, "field 'popupFrame'", FrameLayout.class);
    target.commentCountText = Utils.findRequiredViewAsType(source, R.id.deAf, "field 'commentCountText'", TextView.class);
    // ID dGgE fills five TextView fields: commentHintText, commentTitleText, commentHint,
    // emptyText and commentInputHint. Setting text through any of them overwrites what the others
    // show.
    target.commentHintText = Utils.findRequiredViewAsType(source, R.id.dGgE, "field 'commentHintText'", TextView.class);
    // The same FrameLayout is also held by rlLeftPanner.
    target.brightnessFrame = Utils.findRequiredViewAsType(source, R.id.dBlZ, "field 'brightnessFrame'", FrameLayout.class);
    // ID dczG fills three TextView fields: shareText, castSubtitleText and lockTimeText.
    target.shareText = Utils.findRequiredViewAsType(source, R.id.dczG, "field 'shareText'", TextView.class);
    target.seasonText = Utils.findRequiredViewAsType(source, R.id.dEjq, "field 'seasonText'", TextView.class);
    // Untyped binding, so no class check is made for this view.
    target.lockDivider = Utils.findRequiredView(source, R.id.dhmU, "field 'lockDivider'");
    target.hintText = Utils.findRequiredViewAsType(source, R.id.dAFt, "field 'hintText'", TextView.class);
    // Typed as GifImageView from the android-gif-drawable library.
    target.gifImage = Utils.findRequiredViewAsType(source, R.id.dHmy, "field 'gifImage'", GifImageView.class);
    // The same layout is also held by rlShare.
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.dBsz, "field 'toolsLayout'", RelativeLayout.class);
    target.dialogCloseButton = Utils.findRequiredViewAsType(source, R.id.dDnV, "field 'dialogCloseButton'", MyImageView.class);
    target.bottomDialogLayout = Utils.findRequiredViewAsType(source, R.id.daQz, "field 'bottomDialogLayout'", RelativeLayout.class);
    target.normalPanel = Utils.findRequiredViewAsType(source, R.id.defP, "field 'normalPanel'", LinearLayout.class);
    // ID dDkH fills four TextView fields: normalHintText, offlineHintText, tipText and shareLabel.
    target.normalHintText = Utils.findRequiredViewAsType(source, R.id.dDkH, "field 'normalHintText'", TextView.class);
    // The same layout is also held by introLayout.
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.dFGF, "field 'guideLayout'", RelativeLayout.class);
    // The same views again, under the names that other parts of the activity use for them.
    target.offlineHintText = Utils.findRequiredViewAsType(source, R.id.dDkH, "field 'offlineHintText'", TextView.class);
    target.commentTitleText = Utils.findRequiredViewAsType(source, R.id.dGgE, "field 'commentTitleText'", TextView.class);
    target.castButton2 = Utils.findRequiredViewAsType(source, R.id.dgia, "field 'castButton2'", MediaRouteButton.class);
    target.ivWeCast = Utils.findRequiredViewAsType(source, R.id.dewQ, "field 'ivWeCast'", MyImageView.class);
    target.ivChangeSource = Utils.findRequiredViewAsType(source, R.id.dcWF, "field 'ivChangeSource'", MyImageView.class);
    target.ivPlayerControl = Utils.findRequiredViewAsType(source, R.id.dGBv, "field 'ivPlayerControl'", MyImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.dfGe, "field 'ivDownload'", MyImageView.class);
    target.lyRightPanner = Utils.findRequiredViewAsType(source, R.id.dBif, "field 'lyRightPanner'", FrameLayout.class);
    target.rlLeftPanner = Utils.findRequiredViewAsType(source, R.id.dBlZ, "field 'rlLeftPanner'", FrameLayout.class);
    target.rlVideoMenu = Utils.findRequiredViewAsType(source, R.id.dduP, "field 'rlVideoMenu'", RelativeLayout.class);
    target.iv_d_select = Utils.findRequiredViewAsType(source, R.id.dcte, "field 'iv_d_select'", ImageView.class);
    // Untyped, like downloadPopHolder, which holds the same view.
    target.lyPopChromeCast = Utils.findRequiredView(source, R.id.dDVV, "field 'lyPopChromeCast'");
    target.mediaRouteNoGPlayButton = Utils.findRequiredViewAsType(source, R.id.dFAE, "field 'mediaRouteNoGPlayButton'", MediaRouteButton.class);
    target.colosuDown = Utils.findRequiredViewAsType(source, R.id.delH, "field 'colosuDown'", TextView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.dBsz, "field 'rlShare'", RelativeLayout.class);
    target.rlChromeCast = Utils.findRequiredViewAsType(source, R.id.deMW, "field 'rlChromeCast'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.dHQq, "field 'tvTitle2'", TextView.class);
    target.commentHint = Utils.findRequiredViewAsType(source, R.id.dGgE, "field 'commentHint'", TextView.class);
    target.TVSelect = Utils.findRequiredViewAsType(source, R.id.dAbt, "field 'TVSelect'", TextView.class);
    // Untyped, like castOverlay, which holds the same view.
    target.fl_root = Utils.findRequiredView(source, R.id.dCuE, "field 'fl_root'");
    target.playerRoot = Utils.findRequiredViewAsType(source, R.id.deMW, "field 'playerRoot'", RelativeLayout.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.dDkH, "field 'tipText'", TextView.class);
    target.overlayFrame = Utils.findRequiredViewAsType(source, R.id.dBif, "field 'overlayFrame'", FrameLayout.class);
    // Untyped, like castHintView, which holds the same view.
    target.dividerView = Utils.findRequiredView(source, R.id.dFbd, "field 'dividerView'");
    target.fastForwardControl = Utils.findRequiredViewAsType(source, R.id.dBTr, "field 'fastForwardControl'", MyImageView.class);
    target.fullscreenIcon = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'fullscreenIcon'", ImageView.class);
    target.lockLayout = Utils.findRequiredViewAsType(source, R.id.dCQV, "field 'lockLayout'", RelativeLayout.class);
    target.ad4Image = Utils.findRequiredViewAsType(source, R.id.dHgW, "field 'ad4Image'", MyImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.dGgE, "field 'emptyText'", TextView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.deMW, "field 'playerContainer'", RelativeLayout.class);
    target.ad1Image = Utils.findRequiredViewAsType(source, R.id.deXT, "field 'ad1Image'", MyImageView.class);
    target.castTitleText = Utils.findRequiredViewAsType(source, R.id.dczO, "field 'castTitleText'", TextView.class);
    target.castSubtitleText = Utils.findRequiredViewAsType(source, R.id.dczG, "field 'castSubtitleText'", TextView.class);
    target.castInfoText = Utils.findRequiredViewAsType(source, R.id.dDol, "field 'castInfoText'", TextView.class);
    target.castImage = Utils.findRequiredViewAsType(source, R.id.dAXa, "field 'castImage'", MyImageView.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.dbTk, "field 'footerLayout'", LinearLayout.class);
    target.introLayout = Utils.findRequiredViewAsType(source, R.id.dFGF, "field 'introLayout'", RelativeLayout.class);
    // Untyped, like bottomBar, which holds the same view.
    target.bottomSkLayout = Utils.findRequiredView(source, R.id.dARL, "field 'bottomSkLayout'");
    target.introBackButton = Utils.findRequiredViewAsType(source, R.id.dClp, "field 'introBackButton'", ImageView.class);
    target.ad3Image2 = Utils.findRequiredViewAsType(source, R.id.dfyi, "field 'ad3Image2'", ImageView.class);
    target.commentFragmentContainer = Utils.findRequiredViewAsType(source, R.id.dBif, "field 'commentFragmentContainer'", FrameLayout.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'moreIcon'", ImageView.class);
    target.actionControl = Utils.findRequiredViewAsType(source, R.id.dHgW, "field 'actionControl'", MyImageView.class);
    target.bottomCenterPlay = Utils.findRequiredViewAsType(source, R.id.dEPf, "field 'bottomCenterPlay'", MyImageView.class);
    target.commentInputHint = Utils.findRequiredViewAsType(source, R.id.dGgE, "field 'commentInputHint'", TextView.class);
    target.errorTip = Utils.findRequiredViewAsType(source, R.id.deXT, "field 'errorTip'", MyImageView.class);
    target.movieDetailButton = Utils.findRequiredViewAsType(source, R.id.dAXa, "field 'movieDetailButton'", MyImageView.class);
    target.favoriteLayout = Utils.findRequiredViewAsType(source, R.id.dbTk, "field 'favoriteLayout'", LinearLayout.class);
    target.dPlayerSeason = Utils.findRequiredViewAsType(source, R.id.dAlK, "field 'dPlayerSeason'", LinearLayout.class);
    // The fourth field for ID dcpX. Every one of these aliases must stay typed as ImageView or a
    // superclass of the real view.
    target.portraitBackButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'portraitBackButton'", ImageView.class);
    target.durationTextFull = Utils.findRequiredViewAsType(source, R.id.dDol, "field 'durationTextFull'", TextView.class);
    target.toolIcon = Utils.findRequiredViewAsType(source, R.id.dHgW, "field 'toolIcon'", MyImageView.class);
    target.shareLabel = Utils.findRequiredViewAsType(source, R.id.dDkH, "field 'shareLabel'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.dCQV, "field 'adContainer'", RelativeLayout.class);
    target.lockControl = Utils.findRequiredViewAsType(source, R.id.dAXa, "field 'lockControl'", MyImageView.class);
    target.mCenterPlayPause = Utils.findRequiredViewAsType(source, R.id.deXT, "field 'mCenterPlayPause'", MyImageView.class);
    target.mPip = Utils.findRequiredViewAsType(source, R.id.dDlf, "field 'mPip'", MyImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.deTQ, "field 'mState'", MyImageView.class);
    target.popframeLayout = Utils.findRequiredViewAsType(source, R.id.dCNN, "field 'popframeLayout'", FrameLayout.class);
    target.tv_toastcontroller = Utils.findRequiredViewAsType(source, R.id.dftU, "field 'tv_toastcontroller'", TextView.class);
    target.zhuling = Utils.findRequiredViewAsType(source, R.id.dewQ, "field 'zhuling'", MyImageView.class);
    target.clockRestoreText = Utils.findRequiredViewAsType(source, R.id.dczO, "field 'clockRestoreText'", TextView.class);
    target.lockTimeText = Utils.findRequiredViewAsType(source, R.id.dczG, "field 'lockTimeText'", TextView.class);
    target.saveIcon = Utils.findRequiredViewAsType(source, R.id.dfGe, "field 'saveIcon'", MyImageView.class);
    target.ad2Image = Utils.findRequiredViewAsType(source, R.id.dfuH, "field 'ad2Image'", ImageView.class);
    target.ad2Layout = Utils.findRequiredViewAsType(source, R.id.dFZi, "field 'ad2Layout'", LinearLayout.class);
    target.batteryIcon1 = Utils.findRequiredViewAsType(source, R.id.dEgh, "field 'batteryIcon1'", MyImageView.class);
    target.commentFrame = Utils.findRequiredViewAsType(source, R.id.dBif, "field 'commentFrame'", FrameLayout.class);
    // Untyped, and the third field for ID dFbd.
    target.premFlagDivider = Utils.findRequiredView(source, R.id.dFbd, "field 'premFlagDivider'");
    target.commentPanelFull = Utils.findRequiredViewAsType(source, R.id.deMC, "field 'commentPanelFull'", LinearLayout.class);
    target.sidebarContainer = Utils.findRequiredViewAsType(source, R.id.deMW, "field 'sidebarContainer'", RelativeLayout.class);
    // The fourth field for ID dCQV, after episodeLayout, lockLayout and adContainer.
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.dCQV, "field 'nativeAdLayout'", RelativeLayout.class);
  }

  /**
   * Releases the views. It reads the target, throws on a second call, marks the binding as
   * released, then nulls the fields set by the constructor. A field added to the constructor needs
   * a matching line here, or the activity keeps that view after unbinding. Subclasses that
   * override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity while the
    // lines below work through the local copy.
    this.target = null;

    // Only the activity's fields are changed. Nothing here detaches listeners or alters the views
    // themselves.
    target.playerView = null;
    target.controlLayout = null;
    target.titleBar = null;
    target.brightnessText = null;
    target.seekBar = null;
    target.bottomSeekBar2 = null;
    target.durationView = null;
    target.aspectControl = null;
    target.episodeBar = null;
    target.volumeIcon = null;
    target.backButton = null;
    target.pipButton = null;
    target.controlPlayIcon = null;
    target.loadingProgress = null;
    target.retryButton = null;
    target.commentTitle = null;
    target.castDivider = null;
    target.castOverlay = null;
    target.commentLayout = null;
    target.downloadIcon = null;
    target.mainControlPanel = null;
    target.castIcon2 = null;
    target.memberLayout = null;
    target.forwardControl = null;
    target.skipControl = null;
    target.rewindControl = null;
    target.prevEpisodeControl = null;
    target.castLabel = null;
    target.genreLabel = null;
    target.timeText = null;
    target.directorLabel = null;
    target.durationInfoText = null;
    target.castStatusText = null;
    target.ad3Container = null;
    target.shareLayout = null;
    target.ad3Image = null;
    target.episodeLayout = null;
    target.backIcon = null;
    target.controlsContainer = null;
    target.adBannerContainer = null;
    target.coverView = null;
    target.subtitleView = null;
    target.loadingText = null;
    target.bufferingHintView = null;
    target.currentTimeText = null;
    target.alreadyTypeText = null;
    target.subtitleLayout = null;
    target.videoGestureView = null;
    target.gestureIndicator = null;
    target.bottomControls = null;
    target.centerControl = null;
    target.fullscreenControl = null;
    target.coverLayout = null;
    target.bottomBar = null;
    target.buyButton = null;
    target.bottomBarRight = null;
    target.downloadText = null;
    target.episodeInfoControl = null;
    target.downloadPopHolder = null;
    target.bitrateText = null;
    target.subtitleButton = null;
    target.awardPanel = null;
    target.awardButton = null;
    target.introLabel = null;
    target.countdownText = null;
    target.closeIcon = null;
    target.premBadgeRight = null;
    target.lockIcon = null;
    target.errorLayout = null;
    target.speedControl = null;
    target.footerDivider = null;
    target.currentTimeTextFull = null;
    target.bottomSeekBar = null;
    target.totalTimeText = null;
    target.bottomPlayIcon = null;
    target.castIcon = null;
    target.speedText = null;
    target.episodeButton = null;
    target.hintLayout = null;
    target.gestureDivider = null;
    target.captionControl = null;
    target.centerPlayIcon = null;
    target.pipControl = null;
    target.castText = null;
    target.clockRestoreView = null;
    target.clockHintText = null;
    target.popCloseButton = null;
    target.movieLoadingView = null;
    target.introText = null;
    target.shareControl = null;
    target.castControl = null;
    target.pipIcon = null;
    target.episodeControl = null;
    target.castPlaceholder = null;
    target.castButton = null;
    target.castLayout = null;
    target.chromecastText = null;
    target.castHintView = null;
    target.castButtonAlt = null;
    target.qualityLayout = null;
    target.detailContainer = null;
    target.adFrame = null;
    target.commentList = null;
    target.castIcon3 = null;
    target.batteryIcon = null;
    target.clockText = null;
    target.batteryLayout = null;
    target.moreLayout = null;
    target.castNamesText = null;
    target.episodeTitleText = null;
    target.castDeviceText = null;
    target.genreText = null;
    target.durationText = null;
    target.moreInfoLabel = null;
    target.nextEpisodeControl = null;
    target.tabLayout = null;
    target.fragmentContainer = null;
    target.refreshLayout = null;
    target.commentView = null;
    target.commentEntryLayout = null;
    target.commentMarqueeView = null;
    target.rotateIcon = null;
    target.commentPanel = null;
    target.brightnessControl = null;
    target.popupFrame = null;
    target.commentCountText = null;
    target.commentHintText = null;
    target.brightnessFrame = null;
    target.shareText = null;
    target.seasonText = null;
    target.lockDivider = null;
    target.hintText = null;
    target.gifImage = null;
    target.toolsLayout = null;
    target.dialogCloseButton = null;
    target.bottomDialogLayout = null;
    target.normalPanel = null;
    target.normalHintText = null;
    // Alias fields need their own lines. Nulling one field leaves the other fields that point at
    // the same view untouched.
    target.offlineHintText = null;
    target.commentTitleText = null;
    target.castButton2 = null;
    target.ivWeCast = null;
    target.ivChangeSource = null;
    target.ivPlayerControl = null;
    target.ivDownload = null;
    target.lyRightPanner = null;
    target.rlLeftPanner = null;
    target.rlVideoMenu = null;
    target.iv_d_select = null;
    target.lyPopChromeCast = null;
    target.mediaRouteNoGPlayButton = null;
    target.colosuDown = null;
    target.rlShare = null;
    target.rlChromeCast = null;
    target.tvTitle2 = null;
    target.commentHint = null;
    target.TVSelect = null;
    target.fl_root = null;
    target.playerRoot = null;
    target.tipText = null;
    target.overlayFrame = null;
    target.dividerView = null;
    target.fastForwardControl = null;
    target.fullscreenIcon = null;
    target.lockLayout = null;
    target.ad4Image = null;
    target.emptyText = null;
    target.playerContainer = null;
    target.ad1Image = null;
    target.castTitleText = null;
    target.castSubtitleText = null;
    target.castInfoText = null;
    target.castImage = null;
    target.footerLayout = null;
    target.introLayout = null;
    target.bottomSkLayout = null;
    target.introBackButton = null;
    target.ad3Image2 = null;
    target.commentFragmentContainer = null;
    target.moreIcon = null;
    target.actionControl = null;
    target.bottomCenterPlay = null;
    target.commentInputHint = null;
    target.errorTip = null;
    target.movieDetailButton = null;
    target.favoriteLayout = null;
    target.dPlayerSeason = null;
    target.portraitBackButton = null;
    target.durationTextFull = null;
    target.toolIcon = null;
    target.shareLabel = null;
    target.adContainer = null;
    target.lockControl = null;
    target.mCenterPlayPause = null;
    target.mPip = null;
    target.mState = null;
    target.popframeLayout = null;
    target.tv_toastcontroller = null;
    target.zhuling = null;
    target.clockRestoreText = null;
    target.lockTimeText = null;
    target.saveIcon = null;
    target.ad2Image = null;
    target.ad2Layout = null;
    target.batteryIcon1 = null;
    target.commentFrame = null;
    target.premFlagDivider = null;
    target.commentPanelFull = null;
    target.sidebarContainer = null;
    target.nativeAdLayout = null;
    // guideLayout is cleared here at the end although it was bound before the aliases. The order
    // of these assignments has no effect.
    target.guideLayout = null;
  }
}
