/*
 * Connects WebViewFragment2's bound fields and click handlers to views in its inflated layout, and
 * Utils raises an error when a required view is missing. The constructor runs from
 * ButterKnife.bind in the fragment's onCreateView, and unbind runs from onDestroyView. Back and
 * forward are both fields and click targets, while home and reload only get click handlers.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.ui.widget.SearchEditText;

public class WebViewFragment2_ViewBinding implements Unbinder {
  private WebViewFragment2 target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View backView;

  private View forwardView;

  private View homeView;

  private View reloadView;

  @UiThread
  public WebViewFragment2_ViewBinding(WebViewFragment2 target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.dcri, "", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dcaQ, "", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dDOO, "field 'backButton' and method 'onBackClick'");
    target.backButton = Utils.castView(view, R.id.dDOO, "", MyImageView.class);
    backView = view;
    // DebouncingOnClickListener is ButterKnife's guard against rapid repeat clicks; it forwards
    // each accepted click to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dEiW, "field 'forwardButton' and method 'onForwardClick'");
    target.forwardButton = Utils.castView(view, R.id.dEiW, "", MyImageView.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardClick();
      }
    });
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.dCkK, "", Button.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "", LinearLayout.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.dDWp, "", FrameLayout.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.dATw, "field 'webContainer'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.dEXg, "", SearchEditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dANz, "", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.dGAs, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dBXQ, "method 'onHomeClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dCpP, "method 'onReloadClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClick();
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException. Every bound field is
   * then set to null, which is why the fragment's handlers check webView before use.
   */
  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.backButton = null;
    target.forwardButton = null;
    target.reloadButton = null;
    target.titleLayout = null;
    target.fullScreenContainer = null;
    target.webContainer = null;
    target.searchView = null;
    target.loadingLayout = null;
    target.bottomBar = null;

    backView.setOnClickListener(null);
    backView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
