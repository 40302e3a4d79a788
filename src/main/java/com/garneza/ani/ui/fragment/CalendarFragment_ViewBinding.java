/*
 * Connects CalendarFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and routes clicks on the previous, next and reload views to
 * onCalendarButtonClick. unbind clears the fields and detaches the listeners.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CalendarFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared.
     */
    private CalendarFragment target;

    /**
     * References to the clickable views are kept only so unbind can remove their listeners.
     */
    private View prevView;
    private View nextView;
    private View reloadView;

    @UiThread
    public CalendarFragment_ViewBinding(final CalendarFragment target, View view) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.dclV, "", SmartRefreshLayout.class);
        target.dataRecycler = Utils.findRequiredViewAsType(view, R.id.dEdw, "", RecyclerView.class);
        target.calendarRecycler = Utils.findRequiredViewAsType(view, R.id.dADi, "", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(view, R.id.dcKT, "");
        target.emptyView = Utils.findRequiredView(view, R.id.dayM, "");
        // The previous button is looked up as a plain View for its listener and also cast to
        // TextView for the fragment's prevButton field.
        View view2 = Utils.findRequiredView(view, R.id.dFcK, "");
        target.prevButton = Utils.castView(view2, R.id.dFcK, "", TextView.class);
        prevView = view2;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a fast double tap does not move the page twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCalendarButtonClick(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.dFCn, "");
        target.nextButton = Utils.castView(view3, R.id.dFCn, "", TextView.class);
        nextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCalendarButtonClick(v);
            }
        });
        target.timeText = Utils.findRequiredViewAsType(view, R.id.dbAI, "", TextView.class);
        // The reload view gets only a click listener; no fragment field is assigned for it.
        View view4 = Utils.findRequiredView(view, R.id.dCkK, "");
        reloadView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCalendarButtonClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CalendarFragment target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        // Nulling these fields is what the fragment's callbacks check for before touching views
        // after the request returns.
        target.refreshLayout = null;
        target.dataRecycler = null;
        target.calendarRecycler = null;
        target.loadingView = null;
        target.emptyView = null;
        target.prevButton = null;
        target.nextButton = null;
        target.timeText = null;

        // Detaching the listeners lets the views release the binding and, through it, the
        // fragment.
        prevView.setOnClickListener(null);
        prevView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
    }
}
