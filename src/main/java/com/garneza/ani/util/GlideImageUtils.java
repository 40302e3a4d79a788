/*
 * Builds Glide requests that put URLs, drawable resources, files or bitmaps into ImageViews or
 * view backgrounds, each method fixing its own mix of placeholder, error image, crop mode, rounded
 * corners, blur or caching. Most methods use the Context argument only for a null check, and
 * sometimes a finishing-Activity check, then bind the request to ResourceUtil.getContext(), so the
 * request follows that context rather than the caller's. loadImageActivity, loadFileRounded,
 * loadBitmap and the two background loaders bind to the passed context instead, and preloadImage
 * and loadBitmapNoContext use App.getAppContext(). Many methods catch and print exceptions raised
 * while building the request, while others let them propagate. loadImage is a thin alias for
 * loadImageSafe.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.bumptech.glide.Priority;

import java.io.File;
import java.util.concurrent.Future;

public class GlideImageUtils {




    /**
     * A placeholderRes of 0 selects the bare load with no placeholder or crop. Any other value
     * adds that placeholder, centerCrop and dontAnimate, and skipMemoryCache(false) leaves the
     * memory cache in use.
     */
    public static void loadImageSafe(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    // The context argument only gates the call; the request itself is bound to
                    // ResourceUtil.getContext().
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(url).into(imageView);
                } else {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(url)
                            .placeholder(placeholderRes)
                            .centerCrop()
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as loadImageSafe except there is no centerCrop, so scaling is left to Glide's defaults
     * for the target view.
     */
    public static void loadImageSmooth(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(url).into(imageView);
                } else {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(url)
                            .placeholder(placeholderRes)
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * RoundedCorners rounds the decoded bitmap with a radius in pixels. In the placeholder branch
     * the placeholder drawable is shown untransformed, so it keeps square corners.
     */
    public static void loadImageRounded(Context context, ImageView imageView, String url, int radius, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(url)
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)))
                            .into(imageView);
                } else {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(url)
                            .placeholder(placeholderRes)
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)))
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Despite the crop in its name, this applies centerInside, which scales the image down to fit
     * wholly inside the view and never scales it up.
     */
    public static void loadImageCenterCrop(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                        .load(url)
                        .placeholder(placeholderRes)
                        .centerInside()
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The only variant here with centerCrop and neither placeholder nor error drawable.
     */
    public static void loadImageNoPlaceholder(Context context, ImageView imageView, String url) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                        .load(url)
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * placeholderRes doubles as the error drawable, so a failed load leaves the placeholder
     * visible. There is no try/catch, so exceptions thrown while building the request reach the
     * caller.
     */
    public static void loadImageResized(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                    .load(url)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(imageView);
        }
    }

    /**
     * Always uses the fixed z3corrals_maximum placeholder and no try/catch.
     */
    public static void loadImageDefault(Context context, ImageView imageView, String url) {
        if (context != null) {
            com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                    .load(url)
                    .placeholder(R.drawable.z3corrals_maximum)
                    .into(imageView);
        }
    }

    /**
     * Returns early for a finishing Activity, and otherwise binds the request to the passed
     * context, so Glide ties it to that lifecycle. With placeholderRes 0 only the corners are
     * rounded. Otherwise CenterCrop runs before RoundedCorners, so the corners are cut on the
     * cropped frame the view shows; reversing them would round an uncropped bitmap whose corners
     * could then be cropped away.
     */
    public static void loadImageActivity(Context context, int radius, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            if (placeholderRes == 0) {
                com.bumptech.glide.Glide.with(context)
                        .load(url)
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)))
                        .into(imageView);
            } else {
                com.bumptech.glide.Glide.with(context)
                        .load(url)
                        .placeholder(placeholderRes)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
                        .into(imageView);
            }
        }
    }

    /**
     * Shows no placeholder, only placeholderRes on error. skipMemoryCache(true) makes every call
     * decode again from disk or network, while AUTOMATIC lets Glide choose what to keep on disk.
     */
    public static void loadImageNoCrossFade(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                        .load(url)
                        .error(placeholderRes)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback pair for loadBitmap: exactly one of the two methods runs for each finished request.
     */
    public interface ImageLoadListener {
        void onBitmapReady(Bitmap bitmap);

        void onFail();
    }

    /**
     * Decodes the URL into a Bitmap through a SimpleTarget that is not attached to any view, so no
     * view size limits the decode. A null listener is tolerated and the result is dropped.
     */
    public static void loadBitmap(Context context, String url, ImageLoadListener listener) {
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                            @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onBitmapReady(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * The image URL is looked up by index through RemoteStringProvider.getIndexedString. The
     * CustomViewTarget waits for targetView's size before loading. Failures and clears are
     * ignored, so the previous background stays in place when the load fails.
     */
    public static void loadBackgroundResource(Context context, int stringIndex, View targetView) {
        String imageUrl = RemoteStringProvider.getIndexedString(stringIndex);
        com.bumptech.glide.Glide.with(context).asBitmap().load(imageUrl).into(new com.bumptech.glide.request.target.CustomViewTarget<View, Bitmap>(targetView) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // Wraps the bitmap with the caller context's resources so the drawable gets that
                // context's display density.
                targetView.setBackground(new BitmapDrawable(context.getResources(), resource));
            }
        });
    }

    /**
     * Unlike loadBackgroundResource, the SimpleTarget is not bound to targetView, so the view's
     * size does not limit the decode and the request does not follow the view. A failure only runs
     * the default handler and leaves the background unchanged.
     */
    public static void loadBackgroundUrl(Context context, String url, View targetView) {
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                targetView.setBackground(new BitmapDrawable(context.getResources(), resource));
            }
        });
    }


    /**
     * future.get() blocks the calling thread until Glide has fetched the source into its cache,
     * then returns that cached file's absolute path. Any failure, including interruption, is
     * printed and leaves the empty default path.
     */
    public static String downloadImagePath(String imageUrl) {
        String filePath = "";
        Future future = com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                .load(imageUrl)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            filePath = ((File) future.get()).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * DiskCacheStrategy.DATA stores the original source bytes, so a later load of the same URL can
     * be served from disk without a network fetch. Exceptions are swallowed without logging.
     */
    public static void preloadImage(String imageUrl) {
        try {
            com.bumptech.glide.Glide.with(App.getAppContext())
                    .load(imageUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .preload();
        } catch (Exception e) {
        }
    }

    /**
     * resourceId is used both as the image and as the error drawable, and it passes through
     * ImageTransform.
     */
    public static void loadImageFromResource(Context context, ImageView imageView, @DrawableRes int resourceId) {
        if (context != null) {
            com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(resourceId)
                    .error(resourceId)
                    .transform(new ImageTransform())
                    .into(imageView);
        }
    }

    /**
     * Skips finishing Activities, then loads the in-memory bitmap through ImageTransform with
     * placeholderRes as both placeholder and error drawable.
     */
    public static void loadBitmapCircle(Context context, ImageView imageView, Bitmap bitmap, @DrawableRes int placeholderRes) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(bitmap)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .transform(new ImageTransform())
                    .into(imageView);
        }
    }

    /**
     * Same as loadBitmapCircle, but the source is a File.
     */
    public static void loadFileImage(Context context, ImageView imageView, File imageFile, @DrawableRes int placeholderRes) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(imageFile)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .transform(new ImageTransform())
                    .into(imageView);
        }
    }

    /**
     * Same request as loadFileImage, but the source is a URL and there is no finishing-Activity
     * check.
     */
    public static void loadImageBlurred(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(url)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .transform(new ImageTransform())
                    .into(imageView);
        }
    }

    /**
     * A plain resource load with no placeholder, transform or exception handling.
     */
    public static void loadResourceImage(Context context, ImageView imageView, @DrawableRes int resourceId) {
        if (context != null) {
            com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(resourceId)
                    .into(imageView);
        }
    }

    /**
     * Bitmap source with placeholder and centerCrop; exceptions are printed.
     */
    public static void loadBitmapSimple(Context context, ImageView imageView, Bitmap bitmap, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(bitmap)
                        .placeholder(placeholderRes)
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * File source with the fixed z3corrals_maximum placeholder and centerCrop.
     */
    public static void loadFileDefault(Context context, ImageView imageView, File imageFile) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(imageFile)
                        .placeholder(R.drawable.z3corrals_maximum)
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * File source with a caller-chosen placeholder and centerCrop; no size is applied despite the
     * name.
     */
    public static void loadFileWithSize(Context context, ImageView imageView, File imageFile, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(imageFile)
                        .placeholder(placeholderRes)
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * URL counterpart of loadFileDefault, with the same fixed placeholder and centerCrop.
     */
    public static void loadUrlDefault(Context context, ImageView imageView, String url) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(url)
                        .placeholder(R.drawable.z3corrals_maximum)
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A placeholderRes of 0 drops the placeholder; both branches centerCrop and keep Glide's
     * default animation.
     */
    public static void loadImageNoTransition(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(url)
                            .centerCrop()
                            .into(imageView);
                } else {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(url)
                            .placeholder(placeholderRes)
                            .centerCrop()
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The caller's Priority orders this request against others that are queued, behind the fixed
     * c22maneuvers_animated placeholder.
     */
    public static void loadImagePriority(Context context, ImageView imageView, String url, Priority priority) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                        .load(url)
                        .priority(priority)
                        .placeholder(R.drawable.c22maneuvers_animated)
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The flag works against its name: true keeps Glide's default animation, and false calls
     * dontAnimate. Both branches use the g22playback_indent placeholder.
     */
    public static void loadImageOptionalFade(Context context, ImageView imageView, String url, boolean skipFade) {
        if (context != null) {
            if (skipFade) {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                        .load(url)
                        .placeholder(R.drawable.g22playback_indent)
                        .into(imageView);
            } else {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                        .load(url)
                        .dontAnimate()
                        .placeholder(R.drawable.g22playback_indent)
                        .into(imageView);
            }
        }
    }

    /**
     * Needs no Context argument because it binds to App.getAppContext(). placeholderRes serves as
     * placeholder, error and fallback, and Glide shows the fallback when the bitmap is null.
     */
    public static void loadBitmapNoContext(ImageView imageView, Bitmap bitmap, int placeholderRes) {
        try {
            com.bumptech.glide.Glide.with(App.getAppContext())
                    .load(bitmap)
                    .error(placeholderRes)
                    .placeholder(placeholderRes)
                    .fallback(placeholderRes)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no context check and binds to ResourceUtil.getContext(), with the same fixed placeholder
     * as loadImageDefault.
     */
    public static void loadUrlIntoView(ImageView imageView, String url) {
        try {
            com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(url)
                    .placeholder(R.drawable.z3corrals_maximum)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same branching as loadImageSafe minus the context check and centerCrop; no size is applied
     * despite the name.
     */
    public static void loadUrlWithSize(ImageView imageView, String url, @DrawableRes int placeholderRes) {
        try {
            if (placeholderRes == 0) {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                        .load(url)
                        .into(imageView);
            } else {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                        .load(url)
                        .placeholder(placeholderRes)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asGif decodes the URL as an animated GIF. The shared options add fitCenter and cache the
     * original data on disk. In the placeholder branch those options are applied after centerCrop.
     */
    public static void loadImageOriginalSize(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                if (placeholderRes == 0) {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .asGif()
                            .load(url)
                            .apply(options)
                            .into(imageView);
                } else {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .asGif()
                            .load(url)
                            .placeholder(placeholderRes)
                            .centerCrop()
                            .apply(options)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * BlurTransformation with radius argument 100 is applied to the drawable resource; no rounding
     * takes place despite the name.
     */
    public static void loadResourceRounded(Context context, ImageView imageView, @DrawableRes int resourceId) {
        if (context != null) {
            com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(resourceId)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(100)))
                    .into(imageView);
        }
    }

    /**
     * The blur is applied to a file, bound to the passed context, and skipped for a finishing
     * Activity.
     */
    public static void loadFileRounded(Context context, ImageView imageView, File imageFile, @DrawableRes int placeholderRes) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            com.bumptech.glide.Glide.with(context).load(imageFile)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(100)))
                    .into(imageView);
        }
    }

    /**
     * URL counterpart of the blur loaders, bound to ResourceUtil.getContext(), with exceptions
     * printed.
     */
    public static void loadUrlRounded(Context context, ImageView imageView, String url) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.with(ResourceUtil.getContext()).load(url)
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(100)))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bitmap counterpart of loadImageSmooth: a placeholderRes of 0 gives a bare load, otherwise it
     * adds placeholder and dontAnimate.
     */
    public static void loadBitmapWithFade(Context context, ImageView imageView, Bitmap bitmap, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(bitmap)
                            .into(imageView);
                } else {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(bitmap)
                            .placeholder(placeholderRes)
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * File source; a placeholderRes of 0 omits the placeholder, and neither branch changes Glide's
     * default animation.
     */
    public static void loadFileWithFade(Context context, ImageView imageView, File imageFile, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(imageFile)
                            .into(imageView);
                } else {
                    com.bumptech.glide.Glide.with(ResourceUtil.getContext())
                            .load(imageFile)
                            .placeholder(placeholderRes)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates unchanged, so it gets loadImageSafe's placeholder, centerCrop and exception
     * handling.
     */
    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        loadImageSafe(context, imageView, url, placeholderRes);
    }
}
