package com.garneza.ani.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that types its text out one character at a time, like a typewriter, and tells its
 * listener when the whole text is shown.
 */
public class TypeTextView extends AppCompatTextView {

    public interface OnTypeViewListener {
        void onTypeOver();
    }

    private static final long CHAR_DELAY_MS = 80;

    private OnTypeViewListener onTypeViewListener;
    private CharSequence fullText = "";
    private int typed;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            if (typed < fullText.length()) {
                typed++;
                setText(fullText.subSequence(0, typed));
                postDelayed(this, CHAR_DELAY_MS);
            } else if (onTypeViewListener != null) {
                onTypeViewListener.onTypeOver();
            }
        }
    };

    public TypeTextView(Context context) {
        super(context);
    }

    public TypeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTypeViewListener(OnTypeViewListener listener) {
        this.onTypeViewListener = listener;
    }

    /** Clears the view and starts typing this text. */
    public void start(String text) {
        removeCallbacks(typeNext);
        fullText = text == null ? "" : text;
        typed = 0;
        setText("");
        post(typeNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typeNext);
        super.onDetachedFromWindow();
    }
}
