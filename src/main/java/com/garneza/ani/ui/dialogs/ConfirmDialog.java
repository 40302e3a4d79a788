package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.ScreenUtil;

public class ConfirmDialog extends BaseDialog {

    private String firstMessage;
    private String secondMessage;
    private String thirdMessage;
    private ConfirmListener listener;
    @BindView(R.id.ddUm)
    TextView firstText;
    @BindView(R.id.dGLW)
    TextView thirdText;
    @BindView(R.id.dAAv)
    TextView secondText;

    public ConfirmDialog(Context context, String title, String content, String item) {
        super(context, R.style.NoBackGroundDialog);
        this.firstMessage = title;
        this.secondMessage = content;
        this.thirdMessage = item;
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    private void bindTexts() {
        if (!TextUtils.isEmpty(firstMessage))
            firstText.setText(firstMessage);
        if (!TextUtils.isEmpty(secondMessage))
            secondText.setText(secondMessage);
        if (!TextUtils.isEmpty(thirdMessage))
            thirdText.setText(thirdMessage);
    }

    @OnClick(R.id.dAjg)
    public void onConfirmClick() {
        listener.onConfirm();
        dismiss();
    }

    @OnClick(R.id.dGLW)
    public void onCancelClick() {
        listener.onCancel();
        dismiss();
    }

    @Override
    public void initViews() {
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x22feller_offset;
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing())
            return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        bindTexts();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
