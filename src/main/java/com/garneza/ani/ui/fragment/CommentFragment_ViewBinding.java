/*
 * Binds the eight view fields of CommentFragment to the views with matching ids in the given root,
 * and clears them again on unbind. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or has the wrong type, so a layout without one of these ids fails at bind time.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.mvc.view.LoadMoreFooter;
import com.garneza.ani.view.CommentMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
    private CommentFragment target;

    @UiThread
    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        this.target = target;

        target.commentList = Utils.findRequiredViewAsType(source, R.id.dEwy, "", RecyclerView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dHsN, "", TextView.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dDEo, "", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.dCJW, "", ImageView.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.dCLC, "", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
        target.loadMoreView = Utils.findRequiredViewAsType(source, R.id.dfWE, "", LoadMoreFooter.class);
        target.typeTabBar = Utils.findRequiredViewAsType(source, R.id.dhyE, "", CommentMarqueeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        // After this the fragment's view fields are null, which is why code such as finishLoadMore
        // checks them before use.
        target.commentList = null;
        target.titleText = null;
        target.subtitleText = null;
        target.backButton = null;
        target.avatarImage = null;
        target.refreshLayout = null;
        target.loadMoreView = null;
        target.typeTabBar = null;
    }
}
