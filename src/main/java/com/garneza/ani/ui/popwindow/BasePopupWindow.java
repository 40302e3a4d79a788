/*
 * Gives popup windows a shared setup and an optional dimming layer. The constructor asks the
 * subclass for its content view and size through the abstract hooks, then makes the popup
 * focusable, touchable and closable by an outside tap. When needsOverlay returns true, each show
 * call first adds a translucent full-screen view under the anchor's window token. dismiss removes
 * that view before closing the popup, so showing and closing must go through these overrides to
 * keep the two in step.
 */
package com.garneza.ani.ui.popwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * Set before any abstract hook runs, so subclasses can use it inside createContentView and the
     * size hooks during this constructor.
     */
    protected FragmentActivity activity;
    /**
     * Non-null only while an overlay is attached; removeOverlay checks it so a dismiss without an
     * overlay does nothing extra.
     */
    private View overlayView;
    private WindowManager windowManager;

    public BasePopupWindow(FragmentActivity activity) {
        super(activity);
        this.activity = activity;

        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        ButterKnife.bind(this, createContentView());
        setContentView(createContentView());
        setHeight(getContentHeight());
        setWidth(getContentWidth());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // PopupWindow needs a background drawable for outside touches to dismiss it, so an empty
        // ColorDrawable is set.
        setBackgroundDrawable(new ColorDrawable());
    }

    // Adds a full-screen translucent view behind the popup that swallows the back key.
    private void addOverlay(IBinder binder) {
        WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams();
        overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        overlayParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        overlayParams.format = PixelFormat.TRANSLUCENT;
        overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // A panel-type window must carry the token of the window it belongs to; without it the
        // window manager refuses to add the view.
        overlayParams.token = binder;

        overlayView = new View(activity);
        overlayView.setBackgroundColor(0x7f000000);
        overlayView.setFitsSystemWindows(false);
        overlayView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Keys other than back return false and go on to normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        windowManager.addView(overlayView, overlayParams);
    }

    private void removeOverlay() {
        if (overlayView != null) {
            // Removal is synchronous, so the dim layer is gone before super.dismiss closes the
            // popup.
            windowManager.removeViewImmediate(overlayView);
            overlayView = null;
        }
    }

    @Override
    public void dismiss() {
        removeOverlay();
        super.dismiss();
    }

    protected abstract boolean needsOverlay();

    @Override
    public void showAsDropDown(View anchor) {
        // The isShowing check must come before super.show, which makes it true, and it stops a
        // second overlay being stacked on a popup that is already visible.
        if (needsOverlay() && !isShowing()) {
            addOverlay(anchor.getWindowToken());
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (needsOverlay() && !isShowing()) {
            addOverlay(parent.getWindowToken());
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    protected abstract int getContentHeight();

    protected abstract int getContentWidth();

    protected abstract View createContentView();


}
