package com.garneza.ani.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class NativeAdHelper {

    /**
     * Puts a close control on the top right corner of a loaded ad's container; a tap on it runs
     * onRemove, with which the caller takes the ad row out of its list. The type tells the caller
     * how to refresh its list and is not used here.
     */
    public static void showRemoveView(Context context, RelativeLayout container, int type, View.OnClickListener onRemove) {
        ImageView removeView = new ImageView(context);
        removeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        removeView.setOnClickListener(onRemove);
        int size = (int) ScreenUtil.dp2px(context, 24);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        container.addView(removeView, params);
    }

    /**
     * Covers the ad container (width by height px) with a dimmed layer that shows a close icon; a tap
     * on the layer runs onRemove, with which the caller hides the ad.
     */
    public static void showCloseAdPrompt(Context context, RelativeLayout container, int width, int height, View.OnClickListener onRemove) {
        FrameLayout layer = new FrameLayout(context);
        layer.setBackgroundColor(0x99000000);
        layer.setClickable(true);
        layer.setOnClickListener(onRemove);
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) ScreenUtil.dp2px(context, 32);
        layer.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        container.addView(layer, new RelativeLayout.LayoutParams(width, height));
    }

    public static void showCloseOptions(Context context, RelativeLayout container, int width, int height, View.OnClickListener onRemove) {
        showCloseAdPrompt(context, container, width, height, onRemove);
    }

    public static void show(Context context, RelativeLayout container, int width, int height, View.OnClickListener onRemove) {
        showCloseAdPrompt(context, container, width, height, onRemove);
    }
}
