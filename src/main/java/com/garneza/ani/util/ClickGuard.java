package com.garneza.ani.util;

/**
 * Tells taps that come too soon after the previous one.
 */
public class ClickGuard {

    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long lastClickTime;
    private static long lastDoubleClickTime;
    private static long lastAllowedTime;

    /**
     * True when the previous tap was less than half a second ago; the tap is then to be ignored.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * True when this tap follows the previous one within half a second.
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastDoubleClickTime < FAST_CLICK_INTERVAL;
        lastDoubleClickTime = now;
        return doubleClick;
    }

    /**
     * True when more than interval milliseconds passed since the last allowed tap; that tap is then the last one.
     */
    public static synchronized boolean isAllowed(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastAllowedTime > interval) {
            lastAllowedTime = now;
            return true;
        }
        return false;
    }
}
