/*
 * Butter Knife binding for FragmentContainerActivity. The constructor looks up titleView and
 * contentLayout in the source view and routes clicks on the back view to onBackClick through a
 * debouncing listener. unbind clears those references, and the one-argument constructor binds
 * against the window's decor view.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class FragmentContainerActivity_ViewBinding implements Unbinder {
  private FragmentContainerActivity target;

  private View sourceView;

  @UiThread
  public FragmentContainerActivity_ViewBinding(FragmentContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentContainerActivity_ViewBinding(final FragmentContainerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has a different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dFgm, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dcpX, "method 'onBackClick'");
    // The clicked view is kept so that unbind can remove its listener.
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentContainerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentLayout = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
