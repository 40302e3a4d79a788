/*
 * Binds LogoutDialog's header, message and icon views from a source view. It also attaches a
 * debounced click listener to the close view that calls onCloseClick. unbind clears those fields
 * and that listener, and it can run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View view2131363254;

  @UiThread
  public LogoutDialog_ViewBinding(LogoutDialog target) {
    // The source defaults to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
    // Each lookup throws if the id is absent or the view has a different type.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.dCII, "", MyImageView.class);
    view = Utils.findRequiredView(source, R.id.ddPM, "");
    view2131363254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutDialog target = this.target;
    // Clearing target before touching the views means a repeated call fails here rather than
    // dereferencing a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.messageText = null;
    target.iconView = null;

    view2131363254.setOnClickListener(null);
    view2131363254 = null;
  }
}
