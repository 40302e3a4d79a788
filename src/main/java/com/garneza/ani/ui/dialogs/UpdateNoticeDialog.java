/*
 * Shows a notice from a NoticeItem with a title, a body, a link button and a primary button. When
 * the notice leaves the title or a caption empty, a RemoteStringProvider text is used instead.
 * mode and the notice status decide whether the primary button dismisses or opens the notice link,
 * and whether the body gets the aHV colour. Outside touches and keys are ignored, so in mode 1
 * with a status other than 2 none of the dialog's own controls close it.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.NoSubResponse;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.ScreenUtil;

public class UpdateNoticeDialog extends BaseDialog
        implements DialogInterface.OnKeyListener {


    /**
     * context6 holds the same Context passed to the base class. It is used for links, colours and
     * the HomeActivity check.
     */
    private Context context6;
    private NoSubResponse.DataBean.NoticeItem notice;

    @BindView(R.id.dhQB)
    TextView primaryButton;

    @BindView(R.id.dcuu)
    TextView linkButton;

    @BindView(R.id.ddUm)
    TextView titleText;

    @BindView(R.id.dhLL)
    TextView bodyText;

    /**
     * A mode of 1 makes the behaviour depend on the notice status; any other value always lets the
     * primary button dismiss.
     */
    private int mode;

    public UpdateNoticeDialog(Context context, NoSubResponse.DataBean.NoticeItem dataBean, int mode) {
        super(context, R.style.NoBackGroundDialog);
        context6 = context;
        this.notice = dataBean;
        this.mode = mode;
    }

    @OnClick({R.id.dcuu, R.id.dhQB})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dhQB:


                // In mode 1, status 2 dismisses the dialog. Any other status opens the link, but
                // only when hosted by HomeActivity, and leaves the dialog open.
                if (mode == 1) {
                    if (notice.getStatus() == 2) {
                        dismiss();
                    } else {
                        if (context6 instanceof HomeActivity) {
                            PathUtils.openUrlInBrowser(context6, notice.getLink());
                        }
                    }
                } else {
                    dismiss();
                }
                break;
            case R.id.dcuu:
                // The link button opens the link in every mode and never dismisses the dialog.
                PathUtils.openUrlInBrowser(context6, notice.getLink());
                break;
            default:
                return;
        }

    }


    @Override
    public void initViews() {
        bodyText.setText(notice.getText());

        // Each empty field falls back to an indexed remote string; TextUtils.isEmpty treats null
        // the same as empty.
        if (TextUtils.isEmpty(notice.getTitle())) {
            titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(883));

        } else {
            titleText.setText(notice.getTitle());
        }

        if (TextUtils.isEmpty(notice.getUpdate())) {
            linkButton.setText(RemoteStringProvider.getInstance().getStringByIndex(679));
        } else {
            linkButton.setText(notice.getUpdate());
        }

        if (TextUtils.isEmpty(notice.getCancel())) {
            primaryButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        } else {
            primaryButton.setText(notice.getCancel());
        }

        // The body gets the aHV colour exactly when the primary button dismisses: in any mode but
        // 1, or in mode 1 with status 2.
        if (mode == 1) {
            if (notice.getStatus() == 2) {
                bodyText.setTextColor(context6.getResources().getColor(R.color.aHV));
            }
        } else {
            bodyText.setTextColor(context6.getResources().getColor(R.color.aHV));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Together with onKey, this leaves the two buttons as the only way to act on the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {

        // Nothing is shown if the Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is four fifths of the screen width, with integer division first, so a width of
        // 720 gives 576.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

    }

    @Override
    public int getLayoutId() {
        return R.layout.g16active_events;
    }

    // Consume every key so the dialog cannot be dismissed with Back
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        return true;
    }
}
