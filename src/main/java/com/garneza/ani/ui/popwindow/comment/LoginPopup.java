/*
 * Presents a login sheet with Facebook, Google, email and registration options, a help entry and
 * clickable terms and privacy links. Layout and size follow orientation. Landscape gets a
 * full-height panel two fifths of the screen wide, placed against the right edge. Portrait gets a
 * content-height sheet at the bottom, with needsOverlay true. Both social sign-ins feed one chain:
 * account data goes to ApiRequests.submitPlaybackSettings, and the parsed LoginResponse goes to
 * completeLogin. completeLogin fetches user info, saves the session, syncs play records, finishes
 * activities, posts loginStateChanged and dismisses the popup. Each network step shows its own
 * LoadingDialog and closes it in either callback.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.core.manager.ActivityStack;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.LoginResponse;
import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.mvc.activity.WebViewActivity;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.mvc.model.UserInfoResponse;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.dialogs.LoadingDialog;
import com.garneza.ani.ui.popwindow.BasePopupWindow;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FacebookLogin;
import com.garneza.ani.util.GoogleSignInHelper;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ScreenUtils2;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;

/**
 * 登录弹窗
 */
public class LoginPopup extends BasePopupWindow {
    /**
     * Request code passed both to googleHelper.startSignIn and to
     * NavigationHelper.openPlayerPageForResult, so both results come back under 101.
     */
    public static int requestCode = 101;
    /**
     * Set by createContentView. showAtBottom uses it as the parent, except in portrait inside a
     * VideoPlayerActivity.
     */
    View contentView;
    private CallbackManager callbackManager;
    private FacebookLogin facebookHelper;
    private GoogleSignInHelper googleHelper;
    /**
     * Set by showAtBottom and attached to the events that onOptionClick reports and to the intents
     * it starts. It stays null until showAtBottom runs.
     */
    private String pageId;

    @BindView(R.id.ddUm)
    TextView subtitleText;

    @BindView(R.id.deks)
    TextView facebookLoginButton;
    @BindView(R.id.dCPj)
    TextView googleLoginButton;
    @BindView(R.id.dGBV)
    TextView registerButton;
    @BindView(R.id.dACy)
    TextView emailLoginButton;
    @BindView(R.id.dacw)
    TextView helpButton;

    @BindView(R.id.dfPv)
    TextView agreementText;

    @BindView(R.id.daSz)
    MyImageView emailIcon;
    @BindView(R.id.daLe)
    MyImageView registerIcon;
    @BindView(R.id.ddCj)
    MyImageView googleIcon;
    @BindView(R.id.dBfx)
    MyImageView facebookIcon;

    /**
     * initViews reads fields that are bound in createContentView, so it must run after the content
     * view has been created and bound. The callbackManager is handed to FacebookLogin there.
     */
    public LoginPopup(FragmentActivity activity, CallbackManager callbackManager) {
        super(activity);
        this.callbackManager = callbackManager;
        initViews();
    }

    /**
     * Sends a Facebook sign-in with type arguments 2 and 2, the access token, id, avatar and name.
     * The response body arrives in onError and is parsed there as a LoginResponse. onResult only
     * closes the loading dialog and, for code -2, shows remote string 334.
     */
    private void submitLogin(String id, String name, String avatar, String token) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.submitPlaybackSettings(2, token, "", "", 2, id, avatar, name, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String httpErrorMsg) {
                dismissLoading(loadingDialog);

                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading(loadingDialog); // 关闭加载动画

                LoginResponse loginResponse = JsonParser.fromJson(msg, LoginResponse.class);
                // Without data there is no uid to fetch, so the chain stops with a toast instead
                // of calling completeLogin, which dereferences data.
                if (loginResponse.data != null) {
                    completeLogin(loginResponse, "1");
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Second step, shared by the Facebook and Google paths. It fetches user info for
     * loginResponse.data.uid. When the reply parses with data, it stamps that info with loginType
     * and saves it together with the login response. loginResponse.data must be non-null, which
     * both callers check.
     */
    private void completeLogin(final LoginResponse loginResponse, final String loginType) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        String userId = loginResponse.data.uid;
        String favoritePlaylistId = loginResponse.data.fav_plid;

        ApiRequests.fetchByName(userId, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String httpErrorMsg) {
                dismissLoading(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String response) {
                dismissLoading(loadingDialog);
                // As in the first step, the response body comes through onError and is parsed
                // here. A missing data object ends in a toast and leaves the popup open.
                UserInfoResponse userInfoResponse = JsonParser.fromJson(response, UserInfoResponse.class);
                UserInfo userInfo = userInfoResponse.data;
                if (userInfo != null) {
                    userInfo.logtype = loginType;
                    // 保存用户信息
                    UserSession.saveUser(loginResponse, userInfo);
                    // msync picks the play-record step: "0" calls uploadPlayRecords, "1" calls
                    // syncHistory, and any other value calls neither.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserSession.uploadPlayRecords();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserSession.syncHistory();
                    }
                    // The session is saved and synced before the other activities are finished and
                    // before loginStateChanged is posted.
                    ActivityStack.finishSpecificActivities();
                    EventBus.getInstance().post(ConfigKeys.loginStateChanged);
                    LoginPopup.this.dismiss();
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Sets the icons and labels from RemoteStringProvider indexes, creates the Google and Facebook
     * helpers and builds the agreement text. Runs once, from the constructor.
     */
    private void initViews() {

        facebookIcon.setMyImageDrawable(340);
        registerIcon.setMyImageDrawable(344);
        googleIcon.setMyImageDrawable(345);
        emailIcon.setMyImageDrawable(341);

        // 设置登录和注册按钮的文本
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1312));
        facebookLoginButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1235));
        googleLoginButton.setText(RemoteStringProvider.getInstance().getStringByIndex(878));
        registerButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1225));
        emailLoginButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1245));
        helpButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1231));

        googleHelper = GoogleSignInHelper.getInstance(activity);
        facebookHelper = new FacebookLogin(activity, callbackManager);
        // Facebook results come back through this listener. Success reports join event ("2","1")
        // and passes the id, name, token and an avatar built around the id to submitLogin. Both
        // failure callbacks report ("2","2") with the error text and show that text as a toast.
        facebookHelper.setListener(new FacebookLogin.FacebookLoginListener() {
            @Override
            public void onLoginError(FacebookException exception) {
                EventReporter.reportJoinEvent("2", "2", exception.getMessage());
                ToastUtil.show(exception.getMessage());
            }

            @Override
            public void onUserInfo(JSONObject json, GraphResponse response) {
                EventReporter.reportJoinEvent("2", "1", "");
                String userId = json.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String userName = json.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String token = json.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                // The avatar string places userId between two decoded fixed parts.
                String avatar = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                        + userId + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                submitLogin(userId, userName, avatar, token);
            }

            @Override
            public void onUserInfoError(JSONObject json, GraphResponse response) {
                EventReporter.reportJoinEvent("2", "2", response.toString());
                ToastUtil.show(response.toString());
            }
        });

        // The agreement is built from five remote strings, separated by single spaces: text 694, a
        // terms link from 693, joining text 692, a privacy link from 691 and an optional tail 690.
        String agreementText1 = RemoteStringProvider.getInstance().getStringByIndex(694);
        String agreementText2 = RemoteStringProvider.getInstance().getStringByIndex(693);
        String agreementText3 = RemoteStringProvider.getInstance().getStringByIndex(692);
        String agreementText4 = RemoteStringProvider.getInstance().getStringByIndex(691);
        String agreementText5 = RemoteStringProvider.getInstance().getStringByIndex(690);

        // setText starts the text fresh, so the appends below build on it rather than on any text
        // from the layout.
        agreementText.setText(agreementText1 + " ");

        // Create SpannableString for the terms link
        SpannableString termsOfUse = new SpannableString(agreementText2);
        // The span covers the whole link text. Tapping opens WebViewActivity with
        // ConfigKeys.termsOfUseUrl, and the draw state keeps the default link styling apart from
        // colour R.color.aai.
        termsOfUse.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent webIntent = new Intent(activity, WebViewActivity.class);
                webIntent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.termsOfUseUrl);
                activity.startActivity(webIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aai));
            }
        }, 0, termsOfUse.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Append to agreementText
        agreementText.append(termsOfUse);
        agreementText.append(" " + agreementText3 + " ");

        // Create SpannableString for the privacy link
        SpannableString privacyPolicy = new SpannableString(agreementText4);
        // Same pattern as the terms link, but it opens ConfigKeys.privacyPolicyUrl.
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent webIntent = new Intent(activity, WebViewActivity.class);
                webIntent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.privacyPolicyUrl);
                activity.startActivity(webIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aai));
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Append to agreementText
        agreementText.append(privacyPolicy);

        // Append the last part only when the remote config value matches
        String configALl = RemoteStringProvider.getInstance().getStringByIndex(633);
        // Tail 690 is appended only when remote string 633 equals the decoded constant, ignoring
        // case.
        if (RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}).equalsIgnoreCase(configALl)) {
            agreementText.append(" " + agreementText5);
        }

        // Set the movement method to make the links clickable
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Google path of the same flow as submitLogin. It sends types 2 and 1, the account email
     * twice, the id, photo URL and display name. A null photo URL becomes the text "null" through
     * string concatenation.
     */
    private void loginWithGoogle(GoogleSignInAccount account) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.submitPlaybackSettings(2, account.getEmail(), account.getEmail(), "", 1, account.getId(), "" + account.getPhotoUrl(), account.getDisplayName(), new BaseDownloadListener() {
            @Override
            public void onResult(int code, String httpErrorMsg) {
                dismissLoading(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading(loadingDialog); // 关闭加载动画

                LoginResponse loginResponse = JsonParser.fromJson(msg, LoginResponse.class);
                // Same check as the Facebook path: if data is present, the flow continues to
                // completeLogin with type "1"; otherwise it shows a toast.
                if (loginResponse.data != null) {
                    completeLogin(loginResponse, "1");
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Picks the landscape or portrait layout from the current orientation and binds the annotated
     * fields and click handlers to it with ButterKnife. That binding is what initViews depends on.
     */
    @Override
    protected View createContentView() {
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.v4prompt_settings, null, false);
        } else {
            contentView = LayoutInflater.from(activity).inflate(R.layout.m2register_hauled, null, false);
        }
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * One handler for six views. Close dismisses. Register and email login both open
     * AccountLoginActivity with pageId and mode "1" or "2". Facebook and Google start their
     * sign-ins, and help opens a page for requestCode. Register, Facebook, Google and email first
     * report typed events 11, 8, 7 and 12.
     */
    @OnClick({R.id.dACy, R.id.dCPj, R.id.dGBV, R.id.dacw, R.id.deks, R.id.dHbX})
    public void onOptionClick(View view) {
        switch (view.getId()) {
            case R.id.dHbX:
                this.dismiss();
                break;
            case R.id.dGBV:
                EventReporter.reportTypedEvent(pageId, 11, "1", "", "");
                Intent registerIntent = new Intent(activity, AccountLoginActivity.class);
                registerIntent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageId);
                registerIntent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1");
                activity.startActivity(registerIntent);
                break;
            case R.id.deks:
                EventReporter.reportTypedEvent(pageId, 8, "1", "", "");
                if (facebookHelper != null) facebookHelper.login();
                break;
            case R.id.dCPj:
                EventReporter.reportTypedEvent(pageId, 7, "1", "", "");
                // Both branches start a new Google sign-in with requestCode from a fresh helper
                // instance. When an account is already signed in, it is signed out first.
                if (googleHelper.isSignedIn()) {
                    googleHelper.signOutUser();
                    googleHelper = GoogleSignInHelper.getInstance(activity);
                    if (googleHelper != null) googleHelper.startSignIn(requestCode);
                } else {
                    googleHelper = GoogleSignInHelper.getInstance(activity);
                    if (googleHelper != null) googleHelper.startSignIn(requestCode);
                }
                break;
            case R.id.dACy:
                EventReporter.reportTypedEvent(pageId, 12, "1", "", "");
                Intent loginIntent = new Intent(activity, AccountLoginActivity.class);
                loginIntent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageId);
                loginIntent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "2");
                activity.startActivity(loginIntent);
                break;
            case R.id.dacw:
                NavigationHelper.openPlayerPageForResult(activity, pageId, requestCode);
                break;
        }
    }

    /**
     * Landscape fills the height; portrait wraps the content.
     */
    @Override
    protected int getContentHeight() {
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Landscape width is two fifths of the screen, using integer division: a 1080-pixel screen
     * gives 1080 / 5 * 2 = 432. Portrait uses ScreenUtil.getDialogHeight as the width.
     */
    @Override
    protected int getContentWidth() {
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenUtils2.getScreenWidth(activity) / 5 * 2;
        } else {
            return ScreenUtil.getDialogHeight(activity);
        }
    }

    /**
     * Only portrait returns true; landscape, square or undefined orientations all return false.
     */
    @Override
    protected boolean needsOverlay() {
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts null and dismisses only a dialog that is still showing, so either callback can call
     * it.
     */
    protected void dismissLoading(LoadingDialog l) {
        if (l != null) {
            if (l.isShowing()) {
                l.dismiss();
            }
        }
    }

    /**
     * Takes the sign-in result Intent; a null account ends here with no message. The try only
     * catches exceptions raised while loginWithGoogle starts, because its network result arrives
     * later in callbacks. Join event ("1","1") therefore means the request was sent.
     */
    public void onGoogleSignInResult(Intent data) {
        GoogleSignInAccount account = googleHelper.getSignedInAccount(data);
        if (account != null) {
            try {
                // 使用Google账户信息进行登录
                loginWithGoogle(account);
                EventReporter.reportJoinEvent("1", "1", "");
            } catch (Exception exception) {
                EventReporter.reportJoinEvent("1", "2", exception.getMessage());
                ToastUtil.show(exception.getMessage());
            }
        }
    }

    /**
     * Returns without showing when the activity is null or finishing. Otherwise it stores pageId
     * and reports the show before placing the popup.
     */
    public void showAtBottom(String pageId) {
        if (this.activity == null || activity.isFinishing()) {
            return;
        }
        this.pageId = pageId;

        EventReporter.reportPairDesc(pageId, "1");

        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int screenWidth = ScreenUtils2.getScreenWidth(activity);
            // With Gravity.BOTTOM alone, x counts from the left edge. An offset of three fifths
            // therefore puts the two-fifths-wide panel against the right edge: on a 1080-pixel
            // screen, x = 648 and the panel spans 648 to 1080.
            this.showAtLocation(contentView, Gravity.BOTTOM, screenWidth / 5 * 3, 0);
        } else {
            if (activity instanceof VideoPlayerActivity) {
                // Inside a VideoPlayerActivity the commentPanel view is the parent, and
                // showAtLocation takes its window token from it.
                this.showAtLocation(((VideoPlayerActivity) activity).commentPanel, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                this.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public interface PopupActionListener {
        void onConfirm();

        void onCancel();
    }
}
