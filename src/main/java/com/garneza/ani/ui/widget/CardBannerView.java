package com.garneza.ani.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.view.card.BaseOverlayPageAdapter;

/**
 * The pager of overlaid cards on the home feed. Its adapter (a BaseOverlayPageAdapter) stacks the
 * next cards behind the current one and runs in a loop, so the pager starts in the middle of it.
 */
public class CardBannerView extends ViewPager {

    /** The page listener of the card pager (positions run in a loop: take them modulo the card count). */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public CardBannerView(Context context) {
        super(context);
    }

    public CardBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseOverlayPageAdapter) {
            setCurrentItem(((BaseOverlayPageAdapter) adapter).getStartPosition(), false);
        }
    }
}
