/*
 * Finishes binding a phone number after a verification code was sent. It takes a number, a
 * password, a source tag and a type from its intent, starts a 60-second countdown that locks the
 * get-code button, and enables submit once at least four code characters are typed. Submitting
 * sends the code with the number and password. A login response that carries data leads to
 * getUserInfo, which saves the session and offers a rename dialog. A changed name goes through
 * submit(String), then upUserInfo refetches and saves the profile and finishes every activity in
 * ActivityStack, with EventReporter calls tagged by mSource along the way.
 */
package com.garneza.ani.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.manager.ActivityStack;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.network.ExtendedDownloadListener;
import com.garneza.ani.data.bean.LoginResponse;
import com.garneza.ani.data.bean.SimpleResponse;
import com.garneza.ani.data.event.BitmapEvent;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.mvc.model.UserInfoResponse;
import com.garneza.ani.ui.dialogs.InputDialog;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles its own clicks in onClick; initView registers it on the close, cancel, submit, get-code
 * and skip views only, so the agreement text and phone hint get no listener.
 */
public class BindPhoneActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * These public fields are assigned by the BindPhoneActivity_ViewBinding constructor and set
     * back to null by its unbind.
     */
    @BindView(R.id.dcpX)
    public ImageView closeButton;
    @BindView(R.id.dBEF)
    public TextView submitButton;
    @BindView(R.id.dhhq)
    public TextView agreementText;
    @BindView(R.id.ddmG)
    public TextView phoneHint;
    @BindView(R.id.dFZZ)
    public EditText codeInput;
    @BindView(R.id.daAz)
    public TextView getCodeButton;
    @BindView(R.id.dBDd)
    public TextView errorText;
    @BindView(R.id.dETe)
    public TextView cancelText;
    @BindView(R.id.dDTq)
    public TextView subtitleText;
    @BindView(R.id.dGkI)
    public TextView skipButton;
    /**
     * Phone number from the intent; it is shown in phoneHint and sent with both the code request
     * and the submit.
     */
    private String pNum;
    /**
     * Password from the intent, sent only together with the typed code in submit().
     */
    private String pWord;
    /**
     * Source tag from the intent, passed unchanged into every EventReporter call on this screen.
     */
    private String mSource;
    /**
     * Type from the intent, 0 when absent; only the value 3 changes behavior, adding a
     * ConfigKeys.currentKey post when the rename dialog closes without a new name.
     */
    private int mtype;

    /**
     * Seconds left before the get-code button unlocks; it is reset to 60 when it reaches zero, so
     * each new countdown runs the full time.
     */
    private int countDownTime = 60;

    /**
     * Schedules one tick a second later on a new Handler; each tick with time left decrements,
     * updates the button and schedules the next, so starting from 60 the label reads 59 after one
     * second and the button unlocks after 60 ticks.
     */
    private void countDown() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the activity is finishing, so no later tick touches its
                // views.
                if (isFinishing()) {
                    return;
                }
                if (countDownTime > 0) {
                    countDownTime = countDownTime - 1;
                    // Label is remote string 1057, a space and the seconds left; the button stays
                    // unclickable and hint-colored on every tick.
                    getCodeButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1057) + " " + countDownTime + "");
                    getCodeButton.setClickable(false);
                    getCodeButton.setTextColor(ResourceUtil.getThemeColor(BindPhoneActivity.this, R.attr.theme_m_text_color_hint));
                    countDown();
                } else {
                    // Zero reached: restores 60, makes the button clickable again and puts back
                    // the plain label and normal color.
                    countDownTime = 60;
                    getCodeButton.setClickable(true);
                    getCodeButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1057));
                    getCodeButton.setTextColor(ResourceUtil.getThemeColor(BindPhoneActivity.this, R.attr.theme_m_text_color3));
                }
            }
        }, 1000);
    }

    /**
     * Fetches the profile for the uid in the login response; the listener receives the profile
     * JSON in onError, parses it and saves it together with loginUserInfo before the rename dialog
     * is shown.
     */
    private void getUserInfo(final LoginResponse loginUserInfo) {
        showProgressDialog(0);
        String uid = loginUserInfo.data.uid;
        String fav_plid = loginUserInfo.data.fav_plid;
        ApiRequests.fetchByName(uid, new BaseDownloadListener() {

            @Override
            public void onResult(int taskId, String result) {
                dismissProgressDialog();
                // Only task id -2 produces a message here; any other id just dismisses the
                // progress dialog.
                switch (taskId) {
                    case -2:
                        com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                        break;
                }
            }

            @Override
            public void onError(int taskId, String result) {

                dismissProgressDialog();
                // A null data field in the parsed response skips saving and shows the toast in the
                // else branch.
                UserInfoResponse userInfoResponse = JsonParser.fromJson(result, UserInfoResponse.class);
                UserInfo userInfo = userInfoResponse.data;
                EventReporter.reportIndexedEvent(1, mSource, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
                if (userInfo != null) {
                    // Marks the profile with logtype "2" before it is saved with the login data.
                    userInfo.logtype = "2";
                    UserSession.saveUser(loginUserInfo, userInfo);
                    // msync "0" calls uploadPlayRecords, "1" calls syncHistory, and null or any
                    // other value calls neither.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserSession.uploadPlayRecords();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserSession.syncHistory();
                    }

                    // The dialog comes after saveUser, so submit(String) can read the new user
                    // from UserSession.currentUser().
                    showChangeUserNameDialog(userInfo);
                } else {
                    com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }

            }
        });
    }

    /**
     * Wires click handling and starts the submit button disabled; the text watcher below is the
     * only place that enables it.
     */
    private void initView() {
        closeButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        submitButton.setClickable(false);
        submitButton.setBackgroundResource(ResourceUtil.getThemeDrawable(BindPhoneActivity.this, R.attr.theme_m_change_image24));
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides an earlier wrong-code message shown for status 504.
                errorText.setVisibility(View.INVISIBLE);
                String inputText = codeInput.getText().toString();
                // Four or more characters enable submit, for example "1234"; "123" or an empty
                // field keep it unclickable with the hint color and the disabled background.
                if (!TextUtils.isEmpty(inputText) && inputText.length() >= 4) {
                    submitButton.setClickable(true);
                    submitButton.setTextColor(ResourceUtil.getColor(R.color.ahK));
                    submitButton.setBackgroundResource(ResourceUtil.getThemeDrawable(BindPhoneActivity.this, R.attr.theme_m_change_image26));
                } else {
                    submitButton.setClickable(false);
                    submitButton.setTextColor(ResourceUtil.getThemeColor(BindPhoneActivity.this, R.attr.theme_m_text_color_hint));
                    submitButton.setBackgroundResource(ResourceUtil.getThemeDrawable(BindPhoneActivity.this, R.attr.theme_m_change_image24));
                }

            }
        });

    }

    /**
     * Shows the current user name prefilled. Confirming an empty or unchanged name is treated like
     * cancel: all activities in ActivityStack finish and ConfigKeys.lowKeyO is posted, plus
     * ConfigKeys.currentKey when mtype is 3.
     */
    private void showChangeUserNameDialog(final UserInfo userInfo) {
        InputDialog inputDialog = new InputDialog(this);
        inputDialog.setPrefillText(userInfo.user_name);
        inputDialog.setCallback(new InputDialog.InputCallback() {
            @Override
            public void onConfirm(String newUserName) {
                if (TextUtils.isEmpty(newUserName) || TextUtils.equals(newUserName, userInfo.user_name)) {
                    ActivityStack.finishAll();
                    EventBus.getInstance().post(ConfigKeys.lowKeyO);
                    if (mtype == 3) {
                        EventBus.getInstance().post(ConfigKeys.currentKey);
                    }
                } else {
                    // Only a non-empty, different name goes on to the profile update.
                    submit(newUserName);
                }
            }

            @Override
            public void onCancel() {
                ActivityStack.finishAll();
                EventBus.getInstance().post(ConfigKeys.lowKeyO);
                if (mtype == 3) {
                    EventBus.getInstance().post(ConfigKeys.currentKey);
                }
            }
        });
        inputDialog.show();

    }

    /**
     * Applies the app theme through ThemeUtil and turns on theming for support menu items.
     */
    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
        theme.setSupportMenuItemThemeEnable(true);
    }

    /**
     * Entry point for callers; onCreate reads the four extras back as strings for number, pword
     * and source and as an int, defaulting to 0, for mtype.
     */
    public static void startActivity(Context context, String number, String source, String pword, int mtype) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), number);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pword);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mtype);
        context.startActivity(intent);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.x10sublimer_scroll;
    }

    /**
     * Extras are read before super.onCreate, so the fields are already set if the base class calls
     * overridden methods such as setViewText, which formats pNum, during its own setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        pNum = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        pWord = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mSource = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mtype = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        super.onCreate(savedInstanceState);
        // Registered so later ActivityStack.finishAll calls also close this screen.
        ActivityStack.addActivity(this);
        initView();
        EventReporter.reportTextCount(mSource, 2);
        // The countdown starts at once, so the get-code button locks from the first tick, one
        // second after creation.
        countDown();
    }

    /**
     * Fills every label and the code hint from remote strings by index.
     */
    @Override
    protected void setViewText() {
        skipButton.setText(RemoteStringProvider.getInstance().getStringByIndex(421));
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1024));
        codeInput.setHint(RemoteStringProvider.getInstance().getStringByIndex(1044));
        cancelText.setText(RemoteStringProvider.getInstance().getStringByIndex(1082));
        errorText.setText(RemoteStringProvider.getInstance().getStringByIndex(1080));
        getCodeButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1057));
        agreementText.setText(RemoteStringProvider.getInstance().getStringByIndex(1063));
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing has to be
        // switched back on after it.
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelText.getPaint().setAntiAlias(true);
        // The remote format string receives pNum, and the span colors its first occurrence; for
        // example, with pNum "5551234" starting at index 8, characters 8 to 14 are colored because
        // the end index 15 is exclusive.
        String number = String.format(RemoteStringProvider.getInstance().getStringByIndex(1022), pNum);
        // A null pNum makes indexOf throw, and a result without pNum gives index -1, so setSpan
        // throws; the empty catch then leaves phoneHint without this text.
        try {
            SpannableString textSpan = new SpannableString(number);
            textSpan.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.aca)),
                    number.indexOf(pNum), number.indexOf(pNum) + pNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            phoneHint.setText(textSpan);
        } catch (Exception e) {

        }

    }

    /**
     * Sends the new name with gender, birth date and phone from the current session user and the
     * uid stored in preferences under StringTable.userKey; a network failure shows the throwable's
     * message.
     */
    private void submit(String newUserName) {
        String uid = PrefsUtil.getString(App.getAppContext(), StringTable.userKey, "");

        RequestHelper.updateUserInfo(newUserName, UserSession.currentUser().user_gender, UserSession.currentUser().user_birth,
                uid, "", 0, UserSession.currentUser().phone, new SafeCallback<SimpleResponse>() {
                    @Override
                    public void onFailure(Call<SimpleResponse> call, Throwable t) {
                        ToastUtil.showToast(BindPhoneActivity.this, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                        // Only a response body that has data goes on to upUserInfo; a missing body
                        // or missing data ends with no message.
                        if (response.body() != null) {
                            if (response.body().data != null) {
                                upUserInfo();
                            }
                        }
                    }
                });

    }

    /**
     * Sends the trimmed code with pNum and pWord. The listener's onError gets the login JSON and
     * continues to getUserInfo when it has data, and onStatus maps status codes to messages.
     */
    private void submit() {
        showProgressDialog(0);
        String code = codeInput.getText().toString().trim();
        // Input that is only whitespace trims to empty and returns here without a request.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        ApiRequests.submitFeedback(1, pNum, pWord, 0, code, new ExtendedDownloadListener() {
            @Override
            public void onResult(int maxLength, String value) {
                dismissProgressDialog();
                com.garneza.ani.core.toast.ToastUtil.show(value);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgressDialog();
                // Missing data in the parsed login response shows a toast and stops the flow
                // before any session is saved.
                LoginResponse loginUserInfo = JsonParser.fromJson(errorMsg, LoginResponse.class);
                if (loginUserInfo.data != null) {
                    getUserInfo(loginUserInfo);
                } else {
                    com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onStatus(int statusCode, String customCode, String msg) {
                dismissProgressDialog();
                // Every status is reported with its customCode before it is shown.
                EventReporter.reportIndexedEvent(1, mSource, customCode, 2);
                // 504 reveals errorText instead of a toast, -2 shows remote string 334, and 501 or
                // any other code shows customCode.
                if (statusCode == 501) {
                    com.garneza.ani.core.toast.ToastUtil.show(customCode);
                } else if (statusCode == 504) {
                    errorText.setVisibility(View.VISIBLE);
                } else if (statusCode == -2) {
                    com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                } else {
                    com.garneza.ani.core.toast.ToastUtil.show(customCode);
                }
            }
        });

    }

    /**
     * Requests a new code for pNum; every callback dismisses the progress dialog, shows a toast
     * and reports event 4 with mSource.
     */
    public void getVCode() {
        showProgressDialog(0);
        ApiRequests.fetchWithCount(pNum, 0, new ExtendedDownloadListener() {
            @Override
            public void onResult(int maxLength, String value) {
                dismissProgressDialog();
                EventReporter.reportIndexedEvent(4, mSource, value, 2);
                com.garneza.ani.core.toast.ToastUtil.show(value);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgressDialog();
                com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                EventReporter.reportIndexedEvent(4, mSource, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
            }

            @Override
            public void onStatus(int statusCode, String customCode, String msg) {
                dismissProgressDialog();
                com.garneza.ani.core.toast.ToastUtil.show(customCode);
                EventReporter.reportIndexedEvent(4, mSource, customCode, 2);
            }
        });
    }

    /**
     * Refetches the profile after a rename, using the uid stored in preferences; as in
     * getUserInfo, the profile JSON arrives in the listener's onError.
     */
    private void upUserInfo() {
        String uid = PrefsUtil.getString(App.getAppContext(), StringTable.userKey, "");
        ApiRequests.fetchByName(uid, new BaseDownloadListener() {
            @Override
            public void onResult(int taskId, String result) {

                switch (taskId) {
                    case -2:
                        com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                        break;

                }
            }

            @Override
            public void onError(int taskId, String result) {

                UserInfoResponse userInfoResponse = JsonParser.fromJson(result, UserInfoResponse.class);

                UserInfo userInfo = userInfoResponse.data;
                if (userInfo != null) {
                    // Copies fid, master, val and pid from the stored user into a fresh DataBean
                    // with the preferences uid; with no stored user the LoginResponse is saved
                    // with null data.
                    UserInfo origin = UserSession.currentUser();
                    LoginResponse loginUserInfo = new LoginResponse();
                    if (origin != null) {
                        LoginResponse.DataBean dataBean = new LoginResponse.DataBean();
                        dataBean.uid = uid;
                        dataBean.fid = origin.fid;
                        dataBean.master = origin.master;
                        dataBean.val = origin.val;
                        dataBean.pid = origin.pid;
                        loginUserInfo.data = dataBean;
                    }
                    UserSession.saveUser(loginUserInfo, userInfo);
                    // The updated profile is posted in a BitmapEvent under ConfigKeys.lowKeyQ
                    // before every activity in ActivityStack is finished.
                    EventBus.getInstance().post(new BitmapEvent(ConfigKeys.lowKeyQ, userInfo));
                    ActivityStack.finishAll();
                } else {
                    com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Close and cancel report event 3 and finish; skip opens AccountLoginActivity with an int
     * extra of 0, reports event 2 and finishes this screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dcpX:
            case R.id.dETe:
                EventReporter.reportIndexedEvent(3, mSource, "", 2);
                finish();
                break;
            case R.id.dBEF:
                errorText.setVisibility(View.INVISIBLE);
                submit();
                break;
            case R.id.daAz:
                errorText.setVisibility(View.INVISIBLE);
                // The countdown starts before the request, so the button locks from the next tick
                // whatever the request returns.
                countDown();
                getVCode();
                break;
            case R.id.dGkI:
                Intent intent = new Intent(this, AccountLoginActivity.class);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
                startActivity(intent);
                EventReporter.reportIndexedEvent(2, mSource, "", 2);
                finish();
                break;

        }
    }
}
