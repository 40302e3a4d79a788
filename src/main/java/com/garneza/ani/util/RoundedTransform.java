/*
 * Center-crops the incoming bitmap to the requested size with Glide, then paints it into a pooled
 * ARGB_8888 bitmap through a shader, filling only a rounded rectangle. When the color parses and
 * the width is positive, it strokes a border on top. The disk cache key, equals and hashCode all
 * join the same four values: the class id, the pixel radius, the color text and the border width.
 * Glide therefore treats two instances as one only when all four match.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops an image to a rounded rectangle (radius in dp) and draws a border of the given color and
 * width (px) around it; a color that cannot be parsed draws no border.
 */
public class RoundedTransform extends BitmapTransformation {

    private static final String ID = "com.garneza.ani.util.RoundedTransform";

    private final float radius;
    private final String borderColor;
    private final int borderWidth;

    public RoundedTransform(Context context, int radiusDp, String borderColor, int borderWidth) {
        // Converted from dp to pixels once here; 8 dp at density 3 gives 24 px, and this pixel
        // value is what the cache key and equals compare.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners can stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        Integer color = parseColor(borderColor);
        if (color != null && borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(color);
            // A stroke is centered on its path, so the rectangle is pulled in by half the width to
            // keep the whole stroke inside the bitmap; width 4 on a 100 px wide image strokes from
            // 2 to 98.
            float half = borderWidth / 2f;
            canvas.drawRoundRect(new RectF(half, half, source.getWidth() - half, source.getHeight() - half), radius, radius, border);
        }
        return result;
    }

    private static Integer parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + borderColor + borderWidth).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedTransform)) {
            return false;
        }
        RoundedTransform other = (RoundedTransform) o;
        return radius == other.radius && borderWidth == other.borderWidth
                && (borderColor == null ? other.borderColor == null : borderColor.equals(other.borderColor));
    }

    @Override
    public int hashCode() {
        return (ID + radius + borderColor + borderWidth).hashCode();
    }
}
