package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class ShareDialog2_ViewBinding implements Unbinder {
    private ShareDialog2 target;

    @UiThread
    public ShareDialog2_ViewBinding(ShareDialog2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog2_ViewBinding(ShareDialog2 target, View source) {
        this.target = target;
        target.rootLayout = Utils.f(source, R.id.dGIW, "", LinearLayout.class);
        target.copyButton = Utils.f(source, R.id.dGPl, "field 'fe2g0'", MyImageView.class);
        target.shareButton = Utils.f(source, R.id.dcAz, "", MyImageView.class);
        target.iconTop = Utils.f(source, R.id.deUv, "field 'fek28'", MyImageView.class);
        target.contentText = Utils.f(source, R.id.daUl, "", TextView.class);
        target.headerText = Utils.f(source, R.id.dhSZ, "", TextView.class);
        target.noteText = Utils.f(source, R.id.dETM, "field 'fehrr'", TextView.class);
        target.subtitleText = Utils.f(source, R.id.dHAG, "", TextView.class);
        target.infoText = Utils.f(source, R.id.dhVo, "", TextView.class);
        target.labelText = Utils.f(source, R.id.dHPI, "field 'fch63'", TextView.class);
        target.hintText = Utils.f(source, R.id.dFUW, "", TextView.class);
        target.closeButton = Utils.f(source, R.id.ddPM, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog2 bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            bound.rootLayout = null;
            bound.copyButton = null;
            bound.shareButton = null;
            bound.iconTop = null;
            bound.contentText = null;
            bound.headerText = null;
            bound.noteText = null;
            bound.subtitleText = null;
            bound.infoText = null;
            bound.labelText = null;
            bound.hintText = null;
            bound.closeButton = null;
        }
    }
}
