/*
 * Connects TabSelectDialog's annotated fields and its close handler to views inside the dialog
 * window. The one-argument constructor searches the window's decor view, and both views are
 * required, so lookup fails if the layout lacks either one. unbind() clears the two fields and the
 * close listener. It may run only once, and a second call throws.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class TabSelectDialog_ViewBinding implements Unbinder {
  private TabSelectDialog target;

  private View closeView;

  @UiThread
  public TabSelectDialog_ViewBinding(TabSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabSelectDialog_ViewBinding(final TabSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_select_close, "field 'closeIcon' and method 'onCloseClick'");
    target.closeIcon = Utils.castView(view, R.id.tab_select_close, "field 'closeIcon'", MyImageView.class);
    closeView = view;
    // Taps go through ButterKnife's debouncing listener, which ignores rapid repeat taps before
    // onCloseClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_select_list, "field 'tabList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIcon = null;
    target.tabList = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
