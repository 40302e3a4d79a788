/*
 * Shows a two-button confirmation dialog. The button captions are looked up from
 * RemoteStringProvider by index. The binding class wires the confirm and cancel views to
 * onConfirmClick and onCancelClick. Each handler calls the matching ConfirmDialogListener method
 * and then dismisses the dialog. setListener must run before either button is tapped, because both
 * handlers call the listener directly. show sizes the window to four fifths of the screen width
 * and centres it.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class ConfirmDialog5 extends BaseDialog {

    private ConfirmDialogListener listener;

    @BindView(R.id.dDBW)
    TextView cancelText;

    @BindView(R.id.dbEj)
    TextView confirmText;
    public ConfirmDialog5(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick(R.id.dEZd)
    public void onConfirmClick() {
        listener.onConfirm();
        dismiss();
    }

    @OnClick(R.id.dfYH)
    public void onCancelClick() {
        listener.onCancel();
        dismiss();
    }

    @Override
    public void initViews() {

        confirmText.setText(RemoteStringProvider.getInstance().getStringByIndex(298));
        cancelText.setText(RemoteStringProvider.getInstance().getStringByIndex(617));

    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {

        // Returns without showing if the host is finishing. context is cast to Activity here, so
        // this dialog must be built with an Activity.
        if (((Activity) context).isFinishing()) {
            return;
        }


        super.show();


        // The window attributes are changed only after super.show(), once the window is in place.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The integer division happens before the multiply. A width of 1080 gives 1080/5*4 = 864,
        // and 1083 also gives 864.
        lp.width = ScreenUtil.getScreenWidth(context)/5*4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

    }

    @Override
    public int getLayoutId() {
        return R.layout.g3event_aspect;
    }

    public interface ConfirmDialogListener {
        void onConfirm();
        void onCancel();
    }
}
