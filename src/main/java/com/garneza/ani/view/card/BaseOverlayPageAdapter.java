package com.garneza.ani.view.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garneza.ani.data.bean.MovieListResponse2;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping pager adapter of picture cards that lie on top of each other: the current card in
 * front, the next ones stacked behind it, smaller and shifted. Subclasses give the view of a card
 * (itemView(), holding an ImageView); the adapter loads each topic's cover into it.
 */
public abstract class BaseOverlayPageAdapter extends PagerAdapter {

    private static final int LOOP_COUNT = 1000;
    private static final float SCALE_STEP = 0.08f;
    private static final float OFFSET_DP = 12f;

    protected final Context context;
    protected final RequestOptions options;
    protected final String url;
    private final List<MovieListResponse2.DataBeanX> cards = new ArrayList<>();

    public BaseOverlayPageAdapter(Context context, RequestOptions options, String url) {
        this.context = context;
        this.options = options;
        this.url = url;
    }

    /** A new view of one card. */
    protected abstract View itemView();

    /**
     * Takes the cards and sets up the pager for them: the given number of cards stay visible
     * behind the current one.
     */
    public void setImgUrlsAndBindViewPager(ViewPager viewPager, List<MovieListResponse2.DataBeanX> data, int overlayCount) {
        cards.clear();
        if (data != null) {
            cards.addAll(data);
        }
        notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(Math.max(1, overlayCount));
        viewPager.setPageTransformer(true, new OverlayTransformer(overlayCount,
                OFFSET_DP * context.getResources().getDisplayMetrics().density));
    }

    /** The first position to show: the first card, in the middle of the loop. */
    public int getStartPosition() {
        if (cards.isEmpty()) {
            return 0;
        }
        int middle = getCount() / 2;
        return middle - middle % cards.size();
    }

    @Override
    public int getCount() {
        return cards.isEmpty() ? 0 : cards.size() * LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = itemView();
        ImageView image = findImage(view);
        if (image != null) {
            MovieListResponse2.DataBeanX card = cards.get(position % cards.size());
            Glide.with(context).load(card.getCover()).apply(options).into(image);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView image = findImage(group.getChildAt(i));
                if (image != null) {
                    return image;
                }
            }
        }
        return null;
    }

    /** Keeps the following cards behind the current one instead of beside it. */
    private static class OverlayTransformer implements ViewPager.PageTransformer {
        private final int overlayCount;
        private final float offset;

        OverlayTransformer(int overlayCount, float offset) {
            this.overlayCount = overlayCount;
            this.offset = offset;
        }

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position <= 0f) {
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
                page.setAlpha(1f + Math.max(position, -1f));
            } else {
                float scale = 1f - SCALE_STEP * position;
                page.setTranslationX(-page.getWidth() * position + offset * position
                        + page.getWidth() * (1f - scale) / 2f);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(position < overlayCount ? 1f : 0f);
            }
        }
    }
}
