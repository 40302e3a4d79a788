/*
 * Binds the activity's view fields: the constructor looks up each view by id under a root view,
 * casts it to the field's type and stores it in the activity's public field. unbind sets those
 * fields and the stored target to null, so it may be called only once per binding.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class UpdatesCenterActivity_ViewBinding implements Unbinder {

    private UpdatesCenterActivity target;

    @UiThread
    public UpdatesCenterActivity_ViewBinding(UpdatesCenterActivity target) {
        // The window's decor view is used as the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatesCenterActivity_ViewBinding(UpdatesCenterActivity target, View view) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has
        // another type, using the given string in its message.
        target.titleText = Utils.findRequiredViewAsType(view, R.id.dEvw, "", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(view, R.id.dcpX, "field 'backButton'", ImageView.class);
        target.homeButton = Utils.findRequiredViewAsType(view, R.id.dfkO, "", ImageView.class);
        target.menuButton = Utils.findRequiredViewAsType(view, R.id.dAwG, "", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(view, R.id.ddcS, "", LinearLayout.class);
        target.badgeView = Utils.findRequiredViewAsType(view, R.id.dcll, "field 'badgeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatesCenterActivity target = this.target;
        // A null target means unbind already ran, so a second call reaches the
        // IllegalStateException below.
        if (target != null) {
            this.target = null;
            target.titleText = null;
            target.backButton = null;
            target.homeButton = null;
            target.menuButton = null;
            target.rootLayout = null;
            target.badgeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
