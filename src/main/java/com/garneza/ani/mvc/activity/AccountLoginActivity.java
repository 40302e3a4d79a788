/*
 * Runs the sign-in screen, with email and phone tabs, a password field on each tab, and Google and
 * Facebook sign-in buttons. Each path shows its own LoadingDialog and sends a login request
 * through ApiRequests. The login response's uid is then used to fetch the user profile, and
 * getUserInfo stores both through UserSession. After that, getUserInfo starts history syncing,
 * closes activities through ActivityStack and posts EventBus keys. A country-code list is loaded
 * once at start, cached in countryCodeBeans, and used to preselect the phone prefix and to fill a
 * searchable picker popup. The single onClick dispatches every tap by view id, and four
 * TextWatchers keep the login button's enabled styling in step with the visible tab's fields.
 */
package com.garneza.ani.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity3;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.ActivityStack;
import com.garneza.ani.core.manager.InputValidator;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.CountryCodeResponse;
import com.garneza.ani.data.bean.LoginResponse;
import com.garneza.ani.mvc.model.UserInfoResponse;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.ui.adapter.CountryCodeAdapter;
import com.garneza.ani.ui.dialogs.LoadingDialog;
import com.garneza.ani.ui.dialogs.InputDialog;
import com.garneza.ani.ui.dialogs.LoginPromptDialog2;
import com.garneza.ani.ui.popwindow.CenterPopup;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.FacebookLogin;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.GoogleSignInHelper;
import com.garneza.ani.util.ResourceUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself as the click listener for every tappable view set up in initView, so all button
 * handling runs through the one onClick switch below.
 */
public class AccountLoginActivity extends BaseActivity3 implements View.OnClickListener {

    private MyImageView iv_s_google;
    private LinearLayout ll_login_fb;
    private CallbackManager callbackManager;
    private FacebookLogin mFacebookLogin;
    /**
     * Source tag read from the launching intent. It is passed to every EventReporter call,
     * forwarded to the register and phone-forgot-password screens and to LoginPromptDialog2, and
     * chooses which purchase banner initView shows.
     */
    private String msource;
    /**
     * When it is "1", onCreate selects the email tab and opens the keyboard on the email field.
     * When it is "2", it does the same for the phone tab. Any other value, including null, leaves
     * the email tab selected by initView with no keyboard.
     */
    private String mSelectType;
    private TextView tv_from_buy, tv_from_buy2;
    private GoogleSignInHelper googleLoginUtils;
    private LinearLayout ll_top_view, ll_in;
    private ImageView iv_back;
    private EditText et_account;
    private TextView tv_account_inputErrorState;
    private MyImageView cb_create_eyeShow;
    private TextView tv_sign_up;
    private LinearLayout ll_login_google;
    private EditText et_create_password;
    private TextView tv_createPassword_inputErrorState;
    private TextView tv_forgetPassword, tv_phone_forgetPassword;
    private TextView tv_login;
    private LinearLayout ly_phone_type, ly_email_type;
    private View email_view, phone_view;
    private TextView tv_email_title, tv_phone_title;
    private View view_email_line, view_phone_line;
    private TextView tv_country_code;
    private EditText et_phone_account;
    private TextView tv_phone_account_inputErrorState;
    private EditText et_phone_create_password;
    private MyImageView cb_phone_create_eyeShow;
    private TextView tv_phone_createPassword_inputErrorState;
    /**
     * Last email address known to the screen. The intent sets it in onCreate and onNewIntent, and
     * it is overwritten with the trimmed field text by each email login attempt and each email
     * forgot-password tap. The 502 branch of the email login hands it to LoginPromptDialog2.
     */
    private String emailAccountStr;
    /**
     * Integer extra that defaults to 0 when absent. After a successful login, only the value 3
     * causes the extra ConfigKeys.currentKey event to be posted.
     */
    private int mtype;

    /**
     * Request code passed to startSignIn. onActivityResult compares against the same field to pick
     * out the Google result (0x65 is 101 decimal).
     */
    private int requestCode_google = 0x65;
    /**
     * Cached parsed country-code response. getCountryCode2 fills it at start and getCountryCode
     * fills it on demand. getCountryCode reuses it only while its data list is non-empty.
     */
    private CountryCodeResponse countryCodeBeans;
    /**
     * Reusable buffer of picker rows that match the search text. showDialog1 and every keystroke
     * in the picker's search box clear it before refilling.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();
    /**
     * Visibility toggles for the email (isChecked) and phone (isChecked2) password fields. Both
     * start false, which matches the masked state and drawable 335 that initView sets.
     */
    boolean isChecked, isChecked2;

    /**
     * Intent extra key for a prefilled email. It is public, so launching code can use the same key
     * that onCreate and onNewIntent read.
     */
    public static final String EMAIL_ACCOUNT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityStack, which getUserInfo later calls
        // finishSpecificActivities on after a successful login.
        ActivityStack.addActivity(this);
        setContentView(R.layout.b9border_exempt);
        // The three extras are read before initView, because initView uses msource to choose the
        // purchase banner.
        msource = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mSelectType = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mtype = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        // Read before initView runs, because initView calls setRecoverData, which copies this
        // value into the email field.
        emailAccountStr = getIntent().getStringExtra(EMAIL_ACCOUNT);
        googleLoginUtils = GoogleSignInHelper.getInstance(AccountLoginActivity.this);
        initView();
        initFacebookLogin();
        // Starts the country-code download now, so the phone tab already has a preselected prefix
        // before the user opens it.
        getCountryCode2();
        // These branches repeat the tab selection that onClick performs and also open the keyboard
        // on the chosen tab's account field.
        if (TextUtils.equals(mSelectType, "1")) {
            ly_email_type.setSelected(true);
            ly_phone_type.setSelected(false);
            selectEditType(1);
            showKeyboard(et_account);
        } else if (TextUtils.equals(mSelectType, "2")) {
            ly_email_type.setSelected(false);
            ly_phone_type.setSelected(true);
            selectEditType(2);
            showKeyboard(et_phone_account);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the email extra is refreshed for a reused instance. msource, mSelectType and mtype
        // keep their values from the first launch.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports on every resume, not only the first, so returning from the register or
        // forgot-password screens is counted again.
        EventReporter.reportPairDesc(msource, "2");
    }

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
        theme.setSupportMenuItemThemeEnable(true);
    }

    /**
     * Focus is requested right away, but the soft input is shown 300 ms later through a Handler on
     * the calling thread's looper. Showing it immediately on a window that is still being laid out
     * can be ignored by the input method.
     */
    public static void showKeyboard(final View view) {
        view.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
            }
        }, 300);
    }

    private void initFacebookLogin() {
        // The same CallbackManager is handed to FacebookLogin and fed in onActivityResult. The
        // Facebook SDK only delivers login results through that forwarding.
        callbackManager = CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLogin(this, callbackManager);
        mFacebookLogin.setListener(new FacebookLogin.FacebookLoginListener() {
            @Override
            public void onUserInfo(JSONObject json, GraphResponse response) {
                // Reports Facebook success and then closes the progress dialog that the Facebook
                // button's click opened, before this screen's own login request starts.
                EventReporter.reportJoinEvent("2", "1", "");
                dismissProgressDialog();
                String id = json.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String name = json.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String picture = json.optString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                // Builds the avatar URL by wrapping the Facebook id in a fixed prefix and suffix.
                // The result reaches the server as the third argument of toLogin.
                String url = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) +
                        id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

                toLogin(id, name, url, picture);
            }

            @Override
            public void onLoginError(FacebookException error) {
                // Both Facebook error callbacks report and toast the SDK's message text. They
                // dismiss the progress dialog so the screen is not left blocked.
                EventReporter.reportJoinEvent("2", "2", error.getMessage());
                dismissProgressDialog();
                ToastUtil.show(error.getMessage());
            }

            @Override
            public void onUserInfoError(JSONObject json, GraphResponse response) {
                EventReporter.reportJoinEvent("2", "2", response.toString());
                dismissProgressDialog();
                ToastUtil.show(response.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the Facebook callback manager, whatever the request
        // code is. The Google check below then runs independently.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == requestCode_google) {
            GoogleSignInAccount account = googleLoginUtils.getSignedInAccount(data);
            // Dismissed before the account check, so a cancelled or failed Google sign-in with no
            // account closes the spinner without showing any message.
            dismissProgressDialog();
            if (account != null) {
                // Any exception thrown while starting the Google-based login is caught, reported
                // as a failure and shown as a toast, instead of crashing the result callback.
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

    private void initView() {
        iv_s_google = findViewById(R.id.dDXa);
        ll_login_fb = findViewById(R.id.dGSn);
        tv_from_buy = findViewById(R.id.dhiT);
        tv_from_buy2 = findViewById(R.id.dcUM);
        ll_in = findViewById(R.id.dajh);
        ll_top_view = findViewById(R.id.dFRV);
        iv_back = findViewById(R.id.dcpX);
        et_account = findViewById(R.id.ddqI);
        tv_account_inputErrorState = findViewById(R.id.dFuq);
        cb_create_eyeShow = findViewById(R.id.dGIj);
        tv_sign_up = findViewById(R.id.ddjl);
        ll_login_google = findViewById(R.id.dBwD);
        et_create_password = findViewById(R.id.dDBp);
        tv_createPassword_inputErrorState = findViewById(R.id.dDJF);
        tv_forgetPassword = findViewById(R.id.dDRX);
        tv_phone_forgetPassword = findViewById(R.id.dcwA);
        tv_login = findViewById(R.id.ddLW);
        ly_phone_type = findViewById(R.id.dcQj);
        ly_email_type = findViewById(R.id.dahr);
        email_view = findViewById(R.id.dFLQ);
        phone_view = findViewById(R.id.dGDv);
        tv_email_title = findViewById(R.id.dAmT);
        tv_phone_title = findViewById(R.id.dchg);
        view_email_line = findViewById(R.id.dgNC);
        view_phone_line = findViewById(R.id.dbdR);
        tv_country_code = findViewById(R.id.dALm);
        et_phone_account = findViewById(R.id.dHeM);
        tv_phone_account_inputErrorState = findViewById(R.id.dfsO);
        et_phone_create_password = findViewById(R.id.dgnD);
        cb_phone_create_eyeShow = findViewById(R.id.dAFM);
        tv_phone_createPassword_inputErrorState = findViewById(R.id.dAMS);
        // Both eye icons start on drawable 335, which the click handlers use for the masked state.
        // Drawable 326 is used for the shown state.
        cb_phone_create_eyeShow.setMyImageDrawable(335);
        cb_create_eyeShow.setMyImageDrawable(335);

        // These two text views in the layout are always hidden on this screen.
        TextView view = findViewById(R.id.dGpJ);
        TextView view2 = findViewById(R.id.dgKG);
        view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        tv_email_title.setText(RemoteStringProvider.getInstance().getStringByIndex(596));
        tv_phone_title.setText(RemoteStringProvider.getInstance().getStringByIndex(1051));


        iv_back.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        cb_phone_create_eyeShow.setOnClickListener(this);
        tv_forgetPassword.setOnClickListener(this);
        tv_phone_forgetPassword.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        ll_login_google.setOnClickListener(this);
        ll_login_fb.setOnClickListener(this);
        ly_email_type.setOnClickListener(this);
        ly_phone_type.setOnClickListener(this);
        tv_country_code.setOnClickListener(this);
        tv_sign_up.setOnClickListener(this);

        // The email tab is the default. onCreate may switch to the phone tab afterwards, depending
        // on mSelectType.
        ly_email_type.setSelected(true);
        ly_phone_type.setSelected(false);
        email_view.setVisibility(View.VISIBLE);
        phone_view.setVisibility(View.GONE);

        tv_sign_up.setText(RemoteStringProvider.getInstance().getStringByIndex(324));
        tv_sign_up.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);

        tv_login.setText(RemoteStringProvider.getInstance().getStringByIndex(421));
        tv_forgetPassword.setText(RemoteStringProvider.getInstance().getStringByIndex(438));
        tv_phone_forgetPassword.setText(RemoteStringProvider.getInstance().getStringByIndex(438));
        TextView info = findViewById(R.id.dEvw);
        info.setText(RemoteStringProvider.getInstance().getStringByIndex(421));
        et_account.setHint(RemoteStringProvider.getInstance().getStringByIndex(596));
        et_create_password.setHint(RemoteStringProvider.getInstance().getStringByIndex(676));
        et_phone_account.setHint(RemoteStringProvider.getInstance().getStringByIndex(793));
        et_phone_create_password.setHint(RemoteStringProvider.getInstance().getStringByIndex(676));

        // initUi must run before setRecoverData. Filling the email field then fires the new
        // TextWatcher, so the login button styling reflects the prefilled address.
        initUi();
        setRecoverData();

        // The msource values "8" and "9" show the first banner. "28" shows the second banner and
        // hides the first. Any other source leaves both banners in their layout state.
        if (TextUtils.equals(msource, "8") || TextUtils.equals(msource, "9")) {
            tv_from_buy.setVisibility(View.VISIBLE);
            tv_from_buy.setText(RemoteStringProvider.getInstance().getStringByIndex(875));
        } else if (TextUtils.equals(msource, "28")) {
            tv_from_buy2.setVisibility(View.VISIBLE);
            tv_from_buy.setVisibility(View.GONE);
            tv_from_buy2.setText(RemoteStringProvider.getInstance().getStringByIndex(1305));
        }
    }

    @Override
    protected void setViewText() {
        iv_s_google.setMyImageDrawable(2);
    }

    @Override
    protected void onThemeChangeType() {

    }

    private void setRecoverData() {
        // A null or empty email leaves the field untouched. Otherwise the cursor is placed after
        // the last character so typing continues at the end.
        if (!TextUtils.isEmpty(emailAccountStr)) {
            et_account.setText(emailAccountStr);
            et_account.setSelection(emailAccountStr.length());
        }

    }

    private void initUi() {
        // All four watchers call checkFillStatus on every edit. That method only reads the fields
        // of the visible tab, so edits on the hidden tab do not change the button.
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
        et_phone_create_password.addTextChangedListener(new TextWatcher() {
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
        // Runs on every layout pass of ll_in. It compares the root view height with the bottom of
        // the visible window frame to tell when something, typically the soft keyboard, covers the
        // lower screen.
        ll_in.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                ll_in.getWindowVisibleDisplayFrame(rect);
                // For example, with a root of 2000 px and a visible bottom of 1200 px the
                // difference is 800. That is above the 200 px threshold, so the top view is
                // hidden. A difference of 0 to 200 px shows it again.
                int heightDiff = ll_in.getRootView().getHeight() - rect.bottom;

                // Hide the top view while the visible area is reduced (soft keyboard shown)
                if (heightDiff <= 200) {
                    ll_top_view.setVisibility(View.VISIBLE);
                } else {
                    ll_top_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dcpX:
                finish();
                break;
            case R.id.dAFM:
                // Flips the phone password between plain text and masked dots, then puts the
                // cursor back at the end of the text and swaps the eye drawable to match the new
                // state.
                isChecked2 = !isChecked2;
                et_phone_create_password.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_phone_create_password.setSelection(et_phone_create_password.length());
                if (isChecked2) {
                    cb_phone_create_eyeShow.setMyImageDrawable(326);
                } else {
                    cb_phone_create_eyeShow.setMyImageDrawable(335);
                }
                break;
            case R.id.dGIj:
                // Same toggle as above for the email tab's password field, driven by its own flag,
                // isChecked.
                isChecked = !isChecked;
                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_create_password.setSelection(et_create_password.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(326);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(335);
                }
                break;
            // Tab taps only change the selected state and visibility. Field contents and error
            // labels are kept, so switching back restores what was typed.
            case R.id.dahr:
                ly_email_type.setSelected(true);
                ly_phone_type.setSelected(false);
                selectEditType(1);
                break;
            case R.id.dcQj:
                ly_email_type.setSelected(false);
                ly_phone_type.setSelected(true);
                selectEditType(2);
                break;
            case R.id.dDRX:
                // The email forgot-password dialog is prefilled with the current trimmed email
                // text, which is also stored in emailAccountStr.
                EventReporter.reportTypedEvent(msource,6, "2", "","");
                emailAccountStr = et_account.getText().toString().trim();
                InputDialog inputDialog = new InputDialog(context);
                inputDialog.setInput(emailAccountStr);
                inputDialog.show();
                break;
            case R.id.dcwA:
                EventReporter.reportTypedEvent(msource,10, "2", "","");
                // The phone forgot-password flow opens a separate screen instead of a dialog,
                // carrying msource along.
                PhoneForgetPasswordActivity.startActivity(context, msource);
                break;
            case R.id.ddjl:
                // Launches registration with msource under the same kind of extra key that this
                // screen reads its own source from.
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), msource);
                context.startActivity(intent);
                EventReporter.reportTypedEvent(msource,5, "2", "","");
                break;
            case R.id.dALm:
                // Opens the country picker, downloading the list first if the cached copy is
                // missing or empty.
                getCountryCode();
                break;
            case R.id.ddLW:
                // The login button follows the visible tab. Phone validation runs only when the
                // phone tab is selected, and email login runs otherwise.
                if (ly_phone_type.isSelected()) {
                    setLoginPhone();
                } else {
                    setLogin();
                }
                break;
            case R.id.dBwD:
                // If an account is already signed in, it is signed out before sign-in starts
                // again. The result comes back in onActivityResult under requestCode_google, and
                // that is where the progress dialog opened here is dismissed.
                showProgressDialog();
                if (googleLoginUtils.isSignedIn()) {
                    googleLoginUtils.signOutUser();
                    googleLoginUtils = GoogleSignInHelper.getInstance(AccountLoginActivity.this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                } else {
                    googleLoginUtils = GoogleSignInHelper.getInstance(AccountLoginActivity.this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                }
                EventReporter.reportTypedEvent(msource,7, "2", "","");
                break;
            case R.id.dGSn:
                // The progress dialog opened here is closed by one of the Facebook listener
                // callbacks set up in initFacebookLogin.
                showProgressDialog();
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportTypedEvent(msource,8, "2", "","");
                break;
        }
    }

    /**
     * Sends an email and password login. onResult carries the rejection codes: 502 opens
     * LoginPromptDialog2 in mode 0 with the stored email, 503 marks the password field, -2 shows a
     * toast, and anything else is only reported. The response body arrives in onError, where it is
     * parsed and passed on to getUserInfo.
     */
    private void toLogin(String email, final String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitRemark(2, email, password, 0, "", new BaseDownloadListener() {
            @Override
            public void onResult(int code, String desc) {
                // Each request owns a local LoadingDialog and dismisses exactly that instance.
                // Overlapping requests therefore do not close each other's spinner.
                dismissProgressDialog(loadingDialog);
                if (code == 502) {
                    EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    tv_account_inputErrorState.setText("");
                    LoginPromptDialog2 dialog = new LoginPromptDialog2(context, msource, 0);
                    dialog.setEmail(emailAccountStr);
                    dialog.show();
                }else if(code == 503){
                    EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(684));
                    tv_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
                } else if (code == -2) {
                    EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                } else {
                    EventReporter.reportTypedEvent(msource,2, "2", "2", desc);
                }
            }

            @Override
            public void onError(int code, String response) {
                dismissProgressDialog(loadingDialog);
                // Clears all four error labels before the response body is examined, so labels
                // left over from an earlier rejected attempt disappear.
                correctUiState();
                LoginResponse loginModel = JsonParser.parse(response, LoginResponse.class);
                // A non-null data block means the login was accepted. It continues to the profile
                // fetch with log type "2", which both password-based paths use.
                if (loginModel.data != null) {
                    EventReporter.reportTypedEvent(msource, 2, "2", "1", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    getUserInfo(loginModel, "2");
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Phone counterpart of the email login. It uses the phone endpoint and the same code handling,
     * but opens LoginPromptDialog2 in mode 1 with the full number, and writes 503 errors to the
     * phone password label.
     */
    private void toLoginPhone(String phoneNum, final String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitFeedback(2, phoneNum, password, 0, "", new BaseDownloadListener() {
            @Override
            public void onResult(int code, String desc) {
                dismissProgressDialog(loadingDialog);
                if (code == 502) {
                    EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    tv_account_inputErrorState.setText("");
                    LoginPromptDialog2 dialog = new LoginPromptDialog2(context, msource, 1);
                    dialog.setEmail(phoneNum);
                    dialog.show();
                }else if(code == 503){
                    EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    tv_phone_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(684));
                    tv_phone_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
                } else if (code == -2) {
                    EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                } else {
                    EventReporter.reportTypedEvent(msource,2, "2", "2", desc);
                }
            }

            @Override
            public void onError(int code, String response) {
                dismissProgressDialog(loadingDialog);
                correctUiState();
                LoginResponse loginModel = JsonParser.parse(response, LoginResponse.class);
                if (loginModel.data != null) {
                    EventReporter.reportTypedEvent(msource, 2, "2", "1", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    getUserInfo(loginModel, "2");
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Google login. The account email is sent in two argument positions, along with the account
     * id, photo URL text and display name. Only code -2 gets user feedback in onResult, and a
     * parsed data block continues with log type "1".
     */
    private void toLogin(final GoogleSignInAccount account) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        // Concatenating with an empty string turns the photo URL into text, so an account without
        // a photo sends the word null instead of a null reference.
        ApiRequests.submitPlaybackSettings(2, account.getEmail(), account.getEmail(), "", 1, account.getId(), account.getPhotoUrl() + "", account.getDisplayName(), new BaseDownloadListener() {
            @Override
            public void onResult(int code, String desc) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String response) {
                dismissProgressDialog(loadingDialog);
                LoginResponse loginModel = JsonParser.parse(response, LoginResponse.class);
                if (loginModel.data != null) {
                    getUserInfo(loginModel, "1");
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });

    }

    /**
     * Facebook login. It calls the same endpoint as the Google overload but passes 2 where the
     * Google overload passes 1, and sends the picture value, id, built URL and name in different
     * positions. Success continues with log type "1".
     */
    private void toLogin(String id, String name, String arg, String pic) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitPlaybackSettings(2, pic, "", "", 2, id, arg, name, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String desc) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String response) {
                dismissProgressDialog(loadingDialog);
                LoginResponse loginModel = JsonParser.parse(response, LoginResponse.class);
                if (loginModel.data != null) {
                    getUserInfo(loginModel, "1");
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });

    }

    /**
     * Second stage shared by all four login paths. It fetches the profile by the uid from the
     * login response, then stores the login response and the profile together.
     */
    private void getUserInfo(final LoginResponse loginModel, final String logType) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        LoginResponse.DataBean dataBean = loginModel.data;
        String userId = dataBean.uid;
        String fav_plid = dataBean.fav_plid;
        ApiRequests.fetchByName(userId, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String desc) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String response) {
                dismissProgressDialog(loadingDialog);
                // As with login, the profile body is handled in onError. A missing data block
                // shows a toast and stores nothing.
                UserInfoResponse userModel = JsonParser.parse(response, UserInfoResponse.class);
                UserInfo userInfo = userModel.data;
                if (userInfo != null) {
                    // Records which path produced the session: "1" for Google and Facebook, "2"
                    // for email and phone.
                    userInfo.logtype = logType;
                    UserSession.saveUser(loginModel, userInfo);
                    // msync chooses the history direction: "0" uploads local play records, "1"
                    // syncs history. Any other value skips both.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserSession.uploadPlayRecords();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserSession.syncHistory();
                    }
                    // These run only after the user has been saved, so any screen that reacts to
                    // the posted keys sees the logged-in state.
                    ActivityStack.finishSpecificActivities();
                    EventBus.getInstance().post(ConfigKeys.lowKeyM);
                    // The second event is sent only when the screen was launched with a type extra
                    // of 3.
                    if (mtype == 3) {
                        EventBus.getInstance().post(ConfigKeys.currentKey);
                    }
                } else {
                    ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });

    }

    /**
     * Resets all four error labels on both tabs, whichever tab is visible.
     */
    private void correctUiState() {
        tv_account_inputErrorState.setText("");
        tv_createPassword_inputErrorState.setText("");
        tv_phone_account_inputErrorState.setText("");
        tv_phone_createPassword_inputErrorState.setText("");
    }

    /**
     * Type 1 shows the email form and type 2, or any other value, shows the phone form. The active
     * tab's title and underline use the normal text colour and the other tab's use the hint
     * colour.
     */
    private void selectEditType(int type) {
        if (type == 1) {
            email_view.setVisibility(View.VISIBLE);
            phone_view.setVisibility(View.GONE);
            tv_email_title.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
            view_email_line.setBackgroundColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
            tv_phone_title.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color_hint));
            view_phone_line.setBackgroundColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color_hint));
        } else {
            email_view.setVisibility(View.GONE);
            phone_view.setVisibility(View.VISIBLE);
            tv_email_title.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color_hint));
            view_email_line.setBackgroundColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color_hint));
            tv_phone_title.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
            view_phone_line.setBackgroundColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
        }
    }

    /**
     * Reads only the visible tab's fields, chosen by the email tab's selected state.
     */
    private void checkFillStatus() {
        String account, password;
        if (ly_email_type.isSelected()) {
            password = et_create_password.getText().toString().trim();
            account = et_account.getText().toString().trim();
        } else {
            password = et_phone_create_password.getText().toString().trim();
            account = et_phone_account.getText().toString().trim();
        }
        // Text that is empty after trimming counts as missing, so a field of spaces alone keeps
        // the button in its hint-styled state.
        if (TextUtils.isEmpty(password)
                || TextUtils.isEmpty(account)) {
            tv_login.setBackgroundResource(ResourceUtil.getAttrResId(AccountLoginActivity.this, R.attr.theme_m_change_image24));
            tv_login.setTextColor(ResourceUtil.getAttrColor(AccountLoginActivity.this, R.attr.theme_m_text_color_hint));
        } else {
            tv_login.setBackgroundResource(ResourceUtil.getAttrResId(AccountLoginActivity.this, R.attr.theme_m_change_image26));
            tv_login.setTextColor(ResourceUtil.getColor(R.color.ahK));
        }
    }

    /**
     * Email login validation. It checks every field before deciding, so missing-email and
     * missing-password errors can appear together. The request is sent only when all checks pass.
     */
    private void setLogin() {
        correctUiState();
        emailAccountStr = et_account.getText().toString().trim();
        // Despite its name, this is a pass or fail flag for the validation below. Any failed check
        // sets it to false.
        boolean userId = true;
        if (TextUtils.isEmpty(emailAccountStr)) {
            tv_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(521));
            tv_account_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            userId = false;
        } else if (InputValidator.isEmail(emailAccountStr)) {
            tv_account_inputErrorState.setText("");
        } else {
            tv_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(536));
            tv_account_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            userId = false;
        }
        String password = et_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            tv_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(524));
            tv_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            userId = false;
        }
        // Returns only after every field has been checked and labelled, so the user sees all
        // problems at once.
        if (!userId) return;
        toLogin(emailAccountStr, password);
    }

    /**
     * Phone login validation. It only checks that the fields are non-empty and does no format
     * check on the number.
     */
    private void setLoginPhone() {
        correctUiState();
        String phoneNum = et_phone_account.getText().toString().trim();
        boolean userId = true;
        if (TextUtils.isEmpty(phoneNum)) {
            tv_phone_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(1052));
            tv_phone_account_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            userId = false;
        } else {
            tv_phone_account_inputErrorState.setText("");
        }
        String password = et_phone_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            tv_phone_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(524));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getAppContext().getResources().getColor(R.color.acd));
            EventReporter.reportTypedEvent(msource,2, "2", "2", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            userId = false;
        }
        if (!userId) return;
        // No prefix has been chosen yet, either because the start-up download found no match for
        // the device language or because it has not returned. The picker is opened and this
        // attempt ends. The user must tap login again afterwards.
        if (TextUtils.isEmpty((String) tv_country_code.getTag())) {
            getCountryCode();
            return;
        }
        // The stored code is prepended with no separator. For example, a tag of "+44" and the
        // number "7700" send "+447700".
        toLoginPhone((String) tv_country_code.getTag() + phoneNum, password);
    }

    /**
     * Builds the country picker popup from the given response. Each row is a list of strings whose
     * index 1 is a name, index 2 a short name and index 3 the dial code.
     */
    private void showDialog1(final CountryCodeResponse countryCodeBean1) {
        // Clears any search results left from an earlier opening, because a new popup always
        // starts with the full list.
        Countrydatas.clear();
        View contentView = LayoutInflater.from(this).inflate(R.layout.g2dotage_overlay, null);
        CenterPopup centerPopup = new CenterPopup(contentView, null);
        final PopupWindow popupWindow = centerPopup.getPopupWindow();

        RecyclerView recyclerView = contentView.findViewById(R.id.dEdw);
        View view = contentView.findViewById(R.id.dAnj);
        EditText editText = contentView.findViewById(R.id.daOv);
        MyImageView iv_close = contentView.findViewById(R.id.dHCy);
        iv_close.setMyImageDrawable(265);
        editText.setHint(RemoteStringProvider.getInstance().getStringByIndex(1065));
        LinearLayoutManager linearLayoutmanager = new LinearLayoutManager(this);
        linearLayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutmanager);
        final CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this);
        countryCodeAdapter.setDatas(countryCodeBean1.data);
        countryCodeAdapter.setItemClickLister(new CountryCodeAdapter.OnCountryClickListener() {
            @Override
            public void onCountryClick(List<String> data) {
                tv_country_code.setText(data.get(2) + " " + data.get(3));
                tv_country_code.setTag(data.get(3));
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(countryCodeAdapter);
        // Each keystroke rebuilds the match list from the full data. An empty or all-space query
        // restores the complete list.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Countrydatas.clear();
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    for (List<String> data : countryCodeBean1.data) {
                        String cname = data.get(1);
                        String sname = data.get(2);
                        String code = data.get(3);
                        int length = trim.length();
                        // Matching is a case-insensitive prefix test, and the query must be
                        // strictly shorter than the field. For example, "ch" matches the name
                        // "Chad", but typing all of "chad" does not match through this branch.
                        if (length < cname.length()) {
                            String substring = cname.substring(0, length);
                            if (substring.toLowerCase().equals(trim.toLowerCase())) {
                                Countrydatas.add(data);
                                // continue stops a row from being added twice when both its name
                                // and its short name match.
                                continue;
                            }
                        }
                        if (length < sname.length()) {
                            String substring = sname.substring(0, length);
                            if (substring.toLowerCase().equals(trim.toLowerCase())) {
                                Countrydatas.add(data);
                                continue;
                            }
                        }

                        // The code's first character is skipped when matching
                        if (length < code.length()) {
                            // Compares the query with the code from its second character on. For a
                            // code "+44", the query "4" compares with "4". The length check keeps
                            // the end index, length + 1, within the string.
                            String substring = code.substring(1, length + 1);
                            if (substring.toLowerCase().equals(trim.toLowerCase())) {
                                Countrydatas.add(data);
                            }
                        }
                    }
                    countryCodeAdapter.setDatas(Countrydatas);
                    countryCodeAdapter.notifyDataSetChanged();
                } else {
                    Countrydatas.clear();
                    countryCodeAdapter.setDatas(countryCodeBean1.data);
                    countryCodeAdapter.notifyDataSetChanged();
                }
            }
        });

        // A tap on the outer content area closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The inner panel gets a click listener that does nothing. Taps on it are consumed there
        // and do not reach the outer dismiss handler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Opens the picker straight from the cache when it holds at least one row. Otherwise it
     * downloads the list, stores the parsed result in the cache and then opens the picker.
     */
    private void getCountryCode() {
        if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
            showDialog1(countryCodeBeans);
        } else {
            // In this listener, onResult shows the server's message as a toast, and the country
            // list body arrives in onError.
            ApiRequests.fetchHeartbeat(new BaseDownloadListener() {
                @Override
                public void onResult(int code, String desc) {
                    ToastUtil.show(desc);
                }

                @Override
                public void onError(int code, String response) {
                    countryCodeBeans = JsonParser.parse(response, CountryCodeResponse.class);
                    showDialog1(countryCodeBeans);
                }
            });
        }
    }

    /**
     * Start-up download that preselects the phone prefix. It fills the same cache as
     * getCountryCode but does not open the picker.
     */
    private void getCountryCode2() {
        ApiRequests.fetchHeartbeat(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String desc) {
                ToastUtil.show(desc);
            }

            @Override
            public void onError(int code, String response) {
                countryCodeBeans = JsonParser.parse(response, CountryCodeResponse.class);
                // The device language is converted to a country code and compared
                // case-insensitively with each row's short name at index 2.
                String lang = ScreenUtil.toCountryCode(ResourceUtil.getLanguage());
                if (countryCodeBeans != null) {
                    if (countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
                        // The loop does not stop at the first match. If several rows have the same
                        // short name, the last one decides the label and tag. With no match, the
                        // tag stays unset.
                        for (List<String> data : countryCodeBeans.data) {
                            String countryCode = data.get(2);
                            if (countryCode.toLowerCase().equals(lang.toLowerCase())) {
                                tv_country_code.setText(countryCode + " " + data.get(3));
                                tv_country_code.setTag(data.get(3));
                            }

                        }
                    }
                }
            }
        });
    }

    private void setEmailCursor() {
        Drawable drawable_account = getResources().getDrawable(R.drawable.u9trousseau_incense);
        drawable_account.setBounds(0, 0, drawable_account.getMinimumWidth(), drawable_account.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable_account);
    }

    private void setEmailErrorCursor() {
        Drawable drawable_accounterror = getResources().getDrawable(R.drawable.c3gaspard_effect);
        drawable_accounterror.setBounds(0, 0, drawable_accounterror.getMinimumWidth(), drawable_accounterror.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable_accounterror);
    }

    private void setPWDCursor() {
        Drawable drawable_pwd = getResources().getDrawable(R.drawable.u9trousseau_incense);
        drawable_pwd.setBounds(0, 0, drawable_pwd.getMinimumWidth(), drawable_pwd.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable_pwd);
    }

    private void setPWDErrorCursor() {
        Drawable drawable_pwdterror = getResources().getDrawable(R.drawable.c3gaspard_effect);
        drawable_pwdterror.setBounds(0, 0, drawable_pwdterror.getMinimumWidth(), drawable_pwdterror.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable_pwdterror);
    }
}
