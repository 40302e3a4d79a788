/*
 * Assigns SearchActivity's thirteen view fields from a source view and sets them back to null in
 * unbind. Unlike the AddMemberActivity binding, it attaches no listeners, because SearchActivity
 * sets its own click handlers in onCreate.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.SearchEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the string argument
    // only feeds that error message.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "", ImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.dAwG, "", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
    // The dEvw id is looked up a second time, so titleText receives the same view as titleView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dEvw, "field 'titleText'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.deOT, "field 'emptyText'", TextView.class);
    target.resultContainer = Utils.findRequiredViewAsType(source, R.id.daxe, "field 'resultContainer'", LinearLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.dHKz, "field 'hintLayout'", RelativeLayout.class);
    // The view must actually be a SearchEditText for this cast to succeed.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.dEXg, "field 'searchInput'", SearchEditText.class);
    target.clearIcon = Utils.findRequiredViewAsType(source, R.id.dhkc, "field 'clearIcon'", ImageView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.dCee, "field 'backIcon'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.dfkO, "field 'searchIcon'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.dHlV, "field 'statusText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.dahj, "field 'hintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The guard makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, so its code must not touch these fields
    // again.
    target.backButton = null;
    target.shareButton = null;
    target.titleView = null;
    target.titleText = null;
    target.emptyText = null;
    target.resultContainer = null;
    target.hintLayout = null;
    target.searchInput = null;
    target.clearIcon = null;
    target.backIcon = null;
    target.searchIcon = null;
    target.statusText = null;
    target.hintText = null;
  }
}
