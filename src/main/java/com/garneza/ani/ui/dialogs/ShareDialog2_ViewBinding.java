/*
 * Fills every view field of a ShareDialog2 from its inflated layout by id, and throws if any
 * required view is missing or of the wrong type. It attaches no click listeners because
 * ShareDialog2 wires its own in setupClickListeners. unbind nulls all twelve fields and throws if
 * called twice. After that, any dialog code that touches those fields meets null.
 */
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
        // Views are looked up in the window's decor view, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog2_ViewBinding(ShareDialog2 target, View source) {
        this.target = target;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dGIW, "", LinearLayout.class);
        // The copy, share and top-icon views must be MyImageView in the layout, because initViews
        // calls setMyImageDrawable on each of them.
        target.copyButton = Utils.findRequiredViewAsType(source, R.id.dGPl, "field 'copyButton'", MyImageView.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.dcAz, "", MyImageView.class);
        target.iconTop = Utils.findRequiredViewAsType(source, R.id.deUv, "field 'iconTop'", MyImageView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.daUl, "", TextView.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.dhSZ, "", TextView.class);
        target.noteText = Utils.findRequiredViewAsType(source, R.id.dETM, "field 'noteText'", TextView.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dHAG, "", TextView.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.dhVo, "", TextView.class);
        target.labelText = Utils.findRequiredViewAsType(source, R.id.dHPI, "field 'labelText'", TextView.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.dFUW, "", TextView.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.ddPM, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog2 bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a repeated unbind reaches the exception above rather
            // than nulling the fields again.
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
