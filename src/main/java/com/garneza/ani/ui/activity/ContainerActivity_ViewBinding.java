/*
 * Binds ContainerActivity's title view and its close and back buttons by id, and clears them again
 * on unbind. findRequiredViewAsType throws when a view is absent or of the wrong type.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

/**
 * A {@linkplain Unbinder} of {@link ContainerActivity}
 */

public class ContainerActivity_ViewBinding implements Unbinder {
    private ContainerActivity target;
    @UiThread
    public ContainerActivity_ViewBinding(ContainerActivity target){
        // With no explicit source, the activity's decor view is searched, so the layout must
        // already be set.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public ContainerActivity_ViewBinding(ContainerActivity target,View source){
        this.target=target;
        target.titleView=Utils.findRequiredViewAsType(source,R.id.dEvw,"",TextView.class);
        target.closeButton=Utils.findRequiredViewAsType(source, R.id.dfkO,"field 'closeButton'",MyImageView.class);
        target.backButton=Utils.findRequiredViewAsType(source,R.id.dcpX,"field 'backButton'",MyImageView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        ContainerActivity target=this.target;
        // A second unbind throws here because the first one nulled target.
        if (target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.titleView=null;
        target.closeButton=null;
        target.backButton=null;
    }
}
