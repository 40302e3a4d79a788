/*
 * Binds CategoryListActivity's title TextView and Toolbar to its fields by view id, and clears
 * them again in unbind.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
    private CategoryListActivity target;

    @UiThread
    public CategoryListActivity_ViewBinding(CategoryListActivity target) {
        // Without an explicit root view, the lookup searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails here at bind time.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.dcgd, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryListActivity target = this.target;
        // unbind may run only once. A second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.toolbar = null;
    }
}
