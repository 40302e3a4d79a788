/*
 * Holds a focusable PopupWindow for a content view, full width and as tall as its content, and
 * shows it under an anchor view on request. Construction does not show it. showDropDown shows it,
 * but only when an anchor was given. Dismissal and the dismiss listener are passed straight
 * through to the window.
 */
package com.garneza.ani.ui.popwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 显示在锚点视图下方的 PopupWindow
 */
public class DropdownPopup {
    public PopupWindow popupWindow;
    private View anchorView;
    private View contentView;

    public DropdownPopup(View contentView, View anchorView) {
        this.anchorView = anchorView;
        this.contentView = contentView;

        // 初始化 PopupWindow
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Measures the content with no size limits, so its measured size is ready before the first
        // show.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    // 关闭 PopupWindow
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    // 获取 PopupWindow
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // 设置弹窗关闭时的监听器（如果popupWindow已初始化）
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
    }

    public void showDropDown() {
        if (anchorView != null) {
            popupWindow.showAsDropDown(anchorView);
        }
    }
}
