/*
 * Binds CoverPreviewDialog's four view fields and routes its clicks. The action button and the
 * cover image both call onImageClick with the clicked view, which the dialog tells apart by id.
 * The select view has no field and calls onSelectClick. Every listener debounces, so a quick
 * repeat tap is dropped.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class CoverPreviewDialog_ViewBinding implements Unbinder {
  private CoverPreviewDialog target;

  /**
   * The clicked views are kept so that unbind can detach their listeners. selectView is the only
   * reference to the select view, because the dialog has no field for it.
   */
  private View actionButtonView;

  private View coverImageView;

  private View selectView;

  @UiThread
  public CoverPreviewDialog_ViewBinding(CoverPreviewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverPreviewDialog_ViewBinding(final CoverPreviewDialog target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDMo, "field 'titleText'", TextView.class);
    // findRequiredView followed by castView finds the view once for both the listener and the
    // typed field. The message names both uses, so a missing id reports the field and the method.
    View actionButtonResult = Utils.findRequiredView(source, R.id.dBrJ, "field 'actionButton' and method 'onImageClick'");
    target.actionButton = Utils.castView(actionButtonResult, R.id.dBrJ, "field 'actionButton'", Button.class);
    actionButtonView = actionButtonResult;
    actionButtonResult.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onImageClick(view);
      }
    });
    View coverImageResult = Utils.findRequiredView(source, R.id.dbZQ, "field 'coverImage' and method 'onImageClick'");
    target.coverImage = Utils.castView(coverImageResult, R.id.dbZQ, "field 'coverImage'", ImageView.class);
    coverImageView = coverImageResult;
    coverImageResult.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onImageClick(view);
      }
    });
    target.blinkImage = Utils.findRequiredViewAsType(source, R.id.dbxh, "field 'blinkImage'", ImageView.class);
    View selectResult = Utils.findRequiredView(source, R.id.dFVJ, "method 'onSelectClick'");
    selectView = selectResult;
    selectResult.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectClick();
      }
    });
  }

  /**
   * Throws on a second call. Detaching the listeners stops the views from calling into a dialog
   * whose fields are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoverPreviewDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleText = null;
    target.actionButton = null;
    target.coverImage = null;
    target.blinkImage = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    coverImageView.setOnClickListener(null);
    coverImageView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
