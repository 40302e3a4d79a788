/*
 * Fills MovieListFragment's view fields with views found by id under the given root, and sends
 * retry button clicks to onRetryClick through a debouncing listener. unbind undoes this by
 * clearing every field and the click listener; a second call throws because target is null by
 * then.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovieListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as released.
     */
    private MovieListFragment target;

    /**
     * Kept so unbind can detach the retry listener.
     */
    private View clickView;

    @UiThread
    public MovieListFragment_ViewBinding(final MovieListFragment target, View source) {
        this.target = target;

        // Each lookup is required and fails at bind time if the id is missing from the layout; the
        // typed forms also cast to the field's class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
        target.movieRecycler = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
        View view = Utils.findRequiredView(source, R.id.dCkK, "");
        target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
        clickView = view;
        // DebouncingOnClickListener filters rapid repeated clicks so a burst starts a single
        // retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.dayM, "");
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.ddkR, "", TextView.class);
        target.headerDivider = Utils.findRequiredView(source, R.id.dcSV, "");
        target.filterContainer = Utils.findRequiredViewAsType(source, R.id.dfVa, "", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListFragment target = this.target;
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        target.refreshLayout = null;
        target.movieRecycler = null;
        target.loadingView = null;
        target.retryButton = null;
        target.emptyView = null;
        target.headerTitle = null;
        target.headerDivider = null;
        target.filterContainer = null;

        // Detaching the listener stops the button from reaching the fragment after unbinding.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
