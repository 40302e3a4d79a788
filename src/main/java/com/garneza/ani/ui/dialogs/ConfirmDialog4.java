/*
 * Shows a centered confirmation dialog whose title and body texts are fetched by index from
 * RemoteStringProvider, with two buttons that call the supplied ConfirmListener and then dismiss.
 * ConfirmDialog4_ViewBinding fills titleText and bodyText and sends button clicks to onCancelClick
 * and onConfirmClick. A non-empty message passed to the constructor is written into the title view
 * during onCreate. Touching outside does not cancel it, and its key listener consumes every key,
 * so only the buttons close it.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class ConfirmDialog4 extends BaseDialog implements DialogInterface.OnKeyListener {
    private ConfirmListener listener;
    private String message;
    private Activity activity;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks every key event as handled, so the back key never reaches the
        // dialog's default cancel behaviour.
        return true;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dEmx)
    TextView bodyText;

    // region 按钮点击

    @OnClick({R.id.dfCI})
    public void onCancelClick() {
        // The listener may be null, and the dialog is dismissed either way.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @OnClick({R.id.dADe})
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    // endregion

    // region 创建

    public ConfirmDialog4(Context context, String message, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.message = message;
        this.listener = listener;
    }

    // 初始化组件
    @Override
    public void initViews() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(505));
        bodyText.setText(RemoteStringProvider.getInstance().getStringByIndex(643));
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
        // A null or empty message keeps whatever text the title view already holds. A non-empty
        // one goes into the title, not the body.
        if (!TextUtils.isEmpty(message)) {
            titleText.setText(message);
        }
    }

    // endregion

    // region 显示
    @Override
    public void show() {
        // The context must be an Activity, or this cast throws ClassCastException. Nothing is
        // shown while that Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division runs first. A 1080-pixel screen gives 1080 / 5 * 4 = 864, and 1083 also
        // gives 864 because the remainder is dropped.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
    // endregion

    // region 获取Id，继承

    @Override
    public int getLayoutId() {
        return R.layout.m16insertion_frames;
    }
    // endregion
}
