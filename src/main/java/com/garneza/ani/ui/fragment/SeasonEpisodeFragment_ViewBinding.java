/*
 * Looks up each view SeasonEpisodeFragment needs by id in its inflated layout, stores it in the
 * matching field, and clears those fields again in unbind.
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

public class SeasonEpisodeFragment_ViewBinding implements Unbinder {
  private SeasonEpisodeFragment target;

  @UiThread
  public SeasonEpisodeFragment_ViewBinding(SeasonEpisodeFragment target, View source) {
    this.target = target;

    target.episodeRecycler = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    target.seasonRecycler = Utils.findRequiredViewAsType(source, R.id.dGtj, "", RecyclerView.class);
    target.episodesLabel = Utils.findRequiredViewAsType(source, R.id.dEPl, "", TextView.class);
    target.seasonInfoText = Utils.findRequiredViewAsType(source, R.id.dDLo, "", TextView.class);
    target.seasonLabel = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dHbX, "", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dhux, "", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonEpisodeFragment target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.episodeRecycler = null;
    target.seasonRecycler = null;
    target.episodesLabel = null;
    target.seasonInfoText = null;
    target.seasonLabel = null;
    target.backButton = null;
    target.loadingLayout = null;
  }
}
