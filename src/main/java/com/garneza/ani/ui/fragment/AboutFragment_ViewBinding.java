/*
 * Connects AboutFragment to its inflated view. The constructor looks up the four TextViews by id
 * in source and stores them in the fragment's fields. unbind nulls those fields and drops the
 * target, so the views are no longer reached through the fragment.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    @UiThread
    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView, so a layout change shows up at bind time.
        target.firstLabel = Utils.findRequiredViewAsType(source, R.id.daaa, "", TextView.class);
        target.secondLabel = Utils.findRequiredViewAsType(source, R.id.daAf, "", TextView.class);
        target.thirdLabel = Utils.findRequiredViewAsType(source, R.id.daam, "", TextView.class);
        target.tv_context4 = Utils.findRequiredViewAsType(source, R.id.daAo, "field 'tv_context4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        // target is nulled by the first unbind, so a second call fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstLabel = null;
        target.secondLabel = null;
        target.thirdLabel = null;
        target.tv_context4 = null;
    }
}
