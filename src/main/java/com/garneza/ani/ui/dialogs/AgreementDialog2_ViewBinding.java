/*
 * Connects AgreementDialog2's annotated fields and click handlers to views looked up by id, and
 * releases them again in unbind. The one-argument constructor searches the dialog window's decor
 * view, so the dialog's layout must already be in place, and each required lookup fails if its id
 * is missing. Each of the three buttons gets a DebouncingOnClickListener that forwards to the
 * matching handler. The button views are kept here so unbind can remove those listeners.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class AgreementDialog2_ViewBinding implements Unbinder {
    private AgreementDialog2 target;
    private View cancelView;

    private View exitView;

    private View agreeView;

    @UiThread
    public AgreementDialog2_ViewBinding(AgreementDialog2 agreementdialog2) {
        // Delegates with the decor view as the root for every id lookup.
        this(agreementdialog2, agreementdialog2.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementDialog2 agreementdialog2 = this.target;
        if (agreementdialog2 == null) {
            // target is cleared on the first call, so a second unbind fails here instead of
            // clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        agreementdialog2.messageView = null;
        agreementdialog2.headerView = null;
        agreementdialog2.titleView = null;
        agreementdialog2.agreeCheckBox = null;
        // Listeners are removed before the references are dropped, because each anonymous listener
        // still holds the dialog.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.exitView.setOnClickListener(null);
        this.exitView = null;
        this.agreeView.setOnClickListener(null);
        this.agreeView = null;
    }

    @UiThread
    public AgreementDialog2_ViewBinding(final AgreementDialog2 agreementdialog2, View source) {
        this.target = agreementdialog2;
        agreementdialog2.messageView = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        agreementdialog2.headerView = Utils.findRequiredViewAsType(source, R.id.dBeO, "", TextView.class);
        agreementdialog2.titleView = Utils.findRequiredViewAsType(source, R.id.dEBb, "", TextView.class);
        agreementdialog2.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.dAOP, "", CheckBox.class);
        // The button view is only given a listener and is kept in cancelView; the dialog has no
        // field for it.
        View cancelButton = Utils.findRequiredView(source, R.id.dfCI, "");
        this.cancelView = cancelButton;
        // DebouncingOnClickListener guards against a second tap in quick succession, so a fast
        // double tap does not run the handler twice.
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                agreementdialog2.onCancelClick();
            }
        });
        View exitButton = Utils.findRequiredView(source, R.id.dADe, "");
        this.exitView = exitButton;
        exitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                agreementdialog2.onExitClick();
            }
        });
        // Same pattern as cancel, ending in onAgreeClick, which writes both agreement flags.
        View agreeButton = Utils.findRequiredView(source, R.id.dbYX, "method 'onAgreeClick'");
        this.agreeView = agreeButton;
        agreeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                agreementdialog2.onAgreeClick();
            }
        });
    }
}
