/*
 * Centered, non-cancelable notice with a single confirm button that closes it. setMessage wraps
 * the given text in a remote prefix and then either a period or a remote suffix, chosen by
 * comparing a remote format key.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

/**
 * 消息对话框
 * 显示简单的消息提示，只有一个确认按钮
 */
public class MessageDialog2 extends Dialog implements View.OnClickListener {

    private Context context;

    // UI组件
    private TextView messageView;
    private TextView confirmButton;

    /**
     * 构造函数
     * @param context 上下文
     */
    public MessageDialog2(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        initView();
    }

    /**
     * 初始化UI组件
     */
    private void initView() {
        // Back key and outside touches are disabled, so only the confirm button closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View rootView = LayoutInflater.from(context).inflate(R.layout.o15observer_ratio, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        // 绑定视图组件
        messageView = rootView.findViewById(R.id.dFRM);
        confirmButton = rootView.findViewById(R.id.dflO);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 设置消息内容
     * @param message 消息内容
     */
    public void setMessage(String message) {
        // A null or empty message leaves the current text unchanged.
        if (!TextUtils.isEmpty(message) && messageView != null) {
            // 获取字符串资源
            String prefix = RemoteStringProvider.getInstance().getStringByIndex(541);
            String formatKey = RemoteStringProvider.getInstance().getStringByIndex(633);

            // 根据标志选择消息格式
            if (RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                    .equalsIgnoreCase(formatKey)) {
                // When the decoded string matches the remote format key, ignoring case, the
                // message ends with a period. Otherwise the remote string at index 519 follows it
                // after a space.
                messageView.setText(prefix + " " + message + ".");
            } else {
                String suffix = RemoteStringProvider.getInstance().getStringByIndex(519);
                messageView.setText(prefix + " " + message + " " + suffix);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dflO) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Three quarters of the screen width, dividing first; for example, a 720-pixel width gives
        // 540.
        lp.width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
