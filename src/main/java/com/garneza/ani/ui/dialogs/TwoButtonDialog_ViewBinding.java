/*
 * Binds a ConfirmDialog laid out with two buttons by filling titleView, messageView, cancelView
 * and confirmView. Clicks on both button views go to the single onButtonClick method, which
 * receives the clicked view. The button views are also kept in this binding so that unbind can
 * detach their listeners. unbind clears the dialog's four view fields and both listeners, and
 * throws IllegalStateException if the binding was already cleared.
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

/**
 * Binds ConfirmDialog's STYLE_TWO_BUTTON layout; ConfirmDialog_ViewBinding hands that style to it.
 */
public class TwoButtonDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;
    private View firstClickView;
    private View secondClickView;

    @UiThread
    public TwoButtonDialog_ViewBinding(ConfirmDialog target) {
        // The decor view is the search root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoButtonDialog_ViewBinding(final ConfirmDialog target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);

        View firstView = Utils.findRequiredView(source, R.id.dhQB, "field 'cancelView' and method 'onButtonClick'");
        // The found view is cast to TextView for the field but kept as a plain View for the
        // listener. castView throws if the layout holds another type under this id.
        target.cancelView = Utils.castView(firstView, R.id.dhQB, "", TextView.class);

        this.firstClickView = firstView;

        // Debounced: a second tap that arrives before the first click's reset runs is ignored.
        firstView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });

        // Both buttons call the same onButtonClick, and the clicked view passed in is the only way
        // to tell them apart.
        View secondView = Utils.findRequiredView(source, R.id.ddUV, "field 'confirmView' and method 'onButtonClick'");
        target.confirmView = Utils.castView(secondView, R.id.ddUV, "", TextView.class);

        this.secondClickView = secondView;

        secondView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });

        target.messageView = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog bound = target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            bound.titleView = null;
            bound.cancelView = null;
            bound.confirmView = null;
            bound.messageView = null;
            // Detaching the listeners stops clicks from reaching a dialog whose view fields were
            // just nulled.
            firstClickView.setOnClickListener(null);
            firstClickView = null;
            secondClickView.setOnClickListener(null);
            secondClickView = null;
        }
    }
}
