/*
 * Keeps a bitmap made from whatever drawable the view shows, and paints the largest circle that
 * fits the padded content area through a shader over that bitmap. Every way of setting an image
 * ends in initBitmap, which rebuilds the bitmap and the shader. A new size or a new bitmap
 * refreshes the shader matrix, which scales and centres the bitmap. When no bitmap can be made,
 * the view draws as a plain image view.
 */
package com.garneza.ani.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that draws its picture as a circle: the bitmap is scaled to cover the view
 * (centre crop) and painted through a circular shader. Used for the user and cast avatars.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Anti-aliasing smooths the circle's edge and filtering smooths the scaled picture; the shader
     * set on this paint gives every drawn pixel.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap bitmap;
    /**
     * Null exactly when bitmap is null; updateShaderMatrix tests it before reading the bitmap.
     */
    private BitmapShader shader;

    public CircleImageView(Context context) {
        super(context);
        initBitmap();
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBitmap();
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmap();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The matrix depends on the content size, so a resize has to rescale and recentre the
        // bitmap.
        updateShaderMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a bitmap the drawable is drawn square, as in an ordinary image view.
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        float cx = getPaddingLeft() + contentWidth() / 2f;
        float cy = getPaddingTop() + contentHeight() / 2f;
        // Half the shorter padded side: a 100×60 content area gives radius 30 at its centre.
        float radius = Math.min(contentWidth(), contentHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void initBitmap() {
        if (bitmapPaint == null) {
            // called by the super constructor (an android:src) before the fields are set
            return;
        }
        bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            shader = null;
            bitmapPaint.setShader(null);
        } else {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);
            updateShaderMatrix();
        }
        invalidate();
    }

    private void updateShaderMatrix() {
        // Before layout the size is zero, so the matrix is left for onSizeChanged to set.
        if (shader == null || contentWidth() <= 0 || contentHeight() <= 0) {
            return;
        }
        float size = Math.min(contentWidth(), contentHeight());
        // Centre crop: the larger factor makes the bitmap's shorter side fill the square. A
        // 200×100 bitmap in an 80×80 area gets max(0.4, 0.8) = 0.8 and becomes 160×80, and dx =
        // (80 − 160) / 2 = −40 trims both sides equally.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        float dx = getPaddingLeft() + (contentWidth() - bitmap.getWidth() * scale) / 2f;
        float dy = getPaddingTop() + (contentHeight() - bitmap.getHeight() * scale) / 2f;
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dx, dy);
        shader.setLocalMatrix(shaderMatrix);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A colour drawable has no intrinsic size, so it is drawn into a 2×2 bitmap that the
        // shader scales to the circle.
        int width = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int height = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size gives no bitmap, and onDraw falls back to the plain
        // drawing.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return result;
    }
}
