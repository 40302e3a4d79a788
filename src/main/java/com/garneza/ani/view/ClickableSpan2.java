package com.garneza.ani.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The tappable part of a hint text (the "restore" link of the purchase pages): underlined, in the
 * given colour ("#rrggbb"; empty or null keeps the text view's link colour), and a tap calls the
 * listener.
 */
public class ClickableSpan2 extends ClickableSpan {

    public interface onClockRestore {
        void clockRestore();
    }

    private final String color;
    private final onClockRestore listener;

    public ClickableSpan2(Context context, String color, onClockRestore listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.clockRestore();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (!TextUtils.isEmpty(color)) {
            try {
                ds.setColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
                // not a colour: the link colour stays
            }
        }
    }
}
