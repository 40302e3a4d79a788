/*
 * Wires AddMemberActivity's views by hand. The constructor looks up the three fields and the two
 * clickable views in a source view and routes both clicks into target.onViewClicked, and unbind
 * reverses all of it. The one-argument form searches the window's decor view, so the content view
 * must be set first.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View closeButton;

  private View addButton;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // without these views fails at bind time.
    target.memberInput = Utils.findRequiredViewAsType(source, R.id.dgCQ, "", EditText.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dhVU, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dgEM, "method 'onViewClicked'");
    closeButton = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEJs, "method 'onViewClicked'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberInput = null;
    target.subtitleView = null;
    target.titleView = null;

    // Listeners are removed so the buttons no longer reference the activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
