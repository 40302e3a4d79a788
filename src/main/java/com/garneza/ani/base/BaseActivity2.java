/*
 * BaseActivity2 adds theme-library hooks to the plain base page. configTheme and
 * assembleThemeBeforeInflate run before super.onCreate, so the theme reaches the inflated views.
 * onResume compares the stored app theme index with the current one and calls onThemeChangeType
 * when it changed while the page was away. The page also owns one LoadingDialog, created on first
 * use, reused across calls and dismissed on destroy.
 */
package com.garneza.ani.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.github.leonhover.theme.ActivityTheme;
import io.github.leonhover.theme.MultiTheme;
import io.github.leonhover.theme.ThemeViewEntities;
import rx.Subscription;

import com.garneza.ani.ui.dialogs.LoadingDialog;

/**
 * Base of the themed pages: applies the page theme before the layout is inflated, sets the layout,
 * binds the views, sets the texts and listens to the events the page subscribes to.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    private ActivityTheme activityTheme;
    private final ThemeViewEntities themeViewEntities = new ThemeViewEntities();
    private Unbinder unbinder;
    private Subscription subscription;
    private LoadingDialog progressDialog;
    /**
     * The app theme index seen at creation or at the last resume that found a change.
     */
    private int themeIndex;

    protected abstract int getLayoutId();

    protected String pageName() {
        return null;
    }

    protected void setViewText() {
    }

    protected void configTheme(ActivityTheme activityTheme) {
    }

    protected void onThemeChangeType() {
    }

    protected Subscription subscribeEvents() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activityTheme = new ActivityTheme(this);
        configTheme(activityTheme);
        // Must run before super.onCreate and setContentView, or the inflated views would miss the
        // theme.
        activityTheme.assembleThemeBeforeInflate();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Read at creation, so a theme change made on another page is noticed on the next resume.
        themeIndex = MultiTheme.getAppTheme();
        subscription = subscribeEvents();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setViewText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentTheme = MultiTheme.getAppTheme();
        // For example, the stored index is 0 and another page switches the app to theme 1. On
        // return currentTheme is 1, so the index becomes 1 and onThemeChangeType runs once.
        if (currentTheme != themeIndex) {
            themeIndex = currentTheme;
            onThemeChangeType();
        }
    }

    public ThemeViewEntities getThemeViewEntities() {
        return themeViewEntities;
    }

    public void showProgressDialog(int messageRes) {
        // The one-argument form leaves the dialog cancellable by the back key and by an outside
        // touch.
        showProgressDialog(messageRes, true);
    }

    public void showProgressDialog(int messageRes, boolean cancelable) {
        // A dialog on a finishing page could outlive its window, so the request is dropped.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        // Zero keeps the dialog's previous message.
        if (messageRes != 0) {
            progressDialog.setMessageRes(messageRes);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shows the fragment in the container view of the page. */
    protected void setFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog does not outlive its page window.
        dismissProgressDialog();
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        activityTheme = null;
        // The theme view entities are emptied so they no longer refer to this page's views.
        themeViewEntities.clear();
    }
}
