/*
 * Static helpers that build Intents and start the app's screens, so callers pass only the values
 * each screen reads. Most extras are keyed by strings produced at call time by
 * RemoteStringProvider.xorDecode, and the receiving activity must read them back under the same
 * keys. Playback goes through openPlayerWithOptions and its two siblings: each syncs comment
 * state, launches VideoPlayerActivity and finishes a calling ParamsActivity. enqueuePlaylist is
 * the one method that does work off the calling thread, handing a PageParams event to ConfigHolder
 * from a ThreadUtil worker.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.ExtrasBean;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.event.PageParams;
import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.mvc.activity.BindPhoneActivity;
import com.garneza.ani.mvc.activity.EmailSignUpActivity;
import com.garneza.ani.ui.activity.CancelSubscriptionActivity;
import com.garneza.ani.ui.activity.SeasonActivity;
import com.garneza.ani.ui.activity.NoticeActivity;
import com.garneza.ani.ui.activity.ContainerActivity;
import com.garneza.ani.ui.activity.FeedbackPage;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.activity.ParamsActivity;
import com.garneza.ani.ui.activity.ResultPageActivity;
import com.garneza.ani.ui.activity.SearchActivity;
import com.garneza.ani.ui.activity.UpdatesCenterActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.mvc.activity.WebViewActivity;
import com.garneza.ani.ui.fragment.FeedbackFragment;
import com.garneza.ani.ui.fragment.SearchFragment2;

import java.util.List;

public class NavigationHelper {

    /**
     * 打开家庭常见问题FAQ页
     */
    public static void openFamilyFaq(Context context, String title) {
	    // The title goes in as a top-level extra under a decoded key, unlike openPolicyPage and
	    // openSettings, which nest theirs in the args Bundle.
	    Intent faqIntent = new Intent(context, PageHostActivity.class);
	    faqIntent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.FAMILFAQ.getValue());
	    faqIntent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
	    context.startActivity(faqIntent);
    }

    /**
     * 若播放器页面未在运行，则以 forResult 方式打开。
     */
    public static void openPlayerCheckedForResult(Activity activity, String webAddress, int isSearch, int requestCode) {
	    // When AccountLoginActivity is already running, nothing is started and no result will ever
	    // arrive for requestCode. Otherwise it is started with the address and the isSearch flag.
	    boolean isExisting = ResourceUtil.isActivityRunning(activity, AccountLoginActivity.class.getName());
	    if (!isExisting) {
		    Intent intent = new Intent(activity, AccountLoginActivity.class);
		    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), webAddress);
		    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), isSearch);
		    activity.startActivityForResult(intent, requestCode);
		}
    }

    /**
     * 打开播放器页面，通过 Context 跳转。
     */
    public static void openPlayerPage(Context context, String packageName) {
	    // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed here should be an Activity.
	    Intent intent = new Intent(context, AccountLoginActivity.class);
	    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), packageName);
	    context.startActivity(intent);
    }

    /**
     * 跳转到新的播放器页面，接受 Activity 返回结果。
     */
    public static void openPlayerPageForResult(Activity activity, String packageName, int requestCode) {
	    // Puts in the same single extra as openPlayerPage, but the result comes back to the
	    // activity's onActivityResult under requestCode.
	    Intent intent = new Intent(activity, AccountLoginActivity.class);
	    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), packageName);
	    activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开播放器页面（与 openPlayerPage 相同），通过 Context 跳转。
     */
    public static void openPlayerPageAgain(Context context, String packageName) {
        	    Intent intent = new Intent(context, AccountLoginActivity.class);
	    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), packageName);
	    context.startActivity(intent);
    }

    /**
     * 打开 AccountLoginActivity，携带两个参数。
     */
    public static void openDetailPage(Activity activity, String packageName, String mCate) {
	    // Sends two string extras and uses plain startActivity, so unlike openPlayerPageForResult
	    // no result comes back.
	    Intent intent = new Intent(activity, AccountLoginActivity.class);
	    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), packageName);
	    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mCate);
	    activity.startActivity(intent);
    }

    /**
     * 跳转到 BindPhoneActivity。
     */
    public static void startSeriesActivity(Context context, String id, String originName, String name, int type) {
	    // Delegates; BindPhoneActivity.startActivity builds the Intent from these five values.
	    BindPhoneActivity.startActivity(context, id, originName, name, type);
    }

    /**
     * 跳转到 CancelSubscriptionActivity。
     */
    public static void startMovieActivity(Context context, int id) {
	    CancelSubscriptionActivity.startActivity(context, id);
	}

    /**
     * 通过 Action 在新任务中打开 HomeActivity。
     */
    public static void openMainWithAction(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // The action lets HomeActivity tell this launch apart from openMain, and
        // FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context.
        intent.setAction(StringTable.ACTION_OPEN_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 在新任务中打开主页。
     */
    public static void openMain(Context context) {
        // Same as openMainWithAction, without the action.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开类别浏览页面。
     */
    public static void openCategoryPage(Context context) {
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开漫画/卡通页面。
     */
    public static void openCartoonPage(Context context, String sid, String pid, int isSearch, String savedTitle) {
        SeasonActivity.startMyActivity(context, sid, pid, isSearch, savedTitle);
    }

    /**
     * 用 WebViewActivity 打开外部链接页面，若链接包含当前包名则忽略（防循环跳转）。
     */
    public static void openLinkPage(Activity activity, String url, String title, String referer, int isSearch) {
        // All three guards return without starting anything and without telling the caller.
        if (activity == null) return;
        if (TextUtils.isEmpty(url)) return;
        if (url.contains(activity.getPackageName())) return;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), referer);
        activity.startActivity(intent);
    }

    /**
     * 打开 UpdatesCenterActivity。
     */
    public static void openVideoPage(Context context, String originName, String name, String tab) {
        // The 1 passed as the fourth argument is the same for every caller of this helper.
        UpdatesCenterActivity.startActivity(context, originName, name, 1, tab);
    }

    /**
     * 构造播放列表事件并交给 ConfigHolder 处理。
     */
    public static void enqueuePlaylist(Context context, ExtrasBean cateBean, int subType, int eid, boolean isShuffled, int skanType, int screenSize, String dl) {
        // The event is filled on the caller's thread. screenSize lands in page_type, skanType in
        // source1 and eid in source, so the parameter names do not match the fields they feed.
        PageParams playEvent = new PageParams();
        playEvent.setShowType(1);
        playEvent.setPlayList(cateBean);
        playEvent.setType(subType);
        playEvent.setSource(eid);
        playEvent.setSource1(skanType);
        playEvent.setPage_type(screenSize);
        playEvent.setPlaylist_id(dl);
        playEvent.setShuffed(isShuffled);
        playEvent.setContext(context);

        // The preference reads and handlePlayEvent run on a ThreadUtil worker, so this method
        // returns at once and ConfigHolder receives the event off the calling thread.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Skipping is on if either store says so: PrefsUtil under KEY_SKIP_ADS or
                // SharedPrefs under KEY_SKIP_ADS_LOCAL. The defaults false and -1 give the casts a
                // value when a key was never saved.
                boolean skipNoAds = PrefsUtil.getBoolean(context, StringTable.KEY_SKIP_ADS, false)
                        || (boolean) SharedPrefs.getPref(context, StringTable.KEY_SKIP_ADS_LOCAL, false);
                int beanStatus = (int) SharedPrefs.getPref(context, StringTable.KEY_BEAN_STATUS, -1);

                // Every branch calls handlePlayEvent exactly once; they differ only in whether a
                // true return is reported. Example: beanStatus -1 with skipNoAds false ignores the
                // return, while beanStatus 0, or any status with skipNoAds true, calls
                // EventReporter.reportIntNoop(3) when it returns true.
                if (beanStatus != 0) {
                    if (!skipNoAds) {
                        ConfigHolder.getInstance().handlePlayEvent(context, playEvent);
                    } else {
                        if (ConfigHolder.getInstance().handlePlayEvent(context, playEvent)) {
                            EventReporter.reportIntNoop(3);
                        }
                    }
                } else {
                    if (ConfigHolder.getInstance().handlePlayEvent(context, playEvent)) {
                        EventReporter.reportIntNoop(3);
                    }
                }
            }
        });
    }

    /**
     * 空实现。
     */
    public static void skipPlaylist(Context context, ExtrasBean cateBean, int subType, boolean isShuffed, int eid, int skanType, int screenSize, String dl) {

    }

    /**
     * 打开字幕反馈页，携带媒体信息。
     */
    public static void openSubtitleFeedback(Context context, String title, String filePath, int mRcType, String extra2) {
	    Intent faqIntent = new Intent(context, PageHostActivity.class);
	    // FB_TYPE 5 together with the subtitle tips text marks a subtitle report. filePath travels
	    // as FB_MID, mRcType as the subtitle source and extra2 as the CC language.
	    faqIntent.putExtra(PageHostActivity.BUNDLE_KEY_TITLE, title);
	    faqIntent.putExtra(FeedbackFragment.FB_TYPE, 5);
	    faqIntent.putExtra(FeedbackFragment.FB_TEXT, FeedbackFragment.subtitleTips);
	    faqIntent.putExtra(FeedbackFragment.FB_MID, filePath);
	    faqIntent.putExtra(FeedbackFragment.FB_SUBTITLE_SOURCE, mRcType);
	    faqIntent.putExtra(FeedbackFragment.FB_SUBTITLE_CC_LANG, extra2);
	    faqIntent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK.getValue());
	    context.startActivity(faqIntent);
    }

    /**
     * 打开安装应用反馈详情页。
     */
    public static void openInstallAppFeedback(Context context) {
	    Intent faqIntent = new Intent(context, ContainerActivity.class);
	    // Goes to ContainerActivity rather than PageHostActivity; BUNDLE_KEY_INSTALL_TOOLS set to
	    // 1 is the only other extra.
	    faqIntent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_INSTALL_APP.getValue());
	    faqIntent.putExtra(ContainerActivity.BUNDLE_KEY_INSTALL_TOOLS, 1);
	    context.startActivity(faqIntent);
    }

    /**
     * 打开普通反馈页面。
     */
    public static void openFeedback(Context context) {
        	    Intent intent = new Intent(context, PageHostActivity.class);
	    // Only the page type is sent, so the page gets none of the type, text or media extras that
	    // openSubtitleFeedback adds.
	    intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK.getValue());
	    context.startActivity(intent);
    }

    /**
     * 打开常见问题（FAQ）反馈详情页。
     */
    public static void openFaqFeedback(Context context) {
	    Intent faqIntent = new Intent(context, ContainerActivity.class);
	    faqIntent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_FAQ.getValue());
	    // FB_TYPE is 19 here, while openSubtitleFeedback uses 5 under the same key.
	    faqIntent.putExtra(FeedbackFragment.FB_TYPE, 19);
	    context.startActivity(faqIntent);
    }

    /**
     * 以指定类型打开 ResultPageActivity。
     */
    public static void openPageForResult(Activity activity, int type, int requstTime) {
	    ResultPageActivity.startMyActivity(activity, type, requstTime);
    }

    /**
     * 打开 ParamsActivity。
     */
    public static void openSeriesPage(Context context, String originName, String name) {
	    // name is passed twice, as both the third and the fourth argument.
	    ParamsActivity.startMyActivity(context, originName, name, name);
    }

    /**
     * 携带参数与数据打开 HomeActivity。
     */
    public static void openMainWithData(Context context, Bundle intentData, Uri currentProfile) {
	    // Any exception from building or starting the Intent is caught, so a failed launch leaves
	    // the caller where it was.
	    try {
	        	        Intent intent = new Intent(context, HomeActivity.class);
	        intent.putExtra(StringTable.EXTRA_OPEN_FLAG, 1);
	        if (intentData != null) {
	            // putExtras runs after the flag is set, so an entry in intentData under
	            // EXTRA_OPEN_FLAG would overwrite the 1.
	            intent.putExtras(intentData);
	        }
	        if (currentProfile != null) {
	            intent.setData(currentProfile);
	        }
	        context.startActivity(intent);	    } catch (Exception e) {
	        System.out.println();
	    }
	}

    /**
     * 以部分参数打开播放器，剧集列表等其余参数未使用。
     */
    public static void openDetailWithEpisodes(Context context, String originName, String country, String str_img, String path, String description, String extra,
                                              String age, int isSearch, List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> eps,
                                              String imdbRat, boolean autoPlay) {
	    // Maps arguments into openPlayerWithOptions by position: description becomes the title,
	    // age the description, isSearch the rcType and country extra1. isCertified is 1, textSize
	    // 5, extra2 and language are empty, and full screen is off.
	    openPlayerWithOptions(context, description, age, extra, isSearch, 1, country, 5, "", "", autoPlay, false);
	}

    /**
     * 若当前为 ParamsActivity 则直接 finish，否则启动播放器。
     */
    public static void playOrFinish(Context context, String descriptionTitle, String description, String extra, int rcType, int isCertified,
                                    String extra1, int textSize, String extra2, String language, boolean autoPlay) {
        // A ParamsActivity caller is only finished and no player is launched. Any other context
        // opens the player, and the ParamsActivity check inside openPlayerWithOptions then never
        // applies.
        if (context instanceof ParamsActivity) {
            ((ParamsActivity) context).finish();
        } else {
            openPlayerWithOptions(context, descriptionTitle, description, extra, rcType, isCertified, extra1, textSize, extra2, language, autoPlay, false);
        }
    }

    /**
     * 以默认参数打开播放器 Activity，若当前为 ParamsActivity 则 finish。
     */
    public static void openPlayerAndFinish(Context context, String descriptionTitle, String description, String extra, int rcType, int isCertified,
                                           String extra1, int textSize, String extra2, String language, boolean autoPlay) {
        // Behaves like openPlayerWithOptions with isFullScreen false. In all three player methods,
        // syncComments(0) runs before the launch.
        UserSession.syncComments(0);
        // The literal false, "" and 1.0f arguments are the same in all three player methods.
        VideoPlayerActivity.startMyActivity(context, descriptionTitle, description, extra, extra1, textSize, rcType, extra2, language,
                false, false, false, false, "", autoPlay, 1.0f, false, false, "");
        if (context instanceof ParamsActivity) {
            ((ParamsActivity) context).finish();
        }
    }

    /**
     * 打开播放器 Activity（可配置全屏），若当前为 ParamsActivity 则 finish。
     */
    public static void openPlayerWithOptions(Context context, String descriptionTitle, String description, String extra, int rcType, int isCertified,
                                             String extra1, int textSize, String extra2, String language, boolean autoPlay, boolean isFullScreen) {
        UserSession.syncComments(0);
        VideoPlayerActivity.startMyActivity(context, descriptionTitle, description, extra, extra1, textSize, rcType, extra2, language,
                false, false, false, false, "", autoPlay, 1.0f, isFullScreen, false, "");
        // finish runs after the launch, so the ParamsActivity leaves the back stack and Back from
        // the player skips it.
        if (context instanceof ParamsActivity) {
            ((ParamsActivity) context).finish();
        }
    }

    /**
     * 打开播放器 Activity（可配置全部附加参数），若当前为 ParamsActivity 则 finish。
     */
    public static void openPlayerWithSubtitle(Context context, String descriptionTitle, String description, String extra, int rcType, int isCertified,
                                              String extra1, int textSize, String extra2, String language, boolean autoPlay,
                                              boolean isFullScreen, boolean isMuted, String extra3) {
        UserSession.syncComments(0);
        // isMuted and extra3 fill the last two positions, which the other player methods leave as
        // false and an empty string.
        VideoPlayerActivity.startMyActivity(context, descriptionTitle, description, extra, extra1, textSize, rcType, extra2, language,
                false, false, false, false, "", autoPlay, 1.0f, isFullScreen, isMuted, extra3);
        if (context instanceof ParamsActivity) {
            ((ParamsActivity) context).finish();
        }
    }

    /**
     * 打开隐私政策页面，携带应用标题参数。
     */
    public static void openPolicyPage(Context context) {
        Bundle bundle = new Bundle();
        // The title is nested in a Bundle under BUNDLE_KEY_ARGS, not put in as a top-level extra
        // the way openSubtitleFeedback does it.
        String title = context.getResources().getString(R.string.app_name);
        bundle.putString(PageHostActivity.BUNDLE_KEY_TITLE, title);

        Intent privacyIntent = new Intent(context, PageHostActivity.class);
        privacyIntent.putExtra(PageHostActivity.BUNDLE_KEY_ARGS, bundle);
        privacyIntent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.POLICY.getValue());
        context.startActivity(privacyIntent);
    }

    /**
     * 跳转到通用 SearchActivity 页面（以页面类型参数区分）。
     */
    public static void openPageById(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        // FLAG_ACTIVITY_NEW_TASK makes this callable from any Context, and the page type is the
        // only extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        context.startActivity(intent);
    }

    /**
     * 跳转到带搜索词的 SearchActivity 页面。
     */
    public static void openSearchPage(Context context, int type, String tag) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        // Adds the search word under SearchFragment2.SEARCHWORD, next to the same type extra that
        // openPageById sends.
        intent.putExtra(SearchFragment2.SEARCHWORD, tag);
        context.startActivity(intent);
    }
    /**
     * 打开设置页面（Activity 版，携带页面标题）。
     */
    public static void openSettingsForActivity(Activity activity1) {
        // Builds the same Intent as openSettings but without FLAG_ACTIVITY_NEW_TASK, so it needs a
        // live Activity.
        Bundle bundle = new Bundle();
        String title = activity1.getResources().getString(R.string.action_settings);
        bundle.putString(PageHostActivity.BUNDLE_KEY_TITLE, title);
        Intent settingIntent = new Intent(activity1, PageHostActivity.class);
        settingIntent.putExtra(PageHostActivity.BUNDLE_KEY_ARGS, bundle);
        settingIntent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.SETTING.getValue());
        activity1.startActivity(settingIntent);
    }

    /**
     * 打开设置页面（携带页面标题）。
     */
    public static void openSettings(Context context) {
        Bundle bundle = new Bundle();
        String title = context.getResources().getString(R.string.action_settings);
        bundle.putString(PageHostActivity.BUNDLE_KEY_TITLE, title);

        Intent settingIntent = new Intent(context, PageHostActivity.class);
        settingIntent.putExtra(PageHostActivity.BUNDLE_KEY_ARGS, bundle);
        settingIntent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.SETTING.getValue());
        // FLAG_ACTIVITY_NEW_TASK lets callers pass an application or service context.
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settingIntent);
    }

    /**
     * 打开 EmailSignUpActivity（packageName 参数未使用）。
     */
    public static void openPlayerWithReference(Context context, String packageName) {
                	    // A fixed int 0 is the only extra.
                	    Intent intent = new Intent(context, EmailSignUpActivity.class);
	    intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
	    context.startActivity(intent);
    }

    /**
     * Subtitle report from the player: the same feedback page as {@link #openSubtitleFeedback}.
     */
    public static void openSubtitleReport(Context context, String title, String filePath, int mRcType, String extra2) {
        openSubtitleFeedback(context, title, filePath, mRcType, extra2);
    }

    /**
     * Hands the video address to another player app on the device (the system lets the user pick one).
     * playerType tells which entry of the player menu was tapped and is not used here.
     */
    public static void openWithPlayer(Activity activity, String url, String title, String movieId, int playerType) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            // When no installed app handles the Intent, startActivity throws
            // ActivityNotFoundException, which is caught and only logged.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
