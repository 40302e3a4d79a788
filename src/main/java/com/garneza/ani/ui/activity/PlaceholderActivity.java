/*
 * Fills BaseActivity's hooks with empty values: layout ID 0, no view text setup, and a null page
 * name.
 */
package com.garneza.ani.ui.activity;

import com.garneza.ani.base.BaseActivity;

public class PlaceholderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected String pageName() {
        return null;
    }
}
