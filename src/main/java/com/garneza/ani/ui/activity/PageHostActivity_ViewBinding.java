/*
 * Connects the two PageHostActivity view fields to the views with matching ids under a root view,
 * and clears them again on unbind.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class PageHostActivity_ViewBinding implements Unbinder {
  private PageHostActivity target;

  @UiThread
  public PageHostActivity_ViewBinding(PageHostActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageHostActivity_ViewBinding(PageHostActivity target, View source) {
    this.target = target;

    // A view that is absent or of the wrong type throws rather than leaving the field null.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'backButton'", MyImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageHostActivity target = this.target;
    // A second unbind fails, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleView = null;
  }
}
