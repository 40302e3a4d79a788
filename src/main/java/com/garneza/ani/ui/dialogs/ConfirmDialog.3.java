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
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class ConfirmDialog extends BaseDialog {

  @BindView(R.id.ddUm)
  TextView titleView;
  @BindView(R.id.dhhq)
  TextView messageView;
  @BindView(R.id.dhQB)
  TextView cancelView;
  @BindView(R.id.ddUV)
  TextView confirmView;
  private ConfirmListener listener;

  public ConfirmDialog(FragmentActivity context, ConfirmListener listener) {
    super(context, R.style.NoBackGroundDialog);
    this.listener = listener;
  }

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
    titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(1238));
    messageView.setText(RemoteStringProvider.getInstance().getStringByIndex(1276));
    cancelView.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
    confirmView.setText(RemoteStringProvider.getInstance().getStringByIndex(598));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void show() {
    if (((Activity) context).isFinishing()) {
      return;
    }
    super.show();
    Window win = getWindow();
    WindowManager.LayoutParams params = win.getAttributes();
    params.width = ScreenUtil.getScreenWidth(context);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    win.setAttributes(params);
    win.setGravity(Gravity.CENTER);
  }

  @Override
  public int getLayoutId() {
    return R.layout.i16updated_accurse;
  }

  public interface ConfirmListener {

    void onConfirm();
  }
}
