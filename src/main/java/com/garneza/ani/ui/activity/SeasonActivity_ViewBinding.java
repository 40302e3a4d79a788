/*
 * Binds SeasonActivity's eight @BindView fields by looking each id up under the root view and
 * casting it, and unbind clears them again. No listeners are attached here, because SeasonActivity
 * registers its own in initview.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class SeasonActivity_ViewBinding implements Unbinder {

    private SeasonActivity target;

    /**
     * Uses the window's decor view as root, so the content view must be set before binding.
     */
    @UiThread
    public SeasonActivity_ViewBinding(SeasonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or has another type, so the layout must provide all
     * eight.
     */
    @UiThread
    public SeasonActivity_ViewBinding(SeasonActivity target, View source) {
        this.target = target;

        target.seasonSelector = Utils.findRequiredViewAsType(source, R.id.dgDk, "", LinearLayout.class);
        // emptyView is bound as a plain View, so it needs no cast.
        target.emptyView = Utils.findRequiredView(source, R.id.dFgm, "");
        target.seasonTitle = Utils.findRequiredViewAsType(source, R.id.daqZ, "", TextView.class);
        target.episodeList = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "", ImageView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dhux, "", LinearLayout.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.dCkK, "", Button.class);
    }

    /**
     * target is nulled before the fields, so a second call throws and nothing is cleared twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        SeasonActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("");
        }
        this.target = null;

        target.seasonSelector = null;
        target.emptyView = null;
        target.seasonTitle = null;
        target.episodeList = null;
        target.titleView = null;
        target.backButton = null;
        target.loadingLayout = null;
        target.retryButton = null;
    }

}
