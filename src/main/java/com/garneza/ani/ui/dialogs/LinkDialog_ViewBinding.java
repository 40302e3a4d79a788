/*
 * Binds LinkDialog's six view fields and its three click handlers to the inflated views. The texts
 * and the badge are looked up with a type check. The confirm and cancel texts are also kept as
 * plain views with debouncing click listeners, and dHbX is looked up only for its listener. unbind
 * clears the fields, detaches the three listeners and refuses a second call.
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
import com.garneza.ani.ui.widget.MyImageView;

public class LinkDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private LinkDialog target;

    private View confirmTextView;

    private View cancelTextView;

    /**
     * The only reference to the dHbX view; the dialog has no field for it.
     */
    private View dismissClick;

    @UiThread
    public LinkDialog_ViewBinding(LinkDialog target) {
        // Looks views up in the dialog window's decor view, so the layout must already be in the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkDialog_ViewBinding(LinkDialog target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        target.bodyText = Utils.findRequiredViewAsType(source, R.id.dHrC, "", TextView.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.dbsb, "field 'confirmText' and method 'onConfirmClick'");
        target.confirmText = Utils.castView(view, R.id.dbsb, "", TextView.class);
        confirmTextView = view;
        // Debounced, so a quick double tap does not run onConfirmClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dBZC, "field 'cancelText' and method 'onCancelClick'");
        target.cancelText = Utils.castView(view, R.id.dBZC, "", TextView.class);
        cancelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        target.badgeView = Utils.findRequiredViewAsType(source, R.id.ddny, "", MyImageView.class);

        dismissClick= Utils.findRequiredView(source, R.id.dHbX, "method 'onDismissClick'");
        dismissClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDismissClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleText = null;
        target.bodyText = null;
        target.subtitleText = null;
        target.confirmText = null;
        target.cancelText = null;
        target.badgeView = null;
        // Detaching the listeners drops the anonymous classes that still hold the dialog.
        confirmTextView.setOnClickListener(null);
        confirmTextView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
        dismissClick.setOnClickListener(null);
        dismissClick = null;
    }
}
