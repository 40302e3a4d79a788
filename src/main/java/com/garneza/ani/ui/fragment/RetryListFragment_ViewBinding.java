/*
 * Binds the refresh layout, list, loading view, retry button and root layout of a TabFragment from
 * the inflated layout, and routes debounced retry clicks to onRetryClick. The retry view is kept
 * so unbind can detach its listener. unbind clears each bound field and throws if the binding was
 * already cleared.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RetryListFragment_ViewBinding implements Unbinder {
    private TabFragment target;

    private View retryView;

    @UiThread
    public RetryListFragment_ViewBinding(final TabFragment target, View source) {
        this.target = target;

        // Every lookup here is a required one, so a layout without any of these ids fails the
        // whole bind.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", CustomRecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
        View view = Utils.findRequiredView(source, R.id.dCkK, "");
        target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClick();
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dfKB, "", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabFragment target = this.target;
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.retryButton = null;
        target.rootLayout = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
