/*
 * Connects UpdateNoticeDialog's fields to four views in its window: two clickable TextViews plus
 * the title and body TextViews. Both clickable views call the same onButtonClick and pass the
 * tapped view, so that method must tell them apart by the view it receives. Every lookup is
 * required and fails if the layout lacks the view. unbind() nulls the four fields, removes both
 * click listeners, and throws if called a second time.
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

public class UpdateNoticeDialog_ViewBinding implements Unbinder {
  private UpdateNoticeDialog target;

  /**
   * Kept here so unbind() can remove the click listeners it set, separately from clearing the
   * dialog's own fields.
   */
  private View primaryButton;

  private View linkButton;

  @UiThread
  public UpdateNoticeDialog_ViewBinding(UpdateNoticeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNoticeDialog_ViewBinding(final UpdateNoticeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dhQB, "");
    target.primaryButton = Utils.castView(view, R.id.dhQB, "", TextView.class);
    primaryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcuu, "");
    target.linkButton = Utils.castView(view, R.id.dcuu, "", TextView.class);
    linkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.dhLL, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryButton = null;
    target.linkButton = null;
    target.titleText = null;
    target.bodyText = null;

    primaryButton.setOnClickListener(null);
    primaryButton = null;
    linkButton.setOnClickListener(null);
    linkButton = null;
  }
}
