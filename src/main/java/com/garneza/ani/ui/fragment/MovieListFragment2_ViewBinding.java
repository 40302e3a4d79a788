/*
 * Binds MovieListFragment2's view fields to views found by id under the given root and wires the
 * retry button's clicks to onRetryClick. unbind clears every field and detaches the listener. It
 * may run only once and throws if called again.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovieListFragment2_ViewBinding implements Unbinder {
    private MovieListFragment2 target;

    /**
     * Kept so unbind can detach the click listener after the fragment's retryButton field has been
     * cleared.
     */
    private View retryView;

    @UiThread
    public MovieListFragment2_ViewBinding(final MovieListFragment2 target, View source) {
        this.target = target;

        // findRequiredView-style lookups fail at bind time when an id is missing from the layout,
        // not later on use.
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.dBNR, "field 'errorLayout'",
                LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
        View view = Utils.findRequiredView(source, R.id.dCkK, "field 'retryButton' and method 'onRetryClick'");
        target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
        retryView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts only
        // one retry.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onRetryClick();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.dayM, "");
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind call hits the check above.
        this.target = null;

        target.errorLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.retryButton = null;
        target.emptyView = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
