/*
 * Binds a RecommendDialog's view fields by id from a root view and sends clicks on four of them to
 * the dialog's onButtonClick. unbind clears all of this again. The constructor fails through Utils
 * when a required id is missing from the tree, so the layout must contain every id listed. Four
 * private fields keep the clickable views so that unbind can detach their listeners after the
 * dialog's own fields are nulled. The binding can be used only once: a second unbind call fails.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class RecommendDialog_ViewBinding implements Unbinder {
  private RecommendDialog target;

  /**
   * Holds the view bound to linkContainer, kept only so unbind can remove its listener.
   */
  private View contentLayoutView;

  private View actionButtonView;

  private View linkView;

  private View detailCardView;

  @UiThread
  public RecommendDialog_ViewBinding(RecommendDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must be set before
    // this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendDialog_ViewBinding(final RecommendDialog target, View source) {
    this.target = target;

    View view;
    // linkContainer, actionButton, linkText and detailCard all call onButtonClick, which has to
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.dBvm, "field 'linkContainer' and method 'onButtonClick'");
    target.linkContainer = Utils.castView(view, R.id.dBvm, "field 'linkContainer'", LinearLayout.class);
    contentLayoutView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The empty description strings only change the error message Utils builds when an id is
    // missing; the lookup itself works the same.
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.dEDS, "", ImageView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dfHw, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dFGk, "field 'subtitleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ddkM, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dGVI, "field 'actionButton' and method 'onButtonClick'");
    target.actionButton = Utils.castView(view, R.id.dGVI, "", Button.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dHIb, "field 'linkText' and method 'onButtonClick'");
    target.linkText = Utils.castView(view, R.id.dHIb, "", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.iconCardA = Utils.findRequiredViewAsType(source, R.id.dguG, "", MyImageView.class);
    target.iconCardB = Utils.findRequiredViewAsType(source, R.id.dgum, "", MyImageView.class);
    target.iconCardC = Utils.findRequiredViewAsType(source, R.id.dguM, "", MyImageView.class);
    target.iconCardD = Utils.findRequiredViewAsType(source, R.id.dgUd, "", MyImageView.class);
    target.iconCardE = Utils.findRequiredViewAsType(source, R.id.dgUW, "", MyImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.dAIw, "", TextView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.deLf, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dHbX, "field 'detailCard' and method 'onButtonClick'");
    target.detailCard = Utils.castView(view, R.id.dHbX, "", MyImageView.class);
    detailCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // heroCard is the last view found. If any earlier lookup fails, the constructor stops with
    // some fields already set on target.
    target.heroCard = Utils.findRequiredViewAsType(source, R.id.dgJE, "", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDialog target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkContainer = null;
    target.logoImage = null;
    target.descriptionText = null;
    target.subtitleText = null;
    target.recyclerView = null;
    target.actionButton = null;
    target.linkText = null;
    target.iconCardA = null;
    target.iconCardB = null;
    target.iconCardC = null;
    target.iconCardD = null;
    target.iconCardE = null;
    target.nameText = null;
    target.rateText = null;
    target.detailCard = null;
    target.heroCard = null;

    // The dialog's fields are already null, but these private fields still reach the clickable
    // views, so their listeners can be removed.
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    detailCardView.setOnClickListener(null);
    detailCardView = null;
  }
}
