/*
 * Hosts a WebView that opens the address held in ConfigKeys.webUrl. The page is requested each
 * time the view is created, right after the base class's setup, and getData can be called again to
 * reload it.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ConfigKeys;

public class WebViewFragment extends BaseFragment {
    @BindView(R.id.dgyI)
    WebView webView;


    @Override
    protected void setViewText() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.t13quote_navigation;
    }

    @Override
    protected void lazyLoad() {

    }

    public void getData() {
        webView.loadUrl(ConfigKeys.webUrl);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }


}
