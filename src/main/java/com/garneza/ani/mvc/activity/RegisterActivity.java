/*
 * Runs a sign-up screen with an email tab and a phone tab, plus Facebook and Google sign-in. The
 * integer mode extra (mtype) picks the layout and decides which close, back and banner views
 * appear; the source and prefilled-account extras feed event reports and refill the inputs. Email
 * sign-up validates the input, asks the server for a code through fetchByRef and opens
 * VerifyCodeActivity. Phone sign-up puts the chosen dialing code in front of the number, calls
 * fetchWithCount and moves on through NavigationHelper. Third-party logins go through
 * submitPlaybackSettings, then fetchByName, then UserSession, with the parsed body of each network
 * call handled in the listener's onError.
 */
package com.garneza.ani.mvc.activity;

import android.content.Intent;
import android.graphics.Rect;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity3;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.core.manager.ActivityStack;
import com.garneza.ani.core.manager.InputValidator;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.network.ExtendedDownloadListener;
import com.garneza.ani.data.bean.CountryCodeResponse;
import com.garneza.ani.data.bean.LoginResponse;
import com.garneza.ani.data.bean.SendCodeResponse;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.mvc.model.UserInfoResponse;
import com.garneza.ani.ui.adapter.CountryCodeAdapter;
import com.garneza.ani.ui.dialogs.AccountPromptDialog;
import com.garneza.ani.ui.dialogs.LoadingDialog;
import com.garneza.ani.ui.popwindow.CenterPopup;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FacebookLogin;
import com.garneza.ani.util.GoogleSignInHelper;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ThemeUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity3 implements View.OnClickListener {

    /**
     * Intent extra key for a prefilled account string. It is read in onCreate and again in
     * onNewIntent, and setRecoverData puts the value into the email or phone field.
     */
    public static final String EMAIL_ACCOUNT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    /**
     * Intent extra key for the account kind. The default 0 keeps the email tab in setRecoverData;
     * any other value switches to the phone tab before the account is filled in.
     */
    public static final String TYPE_ACCOUNT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    private ImageView iv_back;
    private TextView toolbar_title;
    private EditText et_account;
    private View view_phone_line;
    private TextView tv_account_inputErrorState;
    private MyImageView cb_create_eyeShow;
    private EditText et_create_password;
    private TextView tv_createPassword_inputErrorState;
    private TextView tv_next;
    private TextView tv_account_tip;
    private ScrollView scroll_view;
    private TextView tv_introduce_policy;
    private LinearLayout ly_phone_type, ly_email_type;
    private View email_view, phone_view;
    private MyImageView iv_close;
    private EditText et_phone_account;
    private EditText et_phone_create_password;
    private MyImageView cb_phone_create_eyeShow;
    private TextView tv_phone_createPassword_inputErrorState;
    private TextView tv_phone_account_inputErrorState;
    private TextView tv_country_code;
    private LinearLayout ll_login_fb, ll_login_google;
    private MyImageView iv_s_google;
    private TextView tv_email_title, tv_phone_title;
    private View view_email_line;
    private TextView tv_phone_next;
    /**
     * Cached country list. Each entry is a List<String> whose index 1 is matched as a name, index
     * 2 as a locale code and index 3 as the dialing code. getCountryCode2 fills it at startup and
     * getCountryCode reuses it so the picker needs no second request.
     */
    private CountryCodeResponse countryCodeBeans;

    private LinearLayout ll_in;
    private TextView tv_from_buy;
    private TextView tv_from_buy2;

    /**
     * Source tag from the launching intent. It goes into the typed, indexed and pair event reports
     * and is forwarded to the login and verify screens; the values "8" and "9" also reveal
     * tv_from_buy in initView.
     */
    private String msource;
    private GoogleSignInHelper googleLoginUtils;
    /**
     * Request code handed to startSignIn and matched again in onActivityResult to recognise the
     * Google sign-in result.
     */
    private int requestCode_google = 1001;

    /**
     * Screen mode from the intent, default 0. Mode 3 picks the alternate layout and ties back and
     * close behaviour to the LOGIN_REQUIRED preference; modes 1 and 2 show the close button
     * instead of back; the value is forwarded to the next screens.
     */
    private int mtype;
    private String emailAccountStr;
    private int from_type;
    private LinearLayout ll_top_viw;
    /**
     * onActivityResult must pass results to this manager, or the Facebook SDK never reaches the
     * listener set up in initFacebookLogin.
     */
    private CallbackManager callbackManager;
    private FacebookLogin mFacebookLogin;

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme themeConfig) {
        ThemeUtil.applyTheme(themeConfig);
        themeConfig.setSupportMenuItemThemeEnable(true);

    }

    @Override
    protected void onThemeChangeType() {

    }

    /**
     * Sixty-second phone countdown that ticks once per second, started by getVCode. Each tick
     * disables tv_phone_next and appends the whole seconds left, so 42,300 ms shows "(42)" because
     * of integer division.
     */
    CountDownTimer countDownTimerPhone = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String reSendString = RemoteStringProvider.getInstance().getStringByIndex(856);
            tv_phone_next.setEnabled(false);
            tv_phone_next.setText(reSendString + "(" + (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            // At the end the button is usable again and the label loses its countdown suffix.
            tv_phone_next.setEnabled(true);
            setNextTvPhone();
        }
    };

    /**
     * Six-second countdown for the email button. toSendCode starts it only after the server
     * reports status 200, and it ticks the same way as the phone timer.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String reSendString = RemoteStringProvider.getInstance().getStringByIndex(856);
            tv_next.setEnabled(false);
            tv_next.setText(reSendString + "(" + (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            tv_next.setEnabled(true);
            setNextTv();
        }
    };

    /**
     * Restores the plain label (string 856) with no count. It runs once at start-up and again when
     * the phone timer finishes.
     */
    private void setNextTvPhone() {
        String reSendString = RemoteStringProvider.getInstance().getStringByIndex(856);
        tv_phone_next.setText(reSendString);
    }

    private void setNextTv() {
        String reSendString = RemoteStringProvider.getInstance().getStringByIndex(856);
        tv_next.setText(reSendString);
    }

    /**
     * Picks the banner text by mode. Mode 3 chooses between strings 1558 and 1557 depending on
     * whether the LOGIN_REQUIRED preference equals "1", and also hides the toolbar title that the
     * first line makes visible; other modes keep the title.
     */
    @Override
    protected void setViewText() {
        toolbar_title.setVisibility(View.VISIBLE);
        if (mtype == 1) {
            tv_from_buy2.setText(RemoteStringProvider.getInstance().getStringByIndex(1461));
        } else if (mtype == 2) {
            tv_from_buy2.setText(RemoteStringProvider.getInstance().getStringByIndex(1507));
        } else if (mtype == 3) {
            if (TextUtils.equals(PrefsUtil.getString(App.getAppContext(), StringTable.LOGIN_REQUIRED, ""), "1")) {
                tv_from_buy2.setText(RemoteStringProvider.getInstance().getStringByIndex(1558));
            } else {
                tv_from_buy2.setText(RemoteStringProvider.getInstance().getStringByIndex(1557));
            }
            toolbar_title.setVisibility(View.GONE);

        }
        iv_s_google.setMyImageDrawable(2);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this screen with ActivityStack, whose finishSpecificActivities is called after
        // a successful login in getUserInfo.
        ActivityStack.addActivity(this);
        // The mode has to be read before setContentView because it chooses the layout; initView
        // later relies on both layouts sharing the same view ids.
        mtype = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        if (mtype == 3) {
            setContentView(R.layout.e18pompous_accurse);
        } else {
            setContentView(R.layout.a16menu_navigation);
        }
        // Source and account extras are read before initView because initUi, setRecoverData and
        // the span handlers use them.
        msource = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        emailAccountStr = getIntent().getStringExtra(EMAIL_ACCOUNT);
        from_type = getIntent().getIntExtra(TYPE_ACCOUNT, 0);
        googleLoginUtils = GoogleSignInHelper.getInstance(this);
        initView();
        // Loads the country list in the background to preselect the country for the current
        // locale. Until that answer arrives, tv_country_code has no tag and setPhoneSeanCode will
        // not send a code.
        getCountryCode2();
    }

    /**
     * Binds every view, wires this class as the click listener and starts on the email tab. It
     * then sets labels and hints from remote strings, and finally runs initUi, setRecoverData, the
     * tip and policy spans and the Facebook setup, in that order.
     */
    private void initView() {
        iv_s_google = findViewById(R.id.dDXa);
        tv_from_buy = findViewById(R.id.dhiT);
        tv_from_buy2 = findViewById(R.id.dcUM);
        ll_login_fb = findViewById(R.id.dGSn);

        tv_introduce_policy = findViewById(R.id.dfPv);
        ll_login_google = findViewById(R.id.dBwD);
        scroll_view = findViewById(R.id.dbjw);
        ll_in = findViewById(R.id.dajh);
        ll_top_viw = findViewById(R.id.dHPe);
        iv_back = findViewById(R.id.dcpX);
        et_account = findViewById(R.id.ddqI);
        toolbar_title = findViewById(R.id.dEvw);
        tv_account_inputErrorState = findViewById(R.id.dFuq);
        cb_create_eyeShow = findViewById(R.id.dGIj);
        et_create_password = findViewById(R.id.dDBp);
        tv_createPassword_inputErrorState = findViewById(R.id.dDJF);
        tv_next = findViewById(R.id.dGpJ);
        tv_account_tip = findViewById(R.id.ddmn);
        ly_phone_type = findViewById(R.id.dcQj);
        ly_email_type = findViewById(R.id.dahr);
        email_view = findViewById(R.id.dFLQ);
        phone_view = findViewById(R.id.dGDv);
        tv_email_title = findViewById(R.id.dAmT);
        tv_phone_title = findViewById(R.id.dchg);
        view_email_line = findViewById(R.id.dgNC);
        view_phone_line = findViewById(R.id.dbdR);
        iv_close = findViewById(R.id.dAwG);
        tv_country_code = findViewById(R.id.dALm);
        tv_phone_next = findViewById(R.id.dgKG);
        et_phone_account = findViewById(R.id.dHeM);
        tv_phone_account_inputErrorState = findViewById(R.id.dfsO);
        et_phone_create_password = findViewById(R.id.dgnD);
        cb_phone_create_eyeShow = findViewById(R.id.dAFM);
        // Both password toggles start on drawable 335, the same one onClick restores when the
        // password is masked again.
        cb_phone_create_eyeShow.setMyImageDrawable(335);
        cb_create_eyeShow.setMyImageDrawable(335);
        tv_phone_createPassword_inputErrorState = findViewById(R.id.dAMS);
        tv_email_title.setText(RemoteStringProvider.getInstance().getStringByIndex(596));
        tv_phone_title.setText(RemoteStringProvider.getInstance().getStringByIndex(1051));

        iv_close.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        cb_phone_create_eyeShow.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_phone_next.setOnClickListener(this);
        ll_login_fb.setOnClickListener(this);
        ly_email_type.setOnClickListener(this);
        ly_phone_type.setOnClickListener(this);
        tv_country_code.setOnClickListener(this);

        // Only the selection flags are set here; selectEditType is not called, so the tab title
        // and underline colours stay as the layout defines them until a tab is clicked.
        ly_email_type.setSelected(true);
        ly_phone_type.setSelected(false);
        iv_close.setSelected(false);

        email_view.setVisibility(View.VISIBLE);
        phone_view.setVisibility(View.GONE);
        // Both password error lines start with string 523, the same text shown when
        // isValidPassword fails, so it works as a standing hint.
        tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
        tv_phone_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
        setNextTv();
        setNextTvPhone();
        ((TextView) findViewById(R.id.dEvw)).setText(RemoteStringProvider.getInstance().getStringByIndex(337));
        ll_login_google.setOnClickListener(this);
        et_account.setHint(RemoteStringProvider.getInstance().getStringByIndex(596));
        et_phone_account.setHint(RemoteStringProvider.getInstance().getStringByIndex(793));
        et_create_password.setHint(RemoteStringProvider.getInstance().getStringByIndex(676));
        et_phone_create_password.setHint(RemoteStringProvider.getInstance().getStringByIndex(676));
        initUi();
        // setRecoverData runs after initUi has added the text watchers, so a prefilled account
        // also restyles the submit button through checkFillStatus.
        setRecoverData();
        setShowAccountTipUI();//设置账号提示
        setShowPolicyServiceUI();//设置服务协议提示
        initFacebookLogin();
        // Runs after initUi, so for sources "8" and "9" this overrides the GONE or INVISIBLE state
        // that initUi gave tv_from_buy.
        if (TextUtils.equals(msource, "8") || TextUtils.equals(msource, "9")) {
            tv_from_buy.setVisibility(View.VISIBLE);
            tv_from_buy.setText(RemoteStringProvider.getInstance().getStringByIndex(875));
        }
    }

    /**
     * Creates the Facebook callback manager and login helper. Each listener callback reports a
     * join event, closes the progress dialog that onClick opened, and either starts the server
     * login or shows the error as a toast.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLogin(this, callbackManager);
        mFacebookLogin.setListener(new FacebookLogin.FacebookLoginListener() {
            @Override
            public void onUserInfo(JSONObject object, GraphResponse response) {
                // The first argument "2" marks the Facebook path here, where the Google path uses
                // "1"; the second argument is "1" on success and "2" on failure.
                EventReporter.reportJoinEvent("2", "1", "");

                dismissProgressDialog();
                // optString returns an empty string for missing keys, so a profile without an
                // email still reaches toLogin with "" rather than null.
                String openId = object.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String nickname = object.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String email = object.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                // The avatar address is built by wrapping openId between two decoded constant
                // parts.
                String avatar = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + openId + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                toLogin(openId, nickname, avatar, email);
            }

            @Override
            public void onUserInfoError(JSONObject object, GraphResponse response) {
                // The raw Graph response text is both reported and shown to the user.
                EventReporter.reportJoinEvent("2", "2", response.toString());
                dismissProgressDialog();
                ToastUtil.show(response.toString());
            }

            @Override
            public void onLoginError(FacebookException error) {
                EventReporter.reportJoinEvent("2", "2", error.getMessage());
                dismissProgressDialog();
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Builds the agreement line as the intro text, a clickable policy phrase, the joining word, a
     * clickable service phrase and, when enabled, a closing phrase. Each link opens
     * WebViewActivity with its URL from ConfigKeys.
     */
    private void setShowPolicyServiceUI() {
        String policyIntroStr = RemoteStringProvider.getInstance().getStringByIndex(694);
        String policyStr = RemoteStringProvider.getInstance().getStringByIndex(693);
        String policyAndStr = RemoteStringProvider.getInstance().getStringByIndex(692);
        String policyServiceStr = RemoteStringProvider.getInstance().getStringByIndex(691);
        String policyBottomStr = RemoteStringProvider.getInstance().getStringByIndex(690);
        tv_introduce_policy.setText(policyIntroStr + " ");
        SpannableString policy_text = new SpannableString(policyStr);
        ClickableSpan policyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.policyUrl);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Gives the link text colour aca and keeps the other drawing defaults from the
                // parent class.
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aca));
            }
        };
        // The span covers the whole phrase, so any tap on it opens the policy page.
        policy_text.setSpan(policyClickableSpan, 0, policy_text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(policy_text);

        tv_introduce_policy.append(" " + policyAndStr + " ");


        SpannableString serviceSp = new SpannableString(policyServiceStr);
        ClickableSpan clickableSpanAccount = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.serviceUrl);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aca));
            }
        };
        serviceSp.setSpan(clickableSpanAccount, 0, serviceSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(serviceSp);
        String bottomFlagStr = RemoteStringProvider.getInstance().getStringByIndex(633);
        // The closing phrase (string 690) is appended only when remote string 633 matches a
        // decoded flag, ignoring case.
        if (RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}).equalsIgnoreCase(bottomFlagStr)) {
            tv_introduce_policy.append(" " + policyBottomStr);
        }
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans.
        tv_introduce_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the already-have-an-account text with a tappable login phrase. Tapping it reports
     * event 5 and opens AccountLoginActivity with msource and mtype forwarded; this screen stays
     * on the back stack.
     */
    private void setShowAccountTipUI() {
        String haveAccountStr = RemoteStringProvider.getInstance().getStringByIndex(627);
        String gotoLoginStr = RemoteStringProvider.getInstance().getStringByIndex(361);
        tv_account_tip.setText(haveAccountStr + " ");
        SpannableString renewAccount = new SpannableString(gotoLoginStr);
        ClickableSpan clickableSpanAccount = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventReporter.reportTypedEvent(msource, 5, "1", "", "");
                Intent intent = new Intent(context, AccountLoginActivity.class);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), msource);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mtype);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aca));
            }
        };
        // gotoLoginStr is the span's source text, so its length equals renewAccount.length() and
        // the whole phrase is clickable.
        renewAccount.setSpan(clickableSpanAccount, 0, gotoLoginStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_account_tip.append(renewAccount);
        tv_account_tip.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Fills the prefilled account into the right tab and puts the cursor at its end. A null or
     * empty value changes nothing. from_type is only read in onCreate, so onNewIntent reuses the
     * tab choice from the first launch.
     */
    private void setRecoverData() {
        if (!TextUtils.isEmpty(emailAccountStr)) {
            if (from_type == 0) {
                et_account.setText(emailAccountStr);
                et_account.setSelection(emailAccountStr.length());
            } else {
                ly_email_type.setSelected(false);
                ly_phone_type.setSelected(true);
                selectEditType(2);
                et_phone_account.setText(emailAccountStr);
                et_phone_account.setSelection(emailAccountStr.length());
            }
        }
    }


    /**
     * 1 shows the email form and any other value shows the phone form. The active title and
     * underline get the theme text colour and the inactive pair gets the hint colour; callers set
     * the tabs' selected flags themselves.
     */
    private void selectEditType(int i) {
        if (i == 1) {
            email_view.setVisibility(View.VISIBLE);
            phone_view.setVisibility(View.GONE);

            tv_email_title.setTextColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color));
            view_email_line.setBackgroundColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color));
            tv_phone_title.setTextColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color_hint));
            view_phone_line.setBackgroundColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color_hint));
        } else {
            email_view.setVisibility(View.GONE);
            phone_view.setVisibility(View.VISIBLE);
            tv_email_title.setTextColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color_hint));
            view_email_line.setBackgroundColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color_hint));
            tv_phone_title.setTextColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color));
            view_phone_line.setBackgroundColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color));

        }
    }

    /**
     * Whether the email password is shown in plain text. It starts false to match the masked
     * default; isChecked2 does the same for the phone password.
     */
    boolean isChecked;
    boolean isChecked2;

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Only the views registered in initView reach here, and ids with no
        // case are ignored.
        switch (v.getId()) {
            case R.id.dcpX:
                finish();
                break;
            // The close button reports event 13 before finishing, while the back arrow just
            // finishes.
            case R.id.dAwG:
                EventReporter.reportTypedEvent(msource, 13, "1", "", "");
                finish();
                break;
            // The progress dialog opened here is closed by the Facebook listener callbacks, not
            // here.
            case R.id.dGSn: {
                showProgressDialog();
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportTypedEvent(msource, 8, "1", "", "");
                break;
            }
            case R.id.dahr:
                ly_email_type.setSelected(true);
                ly_phone_type.setSelected(false);
                selectEditType(1);
                break;
            case R.id.dcQj: {
                ly_email_type.setSelected(false);
                ly_phone_type.setSelected(true);
                selectEditType(2);
                break;
            }
            case R.id.dGIj:
                isChecked = !isChecked;
                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // The cursor is moved back to the end after switching the transformation, so
                // typing continues at the end of the password.
                et_create_password.setSelection(et_create_password.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(326);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(335);
                }
                break;
            case R.id.dGpJ:
                setSendCode();
                break;
            case R.id.dgKG:
                setPhoneSeanCode();
                break;
            case R.id.dALm:
                getCountryCode();
                break;
            // An existing Google session is signed out before a new sign-in starts. Both branches
            // then fetch the helper again and start sign-in with requestCode_google; the result
            // arrives in onActivityResult, which closes the progress dialog.
            case R.id.dBwD:
                showProgressDialog();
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
            case R.id.dAFM:
                isChecked2 = !isChecked2;
                et_phone_create_password.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_phone_create_password.setSelection(et_phone_create_password.length());
                if (isChecked2) {
                    cb_phone_create_eyeShow.setMyImageDrawable(326);
                } else {
                    cb_phone_create_eyeShow.setMyImageDrawable(335);
                }
                break;
        }

    }

    //使用手机号登录注册
    private void setPhoneSeanCode() {
        // The phone number is only checked for being non-empty, not for format. The password
        // checks run even when the number is empty, so both error lines can show at once, each one
        // reporting a failure event.
        String emailStr = et_phone_account.getText().toString().trim();
        boolean newAccountOK = false;
        if (TextUtils.isEmpty(emailStr)) {
            EventReporter.reportTypedEvent(msource, 9, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            tv_phone_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(1052));
        } else {
            tv_phone_account_inputErrorState.setText("");
            newAccountOK = true;
        }

        String passwordStr = et_phone_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(passwordStr)) {
            newAccountOK = false;
            // An empty password shows string 524 and an invalid one shows string 523, both in the
            // error colour acd, which correctUiState later swaps for aas.
            tv_phone_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(524));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource, 9, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else if (!InputValidator.isValidPassword(passwordStr)) {
            newAccountOK = false;
            tv_phone_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource, 9, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else {
            tv_phone_createPassword_inputErrorState.setText("");
        }
        // Any failed check stops here before a request is made.
        if (!newAccountOK) {
            return;
        }
        // The tag holds the dialing code set by getCountryCode2 or the picker. With tag "+44" and
        // input "7700900123" the request number is "+447700900123"; with no tag, only a failure
        // event is reported and no message is shown.
        String code_phone = (String) tv_country_code.getTag();
        if (!TextUtils.isEmpty(code_phone)) {
            getVCode(code_phone + emailStr, passwordStr);
            EventReporter.reportTypedEvent(msource, 9, "1", "0", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else {
            EventReporter.reportTypedEvent(msource, 9, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the 60-second timer before the request, so the button is locked whatever the outcome.
     * onError gets the body and moves to the next screen with the full number and password;
     * onStatus shows the status text under the phone field; onResult shows msg as a toast.
     */
    public void getVCode(String phone, String passward) {
        showProgressDialog(0);
        if (countDownTimerPhone != null) {
            countDownTimerPhone.start();
        }
        ApiRequests.fetchWithCount(phone, 0,
                new ExtendedDownloadListener() {
                    @Override
                    public void onResult(int code, String msg) {
                        dismissProgressDialog();
                        EventReporter.reportIndexedEvent(4, msource, msg, 2);
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onError(int code, String responseBody) {
                        dismissProgressDialog();
                        tv_phone_account_inputErrorState.setText("");
                        NavigationHelper.startSeriesActivity(RegisterActivity.this, phone, passward, msource, mtype);
                        ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        EventReporter.reportIndexedEvent(4, msource, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
                    }

                    @Override
                    public void onStatus(int code, String status, String responseBody) {
                        dismissProgressDialog();
                        tv_phone_account_inputErrorState.setText(status);
                        EventReporter.reportIndexedEvent(4, msource, status, 2);
                    }
                });
    }


    /**
     * Changes only the phone button's look: background image26 and colour ahK when both trimmed
     * fields are non-empty, otherwise image24 and the hint colour. Clicks stay enabled either way,
     * and only the countdown disables the button.
     */
    private void checkFillStatusPhone() {
        String passwardStr = et_phone_create_password.getText().toString().trim();
        String accountStr = et_phone_account.getText().toString().trim();
        if (TextUtils.isEmpty(passwardStr) || TextUtils.isEmpty(accountStr)) {
            tv_phone_next.setBackgroundResource(ResourceUtil.getThemeDrawableRes(this, R.attr.theme_m_change_image24));
            tv_phone_next.setTextColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color_hint));
        } else {
            tv_phone_next.setBackgroundResource(ResourceUtil.getThemeDrawableRes(this, R.attr.theme_m_change_image26));
            tv_phone_next.setTextColor(getResources().getColor(R.color.ahK));
        }
    }

    /**
     * Email counterpart of checkFillStatusPhone, using the same trimmed non-empty rule on the
     * email and password fields.
     */
    private void checkFillStatus() {
        String passwardStr = et_create_password.getText().toString().trim();
        String accountStr = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(passwardStr) || TextUtils.isEmpty(accountStr)) {
            tv_next.setBackgroundResource(ResourceUtil.getThemeDrawableRes(this, R.attr.theme_m_change_image24));
            tv_next.setTextColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color_hint));
        } else {
            tv_next.setBackgroundResource(ResourceUtil.getThemeDrawableRes(this, R.attr.theme_m_change_image26));
            tv_next.setTextColor(getResources().getColor(R.color.ahK));
        }
    }

    /**
     * In mode 3 with LOGIN_REQUIRED set to "1", back presses are swallowed so the screen cannot be
     * left without logging in; in every other case the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mtype == 3) {
            if (!TextUtils.equals(PrefsUtil.getString(App.getAppContext(), StringTable.LOGIN_REQUIRED, ""), "1")) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets close, back and banner visibility by mode, then adds the watchers that restyle the
     * submit buttons and a layout listener that reacts to the soft keyboard.
     */
    private void initUi() {
        if (mtype == 1 || mtype == 2) {
            tv_from_buy2.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.GONE);
            tv_from_buy.setVisibility(View.GONE);
        } else if (mtype == 3) {
            tv_from_buy2.setVisibility(View.VISIBLE);
            // The close button is hidden when login is required, which matches onBackPressed
            // refusing to leave in that state.
            if (TextUtils.equals(PrefsUtil.getString(App.getAppContext(), StringTable.LOGIN_REQUIRED, ""), "1")) {
                iv_close.setVisibility(View.GONE);
            } else {
                iv_close.setVisibility(View.VISIBLE);
            }
            iv_back.setVisibility(View.GONE);
            tv_from_buy.setVisibility(View.GONE);
        } else {
            tv_from_buy2.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
            iv_back.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the banner's space in the layout for the default mode, unlike GONE
            // in the other modes.
            tv_from_buy.setVisibility(View.INVISIBLE);
        }

        // Each watcher re-checks both fields of its tab after every edit, so clearing either field
        // greys the button again.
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
        et_phone_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatusPhone();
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
        et_phone_create_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatusPhone();
            }
        });
        // Runs on every layout pass and compares the root view height with the bottom of the
        // visible frame, in raw pixels. With a root height of 2400 and a visible bottom of 1500
        // the difference is 900, so the top area hides; a bottom of 2330 gives 70 and keeps it
        // shown.
        ll_in.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                ll_in.getWindowVisibleDisplayFrame(r);
                int screenHeight = ll_in.getRootView().getHeight();
                int heightDiff = screenHeight - r.bottom;
                // hide the top area while the soft keyboard is shown
                if (heightDiff <= 200) {
                    ll_top_viw.setVisibility(View.VISIBLE);
                } else {
                    ll_top_viw.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Filtered search results for the country picker. It is shared between showDialog1 and its
     * watcher and cleared each time the dialog opens or the search text changes.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();

    /**
     * Opens the picker from the cache when it has entries; otherwise it fetches the list, parses
     * the body in onError, stores it and then opens the picker. onResult only shows msg as a
     * toast.
     */
    private void getCountryCode() {
        if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
            showDialog1(countryCodeBeans);
            return;
        }
        ApiRequests.fetchHeartbeat(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(int code, String responseBody) {
                countryCodeBeans = JsonParser.fromJson(responseBody, CountryCodeResponse.class);
                showDialog1(countryCodeBeans);
            }
        });
    }

    /**
     * At startup it fetches and caches the country list, then compares each entry's index 2 with
     * the current locale's country code, ignoring case. Each match overwrites the label and tag,
     * so the last match wins, and with no match the view stays untouched. For example, locale "gb"
     * and entry [.., "United Kingdom", "GB", "+44"] give the label "GB +44" and the tag "+44".
     */
    private void getCountryCode2() {
        ApiRequests.fetchHeartbeat(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(int code, String responseBody) {
                countryCodeBeans = JsonParser.fromJson(responseBody, CountryCodeResponse.class);
                String country_code = ScreenUtil.getCountryCode(ResourceUtil.getCurrentLocale());
                if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
                    for (List<String> dataBean : countryCodeBeans.data) {
                        if (dataBean.get(2).toLowerCase().equals(country_code.toLowerCase())) {
                            tv_country_code.setText(dataBean.get(2) + " " + dataBean.get(3));
                            tv_country_code.setTag(dataBean.get(3));
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a popup with a search box and a list of the countries. Picking an entry writes the
     * label and tag in the same "locale code" format as getCountryCode2 and dismisses the popup.
     */
    private void showDialog1(CountryCodeResponse countryCodeBeans) {
        Countrydatas.clear();
        View view = LayoutInflater.from(this).inflate(R.layout.g2dotage_overlay, null);
        PopupWindow popupWindow = new CenterPopup(view, null).getPopupWindow();

        RecyclerView recyclerView = view.findViewById(R.id.dEdw);
        EditText searchText = view.findViewById(R.id.daOv);
        View LL = view.findViewById(R.id.dAnj);
        MyImageView iv_close_w = view.findViewById(R.id.dHCy);
        iv_close_w.setMyImageDrawable(265);
        searchText.setHint(RemoteStringProvider.getInstance().getStringByIndex(1065));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        CountryCodeAdapter adapter = new CountryCodeAdapter(this);
        // The adapter starts with the full list and is pointed at Countrydatas once a search is
        // typed.
        adapter.setDatas(countryCodeBeans.data);
        adapter.setItemClickLister(new CountryCodeAdapter.OnCountryClickListener() {
            @Override
            public void onCountryClick(List<String> bean) {
                tv_country_code.setText(bean.get(2) + " " + bean.get(3));
                tv_country_code.setTag(bean.get(3));
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query keeps entries whose name, locale or dialing code starts with
                // the query, ignoring case. The continue statements add each entry at most once
                // and keep the original order.
                Countrydatas.clear();
                String inputStr = s.toString().trim();
                if (!TextUtils.isEmpty(inputStr)) {
                    for (List<String> dataBean : countryCodeBeans.data) {
                        String enName = dataBean.get(1);
                        String locale = dataBean.get(2);
                        String code = dataBean.get(3);
                        int len = inputStr.length();
                        // Each prefix test needs the query to be shorter than the field, so "uni"
                        // matches "United Kingdom", but a query as long as the field is not
                        // matched by that test.
                        if (len < enName.length()) {
                            String matchStr = enName.substring(0, len);
                            boolean isMatch = matchStr.toLowerCase().equals(inputStr.toLowerCase());
                            if (isMatch) {
                                Countrydatas.add(dataBean);
                                continue;
                            }
                        }
                        if (len < locale.length()) {
                            String matchStr = locale.substring(0, len);
                            boolean isMatch = matchStr.toLowerCase().equals(inputStr.toLowerCase());
                            if (isMatch) {
                                Countrydatas.add(dataBean);
                                continue;
                            }
                        }
                        // For code "+44" and query "4": the length 1 is under 3, substring(1, 2)
                        // is "4", and the entry matches.
                        if (len < code.length()) {
                            // the dialing code is matched without its leading character
                            String matchStr = code.substring(1, len + 1);
                            boolean isMatch = matchStr.toLowerCase().equals(inputStr.toLowerCase());
                            if (isMatch) {
                                Countrydatas.add(dataBean);
                                continue;
                            }
                        }
                    }
                    // The adapter now holds the shared Countrydatas list, which the next keystroke
                    // clears and refills before notifying again.
                    adapter.setDatas(Countrydatas);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty query restores the full cached list.
                    Countrydatas.clear();
                    adapter.setDatas(countryCodeBeans.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // A tap on the popup's outer view dismisses it, while the empty listener on the inner
        // panel LL takes taps inside the panel so they do not dismiss.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Checks the email as empty (string 521) or badly formatted (string 536), then runs the same
     * password checks as the phone path, reporting event 2 for each failure. The trimmed email is
     * stored in emailAccountStr, which the 502 dialog in toSendCode reads later.
     */
    private void setSendCode() {
        boolean newAccountOK = false;
        emailAccountStr = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(emailAccountStr)) {
            tv_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(521));
            EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.isValidEmail(emailAccountStr)) {
            tv_account_inputErrorState.setText("");
            newAccountOK = true;
        } else {
            tv_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(536));
            EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }

        String passwordStr = et_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(passwordStr)) {
            newAccountOK = false;
            tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(524));
            tv_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else if (!InputValidator.isValidPassword(passwordStr)) {
            newAccountOK = false;
            tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
            tv_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } else {
            tv_createPassword_inputErrorState.setText("");
        }
        if (!newAccountOK) {
            return;
        }
        toSendCode(emailAccountStr, passwordStr);
    }


    /**
     * Uses its own LoadingDialog, closed in each callback. A status of 200 in the parsed body
     * reports success, starts the six-second timer and opens the verify screen; any other status
     * shows a toast. onStatus with code 502 opens AccountPromptDialog, and other codes only close
     * the dialog.
     */
    private void toSendCode(String email, String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.fetchByRef(email, new ExtendedDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                dismissProgressDialog(loadingDialog);
            }

            @Override
            public void onError(int code, String responseBody) {
                dismissProgressDialog(loadingDialog);
                // The input state is reset before the status is checked, so the error lines are
                // cleared even when the code is not sent.
                correctUiState();//重置输入框状态
                SendCodeResponse sendCodeResponse = JsonParser.fromJson(responseBody, SendCodeResponse.class);
                if (sendCodeResponse != null && sendCodeResponse.status == 200) {
                    EventReporter.reportTypedEvent(msource, 2, "1", "1", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                    goSignUpVerifyPage(email, password);
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onStatus(int code, String status, String responseBody) {
                dismissProgressDialog(loadingDialog);
                if (code == 502) {
                    EventReporter.reportTypedEvent(msource, 2, "1", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    AccountPromptDialog dialog = new AccountPromptDialog(context, msource);
                    dialog.setEmail(emailAccountStr);
                    LoginResponse bean = JsonParser.fromJson(responseBody, LoginResponse.class);
                    if (bean.data != null) {
                        // The prompt shows the app name and icon from the 502 body only when that
                        // body carries data; otherwise the dialog opens with just the email.
                        dialog.setContent(bean.data.appname, bean.data.iconlink);
                    }
                    dialog.show();
                }
            }
        });
    }

    /**
     * 校验账号异常状态纠正
     */
    private void correctUiState() {
        // Clears the account error and sets the password line back to the hint text 523 in colour
        // aas, replacing the red acd that the validation branches set.
        tv_account_inputErrorState.setText("");
        tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
        tv_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.aas));
    }

    /**
     * Passes source, mode, email and password to VerifyCodeActivity and leaves this screen open
     * underneath.
     */
    private void goSignUpVerifyPage(String email, String password) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), msource);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mtype);
        intent.putExtra(VerifyCodeActivity.EMAIL_ACCOUNT, email);
        intent.putExtra(VerifyCodeActivity.EMAIL_PASSWARD, password);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page event with msource each time the screen resumes, including after
        // returning from the sign-in or verify screens.
        EventReporter.reportPairDesc(msource, "1");
    }


    /**
     * Every result first goes to the Facebook callback manager, then the Google request code is
     * checked. A null Google account only closes the dialog, with no message. The success event is
     * reported as soon as toLogin returns, before the server answers, and only an exception thrown
     * during that call reports a failure.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == requestCode_google) {
            GoogleSignInAccount account = googleLoginUtils.getSignedInAccount(data);
            dismissProgressDialog();
            if (account != null) {
                try {
                    toLogin(account);
                    EventReporter.reportJoinEvent("1", "1", "");
                } catch (Exception e) {
                    EventReporter.reportJoinEvent("1", "2", e.getMessage());
                    ToastUtil.show(e.getMessage());
                }
            }
        }
    }

    /**
     * Sends the Google account with its email in two fields, an empty field, 1 in the position
     * where the Facebook path sends 2, the account id, the photo URL and the display name.
     * Appending "" turns a missing photo URL into the string "null".
     */
    private void toLogin(GoogleSignInAccount account) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitPlaybackSettings(2, account.getEmail(), account.getEmail(), "", 1, account.getId(), account.getPhotoUrl() + "", account.getDisplayName(), new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                // Code -2 shows string 334; other codes only close the dialog.
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String responseBody) {
                dismissProgressDialog(loadingDialog);
                // A body with data continues to the profile fetch; a body without data shows a
                // toast.
                LoginResponse bean = JsonParser.fromJson(responseBody, LoginResponse.class);
                if (bean.data != null) {
                    getUserInfo(bean);
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Facebook variant of the server login. It sends the email once, two empty fields, 2 as the
     * account kind, then the Facebook id, the built avatar address and the nickname; the response
     * is handled the same way as in the Google variant.
     */
    private void toLogin(String uid, String nickname, String avatar, String email) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitPlaybackSettings(2, email, "", "", 2, uid, avatar, nickname, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String responseBody) {
                dismissProgressDialog(loadingDialog);
                LoginResponse bean = JsonParser.fromJson(responseBody, LoginResponse.class);
                if (bean.data != null) {
                    getUserInfo(bean);

                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Fetches the profile for the uid that the login returned. On success it marks logtype "1",
     * saves the session, then uploads records when msync is "0", syncs history when it is "1" and
     * does neither for any other value. Finally it finishes the ActivityStack activities and posts
     * the login event, plus currentKey in mode 3.
     */
    private void getUserInfo(LoginResponse loginResponse) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        String uid = loginResponse.data.uid;
        String fav_plid = loginResponse.data.fav_plid;
        ApiRequests.fetchByName(uid, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String responseBody) {
                dismissProgressDialog(loadingDialog);
                UserInfoResponse userInfoResponse = JsonParser.fromJson(responseBody, UserInfoResponse.class);
                UserInfo userInfo = userInfoResponse.data;
                if (userInfo != null) {
                    userInfo.logtype = "1";
                    UserSession.saveUser(loginResponse, userInfo);
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserSession.uploadPlayRecords();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserSession.syncHistory();
                    }
                    ActivityStack.finishSpecificActivities();
                    EventBus.getInstance().post(ConfigKeys.loginEvent);
                    if (mtype == 3) {
                        EventBus.getInstance().post(ConfigKeys.currentKey);
                    }

                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so their callbacks stop touching views once the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimerPhone != null) {
            countDownTimerPhone.cancel();
        }
    }

    /**
     * Only the account extra is read again; from_type and the other extras keep their first
     * values, and an empty extra leaves the fields as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }
}
