/*
 * Wraps a given view in a focusable wrap-content popup and, when an anchor is given, shows it at
 * once below that anchor, shifted by the offsets if any are non-zero.
 */
package com.garneza.ani.ui.popwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DropDownHelper {

    public PopupWindow popupWindow;
    private View anchorView;
    private View contentView;

    public DropDownHelper(int i, View it, View anchor) {
        anchorView = anchor;
        contentView = it;
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A spec of 0 means UNSPECIFIED with size 0, so the content view is measured at its
        // natural size and callers can read that size after construction.
        contentView.measure(0, 0);
        if (anchor != null) {
            if (i == 0) {
                popupWindow.showAsDropDown(anchor);
            } else {
                // For example i = 20 places the popup 20 pixels right of the anchor's bottom-left
                // corner, with no vertical shift.
                popupWindow.showAsDropDown(anchor, i, 0);
            }
        }

    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public DropDownHelper(int x, int y, View it, View anchor) {
        anchorView = anchor;
        contentView = it;
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.measure(0, 0);
        if (anchor != null) {
            if (x == 0 && y == 0) {
                popupWindow.showAsDropDown(anchor);
            } else {
                popupWindow.showAsDropDown(anchor, x, y);
            }
        }

    }
}
