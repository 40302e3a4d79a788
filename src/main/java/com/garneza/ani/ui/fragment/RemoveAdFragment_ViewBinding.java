/*
 * Binds RemoveAdFragment's views by id into its fields and wires three views to its onButtonClick
 * through debouncing listeners. The constructor needs the inflated layout, because each lookup is
 * required and throws when the id is missing or the view has another type. unbind reverses all of
 * this and is allowed once per binding.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class RemoveAdFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. Null means the binding is already released.
   */
  private RemoveAdFragment target;
  /**
   * The click views are kept so unbind can detach their listeners. agreementView is the same view
   * as linkView.
   */
  private View agreementView;
  private View buyButtonView;
  private View closeButtonView;

  @UiThread
  public RemoveAdFragment_ViewBinding(RemoveAdFragment target, View source) {
    this.target = target;

    target.trialPriceView = Utils.findRequiredViewAsType(source, R.id.dGmL, "", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.dHHc, "", TextView.class);
    // The link view is both a field and a click target, so it is found once and then cast.
    View view = Utils.findRequiredView(source, R.id.dckp, "field 'linkView' and method 'onButtonClick'");
    target.linkView = Utils.castView(view, R.id.dckp, "field 'linkView'", TextView.class);
    agreementView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a fast double tap runs onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View source) {
        target.onButtonClick(source);
      }
     });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.deGb, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.degm, "field 'subtitleView'", TextView.class);
    target.benefitThree = Utils.findRequiredViewAsType(source, R.id.degr, "field 'benefitThree'", TextView.class);
    target.benefitTwo = Utils.findRequiredViewAsType(source, R.id.defW, "", TextView.class);
    target.benefitOne = Utils.findRequiredViewAsType(source, R.id.deFr, "field 'benefitOne'", TextView.class);
    target.priceNote = Utils.findRequiredViewAsType(source, R.id.deES, "", TextView.class);
    target.footerNoteOne = Utils.findRequiredViewAsType(source, R.id.dHrC, "", TextView.class);
    target.footerNoteTwo = Utils.findRequiredViewAsType(source, R.id.dHQq, "", TextView.class);
    target.posterView = Utils.findRequiredViewAsType(source, R.id.deDv, "", MyImageView.class);
    view = Utils.findRequiredView(source, R.id.dGzA, "method 'onButtonClick'");
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View source) {
        target.onButtonClick(source);
      }
     });
    view = Utils.findRequiredView(source, R.id.dHbX, "method 'onButtonClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View source) {
        target.onButtonClick(source);
      }
     });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAdFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trialPriceView = null;
    target.priceView = null;
    target.linkView = null;
    target.titleView = null;
    target.subtitleView = null;
    target.benefitThree = null;
    target.benefitTwo = null;
    target.benefitOne = null;
    target.priceNote = null;
    target.footerNoteOne = null;
    target.footerNoteTwo = null;
    target.posterView = null;

    // Removing the listeners stops the views from calling back into the released fragment.
    agreementView.setOnClickListener(null);
    agreementView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
