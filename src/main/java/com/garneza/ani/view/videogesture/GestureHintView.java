package com.garneza.ani.view.videogesture;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garneza.ani.ui.widget.MyImageView;

/**
 * The hint the player shows while a gesture adjusts it (brightness, seeking): an icon, a text and a
 * progress bar on a dark rounded box. show() brings it up; it hides itself a moment after the
 * last show().
 */
public class GestureHintView extends LinearLayout {

    private static final long HIDE_DELAY_MS = 1000;

    private final MyImageView iconView;
    private final TextView progressText;
    private final ProgressBar progressBar;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public GestureHintView(Context context) {
        this(context, null);
    }

    public GestureHintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(dp(8));
        setBackground(background);

        iconView = new MyImageView(context);
        addView(iconView, new LayoutParams(dp(36), dp(36)));

        progressText = new TextView(context);
        progressText.setTextColor(0xFFFFFFFF);
        progressText.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(6);
        addView(progressText, textParams);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LayoutParams barParams = new LayoutParams(dp(100), LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(6);
        addView(progressBar, barParams);
    }

    /** The bar's value, 0..100. */
    public void setProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    public void setTvProgress(String text) {
        progressText.setText(text);
    }

    /** Shows the app icon with this index (see MyImageView). */
    public void setMyImageDrawable(int index) {
        iconView.setMyImageDrawable(index);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void show() {
        removeCallbacks(hide);
        setVisibility(View.VISIBLE);
        postDelayed(hide, HIDE_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hide);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
