/*
 * Hosts one of two fragments in container dBzi. SearchFragment2 is used when the launching intent
 * carries SearchFragment2.SEARCHWORD; otherwise it is a MovieListFragment created with true and an
 * empty string. onCreate also reads an int source, defaulting to 1, and a string id from the
 * intent. It then wires the back and share buttons, both of which close the screen, and
 * setViewText sets the title and a theme-dependent image.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.ui.fragment.MovieListFragment;
import com.garneza.ani.ui.fragment.SearchFragment2;
import com.garneza.ani.ui.widget.SearchEditText;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

public class SearchActivity extends BaseActivity2 {

    /**
     * Set only in the MovieListFragment branch; it stays null when SearchFragment2 is shown.
     */
    private MovieListFragment searchFragment;


    private String mtID;

    /**
     * startActivity stores its type argument under a key from the same xorDecode call that
     * onCreate reads; it defaults to 1 when that extra is absent.
     */
    private int mSource;

    @BindView(R.id.dcpX)
    ImageView backButton;
    @BindView(R.id.dAwG)
    ImageView shareButton;
    @BindView(R.id.dEvw)
    TextView titleView;
    /**
     * Bound to the same id as titleView, so both fields refer to one TextView.
     */
    @BindView(R.id.dEvw)
    TextView titleText;
    @BindView(R.id.deOT)
    TextView emptyText;
    @BindView(R.id.daxe)
    LinearLayout resultContainer;
    @BindView(R.id.dHKz)
    RelativeLayout hintLayout;
    @BindView(R.id.dEXg)
    SearchEditText searchInput;
    @BindView(R.id.dhkc)
    ImageView clearIcon;
    @BindView(R.id.dCee)
    ImageView backIcon;
    @BindView(R.id.dfkO)
    ImageView searchIcon;
    @BindView(R.id.dHlV)
    TextView statusText;
    @BindView(R.id.dahj)
    TextView hintText;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{},new byte[]{}), type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e14contained_constrain;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        titleView.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // The image is resolved from an attribute of the current theme, so it follows the theme.
        shareButton.setImageResource(ResourceUtil.getThemedResource(this, R.attr.theme_m_change_image2));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        mtID = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // Only the presence of the extra is checked here; its value is not read.
        if (getIntent().hasExtra(SearchFragment2.SEARCHWORD)) {
            setFragment(SearchFragment2.newInstance(), R.id.dBzi);
        } else {
            searchFragment = MovieListFragment.newInstance(true, "");
            setFragment(searchFragment, R.id.dBzi);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported with mSource before finish, so it goes out as the screen
                // closes.
                EventReporter.reportIdsAndText(8, mSource, 1, "1");
                finish();
            }
        });

    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void configTheme(ActivityTheme builder) {
        ThemeUtil.applyTheme(builder);
        builder.setSupportMenuItemThemeEnable(true);
    }
}
