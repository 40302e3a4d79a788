/*
 * Collects one line of text in one of two modes chosen by submitMode. In the default mode the
 * views are annotation-bound, onCreate applies the trimmed prefill, and the two bound clicks pass
 * the result to InputCallback. In submit mode getLayoutId, initViews, onCreate and show each take
 * their own branch. There the views are looked up by hand and any stored text is put back into the
 * field. A submit click then runs a request behind a loading dialog and, on success, shows the
 * text in a MessageDialog2.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

/**
 * Text-entry dialog. setCallback must be called before the user can click, since both clicks call
 * the callback directly.
 * setInput(String) turns it into the submit dialog instead (before the first show): its own layout,
 * not cancelable, and the trimmed input goes to ApiRequests.submitInput.
 */
public class InputDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.dhtE)
    EditText inputField;
    @BindView(R.id.dAjg)
    TextView cancelButton;
    @BindView(R.id.ddUm)
    TextView hintLabel;
    @BindView(R.id.dGLW)
    TextView titleText;

    private InputCallback callback;
    /**
     * Read only in the default-mode onCreate, so set it before the dialog is first created.
     */
    private String prefillText;

    // The submit dialog (setInput)
    boolean submitMode;
    /**
     * Remembers setInput's text so initContentView can apply it once the submit layout's views
     * exist.
     */
    private String inputText;

    /**
     * Submit-mode views, found by id in initViews(View) rather than bound by annotation.
     */
    private TextView submitView;
    private TextView cancelView;
    private EditText inputView;

    public InputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }


    /**
     * Dismisses only a loading dialog that is still showing.
     */
    private void dismissLoading(LoadingDialog dialog){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    private void initViews(View contentView) {
        submitView = contentView.findViewById(R.id.dflO);
        inputView = contentView.findViewById(R.id.ddqI);
        cancelView = contentView.findViewById(R.id.dCDy);
        TextView title=contentView.findViewById(R.id.deay);
        title.setText(RemoteStringProvider.getInstance().getStringByIndex(399));
        submitView.setText(RemoteStringProvider.getInstance().getStringByIndex(518));
        cancelView.setText(RemoteStringProvider.getInstance().getStringByIndex(637));
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Runs from initViews in submit mode. It stops back and outside touches from cancelling the
     * dialog, then looks the views up in the decor view.
     */
    private void initContentView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // BaseDialog.onCreate has set the content view (getLayoutId) by now.
        View contentView = getWindow().getDecorView();
        initViews(contentView);
        // Calls setInput again so that text given before the views existed reaches the field now.
        setInput(inputText);
    }

    private void submit() {
        // Whitespace-only input trims to empty and is rejected with a toast before any request is
        // made.
        String input=inputView.getText().toString().trim();
        if (TextUtils.isEmpty(input)){
            ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(521));
            return;
        }
        LoadingDialog loadingDialog=new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        // On failure the loading dialog closes and only code -2 gets a toast; other failures leave
        // the input dialog open with no message. On success both the loading and input dialogs
        // close, and the submitted text is shown in a MessageDialog2.
        ApiRequests.submitInput(input,new BaseDownloadListener(){
            @Override
            public void onFailure(int value, String msg) {
                dismissLoading(loadingDialog);
                if(value==-2){
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                dismissLoading(loadingDialog);
                InputDialog.this.dismiss();
                MessageDialog2 messageDialog2=new MessageDialog2(context);
                messageDialog2.setMessage(input);
                messageDialog2.show();
            }
        });
    }

    /**
     * Switches to submit mode on every call, even with null or empty text, which is only stored.
     * With text and an existing field, it fills the field and moves the cursor to the end: "ABC12"
     * puts the selection at 5.
     */
    public void setInput(String dmailCode){
        submitMode = true;
        inputText = dmailCode;
        if (TextUtils.isEmpty(dmailCode)){
            return;
        }

        if (inputView!=null){
            inputView.setText(dmailCode);
            inputView.setSelection(dmailCode.length());
        }
    }
    @Override
    public void onClick(View v) {
        // Only the submit-mode submit and cancel views use this listener; other ids are ignored.
        switch (v.getId()){
            case R.id.dflO:
                submit();
                break;
            case R.id.dCDy:
                dismiss();
                break;
        }
    }

    @OnClick(2131362162)
    public void onCancelClick() {
        callback.onCancel();
        dismiss();
    }

    @OnClick(2131362732)
    public void onConfirmClick() {
        // Passes the field's text as typed, untrimmed and possibly empty, unlike the submit path.
        callback.onConfirm(inputField.getText().toString());
        dismiss();
    }

    @Override
    public void initViews() {
        // Submit mode sets up its own views and skips the default-mode texts.
        if (submitMode) {
            initContentView();
            return;
        }
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(619));
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        hintLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(553));
        inputField.setHint(RemoteStringProvider.getInstance().getStringByIndex(553));
    }

    public void setPrefillText(String text) {
        prefillText = text;
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (submitMode) {
            return;
        }
        // The prefill is trimmed each time it is used: "  abc " becomes "abc" with the cursor at
        // 3. A blank prefill leaves the field as it is.
        if (inputField != null && !TextUtils.isEmpty(prefillText.trim())) {
            inputField.setText(prefillText.trim());
            inputField.setSelection(prefillText.trim().length());
        }
    }

    @Override
    public void show() {
        // Submit mode shows without the finishing check and at three quarters of the screen width:
        // 1080 / 4 * 3 = 810 pixels.
        if (submitMode) {
            super.show();
            Window window=this.getWindow();
            WindowManager.LayoutParams lp=window.getAttributes();
            int width=ScreenUtil.getScreenWidth(context);
            lp.width=width/4*3;
            lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            return;
        }
        // The default mode needs an Activity context for this cast and is four fifths wide, for
        // example 864 pixels on a 1080-pixel screen.
        if(((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        // The layout is picked from submitMode when the content is created, which is why setInput
        // only takes effect before that point.
        if (submitMode) {
            return R.layout.c12inviolate_animated;
        }
        return R.layout.o24refreshes_simples;
    }

    public interface InputCallback {
        void onCancel();
        void onConfirm(String text);
    }
}
