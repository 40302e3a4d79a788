/*
 * Wires an AdGuideDialog to its inflated layout. The constructor looks up each required view id in
 * the source view, casts it, and stores it into the dialog's package-visible fields. Eleven of
 * those views also get a debounced click listener that forwards to the dialog's single
 * onViewClicked(View) handler, and those views are kept in this object's private fields because
 * unbind needs them after the dialog's fields are nulled. The constructor must run first, on the
 * UI thread; unbind may then be called at most once, and a second call throws.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class AdGuideDialog_ViewBinding implements Unbinder {
  /**
   * The dialog receiving the views; set by the constructor and nulled by unbind, which is what
   * makes a repeated unbind fail.
   */
  private AdGuideDialog target;

  /**
   * Each private View field holds a click-bound view only so unbind can remove its listener; the
   * dialog never sees these fields.
   */
  private View primaryButtonView;

  private View laterTextView;

  private View skipLayoutView;

  private View controlLayoutView;

  private View retryButtonView;

  private View playerContainerView;

  private View endLayoutView;

  private View playIconView;

  private View joinTextView;

  private View helpTextView;

  private View clickAreaView;

  /**
   * findRequiredView throws IllegalStateException, quoting the description string, when an id is
   * missing from source, and castView throws when the view has another type. A layout change that
   * drops or retypes a view therefore fails here at bind time instead of later as a null field.
   */
  @UiThread
  public AdGuideDialog_ViewBinding(AdGuideDialog target, View source) {
    this.target = target;

    target.gifImage = Utils.findRequiredViewAsType(source, R.id.dGem, "field 'gifImage'", ImageView.class);
    target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.dEpQ, "field 'placeholderImage'", ImageView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dcID, "field 'iconImage'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.ddEO, "field 'rightIcon'", MyImageView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dfnZ, "field 'descriptionText'", TextView.class);
    // Reused for every click-bound lookup: the view is fetched untyped first so the same instance
    // can be cast into the dialog field and also given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.dHJO, "field 'primaryButton' and method 'onViewClicked'");
    target.primaryButton = Utils.castView(view, R.id.dHJO, "field 'primaryButton'", TextView.class);
    primaryButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs on the main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler serve all eleven bound views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhpj, "field 'laterText' and method 'onViewClicked'");
    target.laterText = Utils.castView(view, R.id.dhpj, "field 'laterText'", TextView.class);
    laterTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeOneLayout = Utils.findRequiredViewAsType(source, R.id.dCfx, "field 'typeOneLayout'", LinearLayout.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.dbPo, "field 'leftIcon'", MyImageView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.dDMo, "field 'actionText'", TextView.class);
    target.typeTwoLayout = Utils.findRequiredViewAsType(source, R.id.dhKH, "field 'typeTwoLayout'", LinearLayout.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.dFrr, "field 'typeIcon'", MyImageView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dBJm, "field 'subtitleText'", TextView.class);
    target.overlayView = Utils.findRequiredView(source, R.id.dhgi, "field 'overlayView'");
    target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.dARC, "field 'overlayLayout'", RelativeLayout.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.dhNS, "field 'coverImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dDju, "field 'loadingLayout' and method 'onViewClicked'");
    target.loadingLayout = Utils.castView(view, R.id.dDju, "field 'loadingLayout'", RelativeLayout.class);
    // The view bound to loadingLayout is kept in skipLayoutView, and unbind clears its listener
    // through that name.
    skipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.muteIcon = Utils.findRequiredViewAsType(source, R.id.dHkK, "field 'muteIcon'", MyImageView.class);
    view = Utils.findRequiredView(source, R.id.dfEF, "field 'controlLayout' and method 'onViewClicked'");
    target.controlLayout = Utils.castView(view, R.id.dfEF, "field 'controlLayout'", RelativeLayout.class);
    controlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dbsz, "field 'playerView'", StyledPlayerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.dhux, "field 'loadingBar'", ProgressBar.class);
    target.loadingMask = Utils.findRequiredView(source, R.id.dfqF, "field 'loadingMask'");
    view = Utils.findRequiredView(source, R.id.dhnm, "field 'retryButton' and method 'onViewClicked'");
    target.retryButton = Utils.castView(view, R.id.dhnm, "field 'retryButton'", Button.class);
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgWn, "field 'playerContainer' and method 'onViewClicked'");
    target.playerContainer = Utils.castView(view, R.id.dgWn, "field 'playerContainer'", RelativeLayout.class);
    playerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfKk, "field 'endLayout' and method 'onViewClicked'");
    target.endLayout = Utils.castView(view, R.id.dfKk, "field 'endLayout'", RelativeLayout.class);
    endLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logoView = Utils.findRequiredViewAsType(source, R.id.dATO, "field 'logoView'", MyImageView.class);
    target.actionButtonText = Utils.findRequiredViewAsType(source, R.id.dEow, "field 'actionButtonText'", TextView.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.dgAL, "field 'actionIcon'", MyImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dBMv, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.deTQ, "field 'playIcon' and method 'onViewClicked'");
    target.playIcon = Utils.castView(view, R.id.deTQ, "field 'playIcon'", MyImageView.class);
    playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pauseLayout = Utils.findRequiredViewAsType(source, R.id.dclu, "field 'pauseLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dGcV, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deVx, "field 'joinText' and method 'onViewClicked'");
    target.joinText = Utils.castView(view, R.id.deVx, "field 'joinText'", TextView.class);
    joinTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhyR, "field 'helpText' and method 'onViewClicked'");
    target.helpText = Utils.castView(view, R.id.dhyR, "field 'helpText'", TextView.class);
    helpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is bound only for clicks; no dialog field receives it, so the only reference is
    // clickAreaView.
    view = Utils.findRequiredView(source, R.id.ddKC, "method 'onViewClicked'");
    clickAreaView = view;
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
    AdGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, any later use of the views through the dialog fails fast with a
    // NullPointerException instead of touching a detached layout.
    target.gifImage = null;
    target.placeholderImage = null;
    target.iconImage = null;
    target.rightIcon = null;
    target.descriptionText = null;
    target.primaryButton = null;
    target.laterText = null;
    target.typeOneLayout = null;
    target.leftIcon = null;
    target.actionText = null;
    target.typeTwoLayout = null;
    target.typeIcon = null;
    target.subtitleText = null;
    target.overlayView = null;
    target.overlayLayout = null;
    target.coverImage = null;
    target.loadingLayout = null;
    target.muteIcon = null;
    target.controlLayout = null;
    target.playerView = null;
    target.loadingBar = null;
    target.loadingMask = null;
    target.retryButton = null;
    target.playerContainer = null;
    target.endLayout = null;
    target.logoView = null;
    target.actionButtonText = null;
    target.actionIcon = null;
    target.progressBar = null;
    target.playIcon = null;
    target.pauseLayout = null;
    target.titleText = null;
    target.joinText = null;
    target.helpText = null;

    // Each anonymous listener captures target, so a view still holding one would keep the dialog
    // reachable; removing them breaks that link.
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    laterTextView.setOnClickListener(null);
    laterTextView = null;
    skipLayoutView.setOnClickListener(null);
    skipLayoutView = null;
    controlLayoutView.setOnClickListener(null);
    controlLayoutView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    playerContainerView.setOnClickListener(null);
    playerContainerView = null;
    endLayoutView.setOnClickListener(null);
    endLayoutView = null;
    playIconView.setOnClickListener(null);
    playIconView = null;
    joinTextView.setOnClickListener(null);
    joinTextView = null;
    helpTextView.setOnClickListener(null);
    helpTextView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
