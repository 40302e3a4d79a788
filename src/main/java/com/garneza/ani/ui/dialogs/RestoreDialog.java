/*
 * Builds a dialog offering two ways to recover a purchase: opening the tools app or refreshing.
 * onButtonClick maps the three button ids to the Listener's two callbacks or to a plain dismiss.
 * initViews titles the dialog from the ToolInfo or hides the title when there is none. show sizes
 * the window to four fifths of the screen width, and onCreate stops taps outside the window from
 * closing it.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.ToolInfo;
import com.garneza.ani.util.ScreenUtil;

/**
 * Restore a subscription bought through the tools app: open the tools app to restore it there, or
 * refresh (check the purchases again). Each button reports to the Listener and closes the dialog.
 */
public class RestoreDialog extends BaseDialog {

    @BindView(R.id.restore_title)
    TextView titleText;

    /**
     * May be null; initViews then hides the title instead of showing a name.
     */
    private final ToolInfo toolInfo;
    private final Listener listener;

    public RestoreDialog(FragmentActivity activity, ToolInfo toolInfo, Listener listener) {
        super(activity, R.style.NoBackGroundDialog);
        this.toolInfo = toolInfo;
        this.listener = listener;
    }

    @OnClick({R.id.restore_open_tools, R.id.restore_refresh, R.id.restore_close})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.restore_open_tools:
                // With a null listener, both action buttons only close the dialog.
                if (listener != null) {
                    listener.onOpenTools();
                }
                dismiss();
                break;
            case R.id.restore_refresh:
                if (listener != null) {
                    listener.onRefresh();
                }
                dismiss();
                break;
            // Close dismisses without telling the listener, so the host gets no callback for this
            // choice.
            case R.id.restore_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        if (toolInfo != null) {
            titleText.setText(toolInfo.name);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside the window does not close the dialog, so the user leaves through the
        // buttons.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division first: a 1080 px screen gives 1080 / 5 * 4 = 864.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_restore;
    }

    public interface Listener {
        void onRefresh();

        void onOpenTools();
    }
}
