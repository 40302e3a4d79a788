/*
 * Binds ConsentDialog's annotated fields to views found under a root view, and sends taps on the
 * close control and on both option containers to the dialog's handlers. The one-argument
 * constructor uses the dialog window's decor view as the root. Each required lookup throws if its
 * id is missing or has the wrong view type. unbind undoes the binding once: it nulls the dialog's
 * fields, detaches the three click listeners, and throws on a second call.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class ConsentDialog_ViewBinding implements Unbinder {
    private ConsentDialog target;

    /**
     * These views are held only so that unbind can remove their click listeners.
     */
    private View closeView;
    private View firstOptionView;
    private View secondOptionView;

    @UiThread
    public ConsentDialog_ViewBinding(ConsentDialog target) {
        // Searches the dialog's whole decor view, so the dialog's layout must already be in place
        // for the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsentDialog_ViewBinding(final ConsentDialog target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
        View closeButton = Utils.findRequiredView(source, R.id.dCDy, "field 'closeButton' and method 'onCloseClick'");
        target.closeButton = Utils.castView(closeButton, R.id.dCDy, "field 'closeButton'", TextView.class);
        closeView = closeButton;
        // DebouncingOnClickListener drops further clicks until the first one has been handled, so
        // a quick double tap calls onCloseClick only once.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dhJu, "", RelativeLayout.class);
        // Fetched once as a plain View to attach the listener, then cast to LinearLayout for the
        // dialog's field.
        View firstOption = Utils.findRequiredView(source, R.id.dDzS, "field 'firstOption' and method 'onFirstOptionClick'");
        target.firstOption = Utils.castView(firstOption, R.id.dDzS, "", LinearLayout.class);
        firstOptionView = firstOption;
        firstOption.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFirstOptionClick();
            }
        });
        target.firstValue = Utils.findRequiredViewAsType(source, R.id.dFav, "", TextView.class);
        target.firstLabel = Utils.findRequiredViewAsType(source, R.id.ddFw, "", TextView.class);
        View secondOption = Utils.findRequiredView(source, R.id.deat, "field 'secondOption' and method 'onSecondOptionClick'");
        target.secondOption = Utils.castView(secondOption, R.id.deat, "field 'secondOption'", LinearLayout.class);
        secondOptionView = secondOption;
        secondOption.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSecondOptionClick();
            }
        });
        target.secondValue = Utils.findRequiredViewAsType(source, R.id.dFaD, "", TextView.class);
        target.secondLabel = Utils.findRequiredViewAsType(source, R.id.dGuW, "", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConsentDialog target = this.target;
        // The first unbind clears target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.closeButton = null;
        target.rootLayout = null;
        target.firstOption = null;
        target.firstValue = null;
        target.firstLabel = null;
        target.secondOption = null;
        target.secondValue = null;
        target.secondLabel = null;

        // Removing the listeners releases the anonymous classes' references to target, so the
        // dialog is no longer held through these views.
        closeView.setOnClickListener(null);
        closeView = null;
        firstOptionView.setOnClickListener(null);
        firstOptionView = null;
        secondOptionView.setOnClickListener(null);
        secondOptionView = null;
    }
}
