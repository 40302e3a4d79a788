package com.garneza.ani.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** The page switcher of the home, me and search screens (R.id.dfeh): a ViewPager of their tabs. */
public class BadgeView extends ViewPager {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
