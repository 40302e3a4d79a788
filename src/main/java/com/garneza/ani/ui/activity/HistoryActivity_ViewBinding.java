/*
 * Connects HistoryActivity's @BindView fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each view by id and assigns it to the activity field. For the
 * three delete buttons and the back view it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and it keeps those four views so unbind can detach the listeners
 * later. unbind undoes the constructor and may be called only once.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class HistoryActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private HistoryActivity target;

    /**
     * Kept only so unbind can remove the click listener attached in the constructor.
     */
    private View deleteMoviesView;

    private View deleteAnimeView;

    private View deleteTvView;

    /**
     * The back view has no matching field in HistoryActivity, so this reference is the only way
     * unbind can reach it to clear its listener.
     */
    private View backView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View view) {
        this.target = target;
        // Utils.findRequiredViewAsType throws when an id is missing or the view has another type.
        // A layout change that drops one of these ids therefore fails at bind time instead of
        // leaving a null field.
        target.titleView = Utils.findRequiredViewAsType(view, R.id.dEvw, "", TextView.class);
        target.hintImage = Utils.findRequiredViewAsType(view, R.id.dfkO, "", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(view, R.id.dFcq, "", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.deVO, "field 'deleteMoviesButton' and method 'onViewClicked'");
        target.deleteMoviesButton = Utils.castView(findRequiredView, R.id.deVO, "field 'deleteMoviesButton'", TextView.class);
        this.deleteMoviesView = findRequiredView;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on a delete
        // button does not stack two confirmation dialogs.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.dGIb, "field 'deleteAnimeButton' and method 'onViewClicked'");
        target.deleteAnimeButton = Utils.castView(findRequiredView2, R.id.dGIb, "", TextView.class);
        this.deleteAnimeView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.moviesList = Utils.findRequiredViewAsType(view, R.id.dcRO, "field 'moviesList'", RecyclerView.class);
        target.historyLabel = Utils.findRequiredViewAsType(view, R.id.dbdK, "", TextView.class);
        target.animeLabel = Utils.findRequiredViewAsType(view, R.id.dHDV, "field 'animeLabel'", TextView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.dfdq, "field 'deleteTvButton' and method 'onViewClicked'");
        target.deleteTvButton = Utils.castView(findRequiredView3, R.id.dfdq, "", TextView.class);
        this.deleteTvView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvList = Utils.findRequiredViewAsType(view, R.id.dcpE, "", RecyclerView.class);
        target.animeList = Utils.findRequiredViewAsType(view, R.id.dfKf, "", RecyclerView.class);
        target.animeContainer = Utils.findRequiredViewAsType(view, R.id.dGtR, "", RelativeLayout.class);
        target.adContainer = Utils.findRequiredViewAsType(view, R.id.dcEA, "", LinearLayout.class);
        target.bannerContainer = Utils.findRequiredViewAsType(view, R.id.dEFs, "", FrameLayout.class);
        target.vipCard = Utils.findRequiredViewAsType(view, R.id.daNh, "", CardView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.dcpX, "method 'onViewClicked'");
        this.backView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity historyActivity = this.target;
        if (historyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        historyActivity.titleView = null;
        historyActivity.hintImage = null;
        historyActivity.emptyText = null;
        historyActivity.deleteMoviesButton = null;
        historyActivity.deleteAnimeButton = null;
        historyActivity.moviesList = null;
        historyActivity.historyLabel = null;
        historyActivity.animeLabel = null;
        historyActivity.deleteTvButton = null;
        historyActivity.tvList = null;
        historyActivity.animeList = null;
        historyActivity.animeContainer = null;
        historyActivity.adContainer = null;
        historyActivity.bannerContainer = null;
        historyActivity.vipCard = null;
        this.deleteMoviesView.setOnClickListener(null);
        this.deleteMoviesView = null;
        this.deleteAnimeView.setOnClickListener(null);
        this.deleteAnimeView = null;
        this.deleteTvView.setOnClickListener(null);
        this.deleteTvView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
