/*
 * Connects ExitRecommendDialog to its layout: each annotated field is looked up by id in the given
 * root view and assigned, and the close icon, action button and exit text all get one shared
 * debouncing listener that calls onButtonClick. The three clickable views are also kept here so
 * that unbind can detach their listeners. unbind clears the dialog's fields and this object's
 * references, and it may run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class ExitRecommendDialog_ViewBinding implements Unbinder {
  private ExitRecommendDialog target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View closeView;

  private View actionView;

  private View exitView;

  @UiThread
  public ExitRecommendDialog_ViewBinding(ExitRecommendDialog target) {
    // Looks up views under the window's decor view. findRequiredView throws when an id is missing,
    // so the dialog's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitRecommendDialog_ViewBinding(final ExitRecommendDialog target, View source) {
    this.target = target;

    View view;
    // One listener serves all three views; onButtonClick tells them apart by view id. The
    // debouncing base class drops a repeat click that arrives before the previous one has been
    // handled.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.exit_recommend_close, "field 'closeIcon' and method 'onButtonClick'");
    // castView throws if the view with this id is not a MyImageView, so a layout change in type
    // fails here rather than later.
    target.closeIcon = Utils.castView(view, R.id.exit_recommend_close, "field 'closeIcon'", MyImageView.class);
    closeView = view;
    view.setOnClickListener(click);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.exit_recommend_logo, "field 'logoImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.exit_recommend_name, "field 'nameText'", TextView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.exit_recommend_rate, "field 'rateText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.exit_recommend_subtitle, "field 'subtitleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.exit_recommend_text, "field 'descriptionText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exit_recommend_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.exit_recommend_action, "field 'actionButton' and method 'onButtonClick'");
    target.actionButton = Utils.castView(view, R.id.exit_recommend_action, "field 'actionButton'", Button.class);
    actionView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.exit_recommend_exit, "field 'exitText' and method 'onButtonClick'");
    target.exitText = Utils.castView(view, R.id.exit_recommend_exit, "field 'exitText'", TextView.class);
    exitView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitRecommendDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIcon = null;
    target.logoImage = null;
    target.nameText = null;
    target.rateText = null;
    target.subtitleText = null;
    target.descriptionText = null;
    target.recyclerView = null;
    target.actionButton = null;
    target.exitText = null;

    // Detaching the listeners stops these views from calling into the dialog after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
