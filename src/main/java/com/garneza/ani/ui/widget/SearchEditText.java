/*
 * Shows a cancel icon at the end of the text box only while it has the focus and holds text, and
 * reports taps on that icon. init picks the icon once. The text watcher and focus changes call
 * updateCancelIcon, which puts the icon into the end slot or takes it out. onTouchEvent tests each
 * lifted finger against the area of the current end drawable.
 */
package com.garneza.ani.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * The search box: while it holds text and has the focus it shows a cancel icon at its end; a tap
 * on the icon is reported to the OnCancelClickListener (the pages clear the box themselves).
 * The icon is the end drawable given in the layout, or the platform's clear icon.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    private Drawable cancelDrawable;
    private OnCancelClickListener onCancelClickListener;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 of the relative drawables is the end one, so an end drawable set in the layout
        // becomes the cancel icon.
        cancelDrawable = drawables[2];
        if (cancelDrawable == null) {
            cancelDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (cancelDrawable != null) {
            // A square 1.2 times the text size, e.g. 48 px for 40 px text;
            // setCompoundDrawablesRelative needs the bounds already set, as it does not size
            // drawables itself.
            int size = (int) (getTextSize() * 1.2f);
            cancelDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCancelIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher only sees later edits, so the icon is set once here for the starting text
        // and focus; an empty, unfocused box loses the layout's end drawable at this point.
        updateCancelIcon();
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateCancelIcon();
    }

    private void updateCancelIcon() {
        if (cancelDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept as they are; only the end slot changes.
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? cancelDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The icon's strip lies against the padding on the end side, which is the left in
            // right-to-left layouts; e.g. width 600, right padding 20 and a 48 px icon give 532 to
            // 580.
            int iconStart = rtl ? getPaddingLeft() : getWidth() - getPaddingRight() - end.getBounds().width();
            int iconEnd = rtl ? getPaddingLeft() + end.getBounds().width() : getWidth() - getPaddingRight();
            if (event.getX() >= iconStart && event.getX() <= iconEnd) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
