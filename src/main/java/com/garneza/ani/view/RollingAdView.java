/*
 * Places one single-line white TextView at the left edge, vertically centred and at its full text
 * width, and clips it to the banner. setContent sets the text and the pendingRoll flag. startRoll
 * is posted after setContent and after each layout while the flag is set, and it starts only once
 * the banner has a width and is visible. The roll is a repeating TranslateAnimation on the text,
 * which stopRoll clears.
 */
package com.garneza.ani.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A one-line banner that rolls its text across the player from right to left, again and again,
 * until stopRoll(). setContent gives the text and starts the roll.
 */
public class RollingAdView extends FrameLayout {

    private static final float PIXELS_PER_SECOND_DP = 60f;

    private final TextView textView;
    private boolean pendingRoll;

    public RollingAdView(Context context) {
        this(context, null);
    }

    public RollingAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(0xFFFFFFFF);
        textView.setShadowLayer(2f, 1f, 1f, 0x80000000);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
    }

    /** Shows this text and starts rolling it. */
    public void setContent(String content) {
        textView.setText(content == null ? "" : content);
        // Clears the previous text's roll before a new one is scheduled.
        stopRoll();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        pendingRoll = true;
        post(this::startRoll);
    }

    public void stopRoll() {
        pendingRoll = false;
        textView.clearAnimation();
    }

    private void startRoll() {
        if (!pendingRoll || getWidth() == 0 || getVisibility() != View.VISIBLE) {
            // starts after the next layout
            return;
        }
        // The flag is cleared first so that later layouts, which post startRoll while it is set,
        // do not restart a running roll.
        pendingRoll = false;
        textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int distance = getWidth() + textView.getMeasuredWidth();
        // The text moves from x = banner width, just past the right edge, to minus the text width,
        // just past the left, since it is laid out at x 0. Example: width 1080, text 600 and
        // density 3 give 180 px/s, so 1680 px takes 9333 ms.
        TranslateAnimation roll = new TranslateAnimation(Animation.ABSOLUTE, getWidth(),
                Animation.ABSOLUTE, -textView.getMeasuredWidth(), Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        float speed = PIXELS_PER_SECOND_DP * getResources().getDisplayMetrics().density;
        roll.setDuration((long) (distance / speed * 1000));
        roll.setInterpolator(new LinearInterpolator());
        roll.setRepeatCount(Animation.INFINITE);
        textView.startAnimation(roll);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super fixes the text's height; the remeasure below keeps that height exactly and frees
        // only the width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the text keeps its full width however narrow the banner is
        textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(textView.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int h = textView.getMeasuredHeight();
        int y = (bottom - top - h) / 2;
        textView.layout(0, y, textView.getMeasuredWidth(), y + h);
        // Layout gives the first known width, so a roll still waiting on one is tried again.
        if (pendingRoll) {
            post(this::startRoll);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // getAnimation() is non-null while a roll is set, because stopRoll clears it.
        boolean rolling = pendingRoll || textView.getAnimation() != null;
        stopRoll();
        // the roll starts again after the next layout once reattached
        pendingRoll = rolling;
        super.onDetachedFromWindow();
    }
}
