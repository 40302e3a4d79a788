/*
 * Shows a centered dialog as wide as the screen, with a title and three labelled click views whose
 * texts are given to the constructor and applied in initViews. Each click is sent to
 * CallbackListener, and the dialog dismisses only when a listener is present, so one built with a
 * null listener stays open whichever view is tapped. hidePositiveButton and showExtraText change
 * the layout after the views are bound.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

public class CallbackDialog extends BaseDialog {

    private String title;
    private String neutralLabel;
    private String negativeLabel;
    private String positiveLabel;
    /**
     * May be null; see the click handlers.
     */
    private CallbackDialog.CallbackListener listener;

    public CallbackDialog(Context context, String title, String neutralLabel, String negativeLabel, String positiveLabel, CallbackDialog.CallbackListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.neutralLabel = neutralLabel;
        this.negativeLabel = negativeLabel;
        this.positiveLabel = positiveLabel;
        this.listener = listener;
    }

    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dhjw)
    TextView extraText;
    @BindView(R.id.daSE)
    TextView neutralButton;
    @BindView(R.id.dDtL)
    TextView negativeButton;
    @BindView(R.id.dCDy)
    TextView positiveButton;
    @BindView(R.id.dhJu)
    RelativeLayout rootLayout;

    /**
     * Dismisses only inside the null check, after the listener has run.
     */
    @OnClick(R.id.dCDy)
    public void onPositiveClick() {
        if (listener != null) {
            listener.onPositive();
            dismiss();
        }
    }

    @OnClick(R.id.daSE)
    public void onNeutralClick() {
        if (listener != null) {
            listener.onNeutral();
            dismiss();
        }
    }

    @OnClick(R.id.dDtL)
    public void onNegativeClick() {
        if (listener != null) {
            listener.onNegative();
            dismiss();
        }
    }

    @Override
    public void initViews() {
        // A null or empty title hides the title view; setText still runs on it.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        neutralButton.setText(neutralLabel);
        negativeButton.setText(negativeLabel);
        positiveButton.setText(positiveLabel);
        // The root background is set in code from color R.color.aBB.
        rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.aBB));
    }

    /**
     * The null check makes a call before binding do nothing; showExtraText has no such check and
     * must be called after binding.
     */
    public void hidePositiveButton() {
        if (positiveButton != null) {
            positiveButton.setVisibility(View.GONE);
        }
    }

    public void showExtraText(String text) {
        extraText.setVisibility(View.VISIBLE);
        extraText.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, unlike the four-fifths width of the other centered dialogs.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f0callback_minimum;
    }

    /**
     * Each method matches one click view and is followed by dismiss().
     */
    public interface CallbackListener {
        void onPositive();
        void onNegative();
        void onNeutral();
    }
}
