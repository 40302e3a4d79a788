package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.ui.widget.MyImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The filtered list page that FilterListActivity_ViewBinding binds: a header (image, banner, title and
 * subtitle) under a bar of buttons, the type and sort filters, and the list with its loading and error
 * states. Nothing in the app opens it; of its clicks only back has an effect.
 */
public class FilterListActivity extends BaseActivity2 {

    RecyclerView recyclerView;
    Button retryButton;
    LinearLayout loadingLayout;
    SmartRefreshLayout swip;
    LinearLayout errorLayout;
    FrameLayout contentFrame;
    TextView titleText;
    TextView subtitleText;
    TextView typeText;
    TextView sortText;
    TextView emptyText;
    ImageView headerImage;
    ImageView bannerImage;
    ImageView typeArrowImage;
    ImageView sortArrowImage;
    ImageView backButton;
    MyImageView historyButton;
    MyImageView searchButton;
    MyImageView downloadButton;
    MyImageView shareButton;
    MyImageView moreButton;
    MyImageView historyButtonTop2;
    MyImageView menuButton;
    LinearLayout filterLayout;
    LinearLayout typeLayout;
    LinearLayout sortLayout;
    LinearLayout topBarLayout;
    LinearLayout headerLayout;
    AppBarLayout appBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_list;
    }

    public void onTopicButtonClick(View view) {
        if (view.getId() == R.id.dcpX) {
            finish();
        }
    }
}
