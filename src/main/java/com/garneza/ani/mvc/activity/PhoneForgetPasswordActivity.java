/*
 * On start the country list is fetched, and the row matching the device locale is preselected; its
 * code is stored as the tag of the country label. getPhoneNum joins that tag with the typed number
 * and is the first check on both the send-code path and the submit path. Sending a code starts a
 * 60 second lockout on the send button. Submitting checks the code and the password locally before
 * calling the server, and server replies appear as toasts or as inline errors. The country picker
 * reuses the list fetched at start when that list is non-empty.
 */
package com.garneza.ani.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity3;
import com.garneza.ani.core.manager.ActivityStack;
import com.garneza.ani.core.manager.InputValidator;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.CountryCodeResponse;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ExtendedDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.ui.adapter.CountryCodeAdapter;
import com.garneza.ani.ui.popwindow.CenterPopup;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Resets the password of a phone account: country code and number, the SMS code sent to it, and the new password.
 * Opened from the phone login page's "forgot password".
 */
public class PhoneForgetPasswordActivity extends BaseActivity3 implements View.OnClickListener {

    /**
     * Shows the short name and the code of the chosen country. Its tag holds the code alone, and
     * getPhoneNum reads that tag.
     */
    private TextView tv_country_code;
    private EditText et_phone_account;
    private TextView tv_phone_account_inputErrorState;
    private EditText et_verify_code;
    private TextView tv_get_code;
    private TextView tv_verify_code_inputErrorState;
    private EditText et_phone_create_password;
    private TextView tv_phone_createPassword_inputErrorState;
    private TextView tv_submit;
    /**
     * Where the page was opened from. startActivity passes it in, and it is sent with every
     * send-code report.
     */
    private String msource;
    /**
     * Country rows cached from the first fetch. Each row is a list of strings read at indexes 1 to
     * 3.
     */
    private CountryCodeResponse countryCodeBeans;

    /**
     * Counts down 60 s in 1 s ticks. While it runs, the send button is disabled and labelled with
     * the whole seconds left; integer division drops the fraction, so 59400 ms shows 59.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setEnabled(false);
            tv_get_code.setText(RemoteStringProvider.getInstance().getStringByIndex(1057) + " " + (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the button is enabled again and gets its plain label back.
            tv_get_code.setEnabled(true);
            tv_get_code.setText(RemoteStringProvider.getInstance().getStringByIndex(1057));
        }
    };

    /**
     * The source is stored under an extra key that onCreate reads back with the same call, so the
     * two calls must stay in step.
     */
    public static void startActivity(Context context, String source) {
        Intent intent = new Intent(context, PhoneForgetPasswordActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        setContentView(R.layout.activity_phone_forget_password);
        // Reads the source with the same key startActivity wrote. It is null if the page was
        // started some other way.
        msource = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        tv_country_code = findViewById(R.id.dALm);
        et_phone_account = findViewById(R.id.dHeM);
        tv_phone_account_inputErrorState = findViewById(R.id.dfsO);
        et_verify_code = findViewById(R.id.dFZZ);
        tv_get_code = findViewById(R.id.daAz);
        tv_verify_code_inputErrorState = findViewById(R.id.dBDd);
        et_phone_create_password = findViewById(R.id.dgnD);
        tv_phone_createPassword_inputErrorState = findViewById(R.id.dAMS);
        tv_submit = findViewById(R.id.dBEF);
        findViewById(R.id.dcpX).setOnClickListener(this);
        tv_country_code.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Fetches the country list at once so a code is preselected before the user types. Until
        // it arrives the label has no tag, and getPhoneNum opens the picker instead.
        getCountryCode2();
    }

    @Override
    protected void setViewText() {
        ((TextView) findViewById(R.id.dEvw)).setText(RemoteStringProvider.getInstance().getStringByIndex(438));
        et_phone_account.setHint(RemoteStringProvider.getInstance().getStringByIndex(793));
        et_verify_code.setHint(RemoteStringProvider.getInstance().getStringByIndex(1044));
        tv_get_code.setText(RemoteStringProvider.getInstance().getStringByIndex(1057));
        et_phone_create_password.setHint(RemoteStringProvider.getInstance().getStringByIndex(676));
        tv_submit.setText(RemoteStringProvider.getInstance().getStringByIndex(518));
    }

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
        theme.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from writing to the button after the page is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The back view closes the page; the other three views open the picker, send a code and
        // submit.
        switch (view.getId()) {
            case R.id.dcpX:
                finish();
                break;
            case R.id.dALm:
                getCountryCode();
                break;
            case R.id.daAz:
                getVCode();
                break;
            case R.id.dBEF:
                submit();
                break;
        }
    }

    /**
     * The number with its country code, or null (with the error shown) when either is missing.
     */
    private String getPhoneNum() {
        String phoneNum = et_phone_account.getText().toString().trim();
        // An empty number shows its error and returns before the country code is checked.
        if (TextUtils.isEmpty(phoneNum)) {
            tv_phone_account_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(1052));
            return null;
        }
        // A previous number error is cleared once a number is present.
        tv_phone_account_inputErrorState.setText("");
        String code_phone = (String) tv_country_code.getTag();
        // With no chosen code the picker opens so the user can choose one. No inline error is
        // shown, and the caller still gets null.
        if (TextUtils.isEmpty(code_phone)) {
            getCountryCode();
            return null;
        }
        // Code and number are joined with no separator, so a tag of "+44" and a number of "123"
        // give "+44123".
        return code_phone + phoneNum;
    }

    private void getVCode() {
        String phone = getPhoneNum();
        if (phone == null) return;
        showProgressDialog(0);
        // The lockout starts when the request is sent, not when it succeeds, so the button stays
        // disabled for 60 s even after an error reply.
        countDownTimer.start();
        ApiRequests.fetchWithCount(phone, 1, new ExtendedDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                dismissProgressDialog();
                EventReporter.reportIndexedEvent(4, msource, msg, 2);
                ToastUtil.show(msg);
            }

            @Override
            public void onError(int code, String responseBody) {
                dismissProgressDialog();
                ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                EventReporter.reportIndexedEvent(4, msource, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
            }

            @Override
            public void onStatus(int code, String status, String responseBody) {
                dismissProgressDialog();
                // A status reply appears as the number field's inline error, not as a toast.
                tv_phone_account_inputErrorState.setText(status);
                EventReporter.reportIndexedEvent(4, msource, status, 2);
            }
        });
    }

    private void submit() {
        String phone = getPhoneNum();
        // Every field is checked even after an earlier one fails, so all errors show in one pass.
        // getPhoneNum shows its own error or opens the picker.
        boolean inputOK = phone != null;
        String vCode = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(vCode)) {
            tv_verify_code_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(850));
            inputOK = false;
        } else {
            tv_verify_code_inputErrorState.setText("");
        }
        String password = et_phone_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            tv_phone_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(524));
            inputOK = false;
        } else if (!InputValidator.isValidPassword(password)) {
            tv_phone_createPassword_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(523));
            inputOK = false;
        } else {
            tv_phone_createPassword_inputErrorState.setText("");
        }
        // Nothing is sent unless all three checks passed.
        if (!inputOK) return;
        showProgressDialog(0);
        // Number, new password and code go in one request, together with the fixed arguments 3 and
        // 0.
        ApiRequests.submitFeedback(3, phone, password, 0, vCode, new ExtendedDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                dismissProgressDialog();
                // A result with code -2 shows a fixed remote string in place of the server
                // message.
                ToastUtil.show(code == -2 ? RemoteStringProvider.getInstance().getStringByIndex(334) : msg);
            }

            @Override
            public void onError(int code, String responseBody) {
                dismissProgressDialog();
                ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                // On error the page closes after the toast, and the typed input is discarded.
                finish();
            }

            @Override
            public void onStatus(int code, String status, String responseBody) {
                dismissProgressDialog();
                // Code 504 marks the verification code as wrong: its error is shown and the field
                // is cleared for re-entry. Code -2 gets the same fixed string as in onResult.
                if (code == 504) {
                    tv_verify_code_inputErrorState.setText(RemoteStringProvider.getInstance().getStringByIndex(841));
                    et_verify_code.setText("");
                } else if (code == -2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                } else {
                    ToastUtil.show(status);
                }
            }
        });
    }

    private void getCountryCode() {
        // A cached non-empty list opens the picker at once, with no request.
        if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
            showDialog1(countryCodeBeans);
            return;
        }
        // Otherwise the list is requested. The body that reaches onError is parsed into the cache,
        // and the picker opens when the parsed data is not null, even if it is empty. onResult
        // only toasts its message.
        ApiRequests.fetchHeartbeat(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(int code, String responseBody) {
                // The parsed list is cached, so the next tap can skip the request.
                countryCodeBeans = JsonParser.fromJson(responseBody, CountryCodeResponse.class);
                if (countryCodeBeans != null && countryCodeBeans.data != null) {
                    showDialog1(countryCodeBeans);
                }
            }
        });
    }

    private void getCountryCode2() {
        ApiRequests.fetchHeartbeat(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(int code, String responseBody) {
                countryCodeBeans = JsonParser.fromJson(responseBody, CountryCodeResponse.class);
                // The locale's country is compared, ignoring case, with each row's short name at
                // index 2.
                String country_code = ScreenUtil.getCountryCode(ResourceUtil.getCurrentLocale());
                if (countryCodeBeans != null && countryCodeBeans.data != null) {
                    // The loop does not stop at a match, so if several rows share the short name,
                    // the last one sets the label and the tag. If none matches, both stay as they
                    // were.
                    for (List<String> dataBean : countryCodeBeans.data) {
                        if (dataBean.get(2).equalsIgnoreCase(country_code)) {
                            tv_country_code.setText(dataBean.get(2) + " " + dataBean.get(3));
                            tv_country_code.setTag(dataBean.get(3));
                        }
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field, so the popup works on the list passed in.
     */
    private void showDialog1(final CountryCodeResponse countryCodeBeans) {
        View view = LayoutInflater.from(this).inflate(R.layout.g2dotage_overlay, null);
        final PopupWindow popupWindow = new CenterPopup(view, null).getPopupWindow();
        RecyclerView recyclerView = view.findViewById(R.id.dEdw);
        EditText searchText = view.findViewById(R.id.daOv);
        MyImageView iv_close_w = view.findViewById(R.id.dHCy);
        iv_close_w.setMyImageDrawable(265);
        searchText.setHint(RemoteStringProvider.getInstance().getStringByIndex(1065));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final CountryCodeAdapter adapter = new CountryCodeAdapter(this);
        // The adapter starts with the whole list; the search box later replaces its data with the
        // matches.
        adapter.setDatas(countryCodeBeans.data);
        adapter.setItemClickLister(new CountryCodeAdapter.OnCountryClickListener() {
            @Override
            public void onCountryClick(List<String> bean) {
                // Picking a row sets the label and the code tag the same way the locale
                // preselection does, then closes the popup.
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
                // Matches the start of the country name, its short name, or the code without its leading "+"
                String trim = s.toString().trim().toLowerCase();
                // Filtering always starts from the full list, so deleting characters widens the
                // results again. An empty box matches every row, since every string starts with
                // the empty string.
                List<List<String>> matches = new ArrayList<>();
                for (List<String> data : countryCodeBeans.data) {
                    // Names and short names are lowercased before comparing, but the code is
                    // compared as it is, so typing "4" matches "+44". substring(1) needs a code of
                    // at least one character or it throws.
                    if (data.get(1).toLowerCase().startsWith(trim) || data.get(2).toLowerCase().startsWith(trim)
                            || data.get(3).substring(1).startsWith(trim)) {
                        matches.add(data);
                    }
                }
                adapter.setDatas(matches);
                adapter.notifyDataSetChanged();
            }
        });
        // A tap on the popup's root view, outside the inner panel, closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The empty listener takes taps on the inner panel so they do not reach the root view and
        // close the popup.
        view.findViewById(R.id.dAnj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
