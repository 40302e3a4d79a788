/*
 * Shows an informational dialog with an icon, a header and a message, all filled in by initViews.
 * Its single close control only dismisses it. It takes no listener, so closing reports nothing
 * back to the caller. show sizes the window to its content and centres it.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;

public class LogoutDialog extends BaseDialog {
    @BindView(R.id.dhhq)
    TextView messageText;

    @BindView(R.id.dCII)
    MyImageView iconView;

    @BindView(R.id.ddUm)
    TextView headerText;

    public LogoutDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick(R.id.ddPM)
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void initViews() {
        // The icon is chosen by the number passed to setMyImageDrawable. Both texts come from
        // RemoteStringProvider by index.
        iconView.setMyImageDrawable(106);

        messageText.setText(RemoteStringProvider.getInstance().getStringByIndex(1188));
        headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(968));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Nothing is shown if the Activity that context must be is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();

        // Both width and height wrap the content, so the layout alone decides the dialog's size.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

    }

    @Override
    public int getLayoutId() {
        return R.layout.n2logout_incense;
    }
}
