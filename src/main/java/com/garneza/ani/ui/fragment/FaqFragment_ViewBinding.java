/*
 * Connects FaqFragment to its layout: the constructor finds the refresh layout, loading view, list
 * and hint text by id, and routes hint clicks to onFeedbackClick. unbind clears those fields and
 * the listener.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FaqFragment_ViewBinding implements Unbinder {
    private FaqFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View hintTextView;

    @UiThread
    public FaqFragment_ViewBinding(final FaqFragment target, View view) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.dgdK, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.dcKT, "", LinearLayout.class);
        target.faqRecycler = Utils.findRequiredViewAsType(view, R.id.dCSJ, "", RecyclerView.class);
        // The hint text is both a field and a click target, so it is found once and then cast to
        // TextView.
        View view2 = Utils.findRequiredView(view, R.id.dgje, "field 'hintText' and method 'onFeedbackClick'");
        target.hintText = Utils.castView(view2, R.id.dgje, "field 'hintText'", TextView.class);
        hintTextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedbackClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FaqFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's hideProgress checks these fields for null, so a reply that arrives after
        // unbind leaves the views alone.
        target.refreshLayout = null;
        target.loadingView = null;
        target.faqRecycler = null;
        target.hintText = null;

        // Removing the listener drops the last link from the view back to the fragment.
        hintTextView.setOnClickListener(null);
        hintTextView = null;
    }
}
