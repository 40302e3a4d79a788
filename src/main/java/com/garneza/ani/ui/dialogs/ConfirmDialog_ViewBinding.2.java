package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;
    private View okView;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog confirmdialog) {
        this(confirmdialog, confirmdialog.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog confirmdialog = this.target;
        if (confirmdialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        confirmdialog.messageView = null;
        confirmdialog.titleView = null;
        this.okView.setOnClickListener(null);
        this.okView = null;
    }

    @UiThread
    public ConfirmDialog_ViewBinding(final ConfirmDialog confirmdialog, View source) {
        this.target = confirmdialog;
        confirmdialog.messageView = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        confirmdialog.titleView = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
        View okButton = Utils.findRequiredView(source, R.id.dBeO, "");
        this.okView = okButton;
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                confirmdialog.onOkClick();
            }
        });
    }
}
