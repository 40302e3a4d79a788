/*
 * Hosts a category list: it draws behind a transparent status bar, reads its launch extras, logs
 * an analytics event, and embeds a CategoryFragment for the requested type. The startMyActivity
 * overloads add one, two or three extras, and onCreate reads each with a fallback, so the
 * two-argument launch leaves tabName and listID null. The title text depends on AppConfig's price
 * mode.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.fragment.CategoryFragment;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;

public class CategoryListActivity extends BaseActivity {

    @BindView(R.id.dEvw)
    TextView titleText;
    @BindView(R.id.dcgd)
    Toolbar toolbar;


    /**
     * Category type from the launch intent. 0 or a missing value becomes 3 in onCreate.
     */
    private int type;
    private String genre;
    private String listID;
    private String tabName;

    @Override
    protected int getLayoutId() {
        return R.layout.l21admirer_shadow;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * A tap anywhere on the toolbar closes the screen. The title switches between two remote
     * strings depending on price mode.
     */
    private void initView() {
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (AppConfig.getInstance().isPriceMode()){
            titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(30));
        }else {
            titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(124));
        }
        // The fragment is built from the type, after onCreate has already replaced 0 with 3.
        CategoryFragment categoryFragment = CategoryFragment.newInstance(type, true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.dCBm, categoryFragment);
        // commitAllowingStateLoss lets the transaction commit even if the activity state has
        // already been saved, at the cost of the change possibly not surviving a state restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call and the
        // status-bar setup come ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor needs API 21. Together, the transparent colour and the layout flags
        // let the content extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        tabName = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        listID = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        genre = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // Example: startMyActivity(ctx, 0) arrives with type 0 and is treated as type 3 for both
        // the analytics calls and the fragment.
        if (type == 0) {
            type = 3;
        }
        // With no tab name (a null or empty extra) the type is reported directly. With a tab name
        // an order record is logged instead, tagged "3" when type is 1 and "4" for every other
        // type, together with listID, which may be null.
        if (TextUtils.isEmpty(tabName)) {
            EventReporter.reportIntState(type);
            EventReporter.reportLoggedEvent(3, "", "", "", "", type);
        } else {
            EventReporter.reportOrderRecord(type == 1 ? "3" : "4", "8", listID, tabName);
        }

        initView();
    }


    /**
     * Each overload writes only the extras it takes, and onCreate supplies defaults for the rest.
     */
    public static void startMyActivity(Context context, int type) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        context.startActivity(intent);
    }

    public static void startMyActivity(Context context, int type, String tabName) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        context.startActivity(intent);
    }

    public static void startMyActivity(Context context, int type, String tabName, String listID) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), listID);
        context.startActivity(intent);
    }

}
