/*
 * Shows a subscription offer with the constructor's label as the message and a monthly price built
 * from AppConfig. The type argument is ignored and always stored as "1", so every event report
 * uses type "1". show() sizes the window from layoutMode and reports the show event. Each button
 * reports its code ("4", "2" or "1") and dismisses, but only when a listener is set. initViews
 * writes the price into the static PathUtils.pendingUrl, which PurchaseDialog also reads.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringFormatter;

public class SubscribeDialog extends BaseDialog {

    private String label;
    private String type;
    private String targetId;

    @BindView(R.id.dFhj)
    MyImageView iconImage;

    @BindView(R.id.ddUm)
    TextView titleText;

    @BindView(R.id.dHjM)
    TextView subtitleText;

    @BindView(R.id.dhhq)
    TextView messageText;

    @BindView(R.id.dgxF)
    TextView priceText;

    private SubscribeListener listener;

    private int layoutMode;

    public SubscribeDialog(@NonNull Context context, String type, String label, String id, SubscribeListener listener, int layoutMode) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.label = label;
        this.targetId = id;
        // The type parameter is discarded here.
        this.type = "1";
        this.layoutMode = layoutMode;
    }

    /**
     * Like the other handlers, this ignores the tap entirely when listener is null.
     */
    @OnClick(R.id.dHbX)
    public void onNegativeClicked() {
        if (listener != null) {
            EventReporter.reportTokenEvent(type, targetId, label, "2");
            dismiss();
        }
    }

    @OnClick(R.id.dFJL)
    public void onCancelClicked() {
        if (listener != null) {
            EventReporter.reportTokenEvent(type, targetId, label, "1");
            listener.onCancel();
            dismiss();
        }
    }

    /**
     * Unlike PurchaseDialog, onConfirm is called without any subscription check.
     */
    @OnClick(R.id.dgxF)
    public void onConfirmClicked() {
        if (listener != null) {
            EventReporter.reportTokenEvent(type, targetId, label, "4");
            listener.onConfirm();
            dismiss();
        }
    }


    @Override
    public void initViews() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(594));
        messageText.setText(label);
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(765) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // pendingUrl changes only when a month entry exists and its unit is non-empty; otherwise
        // the earlier value is kept. For example, amount 5 with unit "USD" stores "5USD".
        PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
        if (priceData != null && priceData.month != null) {
            if (!TextUtils.isEmpty(priceData.month.unit)) {
                PathUtils.pendingUrl = priceData.month.amount + priceData.month.unit;
            }
        }
        // pendingUrl is filled into string 1771 whether or not it was just updated.
        priceText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1771), PathUtils.pendingUrl));
        // Replaces all paint flags with underline, so anti-aliasing is set again on the next line.
        priceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        priceText.getPaint().setAntiAlias(true);

        iconImage.setMyImageDrawable(362);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The context must be an Activity. If it is finishing, nothing is shown or reported.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (layoutMode == 2) {
            // layoutMode 2 uses the alternate width; both branches take four fifths after integer
            // division, for example 720 / 5 * 4 = 576.
            params.width = ScreenUtil.getAltScreenWidth(context) / 5 * 4;
        } else {
            params.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // The show report is sent after the window is sized and uses the fixed type "1".
        EventReporter.reportTripleText(type, targetId, label);
    }

    @Override
    public int getLayoutId() {
        return R.layout.v4item_filter;
    }


    public interface SubscribeListener {
        void onConfirm();
        void onCancel();
    }
}
