package com.garneza.ani.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.garneza.ani.util.RemoteStringProvider;

/**
 * The app's image view. Besides the usual drawables it shows the app images that are named by an
 * index (the same indexed strings GlideImageUtils.loadBackgroundResource loads from); refresh()
 * loads the current one again, which the pages call after a theme change.
 */
public class MyImageView extends AppCompatImageView {

    private int imageIndex = -1;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the app image with this index. */
    public void setMyImageDrawable(int index) {
        imageIndex = index;
        refresh();
    }

    /** Loads the indexed image again (after a theme change); does nothing before one was set. */
    public void refresh() {
        if (imageIndex < 0) {
            return;
        }
        String url = RemoteStringProvider.getIndexedString(imageIndex);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(this).load(url).into(this);
    }
}
