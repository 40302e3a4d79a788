/*
 * Builds Android share sheets from server-supplied text and links, plus a few small helpers:
 * RxJava thread scheduling, a preference-gated feedback dialog, form-body serialization and a
 * usage-count status line. Each share entry point shows a MessageDialog, issues an ApiRequests
 * call with a BaseDownloadListener, and does its work in the listener's onError. There it parses
 * the JSON at filePath into NoSubResponse, dismisses the dialog, picks text and link fields by the
 * type argument, and starts a chooser or hands the strings to a callback. loadCountStatus rebuilds
 * the shared list PathUtils.episodeBeans and the static statusText, then posts an EventBus event
 * so listeners can read the finished list.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garneza.ani.base.App;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.CategoryResponse;
import com.garneza.ani.data.bean.NoSubResponse;
import com.garneza.ani.ui.dialogs.FeedbackDialog;
import com.garneza.ani.ui.popwindow.MessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ShareHelper {

    /**
     * subscribeOn comes before observeOn, so the upstream work runs on the IO pool and every
     * subscriber callback arrives on the Android main thread, where it may touch views.
     */
    public static <T> void subscribeIoMain(io.reactivex.Flowable<T> observable, org.reactivestreams.Subscriber<T> subscriber) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    
    /**
     * Returns true only when the dialog was actually shown. It returns false for a null or
     * finishing activity, or when KEY_SHOW_DIALOG is false; the default is true, so a missing key
     * shows the dialog. On false the callback is never called, so callers must continue on their
     * own in that case.
     */
    public static boolean showDialogWithDismiss(Activity activity, DismissCallback callback) {
        if (activity == null) {
            return false;
        }
        // A dialog attached to the window of a finishing Activity can fail to show, so the method
        // stops here instead.
        if (activity.isFinishing()) {
            return false;
        }
        
        boolean t = PrefsUtil.getBoolean(activity, StringTable.KEY_SHOW_DIALOG, true);
        if (t) {
            FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
            feedbackDialog.show();
            // The listener is attached after show() but only fires when the dialog closes, so
            // setting it at this point is enough. A null callback is tolerated.
            feedbackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Called once when the feedback dialog from showDialogWithDismiss is dismissed.
     */
    public interface DismissCallback {
        void onDismiss();
    }


    /**
     * Reads through SharedPrefs.getPref with an empty-string default and casts the result. The
     * cast throws ClassCastException if a non-String value is stored under the key.
     */
    public static String getStoredString() {
        return (String) SharedPrefs.getPref(App.getInstance().getApplicationContext(), StringTable.KEY_STORED_STRING, "");
    }

    /**
     * Joins the fields of a form body as name=value pairs separated by "&". It uses the
     * already-encoded names and values, so the result matches what goes on the wire; fields a=1
     * and b=2 give "a=1&b=2". A null or non-form body fails the instanceof check and yields an
     * empty string.
     */
    public static String formBodyToString(retrofit2.Call call) {

        StringBuffer formBodyStr = new StringBuffer();
        RequestBody requestBody = call.request().body();

        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            for (int i = 0; i < formBody.size(); i++) {
                // The separator goes before every pair except the first, so the result has no
                // leading or trailing "&".
                if (i != 0) {
                    formBodyStr.append("&");
                }
                formBodyStr.append(formBody.encodedName(i) + "=" + formBody.encodedValue(i));
            }
        }
        return formBodyStr.toString();
    }

    /**
     * Holds the last status line computed by loadCountStatus and persists across calls. If a
     * response has no data and the VIP flag is off, the previous value is reused.
     */
    public static String statusText = "";

    public static void loadCountStatus(Context context) {

        // The list is emptied before the request is sent, so readers see an empty list until the
        // response has been handled.
        PathUtils.episodeBeans.clear();

        ApiRequests.fetchHomeData(new BaseDownloadListener() {
            @Override
            public void onError(int code, String filePath) {
                // The JSON is read from filePath inside onError. onResult is empty, so the status
                // is updated only through this path.
                CategoryResponse categoryResponse = JsonParser.fromJson(filePath, CategoryResponse.class);

                // The VIP flag overrides the counts: it always selects remote string 716, marks
                // the limit as reached and clears the count-status flag.
                if (AppConfig.getInstance().isVipFlagAny()) {
                    statusText = RemoteStringProvider.getInstance().getStringByIndex(716);
                    PrefsUtil.putBoolean(context, StringTable.KEY_COUNT_LIMIT_REACHED, true);
                    PrefsUtil.putBoolean(context, StringTable.KEY_COUNT_STATUS_FLAG, false);
                } else {
                    if (categoryResponse.getData() != null) {
                        int cnts = categoryResponse.getData().getCnts();
                        int cur_cnts = categoryResponse.getData().getCur_cnts();
                        // With cnts 5, cur_cnts 5 selects string 715 and sets the limit flag.
                        // cur_cnts 0 selects 714, and cur_cnts 2 formats string 721 with the
                        // remaining 3. The 715 and 714 branches leave KEY_COUNT_STATUS_FLAG at its
                        // previous value.
                        if (cur_cnts >= cnts) {
                            statusText = RemoteStringProvider.getInstance().getStringByIndex(715);
                            PrefsUtil.putBoolean(context, StringTable.KEY_COUNT_LIMIT_REACHED, true);

                        } else {

                            if (cur_cnts == 0) {
                                PrefsUtil.putBoolean(context, StringTable.KEY_COUNT_LIMIT_REACHED, false);
                                statusText = RemoteStringProvider.getInstance().getStringByIndex(714);
                            } else {
                                int res = cnts - cur_cnts;
                                statusText = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(721), res);
                                PrefsUtil.putBoolean(context, StringTable.KEY_COUNT_LIMIT_REACHED, false);
                                PrefsUtil.putBoolean(context, StringTable.KEY_COUNT_STATUS_FLAG, false);
                            }
                        }
                    }
                }


                if (categoryResponse.getData_2() != null) {
                    // Server entries from getData_3 are appended only when getData_2 is non-null.
                    PathUtils.episodeBeans.addAll(categoryResponse.getData_3());
                }

                // A synthetic entry with type "-100" and an empty color carries statusText.
                // Because it is added last, the status line always follows any server entries in
                // the list.
                CategoryResponse.DataBean3 bean = new CategoryResponse.DataBean3();
                bean.setText(statusText);
                bean.setColor("");
                bean.setType("-100");

                PathUtils.episodeBeans.add(bean);
                
                // The event is posted only after the list is fully rebuilt, so subscribers
                // reacting to it see the final contents.
                Object o = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                EventBus.getInstance().post(o);
            }

            @Override
            public void onResult(int code, String filePath) {

            }
        });
    }

    /**
     * Shows a loading dialog, then requests share settings with fetchForKey, passing the type and
     * the stored KEY_SHARE_PARAM (default empty). The reply is handled in onError, which builds a
     * plain-text share when the type matches.
     */
    private static void shareAppLink(Context context, String type, int eventParams1, int eventParams2, String link, String name) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.show();
        ApiRequests.fetchForKey(type, PrefsUtil.getString(context, StringTable.KEY_SHARE_PARAM, ""), new BaseDownloadListener() {
            @Override
            public void onResult(int code, String filePath) {


            }

            @Override
            public void onError(int code, String filePath) {
                NoSubResponse noSubResponse = JsonParser.fromJson(filePath, NoSubResponse.class);

                try {

                    // For an Activity context, dismissal is skipped once the Activity is
                    // finishing. Any exception from dismiss is swallowed so the share can still go
                    // ahead.
                    if (context instanceof Activity) {
                        if (messageDialog != null && messageDialog.isShowing() && !((Activity) context).isFinishing()) {
                            messageDialog.dismiss();
                        }
                    } else {
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                    }

                } catch (Exception e) {

                }

                // Sharing needs a parsed response with data and status "200"; otherwise the dialog
                // is closed and nothing else happens.
                if (noSubResponse != null && noSubResponse.getData() != null && noSubResponse.getStatus().equals("200")) {
                    NoSubResponse.DataBean dataBean = noSubResponse.getData();
                    if (dataBean == null) {
                        return;
                    }
                    if (type.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {

                        String urlToShare = "";
                        String textToShare = "";
                        // An eventParams1 value of 2 selects the appm7 text and link; any other
                        // value selects the app7 pair.
                        if (eventParams1 == 2) {
                            urlToShare = dataBean.getAppm7_link();
                            textToShare = dataBean.getAppm7_text();
                        } else {
                            urlToShare = dataBean.getApp7_link();
                            textToShare = dataBean.getApp7_text();
                        }

                        // Event reporting for app share
                        EventReporter.reportNumberedText(eventParams2, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // The text goes above the link on a separate line. Empty fields still
                        // leave the newline, producing a blank first or last line.
                        String sharedText = textToShare + "\n" + urlToShare;
                        sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);

                        // Every chooser in this class takes its title from remote string 331.
                        context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));
                    }
                }
            }
        });
    }

    /**
     * Same request flow as shareAppLink. One type gets a plain app-share text; every other type
     * builds a song link from id and name and can attach the file at imagePath.
     */
    private static void shareSongLink(Context context, String type, String id, int eventType, String imagePath, String name) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.show();

        ApiRequests.fetchForKey(type, PrefsUtil.getString(context, StringTable.KEY_SHARE_PARAM, ""), new BaseDownloadListener() {
            @Override
            public void onResult(int code, String filePath) {
            }

            @Override
            public void onError(int code, String filePath) {
                NoSubResponse noSubResponse = JsonParser.fromJson(filePath, NoSubResponse.class);
                // The loading dialog is dismissed inside this check, so dismissal depends on
                // getData() being non-null.
                if (noSubResponse.getData() != null) {
                    try {

                        if (context instanceof Activity) {
                            if (messageDialog != null && messageDialog.isShowing() && !((Activity) context).isFinishing()) {
                                messageDialog.dismiss();
                            }
                        } else {
                            if (messageDialog != null && messageDialog.isShowing()) {
                                messageDialog.dismiss();
                            }
                        }

                    } catch (Exception e) {

                    }

                    if (noSubResponse != null && noSubResponse.getData() != null && noSubResponse.getStatus().equals("200")) {
                        NoSubResponse.DataBean dataBean = noSubResponse.getData();
                        if (dataBean == null) {
                            return;
                        }

                        if (type.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                            String text = "";
                            String link = "";
                            // When RequestHelper.isSettingEnabled() is false, the link is a remote
                            // prefix followed by the package name and the text is empty. Otherwise
                            // the VIP state chooses the appm or app pair.
                            if (!RequestHelper.isSettingEnabled()) {
                                link = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + context.getPackageName();
                                text = "";
                            } else {
                                if (AppConfig.getInstance().isVipUnlocked()) {
                                    link = dataBean.getAppm_link();
                                    text = dataBean.getAppm_text();
                                } else {
                                    link = dataBean.getApp_link();
                                    text = dataBean.getApp_text();
                                }
                            }

                            // Event reporting for app share
                            EventReporter.reportNumberedText(eventType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            String sharedText = text + "\n" + link;
                            sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                            sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);

                            context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));

                        } else {
                            // Concatenates song_link, remote separators, the id and the name with
                            // spaces turned into underscores; a name "My Song" becomes "My_Song".
                            // A null name throws here.
                            String link = dataBean.getSong_link() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + name.replace(" ", "_");
                            String text = dataBean.getSong_text();
                            // A placeholder in song_text, taken from RemoteStringProvider, is
                            // replaced by the raw name with its spaces kept.
                            text = text.replace(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), name);

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            String sharedText = text + "\n" + link;
                            sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                            sendIntent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), true);
                            // Attach the local file when the path points to an existing file
                            if (!TextUtils.isEmpty(imagePath)) {
                                File file = new File(imagePath);
                                if (file.exists() && file.isFile()) {
                                    sharedText = FileUtils.getFileName(imagePath) + "\n" + sharedText;
                                    sendIntent.setType("*/*");
                                    Uri contentUri = FileUriUtil.getUri(context, file);
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                }
                            }
                            // EXTRA_TEXT is set after the attachment step so it includes the
                            // prefixed file name.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);

                            context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));

                        }
                    }

                }
            }
        });

    }

    /**
     * Uses fetchUserDefault rather than fetchForKey and dismisses the dialog in both callbacks.
     * Building the share still happens only in onError, branching on type with a final fallback
     * that shares the id alone.
     */
    private static void shareTypedLink(Context context, String type, String id, String name, int eventType) {

        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.show();

        ApiRequests.fetchUserDefault(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String filePath) {
                try {
                    if (context instanceof Activity) {
                        if (messageDialog != null && messageDialog.isShowing() && !((Activity) context).isFinishing()) {
                            messageDialog.dismiss();
                        }
                    } else {
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(int code, String filePath) {
                try {

                    if (context instanceof Activity) {
                        if (messageDialog != null && messageDialog.isShowing() && !((Activity) context).isFinishing()) {
                            messageDialog.dismiss();
                        }
                    } else {
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                    }

                } catch (Exception e) {

                }

                NoSubResponse noSubResponse = JsonParser.fromJson(filePath, NoSubResponse.class);
                if (noSubResponse.getData() != null) {
                    NoSubResponse.DataBean dataBean = noSubResponse.getData();
                    if (dataBean == null) {
                        return;
                    }

                    // "app" is matched literally. It shares the appm or app pair depending on the
                    // VIP state and reports the event.
                    if (type.equals("app")) {

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        String text = "";
                        String link = "";
                        if (AppConfig.getInstance().isVipUnlocked()) {
                            link = dataBean.getAppm_link();
                            text = dataBean.getAppm_text();
                        } else {
                            link = dataBean.getApp_link();
                            text = dataBean.getApp_text();
                        }
                        
                        // Event reporting for app share
                        EventReporter.reportNumberedText(eventType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);

                        String sharedText = text + "\n" + link;
                        sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);

                        context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));

                    } else if (type.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        String firstTextToShare = dataBean.getttlockText2();
                        String secondTextToShare = dataBean.getTtlocklink();
                        // The id and name are appended as query parameters, with para2 fixed at 3
                        // for the two tt types. For id 42 and name "Blue Sky" the tail is
                        // "para1=42&para2=3&para3=Blue_Sky", so the server link must already end
                        // with its own "?" or "&". Every "xxx" in the text becomes the name.
                        secondTextToShare = secondTextToShare + "para1=" + id + "&para2=" + 3 + "&para3=" + name.replace(" ", "_");

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        firstTextToShare = firstTextToShare.replace("xxx", name);
                        sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, firstTextToShare + "\n" + secondTextToShare);
                        context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));
                    } else if (type.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        String firstTextToShare = dataBean.getTttext();
                        String secondTextToShare = dataBean.getTtlink();
                        secondTextToShare = secondTextToShare + "para1=" + id + "&para2=" + 3 + "&para3=" + name.replace(" ", "_");

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        firstTextToShare = firstTextToShare.replace("xxx", name);
                        sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, firstTextToShare + "\n" + secondTextToShare);
                        context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));
                    } else if (type.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        String firstTextToShare = dataBean.getmlockText1();
                        String secondTextToShare = dataBean.getMlocklink();

                        // The two m types use the same scheme but set para2 to 2.
                        secondTextToShare = secondTextToShare + "para1=" + id + "&para2=" + 2 + "&para3=" + name.replace(" ", "_");

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        firstTextToShare = firstTextToShare.replace("xxx", name);
                        sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, firstTextToShare + "\n" + secondTextToShare);
                        // From an Activity, the chooser is started with request code 1001 so that
                        // Activity's onActivityResult receives the return. Other contexts use a
                        // plain start with no result.
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));
                        }

                    } else if (type.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        String firstTextToShare = dataBean.getMtext();
                        String secondTextToShare = dataBean.getMlink();

                        secondTextToShare = secondTextToShare + "para1=" + id + "&para2=" + 2 + "&para3=" + name.replace(" ", "_");

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        firstTextToShare = firstTextToShare.replace("xxx", name);
                        sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, firstTextToShare + "\n" + secondTextToShare);

                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));
                        }
                    } else if (type.equals("top")) {
                        String firstTextToShare = dataBean.getTopic_text();
                        String secondTextToShare = dataBean.getTopic_link();

                        // Only "&para2=" plus the id is appended here.
                        secondTextToShare = secondTextToShare + "&para2=" + id;

                        // The name must contain "@"; without it split returns a single element and
                        // split[1] throws ArrayIndexOutOfBoundsException.
                        String[] split = name.split("@");
                        firstTextToShare = firstTextToShare.replace("", split[0]);
                        firstTextToShare = firstTextToShare.replace("", split[1]);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);

                        sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, firstTextToShare + "\n" + secondTextToShare);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));
                        }
                    } else {
                        // Any unmatched type shares only the id as text, using no server fields.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "" + id);
                        context.startActivity(Intent.createChooser(sendIntent, RemoteStringProvider.getInstance().getStringByIndex(331)));
                    }
                }

            }
        });


    }


    /**
     * Receives the share text and the link as separate strings, so the caller can present them
     * without a chooser.
     */
    public interface ShareLinkCallback {
        void onLinksReady(String firstLink, String secondLink);
    }

    /**
     * Passes an empty imagePath, so no file is ever attached on this path.
     */
    public static void shareSongLinkSimple(Context context, String type, String id, int eventType, String name) {
        shareSongLink(context, type, id, eventType, "", name);
    }

    /**
     * Passes an empty link argument through to shareAppLink.
     */
    public static void shareAppLinkSimple(Context context, String type, int eventParams1, int eventParams2, String name) {
        shareAppLink(context, type, eventParams1, eventParams2, "", name);
    }

    /**
     * Delegates directly, keeping the same argument order.
     */
    public static void shareTypedLinkSimple(Context context, String type, String id, String name, int eventType) {
        shareTypedLink(context, type, id, name, eventType);
    }

    /**
     * Runs the same lookup as shareTypedLink for the two lock types but hands the finished text
     * and link to the callback instead of starting a chooser. Any other type, or a response
     * without data, never invokes the callback.
     */
    public static void fetchShareLinks(Activity activity, String type, String id, String name, ShareLinkCallback callback) {
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.show();

        ApiRequests.fetchUserDefault(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String filePath) {
                try {
                    if (activity instanceof Activity && messageDialog != null && messageDialog.isShowing() && !activity.isFinishing()) {
                        messageDialog.dismiss();
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onError(int code, String filePath) {
                try {
                    // The finishing check keeps dismiss from running on a window that is going
                    // away. Exceptions are swallowed so link building continues.
                    if (messageDialog != null && messageDialog.isShowing() && !activity.isFinishing()) {
                        messageDialog.dismiss();
                    }
                } catch (Exception e) {}

                NoSubResponse noSubResponse = JsonParser.fromJson(filePath, NoSubResponse.class);
                if (noSubResponse.getData() != null) {
                    NoSubResponse.DataBean dataBean = noSubResponse.getData();
                    if (dataBean == null) return;

                    if (type.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        String firstTextToShare = dataBean.getttlockText2();
                        String secondTextToShare = dataBean.getTtlocklink();
                        // Uses the same parameter scheme as shareTypedLink, with para2 set to 3
                        // here and 2 in the next branch. The callback is null-checked before use.
                        secondTextToShare = secondTextToShare + "para1=" + id + "&para2=" + 3 + "&para3=" + name.replace(" ", "_");
                        firstTextToShare = firstTextToShare.replace("xxx", name);

                        if (callback != null) {
                            callback.onLinksReady(firstTextToShare, secondTextToShare);
                        }
                    } else if (type.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        String firstTextToShare = dataBean.getmlockText1();
                        String secondTextToShare = dataBean.getMlocklink();

                        secondTextToShare = secondTextToShare + "para1=" + id + "&para2=" + 2 + "&para3=" + name.replace(" ", "_");
                        firstTextToShare = firstTextToShare.replace("xxx", name);

                        if (callback != null) {
                            callback.onLinksReady(firstTextToShare, secondTextToShare);
                        }
                    }
                }
            }
        });
    }
}
