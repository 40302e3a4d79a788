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
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

/**
 * Two-button dialog whose three texts come from RemoteStringProvider by index. Each button reports
 * to the ActionListener and then closes the dialog.
 * The gender choice of the profile page: confirm picks "2", cancel picks "1".
 */
public class GenderDialog extends BaseDialog {

    @BindView(R.id.dcCv)
    TextView confirmButton;
    @BindView(R.id.dDNz)
    TextView cancelButton;
    @BindView(R.id.ddUm)
    TextView messageText;

    private ActionListener listener;

    private String mode;

    public GenderDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * Mode "1" restyles the cancel button. Any other value, including null, restyles the confirm
     * button. This runs from onCreate, so setGender has to be called before the first show.
     */
    private void updateButtonStyle() {
        if (TextUtils.equals(mode, "1")) {
            cancelButton.setBackground(ResourceUtil.getDrawable(R.drawable.b10manage_encoding));
            cancelButton.setTextColor(ResourceUtil.getColor(R.color.ahK));
        } else {
            confirmButton.setBackground(ResourceUtil.getDrawable(R.drawable.b10manage_encoding));
            confirmButton.setTextColor(ResourceUtil.getColor(R.color.ahK));
        }
    }

    @OnClick({R.id.dcCv})
    public void onConfirmClick() {
        // There is no null check here, so setListener must be called before the dialog can be
        // clicked. The listener runs before dismiss.
        listener.onConfirm();
        dismiss();
    }

    @OnClick({R.id.dDNz})
    public void onCancelClick() {
        listener.onCancel();
        dismiss();
    }

    @Override
    public void initViews() {
        // Replaces whatever text the layout has with strings looked up by index.
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(454));
        confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(374));
        messageText.setText(RemoteStringProvider.getInstance().getStringByIndex(227));

    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setGender(String mode) {
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateButtonStyle();

    }

    @Override
    public void show() {
        // Casts context to Activity, so the dialog must be built with an Activity context. It does
        // nothing while that activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // The window attributes are changed after super.show(), once the window has been created.
        Window window = this.getWindow();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams wl = window.getAttributes();
        // Divides before multiplying. A 1080 px screen gives 1080 / 5 * 4 = 864. A 1083 px screen
        // also gives 864, because the remainder is dropped before the multiply.
        wl.width = (ScreenUtil.getScreenWidth(context) / 5) * 4; //自定义对话框宽度为屏幕的4/5
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e20resume_interface;
    }

    /**
     * Called once per button press, just before the dialog dismisses itself.
     */
    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }
}
