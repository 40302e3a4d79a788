/*
 * Assigns PromoDialog2's view fields from views found under a root view and wires three click
 * sources to its onViewClicked, matching the ids declared there. The one-argument constructor uses
 * the dialog window's decor view, so it can only run after the dialog's content view is set.
 * Butter Knife's findRequired lookups throw when an id is missing or has the wrong type, so the
 * layout must contain every bound id. unbind() nulls the dialog's view fields, detaches the
 * listeners and may run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class PromoDialog2_ViewBinding implements Unbinder {
    private PromoDialog2 target;
    /**
     * These three views are kept only so unbind() can remove their click listeners.
     */
    private View confirmView;
    private View skipView;
    private View closeView;

    @UiThread
    public PromoDialog2_ViewBinding(PromoDialog2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromoDialog2_ViewBinding(PromoDialog2 target, View source) {
        this.target = target;

        View view;
        // The description string only shapes the exception message when the view is missing or has
        // the wrong type.
        target.primaryImage = Utils.findRequiredViewAsType(source, R.id.dGem, "", ImageView.class);
        target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.dEpQ, "", ImageView.class);
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.dcID, "", ImageView.class);
        target.headlineText = Utils.findRequiredViewAsType(source, R.id.dfMm, "field 'headlineText'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dfnZ, "", TextView.class);
        target.subtitleView = Utils.findRequiredViewAsType(source, R.id.dGqV, "field 'subtitleView'", TextView.class);
        // The confirm view is both a field and a click source, so it is looked up once as a plain
        // View and then cast.
        view = Utils.findRequiredView(source, R.id.dHJO, "field 'confirmText' and method 'onViewClicked'");
        target.confirmText = Utils.castView(view, R.id.dHJO, "field 'confirmText'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.detailView = Utils.findRequiredView(source, R.id.dhgi, "");
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.dARC, "field 'detailLayout'", RelativeLayout.class);
        target.bannerImage = Utils.findRequiredViewAsType(source, R.id.dhNS, "", ImageView.class);
        target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.dCoB, "field 'badgeLayout'", LinearLayout.class);

        // dDju and dHbX have no field on the dialog; they are bound only for their click
        // listeners.
        view = Utils.findRequiredView(source, R.id.dDju, "method 'onViewClicked'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dHbX, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PromoDialog2 target = this.target;
        // A second unbind() call finds target already cleared and throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.primaryImage = null;
        target.placeholderImage = null;
        target.iconImage = null;
        target.headlineText = null;
        target.titleText = null;
        target.subtitleView = null;
        target.confirmText = null;
        target.detailView = null;
        target.detailLayout = null;
        target.bannerImage = null;
        target.badgeLayout = null;

        // Removing the listeners stops the views from keeping a reference to the dialog after
        // unbinding.
        confirmView.setOnClickListener(null);
        confirmView = null;
        skipView.setOnClickListener(null);
        skipView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
