package com.garneza.ani.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** The avatar on the settings page: a round picture like the other user avatars. */
public class AvatarImageView extends CircleImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
