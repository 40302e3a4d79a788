/*
 * Shows a centred, full-width dialog with texts from RemoteStringProvider and the stored email
 * formatted into the body. It reports confirm and cancel choices to an ActionListener.
 * Construction already records in PrefsUtil that the dialog was shown. show reports an impression
 * with statId and makes the window non-modal while watching outside touches. A tap outside then
 * reports a second event and dismisses without calling the listener.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;

public class LinkDialog extends BaseDialog {
    /**
     * May be null; each click handler checks it.
     */
    private ActionListener listener;
    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dHrC)
    TextView bodyText;
    @BindView(R.id.dhhq)
    TextView subtitleText;
    @BindView(R.id.dbsb)
    TextView confirmText;
    @BindView(R.id.dBZC)
    TextView cancelText;
    @BindView(R.id.ddny)
    MyImageView badgeView;
    /**
     * Sent with the impression report in show and with the outside-touch report.
     */
    private int statId=46;

    public LinkDialog(Context context, ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        // Written at construction, so the flag is set even if show later returns early for a
        // finishing Activity.
        PrefsUtil.putBoolean(getContext(), StringTable.keyLinkDialogShown, true);
    }

    /**
     * Bound to a view that has no field; it calls onCancel just as the cancel text does.
     */
    @OnClick(R.id.dHbX)
    public void onDismissClick(){
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.dbsb)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @OnClick(R.id.dBZC)
    public void onCancelClick(){
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void initViews() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(2016));
        // An email that was never stored is formatted in as an empty string.
        String email=PrefsUtil.getString(App.getAppContext(), StringTable.keyEmail, "");
        bodyText.setText(StringFormatter.format(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), email));
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(2017));
        confirmText.setText(RemoteStringProvider.getInstance().getStringByIndex(2025));
        // setFlags replaces the paint's whole flag set with the underline flag.
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelText.setText(RemoteStringProvider.getInstance().getStringByIndex(2020));
        badgeView.setMyImageDrawable(395);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.o0should_link;
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing())
            return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        EventReporter.reportFlagValue(statId);

        // NOT_TOUCH_MODAL passes touches outside the window on to the windows behind it, while
        // WATCH_OUTSIDE_TOUCH still sends this window an ACTION_OUTSIDE event for them.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                // An outside touch reports with statId and dismisses; neither listener method is
                // called.
                if (eventAction == MotionEvent.ACTION_OUTSIDE) {
                    EventReporter.reportPairOther(6, statId);
                    dismiss();
                }
                // Returning false leaves every touch to normal handling.
                return false;
            }
        });
    }

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

}
