package com.garneza.ani.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines only, ending in an ellipsis; a tap opens it to its full length
 * and a second tap folds it again. The listener hears each change (true when opened). Texts that
 * fit in the folded lines do nothing on a tap.
 */
public class ExpandableTextView2 extends AppCompatTextView {

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean expanded);
    }

    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView2(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (expanded) {
            // a new text starts folded
            expanded = false;
            setMaxLines(COLLAPSED_LINES);
        }
    }

    private void toggle() {
        if (!expanded && !isCut()) {
            return;
        }
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (listener != null) {
            listener.onExpandStateChanged(expanded);
        }
    }

    /** Whether the folded text hides part of it. */
    private boolean isCut() {
        if (getLayout() == null) {
            return false;
        }
        int lines = getLayout().getLineCount();
        return lines > COLLAPSED_LINES || lines > 0 && getLayout().getEllipsisCount(lines - 1) > 0;
    }
}
