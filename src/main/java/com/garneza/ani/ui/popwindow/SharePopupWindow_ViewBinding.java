/*
 * Fills SharePopupWindow's three bound view fields from the inflated layout when ButterKnife.bind
 * is called on it, and clears them again on unbind. Each lookup throws if the id is missing or the
 * view has another type.
 */
package com.garneza.ani.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class SharePopupWindow_ViewBinding implements Unbinder {
    private SharePopupWindow target;

    @UiThread
    public SharePopupWindow_ViewBinding(SharePopupWindow target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.deju, "", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dALV, "", RecyclerView.class);
        target.cancelText = Utils.findRequiredViewAsType(source, R.id.dhQB, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePopupWindow target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.recyclerView = null;
        target.cancelText = null;
    }
}
