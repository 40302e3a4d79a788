/*
 * Binds ShareDialog's annotated views from a root view, by default the dialog's decor view, and
 * sends taps on the close icon and the two app buttons to the dialog's handlers. Required lookups
 * throw when an id is missing or has the wrong type. unbind runs once: it nulls the eight bound
 * fields, removes the three click listeners, and throws on a repeat call.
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

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    private View closeView;
    private View firstAppView;
    private View secondAppView;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        target.firstAppHint = Utils.findRequiredViewAsType(source, R.id.daEh, "field 'firstAppHint'", TextView.class);
        target.secondAppHint = Utils.findRequiredViewAsType(source, R.id.daDn, "", TextView.class);
        target.footerText = Utils.findRequiredViewAsType(source, R.id.dDJv, "field 'footerText'", TextView.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.dcyt, "", TextView.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dcyA, "", TextView.class);
        target.firstAppIcon = Utils.findRequiredViewAsType(source, R.id.dduE, "", MyImageView.class);
        target.secondAppIcon = Utils.findRequiredViewAsType(source, R.id.dBTr, "field 'secondAppIcon'", MyImageView.class);
        // The close icon is both a bound field and a click target. The two app buttons are click
        // targets only and have no field on the dialog.
        View closeIcon = Utils.findRequiredView(source, R.id.dHbX, "");
        target.closeIcon = Utils.castView(closeIcon, R.id.dHbX, "", MyImageView.class);
        closeView = closeIcon;
        // Debouncing lets only the first of several rapid taps reach the handler.
        closeIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
        // These views are kept only in firstAppView and secondAppView, so that unbind can clear
        // their listeners.
        View firstAppButton = Utils.findRequiredView(source, R.id.dAaN, "method 'onFirstAppClick'");
        firstAppView = firstAppButton;
        firstAppButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFirstAppClick();
            }
        });
        View secondAppButton = Utils.findRequiredView(source, R.id.dAAK, "method 'onSecondAppClick'");
        secondAppView = secondAppButton;
        secondAppButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSecondAppClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareDialog target = this.target;
        // Clearing target on the first call makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstAppHint = null;
        target.secondAppHint = null;
        target.footerText = null;
        target.headerText = null;
        target.subtitleText = null;
        target.firstAppIcon = null;
        target.secondAppIcon = null;
        target.closeIcon = null;

        // Detaching the listeners removes the anonymous classes' references to target.
        closeView.setOnClickListener(null);
        closeView = null;
        firstAppView.setOnClickListener(null);
        firstAppView = null;
        secondAppView.setOnClickListener(null);
        secondAppView = null;
    }
}
