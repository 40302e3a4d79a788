/*
 * Connects TopicListFragment2 to its inflated layout. The constructor stores recyclerView,
 * reloadButton, refreshLayout and loadingLayout in the fragment and routes debounced clicks on the
 * reload button to onReloadClick. It keeps that view so unbind can remove the listener. unbind
 * clears the four fields and the listener, and fails if called twice.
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

public class TopicListFragment2_ViewBinding implements Unbinder {
    private TopicListFragment2 target;

    private View reloadButtonView;

    @UiThread
    public TopicListFragment2_ViewBinding(final TopicListFragment2 target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daoW, "", RecyclerView.class);
        // The reload view is looked up once: it stays a plain View for the listener and is cast to
        // Button for the fragment field. castView fails if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.dCkK, ""); target.reloadButton = Utils.castView(view, R.id.dCkK, "", Button.class);
        reloadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReloadClick();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicListFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        target.recyclerView = null;
        target.reloadButton = null;
        target.refreshLayout = null;
        target.loadingLayout = null;

        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;
    }
}
