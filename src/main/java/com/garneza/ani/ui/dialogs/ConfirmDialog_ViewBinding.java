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

    private View thirdTextClick;

    private View confirmClick;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
        this.target = target;

        View view;
        target.firstText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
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
        if (target == null) throw new IllegalStateException("");
        this.target = null;
        target.firstText = null;
        target.thirdText = null;
        target.secondText = null;
        thirdTextClick.setOnClickListener(null);
        thirdTextClick = null;
        confirmClick.setOnClickListener(null);
        confirmClick = null;
    }
}
