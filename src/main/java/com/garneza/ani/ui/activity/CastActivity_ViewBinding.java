package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

/**
 * Binds MovieCastActivity's playback and device views. Refresh, reload and back all route to
 * onNavClick, which has to tell them apart by view id.
 */
public class CastActivity_ViewBinding implements Unbinder {
  private MovieCastActivity target;

  private View refreshView;

  private View reloadView;

  private View backView;

  @UiThread
  public CastActivity_ViewBinding(MovieCastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CastActivity_ViewBinding(final MovieCastActivity target, View source) {
    this.target = target;

    View view;
    // The same view is stored as a field and also gets the click listener. findRequiredView runs
    // once, and castView only checks the type.
    view = Utils.findRequiredView(source, R.id.daZQ, "field 'fcxik' and method 'fcekk'");
    target.refreshButton = Utils.castView(view, R.id.daZQ, "field 'fcxik'", MyImageView.class);
    refreshView = view;
    // Debounce state is shared across all DebouncingOnClickListener instances, so a tap on refresh
    // also blocks an immediate tap on reload or back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgtn, "field 'feg03' and method 'fcekk'");
    target.reloadButton = Utils.castView(view, R.id.dgtn, "field 'feg03'", MyImageView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavClick(p0);
      }
    });
    // No click handler is attached to these views here.
    target.wifiText = Utils.findRequiredViewAsType(source, R.id.dbHR, "field 'fca78'", TextView.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.dEkK, "field 'fcbna'", ListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.dGQZ, "field 'fefap'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'fejnn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dCzL, "field 'fbvwq'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.dhRk, "field 'fbubx'", TextView.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.dAuf, "field 'fccaw'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dcaQ, "field 'fbpbc'", SeekBar.class);
    // Playback controls are bound as MyImageView, so a layout using another view type for these
    // ids fails binding with an exception.
    target.volumeButton = Utils.findRequiredViewAsType(source, R.id.dHkK, "field 'fc8zs'", MyImageView.class);
    target.rewindButton = Utils.findRequiredViewAsType(source, R.id.dBYl, "field 'fb8iy'", MyImageView.class);
    target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.deDs, "field 'fcgox'", MyImageView.class);
    target.forwardButton = Utils.findRequiredViewAsType(source, R.id.deUG, "field 'fc5xq'", MyImageView.class);
    target.stopButton = Utils.findRequiredViewAsType(source, R.id.daJf, "field 'fcani'", MyImageView.class);
    target.castBar = Utils.findRequiredViewAsType(source, R.id.dAyZ, "field 'fczb0'", LinearLayout.class);
    // Back has no field; backView is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dcpX, "method 'fcekk'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieCastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail on the null check above.
    this.target = null;

    target.refreshButton = null;
    target.reloadButton = null;
    target.wifiText = null;
    target.deviceList = null;
    target.emptyText = null;
    target.hintText = null;
    target.titleText = null;
    target.durationText = null;
    target.positionText = null;
    target.progressBar = null;
    target.volumeButton = null;
    target.rewindButton = null;
    target.playPauseButton = null;
    target.forwardButton = null;
    target.stopButton = null;
    target.castBar = null;

    // Each clicked view's listener is removed before the reference is dropped, so the views stop
    // calling into the activity.
    refreshView.setOnClickListener(null);
    refreshView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
