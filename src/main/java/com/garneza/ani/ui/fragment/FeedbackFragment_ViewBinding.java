/*
 * Wires a FeedbackFragment to its inflated layout. The constructor looks up six required views and
 * assigns them to the fragment's fields, then attaches a debounced click listener that calls
 * submitFeedback. unbind reverses this by nulling those fields and detaching the listener, and it
 * may run only once per binding.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;
  /**
   * Kept only so unbind can detach the click listener from the submit view.
   */
  private View submitView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;
    // Required lookups throw if the id is absent from source, so the layout must contain every one
    // of these views.
    target.adviceInput = Utils.findRequiredViewAsType(source, R.id.dhDr, "", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.ddxz, "", EditText.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.deyZ, "", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.dESi, "field 'tipText'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.dDTq, "", TextView.class);
    target.optionList = Utils.findRequiredViewAsType(source, R.id.deLT, "", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.dADe, "method 'submitFeedback'");
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment boundTarget = this.target;
    if (boundTarget != null) {
      this.target = null;
      boundTarget.adviceInput = null;
      boundTarget.emailInput = null;
      boundTarget.userNameText = null;
      boundTarget.tipText = null;
      boundTarget.headerText = null;
      boundTarget.optionList = null;
      this.submitView.setOnClickListener(null);
      this.submitView = null;
      return;
    }
    // Reached when an earlier unbind call has already nulled target.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
