/*
 * Binds DiaryEditActivity's five view fields from its window and clears them again. The
 * one-argument constructor passes the activity's decor view to the two-argument constructor. That
 * constructor looks up each id and fails if a view is missing or has the wrong type. unbind nulls
 * the fields and throws if it is called a second time.
 */
package com.garneza.ani.ui.x.m405;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class DiaryEditActivity_ViewBinding implements Unbinder {
  private DiaryEditActivity target;

  @UiThread
  public DiaryEditActivity_ViewBinding(DiaryEditActivity activity) {
    // The decor view is the root of the whole window, so every view in the content layout can be
    // found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryEditActivity target = this.target;
    // target was nulled by the first call, so a repeated unbind ends here.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.dateRow = null;
    target.dateView = null;
    target.saveButton = null;
    target.contentInput = null;
    target.typeIcon = null;
  }

  @UiThread
  public DiaryEditActivity_ViewBinding(DiaryEditActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view is not of the given class, so binding
    // fails as soon as one view is wrong.
    target.dateRow = Utils.findRequiredViewAsType(source, R.id.dCTM, "", LinearLayout.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dALe, "", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.dBvN, "", TextView.class);
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.dhpu, "", EditText.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.dEpQ, "", ImageView.class);
  }
}
