/*
 * Binds UpdateDialog's two images and five text views by id, and sends clicks on three of them to
 * a single handler, onButtonClick. Each clickable view is assigned to a dialog field through
 * castView and also kept here, so unbind can null the fields and detach the listeners. The
 * one-argument constructor looks views up in the dialog window's decor view, so the layout must be
 * in place first. Calling unbind on an already cleared binding throws IllegalStateException.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;
    private View updateView;

    private View bindHintView;

    private View cancelView;

    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog updatedialog) {
        this(updatedialog, updatedialog.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog updatedialog = this.target;
        if (updatedialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind fail above.
        this.target = null;
        updatedialog.headerImage = null;
        updatedialog.footerImage = null;
        updatedialog.titleText = null;
        updatedialog.subtitleText = null;
        updatedialog.extraText = null;
        updatedialog.updateText = null;
        updatedialog.bindHintText = null;
        updatedialog.cancelText = null;
        // Listeners are removed before the references are dropped, since each anonymous listener
        // still holds the dialog.
        this.updateView.setOnClickListener(null);
        this.updateView = null;
        this.bindHintView.setOnClickListener(null);
        this.bindHintView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }

    @UiThread
    public UpdateDialog_ViewBinding(final UpdateDialog updatedialog, View source) {
        this.target = updatedialog;
        updatedialog.headerImage = Utils.findRequiredViewAsType(source, R.id.dBOO, "", MyImageView.class);
        updatedialog.footerImage = Utils.findRequiredViewAsType(source, R.id.dBrt, "", MyImageView.class);
        updatedialog.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        updatedialog.subtitleText = Utils.findRequiredViewAsType(source, R.id.dhYI, "", TextView.class);
        updatedialog.extraText = Utils.findRequiredViewAsType(source, R.id.dhzn, "field 'extraText'", TextView.class);
        // findRequiredView returns a plain View; castView then checks that it is a TextView before
        // it is stored in updateText.
        View updateButton = Utils.findRequiredView(source, R.id.dcuu, "field 'updateText' and method 'onButtonClick'");
        updatedialog.updateText = Utils.castView(updateButton, R.id.dcuu, "", TextView.class);
        this.updateView = updateButton;
        updateButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three buttons share onButtonClick and pass the clicked view, which is the
                // only thing that tells the handler which one was tapped.
                updatedialog.onButtonClick(v);
            }
        });
        View bindHintButton = Utils.findRequiredView(source, R.id.dBCl, "field 'bindHintText' and method 'onButtonClick'");
        // Like updateText, this view is both a field on the dialog and a click source, kept in
        // bindHintView for unbind.
        updatedialog.bindHintText = Utils.castView(bindHintButton, R.id.dBCl, "", TextView.class);
        this.bindHintView = bindHintButton;
        bindHintButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                updatedialog.onButtonClick(v);
            }
        });
        View cancelButton = Utils.findRequiredView(source, R.id.dhQB, "field 'cancelText' and method 'onButtonClick'");
        // The last of the three clickable views gets the same cast, storage and debounced
        // forwarding as the other two.
        updatedialog.cancelText = Utils.castView(cancelButton, R.id.dhQB, "", TextView.class);
        this.cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                updatedialog.onButtonClick(v);
            }
        });
    }
}
