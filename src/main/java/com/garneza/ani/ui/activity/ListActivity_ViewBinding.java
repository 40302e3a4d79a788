/*
 * Assigns ListActivity's title view and toolbar from the inflated layout, and clears both again in
 * unbind.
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

public class ListActivity_ViewBinding implements Unbinder {

    private ListActivity target;

    @UiThread
    public ListActivity_ViewBinding(ListActivity target) {
        // Looks views up under the window's decor view, so the activity's content must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the bindings were already cleared, so a second unbind throws.
        ListActivity listActivity = this.target;
        if (listActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        listActivity.titleView = null;
        listActivity.toolbar = null;
    }

    @UiThread
    public ListActivity_ViewBinding(ListActivity listActivity, View view) {
        this.target = listActivity;
        listActivity.titleView = Utils.findRequiredViewAsType(view, R.id.dEvw, "", TextView.class);
        listActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.dcgd, "field 'toolbar'", Toolbar.class);
    }
}
