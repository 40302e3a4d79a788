/*
 * Connects CategoryTabActivity's view fields to the views of its layout and disconnects them
 * again. The constructor looks up each view by id under a root view, by default the window's decor
 * view, and assigns it straight into the activity's package-visible fields. unbind releases the
 * activity and nulls every field it set.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class CategoryTabActivity_ViewBinding implements Unbinder {
    private CategoryTabActivity target;

    @UiThread
    public CategoryTabActivity_ViewBinding(CategoryTabActivity target) {
        // Uses the whole window as the search root, so every bound id must exist somewhere in the
        // content set by the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryTabActivity_ViewBinding(CategoryTabActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is missing or the
        // view is not of the expected class, so a layout change that drops or retypes one of these
        // views fails here at bind time.
        target.bgCoverImage = Utils.findRequiredViewAsType(source, R.id.dbej, "", ImageView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "", ImageView.class);
        target.toolbarBackIcon = Utils.findRequiredViewAsType(source, R.id.dCrK, "", ImageView.class);
        target.leftActionView = Utils.findRequiredViewAsType(source, R.id.dbTI, "", MyImageView.class);
        target.rightActionView = Utils.findRequiredViewAsType(source, R.id.dAQW, "", MyImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dFXG, "", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dDap, "", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.dfeh, "", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.dDqe, "", AppBarLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.dcjE, "", FrameLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "", LinearLayout.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.dCkK, "", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is taken and cleared first, so a second unbind call finds null and throws
        // instead of clearing again.
        CategoryTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("");
        this.target = null;

        // After this, onThemeChangeType's null check is what keeps late theme callbacks from
        // touching tabLayout.
        target.bgCoverImage = null;
        target.backButton = null;
        target.toolbarBackIcon = null;
        target.leftActionView = null;
        target.rightActionView = null;
        target.titleText = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.errorLayout = null;
        target.contentLayout = null;
        target.retryButton = null;
    }
}
