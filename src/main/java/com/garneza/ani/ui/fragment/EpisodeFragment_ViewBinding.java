/*
 * Connects EpisodeFragment's seven view fields to the views of an inflated layout and releases
 * them again. The constructor finds each view by id and assigns it to the matching package-visible
 * field. unbind clears those fields and the stored target, so the fragment no longer holds the
 * views once it is released.
 */
package com.garneza.ani.ui.fragment;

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

public class EpisodeFragment_ViewBinding implements Unbinder {
  private EpisodeFragment target;

  @UiThread
  public EpisodeFragment_ViewBinding(EpisodeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is of
    // another class, so a layout change breaks binding here.
    target.episodeList = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    target.seasonList = Utils.findRequiredViewAsType(source, R.id.dGtj, "", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dEPl, "", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.dDLo, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dHbX, "", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dhux, "", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.episodeList = null;
    target.seasonList = null;
    target.titleText = null;
    target.infoText = null;
    target.subtitleText = null;
    target.closeButton = null;
    target.loadingLayout = null;
  }
}
