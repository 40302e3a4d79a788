/*
 * Shows a modal, centered dialog four fifths of the screen wide, with a title, a message, and
 * cancel and confirm views. Its four texts are set in show rather than in initViews. Clicks only
 * notify ConfirmListener; neither handler dismisses, so the caller decides when to close. Every
 * key, Back included, is swallowed and outside touches are ignored.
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
import com.garneza.ani.util.ScreenUtil;

public class ConfirmDialog3 extends BaseDialog implements DialogInterface.OnKeyListener {

    private String title;
    private String message;
    private String cancelLabel;
    private String confirmLabel;
    private ConfirmDialog3.ConfirmListener listener;

    /**
     * The parameter order (negative, positive, title, message) differs from the field order, so
     * arguments are easy to swap.
     */
    public ConfirmDialog3(Context context, String negativeText, String positiveText, String title, String message, ConfirmDialog3.ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.cancelLabel = negativeText;
        this.confirmLabel = positiveText;
        this.title = title;
        this.message = message;
    }

    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dhhq)
    TextView descText;
    @BindView(R.id.dEKH)
    TextView cancelText;
    @BindView(R.id.dEkz)
    TextView confirmText;

    /**
     * Neither click handler closes the dialog.
     */
    @OnClick(R.id.dEKH)
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @OnClick(R.id.dEkz)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // The cast requires an Activity context; a finishing Activity gets no dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division first: width 1080 gives 1080 / 5 * 4 = 864.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // The texts are reapplied on every show, after super.show(); a null label leaves its view
        // blank.
        titleText.setText(title);
        descText.setText(message);
        cancelText.setText(cancelLabel);
        confirmText.setText(confirmLabel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.v5completed_events;
    }

    // Consume every key so the dialog cannot be closed with Back
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Empty because show sets the texts.
     */
    @Override
    public void initViews() {

    }
}
