package com.garneza.ani.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity opens or closes, from the height of the visible window.
 */
public class KeyboardVisibilityHelper {

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private final View rootView;
    private KeyboardListener listener;
    private boolean shown;

    private KeyboardVisibilityHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int height = rootView.getHeight();
                // The keyboard is taken as open when it hides more than a quarter of the window.
                boolean nowShown = height > 0 && height - visible.bottom > height / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (listener != null) {
                        if (nowShown) {
                            listener.onKeyboardShown();
                        } else {
                            listener.onKeyboardHidden();
                        }
                    }
                }
            }
        });
    }

    public static KeyboardVisibilityHelper attach(Activity activity) {
        return new KeyboardVisibilityHelper(activity);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
