/*
 * Builds the dialog from the layout named by getLayoutId and from ButterKnife-bound views, and
 * initViews applies the title and button labels passed to the constructor. show() does nothing
 * while the host activity is finishing. Otherwise it shows the window, resizes it to four fifths
 * of the screen width, centres it, and reports a tag event when a type is set. Confirm reports a
 * paired event for that type before calling the listener. context is cast to Activity in show and
 * in the contact click, so the dialog must be built with an Activity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ui.fragment.FeedbackFragment;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ScreenUtil;

/**
 * Message dialog of the subscription page: a title, a message (setContent), a confirm and a cancel
 * button. An empty title or cancel label hides that view. Each button reports to the Listener and
 * closes the dialog.
 */
public class CommonDialog extends BaseDialog {

    @BindView(R.id.common_title)
    TextView titleText;
    @BindView(R.id.common_content)
    TextView contentText;
    @BindView(R.id.common_contact)
    TextView contactText;
    @BindView(R.id.common_confirm)
    TextView confirmText;
    @BindView(R.id.common_cancel)
    TextView cancelText;

    /**
     * Not final because only the six-argument constructor sets it; while it is null or empty, no
     * events are reported.
     */
    private String type;
    private final String title;
    private final String confirmLabel;
    private final String cancelLabel;
    private final Listener listener;

    public CommonDialog(Context context, String title, String confirmLabel, String cancelLabel, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
        this.listener = listener;
    }

    /**
     * type names the dialog in the events reported on show and on confirm.
     */
    public CommonDialog(Context context, String type, String title, String confirmLabel, String cancelLabel, Listener listener) {
        this(context, title, confirmLabel, cancelLabel, listener);
        this.type = type;
    }

    @OnClick(R.id.common_confirm)
    public void onConfirmClick() {
        // The event is sent before the listener runs, with the same pair value for every confirm.
        if (!TextUtils.isEmpty(type)) {
            EventReporter.reportSecondaryPair(type, "1");
        }
        if (listener != null) {
            listener.onConfirm();
        }
        // Both button handlers call dismiss after their listener call, so the dialog closes once
        // the callback returns.
        dismiss();
    }

    @OnClick(R.id.common_cancel)
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.common_contact)
    public void onContactClick() {
        FeedbackFragment.jumpTelegram((Activity) context);
    }

    @Override
    public void initViews() {
        if (TextUtils.isEmpty(title)) {
            // GONE removes the title's space; setText still runs with the empty or null value.
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        confirmText.setText(confirmLabel);
        if (TextUtils.isEmpty(cancelLabel)) {
            cancelText.setVisibility(View.GONE);
        }
        cancelText.setText(cancelLabel);
    }

    /**
     * Needs the views, so it is called after show().
     */
    public void setContent(String content) {
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(content);
    }

    /**
     * Shows the contact link, which opens the app's contact group. Called after show().
     */
    public void showContact() {
        contactText.setVisibility(View.VISIBLE);
    }

    /**
     * Only outside touches are affected; the back key can still cancel the dialog.
     */
    public void disableOutsideCancel() {
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Showing a window for a finishing activity can fail with a window token error, so show
        // returns here without showing anything or reporting.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dividing first truncates: a 1080 px screen gives 1080 / 5 * 4 = 864 px, and a 1079 px
        // screen gives 215 * 4 = 860 px.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(type)) {
            // Sent once per show call that reaches this point, after the window has been sized.
            EventReporter.reportTagOnly(type);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
