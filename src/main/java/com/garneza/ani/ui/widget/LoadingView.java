package com.garneza.ani.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.garneza.ani.R;

/**
 * The loading indicator of the list pages: it turns while it is shown. Without an image of its own
 * it draws a spinning arc in the theme's text colour; the pages add it to their theme views, so
 * refresh() takes up the colour of a new theme.
 */
public class LoadingView extends MyImageView {

    private static final int DEGREES_PER_FRAME = 8;
    private static final int SWEEP = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int angle;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        arcPaint.setColor(themeColor());
    }

    private int themeColor() {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.theme_m_text_color, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFF888888;
    }

    @Override
    public void refresh() {
        super.refresh();
        arcPaint.setColor(themeColor());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            int save = canvas.save();
            canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else if (arcBounds.width() > 0) {
            canvas.drawArc(arcBounds, angle, SWEEP, false, arcPaint);
        }
        if (isShown()) {
            angle = (angle + DEGREES_PER_FRAME) % 360;
            postInvalidateOnAnimation();
        }
    }
}
