/*
 * Binds and clears the two comment-order tabs of the type-select holder. The required lookups
 * throw on a missing or mistyped view, and unbind throws IllegalStateException if it is called
 * twice.
 */
package com.garneza.ani.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class DetailCommentAdapter$SearCommentTypeSelectHolder_ViewBinding implements Unbinder {
      private DetailCommentAdapter.SearCommentTypeSelectHolder target;

    @UiThread
    public DetailCommentAdapter$SearCommentTypeSelectHolder_ViewBinding(DetailCommentAdapter.SearCommentTypeSelectHolder target, View source) {
        this.target = target;

        // The adapter reports typeTwoText as "2" and typeOneText as "1" when they are tapped.
        target.typeTwoText = Utils.findRequiredViewAsType(source, R.id.dgvP, "field 'typeTwoText'", TextView.class);
        target.typeOneText = Utils.findRequiredViewAsType(source, R.id.dafL, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailCommentAdapter.SearCommentTypeSelectHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a repeated unbind fails.
        this.target = null;

        target.typeTwoText = null;
        target.typeOneText = null;
    }
}
