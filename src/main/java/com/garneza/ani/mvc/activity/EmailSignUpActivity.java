/*
 * Runs the email sign-up screen: it collects an email and password, checks both, and then starts
 * VerifyCodeActivity with them, while also offering Facebook and Google sign-in and links to a
 * sign-in screen and two web pages. onCreate reads the launch extras before initView wires the
 * views, the text watchers, the keyboard-height listener and the Facebook callbacks. The next
 * button runs setSendCode, which validates both fields on every press and, only when both pass,
 * starts a six-second timer that disables the button and opens the verify page. Third-party
 * results return through onActivityResult: every result is passed to the Facebook callback
 * manager, and results carrying the Google request code are read here. msource is passed on to
 * each launched screen and to every analytics event.
 */
package com.garneza.ani.mvc.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity3;
import com.garneza.ani.core.manager.ActivityStack;
import com.garneza.ani.core.manager.InputValidator;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.ui.dialogs.LoadingDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FacebookLogin;
import com.garneza.ani.util.GoogleSignInHelper;
import com.garneza.ani.util.ResourceUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;

/**
 * 邮箱注册流程
 */
public class EmailSignUpActivity extends BaseActivity3 implements View.OnClickListener {

    //参数
    private String msource;
    /**
     * Extra key used to read a prefilled email, both in onCreate and in onNewIntent.
     */
    public static final String EMAIL_ACCOUNT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    private FacebookLogin mFacebookLogin;
    private CallbackManager callbackManager;

    //谷歌登录
    private GoogleSignInHelper googleLoginUtils;
    /**
     * Request code for the Google sign-in screen; onActivityResult compares results against this
     * same value to pick out the Google reply.
     */
    private int requestCode_google = 1001;

    //控件
    private TextView tv_from_buy;
    private MyImageView iv_logo;
    private LinearLayout ll_login_fb;
    private TextView tv_introduce_policy;
    private LinearLayout ll_login_google;
    private ScrollView scroll_view;
    private LinearLayout ll_in;
    private LinearLayout ll_top_viw;
    private ImageView iv_back;
    private EditText et_account;
    private TextView tv_email_title;
    private TextView tv_phone_title;
    private TextView tv_account_inputErrorState;
    private MyImageView cb_create_eyeShow;
    private EditText et_create_password;
    private TextView tv_createPassword_inputErrorState;
    private TextView tv_next;
    private TextView tv_account_tip;
    //判断界面状态

    boolean isChecked;//是否选中创建密码并显示
    /**
     * Holds the prefilled email from the launch intent until setSendCode overwrites it with the
     * trimmed text typed into the field.
     */
    private String emailAccountStr;//账号


    /**
     * Starts only after a valid submit and disables the next button for 6 seconds, ticking once a
     * second, so repeated taps cannot open several verify pages; onDestroy cancels it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows the remaining whole seconds, so millisUntilFinished 4999 gives 4999
            // / 1000 = 4 and the text reads the remote string followed by "(4)".
            String reset2 = RemoteStringProvider.getInstance().getStringByIndex(856);
            tv_next.setEnabled(false);
            tv_next.setTextColor(getResources().getColor(R.color.abJ));
            tv_next.setText(reset2 + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            tv_next.setEnabled(true);
            tv_next.setTextColor(getResources().getColor(R.color.aAp));
            // Re-enables the button and restores the plain label without a count.
            setNextTv();
        }
    };

    /**
     * Sets the default label of the next button; initView and the timer's onFinish both use it.
     */
    private void setNextTv() {
        tv_next.setText(RemoteStringProvider.getInstance().getStringByIndex(856));
    }

    /**
     * Picks the next button's background from whether both trimmed fields hold text; it changes
     * only the look, and a tap still runs setSendCode with an empty field.
     */
    private void checkFillStatus() {
        String pwd = et_create_password.getText().toString().trim();
        String account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(account)) {
            tv_next.setBackground(getResources().getDrawable(R.drawable.o15items_insanely));
        } else {
            tv_next.setBackground(getResources().getDrawable(R.drawable.b24subscribe_maximum));
        }

    }

    /**
     * Puts the stored email into the field and moves the cursor to its end; a null or empty value
     * leaves the field as it is.
     */
    private void setRecoverData() {
        if (!TextUtils.isEmpty(emailAccountStr)) {
            et_account.setText(emailAccountStr);
            et_account.setSelection(emailAccountStr.length());
        }
    }

    /**
     * setCompoundDrawables draws a drawable using its own bounds, so the bounds must be set from
     * the minimum size first or nothing is drawn; the drawable goes in the bottom slot, under the
     * text.
     */
    private void setEmailErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.c3gaspard_effect);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Same bottom drawable as the email error case, placed on the password field.
     */
    private void setPWDErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.c3gaspard_effect);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Places the normal bottom drawable on the email field, bounded the same way as the error
     * version.
     */
    private void setEmailCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.u9trousseau_incense);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Places the normal bottom drawable on the password field; setSendCode calls it once the
     * password passes.
     */
    private void setPWDCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.u9trousseau_incense);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * The callback manager created here is also used by onActivityResult, which passes every
     * result to it so the Facebook SDK receives its login reply.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLogin(this, callbackManager);
        mFacebookLogin.setListener(new FacebookLogin.FacebookLoginListener() {
            @Override
            public void onLoginError(FacebookException exception) {
                // For Facebook the join event uses "2" as its first argument and "2" in the second
                // on failure; Google uses "1" in the first place.
                EventReporter.reportJoinEvent("2", "2", exception.getMessage());
                dismissProgressDialog();
                ToastUtil.show(exception.getMessage());
            }

            @Override
            public void onUserInfoError(JSONObject object, GraphResponse response) {
                EventReporter.reportJoinEvent("2", "2", response.toString());
                dismissProgressDialog();
                ToastUtil.show(response.toString());
            }

            @Override
            public void onUserInfo(JSONObject object, GraphResponse response) {
                // Success is reported before the profile fields are read, with "1" as the second
                // argument.
                EventReporter.reportJoinEvent("2", "1", "");
                dismissProgressDialog();
                String id = object.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String name = object.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String loginId = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                // The email passed on is built by joining a decoded prefix, the Facebook id and a
                // decoded suffix.
                String email = loginId + id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                toLogin(id, name, email);
            }
        });
    }

    /**
     * Both text watchers re-run checkFillStatus after every edit so the next button's look follows
     * the fields as they change.
     */
    private void initUi() {
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatus();
            }
        });

        et_create_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatus();
            }
        });

        // Runs on every layout pass of ll_in to guess whether the soft keyboard is open from how
        // much of the window is covered.
        ll_in.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                ll_in.getWindowVisibleDisplayFrame(r);

                int screenHeight = ll_in.getRootView().getHeight();

                // 软键盘收起时显示顶部区域
                int heightDifference = screenHeight - r.bottom;
                // The top area is hidden when more than 200 pixels are covered: with a 1920 root
                // height and r.bottom 1920 the difference is 0 and the top shows, while a keyboard
                // leaving r.bottom at 1120 gives 800 and hides it.
                if (heightDifference <= 200) {
                    ll_top_viw.setVisibility(View.VISIBLE);
                } else {
                    ll_top_viw.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks up every view, attaches this activity as their click listener and fills labels and
     * hints from remote strings by index, then builds the linked texts and the Facebook login.
     */
    private void initView() {
        iv_logo = findViewById(R.id.dDXa);
        iv_logo.setMyImageDrawable(2);
        tv_from_buy = findViewById(R.id.dhiT);
        ll_login_fb = findViewById(R.id.dGSn);
        tv_introduce_policy = findViewById(R.id.dfPv);
        ll_login_google = findViewById(R.id.dBwD);
        scroll_view = findViewById(R.id.dbjw);
        ll_in = findViewById(R.id.dajh);
        ll_top_viw = findViewById(R.id.dHPe);
        iv_back = findViewById(R.id.dcpX);
        et_account = findViewById(R.id.ddqI);
        tv_email_title = findViewById(R.id.dAmT);
        tv_phone_title = findViewById(R.id.dchg);
        tv_account_inputErrorState = findViewById(R.id.dFuq);
        cb_create_eyeShow = findViewById(R.id.dGIj);
        cb_create_eyeShow.setMyImageDrawable(47);
        et_create_password = findViewById(R.id.dDBp);
        tv_createPassword_inputErrorState = findViewById(R.id.dDJF);
        tv_next = findViewById(R.id.dGpJ);
        tv_account_tip = findViewById(R.id.ddmn);
        iv_back.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        //facebook
        ll_login_fb.setOnClickListener(this);
        tv_email_title.setText(RemoteStringProvider.getInstance().getStringByIndex(596));
        tv_phone_title.setText(RemoteStringProvider.getInstance().getStringByIndex(1051));
        tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
        setNextTv();
        TextView facebook = findViewById(R.id.dEvw);
        facebook.setText(RemoteStringProvider.getInstance().getStringByIndex(337));
        //谷歌登录
        ll_login_google.setOnClickListener(this);

        et_account.setHint(RemoteStringProvider.getInstance().getStringByIndex(596));
        et_create_password.setHint(RemoteStringProvider.getInstance().getStringByIndex(676));
        initUi();
        // Must run after et_account is found and after onCreate has read emailAccountStr from the
        // intent.
        setRecoverData();
        setShowAccountTipUI();
        setShowPolicyServiceUI();
        initFacebookLogin();
        // The extra line above the form appears only when the source is "8" or "9"; otherwise it
        // keeps its layout visibility.
        if (TextUtils.equals(msource, "8") || TextUtils.equals(msource, "9")){
            tv_from_buy.setVisibility(View.VISIBLE);
            tv_from_buy.setText(RemoteStringProvider.getInstance().getStringByIndex(875));
        }
    }

    /**
     * Builds one line from five remote strings: plain text, a link to one web page, more plain
     * text, a link to a second page, and optionally a last plain part.
     */
    private void setShowPolicyServiceUI() {
        String ringletPolicy1 = RemoteStringProvider.getInstance().getStringByIndex(694);
        String ringletPolicy2 = RemoteStringProvider.getInstance().getStringByIndex(693);
        String ringletPolicy3 = RemoteStringProvider.getInstance().getStringByIndex(692);
        String ringletPolicy4 = RemoteStringProvider.getInstance().getStringByIndex(691);
        String ringletPolicy5 = RemoteStringProvider.getInstance().getStringByIndex(690);
        tv_introduce_policy.setText(ringletPolicy1 + " ");
        SpannableString spannableString1 = new SpannableString(ringletPolicy2);
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intentSign = new Intent(context, WebViewActivity.class);
                // Each link opens WebViewActivity with its own ConfigKeys address.
                intentSign.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.lowKeyU);
                context.startActivity(intentSign);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Only the link color is changed, after the default link styling is applied by the
                // super call.
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aai));
            }
        }, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(spannableString1);
        tv_introduce_policy.append(" " + ringletPolicy3 + " ");
        SpannableString spannableString2 = new SpannableString(ringletPolicy4);
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intentSign = new Intent(context, WebViewActivity.class);
                intentSign.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.lowKeyV);
                context.startActivity(intentSign);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aai));
            }
        }, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(spannableString2);

        String whetherDeactivate = RemoteStringProvider.getInstance().getStringByIndex(633);
        // The trailing part is added only when remote string 633 matches a decoded constant,
        // compared without regard to case.
        if (RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}).equalsIgnoreCase(whetherDeactivate)) {
            tv_introduce_policy.append(" " + ringletPolicy5);
        }
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so
        // neither link would respond.
        tv_introduce_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows a prompt followed by a tappable sign-in text that reports an event and opens
     * AccountLoginActivity with the same source.
     */
    private void setShowAccountTipUI() {
        String pleaseEnterAccountTip = RemoteStringProvider.getInstance().getStringByIndex(627);
        String signInTxt = RemoteStringProvider.getInstance().getStringByIndex(361);
        tv_account_tip.setText(pleaseEnterAccountTip + " ");
        SpannableString spannableString = new SpannableString(signInTxt);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventReporter.reportTypedEvent(msource, 5, "1", "", "");
                Intent intentSign = new Intent(EmailSignUpActivity.this.context, AccountLoginActivity.class);
                intentSign.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), msource);
                EmailSignUpActivity.this.context.startActivity(intentSign);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aai));
            }
        }, 0, signInTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_account_tip.append(spannableString);
        tv_account_tip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme converter) {

    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The source and the prefilled email are read before initView, because initView checks
        // msource and restores the email into the field.
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        setContentView(R.layout.a16menu_navigation);
        msource = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        emailAccountStr = getIntent().getStringExtra(EMAIL_ACCOUNT);
        // Gets the Google helper once here; the Google click handler may fetch it again.
        googleLoginUtils = GoogleSignInHelper.getInstance(this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the stored email; when it has no such extra, the field keeps its
        // current text because setRecoverData skips empty values.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any running countdown from calling onTick or onFinish on this screen's
        // views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, so returning from the verify page or a web page counts again.
        EventReporter.reportPairDesc(msource, "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dcpX://返回
                finish();
                break;
            case R.id.dGIj://创建密码旁点击小眼睛
                // Changing the transformation method moves the cursor, so the selection is reset
                // to the end right after; plain text is shown while isChecked is true.
                isChecked = !isChecked;

                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_create_password.setSelection(et_create_password.length());

                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(99);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(47);
                }
                break;
            case R.id.dGpJ://下一步
                setSendCode();//邮箱、密码校验
                break;
            case R.id.dGSn://点击facebook
                // The progress dialog is dismissed later by the Facebook listener callbacks.
                showProgressDialog();
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportTypedEvent(msource, 8, "1", "", "");
                break;
            case R.id.dBwD://google登录
                showProgressDialog();
                // A signed-in Google account is signed out first so the chooser appears again;
                // both branches then fetch the helper and start sign-in with requestCode_google.
                if (googleLoginUtils.isSignedIn()) {
                    googleLoginUtils.signOutUser();
                    googleLoginUtils = GoogleSignInHelper.getInstance(this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                } else {
                    googleLoginUtils = GoogleSignInHelper.getInstance(this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                }
                EventReporter.reportTypedEvent(msource, 7, "1", "", "");
                break;
        }
    }

    /**
     * Both fields are checked on every press, each independently, so both error messages can show
     * at once; every failed check reports an event with 2 as the type number.
     */
    private void setSendCode() {
        boolean isEmailState = false;
        boolean isPwdState = false;
        emailAccountStr = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(emailAccountStr)) {
            setEmailErrorCursor();
            tv_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(521));
            isEmailState = false;
            EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.validateEmail(emailAccountStr)) {
            isEmailState = true;
            tv_account_inputErrorState.setText("");
        } else {
            isEmailState = false;
            setEmailErrorCursor();
            tv_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(536));
            EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        String password = et_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            setPWDErrorCursor();
            tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(524));
            tv_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            isPwdState = false;
            EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.validatePassword(password)) {
            isPwdState = true;
            tv_createPassword_inputErrorState.setText("");
            setPWDCursor();
        } else {
            setPWDErrorCursor();
            tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
            tv_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            isPwdState = false;
            EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        // Only when both checks pass is the countdown started and the verify page opened; the
        // trimmed password is what is passed on.
        if (isEmailState && isPwdState) {
            countDownTimer.start();
            goSignUpVerifyPage(emailAccountStr, password);
        }
    }

    private void correctUiState() {
        tv_account_inputErrorState.setText("");
        tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
        tv_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.aas));
    }

    /**
     * Passes the source, the email and the password to VerifyCodeActivity under that activity's
     * own extra keys.
     */
    private void goSignUpVerifyPage(String emailAccountStr, String password) {
        Intent intentSign = new Intent(context, VerifyCodeActivity.class);
        intentSign.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), msource);
        intentSign.putExtra(VerifyCodeActivity.EMAIL_ACCOUNT, emailAccountStr);
        intentSign.putExtra(VerifyCodeActivity.EMAIL_PASSWARD, password);
        context.startActivity(intentSign);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, whatever its request code.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == requestCode_google){
            // Only a non-null account is acted on; success dismisses the progress dialog and
            // reports "1","1", while an exception from the login step reports "1","2" with its
            // message and shows it as a toast.
            GoogleSignInAccount account = googleLoginUtils.getSignedInAccount(data);
            if (account != null){
                try {
                    dismissProgressDialog();
                    toLogin(account);
                    EventReporter.reportJoinEvent("1", "1", "");
                }catch (Exception ex){
                    EventReporter.reportJoinEvent("1", "2", ex.getMessage());
                    ToastUtil.show(ex.getMessage());
                }
            }
        }
    }

    /**
     * Shows a loading dialog and then finishes this activity.
     */
    private void toLogin(String id, String personName, String email) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        finish();
    }

    /**
     * The Google version does the same: shows a loading dialog and finishes the activity.
     */
    private void toLogin(GoogleSignInAccount account) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        finish();
    }
}
