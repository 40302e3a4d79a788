/*
 * Connects SimpleInfoActivity's two text fields to the inflated layout and routes the back
 * control's click to onViewClicked. unbind() clears the fields and detaches the listener, and a
 * second unbind() throws.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class SimpleInfoActivity_ViewBinding implements Unbinder {
    private SimpleInfoActivity target;

    private View backView;

    @UiThread
    public SimpleInfoActivity_ViewBinding(SimpleInfoActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimpleInfoActivity_ViewBinding(final SimpleInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not a TextView.
        target.tipText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'tipText'", TextView.class);
        target.contentText =Utils.findRequiredViewAsType(source, R.id.dAzZ, "field 'contentText'", TextView.class);
        // The back control gets no activity field; it is kept only so unbind() can detach its
        // debouncing listener.
        view = Utils.findRequiredView(source, R.id.dgEM, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * 解除
     */
    @Override
    @CallSuper
    public void unbind() {
        SimpleInfoActivity target = this.target;
        // target is nulled on the first unbind(), so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipText = null;
        target.contentText = null;

        // Removing the listener drops the last reference from the back view to the activity
        // through the captured target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
