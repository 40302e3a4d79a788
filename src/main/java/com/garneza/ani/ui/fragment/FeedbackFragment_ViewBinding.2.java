package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View submitView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.adviceInput = Utils.findRequiredViewAsType(source, R.id.dhDr, "", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.ddxz, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.dADe, "method 'fec2k'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceInput = null;
    target.emailInput = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
