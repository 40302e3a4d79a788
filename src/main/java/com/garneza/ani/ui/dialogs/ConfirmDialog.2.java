package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class ConfirmDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.ddUm)
    TextView messageView;
    private ConfirmListener listener;
    @BindView(R.id.dhhq)
    TextView titleView;
    private String title;

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context, String title, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.title = title;
    }

    @OnClick({R.id.dBeO})
    public void onOkClick() {
        ConfirmListener confirmListener = this.listener;
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    @Override
    public void initViews() {
        this.titleView.setText(this.title);
        this.messageView.setText(RemoteStringProvider.getInstance().getStringByIndex(821));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (ScreenUtil.getScreenWidth(this.context) / 5) * 4;
        params.height = -2;
        window.setAttributes(params);
        window.setGravity(17);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m3observer_reachable;
    }

    // Consumes every key, so the dialog cannot be dismissed with the back key
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return true;
    }
}
