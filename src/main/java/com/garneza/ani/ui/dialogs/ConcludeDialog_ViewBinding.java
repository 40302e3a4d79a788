/*
 * Connects ConcludeDialog's view fields and its single onClick handler to the inflated views in
 * the ButterKnife style. The constructor looks up each id in the source view, which fails on a
 * missing id, and casts the result to the field's type. For the four clickable ids it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. Those four views are kept
 * so that unbind can remove their listeners after clearing the dialog's fields.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class ConcludeDialog_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which is how a second unbind call is detected.
     */
    private ConcludeDialog target;

    /**
     * This and the next three view references exist only so that unbind can detach the click
     * listeners.
     */
    private View itemLayoutView;

    private View promoLayoutView;

    private View actionButtonView;

    private View cancelTextView;

    @UiThread
    public ConcludeDialog_ViewBinding(ConcludeDialog target) {
        // Looks views up in the dialog window's decor view, so the layout must already be in the
        // window for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConcludeDialog_ViewBinding(final ConcludeDialog target, View source) {
        this.target = target;

        View view;
        // Clickable views are first fetched as plain Views, so the same instance can be cast into
        // the field, given the listener and kept for unbind.
        view = Utils.findRequiredView(source, R.id.dBvm, "field 'itemLayout' and method 'onClick'");
        target.itemLayout = Utils.castView(view, R.id.dBvm, "field 'itemLayout'", RelativeLayout.class);
        itemLayoutView = view;
        // Debouncing suppresses rapid repeat taps, so a double tap does not run onClick, and with
        // it openLink, twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only display content are bound with a type check and get no listener.
        target.logoImage = Utils.findRequiredViewAsType(source, R.id.dEDS, "", ImageView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.dfHw, "", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.dAIw, "", TextView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.deXE, "field 'emptyText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ddkM, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dHld, "field 'promoLayout' and method 'onClick'");
        target.promoLayout = Utils.castView(view, R.id.dHld, "", RelativeLayout.class);
        promoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.coverImageAlt = Utils.findRequiredViewAsType(source, R.id.dbZQ, "", ImageView.class);
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.dBGg, "field 'coverImage'", ImageView.class);
        target.badgeView = Utils.findRequiredViewAsType(source, R.id.dGpA, "", MyImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dAvS, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.dGVI, "field 'actionButton' and method 'onClick'");
        target.actionButton = Utils.castView(view, R.id.dGVI, "", Button.class);
        actionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.countdownText = Utils.findRequiredViewAsType(source, R.id.damB, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.dHIb, "field 'cancelText' and method 'onClick'");
        target.cancelText = Utils.castView(view, R.id.dHIb, "", TextView.class);
        cancelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.badgeViewAlt = Utils.findRequiredViewAsType(source, R.id.dfHV, "field 'badgeViewAlt'", MyImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConcludeDialog target = this.target;
        // A second unbind fails loudly instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemLayout = null;
        target.logoImage = null;
        target.descText = null;
        target.nameText = null;
        target.emptyText = null;
        target.recyclerView = null;
        target.promoLayout = null;
        target.coverImageAlt = null;
        target.coverImage = null;
        target.badgeView = null;
        target.titleText = null;
        target.actionButton = null;
        target.countdownText = null;
        target.cancelText = null;
        target.badgeViewAlt = null;
        // Removing the listeners drops the anonymous classes that still hold a reference to the
        // dialog.
        itemLayoutView.setOnClickListener(null);
        itemLayoutView = null;
        promoLayoutView.setOnClickListener(null);
        promoLayoutView = null;
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
    }
}
