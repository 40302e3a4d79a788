package com.garneza.ani.util.chromecast;

import android.app.Activity;
import android.content.Context;

import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.dialogs.GuideDialog;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

public class CastHelper {

    public interface CastCloseListener {
        void close();
    }

    /**
     * The guide dialog that asks for the share app (the tool guide of the app config). Its button
     * hands over to the share app when it is installed, else opens the store page of the app
     * config's bundle id; closing it calls listener (may be null). source goes to the share app.
     */
    public static void showToolsDialog(final Activity activity, final int source, final CastCloseListener listener) {
        new GuideDialog(activity, new GuideDialog.Listener() {
            @Override
            public void onConfirm() {
                if (ShareHelper.isPackageInstalled(activity, ShareHelper.getSharePackage())) {
                    ShareHelper.shareEpisodeWithCount(activity, "1", source, 0);
                } else {
                    SearchConfig info = AppConfig.getInstance().getAppStatusInfo();
                    if (info != null) {
                        AppShareUtils.openUrl(activity, info.bundleid);
                    }
                }
            }

            @Override
            public void close() {
                if (listener != null) {
                    listener.close();
                }
            }
        }, "" + source, AppConfig.getInstance().getToolGuide(), "1").show();
    }

    /**
     * The close callback of {@link #showInstallToolsDialog}.
     */
    public interface OnCloseListener extends CastCloseListener {
    }

    public static void showInstallToolsDialog(Activity activity, int source, CastCloseListener listener) {
        showToolsDialog(activity, source, listener);
    }

    /**
     * The guide dialog of the share app, opened when a video is to be cast through it: its button hands
     * the video (address, title, ids, subtitle and cover) to the share app when it is installed, else
     * opens the store page of the app config's bundle id.
     */
    public static void showToolsCastDialog(final Activity activity, final String url, final String title, final String movieId,
                                           final String episodeId, final String subtitleUrl, final String cover) {
        new GuideDialog(activity, new GuideDialog.Listener() {
            @Override
            public void onConfirm() {
                if (ShareHelper.isPackageInstalled(activity, ShareHelper.getSharePackage())) {
                    ShareHelper.shareAnimeDetails(activity, title, movieId, "", episodeId, url,
                            RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cover, subtitleUrl);
                } else {
                    SearchConfig info = AppConfig.getInstance().getAppStatusInfo();
                    if (info != null) {
                        AppShareUtils.openUrl(activity, info.bundleid);
                    }
                }
            }

            @Override
            public void close() {
            }
        }, "", AppConfig.getInstance().getToolGuide(), "1").show();
    }

    /**
     * Counts a started cast; the players let a user without a plan cast a few times by this count.
     */
    public static void onCastStarted(Context context) {
        int count = (Integer) SharedPrefs.getPref(context, StringTable.KEY_CHROMECAST_COUNT, 0);
        SharedPrefs.putPref(context, StringTable.KEY_CHROMECAST_COUNT, count + 1);
    }

    /**
     * The count is of started casts only, so a stopped cast changes nothing.
     */
    public static void onCastStopped(Context context) {
    }
}
