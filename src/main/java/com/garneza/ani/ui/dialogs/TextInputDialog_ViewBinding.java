/*
 * Binds TextInputDialog's title, both buttons and the input field from a root view, by default the
 * dialog's decor view. Taps on the submit and cancel buttons go to onSubmitClick and onCancelClick
 * through debouncing listeners. Each required lookup throws if its id is missing or has the wrong
 * type. unbind nulls the four fields, removes both listeners, and throws if it is called again.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class TextInputDialog_ViewBinding implements Unbinder {
    private TextInputDialog target;

    private View submitView;
    private View cancelView;

    @UiThread
    public TextInputDialog_ViewBinding(TextInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextInputDialog_ViewBinding(final TextInputDialog target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        // Each button is looked up once as a View for its listener and then cast to TextView for
        // the dialog's field.
        View submitButton = Utils.findRequiredView(source, R.id.dGLW, "");
        target.submitButton = Utils.castView(submitButton, R.id.dGLW, "", TextView.class);
        submitView = submitButton;
        // Debouncing lets only the first of several rapid taps through, so one quick double tap
        // cannot submit twice.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitClick();
            }
        });
        View cancelButton = Utils.findRequiredView(source, R.id.dAjg, "");
        target.cancelButton = Utils.castView(cancelButton, R.id.dAjg, "", TextView.class);
        cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
        // The EditText that onSubmitClick reads from.
        target.inputField = Utils.findRequiredViewAsType(source, R.id.dhtE, "", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TextInputDialog target = this.target;
        // target was set to null by the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        target.titleText = null;
        target.submitButton = null;
        target.cancelButton = null;
        target.inputField = null;

        // Removing the listeners drops the anonymous classes' references to target.
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
