/*
 * Glide fetches a gif as a raw file, not a decoded bitmap, and the file is wrapped in a
 * GifDrawable, so the gif library plays the animation; preloadGif fills the disk cache ahead of
 * time for later loads of the same URL.
 */
package com.garneza.ani.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Animated gifs: loaded into a {@link GifImageView} through Glide's disk cache.
 */
public class ImageUtils {

    public static void loadGifInto(final GifImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).download(url).into(new CustomViewTarget<GifImageView, File>(view) {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                try {
                    // Decoding can fail on a corrupt or non-gif file; the error is only printed
                    // and the view keeps its old image.
                    view.setImageDrawable(new GifDrawable(resource));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void preloadGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Uses the application context, so the preload is not tied to any screen's lifecycle.
        Glide.with(ResourceUtil.getContext()).download(url).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
    }
}
