/*
 * Binds a GuideDialog to its views. Five required views are looked up and stored on the dialog.
 * The button text and the close view both forward taps to onActionClick(View), which tells them
 * apart by id. unbind() clears the fields and detaches both listeners.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

import pl.droidsonroids.gif.GifImageView;

public class GuideDialog_ViewBinding implements Unbinder {
    private GuideDialog target;
    
    private View guideButtonView;
    
    private View closeButtonView;

    @UiThread
    public GuideDialog_ViewBinding(GuideDialog target) {
        // Searches the dialog window's decor view by default, so the dialog's layout must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideDialog_ViewBinding(final GuideDialog target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
        // Lookups throw IllegalStateException for a missing or mistyped view; the description
        // string is used only in that error.
        view = Utils.findRequiredView(source, R.id.dBJj, "field 'buttonText' and method 'onActionClick'");
        target.buttonText = Utils.castView(view, R.id.dBJj, "", TextView.class);
        guideButtonView = view;
        // The debouncing listener drops a rapid second tap, so onActionClick and its dismiss() are
        // not run twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
        target.gifView = Utils.findRequiredViewAsType(source, R.id.dFUa, "", GifImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.dEcJ, "field 'imageView'", ImageView.class);
        target.logoImage = Utils.findRequiredViewAsType(source, R.id.dHPh, "", ImageView.class);
        // The close view has no field on the dialog; closeButtonView is the only reference kept so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.dFhR, "method 'onActionClick'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideDialog target = this.target;
        // Clearing target first makes a second unbind() fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.buttonText = null;
        target.gifView = null;
        target.imageView = null;
        target.logoImage = null;

        guideButtonView.setOnClickListener(null);
        guideButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
