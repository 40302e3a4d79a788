/*
 * Binds FeedbackDialog's header and three option views from a source view. Taps on all three
 * options go to the single handler onOptionClick, which tells them apart by view id. unbind clears
 * the fields and listeners and may run only once.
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

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  private View feedbackButton;

  private View cancelButton;

  private View rateButton;

  @UiThread
  public FeedbackDialog_ViewBinding(FeedbackDialog target) {
    // Views are looked up under the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDialog_ViewBinding(final FeedbackDialog target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    View view;
    // Each option view is both a dialog field and a click target. It is also kept here so unbind
    // can remove its listener after the dialog's fields are cleared.
    view = Utils.findRequiredView(source, R.id.dGds, "field \'fcz0j\' and method \'fec2k\'");
    target.rateView = Utils.castView(view, R.id.dGds, "", TextView.class);
    rateButton = view;
    // The tapped view is passed through for the id switch. Debouncing drops repeat taps, so one
    // quick double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAPb, "field \'fbu70\' and method \'fec2k\'");
    target.feedbackView = Utils.castView(view, R.id.dAPb, "field 'feedbackView'", TextView.class);
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCDy, "field \'fcjvk\' and method \'fec2k\'");
    target.cancelView = Utils.castView(view, R.id.dCDy, "", TextView.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialog target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.rateView = null;
    target.feedbackView = null;
    target.cancelView = null;

    // Each stored option view loses its listener, so later taps no longer reach the dialog.
    rateButton.setOnClickListener(null);
    rateButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
