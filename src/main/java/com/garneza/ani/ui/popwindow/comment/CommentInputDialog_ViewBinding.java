package com.garneza.ani.ui.popwindow.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class CommentInputDialog_ViewBinding implements Unbinder {
  private CommentInputDialog target;

  private View sendView;

  @UiThread
  public CommentInputDialog_ViewBinding(final CommentInputDialog target, View source) {
    this.target = target;

    View view;
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.comment_input_edit, "field 'inputEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_input_send, "field 'sendText' and method 'onSendClick'");
    target.sendText = Utils.castView(view, R.id.comment_input_send, "field 'sendText'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEdit = null;
    target.sendText = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
