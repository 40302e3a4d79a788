package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

/**
 * Text-entry dialog. setCallback must be called before the user can click, since both clicks call
 * the callback directly.
 */
public class InputDialog extends BaseDialog {

    @BindView(R.id.dhtE)
    EditText inputField;
    @BindView(R.id.dAjg)
    TextView cancelButton;
    @BindView(R.id.ddUm)
    TextView hintLabel;
    @BindView(R.id.dGLW)
    TextView titleText;

    private InputCallback callback;
    private String prefillText;

    public InputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick(2131362162)
    public void onCancelClick() {
        callback.onCancel();
        dismiss();
    }

    @OnClick(2131362732)
    public void onConfirmClick() {
        // Passes the field's text as typed, untrimmed, whereas the prefill is trimmed.
        callback.onConfirm(inputField.getText().toString());
        dismiss();
    }

    @Override
    public void initViews() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(619));
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        hintLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(553));
        inputField.setHint(RemoteStringProvider.getInstance().getStringByIndex(553));
    }

    /**
     * Must be given non-null text before the first show(), because onCreate trims it once and
     * later calls have no effect on the field.
     */
    public void setPrefillText(String text) {
        prefillText = text;
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whitespace-only text leaves the field empty. Otherwise the trimmed text is set with the
        // cursor at its end; for example, "  abc " becomes "abc" with the cursor at 3.
        if (inputField != null && !TextUtils.isEmpty(prefillText.trim())) {
            inputField.setText(prefillText.trim());
            inputField.setSelection(prefillText.trim().length());
        }
    }

    @Override
    public void show() {
        // The context must be an Activity. If that activity is finishing, nothing is shown.
        if(((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the screen width; for example, 1080 / 5 * 4 = 864 px.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.o24refreshes_simples;
    }

    public interface InputCallback {
        void onCancel();
        void onConfirm(String text);
    }
}
