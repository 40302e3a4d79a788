/*
 * Shows a small centered dialog with an icon, a title and a confirm control, and passes taps on
 * the confirm and close controls to a ConfirmListener given at construction. initViews fills the
 * texts from RemoteStringProvider by index, and show sizes the window to wrap its content.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;

public class CloseConfirmDialog extends BaseDialog {

  @BindView(R.id.dhhq)
  TextView titleView;
  @BindView(R.id.dfDh)
  TextView confirmView;
  @BindView(R.id.dduE)
  MyImageView iconView;
  /**
   * May be null, and then both click handlers do nothing. Neither handler dismisses the dialog, so
   * closing it is up to the listener.
   */
  private ConfirmListener listener;

  public CloseConfirmDialog(Context context, ConfirmListener listener) {
    super(context, R.style.NoBackGroundDialog);
    this.listener = listener;
  }

  @OnClick(R.id.dHbX)
  public void onCloseClick() {
    if (listener != null) {
      listener.onClose();
    }
  }

  @OnClick(R.id.dfDh)
  public void onConfirmClick() {
    if (listener != null) {
      listener.onConfirm();
    }
  }

  @Override
  public void initViews() {
    iconView.setMyImageDrawable(27);
    titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(936));
    confirmView.setText(RemoteStringProvider.getInstance().getStringByIndex(935));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void show() {
    // The context must be an Activity or this cast throws. When the activity is finishing, the
    // dialog is not shown at all, so no window is attached to it.
    if (((Activity) context).isFinishing()) {
      return;
    }
    super.show();
    // Size and gravity are set after super.show(), once the window exists.
    Window win = getWindow();
    WindowManager.LayoutParams params = win.getAttributes();
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    win.setAttributes(params);
    win.setGravity(Gravity.CENTER);
  }

  @Override
  public int getLayoutId() {
    return R.layout.h9crash_cancel;
  }

  public interface ConfirmListener {

    void onConfirm();

    void onClose();
  }
}
