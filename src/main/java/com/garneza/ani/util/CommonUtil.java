package com.garneza.ani.util;

/**
 * Callback of {@link MyAnimationUtils}: told when an animation has reached its end value.
 * Callers override either method.
 */
public class CommonUtil {

    public void onAnimationEnd(int value) {
        onDone(value);
    }

    public void onDone(int value) {
    }
}
