/*
 * Offers three choices in a centered dialog: rate, give feedback or cancel. The back key and taps
 * outside cannot close it. Rate reports an event and opens a view intent whose link ends in the
 * app's package name. Feedback opens PageHostActivity on the feedback page. Every choice then
 * dismisses the dialog. Showing the dialog also writes false under the rate-dialog preference key.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ui.activity.FeedbackPage;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

public class FeedbackDialog extends BaseDialog implements DialogInterface.OnKeyListener {

  /**
   * Used to launch intents and to check isFinishing in show. When it is null, onOptionClick skips
   * both launches.
   */
  private Activity activity;
  @BindView(R.id.ddUm)
  TextView headerView;
  @BindView(R.id.dGds)
  TextView rateView;
  @BindView(R.id.dAPb)
  TextView feedbackView;
  @BindView(R.id.dCDy)
  TextView cancelView;

  public FeedbackDialog(Activity activity) {
    super(activity, R.style.NoBackGroundDialog);
    this.activity = activity;
  }

  @OnClick({R.id.dGds, R.id.dAPb, R.id.dCDy})
  public void onOptionClick(View view) {
    // Each handled id dismisses the dialog, even when activity is null and nothing was launched.
    switch (view.getId()) {
      case R.id.dGds:
        if (activity != null) {
          EventReporter.reportStringPair("", "22");
          // The URI is formed by appending the package name to the decoded prefix.
          activity.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse(RemoteStringProvider
                  .decode(new byte[]{}, new byte[]{})
                  + activity.getPackageName())));
        }
        dismiss();
        break;
      case R.id.dAPb:
        if (activity != null) {
          Intent intent = new Intent(activity, PageHostActivity.class);
          // BUNDLE_KEY_PAGE tells the host activity which page to show.
          intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE,
              FeedbackPage.FEEDBACK.getValue());
          activity.startActivity(intent);
        }
        dismiss();
        break;
      case R.id.dCDy:
        dismiss();
        break;
      default:
        break;
    }
  }

  @Override
  public void initViews() {
    headerView.setText(RemoteStringProvider.getInstance().getStringByIndex(712));
    rateView.setText(RemoteStringProvider.getInstance().getStringByIndex(710));
    feedbackView.setText(RemoteStringProvider.getInstance().getStringByIndex(709));
    cancelView.setText(RemoteStringProvider.getInstance().getStringByIndex(589));

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Together with the key listener below, this leaves the three options as the only way out.
    setCanceledOnTouchOutside(false);
    setOnKeyListener(this);
  }

  @Override
  public void show() {
    if (activity.isFinishing()) {
      return;
    }
    super.show();
    Window win = getWindow();
    WindowManager.LayoutParams params = win.getAttributes();
    // The division runs first and truncates. A 1080-pixel screen gives 1080 / 5 * 4 = 864, and
    // 1083 pixels also gives 864 because 1083 / 5 truncates to 216.
    params.width = ScreenUtil.getScreenWidth(activity) / 5 * 4;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    win.setAttributes(params);
    win.setGravity(Gravity.CENTER);
    // Written only after the dialog really shows. A finishing activity returns earlier and leaves
    // the preference unchanged.
    PrefsUtil.putBoolean(context, StringTable.KEY_SHOW_RATE_DIALOG, false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.k13costume_super;
  }


  // Consumes every key so the dialog cannot be closed with back.
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return true;
  }
}
