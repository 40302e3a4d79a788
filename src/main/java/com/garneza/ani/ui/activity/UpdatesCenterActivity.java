/*
 * Hosts a WebViewFragment2 inside a screen with a title bar, back, home and menu buttons, and a
 * badge. The static startActivity overloads pack strings, and in one case an int, into the launch
 * Intent. initView reads a title string and an int type back, shows the title, hides the home
 * button for one type value, and installs a fragment built from that type. The back button
 * finishes the activity, while a hardware back key release goes to the fragment. Events from the
 * EventBus can make the badge visible; initView relies on the bound view fields already being
 * non-null.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.data.bean.PointBean;
import com.garneza.ani.data.event.IndexEvent;
import com.garneza.ani.data.event.FlagEvent;
import com.garneza.ani.ui.fragment.WebViewFragment2;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UpdatesCenterActivity extends BaseActivity {

    private WebViewFragment2 fragment;

    public static void startActivity(Context context, String str) {
        Intent intent = new Intent(context, UpdatesCenterActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String str, String str2) {
        Intent intent = new Intent(context, UpdatesCenterActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str2);
        context.startActivity(intent);
    }

    /**
     * The only overload that puts an int extra; the others leave it absent.
     */
    public static void startActivity(Context context, String str, String str2, int i, String str3) {
        Intent intent = new Intent(context, UpdatesCenterActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str2);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str3);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), i);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String str, String str2, String str3) {
        Intent intent = new Intent(context, UpdatesCenterActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str3);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str2);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.n1updates_center;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @BindView(R.id.dEvw)
    public TextView titleText;
    @BindView(R.id.dcpX)
    public ImageView backButton;
    @BindView(R.id.dfkO)
    public ImageView homeButton;
    @BindView(R.id.dAwG)
    public ImageView menuButton;
    @BindView(R.id.ddcS)
    public LinearLayout rootLayout;
    @BindView(R.id.dcll)
    public TextView badgeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // getStringExtra yields null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so the layout's own title text stays in either case.
        String t = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // The default of 0 applies when the extra is missing, for example after a launch through
        // the two-string overload, so the home button then stays visible.
        int type = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        if (!TextUtils.isEmpty(t)) {
            titleText.setText(t);
        }
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only exactly 1 hides the home button; 0, 2 or negative values leave it shown.
        if (type == 1) {
            homeButton.setVisibility(View.GONE);
        }
        // The same type value picks the fragment's behaviour, and setWebviewonResume is called
        // before the fragment is committed.
        fragment = WebViewFragment2.newInstance(type);
        fragment.setWebviewonResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so only this fragment is shown
        // there.
        fragmentTransaction.replace(R.id.dCBm, fragment);
        // commitAllowingStateLoss lets the commit run even after state is saved, at the cost that
        // the transaction may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes the screen directly, without going through the fragment as the
                // hardware back key does.
                finish();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Matching only the ACTION_UP of the back key and returning true keeps the superclass from
        // handling that key release.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The back key is always consumed here
            fragment.getCanGoBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected Subscription subscribeEvents() {
        // observeOn moves delivery to the main thread, so the badge view is only touched on the UI
        // thread; the handling runs in doOnNext.
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Type checks come before the equals check, so an IndexEvent or PointBean is never
                // compared with BADGE_EVENT; no branch hides the badge, so once shown it stays
                // visible.
                if (event instanceof FlagEvent) {
                    // ignored
                } else if (event instanceof IndexEvent) {
                    IndexEvent indexEvent = (IndexEvent) event;
                    // A value of 3 shows the badge, while 0 or a negative value leaves it as it
                    // was.
                    if (indexEvent.value > 0) {
                        badgeView.setVisibility(View.VISIBLE);
                    }
                } else if (event.equals(StringTable.BADGE_EVENT)) {
                    badgeView.setVisibility(View.VISIBLE);
                } else if (event instanceof PointBean) {
                    PointBean pointBean = (PointBean) event;
                    if (pointBean.isHasPoint()) {
                        badgeView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }
}
