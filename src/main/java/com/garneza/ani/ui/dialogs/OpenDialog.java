/*
 * Offers to open SearchContainerActivity for the id given to the constructor. initViews fills the
 * image and texts by index. The open button starts the activity, dismisses and then calls
 * onConfirm, while cancel dismisses and then calls onCancel. show() wraps the window to its
 * content and centres it.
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
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;

public class OpenDialog extends BaseDialog {

    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dhhq)
    TextView primaryText;
    @BindView(R.id.ddzh)
    TextView cancelButton;
    @BindView(R.id.dCII)
    MyImageView imageView;

    /**
     * Passed unchanged to SearchContainerActivity.startActivity when open is clicked.
     */
    private int targetId;
    private ConfirmCallback callback;

    public OpenDialog(Context context, ConfirmCallback cb, int targetId) {
        super(context, R.style.NoBackGroundDialog);

        callback = cb;
        this.targetId = targetId;
    }

    /**
     * Both clicks use callback without a null check, so the constructor must receive a non-null
     * one. The activity starts before dismiss, and the callback runs last.
     */
    @OnClick(R.id.ddPM)
    public void onOpenClick() {
        SearchContainerActivity.startActivity(context, targetId);
        dismiss();
        callback.onConfirm();
    }

    @OnClick(R.id.ddzh)
    public void onCancelClick() {
        dismiss();
        callback.onCancel();
    }

    @Override
    public void initViews() {
        imageView.setMyImageDrawable(35);
        primaryText.setText(RemoteStringProvider.getInstance().getStringByIndex(1326));
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1324));
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // context must be an Activity for this cast; nothing is shown while that Activity is
        // finishing.
        if(((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Unlike the other dialogs here, the width wraps the content instead of following the
        // screen width.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q15crash_edge;
    }

    public interface ConfirmCallback {
        void onConfirm();
        void onCancel();
    }
}
