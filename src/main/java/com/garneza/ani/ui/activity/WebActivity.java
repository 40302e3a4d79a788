/*
 * Shows a web page in a WebView with a progress bar, taking the URL and an optional toolbar title
 * from the launch Intent. The static starters put the URL into the Intent, and one of them starts
 * the screen for a result with a request code. onCreate configures the WebView and its settings,
 * sets the toolbar title with the app name as fallback, and loads the URL only when it is not
 * empty. Back presses walk through the WebView history before leaving the activity.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

public class WebActivity extends BaseActivity {

    @BindView(R.id.dcri)
    WebView webView;

    @BindView(R.id.dcaQ)
    ProgressBar progressBar;
    /**
     * Intent extra keys that onCreate reads.
     */
    public static final String WEB_TITLE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String WEB_URL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final int STRIP_CODE = 0xb6;


    /**
     * Started for a result, so the caller's onActivityResult receives requestCode when this screen
     * finishes.
     */
    public static void startActivity(Activity context, String url,int requestCode) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r5ding_moon;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra(WEB_TITLE);

        webView.requestFocus();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocusFromTouch();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Copied to a local and checked for null, as unbind sets the field to null. The
                // bar hides at 100 and is visible for any lower value; at 40 it shows 40 percent.
                ProgressBar bar = progressBar;
                if (bar != null) {
                    if (newProgress == 100) {
                        bar.setVisibility(View.GONE);
                    } else {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });


        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTP subresources are never loaded into HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);// 设置支持Javascript
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with overview mode, pages are laid out at their viewport width and zoomed out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);// 支持viewport
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片

        // A null or empty title falls back to the app name string.
        if (!TextUtils.isEmpty(title)) {
            initToolBar(title);
        } else {
            initToolBar(ResourceUtil.getString(R.string.app_name));
        }


        // A null or empty URL loads nothing and leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back goes to the previous page; only when none is left
        // does the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
