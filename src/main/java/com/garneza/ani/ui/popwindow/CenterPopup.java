/*
 * Wraps a focusable PopupWindow that fills the screen and shows it from the constructor, centred
 * with zero offsets. When an anchor is given, it is then also shown as a drop-down under that
 * anchor. reshow repeats the same two steps on the same window.
 */
package com.garneza.ani.ui.popwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 全屏居中显示的 PopupWindow
 */
public class CenterPopup {
    public PopupWindow popupWindow;
    private View anchorView;
    private View contentView;

    public CenterPopup(View contentView, View anchorView) {
        this.anchorView = anchorView;
        this.contentView = contentView;

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 17 is Gravity.CENTER.
        popupWindow.showAtLocation(contentView, 17, 0, 0);
        popupWindow.setClippingEnabled(false);
        if (anchorView != null) {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    // 获取 PopupWindow
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void reshow() {
        popupWindow.showAtLocation(contentView, 17, 0, 0);
        if (anchorView != null) {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
    }
}
