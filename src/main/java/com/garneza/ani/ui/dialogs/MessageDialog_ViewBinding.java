/*
 * Binds a MessageDialog to its layout by filling titleText, bodyText and footerText. It attaches
 * debouncing click listeners that call onCancelClick for the footer view and onConfirmClick for
 * the confirm view. Each required lookup throws if its id is absent. unbind clears the fields and
 * listeners, and throws if it runs a second time.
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

public class MessageDialog_ViewBinding implements Unbinder {
    private MessageDialog target;
    private View cancelView;
    private View confirmView;

    @UiThread
    public MessageDialog_ViewBinding(MessageDialog target) {
        // The lookup root is the window's decor view, so the dialog's content must be in place
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDialog_ViewBinding(final MessageDialog target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);

        View cancelView = Utils.findRequiredView(source, R.id.dGLW, "");
        // footerText only casts the view already found as the cancel target, so one view serves as
        // both label and button. castView throws if that view is not a TextView.
        target.footerText = Utils.castView(cancelView, R.id.dGLW, "", TextView.class);

        this.cancelView = cancelView;

        // Debounced: a second tap before the first click's reset has run is ignored.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });

        target.bodyText = Utils.findRequiredViewAsType(source, R.id.dAAv, "", TextView.class);

        View confirmView = Utils.findRequiredView(source, R.id.dAjg, "");
        this.confirmView = confirmView;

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
        MessageDialog bound = target;
        if (bound == null) {
            throw new IllegalStateException("");
        } else {
            // Clearing target first makes any repeated unbind hit the exception above.
            target = null;
            bound.titleText = null;
            bound.footerText = null;
            bound.bodyText = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
