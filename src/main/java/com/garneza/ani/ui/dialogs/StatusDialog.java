/*
 * Shows a fixed notice, made of icon 7 and strings 1222 and 1221, in a dialog that touches outside
 * do not cancel. show() wraps the window to its content, centres it and tells the listener through
 * onShow. The close button dismisses the dialog and then calls onClose. Both callbacks depend on a
 * non-null listener, so without one the close button does nothing.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;

public class StatusDialog extends BaseDialog {

    @BindView(R.id.dduE)
    MyImageView iconImage;

    @BindView(R.id.ddUm)
    TextView titleText;

    @BindView(R.id.dEEo)
    TextView messageText;

    private StatusListener listener;

    public StatusDialog(@NonNull Context context, StatusListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    /**
     * Dismisses first and then calls onClose. A null listener makes this a no-op, so the dialog
     * stays open.
     */
    @OnClick(R.id.dFEz)
    public void onCloseClicked() {
        if (listener != null) {
            dismiss();
            listener.onClose();
        }
    }

    @Override
    public void initViews() {
        iconImage.setMyImageDrawable(7);
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1222));
        messageText.setText(RemoteStringProvider.getInstance().getStringByIndex(1221));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches are ignored, so the close button is one of the ways this dialog ends.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // The context must be an Activity. When it is finishing, neither the show nor onShow
        // happens.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // onShow fires only after the window has been shown and laid out.
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.y12refreshing_status;
    }

    public interface StatusListener {
        void onClose();
        void onShow();
    }
}
