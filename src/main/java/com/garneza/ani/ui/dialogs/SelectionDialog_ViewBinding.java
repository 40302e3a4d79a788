/*
 * Assigns SelectionDialog's view fields from views found under a root view and routes five click
 * sources to its single onClick method, which switches on the view id. The one-argument
 * constructor looks views up in the dialog window's decor view, so it needs the content view
 * already set. Butter Knife's required lookups throw when an id is missing or has the wrong type.
 * unbind() nulls every view field, detaches the five listeners and throws if called a second time.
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

public class SelectionDialog_ViewBinding implements Unbinder {
    private SelectionDialog target;
    /**
     * Kept only so unbind() can remove the click listeners from these five views.
     */
    private View watchView;
    private View playView;
    private View actionView;
    private View cancelView;
    private View extraView;

    @UiThread
    public SelectionDialog_ViewBinding(SelectionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectionDialog_ViewBinding(SelectionDialog target, View source) {
        this.target = target;

        View view;
        // Views that are both a field and a click source are looked up once as a plain View, then
        // cast to the field's type.
        view = Utils.findRequiredView(source, R.id.dBvm, "field 'watchLayout' and method 'onClick'");
        target.watchLayout = Utils.castView(view, R.id.dBvm, "field 'watchLayout'", RelativeLayout.class);
        watchView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap cannot open the
        // link twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.logoImage = Utils.findRequiredViewAsType(source, R.id.dEDS, "", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.dfHw, "", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dFGk, "field 'descriptionText'", TextView.class);
        // The RecyclerView is bound here but gets its adapter and layout manager in the dialog's
        // onCreate.
        target.itemList = Utils.findRequiredViewAsType(source, R.id.ddkM, "field 'itemList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dHld, "field 'playLayout' and method 'onClick'");
        target.playLayout = Utils.castView(view, R.id.dHld, "", RelativeLayout.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.posterImage = Utils.findRequiredViewAsType(source, R.id.dbZQ, "", ImageView.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.dBGg, "field 'backgroundImage'", ImageView.class);
        target.rightBadge = Utils.findRequiredViewAsType(source, R.id.dGpA, "", MyImageView.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.dAvS, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.dGVI, "field 'actionButton' and method 'onClick'");
        target.actionButton = Utils.castView(view, R.id.dGVI, "", Button.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.countdownText = Utils.findRequiredViewAsType(source, R.id.damB, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.dHIb, "field 'cancelText' and method 'onClick'");
        target.cancelText = Utils.castView(view, R.id.dHIb, "", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The extra button is bound even when hidden; it becomes visible only in the session-data
        // mode.
        view = Utils.findRequiredView(source, R.id.dcrn, "field 'extraButton' and method 'onClick'");
        target.extraButton = Utils.castView(view, R.id.dcrn, "", TextView.class);
        extraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.leftBadge = Utils.findRequiredViewAsType(source, R.id.dfHV, "field 'leftBadge'", MyImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectionDialog target = this.target;
        // A second unbind() call finds target cleared and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the dialog's view fields are null, so dialog code that touches them must not
        // run after unbinding.
        target.watchLayout = null;
        target.logoImage = null;
        target.nameText = null;
        target.descriptionText = null;
        target.itemList = null;
        target.playLayout = null;
        target.posterImage = null;
        target.backgroundImage = null;
        target.rightBadge = null;
        target.hintText = null;
        target.actionButton = null;
        target.countdownText = null;
        target.cancelText = null;
        target.extraButton = null;
        target.leftBadge = null;

        // Removing the listeners stops the views from keeping a reference to the dialog after
        // unbinding.
        watchView.setOnClickListener(null);
        watchView = null;
        playView.setOnClickListener(null);
        playView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        extraView.setOnClickListener(null);
        extraView = null;
    }
}
