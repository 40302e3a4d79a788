/*
 * Centered, non-cancelable confirmation with a title, an optional tip, and confirm and cancel
 * buttons whose texts come from RemoteStringProvider by index. Both buttons close the dialog; only
 * confirm then calls the registered ResultCallback with code 1 and data 1. The width is applied in
 * show, after super.show has created the window layout.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

/**
 * 删除确认对话框
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Optional. When it is null, confirming still dismisses but reports nothing.
     */
    private ResultCallback callback;

    // UI组件
    private TextView titleView;
    private TextView tipView;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * 构造函数
     * @param context 上下文
     */
    public DeleteDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        initView();
    }

    /**
     * 初始化UI组件
     */
    private void initView() {
        // Back key and outside touches cannot close it, so the two buttons are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View rootView = LayoutInflater.from(context).inflate(R.layout.g18text_delete, null, false);
        // Window features must be requested before setContentView, which is why this sits between
        // inflating and setting the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        // 绑定视图组件
        titleView = rootView.findViewById(R.id.ddUm);
        tipView = rootView.findViewById(R.id.dFUy);
        confirmButton = rootView.findViewById(R.id.dflO);
        cancelButton = rootView.findViewById(R.id.dhQB);

        // 设置按钮文字
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(634));

        // 设置点击事件
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // 设置标题和提示文字
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(532));
        tipView.setText(RemoteStringProvider.getInstance().getStringByIndex(232));

        // 任一偏好标志为真时显示提示
        boolean isVip = PrefsUtil.getBoolean(context, StringTable.PREF_TIP_ENABLED, false);
        // getPref returns an Object, and the cast to boolean unboxes it.
        boolean isMember = (boolean) SharedPrefs.getPref(context, StringTable.PREF_TIP_FORCED, false);

        if (isVip || isMember) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置结果回调
     * @param callback 回调接口
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dflO:
                // Dismissed before the callback, so the callback runs with this dialog already
                // closing.
                dismiss();
                if (callback != null) {
                    callback.onResult(1, 1);
                }
                break;
            case R.id.dhQB:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Divides before multiplying: a 1080-pixel screen gives 1080/4*3 = 810. A width not
        // divisible by 4 loses the remainder first, so 1081 also gives 810.
        lp.width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * The confirm button, the only caller here, passes 1 for both code and data.
     */
    public interface ResultCallback {
        void onResult(int code, Object data);
    }
}
