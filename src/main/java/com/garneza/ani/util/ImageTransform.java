/*
 * Glide bitmap transformation that crops each image to a circle of the requested output size,
 * identified by a fixed ID so that Glide can cache and reuse its results.
 */
package com.garneza.ani.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops an image to a circle.
 */
public class ImageTransform extends BitmapTransformation {

    /**
     * Its bytes go into the disk cache key and its hash is the hashCode; changing it leaves
     * earlier cached crops unreachable.
     */
    private static final String ID = "com.garneza.ani.util.ImageTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance is equal because the crop has no parameters, so Glide's memory cache
        // matches requests made with different instances.
        return o instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
