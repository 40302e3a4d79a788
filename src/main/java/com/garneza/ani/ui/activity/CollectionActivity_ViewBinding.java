/*
 * Connects CollectionActivity's fields to views in its layout and routes clicks on the back view
 * to onBackClick through a debounced listener. The constructor must run after the content view
 * exists, and unbind clears the five fields and the listener; calling unbind twice throws.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.google.android.material.tabs.TabLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept only so unbind can detach its listener, since the activity has no field for this view.
   */
  private View backView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.dFgm, "field 'bottomLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dbvG, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dcEB, "field 'viewPager'", ViewPager.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dEvw, "field 'titleView'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dcEA, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dcpX, "method 'onBackClick'");
    backView = view;
    // Debounced, so a burst of taps calls onBackClick, and through it onBackPressed, only once.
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
    CollectionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.titleView = null;
    target.rootLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
