/*
 * Binds MessageActivity's view fields and routes clicks on six views to its single onViewClicked
 * method, passing in the clicked view so the handler can branch on it. Each clickable view is also
 * kept in a field of this class so that unbind can detach its listener. The back and action views
 * are held only for that purpose, since the activity has no field for them. The listeners are
 * DebouncingOnClickListener instances, which ignore repeated taps in quick succession.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Each of these six views is held only so that unbind can remove its click listener.
   */
  private View bottomIconClickView;

  private View emptyHintClickView;

  private View selectAllClickView;

  private View deleteClickView;

  private View backClickView;

  private View actionClickView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
    // Lookup and cast are split so that the same View can be kept for its listener; the message
    // text names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.dfkO, "field 'bottomIconView' and method 'onViewClicked'");
    target.bottomIconView = Utils.castView(view, R.id.dfkO, "", MyImageView.class);
    bottomIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editBarLayout = Utils.findRequiredViewAsType(source, R.id.dCpg, "", LinearLayout.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.dCSg, "", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dHnt, "field 'emptyHintView' and method 'onViewClicked'");
    target.emptyHintView = Utils.castView(view, R.id.dHnt, "", TextView.class);
    emptyHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.subHintView = Utils.findRequiredViewAsType(source, R.id.dHNA, "", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.dDmq, "", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dAEJ, "field 'selectAllButton' and method 'onViewClicked'");
    target.selectAllButton = Utils.castView(view, R.id.dAEJ, "", TextView.class);
    selectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAOV, "field 'deleteButton' and method 'onViewClicked'");
    target.deleteButton = Utils.castView(view, R.id.dAOV, "", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dBOz, "", RelativeLayout.class);
    target.topIconView = Utils.findRequiredViewAsType(source, R.id.dDrj, "", MyImageView.class);
    // Only a listener is attached; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.dcpX, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAto, "method 'onViewClicked'");
    actionClickView = view;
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
    MessageActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.bottomIconView = null;
    target.editBarLayout = null;
    target.messageList = null;
    target.emptyHintView = null;
    target.subHintView = null;
    target.bannerLayout = null;
    target.selectAllButton = null;
    target.deleteButton = null;
    target.loadingLayout = null;
    target.topIconView = null;

    // Removing each listener drops that listener's reference to the activity, and nulling the
    // fields releases the views held by this object.
    bottomIconClickView.setOnClickListener(null);
    bottomIconClickView = null;
    emptyHintClickView.setOnClickListener(null);
    emptyHintClickView = null;
    selectAllClickView.setOnClickListener(null);
    selectAllClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    actionClickView.setOnClickListener(null);
    actionClickView = null;
  }
}
