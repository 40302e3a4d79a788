/*
 * Connects a ConfirmDialog2 to its inflated views. It looks up four required TextViews and stores
 * them on the dialog. It routes taps on the cancel and confirm views to the dialog's handlers, and
 * unbind() undoes all of this. It keeps the dialog and both clickable views so unbind can detach
 * them later.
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

public class ConfirmDialog2_ViewBinding implements Unbinder {
    private ConfirmDialog2 target;
    
    private View cancelView;
    
    private View confirmView;

    @UiThread
    public ConfirmDialog2_ViewBinding(ConfirmDialog2 target) {
        // Without an explicit root, views are searched in the dialog window's decor view, so the
        // dialog's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog2_ViewBinding(final ConfirmDialog2 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type; the description string only feeds that error message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dHOw, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.dhQB, "");
        target.cancelButton = Utils.castView(view, R.id.dhQB, "", TextView.class);
        cancelView = view;
        // The debouncing listener ignores a rapid second tap, so one gesture does not run the
        // handler and its dismiss() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dhIh, "field 'confirmButton' and method 'onConfirmClick'");
        target.confirmButton = Utils.castView(view, R.id.dhIh, "", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        target.messageText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog2 target = this.target;
        // Clearing target first makes a second unbind() fail fast instead of touching views that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.cancelButton = null;
        target.confirmButton = null;
        target.messageText = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
