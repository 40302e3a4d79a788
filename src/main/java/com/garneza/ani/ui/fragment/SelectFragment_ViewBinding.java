/*
 * Connects SelectFragment's list, select-all text, confirm text and bottom layout to views in the
 * inflated layout, and sends debounced clicks on the dCkK view to reloadFirstPage. That view is
 * kept in confirmView so unbind can detach its listener. unbind clears the four bound fields and
 * throws if called a second time.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class SelectFragment_ViewBinding implements Unbinder {
    private SelectFragment target;

    private View confirmView;

    @UiThread
    public SelectFragment_ViewBinding(final SelectFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
        target.selectAllText = Utils.findRequiredViewAsType(source, R.id.dDLE, "", TextView.class);
        target.confirmText = Utils.findRequiredViewAsType(source, R.id.dAOV, "", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.dgJo, "", LinearLayout.class);
        // This view is looked up only to attach the click listener and is not stored on the
        // fragment.
        View view = Utils.findRequiredView(source, R.id.dCkK, "");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadFirstPage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        target.recyclerView = null;
        target.selectAllText = null;
        target.confirmText = null;
        target.bottomLayout = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
