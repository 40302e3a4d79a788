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




    public static void loadImageSafe(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.b.D(ResourceUtil.getContext()).load(url).i1(imageView);
                } else {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .load(url)
                            .w0(placeholderRes)
                            .l()
                            .s()
                            .G0(false)
                            .i1(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImageSmooth(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.b.D(ResourceUtil.getContext()).load(url).i1(imageView);
                } else {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .load(url)
                            .w0(placeholderRes)
                            .s()
                            .G0(false)
                            .i1(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImageRounded(Context context, ImageView imageView, String url, int radius, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .load(url)
                            .j(com.bumptech.glide.request.g.S0(new com.bumptech.glide.load.resource.bitmap.b0(radius)))
                            .i1(imageView);
                } else {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .load(url)
                            .w0(placeholderRes)
                            .j(com.bumptech.glide.request.g.S0(new com.bumptech.glide.load.resource.bitmap.b0(radius)))
                            .i1(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImageCenterCrop(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext())
                        .load(url)
                        .w0(placeholderRes)
                        .m()
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImageNoPlaceholder(Context context, ImageView imageView, String url) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext())
                        .load(url)
                        .l()
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImageResized(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            com.bumptech.glide.b.D(ResourceUtil.getContext())
                    .load(url)
                    .w0(placeholderRes)
                    .x(placeholderRes)
                    .i1(imageView);
        }
    }

    public static void loadImageDefault(Context context, ImageView imageView, String url) {
        if (context != null) {
            com.bumptech.glide.b.D(ResourceUtil.getContext())
                    .load(url)
                    .w0(R.drawable.z3corrals_maximum)
                    .i1(imageView);
        }
    }

    public static void loadImageActivity(Context context, int radius, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            if (placeholderRes == 0) {
                com.bumptech.glide.b.D(context)
                        .load(url)
                        .j(com.bumptech.glide.request.g.S0(new com.bumptech.glide.load.resource.bitmap.b0(radius)))
                        .i1(imageView);
            } else {
                com.bumptech.glide.b.D(context)
                        .load(url)
                        .w0(placeholderRes)
                        .O0(new com.bumptech.glide.load.resource.bitmap.l(),
                                new com.bumptech.glide.load.resource.bitmap.b0(radius))
                        .i1(imageView);
            }
        }
    }

    public static void loadImageNoCrossFade(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext())
                        .load(url)
                        .x(placeholderRes)
                        .G0(true)
                        .r(com.bumptech.glide.load.engine.h.b)
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface ImageLoadListener {
        void onBitmapReady(Bitmap bitmap);

        void onFail();
    }

    public static void loadBitmap(Context context, String url, ImageLoadListener listener) {
        com.bumptech.glide.b.D(context)
                .l()
                .load(url).f1(new com.bumptech.glide.request.j.n<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                            @Nullable com.bumptech.glide.request.k.f<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onBitmapReady(resource);
                        }
                    }
                });
    }

    public static void loadBackgroundResource(Context context, int stringIndex, View targetView) {
        String imageUrl = RemoteStringProvider.getIndexedString(stringIndex);
        com.bumptech.glide.b.D(context).l().load(imageUrl).f1(new com.bumptech.glide.request.j.f<View, Bitmap>(targetView) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void f(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable com.bumptech.glide.request.k.f<? super Bitmap> transition) {
                targetView.setBackground(new BitmapDrawable(context.getResources(), resource));
            }
        });
    }

    public static void loadBackgroundUrl(Context context, String url, View targetView) {
        com.bumptech.glide.b.D(context).l().load(url).f1(new com.bumptech.glide.request.j.n<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable com.bumptech.glide.request.k.f<? super Bitmap> transition) {
                targetView.setBackground(new BitmapDrawable(context.getResources(), resource));
            }
        });
    }


    public static String downloadImagePath(String imageUrl) {
        String filePath = "";
        Future future = com.bumptech.glide.b.D(ResourceUtil.getContext())
                .load(imageUrl)
                .Y0(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            filePath = ((File) future.get()).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    public static void preloadImage(String imageUrl) {
        try {
            com.bumptech.glide.b.D(App.getAppContext())
                    .load(imageUrl)
                    .r(com.bumptech.glide.load.engine.h.c)
                    .w1();
        } catch (Exception e) {
        }
    }

    public static void loadImageFromResource(Context context, ImageView imageView, @DrawableRes int resourceId) {
        if (context != null) {
            com.bumptech.glide.b.D(ResourceUtil.getContext()).i(resourceId)
                    .x(resourceId)
                    .J0(new ImageTransform())
                    .i1(imageView);
        }
    }

    public static void loadBitmapCircle(Context context, ImageView imageView, Bitmap bitmap, @DrawableRes int placeholderRes) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            com.bumptech.glide.b.D(ResourceUtil.getContext()).h(bitmap)
                    .w0(placeholderRes)
                    .x(placeholderRes)
                    .J0(new ImageTransform())
                    .i1(imageView);
        }
    }

    public static void loadFileImage(Context context, ImageView imageView, File imageFile, @DrawableRes int placeholderRes) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            com.bumptech.glide.b.D(ResourceUtil.getContext()).b(imageFile)
                    .w0(placeholderRes)
                    .x(placeholderRes)
                    .J0(new ImageTransform())
                    .i1(imageView);
        }
    }

    public static void loadImageBlurred(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            com.bumptech.glide.b.D(ResourceUtil.getContext()).load(url)
                    .w0(placeholderRes)
                    .x(placeholderRes)
                    .J0(new ImageTransform())
                    .i1(imageView);
        }
    }

    public static void loadResourceImage(Context context, ImageView imageView, @DrawableRes int resourceId) {
        if (context != null) {
            com.bumptech.glide.b.D(ResourceUtil.getContext()).i(resourceId)
                    .i1(imageView);
        }
    }

    public static void loadBitmapSimple(Context context, ImageView imageView, Bitmap bitmap, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext()).h(bitmap)
                        .w0(placeholderRes)
                        .l()
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadFileDefault(Context context, ImageView imageView, File imageFile) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext()).b(imageFile)
                        .w0(R.drawable.z3corrals_maximum)
                        .l()
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadFileWithSize(Context context, ImageView imageView, File imageFile, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext()).b(imageFile)
                        .w0(placeholderRes)
                        .l()
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadUrlDefault(Context context, ImageView imageView, String url) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext()).load(url)
                        .w0(R.drawable.z3corrals_maximum)
                        .l()
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImageNoTransition(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .load(url)
                            .l()
                            .i1(imageView);
                } else {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .load(url)
                            .w0(placeholderRes)
                            .l()
                            .i1(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImagePriority(Context context, ImageView imageView, String url, Priority priority) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext())
                        .load(url)
                        .y0(priority)
                        .w0(R.drawable.c22maneuvers_animated)
                        .l()
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadImageOptionalFade(Context context, ImageView imageView, String url, boolean skipFade) {
        if (context != null) {
            if (skipFade) {
                com.bumptech.glide.b.D(ResourceUtil.getContext())
                        .load(url)
                        .w0(R.drawable.g22playback_indent)
                        .i1(imageView);
            } else {
                com.bumptech.glide.b.D(ResourceUtil.getContext())
                        .load(url)
                        .s()
                        .w0(R.drawable.g22playback_indent)
                        .i1(imageView);
            }
        }
    }

    public static void loadBitmapNoContext(ImageView imageView, Bitmap bitmap, int placeholderRes) {
        try {
            com.bumptech.glide.b.D(App.getAppContext())
                    .h(bitmap)
                    .x(placeholderRes)
                    .w0(placeholderRes)
                    .z(placeholderRes)
                    .i1(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlIntoView(ImageView imageView, String url) {
        try {
            com.bumptech.glide.b.D(ResourceUtil.getContext()).load(url)
                    .w0(R.drawable.z3corrals_maximum)
                    .i1(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithSize(ImageView imageView, String url, @DrawableRes int placeholderRes) {
        try {
            if (placeholderRes == 0) {
                com.bumptech.glide.b.D(ResourceUtil.getContext())
                        .load(url)
                        .i1(imageView);
            } else {
                com.bumptech.glide.b.D(ResourceUtil.getContext())
                        .load(url)
                        .w0(placeholderRes)
                        .s()
                        .G0(false)
                        .i1(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageOriginalSize(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                com.bumptech.glide.request.g options = new com.bumptech.glide.request.g()
                        .B()
                        .r(com.bumptech.glide.load.engine.h.c);
                if (placeholderRes == 0) {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .o()
                            .load(url)
                            .j(options)
                            .i1(imageView);
                } else {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .o()
                            .load(url)
                            .w0(placeholderRes)
                            .l()
                            .j(options)
                            .i1(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadResourceRounded(Context context, ImageView imageView, @DrawableRes int resourceId) {
        if (context != null) {
            com.bumptech.glide.b.D(ResourceUtil.getContext()).i(resourceId)
                    .j(com.bumptech.glide.request.g.S0(new jp.wasabeef.glide.transformations.b(100)))
                    .i1(imageView);
        }
    }

    public static void loadFileRounded(Context context, ImageView imageView, File imageFile, @DrawableRes int placeholderRes) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            com.bumptech.glide.b.D(context).b(imageFile)
                    .j(com.bumptech.glide.request.g.S0(new jp.wasabeef.glide.transformations.b(100)))
                    .i1(imageView);
        }
    }

    public static void loadUrlRounded(Context context, ImageView imageView, String url) {
        if (context != null) {
            try {
                com.bumptech.glide.b.D(ResourceUtil.getContext()).load(url)
                        .j(com.bumptech.glide.request.g.S0(new jp.wasabeef.glide.transformations.b(100)))
                        .i1(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadBitmapWithFade(Context context, ImageView imageView, Bitmap bitmap, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .h(bitmap)
                            .i1(imageView);
                } else {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .h(bitmap)
                            .w0(placeholderRes)
                            .s()
                            .G0(false)
                            .i1(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void loadFileWithFade(Context context, ImageView imageView, File imageFile, @DrawableRes int placeholderRes) {
        if (context != null) {
            try {
                if (placeholderRes == 0) {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .b(imageFile)
                            .i1(imageView);
                } else {
                    com.bumptech.glide.b.D(ResourceUtil.getContext())
                            .b(imageFile)
                            .w0(placeholderRes)
                            .i1(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
