/*
 * Shows a dialog that the user can't dismiss by back press or outside tap, centered on screen. Its
 * title, body, button and hint texts come from RemoteStringProvider by index, and setContent can
 * add an optional message and image. The constructor inflates and wires the views at once, so
 * setContent and setEmail can be called before show. Tapping the submit view dismisses the dialog,
 * opens AccountLoginActivity with the user id and, when one was set, the email, then reports an
 * event; the cancel view only dismisses and reports. show sizes the window to about four fifths of
 * the screen width and reports a display event.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class AccountPromptDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView hintView;
    /**
     * Passed unchanged as an extra to AccountLoginActivity when the submit view is tapped.
     */
    private String userId;
    private ImageView avatarView;
    private TextView messageView;
    private String email;

    /* UI Components */
    private TextView submitView;
    private TextView cancelView;

    public AccountPromptDialog(Context context, String userId) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.userId = userId;
        initContentView();
    }

    /**
     * The hint is shown only when remote string 633 equals, ignoring case, the value xorDecode
     * builds. A null flag fails equalsIgnoreCase and hides the hint.
     */
    private void updateHintVisibility() {
        String hintFlag = RemoteStringProvider.getInstance().getStringByIndex(633);
        if (RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}).equalsIgnoreCase(hintFlag)) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView, because it looks views up in the inflated tree.
     * updateHintVisibility comes last because it needs hintView assigned.
     */
    private void initViews(View contentView) {
        submitView = contentView.findViewById(R.id.dflO);
        cancelView = contentView.findViewById(R.id.dCDy);
        avatarView = contentView.findViewById(R.id.dhJJ);
        messageView = contentView.findViewById(R.id.deBM);
        hintView = contentView.findViewById(R.id.dGaT);
        TextView titleView = contentView.findViewById(R.id.dEhT);
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(528));
        TextView contentText = contentView.findViewById(R.id.deay);
        contentText.setText(RemoteStringProvider.getInstance().getStringByIndex(387));
        submitView.setText(RemoteStringProvider.getInstance().getStringByIndex(418));
        cancelView.setText(RemoteStringProvider.getInstance().getStringByIndex(637));
        hintView.setText(RemoteStringProvider.getInstance().getStringByIndex(311));
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        updateHintVisibility();
    }

    private void initContentView() {
        // Back presses and outside taps can't close the dialog, so the user can close it only with
        // the two buttons, which call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.w2data_ratings, null, false);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        initViews(contentView);
    }

    /**
     * An empty argument leaves the current text or image as it is rather than clearing it. Each
     * part is applied only once its view has been found.
     */
    public void setContent(String message, String imageUrl) {
        if (!TextUtils.isEmpty(message) && this.messageView != null) {
            this.messageView.setText(message);
        }

        if (!TextUtils.isEmpty(imageUrl) && this.avatarView != null) {
            GlideImageUtils.loadImageNoTransition(App.getAppContext(), this.avatarView, imageUrl, R.drawable.z3corrals_maximum);
        }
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

                Intent login = new Intent(context, AccountLoginActivity.class);
                // The user id goes under a key built by xorDecode, not a named constant.
                login.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), userId);
                if (!TextUtils.isEmpty(email)) {
                    login.putExtra(AccountLoginActivity.EMAIL_ACCOUNT, email);
                }
                context.startActivity(login);

                EventReporter.reportCountsNoopB(1, 1);
                break;

            case R.id.dCDy:
                dismiss();
                EventReporter.reportCountsNoopB(1, 2);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = ScreenUtil.getScreenWidth(context);
        // Integer division happens first. On a 1080 px screen, 1080 / 5 = 216 and 216 * 4 = 864
        // px; a remainder below 5 is dropped.
        attributes.width = width / 5 * 4;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);

        // onClick reports (1,1) for submit and (1,2) for cancel.
        EventReporter.reportIntNoopB(1);
    }
}
