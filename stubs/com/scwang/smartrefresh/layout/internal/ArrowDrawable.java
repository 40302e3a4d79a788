// Stand-in for the SmartRefreshLayout library 1.1.x (not served by Maven Central): a downward arrow in one colour,
// filling its bounds.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ArrowDrawable() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        if (width <= 0 || height <= 0) {
            return;
        }
        float stroke = Math.max(1f, width / 8f);
        float cx = bounds.left + width / 2f;
        mPath.reset();
        // the shaft
        mPath.addRect(cx - stroke / 2f, bounds.top, cx + stroke / 2f, bounds.bottom - stroke, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
        // the head
        mPath.reset();
        mPath.moveTo(bounds.left, bounds.top + height / 2f);
        mPath.lineTo(cx, bounds.bottom);
        mPath.lineTo(bounds.right, bounds.top + height / 2f);
        mPath.lineTo(bounds.right - stroke, bounds.top + height / 2f - stroke);
        mPath.lineTo(cx, bounds.bottom - stroke * 1.5f);
        mPath.lineTo(bounds.left + stroke, bounds.top + height / 2f - stroke);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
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
