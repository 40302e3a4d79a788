/*
 * Connects PurchaseFragment's fields to views looked up by id in the inflated layout, and routes
 * clicks on nine of those views to the fragment's onOptionClick. The constructor does all lookups
 * and listener setup at once. unbind reverses it by clearing the fields, detaching the listeners
 * and dropping its own references. The fragment holds views only between these two calls, and
 * unbind may succeed once per binding.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

/**
 * Created with the fragment and its root view; the caller keeps this Unbinder to call unbind when
 * the view goes away.
 */
public class PurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PurchaseFragment target;

  /**
   * Views that received click listeners, kept so unbind can remove exactly those listeners; the
   * first five are also fragment fields, the last four are listener-only.
   */
  private View statusTextClickView;
  private View purchaseRow2ClickView;
  private View purchaseRow1ClickView;
  private View purchaseRow4ClickView;
  private View purchaseRow3ClickView;
  private View option6View;
  private View option5View;
  private View option12View;
  private View option10View;

  @UiThread
  public PurchaseFragment_ViewBinding(final PurchaseFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.statusLabel = Utils.findRequiredViewAsType(source, R.id.dejd, "field 'statusLabel'", TextView.class);
    fragment.titleText1 = Utils.findRequiredViewAsType(source, R.id.dDne, "", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field type,
    // stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.dHMs, "field 'statusText' and method 'onOptionClick'");
    fragment.statusText = Utils.castView(view, R.id.dHMs, "", TextView.class);
    statusTextClickView = view;
    // The debouncing listener ignores a tap that arrives before its posted reset runs on the main
    // thread, so a quick double tap calls onOptionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
    fragment.adsRemovedText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.ddyn, "field 'purchaseRow2' and method 'onOptionClick'");
    fragment.purchaseRow2 = Utils.castView(view, R.id.ddyn, "field 'purchaseRow2'", LinearLayout.class);
    purchaseRow2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dERL, "field 'purchaseRow1' and method 'onOptionClick'");
    fragment.purchaseRow1 = Utils.castView(view, R.id.dERL, "field 'purchaseRow1'", LinearLayout.class);
    purchaseRow1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcZK, "field 'purchaseRow4' and method 'onOptionClick'");
    fragment.purchaseRow4 = Utils.castView(view, R.id.dcZK, "", LinearLayout.class);
    purchaseRow4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
    // Plain fields with no click handling; the typed lookup throws if the found view is not of the
    // given class.
    fragment.adContainer = Utils.findRequiredViewAsType(source, R.id.dcEA, "", LinearLayout.class);
    fragment.subSuccessText3 = Utils.findRequiredViewAsType(source, R.id.dFvP, "", TextView.class);
    fragment.subSuccessText2 = Utils.findRequiredViewAsType(source, R.id.dGuL, "", TextView.class);
    fragment.subSuccessText1 = Utils.findRequiredViewAsType(source, R.id.dfdv, "", TextView.class);
    fragment.cacheSizeText = Utils.findRequiredViewAsType(source, R.id.dacJ, "", TextView.class);
    fragment.strikePriceText1 = Utils.findRequiredViewAsType(source, R.id.dehf, "", TextView.class);
    fragment.strikePriceText2 = Utils.findRequiredViewAsType(source, R.id.dGqx, "", TextView.class);
    fragment.restoreLinkText = Utils.findRequiredViewAsType(source, R.id.deAe, "", TextView.class);
    fragment.titleText2 = Utils.findRequiredViewAsType(source, R.id.dCiO, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dhZx, "field 'purchaseRow3' and method 'onOptionClick'");
    fragment.purchaseRow3 = Utils.castView(view, R.id.dhZx, "field 'purchaseRow3'", LinearLayout.class);
    purchaseRow3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
    fragment.labelText4 = Utils.findRequiredViewAsType(source, R.id.dHrk, "", TextView.class);
    fragment.labelText1 = Utils.findRequiredViewAsType(source, R.id.dElT, "field 'labelText1'", TextView.class);
    fragment.labelText2 = Utils.findRequiredViewAsType(source, R.id.dHrp, "", TextView.class);
    fragment.labelText3 = Utils.findRequiredViewAsType(source, R.id.dARD, "", TextView.class);
    fragment.bannerImage2 = Utils.findRequiredViewAsType(source, R.id.dAZx, "field 'bannerImage2'", MyImageView.class);
    fragment.bannerImage1 = Utils.findRequiredViewAsType(source, R.id.dBub, "", MyImageView.class);
    // These four ids exist only as click targets with no fragment field; onOptionClick maps dDSZ,
    // dCNj, dhYc and dFQo to event codes 6, 5, 12 and 10.
    view = Utils.findRequiredView(source, R.id.dDSZ, "method 'onOptionClick'");
    option6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCNj, "method 'onOptionClick'");
    option5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhYc, "method 'onOptionClick'");
    option12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dFQo, "method 'onOptionClick'");
    option10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOptionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so any later call stops at the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the destroyed view hierarchy.
    target.statusLabel = null;
    target.titleText1 = null;
    target.statusText = null;
    target.adsRemovedText = null;
    target.purchaseRow2 = null;
    target.purchaseRow1 = null;
    target.purchaseRow4 = null;
    target.adContainer = null;
    target.subSuccessText3 = null;
    target.subSuccessText2 = null;
    target.subSuccessText1 = null;
    target.cacheSizeText = null;
    target.strikePriceText1 = null;
    target.strikePriceText2 = null;
    target.restoreLinkText = null;
    target.titleText2 = null;
    target.purchaseRow3 = null;
    target.labelText4 = null;
    target.labelText1 = null;
    target.labelText2 = null;
    target.labelText3 = null;
    target.bannerImage2 = null;
    target.bannerImage1 = null;

    // Removing each listener drops the views' reference, through the anonymous listener, back to
    // the fragment; each click view is then nulled so this binding no longer holds it either.
    statusTextClickView.setOnClickListener(null);
    statusTextClickView = null;
    purchaseRow2ClickView.setOnClickListener(null);
    purchaseRow2ClickView = null;
    purchaseRow1ClickView.setOnClickListener(null);
    purchaseRow1ClickView = null;
    purchaseRow4ClickView.setOnClickListener(null);
    purchaseRow4ClickView = null;
    purchaseRow3ClickView.setOnClickListener(null);
    purchaseRow3ClickView = null;
    option6View.setOnClickListener(null);
    option6View = null;
    option5View.setOnClickListener(null);
    option5View = null;
    option12View.setOnClickListener(null);
    option12View = null;
    option10View.setOnClickListener(null);
    option10View = null;
  }
}
