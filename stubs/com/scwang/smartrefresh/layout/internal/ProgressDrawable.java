// Stand-in for the SmartRefreshLayout library 1.1.x (not served by Maven Central): a spinner of twelve spokes
// in one colour, fading round the circle; the footer turns its view to animate it.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Unlike the library's ProgressDrawable, which implements Animatable and turns its own spokes once
 * started, this stub never moves by itself.
 */
public class ProgressDrawable extends Drawable {
    private static final int SPOKES = 12;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAlpha = 255;

    public ProgressDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float outer = size / 2f;
        float inner = outer / 2f;
        mPaint.setStrokeWidth(size / 12f);
        int rgb = mPaint.getColor() & 0x00ffffff;
        for (int i = 0; i < SPOKES; i++) {
            int alpha = mAlpha * (i + 1) / SPOKES;
            mPaint.setColor((alpha << 24) | rgb);
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - outer + mPaint.getStrokeWidth(), cx, cy - inner, mPaint);
            canvas.restore();
        }
        mPaint.setColor((mAlpha << 24) | rgb);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
