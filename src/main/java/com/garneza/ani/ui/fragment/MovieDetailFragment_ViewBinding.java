/*
 * Binds MovieDetailFragment's castList, titleText and backButton fields to views in a source view,
 * and clears them on unbind. The constructor looks up each id and casts it to the field's type.
 * unbind clears its own target reference before nulling the fields.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class MovieDetailFragment_ViewBinding implements Unbinder {
  private MovieDetailFragment target;

  @UiThread
  public MovieDetailFragment_ViewBinding(MovieDetailFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing
    // from source.
    target.castList = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dCkn, "", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dHbX, "", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieDetailFragment target = this.target;
    // target is cleared just below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.castList = null;
    target.titleText = null;
    target.backButton = null;
  }
}
