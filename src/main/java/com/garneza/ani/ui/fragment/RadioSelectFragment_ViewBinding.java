/*
 * Connects RadioSelectFragment's annotated view fields and its refresh click to views in the
 * inflated layout, and undoes both on unbind.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class RadioSelectFragment_ViewBinding implements Unbinder {
  private RadioSelectFragment target;

  private View refreshView;

  @UiThread
  public RadioSelectFragment_ViewBinding(final RadioSelectFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view with that id is missing or is of another type, so the layout
    // must contain all of these views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    target.selectAllButton = Utils.findRequiredViewAsType(source, R.id.dDLE, "", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.dAOV, "", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.dgJo, "", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dCkK, "");
    refreshView = view;
    // The debouncing listener guards against rapid repeat clicks before calling refresh on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioSelectFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.recyclerView = null;
    target.selectAllButton = null;
    target.confirmButton = null;
    target.bottomBar = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
