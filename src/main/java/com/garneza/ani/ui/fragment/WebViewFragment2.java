/*
 * Hosts a WebView that opens a start URL taken from the host activity's intent, or the first URL
 * found in shared text when the intent type matches a decoded value. It then tracks load progress,
 * title, history and load errors to drive the back and forward icons, the retry button and a
 * full-screen mode. init runs from onActivityCreated after ButterKnife has bound the views in
 * onCreateView, and those fields are nulled again in onDestroyView. The inner WebClient records
 * errors and, when url_type is 1, blocks navigation to URLs without a decoded marker.
 */
package com.garneza.ani.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.ui.activity.UpdatesCenterActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.ui.widget.SearchEditText;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class WebViewFragment2 extends BaseFragment {

  /**
   * Static, so the start URL set by one instance's init is seen by every instance, and it keeps
   * its previous value when the intent carries no usable URL.
   */
  public static String mBaseurl = "";
  @BindView(R.id.dcri)
  WebView webView;
  @BindView(R.id.dcaQ)
  ProgressBar progressBar;
  @BindView(R.id.dDOO)
  MyImageView backButton;
  @BindView(R.id.dEiW)
  MyImageView forwardButton;
  @BindView(R.id.dCkK)
  Button reloadButton;
  @BindView(R.id.dcKT)
  LinearLayout titleLayout;
  @BindView(R.id.dDWp)
  FrameLayout fullScreenContainer;
  @BindView(R.id.dATw)
  RelativeLayout webContainer;
  @BindView(R.id.dEXg)
  SearchEditText searchView;
  @BindView(R.id.dANz)
  LinearLayout loadingLayout;
  @BindView(R.id.dGAs)
  LinearLayout bottomBar;
  private String mSource;
  private String mtitle;
  Unbinder unbinder;
  private Activity hostActivity;
  /**
   * Read from the fragment arguments, where 1 turns on URL filtering in
   * WebClient.shouldOverrideUrlLoading; it stays 0 when no arguments were set, as with the
   * no-argument newInstance.
   */
  private int url_type;
  private List<String> urlList = new ArrayList<>();
  /**
   * Set by either onReceivedError overload when the error text contains one of three decoded
   * markers, cleared before each load or reload, and read in onPageFinished to show or hide the
   * retry button.
   */
  private boolean isError = false;

  /**
   * The start URL comes first from a decoded intent extra and is then replaced by the first URL
   * extracted from EXTRA_TEXT when the intent type matches; a null or empty result leaves mBaseurl
   * unchanged. The method then configures the settings, installs both clients, starts loading and
   * wires the back key and retry button, so it needs bound views and an attached activity.
   */
  private void init() {
    String destUrl = getActivity().getIntent()
        .getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

    mSource = getActivity().getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

    String extra2 = getActivity().getIntent().getStringExtra(Intent.EXTRA_TEXT);

    getActivity().getIntent().getStringExtra(Intent.EXTRA_TITLE);
    String type = getActivity().getIntent().getType();
    // For share-style intents only the first extracted URL is used; a null or empty list keeps the
    // URL read from the extra.
    if ((RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})).equals(type)) {
      ArrayList<String> urls = StringFormatter.extractUrls(extra2);
      if (urls != null && urls.size() > 0) {
        destUrl = urls.get(0);
      }
    }

    Bundle arguments = getArguments();
    if (arguments != null) url_type = arguments.getInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    if (destUrl != null && destUrl.length() > 0) {
      mBaseurl = destUrl;
    }
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    // File access is turned off in all three forms, while content-provider access stays on.
    webSettings.setAllowFileAccess(false);
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.supportMultipleWindows();
    webSettings.setAllowContentAccess(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSettings.setSavePassword(true);
    webSettings.setSaveFormData(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
    webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
    webSettings.setSupportZoom(true);//支持缩放
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
    webSettings.setDatabaseEnabled(true);

    webView.setWebChromeClient(
        new WebChromeClient() {
          // Non-null only while a page-supplied full-screen view is shown, so a hide call that
          // arrives when nothing is full screen returns without touching the layout.
          private View customView = null;

          // 退出全屏
          @Override
          public void onHideCustomView() {
            super.onHideCustomView();
            if (customView == null) {
              return;
            }

            //移除全屏视图，add回WebView
            fullScreenContainer.removeAllViews();
            // onShowCustomView detached the WebView from its parent, so it has to be re-added here
            // or the page stays hidden after leaving full screen.
            webContainer.addView(webView);
            fullScreenContainer.setVisibility(View.GONE);

            customView = null;

            quitFullScreen();
          }

          @Override
          public void onProgressChanged(WebView view, int newProgress) {
            // The title is captured on every tick. The bar is hidden at 100 and shown for any
            // other value, and setUI refreshes the arrow icons because history may have changed.
            // All of this is skipped once the bar is unbound.
            mtitle = view.getTitle();
            if (progressBar != null) {
              if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
              } else {
                progressBar.setVisibility(View.VISIBLE);
              }
              progressBar.setProgress(newProgress);
              setUI();
            }
            super.onProgressChanged(view, newProgress);
          }

          @Override
          public void onReceivedTitle(WebView view, String title) {
            // The callback can arrive after the fragment is detached, the activity is finishing or
            // the views are unbound, so each case returns before touching views.
            if (!isAdded()) {
              return;
            }
            if (hostActivity == null || hostActivity.isFinishing()) {
              return;
            }
            if (titleLayout == null) {
              return;
            }
            titleLayout.setVisibility(View.GONE);
            // A decoded substring is stripped from the title. The activity's title text is only
            // updated when the host is UpdatesCenterActivity and mBaseurl contains another decoded
            // marker.
            if (title.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
              title = title.replace(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
            }
            mtitle = title;
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof UpdatesCenterActivity) {
              UpdatesCenterActivity updatesCenterActivity = (UpdatesCenterActivity) fragmentActivity;
              if (mBaseurl.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                updatesCenterActivity.titleText.setText(mtitle);
              }
            }
            if (!isAdded()) {
              return;
            }
            super.onReceivedTitle(view, title);
          }

          // 全屏显示
          @Override
          public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            //将webview从原来的容器移除
            ((ViewGroup) webView.getParent()).removeView(webView);
            fullScreenContainer.addView(view);
            fullScreenContainer.setVisibility(View.VISIBLE);

            customView = view;

            setFullScreen();
          }
        });
    webView.setWebViewClient(new WebClient());
    // Cleared before the first load so an error flag left over from an earlier view does not show
    // the retry button.
    isError = false;
    //传入网址
    webView.loadUrl(mBaseurl);

    // The start URL is inserted at the head of the list on each init.
    urlList.add(0, mBaseurl);
    // The back key is consumed only on key-down and only when the WebView has history; otherwise
    // returning false lets the activity handle it.
    webView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                webView.goBack();
              }
            });

            return true;
          }
        }
        return false;
      }
    });
    // This is the error-retry button that onPageFinished shows. A click clears the flag, reloads,
    // and hides the button at once instead of waiting for the next page finish.
    reloadButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (webView == null) {
          return;
        }
        isError = false;
        webView.reload();
        reloadButton.setVisibility(View.GONE);
      }
    });
    loadingLayout.setVisibility(View.GONE);
  }

  @Override
  protected void setViewText() {
    // The hint text is fetched from RemoteStringProvider by index.
    searchView.setHint(RemoteStringProvider.getInstance().getStringByIndex(720));
  }

  public static WebViewFragment2 newInstance() {
    return new WebViewFragment2();
  }

  /**
   * Stores url_type in the arguments under a decoded key that init reads back with the same key.
   */
  public static WebViewFragment2 newInstance(int url_type) {
    Bundle bundle = new Bundle();
    bundle.putInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), url_type);
    WebViewFragment2 fragment = new WebViewFragment2();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.t3tearless_offscreen;
  }

  @Override
  protected void lazyLoad() {

  }

  /**
   * Reverses setFullScreen: it forces portrait, shows the bottom bar and, when the host is
   * UpdatesCenterActivity, shows its root layout again.
   */
  private void quitFullScreen() {
    final Activity activity = getActivity();
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
    bottomBar.setVisibility(View.VISIBLE);
    FragmentActivity fragmentActivity = getActivity();
    if (fragmentActivity instanceof UpdatesCenterActivity) {
      UpdatesCenterActivity updatesCenterActivity1 = (UpdatesCenterActivity) fragmentActivity;
      updatesCenterActivity1.rootLayout.setVisibility(View.VISIBLE);
    }
  }

  private void setFullScreen() {
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏
    bottomBar.setVisibility(View.GONE);
    FragmentActivity fragmentActivity = getActivity();
    if (fragmentActivity instanceof UpdatesCenterActivity) {
      UpdatesCenterActivity updatesCenterActivity1 = (UpdatesCenterActivity) fragmentActivity;
      updatesCenterActivity1.rootLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Each arrow gets one of two drawable indexes depending on whether canGoBack or canGoForward is
   * true. This runs after progress changes and after each page finishes.
   */
  private void setUI() {
    if (webView == null) {
      return;
    }
    if (webView.canGoBack()) {
      backButton.setMyImageDrawable(36);
    } else {
      backButton.setMyImageDrawable(181);
    }
    if (webView.canGoForward()) {
      forwardButton.setMyImageDrawable(14);
    } else {
      forwardButton.setMyImageDrawable(168);
    }
  }

  /**
   * Loads the shared static start URL again rather than stepping back through history.
   */
  @OnClick(R.id.dBXQ)
  public void onHomeClick() {
    if (webView == null) {
      return;
    }
    webView.loadUrl(mBaseurl);
  }

  /**
   * Unlike the retry button's own listener, this leaves the retry button's visibility to
   * onPageFinished.
   */
  @OnClick(R.id.dCpP)
  public void onReloadClick() {
    if (webView == null) {
      return;
    }
    isError = false;
    webView.reload();
  }

  @OnClick(R.id.dDOO)
  public void onBackClick() {
    if (webView == null) {
      return;
    }
    if (webView.canGoBack()) {
      webView.goBack();
    }
  }

  @OnClick(R.id.dEiW)
  public void onForwardClick() {
    if (webView == null) {
      return;
    }
    if (webView.canGoForward()) {
      webView.goForward();
    }
  }

  /**
   * Steps back in WebView history when possible; otherwise, including when the views are already
   * unbound, it finishes the host activity.
   */
  public void getCanGoBack() {
    Activity activity = getActivity();
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      activity.finish();
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // init needs the views bound in onCreateView and the activity's intent; hostActivity is set
    // afterwards and is read by onReceivedTitle.
    init();
    hostActivity = getActivity();
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding fills the annotated fields and click handlers; the returned unbinder is released in
    // onDestroyView, which nulls those fields again.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * Resumes the WebView only when the progress bar, which onProgressChanged updates, reports a
   * finished load of 100.
   */
  public void setWebviewonResume() {
    if (webView == null) {
      return;
    }
    if (progressBar != null && progressBar.getProgress() == 100) {
      webView.onResume();
    }
  }

  /**
   * A non-static inner class, so it reads isError and url_type directly; the page callbacks return
   * early once the fragment is no longer added.
   */
  public class WebClient extends WebViewClient {

    @Override
    public void onLoadResource(WebView view, String url) {
      if (!isAdded()) {
        return;
      }
      super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      if (!isAdded()) {
        return;
      }
      super.onPageFinished(view, url);
      // The retry button appears only when a matching error was recorded since the last load or
      // reload.
      if (isError) {
        reloadButton.setVisibility(View.VISIBLE);
      } else {
        reloadButton.setVisibility(View.GONE);
      }
      setUI();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view,
        WebResourceRequest request) {
      // With any url_type other than 1, returning false lets the WebView load every URL. With 1,
      // URLs containing a decoded marker get default handling, and all others are cancelled by
      // returning true while a goBack is posted through ThreadUtil.
      if (url_type != 1) {
        return false;
      }
      if (request.getUrl().toString().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
        // 包含，就不管
        return super.shouldOverrideUrlLoading(view, request);
      } else {
        //不包含，就不加载
        Runnable runnable;
        runnable = new Runnable() {
          @Override
          public void run() {
            if (view != null && view.canGoBack()) {
              view.goBack();
            }
          }
        };
        ThreadUtil.post(runnable);
        return true;
      }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
        WebResourceRequest request) {
      return super.shouldInterceptRequest(view, request);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
        WebResourceError error) {
      super.onReceivedError(view, request, error);
      // The description is matched against three decoded markers, and any match sets isError;
      // other errors leave the flag unchanged.
      String s = error.getDescription().toString();
      if ((s.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) ||
          (s.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))
          ||
          (s.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))) {
        isError = true;
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
        String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // This older overload applies the same three-marker test for API levels before the
      // WebResourceError variant.
      if ((description.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) ||
          (description.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))
          ||
          (description.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))) {
        isError = true;
      }
    }
  }
}
