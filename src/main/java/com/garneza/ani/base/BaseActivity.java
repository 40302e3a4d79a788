/*
 * Subclasses supply the layout id, page name and text setup. onCreate inflates the layout and then
 * binds the views. onPostCreate fills the texts once the views exist, and onDestroy releases the
 * event subscription and the view bindings.
 */
package com.garneza.ani.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Base of the plain pages: sets the layout, binds the views, sets the texts and listens to the events
 * the page subscribes to.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private Subscription subscription;

    protected abstract int getLayoutId();

    protected abstract String pageName();

    protected abstract void setViewText();

    /**
     * Override this to return the subscription the page holds; it is unsubscribed in onDestroy.
     * Null means the page has none.
     */
    protected Subscription subscribeEvents() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        subscription = subscribeEvents();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setViewText();
    }

    protected void initToolBar(String title) {
        setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /** Shows the fragment in the container view of the page. */
    protected void setFragment(Fragment fragment, int containerId) {
        // commitAllowingStateLoss lets the swap run even after the page state has been saved, but
        // the change is lost if the page is later restored from that state.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
