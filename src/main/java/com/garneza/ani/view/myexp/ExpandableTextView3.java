package com.garneza.ani.view.myexp;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text of a comment. A long text shows its first lines, ending in an ellipsis and an open mark;
 * a tap on the mark opens the whole text, which ends in a fold mark. The state is kept in the bound
 * item (ExpandableStatusFix). The mention set by setRegexpMention (the "name: " of a reply) is
 * coloured; a tap anywhere else on the text is reported to the OnContentClickListener.
 */
public class ExpandableTextView3 extends AppCompatTextView {

    public interface OnContentClickListener {
        void onClick();
    }

    private static final int MAX_LINES = 4;
    private static final String ELLIPSIS = "\u2026 ";
    private static final String EXPAND_MARK = "\u25BC";
    private static final String CONTRACT_MARK = " \u25B2";

    private String content = "";
    private String mention;
    private ExpandableStatusFix model;
    private boolean expanded;
    private OnContentClickListener onContentClickListener;
    private int lastWidth;

    private float downX;
    private float downY;
    private final int touchSlop;

    public ExpandableTextView3(Context context) {
        this(context, null);
    }

    public ExpandableTextView3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Binds the item whose open/folded state the view shows and keeps; clears the mention. */
    public void bind(ExpandableStatusFix model) {
        this.model = model;
        this.mention = null;
        expanded = model != null && model.getStatus() == StatusType.STATUS_EXPAND;
    }

    /** The text to colour as a mention in the next content. */
    public void setRegexpMention(String regexp) {
        this.mention = regexp;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        render();
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.onContentClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != lastWidth) {
            post(this::render);
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        lastWidth = getWidth();
        SpannableStringBuilder full = withMention(content);
        if (width <= 0) {
            setText(full);
            return;
        }
        StaticLayout layout = new StaticLayout(full, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= MAX_LINES) {
            setText(full);
            return;
        }
        if (expanded) {
            full.append(mark(CONTRACT_MARK, false));
            setText(full);
            return;
        }
        String tail = ELLIPSIS + EXPAND_MARK;
        int end = layout.getLineEnd(MAX_LINES - 1);
        float tailWidth = getPaint().measureText(tail);
        float lastLineWidth = layout.getLineWidth(MAX_LINES - 1);
        int lastLineStart = layout.getLineStart(MAX_LINES - 1);
        while (end > lastLineStart && (lastLineWidth + tailWidth > width || isLineBreak(full.charAt(end - 1)))) {
            end--;
            lastLineWidth = getPaint().measureText(full, lastLineStart, end);
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(full, 0, end);
        cut.append(ELLIPSIS);
        cut.append(mark(EXPAND_MARK, true));
        setText(cut);
    }

    private static boolean isLineBreak(char c) {
        return c == '\n' || c == '\r';
    }

    private SpannableStringBuilder withMention(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(mention)) {
            Matcher matcher = Pattern.compile(Pattern.quote(mention)).matcher(text);
            if (matcher.find()) {
                builder.setSpan(new ForegroundColorSpan(linkColor()), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private SpannableStringBuilder mark(String text, final boolean expand) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = expand;
                if (model != null) {
                    model.setStatus(expand ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
                }
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(linkColor());
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private int linkColor() {
        return getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : Color.BLUE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    return true;
                }
                ClickableSpan span = spanAt(event.getX(), event.getY());
                if (span != null) {
                    span.onClick(this);
                } else if (onContentClickListener != null) {
                    onContentClickListener.onClick();
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private ClickableSpan spanAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
