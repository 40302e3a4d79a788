/*
 * Hosts one fragment, chosen by a type string passed in the launching Intent. startActivity puts
 * the type, title, URL and a serializable list of TabConfig.Params into extras. onCreate reads
 * them back, hides contentLayout and calls initFragment. initFragment sets the title, then
 * attaches a HomeTabFragment for type "5" or "6", or a MovieListFragment2 for type "8", into the
 * R.id.deju container. Any other type leaves the container without a fragment.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.ui.fragment.HomeTabFragment;
import com.garneza.ani.ui.fragment.MovieListFragment2;
import com.garneza.ani.util.RemoteStringProvider;

import java.util.ArrayList;

public class FragmentContainerActivity extends BaseActivity {
    @BindView(R.id.dEvw)
    TextView titleView;
    @BindView(R.id.dFgm)
    LinearLayout contentLayout;

    private HomeTabFragment featureFragment;
    private MovieListFragment2 screen9Fragment;

    private String mType;
    private String mTitle;
    private String mUrl;
    private ArrayList<TabConfig.Params> mParams;

    @Override
    protected int getLayoutId() {
        return R.layout.k20rating_noblemen;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    private void initFragment() {
        titleView.setText(mTitle);
        // TextUtils.equals accepts null, so a missing type extra fails every check and no fragment
        // is attached.
        if (TextUtils.equals("5", mType) || TextUtils.equals("6", mType)) {
            // The third argument joins a string from RemoteStringProvider.xorDecode with the
            // title. The fragment references are kept in fields but not read again in this class.
            featureFragment = HomeTabFragment.newInstance(mUrl, true, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + mTitle, mParams, "");
            setFragment(featureFragment, R.id.deju);
        } else if (TextUtils.equals("8", mType)) {
            screen9Fragment = MovieListFragment2.newInstance(mUrl, true, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + mTitle, mParams);
            setFragment(screen9Fragment, R.id.deju);
        }
    }

    /**
     * The params list must be an ArrayList because it is stored as a Serializable extra and cast
     * back to ArrayList in onCreate.
     */
    public static void startActivity(Context context, String type, String title, String url, ArrayList<TabConfig.Params> params) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // titleView and contentLayout are used below, so they must be non-null once super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        contentLayout.setVisibility(View.GONE);
        mType = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mTitle = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mUrl = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // This is an unchecked cast. If the extra is absent, getSerializableExtra returns null and
        // that null is passed on to the fragment factory.
        mParams = (ArrayList<TabConfig.Params>) getIntent().getSerializableExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        initFragment();
    }

    @OnClick(R.id.dcpX)
    public void onBackClick(View view) {
        onBackPressed();
    }
}
