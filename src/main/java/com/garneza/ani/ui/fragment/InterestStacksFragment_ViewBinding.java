/*
 * Binds InterestStacksFragment's six views from the inflated layout and sends taps on the retry
 * button to onRetryClick. unbind clears every bound field and removes the click listener again.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterestStacksFragment_ViewBinding implements Unbinder {
    private InterestStacksFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View retryButtonView;

    @UiThread
    public InterestStacksFragment_ViewBinding(final InterestStacksFragment target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.dBNR, "field 'header'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
        // findRequiredView throws if the id is missing, and castView then checks that the view is
        // a Button.
        View view = Utils.findRequiredView(source, R.id.dCkK, "field 'retryButton' and method 'onRetryClick'");
        target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
        retryButtonView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, so a quick double tap starts only one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.dayM, "");
    }

    @CallSuper
    @Override
    public void unbind() {
        InterestStacksFragment target = this.target;
        // unbind works only once: a second call finds target null and throws before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.retryButton = null;
        target.emptyView = null;

        // Removing the listener stops a later tap from calling onRetryClick on a fragment whose
        // views were already cleared.
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
    }
}
