/*
 * Binds ServiceToggleDialog's controls row, icon and description views by id, and routes the
 * toggle button through a DebouncingOnClickListener to onToggleClick. unbind sets those fields to
 * null and removes the button listener. A second unbind call throws IllegalStateException, because
 * target is cleared on the first.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class ServiceToggleDialog_ViewBinding implements Unbinder {
    private ServiceToggleDialog target;
    private View toggleView;

    @UiThread
    public ServiceToggleDialog_ViewBinding(ServiceToggleDialog servicetoggledialog) {
        // Lookups run against the dialog window's decor view, so the dialog's layout must already
        // be set.
        this(servicetoggledialog, servicetoggledialog.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceToggleDialog servicetoggledialog = this.target;
        if (servicetoggledialog == null) {
            throw new IllegalStateException("");
        }
        this.target = null;
        servicetoggledialog.controlsLayout = null;
        servicetoggledialog.toggleIcon = null;
        servicetoggledialog.descriptionView = null;
        // Detaching the listener drops the reference that the anonymous listener holds to the
        // dialog.
        this.toggleView.setOnClickListener(null);
        this.toggleView = null;
    }

    @UiThread
    public ServiceToggleDialog_ViewBinding(final ServiceToggleDialog servicetoggledialog, View source) {
        this.target = servicetoggledialog;
        servicetoggledialog.controlsLayout = Utils.findRequiredViewAsType(source, R.id.dAAv, "", LinearLayout.class);
        servicetoggledialog.toggleIcon = Utils.findRequiredViewAsType(source, R.id.dBRH, "", MyImageView.class);
        servicetoggledialog.descriptionView = Utils.findRequiredViewAsType(source, R.id.dFCE, "", TextView.class);
        // Stored in toggleView only so unbind can detach its listener; the dialog keeps no field
        // for this view.
        View toggleButton = Utils.findRequiredView(source, R.id.dgZp, "");
        this.toggleView = toggleButton;
        toggleButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                servicetoggledialog.onToggleClick();
            }
        });
    }
}
