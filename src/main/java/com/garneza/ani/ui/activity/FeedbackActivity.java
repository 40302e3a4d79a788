/*
 * Collects free-text feedback from the user and submits it to the server. A caller opens it
 * through startActivity, which launches it for a result under FEEDBACK_CODE. onCreate then runs
 * initView, which keeps the submit button disabled until the input holds text and brings up the
 * keyboard. Views and click routing come from the binding class. The two close controls end the
 * screen without setting a result, while submit sends the text and returns RESULT_OK.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.util.RemoteStringProvider;

public class FeedbackActivity extends BaseActivity {

    /**
     * The request code under which this screen's result reaches the caller's onActivityResult.
     */
    public static int FEEDBACK_CODE = 151;

    @BindView(R.id.dhDr)
    EditText feedbackInput;
    @BindView(R.id.dcTn)
    TextView submitButton;
    @BindView(R.id.ddUm)
    TextView titleView;
    @BindView(R.id.ddwK)
    TextView hintView;

    /**
     * Because the screen is launched with startActivityForResult, the caller's onActivityResult
     * fires with FEEDBACK_CODE when it closes; price travels as an int extra.
     */
    public static void startActivity(Activity activity, int price) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), price);
        activity.startActivityForResult(intent, FEEDBACK_CODE);
    }

    private void initView() {
        // Starts disabled because the input is empty when the screen opens; the watcher below is
        // the only place that enables it again.
        submitButton.setEnabled(false);
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled state, background and text colour are switched together on every edit.
                // For example, typing "a" (length 1) enables the button and applies the first
                // drawable and colour, and deleting back to "" (length 0) disables it and restores
                // the other pair.
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.drawable.b24subscribe_maximum);
                    submitButton.setTextColor(getResources().getColor(R.color.aAp));
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.o15items_insanely);
                    submitButton.setTextColor(getResources().getColor(R.color.aas));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Focus is requested first so the delayed showSoftInput call has a focused target view.
        feedbackInput.requestFocus();
        // Open the keyboard shortly after the input has taken focus.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(feedbackInput,
                        0);
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u15privacy_mannered;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void setViewText() {
        // Labels are looked up from RemoteStringProvider by index rather than taken from the
        // layout.
        titleView.setText( RemoteStringProvider.getInstance().getStringByIndex(891));
        hintView.setText( RemoteStringProvider.getInstance().getStringByIndex(893));
        submitButton.setText( RemoteStringProvider.getInstance().getStringByIndex(774));
    }

    @Override
    protected String pageName() {
        return null;
    }

    @OnClick({R.id.dCkn, R.id.dcTn, R.id.dgEM})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both close controls fall through to finish() without setResult, so the caller
            // receives RESULT_CANCELED.
            case R.id.dgEM:
            case R.id.dCkn:
                finish();
                break;

            case R.id.dcTn:
                cancelSub();
                break;
        }
    }

    private void cancelSub() {
        // Disabled first so a second tap cannot resend the same text before finish takes effect.
        submitButton.setEnabled(false);
        // Sends the typed text together with the signed-in user's email. Both callbacks are empty,
        // so nothing here reacts to success or failure.
        ApiRequests.submitAuthorized(18, "", 0, "", feedbackInput.getText().toString(), UserSession.currentUser().email, new BaseDownloadListener() {

            @Override
            public void onResult(int code, String msg) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // RESULT_OK is set and the screen finishes right after the request is issued, without
        // waiting for onResult or onError.
        setResult(RESULT_OK);
        finish();
    }
}
