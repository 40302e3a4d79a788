/*
 * Looks up each view the dialog needs, assigns it to the dialog's fields and routes clicks to
 * FavoriteDialog.onButtonClick. By default the lookup root is the dialog window's decor view. Five
 * of the views get click listeners, and each of them calls the same handler, which tells them
 * apart by view id. unbind() reverses all of this once: it nulls the dialog's fields and detaches
 * every listener, so the dialog can no longer be driven through this binder.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class FavoriteDialog_ViewBinding implements Unbinder {
  private FavoriteDialog target;

  private View collectView;

  private View closeView;

  private View favoriteView;

  private View cancelView;

  private View confirmView;

  /**
   * Requires the dialog's window to exist, because the decor view is used as the root for every
   * lookup.
   */
  @UiThread
  public FavoriteDialog_ViewBinding(FavoriteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteDialog_ViewBinding(final FavoriteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not of the stated type. The description strings are used only in those messages.
    view = Utils.findRequiredView(source, R.id.dEpQ, "field 'coverImage' and method 'onButtonClick'");
    target.coverImage = Utils.castView(view, R.id.dEpQ, "field 'coverImage'", ImageView.class);
    collectView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // fast double tap reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dHbX, "field 'closeIcon' and method 'onButtonClick'");
    target.closeIcon = Utils.castView(view, R.id.dHbX, "", MyImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // These views are bound without listeners; the dialog only changes their content.
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.dANV, "", MyImageView.class);
    target.extraIcon = Utils.findRequiredViewAsType(source, R.id.dCGX, "field 'extraIcon'", MyImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dacJ, "", TextView.class);
    target.favoriteText = Utils.findRequiredViewAsType(source, R.id.dBvN, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dedC, "field 'favoriteContainer' and method 'onButtonClick'");
    target.favoriteContainer = Utils.castView(view, R.id.dedC, "", LinearLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.movieTitleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    // dBzN and dedi have no dialog field; they are kept here only so that unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.dBzN, "method 'onButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dedi, "method 'onButtonClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first call. Fields are cleared before
   * listeners, and each listener view is also nulled so it is not held after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    FavoriteDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.coverImage = null;
    target.closeIcon = null;
    target.favoriteIcon = null;
    target.extraIcon = null;
    target.titleText = null;
    target.favoriteText = null;
    target.favoriteContainer = null;
    target.movieTitleText = null;

    collectView.setOnClickListener(null);
    collectView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
