/*
 * Shows a prompt whose texts depend on type and label, and reports every show and button press
 * through EventReporter. The values given to the constructor, type, targetId and label, are sent
 * with each report. Button codes are "4" for the action text, "2" for dHbX and "1" for dFJL.
 * show() sizes the window from layoutMode and then reports that the dialog was shown. The action
 * text reaches listener.onConfirm only when AppConfig reports a subscription.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringFormatter;

public class PurchaseDialog extends BaseDialog {

    private String label;
    private String type;
    private String targetId;

    @BindView(R.id.ddUm)
    TextView titleText;

    @BindView(R.id.dHjM)
    TextView subtitleText;

    @BindView(R.id.dgxF)
    TextView actionText;

    private PurchaseListener listener;

    /**
     * The value 2 selects ScreenUtil.getAltScreenWidth in show(); any other value uses the normal
     * screen width.
     */
    private int layoutMode;

    public PurchaseDialog(@NonNull Context context, String type, String label, String id, PurchaseListener listener, int layoutMode) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.label = label;
        this.targetId = id;
        this.type = type;
        this.layoutMode = layoutMode;
    }

    /**
     * Does nothing, not even dismiss, when listener is null. With a listener it always reports "4"
     * and dismisses, but calls onConfirm only for subscribed users.
     */
    @OnClick(R.id.dgxF)
    public void onConfirmClicked() {
        if (listener != null) {
            EventReporter.reportTokenEvent(type, targetId, label, "4");
            if (AppConfig.getInstance().isSubscribed()) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    /**
     * Unlike the other two handlers, this one reports and dismisses even when listener is null.
     */
    @OnClick(R.id.dHbX)
    public void onNegativeClicked() {
        EventReporter.reportTokenEvent(type, targetId, label, "2");
        dismiss();
    }

    /**
     * With a null listener the tap is ignored and the dialog stays open.
     */
    @OnClick(R.id.dFJL)
    public void onCancelClicked() {
        if (listener != null) {
            EventReporter.reportTokenEvent(type, targetId, label, "1");
            listener.onCancel();
            dismiss();
        }
    }


    @Override
    public void initViews() {
        // Type "1" gets formatted purchase texts, with label filled into string 767. Every other
        // type uses strings 914 and 774 with the cancel resource as the action text.
        if (TextUtils.equals("1", type)) {
            titleText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(767), label));
            subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(765));
            // Setting the flags replaces all paint flags with UNDERLINE_TEXT_FLAG, so the next
            // line turns anti-aliasing back on.
            actionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            actionText.getPaint().setAntiAlias(true);
            // The static PathUtils.pendingUrl is shared with SubscribeDialog, which can set it.
            // When it is empty, the plain string 766 is used instead of filling it into string
            // 763.
            if (TextUtils.isEmpty(PathUtils.pendingUrl)) {
                actionText.setText(RemoteStringProvider.getInstance().getStringByIndex(766));
            } else {
                actionText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(763), PathUtils.pendingUrl));
            }
            if (!AppConfig.getInstance().isSubscribed()) {
                // INVISIBLE rather than GONE keeps the layout size unchanged while hiding the
                // action for users without a subscription.
                actionText.setVisibility(View.INVISIBLE);
            }
        } else {
            titleText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(914), label));
            subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(774));
            actionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            actionText.getPaint().setAntiAlias(true);
            actionText.setText(ResourceUtil.getString(R.string.cancel));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The context must be an Activity, otherwise the cast throws. A finishing Activity skips
        // both the show and its report.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (layoutMode == 2) {
            // Integer division comes first, so for example 1080 / 5 * 4 = 864.
            params.width = ScreenUtil.getAltScreenWidth(context) / 5 * 4;
        } else {
            params.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Reported only after the dialog is actually shown and sized.
        EventReporter.reportTripleText(type, targetId, label);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i10icon_limited;
    }


    public interface PurchaseListener {
        void onConfirm();
        void onCancel();
    }
}
