/*
 * Connects FamilyPlanActivity's package-private view fields to the inflated layout and routes the
 * clickable views to its onViewClicked. The constructor looks up each required view, casts it,
 * assigns it and, for the clickable ones, sets a debouncing listener. unbind() reverses this once:
 * it clears the activity's fields and detaches every listener, and a second call throws.
 */
package com.garneza.ani.ui.activity;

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
import com.garneza.ani.ui.widget.MyImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyPlanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind is detected.
     */
    private FamilyPlanActivity target;

    /**
     * Clickable views are kept here so unbind() can remove their listeners; the back control has
     * no activity field and is held only in backView.
     */
    private View leftLinkView;

    private View descriptionView;

    private View actionView;

    private View rightLinkView;

    private View helpIconClickView;

    private View backView;

    @UiThread
    public FamilyPlanActivity_ViewBinding(FamilyPlanActivity target) {
        // Searches from the window's decor view, so it must run after the activity's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyPlanActivity_ViewBinding(final FamilyPlanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.dEGE, "field 'leftLinkText' and method 'onViewClicked'");
        target.leftLinkText = Utils.castView(view, R.id.dEGE, "field 'leftLinkText'", TextView.class);
        leftLinkView = view;
        // The debouncing listener ignores a click that follows another too closely and forwards
        // the rest to onViewClicked, which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dbMp, "field 'descriptionText' and method 'onViewClicked'");
        target.descriptionText = Utils.castView(view, R.id.dbMp, "field 'descriptionText'", TextView.class);
        descriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dhPX, "field 'actionButton' and method 'onViewClicked'");
        target.actionButton = Utils.castView(view, R.id.dhPX, "field 'actionButton'", TextView.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dasi, "field 'rightLinkText' and method 'onViewClicked'");
        target.rightLinkText = Utils.castView(view, R.id.dasi, "field 'rightLinkText'", TextView.class);
        rightLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.memberListLayout = Utils.findRequiredViewAsType(source, R.id.dddU, "field 'memberListLayout'", LinearLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.dGMn, "field 'emptyLayout'", LinearLayout.class);
        target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.dAUu, "field 'memberRecyclerView'", RecyclerView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'tipText'", TextView.class);
        target.memberCountLabel = Utils.findRequiredViewAsType(source, R.id.dFav, "field 'memberCountLabel'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dFaD, "field 'titleText'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dgdK, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "field 'loadingLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ddqq, "field 'helpIconView' and method 'onViewClicked'");
        target.helpIconView = Utils.castView(view, R.id.ddqq, "field 'helpIconView'", MyImageView.class);
        helpIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back control is bound only for its click; onViewClicked finishes the activity for
        // this id.
        view = Utils.findRequiredView(source, R.id.dgEM, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * 解除
     */
    @Override
    @CallSuper
    public void unbind() {
        FamilyPlanActivity target = this.target;
        // A second unbind() throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared so the activity keeps no views from the old layout; the null checks
        // on refreshLayout and loadingLayout in FamilyPlanActivity's callbacks depend on this.
        target.leftLinkText = null;
        target.descriptionText = null;
        target.actionButton = null;
        target.rightLinkText = null;
        target.memberListLayout = null;
        target.emptyLayout = null;
        target.memberRecyclerView = null;
        target.tipText = null;
        target.memberCountLabel = null;
        target.titleText = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.helpIconView = null;

        // Listeners are detached so the click objects, which capture target, no longer reach the
        // activity.
        leftLinkView.setOnClickListener(null);
        leftLinkView = null;
        descriptionView.setOnClickListener(null);
        descriptionView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        rightLinkView.setOnClickListener(null);
        rightLinkView = null;
        helpIconClickView.setOnClickListener(null);
        helpIconClickView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
