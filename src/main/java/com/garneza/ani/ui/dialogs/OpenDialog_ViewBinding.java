/*
 * Connects an OpenDialog to its layout. It finds the four required views, stores them in the
 * dialog's fields, and attaches debouncing listeners that call onCancelClick and onOpenClick.
 * unbind clears the fields and both listeners, and it throws if called a second time.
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

public class OpenDialog_ViewBinding implements Unbinder {
  private OpenDialog target;

  private View cancelView;

  private View openView;

  @UiThread
  public OpenDialog_ViewBinding(OpenDialog target) {
    // Uses the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDialog_ViewBinding(final OpenDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'titleText'", TextView.class);
    target.primaryText = Utils.findRequiredViewAsType(source, R.id.dhhq, "field 'primaryText'", TextView.class);
    // The cancel button is looked up once and serves as both the field and a click target.
    view = Utils.findRequiredView(source, R.id.ddzh, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.ddzh, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.dCII, "field 'imageView'", MyImageView.class);
    // The open button is only a click target; openView keeps it so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ddPM, "method 'onOpenClick'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind hit the null check.
    this.target = null;

    target.titleText = null;
    target.primaryText = null;
    target.cancelButton = null;
    target.imageView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
