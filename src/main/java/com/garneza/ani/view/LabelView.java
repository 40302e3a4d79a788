/*
 * Builds one rounded, outlined TextView per item given to setLabels and places them in wrapping
 * rows, a fixed dp spacing apart. onMeasure measures every label, stores the row count that
 * getLines() returns, and sizes the view to the rows within the maxLines limit. onLayout uses the
 * same row-break rule and sets labels past that limit to GONE. Each label's click handler reads
 * the listener field at tap time, so the listener can be set before or after the labels.
 */
package com.garneza.ani.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneza.ani.R;

import java.util.List;

/**
 * Text labels laid out in rows that wrap (a tag cloud). setMaxLines limits the rows shown (0 for
 * all), getLines() tells how many rows the labels take; a tap on a label is reported with its
 * text, its data and its position.
 */
public class LabelView extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private static final int TEXT_SIZE_SP = 13;
    private static final int PADDING_H_DP = 12;
    private static final int PADDING_V_DP = 5;
    private static final int SPACING_DP = 8;

    /**
     * A value of 0 or below means no limit, because onMeasure tests maxLines <= 0 and onLayout
     * tests maxLines > 0.
     */
    private int maxLines;
    private int lines;
    private OnLabelClickListener onLabelClickListener;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes every old label, then adds one label per item in list order with its index as the
     * position. A null list leaves the view empty.
     */
    public <T> void setLabels(List<T> labels) {
        removeAllViews();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                addLabel(labels.get(i), i);
            }
        }
        requestLayout();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    /** The most rows to show; 0 shows them all. */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /** How many rows all the labels take (as of the last layout). */
    public int getLines() {
        return lines;
    }

    private void addLabel(final Object data, final int position) {
        TextView label = new TextView(getContext());
        label.setText(data == null ? "" : String.valueOf(data));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);
        label.setPadding(dp(PADDING_H_DP), dp(PADDING_V_DP), dp(PADDING_H_DP), dp(PADDING_V_DP));
        // The text and the outline share the theme colour, or the TextView's default text colour
        // when the attribute gives no colour int.
        int color = themeColor(R.attr.theme_m_text_color, label.getCurrentTextColor());
        label.setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        // The outline is half a dp wide but at least 1 px; at density 3, dp(1) is 3 and 3/2 is 1.
        // Its colour keeps the text's RGB and sets alpha to 0x40.
        background.setStroke(Math.max(1, dp(1) / 2), color & 0x00FFFFFF | 0x40000000);
        label.setBackground(background);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLabelClickListener != null) {
                    onLabelClickListener.onLabelClick((TextView) v, data, position);
                }
            }
        });
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every label stays on one row. Otherwise each label is measured at
        // most as wide as the content area, so a longer one is cut by its ellipsis.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int spacing = dp(SPACING_DP);
        int childWidthSpec = unbounded ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int rows = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int shownHeight = 0;
        // Every child is measured and counted whatever its visibility, because onLayout may have
        // set some to GONE and they must return when maxLines grows.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            if (rows == 0 || (!unbounded && rowWidth + spacing + w > available)) {
                // Here rows is still the number of the row just finished. Its height and the gap
                // after it count only if that row is within maxLines.
                if (rows > 0 && (maxLines <= 0 || rows <= maxLines)) {
                    shownHeight += rowHeight + spacing;
                }
                rows++;
                rowWidth = w;
                rowHeight = child.getMeasuredHeight();
            } else {
                rowWidth += spacing + w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            widest = Math.max(widest, rowWidth);
        }
        // The last row is added if it is shown; otherwise the trailing gap is dropped. Example:
        // three rows 40 px high, spacing 8, maxLines 2 give 48 + 48 in the loop, then 96 - 8 = 88.
        if (rows > 0 && (maxLines <= 0 || rows <= maxLines)) {
            shownHeight += rowHeight;
        } else if (shownHeight > 0) {
            shownHeight -= spacing;
        }
        lines = rows;

        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int spacing = dp(SPACING_DP);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int row = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after each label, so x - paddingLeft + w equals
            // onMeasure's rowWidth + spacing + w.
            if (row == 0 || x > getPaddingLeft() && x - getPaddingLeft() + w > available) {
                if (row > 0) {
                    y += rowHeight + spacing;
                }
                row++;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            // Labels past the row limit are hidden, and earlier ones are made visible again, which
            // undoes an earlier, smaller limit.
            if (maxLines > 0 && row > maxLines) {
                child.setVisibility(GONE);
                continue;
            }
            child.setVisibility(VISIBLE);
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int themeColor(int attr, int fallback) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed; only a colour int is used, and anything
        // else falls back.
        if (getContext().getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }

    private int dp(int value) {
        // Rounds to whole pixels: 12 dp at density 2.625 is 31.5, which gives 32.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
