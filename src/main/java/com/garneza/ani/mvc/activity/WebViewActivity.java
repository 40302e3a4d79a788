/*
 * initView sets up the WebView and its callbacks before the address from the intent is loaded, so
 * progress and title updates are in place for the first load. onDestroy stops, destroys and drops
 * the view.
 */
package com.garneza.ani.mvc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity3;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

/**
 * Shows one web page (terms of use, privacy policy, ...) whose address comes in {@link #BUNDLE_URL};
 * the page's own title is shown in the bar, and the back key walks back through the page's history first.
 */
public class WebViewActivity extends BaseActivity3 {

    /**
     * Intent extra key for the page address. An empty or missing value leaves the view blank.
     */
    public static final String BUNDLE_URL = "bundle_url";

    private ImageView backButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
        String url = getIntent().getStringExtra(BUNDLE_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initView() {
        backButton = findViewById(R.id.dcpX);
        titleView = findViewById(R.id.dEvw);
        progressBar = findViewById(R.id.dcaQ);
        webView = findViewById(R.id.dcri);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Scripts and DOM storage are enabled, and wide viewport with overview mode fits wide
        // pages to the screen width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The progress bar shows while a page loads and hides once progress reaches 100.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The bar title follows each page's own title as it arrives.
                titleView.setText(title);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken by the WebView only while it has history to go back to; otherwise the page
        // closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void configTheme(ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
        theme.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void onThemeChangeType() {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            // Clearing the field lets the null check in onKeyDown skip the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }
}
