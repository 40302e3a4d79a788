/*
 * Hosts a single AnimeFilterListFragment under a toolbar, passing it the list id and tab name from
 * the launching Intent. startMyActivity stores both values as extras. onCreate prepares a
 * full-screen window, reads the extras back and reports an event, and initView then sets the title
 * and commits the fragment.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.fragment.AnimeFilterListFragment;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventReporter;

public class ListActivity extends BaseActivity {

    @BindView(R.id.dcgd)
    Toolbar toolbar;
    @BindView(R.id.dEvw)
    TextView titleView;

    private String listID;

    private String tabName;

    /**
     * The title depends on AppConfig.isPriceMode, which picks remote string 30 or 124.
     * commitAllowingStateLoss avoids an exception when the activity state has already been saved,
     * but such a commit can be lost on restore.
     */
    private void initView() {
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListActivity.this.finish();
            }
        });
        if (AppConfig.getInstance().isPriceMode()) {
            this.titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(30));
        } else {
            this.titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(124));
        }
        AnimeFilterListFragment filterFragment = AnimeFilterListFragment.newInstance(this.listID, this.tabName, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dCBm, filterFragment);
        transaction.commitAllowingStateLoss();
    }

    public static void startMyActivity(Context context, String tabName, String listId) {
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), listId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l21admirer_shadow;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is attached, so this call and the
        // window flag changes come before super.onCreate. The flag block runs only on API 21 and
        // later, where setStatusBarColor exists.
        getWindow().requestFeature(1);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        }
        super.onCreate(savedInstanceState);
        this.tabName = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        this.listID = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        EventReporter.reportOrderRecord("5", "8", this.listID, this.tabName);
        initView();
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected String pageName() {
        return null;
    }
}
