/*
 * Hosts one fragment chosen by an integer page value carried in the launching intent. init reads
 * that value, PageType maps it to a fragment class, and initFromIntent creates the fragment by
 * reflection, hands it the optional argument bundle and swaps it into the content container. The
 * same bundle decides whether the header shows a title or the support action bar is hidden. The
 * activity keeps only a weak reference to the fragment and passes activity results, back presses,
 * permission results and resume calls on to it.
 */
package com.garneza.ani.ui.activity;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

import java.lang.ref.WeakReference;

public class PageHostActivity extends BaseActivity2 {

    @BindView(R.id.dcpX)
    MyImageView backButton;

    @BindView(R.id.dEvw)
    TextView titleView;

    public static final String BUNDLE_KEY_PAGE = RemoteStringProvider.xorDecode(
            new byte[]{},
            new byte[]{});
    public static final String BUNDLE_KEY_ARGS =  RemoteStringProvider.xorDecode(
            new byte[]{},
            new byte[]{});
    public static final String BUNDLE_KEY_TITLE = RemoteStringProvider.xorDecode(
            new byte[]{},
            new byte[]{});
    public static final String BUNDLE_HAS_BACK_BUTTON = RemoteStringProvider.xorDecode(
            new byte[]{},
            new byte[]{});

    private static final String TAG =  RemoteStringProvider.xorDecode(
            new byte[]{},
            new byte[]{});

    /**
     * Weak so the activity does not keep the fragment alive by itself; the fragment manager holds
     * the strong reference, and each forwarding method checks get() for null before use.
     */
    protected WeakReference<Fragment> mFragment;
    /**
     * -1 means the page value has not been read yet; init and pageName both fill it lazily from
     * the intent, and a value set before init runs is kept.
     */
    protected int mPageValue = -1;
    /**
     * Both defaults stay in effect when the intent carries no argument bundle.
     */
    private boolean hasBackButton = true;
    private String title = null;

    protected int mAlbumType;

    @Override
    protected void configTheme(ActivityTheme themeConfig) {
        ThemeUtil.applyTheme(themeConfig);
        themeConfig.setSupportMenuItemThemeEnable(true);
    }

    protected void init(Bundle bundle) {
        // An intent without the page extra yields 0, which no PageType uses, so initFromIntent
        // then throws IllegalArgumentException.
        if (mPageValue == -1) {
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        initFromIntent(mPageValue, getIntent());
    }

    protected void initFromIntent(int pageType, Intent intent) {
        if (intent == null) {
            throw new RuntimeException( RemoteStringProvider.xorDecode(new byte[]{},
                    new byte[]{}));
        }
        PageType type = PageType.getPageByValue(pageType);
        if (type == null) {
            throw new IllegalArgumentException( RemoteStringProvider.xorDecode(new byte[]{},
                    new byte[]{}) + pageType);
        }
        try {
            // Needs an accessible no-argument constructor; any failure here or in the transaction
            // below, including a class that is not a Fragment, is rethrown as
            // IllegalArgumentException with the page value appended.
            Fragment fragment = (Fragment) (type.getClz()).newInstance();
            Bundle bundle = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            // One bundle serves both the header settings and the fragment's arguments, so the
            // fragment also sees the back-button and title keys.
            if (bundle != null) {
                hasBackButton = bundle.getBoolean(BUNDLE_HAS_BACK_BUTTON, true);
                title = bundle.getString(BUNDLE_KEY_TITLE, null);
                fragment.setArguments(bundle);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is already in the container, so a repeated call
            // leaves only the newest page.
            transaction.replace(R.id.dCBm, fragment, TAG);
            // Committing after state may have been saved avoids an IllegalStateException, at the
            // cost that this transaction can be lost when the activity is restored.
            transaction.commitAllowingStateLoss();
            mFragment = new WeakReference<Fragment>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException( RemoteStringProvider.xorDecode(new byte[]{},
                    new byte[]{}) + pageType);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (hasBackButton) {
            titleView.setTextSize(16);
            // A title from the bundle wins; otherwise the PageType title from pageName is shown,
            // which may be null.
            titleView.setText(title == null ? pageName() : title);
        } else {
            // In this case the title text is never set and the support action bar is hidden
            // instead.
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null && mFragment.get() != null) {
            // Every result reaches the hosted fragment, including results for requests the
            // activity itself started.
            mFragment.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.get() != null && mFragment.get() instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) mFragment.get();
            // A BaseFragment returning true has consumed the press; false lets the activity handle
            // it normally, and any other fragment type always gets the default handling.
            if (fragment != null && !fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On API 21 and up the layout extends under a transparent status bar while keeping
            // stable insets.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate because it uses the bound backButton and titleView.
        init(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = mFragment.get();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        // The fragment's onResume is called directly, before the activity's own super.onResume.
        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().onResume();
        }

        super.onResume();
    }

    @Override
    protected String pageName() {
        // Same lazy read as in init, so the title resolves even if pageName is called before init.
        if (mPageValue == -1) {
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        PageType type = PageType.getPageByValue(mPageValue);

        // A null or empty PageType title gives null.
        if (!TextUtils.isEmpty(type.getTitle())) {
            return type.getTitle();
        }
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.k20state_history;
    }
}
