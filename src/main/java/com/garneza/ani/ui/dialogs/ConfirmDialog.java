/*
 * Keeps one style for the dialog's whole life, chosen by which constructor was called, and routes
 * each style's clicks to ConfirmListener. Later steps switch on that style in call order:
 * getLayoutId, then ConfirmDialog_ViewBinding, initViews, onCreate and finally show. show sets the
 * width and, for STYLE_MESSAGES only, writes the caller's texts. The fixed texts come from
 * RemoteStringProvider by index.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

/**
 * Three confirm dialogs under one name; the constructor picks the style, and with it the layout,
 * the views that ConfirmDialog_ViewBinding binds and the texts:
 * STYLE_MESSAGES: three caller texts, confirm and cancel (ConfirmListener, both methods);
 * STYLE_NOTICE: a title and a fixed message with one OK button, the back key is consumed;
 * STYLE_TWO_BUTTON: fixed title, message and button texts, full width (ConfirmListener.onConfirm).
 * (The fourth piece of this name, the gender choice, is GenderDialog.)
 */
public class ConfirmDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    static final int STYLE_MESSAGES = 0;
    static final int STYLE_NOTICE = 1;
    static final int STYLE_TWO_BUTTON = 2;

    /**
     * Set only in the constructors, before any binding, and read by the binding class, so it must
     * not change after construction.
     */
    int style = STYLE_MESSAGES;

    /**
     * Caller texts for STYLE_MESSAGES; a null or empty one leaves the layout's own text in place.
     */
    private String firstMessage;
    private String secondMessage;
    private String thirdMessage;
    /**
     * Set by the STYLE_NOTICE and STYLE_TWO_BUTTON constructors; the other two constructors leave
     * it null until setListener is called.
     */
    private ConfirmListener listener;
    @BindView(R.id.ddUm)
    TextView firstText;
    @BindView(R.id.dGLW)
    TextView thirdText;
    @BindView(R.id.dAAv)
    TextView secondText;
    // STYLE_NOTICE binds messageView to ddUm and titleView to dhhq; STYLE_TWO_BUTTON the other way round.
    @BindView(R.id.ddUm)
    TextView messageView;
    @BindView(R.id.dhhq)
    TextView titleView;
    /**
     * Used by STYLE_NOTICE only.
     */
    private String title;
    @BindView(R.id.dhQB)
    TextView cancelView;
    @BindView(R.id.ddUV)
    TextView confirmView;

    /**
     * STYLE_MESSAGES: title, content and item become the first, second and third texts, and the
     * third text's view is also the cancel button.
     */
    public ConfirmDialog(Context context, String title, String content, String item) {
        super(context, R.style.NoBackGroundDialog);
        this.firstMessage = title;
        this.secondMessage = content;
        this.thirdMessage = item;
    }

    /**
     * STYLE_MESSAGES with the layout's own texts.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public ConfirmDialog(Context context, String title, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.style = STYLE_NOTICE;
        this.listener = listener;
        this.title = title;
    }

    public ConfirmDialog(FragmentActivity context, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.style = STYLE_TWO_BUTTON;
        this.listener = listener;
    }

    /**
     * Called from show after super.show(), by which time onCreate has run; TextUtils.isEmpty
     * treats null and "" alike.
     */
    private void bindTexts() {
        if (!TextUtils.isEmpty(firstMessage))
            firstText.setText(firstMessage);
        if (!TextUtils.isEmpty(secondMessage))
            secondText.setText(secondMessage);
        if (!TextUtils.isEmpty(thirdMessage))
            thirdText.setText(thirdMessage);
    }

    /**
     * STYLE_MESSAGES confirm. The listener is used unchecked, so setListener must be called before
     * this button can be tapped.
     */
    @OnClick(R.id.dAjg)
    public void onConfirmClick() {
        listener.onConfirm();
        dismiss();
    }

    /**
     * Bound to the third text's view, so tapping that text cancels; like confirm, it needs a
     * listener to be set.
     */
    @OnClick(R.id.dGLW)
    public void onCancelClick() {
        listener.onCancel();
        dismiss();
    }

    /**
     * STYLE_NOTICE's single button; with a null listener it only dismisses.
     */
    @OnClick({R.id.dBeO})
    public void onOkClick() {
        ConfirmListener confirmListener = this.listener;
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    /**
     * The ids of confirmView and cancelView: the first confirms, the second closes without calling
     * onCancel.
     */
    @OnClick({R.id.ddUV, R.id.dhQB})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.ddUV:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.dhQB:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        // STYLE_MESSAGES sets nothing here; its texts are written in show.
        switch (style) {
            case STYLE_NOTICE:
                this.titleView.setText(this.title);
                this.messageView.setText(RemoteStringProvider.getInstance().getStringByIndex(821));
                break;
            case STYLE_TWO_BUTTON:
                titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(1238));
                messageView.setText(RemoteStringProvider.getInstance().getStringByIndex(1276));
                cancelView.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
                confirmView.setText(RemoteStringProvider.getInstance().getStringByIndex(598));
                break;
            default:
                break;
        }
    }

    /**
     * The only way to give a STYLE_MESSAGES dialog its listener.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_MESSAGES and STYLE_NOTICE ignore touches outside; STYLE_NOTICE also routes keys to
        // onKey.
        switch (style) {
            case STYLE_MESSAGES:
                setCanceledOnTouchOutside(false);
                break;
            case STYLE_NOTICE:
                setCanceledOnTouchOutside(false);
                setOnKeyListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        switch (style) {
            case STYLE_NOTICE:
                return R.layout.m3observer_reachable;
            case STYLE_TWO_BUTTON:
                return R.layout.i16updated_accurse;
            default:
                return R.layout.x22feller_offset;
        }
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing())
            return;
        super.show();
        Window window = getWindow();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        // The other styles take four fifths, divided first: a 1080 px screen gives 1080 / 5 * 4 =
        // 864, a 1079 px one 215 * 4 = 860.
        if (style == STYLE_TWO_BUTTON) {
            params.width = ScreenUtil.getScreenWidth(context);
        } else {
            params.width = ScreenUtil.getScreenWidth(context) / 5 * 4; //自定义对话框宽度为屏幕的4/5
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        if (style == STYLE_MESSAGES) {
            bindTexts();
        }
    }

    // STYLE_NOTICE only:
    // Consumes every key, so the dialog cannot be dismissed with the back key
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * onCancel is used by STYLE_MESSAGES only; the other styles call onConfirm alone.
     */
    public interface ConfirmListener {
        void onConfirm();

        /**
         * A default no-op, so a listener can be written as a lambda for onConfirm alone.
         */
        default void onCancel() {
        }
    }

}
