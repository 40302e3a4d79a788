/*
 * Finds StartedCloudDialog's eleven views in a source view and assigns them to the dialog's
 * fields. It attaches debounced click listeners to four views: the action text, the price text,
 * the link text and a close view that has no field. Each listener calls the matching dialog
 * handler. unbind nulls all eleven fields, removes the four listeners and can run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class StartedCloudDialog_ViewBinding implements Unbinder {
  private StartedCloudDialog target;

  private View view2131362860;

  private View view2131363066;

  private View view2131363103;

  private View view2131362243;

  @UiThread
  public StartedCloudDialog_ViewBinding(StartedCloudDialog target) {
    // The default source is the window's decor view, so the layout must already be attached to the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartedCloudDialog_ViewBinding(final StartedCloudDialog target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast. The same View object therefore holds the field and the listener.
    view = Utils.findRequiredView(source, R.id.dbaN, "");
    // castView throws if the found view is not a TextView.
    target.actionText = Utils.castView(view, R.id.dbaN, "", TextView.class);
    // This view is kept so that unbind can detach its listener.
    view2131363066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    // A tap on the price text leads to onConfirmClick and so to onAccept.
    view = Utils.findRequiredView(source, R.id.dbsb, "field 'priceText' and method 'onConfirmClick'");
    target.priceText = Utils.castView(view, R.id.dbsb, "", TextView.class);
    view2131363103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // A tap on the link text leads to onLinkClick and so to onDetail.
    view = Utils.findRequiredView(source, R.id.dBZC, "field 'linkText' and method 'onLinkClick'");
    target.linkText = Utils.castView(view, R.id.dBZC, "", TextView.class);
    view2131362243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onLinkClick();
      }
    });
    target.hintText = Utils.findRequiredViewAsType(source, R.id.dhjw, "", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.ddnZ, "", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.dhjF, "field 'rightButton'", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.dHvJ, "", TextView.class);
    target.extraInfoLayout = Utils.findRequiredViewAsType(source, R.id.dHFb, "", LinearLayout.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.ddny, "", MyImageView.class);
    // The close view has no field in the dialog. Only this listener and the reference kept here
    // tie it to the dialog.
    view = Utils.findRequiredView(source, R.id.dHbX, "method 'onCancelClick'");
    view2131362860 = view;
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
    StartedCloudDialog target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.messageText = null;
    target.actionText = null;
    target.priceText = null;
    target.linkText = null;
    target.hintText = null;
    target.leftButton = null;
    target.rightButton = null;
    target.noteText = null;
    target.extraInfoLayout = null;
    target.iconView = null;

    // Detaching the listeners stops the views from calling into the dialog after unbinding.
    view2131363066.setOnClickListener(null);
    view2131363066 = null;
    view2131363103.setOnClickListener(null);
    view2131363103 = null;
    view2131362243.setOnClickListener(null);
    view2131362243 = null;
    view2131362860.setOnClickListener(null);
    view2131362860 = null;
  }
}
