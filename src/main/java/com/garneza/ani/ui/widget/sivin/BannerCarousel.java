/*
 * Wraps a ViewPager and a row of dot views in one FrameLayout. The adapter given to
 * setBannerAdapter feeds the pager, and a DataSetObserver rebuilds one dot per page whenever that
 * adapter's data changes. Each page change recolours the dots and reaches the listener. Auto play
 * is one Runnable that posts itself again; scheduleNext is the only place that posts it, and only
 * while autoPlay is set and the view is attached, so attach, detach and touches all cancel or
 * restart that same pending callback.
 */
package com.garneza.ani.ui.widget.sivin;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner: a pager of pictures (the pages of a PagerAdapter) with a row of points under them that
 * marks the current one. startAutoPlay() turns to the next page every few seconds, back to the
 * first after the last; a finger on the banner holds it. The listener hears every new page.
 */
public class BannerCarousel extends FrameLayout {

    public interface OnBannerItemChangeListener {
        void onBannerItemChange(int position);
    }

    /**
     * Delay between automatic turns, and also the full wait after a finger lifts.
     */
    private static final long AUTO_PLAY_INTERVAL_MS = 4000;
    private static final int POINT_DP = 6;

    private final ViewPager pager;
    private final LinearLayout pointLayout;
    private PagerAdapter adapter;
    private OnBannerItemChangeListener onBannerItemChangeListener;
    private boolean autoPlay;

    /**
     * Registered on the current adapter only, so the dot count follows adapter.getCount() after
     * each notifyDataSetChanged.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildPoints();
        }
    };

    /**
     * Advances one page and wraps: with 3 pages, page 2 goes to (2 + 1) % 3 = 0. With zero or one
     * page it stays put but still reschedules, so play goes on if pages arrive later.
     */
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            scheduleNext();
        }
    };

    public BannerCarousel(Context context) {
        this(context, null);
    }

    public BannerCarousel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Gives the pager an id of its own, which Android's saving and restoring of view state
        // goes by.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(pointLayout, pointParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                if (onBannerItemChangeListener != null) {
                    onBannerItemChangeListener.onBannerItemChange(position);
                }
            }
        });
    }

    /**
     * Detaches the observer from the old adapter first, so that adapter's later changes no longer
     * rebuild these dots. A null adapter leaves the dot row empty.
     */
    public void setBannerAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        buildPoints();
    }

    /** Shows (View.VISIBLE) or hides (View.GONE) the row of points. */
    public void setPointStatus(int visibility) {
        pointLayout.setVisibility(visibility);
    }

    public void setOnBannerItemChangeListener(OnBannerItemChangeListener listener) {
        this.onBannerItemChangeListener = listener;
    }

    public void startAutoPlay() {
        autoPlay = true;
        scheduleNext();
    }

    /**
     * Any pending turn is removed before posting, so at most one playNext is queued however often
     * this runs. Before startAutoPlay or while detached, it only cancels.
     */
    private void scheduleNext() {
        removeCallbacks(playNext);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(playNext, AUTO_PLAY_INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down cancels the pending turn, and lifting or a cancel restarts the full
        // interval. The event still goes on to the pager.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playNext);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes play on reattach, since scheduleNext posts nothing while the view is detached.
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending turn; autoPlay stays set for the next attach.
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private void buildPoints() {
        pointLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(POINT_DP), dp(POINT_DP));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            pointLayout.addView(point, params);
        }
        // The new dots have no background until a page is marked.
        selectPoint(pager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // Each dot gets its own drawable: opaque white for the current page, white at 0x80
            // alpha for the rest. A position outside the dots leaves all of them dim.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds dp to pixels by screen density: 6 dp at density 2.75 is 16.5, which rounds to 17
        // px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
