/*
 * Connects SearchContainerActivity's close and switch button fields to views found by id under a
 * root view, by default the window's decor view. unbind releases the activity and nulls both
 * fields.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class SearchContainerActivity_ViewBinding implements Unbinder {
    private SearchContainerActivity target;

    @UiThread
    public SearchContainerActivity_ViewBinding(SearchContainerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchContainerActivity_ViewBinding(SearchContainerActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException if the id is missing or the view has a
        // different class.
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "", ImageView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.dAwG, "", MyImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContainerActivity target = this.target;
        // Clearing the target before the fields means a repeated unbind fails fast instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeButton = null;
        target.switchButton = null;
    }
}
