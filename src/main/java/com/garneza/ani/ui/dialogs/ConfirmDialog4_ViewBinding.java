/*
 * Connects a ConfirmDialog4 to its inflated layout. It finds the two text views by id and stores
 * them in the dialog's fields, then wires the cancel and confirm views to the dialog's click
 * methods. Each required lookup throws if its id is missing. unbind reverses all of this and may
 * run only once per binding.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class ConfirmDialog4_ViewBinding implements Unbinder {
    private ConfirmDialog4 target;
    private View cancelButton;
    private View confirmButton;

    @UiThread
    public ConfirmDialog4_ViewBinding(ConfirmDialog4 target) {
        // Views are searched in the dialog window's decor view, so the content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog4_ViewBinding(final ConfirmDialog4 target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        target.bodyText = Utils.findRequiredViewAsType(source, R.id.dEmx, "field 'bodyText'", TextView.class);
        View cancelView = Utils.findRequiredView(source, R.id.dfCI, "");
        this.cancelButton = cancelView;

        // Butter Knife's debouncing listener ignores a click that arrives before the previous
        // click's posted reset has run, so a quick double tap calls onCancelClick once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });

        View confirmView = Utils.findRequiredView(source, R.id.dADe, "");
        this.confirmButton = confirmView;

        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog4 bound = this.target;
        // The first unbind sets target to null, so a second call lands here and throws.
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            bound.titleText = null;
            bound.bodyText = null;
            // Removing the listeners stops later taps from calling a dialog whose view fields are
            // now null.
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
            this.confirmButton.setOnClickListener(null);
            this.confirmButton = null;
        }
    }
}
