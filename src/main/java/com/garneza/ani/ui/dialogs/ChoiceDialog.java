/*
 * Shows a fixed three-option prompt whose texts and image are loaded by index in initViews, and
 * reports the user's pick through ChoiceCallback. Each of the three buttons calls its callback
 * method when a callback exists and then always dismisses. Outside touches do not cancel the
 * dialog and every key event is consumed. That leaves those buttons, or a call to dismiss, as the
 * only ways shown here to close it.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class ChoiceDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dhhq)
    TextView optionTwoText;
    @BindView(R.id.dBeO)
    TextView optionThreeText;
    @BindView(R.id.ddzh)
    TextView cancelButton;
    @BindView(R.id.dHPh)
    MyImageView imageView;

    private Activity activity;
    private ChoiceCallback callback;

    public ChoiceDialog(Context context,
                        ChoiceCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        this.callback = callback;
    }

    /**
     * Close, cancel and confirm differ only in which callback method they call; with a null
     * callback the dialog still dismisses.
     */
    @OnClick(R.id.dfCI)
    public void onCloseClick() {
        if (callback != null) {
            callback.onClose();
        }

        dismiss();
    }

    @OnClick(R.id.ddzh)
    public void onCancelClick() {
        if (callback != null) {
            callback.onCancel();
        }

        dismiss();
    }

    @OnClick(R.id.dADe)
    public void onConfirmClick() {
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    @Override
    public void initViews() {
        imageView.setMyImageDrawable(131);
        // Texts are looked up by index in RemoteStringProvider, not taken from string resources.
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(745));
        optionTwoText.setText(RemoteStringProvider.getInstance().getStringByIndex(746));
        optionThreeText.setText(RemoteStringProvider.getInstance().getStringByIndex(747));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // context must be an Activity for this cast; nothing is shown while that Activity is
        // finishing.
        if(((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 5 * 4 = 864, and 1083 also
        // gives 864 because the remainder is dropped.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m10controls_limited;
    }

    // Consumes every key event, so the back key can't close the dialog.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface ChoiceCallback {
        void onConfirm();
        void onCancel();
        void onClose();
    }
}
