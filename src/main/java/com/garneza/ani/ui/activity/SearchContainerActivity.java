/*
 * Hosts either a purchase list or a subscription screen as a fragment, picked by the integer
 * source extra, with a close button and an alternate switch button. The static startActivity
 * overloads pack the source together with an optional id or a main-open flag, and onCreate reads
 * them back before picking the fragment. A request code of 256 arriving in onActivityResult is
 * turned into a SkipEvent on the app's event bus.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.event.SkipEvent;
import com.garneza.ani.ui.fragment.SubscriptionFragment;
import com.garneza.ani.ui.fragment.PurchaseFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.ResourceUtil;
import com.facebook.CallbackManager;

import io.github.leonhover.theme.ActivityTheme;

public class SearchContainerActivity extends BaseActivity2 {
    @BindView(R.id.dcpX)
    ImageView closeButton;
    @BindView(R.id.dAwG)
    MyImageView switchButton;
    private SubscriptionFragment searchFragment;
    private PurchaseFragment searchListFragment;
    /**
     * Set once from the intent in onCreate: mSource defaults to 1, mtID to null and misMainOpen to
     * false when an extra is absent.
     */
    private int mSource;
    private String mtID;
    private boolean misMainOpen;
    /**
     * Public and created at most once per instance in onCreate.
     */
    public CallbackManager callbackManager;

    /**
     * Passes only the source, so mtID stays null and misMainOpen false in the new screen.
     */
    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, SearchContainerActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    @Override
    protected void configTheme(ActivityTheme themeConfig) {
        ThemeUtil.applyTheme(themeConfig);
        themeConfig.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e14contained_constrain;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code only reaches the base class handling.
        if (requestCode == 256) {
            EventBus.getDefault().post(new SkipEvent());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        mtID = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        misMainOpen = getIntent().getBooleanExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), false);

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // Only a source of -1 selects PurchaseFragment; every other value, including the default
        // 1, selects SubscriptionFragment. Both go into the same container and both receive mtID.
        if(mSource==-1){
            searchListFragment = PurchaseFragment.newInstance(mSource, mtID);
            setFragment(searchListFragment, R.id.dBzi);
        } else {
            searchFragment = SubscriptionFragment.newInstance(true, mSource, mtID);
            setFragment(searchFragment, R.id.dBzi);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reports the source before finishing, unlike the close button, which only finishes.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIdsAndText(8, mSource, 1, "1");
                finish();
            }
        });
        // When the main-open flag is false, the two buttons keep the visibility set in the layout.
        if (misMainOpen) {
            closeButton.setVisibility(View.GONE);
            switchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onThemeChangeType() {
    }

    @Override
    protected void setViewText() {
        switchButton.setImageResource(ResourceUtil.getThemeResource(this, R.attr.theme_m_change_image2));
    }

    /**
     * Adds the main-open flag, which swaps the close button for the switch button.
     */
    public static void startActivity(Context context, int source, boolean isMainOpen) {
        Intent intent = new Intent(context, SearchContainerActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), isMainOpen);
        context.startActivity(intent);
    }

    public static final int MT_DETAIL_CODE = 132;

    /**
     * Launches for a result with the caller's request code and carries mtID, so the chosen
     * fragment receives that id.
     */
    public static void startActivity(Activity context, int source, String mtID, int code) {
        Intent intent = new Intent(context, SearchContainerActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mtID);
        context.startActivityForResult(intent, code);
    }
}
