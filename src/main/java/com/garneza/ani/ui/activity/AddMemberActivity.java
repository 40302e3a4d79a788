/*
 * Screen for submitting one entered value to the server and acting on the outcome. On open, the
 * input field gets focus and the soft keyboard is raised after a short delay. The submit button
 * hides the keyboard and sends the trimmed text through ApiRequests.fetchUserFavorites. The
 * failure callback and a parsed success both lead into showAddMessage. That method picks a remote
 * string by result code and then shows a dialog, clears the field, shows a toast, or closes the
 * screen. The header texts come from RemoteStringProvider in setViewText.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.AddMemberResult;
import com.garneza.ani.ui.dialogs.ConfirmDialog;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

public class AddMemberActivity extends BaseActivity {
    public static final int ADD_SUCCESS_CODE = 1011;

    @BindView(R.id.dgCQ)
    EditText memberInput;
    @BindView(R.id.ddUm)
    TextView subtitleView;
    @BindView(R.id.dhVU)
    TextView titleView;

    /**
     * Hides the keyboard, then sends the input with surrounding spaces trimmed, so " abc " goes
     * out as "abc"; a blank field is sent as an empty string.
     */
    private void addMember() {
        ResourceUtil.hideSoftInput(this, memberInput);
        ApiRequests.fetchUserFavorites(memberInput.getText().toString().trim(), new BaseDownloadListener() {

            @Override
            public void onFailure(int errorCode, String message) {
                // Failure codes go straight to showAddMessage, so 300, 301 and 302 get their own
                // handling and any other code shows the server message as a toast.
                showAddMessage(errorCode, message);
            }

            @Override
            public void onSuccess(int requestCode, String response) {
                AddMemberResult result =  JsonParser.fromJson(response, AddMemberResult.class);
                // A body that parses to null shows nothing at all; only a parsed result is
                // reported, as code 200 with an empty message.
                if(result != null){
                    showAddMessage(200, "");
                }
            }
        });
    }

    /**
     * Runs from onCreate after super.onCreate, so memberInput must already be bound by then.
     */
    private void initView() {
        showInputTips(memberInput);
    }

    /**
     * Maps a result code to text and to an action. Codes 200, 300, 301 and 302 use fixed remote
     * strings and ignore the response argument, while any other code falls to default; for
     * example, code 404 with message "x" just shows "x" as a toast.
     */
    private void showAddMessage(int resultCode, String response) {
        String result = "";
        switch (resultCode){
            case 200:
                result = RemoteStringProvider.getInstance().getStringByIndex(836);
                break;
            case 300:
                result = RemoteStringProvider.getInstance().getStringByIndex(825);
                break;
            case 301:
                result = RemoteStringProvider.getInstance().getStringByIndex(857);
                break;
            case 302:
                result = RemoteStringProvider.getInstance().getStringByIndex(818);
                break;
            default:
                result = response;
        }
        // Codes 300 and 302 need acknowledgement: confirming the dialog puts focus back in the
        // input and reopens the keyboard so the user can try again.
        if(resultCode == 300 || resultCode == 302){
            new ConfirmDialog(this, result, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    showInputTips(memberInput);
                }
            }).show();
        }else if(resultCode == 301){
            // Code 301 empties the input before the toast and leaves the screen open for new
            // input.
            memberInput.setText("");
            ToastUtil.showToast(result);
        }else if(resultCode == 200){
            ToastUtil.showToast(result);
            // Only the success path closes the screen.
            finish();
        }else {
            ToastUtil.showToast(result);
        }
    }

    /**
     * 显示输入法
     *
     * @param editTextID 输入框
     */
    private void showInputTips(final EditText editTextID) {
        // Focus is taken at once, but showSoftInput is deferred 500 ms through a Handler on the
        // main thread. Asking for the keyboard before the view is laid out and focused in its
        // window is commonly ignored.
        editTextID.requestFocus();
        // 自动显示输入法
        Handler timer = new Handler();
        timer.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) AddMemberActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editTextID, 0);
            }
        }, 500);
    }

    /**
     * 启动函数
     */
    public static void startActivity(Activity context) {
        // Plain launch; the caller gets no result back.
        Intent intent = new Intent(context, AddMemberActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动函数
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        // The caller's onActivityResult receives this requestCode when the screen finishes.
        Intent intent = new Intent(context, AddMemberActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.dgEM, R.id.dEJs})
    public void onViewClicked(View view) {
        // dgEM closes the screen without submitting; dEJs submits the current input.
        switch (view.getId()) {
            case R.id.dgEM:
                finish();
                break;

            case R.id.dEJs:
                addMember();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f9quick_glowered;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void setViewText() {
        // All three labels are taken from RemoteStringProvider by index, not from string
        // resources.
        subtitleView.setText(RemoteStringProvider.getInstance().getStringByIndex(839));
        memberInput.setHint(RemoteStringProvider.getInstance().getStringByIndex(824));
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(859));
    }
}
