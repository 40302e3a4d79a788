/*
 * Drives the email-code step of sign-up. The screen reads an account, a password and a source tag
 * from its launching intent, lets the user type a code, and sends email, password and code in one
 * request. The listener branches on the returned status: it shows an account prompt, an inline
 * error or a toast, and a reply carrying login data leads to a user-info fetch, a saved session
 * and a rename dialog. Confirming a new name posts an update and fetches the profile again; other
 * endings close the ActivityStack activities and post login-complete events on the EventBus.
 */
package com.garneza.ani.mvc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity3;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.ActivityStack;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.network.ExtendedDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.LoginResponse;
import com.garneza.ani.data.bean.SimpleResponse;
import com.garneza.ani.data.event.BitmapEvent;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.mvc.model.UserInfoResponse;
import com.garneza.ani.ui.dialogs.AccountPromptDialog;
import com.garneza.ani.ui.dialogs.InputDialog;
import com.garneza.ani.ui.dialogs.LoadingDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen holding the views and the intent values that the request callbacks read long after
 * onCreate has returned.
 */
public class VerifyCodeActivity extends BaseActivity3 implements View.OnClickListener {
    /**
     * Intent extra keys under which the caller passes the email and password; onCreate and
     * onNewIntent both read them.
     */
    public static final String EMAIL_ACCOUNT = RemoteStringProvider.xorDecode(
            new byte[]{},
            new byte[]{});
    public static final String EMAIL_PASSWARD = RemoteStringProvider.xorDecode(
            new byte[]{},
            new byte[]{});
    private TextView tv_verify_tips1;
    private TextView tv_verify_tips2;
    private EditText et_verify_code;
    private ImageView iv_verify_code_clear;
    private TextView tv_verify_code;
    private MyImageView iv_verify_code_inputState;
    private TextView tv_verify_code_inputErrorState;
    private TextView tv_verify_code_tips;
    /**
     * Sent with the code and also formatted into the second tip line.
     */
    private String emailAccountStr;
    private String emailPasswordStr;
    /**
     * Source tag handed to every EventReporter call on this screen.
     */
    private String msource;
    /**
     * Read only when login ends; the value 3 adds the LOGIN_COMPLETE_TYPE3 event.
     */
    private int mtype;
    private TextView tv_title;
    private ImageView iv_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so the later finishSpecificActivities calls can act on the
        // tracked screens.
        ActivityStack.addActivity(this);
        setContentView(R.layout.v9solemnly_devilry);
        // A missing string extra leaves msource null, and it is still passed to the reporters.
        msource = getIntent().getStringExtra(RemoteStringProvider.xorDecode(
                new byte[]{},
                new byte[]{}));
        // Defaults to 0 when the extra is absent, so the type-3 event is then not posted.
        mtype = getIntent().getIntExtra(RemoteStringProvider.xorDecode(
                new byte[]{},
                new byte[]{}), 0);
        Intent intent = getIntent();
        // Read before initView, because the tip text formats emailAccountStr.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPasswordStr = intent.getStringExtra(EMAIL_PASSWARD);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back from another screen
        // reports again.
        EventReporter.reportTextCount(msource, 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the credentials are replaced here; the tip text built in initView, msource and
        // mtype keep their earlier values.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPasswordStr = intent.getStringExtra(EMAIL_PASSWARD);
    }

    private void initView() {
        iv_back = findViewById(R.id.dcpX);
        tv_title = findViewById(R.id.ddUm);
        tv_verify_tips1 = findViewById(R.id.ddSs);
        tv_verify_tips2 = findViewById(R.id.ddSe);
        et_verify_code = findViewById(R.id.dagC);
        iv_verify_code_clear = findViewById(R.id.dEfA);
        iv_verify_code_inputState = findViewById(R.id.dglf);
        tv_verify_code_inputErrorState = findViewById(R.id.dDPe);
        tv_verify_code = findViewById(R.id.dfbo);
        tv_verify_code_tips = findViewById(R.id.dDAM);
        // Back and the send button go through onClick; the link inside the tip text is handled by
        // its own span.
        iv_back.setOnClickListener(this);
        tv_verify_code.setOnClickListener(this);
        tv_verify_code_tips.setOnClickListener(this);
        tv_verify_tips1.setText(RemoteStringProvider.getInstance().getStringByIndex(840));
        String tipText = String.format(RemoteStringProvider.getInstance().getStringByIndex(835), emailAccountStr);
        tv_verify_tips2.setText(tipText);
        et_verify_code.setHint(RemoteStringProvider.getInstance().getStringByIndex(860));
        tv_verify_code.setText(RemoteStringProvider.getInstance().getStringByIndex(837));
        tv_title.setText(RemoteStringProvider.getInstance().getStringByIndex(337));
        // initUi attaches the watcher that shows or hides the clear icon; setShowAccountTipUI
        // appends the clickable link to the tip.
        initUi();
        setShowAccountTipUI();
    }

    private void setShowAccountTipUI() {
        String tips = RemoteStringProvider.getInstance().getStringByIndex(627);
        String clickText = RemoteStringProvider.getInstance().getStringByIndex(361);
        // The trailing space keeps the plain prompt apart from the link appended after it.
        tv_verify_code_tips.setText(tips + " ");
        SpannableString spannable = new SpannableString(clickText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Reports the link click under msource before opening the player page with "0".
                EventReporter.reportIndexedEvent(2, msource, "", 1);
                NavigationHelper.openPlayerPage(context, "0");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link styling first, then only the color is replaced,
                // so the other link styling stays.
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aai));
            }
        };
        // The span covers every character of clickText and none of the prompt set above, so only
        // the appended part reacts to taps.
        spannable.setSpan(clickableSpan, 0, clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_verify_code_tips.append(spannable);
        // LinkMovementMethod makes the ClickableSpan receive touches; without it the link is drawn
        // but taps do nothing.
        tv_verify_code_tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch, such as the tip text's own id, fall through and do nothing.
        int id = v.getId();
        if (id == R.id.dEfA) {
            et_verify_code.setText("");
        } else if (id == R.id.dcpX) {
            finish();
        } else if (id == R.id.dfbo) {
            setVerifyAndSignUp();
        }
    }

    private void setVerifyAndSignUp() {
        // The state icon is shown before validation, so the error drawable set below is visible.
        iv_verify_code_inputState.setVisibility(View.VISIBLE);
        boolean inputAccountSuccessFlag = true;
        // Trimmed first, so a code of only spaces, for example "  ", becomes "" and takes the
        // error path with no request.
        String code = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.y15screen_evenings));
            tv_verify_code_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(850));
            EventReporter.reportIndexedEvent(1, msource, RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}), 1);
            inputAccountSuccessFlag = false;
        }
        // Only the empty check can clear the flag; returning here keeps an empty code off the
        // network.
        if (!inputAccountSuccessFlag) return;
        toVerifyAndSignUp(emailAccountStr, emailPasswordStr, code);
    }

    private void toVerifyAndSignUp(String email, String password, String vCode) {
        // A new dialog per attempt; onStatus and onError dismiss it, and onResult has no body.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        int initialization = 0;
        // Sends the stored email and password with the typed code; every outcome arrives in one of
        // the listener callbacks below.
        ApiRequests.submitRemark(1, email, password, initialization, vCode, new ExtendedDownloadListener() {
            @Override
            public void onStatus(int errorConnect, String errorTitle, String errorReport) {
                dismissProgressDialog(loadingDialog);
                // Parses errorReport as a LoginResponse and fills the prompt with app name and
                // icon link when data is present; the prompt is shown either way, at least with
                // the email.
                if (errorConnect == 501) {
                    EventReporter.reportIndexedEvent(1, msource, RemoteStringProvider.xorDecode(
                            new byte[]{},
                            new byte[]{}), 1);
                    AccountPromptDialog accountPromptDialog = new AccountPromptDialog(context, msource);
                    accountPromptDialog.setEmail(emailAccountStr);
                    LoginResponse loginResponse = JsonParser.parse(errorReport, LoginResponse.class);
                    LoginResponse.DataBean dataBean = loginResponse.data;
                    if (dataBean != null) {
                        accountPromptDialog.setContent(dataBean.appname, dataBean.iconlink);
                    }
                    accountPromptDialog.show();
                } else if (errorConnect == 504) {
                    iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.y15screen_evenings));
                    tv_verify_code_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(841));
                    et_verify_code.setText("");
                } else if (errorConnect == -2) {
                    EventReporter.reportIndexedEvent(1, msource, RemoteStringProvider.xorDecode(
                            new byte[]{},
                            new byte[]{}), 1);
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                } else {
                    EventReporter.reportIndexedEvent(1, msource, errorReport, 1);
                }
            }

            @Override
            public void onError(int code, String errorJson) {
                EventReporter.reportIndexedEvent(1, msource, RemoteStringProvider.xorDecode(
                        new byte[]{},
                        new byte[]{}), 1);
                dismissProgressDialog(loadingDialog);
                // Resets the state icon and error text so a failed earlier attempt does not stay
                // on screen.
                correctUiState();
                LoginResponse userInfo = JsonParser.parse(errorJson, LoginResponse.class);
                if (userInfo.data != null) {
                    // Chains into the profile fetch; getUserInfo relies on data being non-null,
                    // which the check above ensures.
                    getUserInfo(userInfo);
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onResult(int code, String resultJson) {
            }
        });
    }

    private void correctUiState() {
        iv_verify_code_inputState.setMyImageDrawable(104);
        tv_verify_code_inputErrorState.setText("");
    }

    /**
     * Fetches the profile for the new uid, saves it with the login data, starts a record sync and
     * offers a rename.
     */
    private void getUserInfo(LoginResponse response) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        LoginResponse.DataBean dataBean = response.data;
        String uid = dataBean.uid;
        String fav_plid = dataBean.fav_plid;
        // Only uid is sent; fav_plid is read above but not passed on.
        ApiRequests.fetchByName(uid, new BaseDownloadListener() {
            @Override
            public void onError(int code, String errorJson) {
                // The profile body is read in this callback as well, and a null data block gives
                // only a toast.
                dismissProgressDialog(loadingDialog);

                UserInfoResponse userInfoResponse = JsonParser.parse(errorJson, UserInfoResponse.class);
                UserInfo userInfo = userInfoResponse.data;
                if (userInfo != null) {
                    // Sets logtype to "2" before saving, so the stored user carries that value.
                    userInfo.logtype = "2";
                    UserSession.saveUser(response, userInfo);
                    // msync "0" uploads play records, "1" syncs history, and any other value does
                    // neither.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserSession.uploadPlayRecords();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserSession.syncHistory();
                    }

                    // Reached only after the session is saved, so submit can read
                    // UserSession.currentUser().
                    showChangeUserNameDialog(userInfo);
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onResult(int code, String resultJson) {
                // onResult also dismisses the dialog; only code -2 adds a toast.
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }
        });
    }

    private void showChangeUserNameDialog(UserInfo u) {
        InputDialog dialog = new InputDialog(this);
        dialog.setPrefillText(u.user_name);
        dialog.setCallback(new InputDialog.InputCallback() {
            @Override
            public void onConfirm(String input) {
                // A request is sent only for a non-empty, changed name; confirming the prefilled
                // name unchanged ends the flow with no request.
                if (!TextUtils.isEmpty(input) && !TextUtils.equals(input, u.user_name))
                    submit(input);
                else {
                    // Ends login: closes the tracked activities, posts LOGIN_COMPLETE, and for
                    // mtype 3 also LOGIN_COMPLETE_TYPE3; onCancel does the same.
                    ActivityStack.finishSpecificActivities();
                    EventBus.getDefault().post(ConfigKeys.LOGIN_COMPLETE);
                    if (mtype == 3)
                        EventBus.getDefault().post(ConfigKeys.LOGIN_COMPLETE_TYPE3);
                }
            }

            @Override
            public void onCancel() {
                ActivityStack.finishSpecificActivities();
                EventBus.getDefault().post(ConfigKeys.LOGIN_COMPLETE);
                if (mtype == 3)
                    EventBus.getDefault().post(ConfigKeys.LOGIN_COMPLETE_TYPE3);
            }
        });
        dialog.show();
    }

    private void submit(String un) {
        // The uid comes from preferences with "" as default, while gender, birth date and phone
        // are copied from the saved current user so only the name changes.
        String id = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_UID, "");
        RequestHelper.updateUserInfo(un, UserSession.currentUser().user_gender, UserSession.currentUser().user_birth,
                id, "", 0, UserSession.currentUser().phone,
                new SafeCallback<SimpleResponse>() {
                    @Override
                    public void handleFailure(Call<SimpleResponse> call, Throwable t) {
                        // A failed call shows the throwable message through the util ToastUtil
                        // rather than the core one.
                        com.garneza.ani.util.ToastUtil.showToast(VerifyCodeActivity.this, t.getMessage());
                    }

                    @Override
                    public void handleResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                        SimpleResponse data = response.body();
                        // Refreshes only when both the body and its data are present; otherwise
                        // nothing more happens and this screen stays open.
                        if (data != null && data.data != null) {
                            upUserInfo();
                        }
                    }
                }
        );
    }

    /**
     * Fetches the profile again after a rename so the saved session holds the new name.
     */
    private void upUserInfo() {
        String id = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_UID, "");
        ApiRequests.fetchByName(id, new BaseDownloadListener() {
            @Override
            public void onError(int code, String errorJson) {
                // As in getUserInfo, the profile body arrives in onError.
                UserInfoResponse userInfoResponse = JsonParser.parse(errorJson, UserInfoResponse.class);
                UserInfo userInfo = userInfoResponse.data;
                if (userInfo != null) {
                    UserInfo u = UserSession.currentUser();
                    // Rebuilds login data from the current user so saveUser keeps its ids; with no
                    // current user, data stays null.
                    LoginResponse loginResponse = new LoginResponse();
                    if (u != null) {
                        LoginResponse.DataBean dataBean = new LoginResponse.DataBean();
                        dataBean.uid = id;
                        dataBean.fid = u.fid;
                        dataBean.master = u.master;
                        dataBean.val = u.val;
                        dataBean.pid = u.pid;
                        loginResponse.data = dataBean;
                    }
                    UserSession.saveUser(loginResponse, userInfo);
                    // The rename path posts USER_INFO_UPDATED with the new profile and closes the
                    // tracked activities, but posts no LOGIN_COMPLETE event.
                    EventBus.getDefault().post(new BitmapEvent(ConfigKeys.USER_INFO_UPDATED, userInfo));
                    ActivityStack.finishSpecificActivities();
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onResult(int code, String resultJson) {
                // Code -2 shows the same remote-indexed toast as the other request callbacks.
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }
        });
    }

    /**
     * Keeps the clear icon in step with the field: shown only while it holds text.
     */
    private void initUi() {
        et_verify_code.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so a field of only spaces still shows the clear icon.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_verify_code_clear.setVisibility(View.GONE);
                } else {
                    iv_verify_code_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Left empty: the labels are set once in initView.
     */
    @Override
    protected void setViewText() {
    }

    @Override
    protected void onThemeChangeType() {
    }

    @Override
    protected void configTheme(ActivityTheme theme) {
        // Applies the shared app theme first, then lets the theme also style support menu items.
        ThemeUtil.applyTheme(theme);
        theme.setSupportMenuItemThemeEnable(true);
    }
}
