/*
 * Shows a prompt whose confirm card and status text reflect whether AccountManager reports a
 * logged-in user when the dialog is created. initViews loads the texts by index, onCreate then
 * colours the card and sets the status from the login state, and show() sizes the window. Confirm
 * always notifies Callback2 but closes the dialog only when the user is logged in. Cancel just
 * closes it. Outside touches do not cancel the dialog, and every key event is consumed.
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

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

public class LoginPromptDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dFJL)
    CardView cardView;
    @BindView(R.id.dHjM)
    TextView statusText;
    @BindView(R.id.dCDy)
    TextView cancelButton;

    private String text;
    private Activity activity;
    private Callback2 listener;

    public LoginPromptDialog(Context context,
                             Callback2 listener) {
        super(context, R.style.NoBackGroundDialog);
        this.text = text;
        this.listener = listener;
    }

    /**
     * Cancel dismisses without calling the listener.
     */
    @OnClick(R.id.dCDy)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.dFJL)
    public void onConfirmClick() {
        // Login state is checked again on each click. When logged in, the click notifies and
        // dismisses; when not, it notifies but keeps the dialog open.
        boolean loggedIn = AccountManager.getInstance().isLoggedIn((Activity) context);
        if (loggedIn) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void initViews() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(699));
        statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(671));
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(637));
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
        // Login state is read once here. Nothing in this class refreshes the card or status
        // afterwards, even when a confirm click leaves the dialog open.
        if (AccountManager.getInstance().isLoggedIn((Activity) context)) {
            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.aFC));
            statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(671));
        } else {
            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.aBM));
            statusText.setText(ResourceUtil.getString(R.string.loadings));
        }
    }

    @Override
    public void show() {
        // context must be an Activity, here and in the login checks; a finishing Activity gets no
        // dialog.
        if(((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Four fifths of the screen width, with the division done first: 1080 gives 864 pixels.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u15fetched_simples;
    }

    // Consumes every key event, so the back key can't close the dialog.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface Callback2 {
        void onConfirm();
        void onClose();
    }
}
