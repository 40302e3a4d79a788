/*
 * Binds RightSheetDialog's two lists, two titles and two clickable areas by id from a root view.
 * Clicks on the close area go to onCloseClick and clicks on the expand area go to onExpandClick.
 * unbind nulls the dialog's fields and detaches both listeners, and can run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class RightSheetDialog_ViewBinding implements Unbinder {
  private RightSheetDialog target;

  private View closeView;

  private View expandView;

  @UiThread
  public RightSheetDialog_ViewBinding(RightSheetDialog target) {
    // The decor view is the lookup root, so the dialog's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightSheetDialog_ViewBinding(final RightSheetDialog target, View source) {
    this.target = target;

    View view;
    target.leftList = Utils.findRequiredViewAsType(source, R.id.dhEu, "field 'leftList'", RecyclerView.class);
    target.rightList = Utils.findRequiredViewAsType(source, R.id.dheO, "", RecyclerView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.dFbV, "", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.dFBR, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dFGF, "field 'closeArea' and method 'onCloseClick'");
    target.closeArea = Utils.castView(view, R.id.dFGF, "", RelativeLayout.class);
    closeView = view;
    // Debounced, so rapid repeated taps on the close area run onCloseClick once rather than
    // dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dFMm, "field 'expandArea' and method 'onExpandClick'");
    target.expandArea = Utils.castView(view, R.id.dFMm, "field 'expandArea'", RelativeLayout.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RightSheetDialog target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftList = null;
    target.rightList = null;
    target.leftTitle = null;
    target.rightTitle = null;
    target.closeArea = null;
    target.expandArea = null;

    // closeView and expandView still hold the two areas after the dialog's fields are nulled,
    // which lets their listeners be removed here.
    closeView.setOnClickListener(null);
    closeView = null;
    expandView.setOnClickListener(null);
    expandView = null;
  }
}
