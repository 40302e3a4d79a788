package com.garneza.ani.ui.adapter;

import android.content.Context;

import com.garneza.ani.data.bean.MovieListResponse2;

import java.util.List;

/**
 * Covers of the promotion dialog's carousel (BannerDialog). The dialog's items are the same
 * banner entries as the home cover flow and are drawn the same way.
 */
public class BannerAdapter extends CoverFlowAdapter {

    public BannerAdapter(Context context, List<MovieListResponse2.DataBeanX.DataBean> datas) {
        super(context, datas);
    }
}
