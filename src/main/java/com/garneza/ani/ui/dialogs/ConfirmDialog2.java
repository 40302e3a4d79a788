/*
 * Shows a centered confirm/cancel dialog whose four labels come from RemoteStringProvider by
 * index, and passes the user's choice to a Listener. ConfirmDialog2_ViewBinding wires the two
 * buttons to onConfirmClick and onCancelClick. Each handler calls the listener first and then
 * dismisses. show() does not open over a finishing Activity, and otherwise sizes the window to
 * four fifths of the screen width.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class ConfirmDialog2 extends BaseDialog implements DialogInterface.OnKeyListener{
    public boolean keepOpen;
    @BindView(R.id.dHOw)
    TextView titleText;
    @BindView(R.id.dhQB)
    TextView cancelButton;
    @BindView(R.id.dhIh)
    TextView confirmButton;
    @BindView(R.id.ddUm)
    TextView messageText;
    private Activity ownerActivity;

    private Listener listener;

    /**
     * The listener may be null; both click handlers check it before calling it.
     */
    public ConfirmDialog2(Context context, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public void initViews() {

        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1561));
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1462));
        confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1562));
        messageText.setText(RemoteStringProvider.getInstance().getStringByIndex(1559));

    }

    public Activity getHostActivity() {
        return ownerActivity;
    }

    public void setHostActivity(Activity activity) {
        ownerActivity = activity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // context must be an Activity, or this cast throws ClassCastException; when that Activity
        // is finishing, nothing is shown and no window sizing happens.
        if (((Activity) context).isFinishing()) return;
        super.show();

        final Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Division comes first and is integer: a 1080 px screen gives 1080/5 = 216, then 216*4 =
        // 864 px, and a 1081 px screen also gives 864.
        attributes.width = ScreenUtil.getScreenWidth(context)/5*4;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m23quick_expected;
    }

    @OnClick(R.id.dhIh)
    public void onConfirmClick() {
        // The listener runs before dismiss(), so it is called while the dialog is still showing.
        if (listener != null) listener.onStart();
        dismiss();
    }

    @OnClick(R.id.dhQB)
    public void onCancelClick() {
        if (listener != null) listener.onCancel();
        dismiss();
    }

    public interface Listener {
        void onStart();

        void onCancel();
    }

    // Consumes every key event, so Back cannot dismiss the dialog
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
