/*
 * Binds a ConfirmDialog's views according to the style it has at construction and undoes exactly
 * that binding in unbind. STYLE_NOTICE and STYLE_TWO_BUTTON return early from the constructor, so
 * only STYLE_MESSAGES reaches the last group of lookups. unbind tells the cases apart by which
 * reference the constructor left non-null, not by reading style again.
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
 * Binds the views of the dialog's style (ConfirmDialog.style): each style has its own layout.
 * STYLE_TWO_BUTTON is bound by TwoButtonDialog_ViewBinding.
 */
public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    private View thirdTextClick;

    private View confirmClick;

    /**
     * Non-null only for STYLE_NOTICE, which is how unbind recognises that case.
     */
    private View okView;

    /**
     * Non-null only for STYLE_TWO_BUTTON; unbind forwards to it.
     */
    private Unbinder twoButtonBinding;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
        this.target = target;

        View view;
        if (target.style == ConfirmDialog.STYLE_NOTICE) {
            target.messageView = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
            target.titleView = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
            // Only the OK button gets a listener; it calls onOkClick, which also works with a null
            // listener.
            View okButton = Utils.findRequiredView(source, R.id.dBeO, "");
            this.okView = okButton;
            okButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onOkClick();
                }
            });
            return;
        }
        if (target.style == ConfirmDialog.STYLE_TWO_BUTTON) {
            twoButtonBinding = new TwoButtonDialog_ViewBinding(target, source);
            return;
        }
        target.firstText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        // The third text is clickable and forwards to onCancelClick.
        view = Utils.findRequiredView(source, R.id.dGLW, "");
        target.thirdText = Utils.castView(view, R.id.dGLW, "", TextView.class);
        thirdTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        target.secondText = Utils.findRequiredViewAsType(source, R.id.dAAv, "", TextView.class);
        // No field holds this view; it is looked up only to carry the confirm listener.
        view = Utils.findRequiredView(source, R.id.dAjg, "");
        confirmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each case clears only what its constructor branch bound and then returns, so no lookup
        // of another style is touched.
        if (twoButtonBinding != null) {
            twoButtonBinding.unbind();
            twoButtonBinding = null;
            return;
        }
        if (okView != null) {
            target.messageView = null;
            target.titleView = null;
            this.okView.setOnClickListener(null);
            this.okView = null;
            return;
        }
        target.firstText = null;
        target.thirdText = null;
        target.secondText = null;
        thirdTextClick.setOnClickListener(null);
        thirdTextClick = null;
        confirmClick.setOnClickListener(null);
        confirmClick = null;
    }
}
