/*
 * BaseActivity3 has the same theme hooks as BaseActivity2, but it does no layout inflation, view
 * binding or event subscription. The context field gives subclasses this page. The loading dialog
 * is created once and reused, and this class never sets whether it can be cancelled.
 */
package com.garneza.ani.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.github.leonhover.theme.ActivityTheme;
import io.github.leonhover.theme.MultiTheme;

import com.garneza.ani.ui.dialogs.LoadingDialog;

/**
 * Base of the account pages, which set their layout and find their views themselves: applies the page
 * theme, sets the texts once the page is created and shows a loading dialog on request.
 */
public abstract class BaseActivity3 extends AppCompatActivity {
    /**
     * Set to this in onCreate, before any hook runs.
     */
    protected AppCompatActivity context;
    private ActivityTheme activityTheme;
    private LoadingDialog progressDialog;
    private int themeIndex;

    protected abstract void setViewText();

    protected abstract void configTheme(ActivityTheme activityTheme);

    protected abstract void onThemeChangeType();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        activityTheme = new ActivityTheme(this);
        configTheme(activityTheme);
        // Runs before super.onCreate, so the theme is in place when subclasses later set their
        // layout.
        activityTheme.assembleThemeBeforeInflate();
        super.onCreate(savedInstanceState);
        themeIndex = MultiTheme.getAppTheme();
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
        // For example, the stored index is 1 and the app is switched to theme 0 elsewhere. On
        // resume the index becomes 0 and onThemeChangeType runs once.
        if (currentTheme != themeIndex) {
            themeIndex = currentTheme;
            onThemeChangeType();
        }
    }

    public void showProgressDialog() {
        // Zero keeps whatever message the dialog already has.
        showProgressDialog(0);
    }

    public void showProgressDialog(int messageRes) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (messageRes != 0) {
            progressDialog.setMessageRes(messageRes);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        dismissProgressDialog(progressDialog);
    }

    /**
     * Does nothing while the page is finishing. onDestroy therefore dismisses its own dialog
     * directly, without that check.
     */
    public void dismissProgressDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        activityTheme = null;
    }
}
