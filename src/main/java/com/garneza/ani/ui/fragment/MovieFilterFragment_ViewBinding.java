/*
 * Looks up each view of the fragment's layout by id and stores it in the matching field of
 * MovieFilterFragment. It also sends the retry view's debounced clicks to onRetryClick. unbind
 * nulls those fields and removes the click listener.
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

public class MovieFilterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null.
     */
    private MovieFilterFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View bottomView;

    @UiThread
    public MovieFilterFragment_ViewBinding(MovieFilterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.dclV, "", SmartRefreshLayout.class);
        target.movieRecycler = Utils.findRequiredViewAsType(source,
                R.id.dEdw, "", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source,
                R.id.dcKT, "");
        bottomView = Utils.findRequiredView(source,
                R.id.dCkK, "");
        // Reuses the view found above, cast to Button, rather than looking it up a second time.
        target.retryButton = Utils.castView(bottomView,
                R.id.dCkK, "", Button.class);
        // Butterknife's debouncing listener drops clicks that come in quick succession, so one tap
        // triggers at most one retry.
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRetryClick();
            }
        });
        target.emptyView = Utils.findRequiredView(source,
                R.id.dayM, "");
        target.stickyTitle = Utils.findRequiredViewAsType(source,
                R.id.ddkR, "", TextView.class);
        target.stickyDivider = Utils.findRequiredView(source,
                R.id.dcSV, "");
        target.headerContainer = Utils.findRequiredViewAsType(source,
                R.id.dfVa, "", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieFilterFragment target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        target.refreshLayout = null;
        target.movieRecycler = null;
        target.loadingView = null;
        target.retryButton = null;
        target.emptyView = null;
        target.stickyTitle = null;
        target.stickyDivider = null;
        target.headerContainer = null;

        // Removes the listener so the view stops holding the fragment through the click callback.
        bottomView.setOnClickListener(null);
        bottomView = null;
    }
}
