/*
 * Wires PlayActivity's layout into its view fields and click handling. The constructor finds each
 * required view under a root view, assigns it to the activity's field, and gives each clickable
 * view a debouncing listener that forwards to the single target.onViewClicked(View). The clickable
 * views are also held in view10 to view19, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind reverses the constructor and works only once per binding.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. It is set in the constructor and nulled at the start of unbind, so
     * it also serves as the already-unbound flag.
     */
    private PlayActivity target;

    /**
     * view10 to view19 hold the clickable views apart from the activity's fields, so unbind can
     * still reach them. view19 is the only reference kept to the R.id.dcpX view, which has no
     * field on the activity.
     */
    private View view10;

    private View view11;

    private View view12;

    private View view13;

    private View view14;

    private View view15;

    private View view16;

    private View view17;

    private View view18;

    private View view19;

    /**
     * Binds against the window's decor view, so every id below is searched across the whole
     * window. The content view must already be set, or the required lookups fail.
     */
    @UiThread
    public PlayActivity_ViewBinding(PlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing under source, and the cast helpers throw on a
     * view of the wrong class. The layout must therefore supply every id below with the listed
     * type.
     */
    @UiThread
    public PlayActivity_ViewBinding(final PlayActivity target, View source) {
        this.target = target;

        target.rvMovieList = Utils.findRequiredViewAsType(source, R.id.daoW, "", RecyclerView.class);
        View view20 = Utils.findRequiredView(source, R.id.dCkK, "");
        target.btnRetry = Utils.castView(view20, R.id.dCkK, "", Button.class);
        this.view10 = view20;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap reaches onViewClicked once. The same pattern repeats
        // for every clickable view below.
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this one method, which receives the tapped view
                // itself and so can tell the views apart by it.
                target.onViewClicked(p0);
            }
        });
        target.lyLoading = Utils.findRequiredViewAsType(source, R.id.dcKT, "", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
        target.lyAdContainer = Utils.findRequiredViewAsType(source, R.id.dcEA, "", LinearLayout.class);
        target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.dCFy, "field 'flHeaderContainer'", FrameLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.dFXG, "", TextView.class);
        // Views that are both a field and a click target are looked up once and then cast. The
        // same instance becomes the field, the listener owner and the stored view1x reference.
        View view21 = Utils.findRequiredView(source, R.id.dbTI, "field 'ivOpenList' and method 'onViewClicked'");
        target.ivOpenList = Utils.castView(view21, R.id.dbTI, "", MyImageView.class);
        this.view11 = view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view22 = Utils.findRequiredView(source, R.id.ddkB, "field 'collectButton' and method 'onViewClicked'");
        target.collectButton = Utils.castView(view22, R.id.ddkB, "field 'collectButton'", MyImageView.class);
        this.view12 = view22;
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view23 = Utils.findRequiredView(source, R.id.ddhN, "field 'shareButton' and method 'onViewClicked'");
        target.shareButton = Utils.castView(view23, R.id.ddhN, "field 'shareButton'", MyImageView.class);
        this.view13 = view23;
        view23.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.dDqe, "", AppBarLayout.class);
        // The five filter labels share the common handler, so selecting any filter arrives at
        // onViewClicked with the tapped label.
        View view24 = Utils.findRequiredView(source, R.id.daxk, "");
        target.tvFilterType1 = Utils.castView(view24, R.id.daxk, "", TextView.class);
        this.view14 = view24;
        view24.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view25 = Utils.findRequiredView(source, R.id.daXP, "");
        target.tvFilterType2 = Utils.castView(view25, R.id.daXP, "", TextView.class);
        this.view15 = view25;
        view25.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view26 = Utils.findRequiredView(source, R.id.daXE, "field 'tvFilterType3' and method 'onViewClicked'");
        target.tvFilterType3 = Utils.castView(view26, R.id.daXE, "", TextView.class);
        this.view16 = view26;
        view26.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view27 = Utils.findRequiredView(source, R.id.daWQ, "field 'tvFilterType4' and method 'onViewClicked'");
        target.tvFilterType4 = Utils.castView(view27, R.id.daWQ, "", TextView.class);
        this.view17 = view27;
        view27.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view28 = Utils.findRequiredView(source, R.id.dcBw, "field 'tvFilterType5' and method 'onViewClicked'");
        target.tvFilterType5 = Utils.castView(view28, R.id.dcBw, "field 'tvFilterType5'", TextView.class);
        this.view18 = view28;
        view28.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets only a listener and no PlayActivity field, so the activity meets it only
        // through the click callback.
        View view29 = Utils.findRequiredView(source, R.id.dcpX, "");
        this.view19 = view29;
        view29.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvMovieList = null;
        target.btnRetry = null;
        target.lyLoading = null;
        target.refreshLayout = null;
        target.lyAdContainer = null;
        target.flHeaderContainer = null;
        target.tvToolbarTitle = null;
        target.ivOpenList = null;
        target.collectButton = null;
        target.shareButton = null;
        target.appBarLayout = null;
        target.tvFilterType1 = null;
        target.tvFilterType2 = null;
        target.tvFilterType3 = null;
        target.tvFilterType4 = null;
        target.tvFilterType5 = null;

        // Listeners are removed before the stored views are released. Each anonymous listener
        // captures the final target, so a view left with its listener would keep the activity
        // reachable.
        view10.setOnClickListener(null);
        this.view10 = null;
        view11.setOnClickListener(null);
        this.view11 = null;
        view12.setOnClickListener(null);
        this.view12 = null;
        view13.setOnClickListener(null);
        this.view13 = null;
        view14.setOnClickListener(null);
        this.view14 = null;
        view15.setOnClickListener(null);
        this.view15 = null;
        view16.setOnClickListener(null);
        this.view16 = null;
        view17.setOnClickListener(null);
        this.view17 = null;
        view18.setOnClickListener(null);
        this.view18 = null;
        view19.setOnClickListener(null);
        this.view19 = null;
    }
}
