/*
 * Connects a LoginPopup to its inflated view tree. The constructor looks up each required view by
 * id in source and casts it into the matching LoginPopup field. The six clickable views each get a
 * DebouncingOnClickListener that forwards to onOptionClick. A missing view or one of the wrong
 * type makes Utils throw while binding. unbind reverses this once, clearing the popup's fields and
 * the listeners, and throws if called again.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class LoginPopup_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null and uses that as its already-cleared check.
     */
    private LoginPopup target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are cleared. closeView has no matching field in the target.
     */
    private View facebookLoginView;
    private View googleLoginView;
    private View registerView;
    private View emailLoginView;
    private View helpView;
    private View closeView;

    @UiThread
    public LoginPopup_ViewBinding(final LoginPopup target, View source) {
        this.target = target;

        // view is reused for each lookup and stored in the matching field before the next lookup
        // replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.deks, "field 'facebookLoginButton' and method 'onOptionClick'");
        target.facebookLoginButton = Utils.castView(view, R.id.deks, "", TextView.class);
        facebookLoginView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the earlier click has been
        // handled, so one tap runs onOptionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dCPj, "field 'googleLoginButton' and method 'onOptionClick'");
        target.googleLoginButton = Utils.castView(view, R.id.dCPj, "", TextView.class);
        googleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dGBV, "field 'registerButton' and method 'onOptionClick'");
        target.registerButton = Utils.castView(view, R.id.dGBV, "field 'registerButton'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dACy, "field 'emailLoginButton' and method 'onOptionClick'");
        target.emailLoginButton = Utils.castView(view, R.id.dACy, "", TextView.class);
        emailLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dacw, "field 'helpButton' and method 'onOptionClick'");
        target.helpButton = Utils.castView(view, R.id.dacw, "", TextView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        // These views take no clicks, so only the field is set and no view is kept for unbind.
        target.agreementText = Utils.findRequiredViewAsType(source, R.id.dfPv, "", TextView.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        target.emailIcon = Utils.findRequiredViewAsType(source, R.id.daSz, "", MyImageView.class);
        target.registerIcon = Utils.findRequiredViewAsType(source, R.id.daLe, "", MyImageView.class);
        target.googleIcon = Utils.findRequiredViewAsType(source, R.id.ddCj, "", MyImageView.class);
        target.facebookIcon = Utils.findRequiredViewAsType(source, R.id.dBfx, "", MyImageView.class);

        // The close view is looked up only for its click handler; LoginPopup has no field for it.
        view = Utils.findRequiredView(source, R.id.dHbX, "method 'onOptionClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        LoginPopup target = this.target;
        // A second call finds target null and throws, so each binding is undone at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.facebookLoginButton = null;
        target.googleLoginButton = null;
        target.registerButton = null;
        target.emailLoginButton = null;
        target.helpButton = null;
        target.agreementText = null;
        target.subtitleText = null;
        target.emailIcon = null;
        target.registerIcon = null;
        target.googleIcon = null;
        target.facebookIcon = null;

        // Removing the listeners needs the saved views, because the target fields were set to null
        // above.
        facebookLoginView.setOnClickListener(null);
        facebookLoginView = null;
        googleLoginView.setOnClickListener(null);
        googleLoginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        emailLoginView.setOnClickListener(null);
        emailLoginView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
