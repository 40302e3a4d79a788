/*
 * Binds ConfirmDialog5's two caption TextViews and two clickable views found in a source view.
 * Clicks on those views reach the dialog's handlers through debounced listeners. unbind undoes all
 * of this once: it nulls the dialog's fields, detaches both listeners and clears its own
 * references. A second call to unbind throws.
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

public class ConfirmDialog5_ViewBinding implements Unbinder {
  private ConfirmDialog5 target;

  private View view2131362553;

  private View view2131363503;

  @UiThread
  public ConfirmDialog5_ViewBinding(ConfirmDialog5 target) {
    // With no explicit source, views are looked up in the dialog window's decor view, so the
    // layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog5_ViewBinding(final ConfirmDialog5 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TextView.
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.dDBW, "", TextView.class);
    target.confirmText = Utils.findRequiredViewAsType(source, R.id.dbEj, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dEZd, "");
    // The clicked view is kept here so that unbind can remove its listener later.
    view2131362553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dfYH, "");
    view2131363503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog5 target = this.target;
    // target is nulled right after this check, which is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelText = null;
    target.confirmText = null;

    view2131362553.setOnClickListener(null);
    view2131362553 = null;
    view2131363503.setOnClickListener(null);
    view2131363503 = null;
  }
}
