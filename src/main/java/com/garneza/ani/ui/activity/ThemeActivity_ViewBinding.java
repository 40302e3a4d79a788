package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.f;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target, View source) {
    this.target = target;

    target.themeTipText = f.f(source, R.id.dcUp, "", TextView.class);
    target.themeOneDescText = f.f(source, R.id.dfQe, "", TextView.class);
    target.themeOneImage = f.f(source, R.id.dGco, "", MyImageView.class);
    target.themeTwoImage = f.f(source, R.id.dhYz, "", MyImageView.class);
    target.backButton = f.f(source, R.id.dcpX, "field 'fcoin'", MyImageView.class);
    target.titleView = f.f(source, R.id.dEvw, "", TextView.class);
    target.themeOneLayout = f.f(source, R.id.dDXH, "", LinearLayout.class);
    target.themeTwoLayout = f.f(source, R.id.dgSr, "", LinearLayout.class);
    target.themeThreeLayout = f.f(source, R.id.dDcm, "field 'fenbf'", LinearLayout.class);
    target.themeTipBottomText = f.f(source, R.id.dBjN, "", TextView.class);
    target.themeThreeImage = f.f(source, R.id.dfIz, "", MyImageView.class);
    target.themeRecyclerView = f.f(source, R.id.deLT, "", RecyclerView.class);
    target.emptyLayout = f.f(source, R.id.ddiR, "field 'fcoo4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeTipText = null;
    target.themeOneDescText = null;
    target.themeOneImage = null;
    target.themeTwoImage = null;
    target.backButton = null;
    target.titleView = null;
    target.themeOneLayout = null;
    target.themeTwoLayout = null;
    target.themeThreeLayout = null;
    target.themeTipBottomText = null;
    target.themeThreeImage = null;
    target.themeRecyclerView = null;
    target.emptyLayout = null;
  }
}
