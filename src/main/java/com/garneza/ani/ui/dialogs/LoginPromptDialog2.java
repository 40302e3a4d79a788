/*
 * Shows a prompt that the user can't dismiss by back press or outside tap, centered on screen. Its
 * title and button texts come from RemoteStringProvider by index, and a body line appears only in
 * mode 0. Confirming dismisses it, opens RegisterActivity and reports an event; cancelling only
 * dismisses and reports. show sizes the window to three quarters of the screen width and reports a
 * display event.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.mvc.activity.RegisterActivity;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class LoginPromptDialog2 extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * 0 shows the body line and any other value hides it. The mode is sent to RegisterActivity
     * only when an email is set.
     */
    private int mode;
    private String sourceTag;

    /* UI Components */
    private TextView confirmView;
    private TextView cancelView;

    private String email;

    public LoginPromptDialog2(Context context, String sourceTag, int mode) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.sourceTag = sourceTag;
        this.mode = mode;
        initContentView();
    }

    private void initViews(View contentView) {
        confirmView = contentView.findViewById(R.id.dflO);
        cancelView = contentView.findViewById(R.id.dCDy);

        TextView titleView = contentView.findViewById(R.id.dEhT);
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(335));

        // For non-zero modes the body view is hidden rather than left with its layout text.
        if (mode == 0) {
            TextView message2 = contentView.findViewById(R.id.deay);
            message2.setText(RemoteStringProvider.getInstance().getStringByIndex(336));
        } else {
            TextView messageType2 = contentView.findViewById(R.id.deay);
            messageType2.setVisibility(View.GONE);
        }
        cancelView.setText(RemoteStringProvider.getInstance().getStringByIndex(637));
        confirmView.setText(RemoteStringProvider.getInstance().getStringByIndex(328));
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void initContentView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.m10play_increased, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        initViews(contentView);
    }

    /**
     * Null or empty input is ignored, so a later empty call doesn't clear an email set earlier.
     */
    public void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dflO:
                dismiss();

                Intent intent = new Intent(context, RegisterActivity.class);
                // Both extras depend on the email. With no email, RegisterActivity receives
                // neither the email nor the mode.
                if (!TextUtils.isEmpty(email)) {
                    intent.putExtra(RegisterActivity.EMAIL_ACCOUNT, this.email);
                    intent.putExtra(RegisterActivity.TYPE_ACCOUNT, mode);
                }
                context.startActivity(intent);

                EventReporter.reportCountsNoopB(2, 1);
                break;

            case R.id.dCDy:
                dismiss();
                EventReporter.reportCountsNoopB(2, 2);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = ScreenUtil.getScreenWidth(context);
        // The division truncates first. On a 1080 px screen, 1080 / 4 = 270 and 270 * 3 = 810 px.
        attributes.width = width / 4 * 3;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);

        // Reports 2 where the account prompt reports 1. onClick likewise uses (2,1) for confirm
        // and (2,2) for cancel.
        EventReporter.reportIntNoopB(2);
    }
}
