/*
 * Connects FeedFragment's view fields to views in the inflated layout and wires the retry button
 * to reloadFirstPage. The constructor looks up each view by id with the required-view helpers,
 * which fail when a view is missing. It keeps the retry view so unbind can later remove its click
 * listener. unbind nulls every bound field and may run only once.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedFragment_ViewBinding implements Unbinder {
    private FeedFragment target;

    private View retryView;

    @UiThread
    public FeedFragment_ViewBinding(final FeedFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", CustomRecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
        View view = Utils.findRequiredView(source, R.id.dCkK, "field 'retryButton' and method 'reloadFirstPage'");
        target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
        retryView = view;
        // DebouncingOnClickListener filters out repeated rapid taps, so a quick double tap does
        // not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadFirstPage();
            }
        });
        target.loginBanner = Utils.findRequiredViewAsType(source, R.id.dfrH, "field 'loginBanner'", LinearLayout.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dgcD, "", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dbvO, "field 'titleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.retryButton = null;
        target.loginBanner = null;
        target.subtitleText = null;
        target.titleText = null;

        // The anonymous listener holds the fragment, so removing it lets the fragment be released
        // along with its view.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
