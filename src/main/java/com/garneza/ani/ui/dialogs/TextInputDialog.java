/*
 * Asks the user for a line of text, optionally prefilled through setInitialText, and hands the
 * trimmed value to a Listener on submit. setInitialText only has an effect if it is called before
 * initViews fills the field. setListener must be called before either button is tapped, because
 * both handlers call the listener without a null check. Submit keeps the dialog open and shows a
 * toast when the input is empty or shorter than five characters.
 */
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
import com.garneza.ani.util.ToastUtil;

public class TextInputDialog extends BaseDialog {

    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dGLW)
    TextView submitButton;
    @BindView(R.id.dAjg)
    TextView cancelButton;
    @BindView(R.id.dhtE)
    EditText inputField;

    private String initialText;
    private Listener listener;

    public TextInputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick(R.id.dAjg)
    public void onCancelClick() {
        listener.onCancel();
        dismiss();
    }

    @OnClick(R.id.dGLW)
    public void onSubmitClick() {
        // Trimming happens before both checks, so "  ab  " counts as 2 characters and a field of
        // spaces counts as empty.
        String value = inputField.getText().toString().trim();

        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(context, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            return;
        }
        // A value of 1 to 4 characters after trimming is rejected with a toast and the dialog
        // stays open. "hello", at 5 characters, passes.
        if (value.length() < 5) {
            ToastUtil.showToast(context, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            return;
        }

        // The listener receives the trimmed text, not the raw field content.
        listener.onSubmit(value);
        dismiss();
    }

    @Override
    public void initViews() {
        submitButton.setText(RemoteStringProvider.getInstance().getStringByIndex(619));
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(793));
        inputField.setHint(RemoteStringProvider.getInstance().getStringByIndex(553));

        // A null or empty initialText leaves the field empty, so the hint shows.
        if (!TextUtils.isEmpty(initialText)) {
            inputField.setText(initialText);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setInitialText(String initialText) {
        this.initialText = initialText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // A finishing host Activity makes show a no-op, and the context must be an Activity for
        // the cast to succeed.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Four fifths of the width, with the division first: a 1080-pixel screen gives 216 * 4 =
        // 864.
        layoutParams.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x22observer_custom;
    }

    public interface Listener {
        void onSubmit(String title);

        void onCancel();
    }
}
