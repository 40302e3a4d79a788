/*
 * Binds PopupDialog's fields to views found under a root view and routes clicks on five of them to
 * target.onClick. Those five views are also kept in this object so unbind can detach their
 * listeners. Every lookup is required, so a layout missing any id fails at bind time instead of
 * leaving a null field. unbind clears every field and listener and may run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class PopupDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the guard against a second unbind.
   */
  private PopupDialog target;

  /**
   * The click-bound views are kept separately because their listeners must be removed after the
   * target's fields are nulled.
   */
  private View playLayoutView;

  private View watchLayoutView;

  private View primaryButtonView;

  private View actionLabelView;

  private View moreButtonView;

  @UiThread
  public PopupDialog_ViewBinding(PopupDialog target) {
    // Uses the dialog window's decor view as root, so it must run after the dialog's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupDialog_ViewBinding(final PopupDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string is used only in that
    // failure message.
    view = Utils.findRequiredView(source, R.id.dBvm, "field 'playLayout' and method 'onClick'");
    target.playLayout = Utils.castView(view, R.id.dBvm, "field 'playLayout'", RelativeLayout.class);
    playLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // double tap opens only one link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType performs the lookup and the cast in one step and throws on either
    // failure.
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.dEDS, "", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dfHw, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dFGk, "field 'subtitleText'", TextView.class);
    target.episodeList = Utils.findRequiredViewAsType(source, R.id.ddkM, "field 'episodeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dHld, "field 'watchLayout' and method 'onClick'");
    target.watchLayout = Utils.castView(view, R.id.dHld, "", RelativeLayout.class);
    watchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.dbZQ, "", ImageView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.dBGg, "field 'coverImage'", ImageView.class);
    target.leftCover = Utils.findRequiredViewAsType(source, R.id.dGpA, "", MyImageView.class);
    target.introText = Utils.findRequiredViewAsType(source, R.id.dAvS, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dGVI, "field 'primaryButton' and method 'onClick'");
    target.primaryButton = Utils.castView(view, R.id.dGVI, "", Button.class);
    primaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countdownText = Utils.findRequiredViewAsType(source, R.id.damB, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dHIb, "field 'actionLabel' and method 'onClick'");
    target.actionLabel = Utils.castView(view, R.id.dHIb, "", TextView.class);
    actionLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcrn, "field 'moreButton' and method 'onClick'");
    target.moreButton = Utils.castView(view, R.id.dcrn, "", TextView.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightCover = Utils.findRequiredViewAsType(source, R.id.dfHV, "field 'rightCover'", MyImageView.class);
    target.ratingStar1 = Utils.findRequiredViewAsType(source, R.id.dguG, "", MyImageView.class);
    target.ratingStar2 = Utils.findRequiredViewAsType(source, R.id.dgum, "", MyImageView.class);
    target.ratingStar3 = Utils.findRequiredViewAsType(source, R.id.dguM, "", MyImageView.class);
    target.ratingStar4 = Utils.findRequiredViewAsType(source, R.id.dgUd, "", MyImageView.class);
    target.ratingStar5 = Utils.findRequiredViewAsType(source, R.id.dgUW, "", MyImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.dAIw, "", TextView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.deLf, "", TextView.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.dEST, "", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupDialog target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playLayout = null;
    target.logoImage = null;
    target.titleText = null;
    target.subtitleText = null;
    target.episodeList = null;
    target.watchLayout = null;
    target.thumbImage = null;
    target.coverImage = null;
    target.leftCover = null;
    target.introText = null;
    target.primaryButton = null;
    target.countdownText = null;
    target.actionLabel = null;
    target.moreButton = null;
    target.rightCover = null;
    target.ratingStar1 = null;
    target.ratingStar2 = null;
    target.ratingStar3 = null;
    target.ratingStar4 = null;
    target.ratingStar5 = null;
    target.nameText = null;
    target.rateText = null;
    target.ratingLayout = null;

    // Removing the listeners drops the anonymous listeners' reference to the dialog, so the views
    // no longer keep it reachable.
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
    watchLayoutView.setOnClickListener(null);
    watchLayoutView = null;
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    actionLabelView.setOnClickListener(null);
    actionLabelView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
