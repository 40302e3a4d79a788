/*
 * Displays a centered dialog whose title, body and footer texts come from the constructor and are
 * written into the layout on every successful show. A null or empty text leaves the layout's own
 * text in place. Tapping the footer view cancels and tapping the confirm view confirms; each calls
 * the ConfirmDialogListener given to setListener and then dismisses. MessageDialog_ViewBinding
 * supplies the views and routes both clicks.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.ScreenUtil;

public class MessageDialog extends BaseDialog {
    private ConfirmDialogListener listener;
    private String title;
    private String body;
    private String footer;

    /**
     * This one view is both the footer label and the cancel button.
     */
    @BindView(R.id.dGLW)
    TextView footerText;
    @BindView(R.id.dAAv)
    TextView bodyText;
    @BindView(R.id.ddUm)
    TextView titleText;

    // region 按钮点击

    @OnClick(R.id.dGLW)
    public void onCancelClick() {
        // There is no null check here, so setListener must be called before either button can be
        // tapped, or this throws NullPointerException.
        listener.onCancel();
        dismiss();
    }

    @OnClick(R.id.dAjg)
    public void onConfirmClick() {
        listener.onConfirm();
        dismiss();
    }

    // endregion

    @Override
    public void initViews() {

    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches no longer cancel the dialog, so only the two click handlers close it.
        setCanceledOnTouchOutside(false);
    }

    // region 创建

    public MessageDialog(Context context) {
        // Title, body and footer stay null, so applyTexts changes nothing and the layout's texts
        // remain.
        super(context, R.style.NoBackGroundDialog);
    }

    public MessageDialog(Context context, String title, String body, String footer) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.body = body;
        this.footer = footer;
    }
    // endregion

    // region 显示

    @Override
    public void show() {
        // The context must be an Activity for this cast. A finishing Activity gets no dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is four fifths of the screen, with division first: 1080 gives 864.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // This runs after super.show(), so every successful show rewrites the texts from the
        // stored fields.
        applyTexts();
    }
    // endregion

    // region 显示文本
    private void applyTexts() {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(body)) {
            bodyText.setText(body);
        }
        if (!TextUtils.isEmpty(footer)) {
            footerText.setText(footer);
        }
    }
    // endregion

    // region 获取Id，继承

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.l17size_interval;
    }
    // endregion
}
