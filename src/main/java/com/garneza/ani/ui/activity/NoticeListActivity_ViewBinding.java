/*
 * Connects a NoticeActivity's view fields and click handling to its layout through ButterKnife's
 * Unbinder. The constructor looks up eighteen views by id and stores them on the activity. It also
 * attaches a debounced click listener to seven views, and every one of those listeners calls the
 * activity's onActionClick. The binding keeps its own reference to each clickable view so that
 * unbind can later detach the listeners. Call unbind only once: it nulls the target and every
 * field, and a second call throws.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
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

public class NoticeListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value means the bindings were
   * already released.
   */
  private NoticeActivity target;

  private View editButtonView;

  /**
   * Despite its name, this holds the commentBannerLayout view (R.id.dArJ); unbind uses it only to
   * remove that view's listener.
   */
  private View deleteLayoutView;

  private View deleteTextView;

  private View updateTextView;

  private View openSettingsTextView;

  /**
   * Together with secondaryClickView, this holds a view that has a click handler but no field on
   * the target, so this reference is the only way unbind can reach it.
   */
  private View primaryClickView;

  private View secondaryClickView;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so the
    // layout must contain every view named below.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dfkO, "field 'editButton' and method 'onActionClick'");
    target.editButton = Utils.castView(view, R.id.dfkO, "", MyImageView.class);
    editButtonView = view;
    // All seven listeners forward to the same onActionClick, which has to tell the views apart by
    // their id. The debouncing base drops a click that arrives before an earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.dCpg, "", LinearLayout.class);
    target.noticeList = Utils.findRequiredViewAsType(source, R.id.dCSg, "", RecyclerView.class);
    target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.dhwT, "field 'selectAllLayout'", LinearLayout.class);
    target.selectAllIcon = Utils.findRequiredViewAsType(source, R.id.dAHw, "", MyImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.decx, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDln, "field 'deleteText' and method 'onActionClick'");
    target.deleteText = Utils.castView(view, R.id.dDln, "", TextView.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deZc, "field 'updateText' and method 'onActionClick'");
    target.updateText = Utils.castView(view, R.id.deZc, "", TextView.class);
    updateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dHnt, "field 'openSettingsText' and method 'onActionClick'");
    target.openSettingsText = Utils.castView(view, R.id.dHnt, "", TextView.class);
    openSettingsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    target.hintText = Utils.findRequiredViewAsType(source, R.id.dHNA, "", TextView.class);
    target.offlineBanner = Utils.findRequiredViewAsType(source, R.id.dDmq, "", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dcEA, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dArJ, "field 'commentBannerLayout' and method 'onActionClick'");
    target.commentBannerLayout = Utils.castView(view, R.id.dArJ, "field 'commentBannerLayout'", RelativeLayout.class);
    // The commentBannerLayout listener is kept under deleteLayoutView; unbind clears it through
    // that field.
    deleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    target.commentBox = Utils.findRequiredView(source, R.id.daCN, "");
    target.commentText = Utils.findRequiredViewAsType(source, R.id.ddZE, "", TextView.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.dhZB, "field 'emptyIcon'", MyImageView.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.dDrj, "", MyImageView.class);
    // Only a click handler is wired for this id and for R.id.dAto; no target field receives these
    // views.
    view = Utils.findRequiredView(source, R.id.dcpX, "method 'onActionClick'");
    primaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAto, "method 'onActionClick'");
    secondaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // Guards against a repeated unbind, since this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails at the guard above.
    this.target = null;

    target.titleView = null;
    target.editButton = null;
    target.bottomBar = null;
    target.noticeList = null;
    target.selectAllLayout = null;
    target.selectAllIcon = null;
    target.emptyText = null;
    target.deleteText = null;
    target.updateText = null;
    target.openSettingsText = null;
    target.hintText = null;
    target.offlineBanner = null;
    target.rootLayout = null;
    target.commentBannerLayout = null;
    target.commentBox = null;
    target.commentText = null;
    target.emptyIcon = null;
    target.actionIcon = null;

    // Each anonymous listener captures the target activity, so removing them stops the views from
    // keeping it reachable after unbind.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    updateTextView.setOnClickListener(null);
    updateTextView = null;
    openSettingsTextView.setOnClickListener(null);
    openSettingsTextView = null;
    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
    primaryClickView.setOnClickListener(null);
    primaryClickView = null;
    secondaryClickView.setOnClickListener(null);
    secondaryClickView = null;
  }
}
