/*
 * Turns an action record's flag string into navigation by comparing it against the constants in
 * ReceiverConstants, testing the flags in a fixed order. handleFlagAction takes an
 * ActionBean.DataBean, runs the matching action and then reports the job id with a numeric code.
 * handleDetailAction takes a PushMessage, reports its fields first and then dispatches on mostly
 * the same flags, reading the message's own fields. Both use showNoticeDialog, which clears
 * ConfigHolder.loginPending, shows a login prompt and stores a preference saying the prompt was
 * shown. A flag that matches no constant does nothing beyond reporting.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.data.bean.PushMessage;
import com.garneza.ani.data.bean.AdBannerConfig;
import com.garneza.ani.receiver.ReceiverConstants;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.MessageActivity;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.ui.activity.UpdatesCenterActivity;
import com.garneza.ani.ui.dialogs.LoginPromptDialog;

public class FlagActionHandler {
    /**
     * Comparisons run top to bottom and the first equal constant wins. A null flag returns here,
     * before the report at the end, so nothing is sent for it.
     */
    public static void handleFlagAction(Context context, ActionBean.DataBean dataBean) {
        String flag = dataBean.getFlag();
        if (flag == null) {
            return;
        }
        // reported code: 1 and 2 for two specific flags, 0 for all others
        int action;
        if (flag.equals(ReceiverConstants.encodedString22)) {
            action = 0;
            NavigationHelper.openMain(context);
        } else if (flag.equals(ReceiverConstants.encodedString27)) {
            action = 0;
            NavigationHelper.openMainWithAction(context);
        } else if (!flag.equals(ReceiverConstants.encodedString31)) {
            if (flag.equals(ReceiverConstants.encodedString41)) {
                action = 0;
                // The prompt needs an Activity, so any other context skips both the flag reset and
                // the dialog but still reports 0.
                if (context instanceof Activity) {
                    ConfigHolder.loginPending = false;
                    showNoticeDialog((Activity) context);
                }
            } else if (flag.equals(ReceiverConstants.encodedString43)) {
                action = 0;
                UpdatesCenterActivity.startActivity(context, dataBean.getUrl(), "", 1, "8");
            } else if (flag.equals(ReceiverConstants.encodedString45)) {
                action = 0;
                // The URL goes to an implicit ACTION_VIEW intent, so the system chooses which app
                // opens it.
                Uri uri = Uri.parse(dataBean.getUrl());
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }  else if (flag.equals(ReceiverConstants.encodedString47)) {
                // Only this branch and the encodedString52 branch report a code other than 0, and
                // neither of them navigates.
                action = 1;
            } else if (flag.equals(ReceiverConstants.encodedString49)) {
                action = 0;
            } else if (flag.equals(ReceiverConstants.encodedString52)) {
                action = 2;

            }  else if (flag.equals(ReceiverConstants.encodedString61)) {
                action = 0;
                // The player is opened with the record's aid, v_id and TTname; the other arguments
                // are fixed for this entry point.
                NavigationHelper.openPlayerAndFinish(context, dataBean.getAid(), "",
                        dataBean.getV_id(),
                        8, 4, dataBean.getTTname(),
                        4, "", "", false);
            } else if (flag.equals(ReceiverConstants.encodedString63)) {
                action = 0;
                VideoListActivity.startMyActivity(context, dataBean.getAid(), dataBean.getTitle(),
                        VideoListActivity.Z_MOVIE,  "1", "8",
                        RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            } else if (flag.equals(ReceiverConstants.encodedString54)) {
                action = 0;
                // Index 0 or 1 is passed to openMovieOrTv only when the caller is HomeActivity;
                // from any other context the flag is reported without effect.
                if (context instanceof HomeActivity) {
                    ((HomeActivity)context).openMovieOrTv(0);
                }
            } else if (flag.equals(ReceiverConstants.encodedString56)) {
                action = 0;
                if (context instanceof HomeActivity) {
                    ((HomeActivity)context).openMovieOrTv(1);
                }
            } else {
                action = 0;
            }
        } else {
            action = 0;
        }
        // Every non-null flag reaches this point, including flags that match no constant, which
        // report 0.
        EventReporter.reportCodeValue(
                dataBean.getJobid(),
                action
        );
    }


    /**
     * Reporting comes before the null check. TextUtils.isEmpty treats null as empty, so a null or
     * empty flag or job id skips the report. Any exception from reporting is swallowed so that
     * dispatch still runs.
     */
    public static void handleDetailAction(Context context, PushMessage dataBean) {

        String flag = dataBean.getFlag();
        try {
            if(!TextUtils.isEmpty(flag)&&!TextUtils.isEmpty(dataBean.getJobid()))
            {
                EventReporter.reportFiveField("0", flag,dataBean.getJobid(),
                        dataBean.getText(),dataBean.getCtype());
            }

        }catch (Exception e)
        {
            System.out.println();
        }

        if (flag == null) {
            return;
        }

        // The flag-to-screen mapping follows handleFlagAction, with these differences:
        // UpdatesCenterActivity gets "9" instead of "8", encodedString39, 47 and 49 do nothing,
        // and encodedString52 opens the player here.
        if (flag.equals(ReceiverConstants.encodedString22)) {
            NavigationHelper.openMain(context);
        } else if (flag.equals(ReceiverConstants.encodedString27)) {
            NavigationHelper.openMainWithAction(context);
        } else if (flag.equals(ReceiverConstants.encodedString31) || flag.equals(ReceiverConstants.encodedString39)) {

        } else if (flag.equals(ReceiverConstants.encodedString41)) {
            if (context instanceof Activity) {
                ConfigHolder.loginPending = false;
                showNoticeDialog((Activity) context);
            }
        } else if (flag.equals(ReceiverConstants.encodedString43)) {
            UpdatesCenterActivity.startActivity(context, dataBean.getUrl(), "", 1, "9");

        } else if (flag.equals(ReceiverConstants.encodedString45)) {
            String url =dataBean.getUrl();
            String iptv = dataBean.getIptv();
            // iptv decides how the URL flag is handled: one value opens the URL in a viewer, a
            // second value takes the banner path, and any other value does nothing.
            if (TextUtils.equals(iptv, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {

                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (TextUtils.equals(iptv, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                // A banner config is built from the message's klink and apk, with fixed type "3"
                // and guide_type 2, and handed to the same handler used for banner clicks.
                AdBannerConfig adBannerConfig = new AdBannerConfig();
                adBannerConfig.link1 = dataBean.getKlink();
                adBannerConfig.app_name = dataBean.getApk();
                adBannerConfig.type = "3";
                adBannerConfig.guide_type = 2;
                UiHelper.handleBannerClick(context, adBannerConfig);
            }


        } else if (flag.equals(ReceiverConstants.encodedString47) || flag.equals(ReceiverConstants.encodedString49)) {
        } else if (flag.equals(ReceiverConstants.encodedString52)) {

            // The player is keyed by getMid and titled by getMname, with an empty episode id; this
            // branch does the same thing as the encodedString61 branch below.
            String aid = dataBean.getMid();
            dataBean.getTTeps();
            NavigationHelper.openPlayerAndFinish(context, aid, "", "",
                    8, 4, dataBean.getMname(),
                    4, "", "", false);
        } else if (flag.equals(ReceiverConstants.encodedString61)) {
            String aid = dataBean.getMid();
            dataBean.getTTeps();
            NavigationHelper.openPlayerAndFinish(context, aid, "", "",
                    8, 4, dataBean.getMname(), 4, "", "", false);
        } else if (flag.equals(ReceiverConstants.encodedString63)) {
            VideoListActivity.startMyActivity(context, dataBean.getMid(), dataBean.getTitle(),
                    VideoListActivity.Z_MOVIE,  "1", "8",
                    RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else if (flag.equals(ReceiverConstants.encodedString54)) {
            if (context instanceof HomeActivity) {
                ((HomeActivity) context).openMovieOrTv(0);
            }
        } else if (flag.equals(ReceiverConstants.encodedString56)) {
            if (context instanceof HomeActivity) {
                ((HomeActivity) context).openMovieOrTv(1);
            }
        } else if (flag.equals(ReceiverConstants.encodedString59)) {
            // Opens the message screen with the argument "2"; no other branch leads there.
            MessageActivity.startActivity(context, "2");

        }
    }


    /**
     * onClose does nothing. onConfirm reports 2 only when canSignIn is true, then calls signIn in
     * every case. The preference is written right after show(), so the prompt counts as shown
     * whether or not the user confirms.
     */
    private static void showNoticeDialog(Activity activity) {
        LoginPromptDialog dialog2 = new LoginPromptDialog(activity, new LoginPromptDialog.Callback2() {
            @Override
            public void onClose() {

            }

            @Override
            public void onConfirm() {
               if(AccountManager.getInstance().canSignIn(activity))
               {
                   EventReporter.reportIntOnly(2);
               }
                AccountManager.getInstance().signIn(activity);
            }
        });
        dialog2.show();
        SharedPrefs.put(App.getAppContext(), StringTable.LOGIN_PROMPT_SHOWN, Boolean.TRUE);

    }
}
