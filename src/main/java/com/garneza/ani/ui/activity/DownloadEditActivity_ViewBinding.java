/*
 * Binds DownloadEditActivity's view fields by looking up each required view id in a root view and
 * casting it to the field's type, and clears them again in unbind. The one-argument constructor
 * uses the activity window's decor view as the root, so it must run after the content view is set.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class DownloadEditActivity_ViewBinding implements Unbinder {
  private DownloadEditActivity target;

  @UiThread
  public DownloadEditActivity_ViewBinding(DownloadEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadEditActivity_ViewBinding(DownloadEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // mismatched layout fails here at bind time.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.dfkO, "", MyImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.deSA, "", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.dexf, "", LinearLayout.class);
    target.selectAllButton = Utils.findRequiredViewAsType(source, R.id.dDLE, "", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.dAOV, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadEditActivity target = this.target;
    // A second unbind throws, because the first sets target to null; after unbind all eight view
    // fields of the activity are null.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.backButton = null;
    target.titleView = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.editButton = null;
    target.bottomBar = null;
    target.selectAllButton = null;
    target.deleteButton = null;
  }
}
