/*
 * ButterKnife finds this class by name when bind is called with a MovieListPopupWindow. The
 * constructor fills the popup's five bound view fields from the inflated source view, and each
 * lookup needs the id to exist and the view to have the given type, or it throws. unbind sets
 * those fields back to null and can run only once.
 */
package com.garneza.ani.ui.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class MovieListPopupWindow_ViewBinding implements Unbinder{
    private MovieListPopupWindow target;

    @UiThread
    public MovieListPopupWindow_ViewBinding(MovieListPopupWindow target, View source) {
        this.target = target;

        // The text argument only goes into the error message when the lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.dCMw, "", ProgressBar.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dgbL, "field 'titleText'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.dHbX, "", ImageView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListPopupWindow target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
        target.titleText = null;
        target.confirmButton = null;
        target.backButton = null;
    }
}
