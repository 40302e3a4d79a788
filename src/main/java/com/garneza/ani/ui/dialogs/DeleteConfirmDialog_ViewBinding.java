/*
 * Attaches a DeleteConfirmDialog to its views. Six required views are looked up in the given root
 * and stored on the dialog. Four of them are made clickable, and all four route to the dialog's
 * single onButtonClick(View) handler. Passing the tapped view lets that handler tell the controls
 * apart by id. unbind() reverses both steps, so neither the dialog nor the views keep references
 * to the other.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class DeleteConfirmDialog_ViewBinding implements Unbinder {
    private DeleteConfirmDialog target;
    
    private View deleteLayoutView;
    
    private View confirmLayoutView;
    
    private View deleteButtonView;
    
    private View cancelButtonView;

    @UiThread
    public DeleteConfirmDialog_ViewBinding(DeleteConfirmDialog target) {
        // Defaults the search root to the dialog window's decor view, so the dialog's layout must
        // already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteConfirmDialog_ViewBinding(final DeleteConfirmDialog target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes these lookups throw IllegalStateException; the
        // description argument only shapes that message.
        target.contentText = Utils.findRequiredViewAsType(source, R.id.dGVM, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.daQi, "field 'extraContainer' and method 'onButtonClick'");
        target.extraContainer = Utils.castView(view, R.id.daQi, "", LinearLayout.class);
        deleteLayoutView = view;
        // DebouncingOnClickListener suppresses a rapid second tap, so the handler is not run twice
        // for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dhjk, "");
        target.secondaryActionRow = Utils.castView(view, R.id.dhjk, "", LinearLayout.class);
        confirmLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        target.messageText = Utils.findRequiredViewAsType(source, R.id.dgaK, "field 'messageText'", TextView.class);
        target.cancelText = Utils.findRequiredViewAsType(source, R.id.dBsf, "", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dgeA, "", TextView.class);
        // The delete and cancel views are only wired for clicks and get no field on the dialog, so
        // this class keeps its own references in order to clear their listeners in unbind.
        view = Utils.findRequiredView(source, R.id.dfRk, "");
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dAVh, "");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteConfirmDialog target = this.target;
        // Clearing target before anything else makes a repeated unbind() throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentText = null;
        target.extraContainer = null;
        target.secondaryActionRow = null;
        target.messageText = null;
        target.cancelText = null;
        target.titleText = null;

        // Removing the click listeners drops the anonymous classes that capture the dialog, so the
        // views stop keeping it reachable.
        deleteLayoutView.setOnClickListener(null);
        deleteLayoutView = null;
        confirmLayoutView.setOnClickListener(null);
        confirmLayoutView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
