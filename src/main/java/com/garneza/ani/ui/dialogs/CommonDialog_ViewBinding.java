/*
 * ButterKnife binding for CommonDialog. The constructor looks up each view by id in the given
 * source or the dialog's decor view, stores it in the dialog's field, and wires the three
 * clickable views to the dialog's handlers through debouncing listeners. It keeps those three
 * views so that unbind can detach their listeners. unbind clears both the dialog's fields and its
 * own references, and may run only once.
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

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View confirmView;

  private View cancelView;

  private View contactView;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    // Searches the dialog's decor view, so the dialog's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'contentText'", TextView.class);
    // Found once as a plain View, so the same object is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.common_contact, "field 'contactText' and method 'onContactClick'");
    target.contactText = Utils.castView(view, R.id.common_contact, "field 'contactText'", TextView.class);
    contactView = view;
    // ButterKnife's debouncing listener ignores a click that follows an accepted one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_confirm, "field 'confirmText' and method 'onConfirmClick'");
    target.confirmText = Utils.castView(view, R.id.common_confirm, "field 'confirmText'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_cancel, "field 'cancelText' and method 'onCancelClick'");
    target.cancelText = Utils.castView(view, R.id.common_cancel, "field 'cancelText'", TextView.class);
    cancelView = view;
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
    CommonDialog target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.contentText = null;
    target.contactText = null;
    target.confirmText = null;
    target.cancelText = null;

    // The listeners are removed so these views no longer reach the old dialog through the
    // anonymous listeners.
    contactView.setOnClickListener(null);
    contactView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
