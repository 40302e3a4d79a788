/*
 * Shows one of two purchase fragments in a single container, chosen by a festival flag passed in
 * the intent. startActivity packs the source code, the flag and a background image reference into
 * extras. onCreate reads them back and builds TrialPurchaseFragment when the flag is set, and
 * RemoveAdFragment otherwise. Closing the screen posts a SelectEvent on the app's event bus.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.event.SelectEvent;
import com.garneza.ani.ui.fragment.TrialPurchaseFragment;
import com.garneza.ani.ui.fragment.RemoveAdFragment;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

public class RemoveAdActivity extends BaseActivity2 {

    private String mBgImg;
    private int mSource;
    private TrialPurchaseFragment removeAdFragment;
    private RemoveAdFragment removeAdNormalFragment;
    private boolean isFestival;

    /**
     * The three extras must use the same decoded keys that onCreate reads, so any change to a key
     * must be made in both places.
     */
    public static void startActivity(Context context, int source, String bgImg, boolean showFes) {
        Intent intent = new Intent(context, RemoveAdActivity.class);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), showFes);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), bgImg);
        context.startActivity(intent);
    }

    @Override
    protected void configTheme(ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
        theme.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.isLaunching = true;
        // A missing source extra defaults to 1 and a missing flag defaults to false, so a bare
        // intent shows RemoveAdFragment with source 1. mBgImg may be null, and only the festival
        // branch uses it.
        mSource = getIntent().getIntExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), 1);
        isFestival = getIntent().getBooleanExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), false);
        mBgImg = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        if (isFestival) {
            removeAdFragment = TrialPurchaseFragment.newInstance(mSource, mBgImg);
            setFragment(removeAdFragment, R.id.dBzi);
        } else {
            // Only one of the two fragment fields is set per instance; the other stays null.
            removeAdNormalFragment = RemoveAdFragment.newInstance(true, mSource);
            setFragment(removeAdNormalFragment, R.id.dBzi);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k8language_inactive;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onThemeChangeType() {

    }


    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // This is posted before super.onDestroy, so subscribers receive a SelectEvent carrying 0
        // while this activity is still being torn down.
        EventBus.getInstance().post(new SelectEvent(0));
        super.onDestroy();
    }
}
