/*
 * Connects FeedbackActivity's layout to its fields and click handler. The constructor looks up
 * each view by id, stores it on the activity, and routes clicks on the submit button and the two
 * close controls to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View submitView;

  private View backView;

  private View closeView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, ButterKnife throws IllegalStateException here.
    target.feedbackInput = Utils.findRequiredViewAsType(source, R.id.dhDr, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.dcTn, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.dcTn, "", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.ddwK, "field 'hintView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dgEM, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCkn, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call fails at this check instead
    // of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.feedbackInput = null;
    target.submitButton = null;
    target.titleView = null;
    target.hintView = null;

    // Each listener holds the final target reference, so removing it stops the view from keeping
    // the activity reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
