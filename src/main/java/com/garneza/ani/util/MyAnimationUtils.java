/*
 * Runs a 300 ms integer animator from one width to another, writes each frame's value into the
 * view's layout width, and tells the callback the final width when it ends; animateSize makes the
 * same call.
 */
package com.garneza.ani.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates the width of a view, e.g. a panel that opens beside the player.
 */
public class MyAnimationUtils {

    private static final long DURATION = 300L;

    public static void animateWidth(final View view, int from, final int to, final CommonUtil callback) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A view with no layout params yet is skipped for that frame instead of failing.
                if (params != null) {
                    params.width = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    // Receives the target width that was passed in, e.g. 600 for a run from 0 to
                    // 600.
                    callback.onAnimationEnd(to);
                }
            }
        });
        animator.start();
    }

    public static void animateSize(View view, int from, int to, CommonUtil callback) {
        animateWidth(view, from, to, callback);
    }
}
