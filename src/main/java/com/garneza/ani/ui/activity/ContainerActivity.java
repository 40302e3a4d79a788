/*
 * Hosts one fragment that is chosen by an integer page value from the launching intent, and wraps
 * it in a title bar with either a back button or a close button. init resolves the page value, and
 * initFromIntent then looks it up in FeedbackPage, builds the fragment through reflection, hands
 * it the intent's argument bundle and swaps it into the container. The hosted fragment is held in
 * a weak reference. Back presses, activity results, permission results and onResume are all
 * forwarded to it through that reference. The same page value also supplies the default title
 * through pageName.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.ActivityTheme;

import java.lang.ref.WeakReference;

public class ContainerActivity extends BaseActivity2 {

    @BindView(R.id.dEvw)
    TextView titleView;
    @BindView(R.id.dfkO)
    MyImageView closeButton;
    @BindView(R.id.dcpX)
    MyImageView backButton;
    /**
     * These are the intent and argument-bundle keys; callers must put their extras under these
     * same constants for init and initFromIntent to find them.
     */
    public static final String BUNDLE_KEY_PAGE = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    public static final String BUNDLE_KEY_ARGS = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    public static final String BUNDLE_KEY_TITLE = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    public static final String BUNDLE_HAS_BACK_BUTTON = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    public static final String BUNDLE_KEY_INSTALL_TOOLS = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    /**
     * The reference is weak so the activity alone does not keep the fragment alive; get() can
     * return null, so callers check it before forwarding.
     */
    protected WeakReference<Fragment> mFragment;
    protected int mAlbumType;
    /**
     * The value -1 means not yet resolved. init and pageName fill it from the intent only while it
     * is still -1, so a value set earlier wins.
     */
    protected int mPageValue = -1;
    private static final String TAG = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    /**
     * This is read from the argument bundle, but here it only decides whether the title view is
     * shown.
     */
    private boolean hasBackButton = true;
    private String title = null;

    @Override
    protected void configTheme(ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
        theme.setStatusBarColorAttrRes(R.attr.colorPrimary);
        theme.setSupportMenuItemThemeEnable(true);
    }

    /**
     * The hosted BaseFragment sees the press first: if its onBackPressed returns true the activity
     * stays. Otherwise, and also for a fragment of any other type or one already collected, the
     * default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.get() != null) {
            if (mFragment.get() instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) mFragment.get();
                if (fragment != null && !fragment.onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this call precedes
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21 onward.
        if (Build.VERSION.SDK_INT >= 21) {
            // Draw the layout behind a transparent status bar
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // init dereferences the bound buttons and the title view, so they must already be bound
        // when it runs.
        init(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
        // An extra equal to 1 shows a close button with a theme-resolved icon and hides the back
        // button. Any other value, including a missing extra (default 0), shows only the back
        // button. Both buttons just call finish.
        if (getIntent().getIntExtra(BUNDLE_KEY_INSTALL_TOOLS, 0) == 1) {
            closeButton.setImageResource(ResourceUtil.getAttrResId(this, R.attr.theme_m_change_image2));
            closeButton.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   finish();
                               }
                           }
            );
            closeButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
        // A missing page extra falls back to page value 0.
        if (mPageValue == -1) {
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        initFromIntent(mPageValue, getIntent());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fails fast with a RuntimeException on a null intent, and with an IllegalArgumentException
     * whose message ends in the value on an unknown page. The page class needs an accessible
     * no-arg constructor. Any failure while instantiating or committing is printed and rethrown as
     * an IllegalArgumentException.
     */
    protected void initFromIntent(int value, Intent intent) {
        if (intent == null) {
            throw new RuntimeException(RemoteStringProvider.decode(new byte[]{},
                    new byte[]{}));
        }
        FeedbackPage page = FeedbackPage.getPageByValue(value);
        if (page == null) {
            throw new IllegalArgumentException(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + value);
        }
        try {
            Fragment fragment = (Fragment) page.getClz().newInstance();
            Bundle args = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            // Without an args bundle the fragment gets no arguments, and the flag and the title
            // keep their defaults of true and null.
            if (args != null) {
                hasBackButton = args.getBoolean(BUNDLE_HAS_BACK_BUTTON, true);
                title = args.getString(BUNDLE_KEY_TITLE, null);
                fragment.setArguments(args);
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes whatever fragment the container already held, so only one page
            // fragment sits in it at a time.
            ft.replace(R.id.dCBm, fragment, TAG);
            // commitAllowingStateLoss lets the commit go through even after the state has been
            // saved, at the cost of the transaction possibly being lost on restore.
            ft.commitAllowingStateLoss();
            mFragment = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(RemoteStringProvider.decode(new byte[]{},
                    new byte[]{}) + value);
        }
        // The title falls back to pageName() when the args carry none; setTextSize(16) is in sp.
        if (hasBackButton) {
            titleView.setTextSize(16);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title == null ? pageName() : title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to the activity are passed on by hand to the hosted fragment while it
        // is still reachable.
        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().onActivityResult(requestCode, resultCode, data);
        }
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
    protected int getLayoutId() {
        return R.layout.x11completed_update;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void onResume() {
        // Invokes the hosted fragment's onResume directly, before super.onResume runs.
        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().onResume();
        }
        super.onResume();
    }

    @Override
    protected String pageName() {
        // Resolves the page value in the same lazy way as init. It returns null rather than an
        // empty string when the page has no title.
        if (mPageValue == -1) {
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        FeedbackPage page = FeedbackPage.getPageByValue(mPageValue);
        if (TextUtils.isEmpty(page.getTitle())) {
            return null;
        }
        return page.getTitle();
    }
}
