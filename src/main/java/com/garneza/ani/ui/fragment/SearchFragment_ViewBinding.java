/*
 * Binds ten SearchFragment views by id and sends debounced clicks on the clear button to
 * onClearClick with the clicked view. The description strings only appear in the exception thrown
 * when a view is missing or has the wrong type. unbind nulls every bound field, detaches the click
 * listener, and throws "Bindings already cleared." on a second call.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.view.LabelView;
import com.garneza.ani.ui.widget.BadgeView;
import com.google.android.material.tabs.TabLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept only so unbind can remove the listener after target's fields are nulled.
   */
  private View clearView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.historyLabels = Utils.findRequiredViewAsType(source, R.id.dcwW, "field 'historyLabels'", LabelView.class);
    target.historyContainer = Utils.findRequiredViewAsType(source, R.id.dAgm, "", LinearLayout.class);
    target.historyFooter = Utils.findRequiredViewAsType(source, R.id.dBVW, "field 'historyFooter'", LinearLayout.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.dEBa, "field 'historyTitle'", TextView.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.dBij, "", TextView.class);
    target.historyExpandButton = Utils.findRequiredViewAsType(source, R.id.daFg, "", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dCLj, "", TabLayout.class);
    // The same view fills clearButton and receives the click listener, so the listener lives
    // exactly as long as the binding.
    view = Utils.findRequiredView(source, R.id.dhXQ, "field 'clearButton' and method 'onClearClick'");
    target.clearButton = Utils.castView(view, R.id.dhXQ, "field 'clearButton'", MyImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onClearClick's switch sees R.id.dhXQ.
        target.onClearClick(p0);
      }
    });
    target.themeImage = Utils.findRequiredViewAsType(source, R.id.dfLJ, "", MyImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dfeh, "", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above rather than null
    // fields twice.
    this.target = null;

    target.historyLabels = null;
    target.historyContainer = null;
    target.historyFooter = null;
    target.historyTitle = null;
    target.searchTitle = null;
    target.historyExpandButton = null;
    target.tabLayout = null;
    target.clearButton = null;
    target.themeImage = null;
    target.viewPager = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
