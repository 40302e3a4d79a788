/*
 * Wires a MovieCastActivity to its layout. The constructor looks up each required view by id
 * inside a source view, casts it to the declared widget type and stores it in the activity's
 * fields, then attaches debounced click listeners. The three clickable views are also kept in this
 * object so unbind can detach their listeners later. unbind may run only once after construction;
 * a second call throws because target has already been cleared.
 */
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
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MovieCastActivity target;

  /**
   * Held here, apart from the activity fields, so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View refreshView;

  private View reloadView;

  private View backView;

  @UiThread
  public CastActivity_ViewBinding(MovieCastActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CastActivity_ViewBinding(final MovieCastActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.daZQ, "field 'refreshButton' and method 'onNavClick'");
    target.refreshButton = Utils.castView(view, R.id.daZQ, "field 'refreshButton'", MyImageView.class);
    refreshView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so
    // rapid taps reach onNavClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgtn, "field 'reloadButton' and method 'onNavClick'");
    target.reloadButton = Utils.castView(view, R.id.dgtn, "field 'reloadButton'", MyImageView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavClick(p0);
      }
    });
    // Views without handlers are looked up and cast in one step; a view of another type fails with
    // an error naming the field.
    target.wifiText = Utils.findRequiredViewAsType(source, R.id.dbHR, "field 'wifiText'", TextView.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.dEkK, "field 'deviceList'", ListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.dGQZ, "field 'emptyText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'hintText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dCzL, "field 'titleText'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.dhRk, "field 'durationText'", TextView.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.dAuf, "field 'positionText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dcaQ, "field 'progressBar'", SeekBar.class);
    target.volumeButton = Utils.findRequiredViewAsType(source, R.id.dHkK, "field 'volumeButton'", MyImageView.class);
    target.rewindButton = Utils.findRequiredViewAsType(source, R.id.dBYl, "field 'rewindButton'", MyImageView.class);
    target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.deDs, "field 'playPauseButton'", MyImageView.class);
    target.forwardButton = Utils.findRequiredViewAsType(source, R.id.deUG, "field 'forwardButton'", MyImageView.class);
    target.stopButton = Utils.findRequiredViewAsType(source, R.id.daJf, "field 'stopButton'", MyImageView.class);
    target.castBar = Utils.findRequiredViewAsType(source, R.id.dAyZ, "field 'castBar'", LinearLayout.class);
    // The back view gets a listener but no activity field, so backView is the only reference to it
    // here.
    view = Utils.findRequiredView(source, R.id.dcpX, "method 'onNavClick'");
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
    // Copies target to a local before clearing the field, so the null check and reset happen
    // before any view is touched.
    MovieCastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from these views.
    refreshView.setOnClickListener(null);
    refreshView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
