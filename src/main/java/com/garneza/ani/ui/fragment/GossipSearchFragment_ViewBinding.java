/*
 * Wires GossipSearchFragment's RecyclerView field to the matching view of the inflated layout when
 * constructed, and clears that field again in unbind.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class GossipSearchFragment_ViewBinding implements Unbinder {
    private GossipSearchFragment target;

    @UiThread
    public GossipSearchFragment_ViewBinding(GossipSearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or the view there is not a
        // RecyclerView.
        target.gossipList = Utils.findRequiredViewAsType(source, R.id.deBg, "", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GossipSearchFragment target = this.target;
        // unbind works only once: a second call finds target null and throws before touching the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gossipList = null;
    }
}
