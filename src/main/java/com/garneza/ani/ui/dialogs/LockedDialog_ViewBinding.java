/*
 * Binds LockedDialog's single message TextView from a root view, by default the dialog's decor
 * view. unbind clears it. No click listeners are attached, so there is nothing to detach.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class LockedDialog_ViewBinding implements Unbinder {
    private LockedDialog target;

    @UiThread
    public LockedDialog_ViewBinding(LockedDialog target) {
        // The lookup covers the dialog window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockedDialog_ViewBinding(LockedDialog target, View source) {
        this.target = target;

        target.messageText = Utils.findRequiredViewAsType(source, R.id.dHOw, "", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LockedDialog target = this.target;
        // target is nulled on the first unbind, so a repeated call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageText = null;
    }
}
