/*
 * Lays every adapter picture out in one centred box, then places each one by translation, scale
 * and alpha from a single float, offset, which is the picture at the centre. Drags change offset
 * directly. Flings, taps, a lifted finger and the timer call settleTo, which animates offset to a
 * whole picture, wraps it and reports a new top. applyPositions and the drawing order follow every
 * change of offset, and refresh rebuilds the children when the adapter's data changes.
 */
package com.garneza.ani.ui.widget.coverflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Adapter;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A cover flow of banner pictures: the top picture in the middle, the ones before and after it to
 * its sides, smaller and behind it, in a loop. It is swiped sideways, a tap on a side picture
 * brings it to the top, a tap on the top picture is reported; startFlow() moves it on by itself.
 * The pictures are the views of an Adapter (getCount/getView), in the 250:375 poster shape.
 */
public class CoverFlowView extends ViewGroup {

    /** Hears the position of the new top picture (callers override one of the two). */
    public interface OnTopViewChangeListener {
        /**
         * Both are called, in this order, after each settle that ends on a different picture.
         */
        default void onTopViewChange(int position) {
        }

        default void onTopViewChanged(int position) {
        }
    }

    public interface OnTopViewClickListener {
        void onTopViewClick(int position, View topView);
    }

    private static final long FLOW_INTERVAL_MS = 3000;
    private static final long SETTLE_MS = 300;
    /**
     * Each step from the centre shrinks a picture by 0.15, down to 0.4: scales 1, 0.85, 0.7 and so
     * on.
     */
    private static final float SIDE_SCALE_STEP = 0.15f;
    private static final int POSTER_WIDTH = 250;
    private static final int POSTER_HEIGHT = 375;

    private Adapter adapter;
    private int visibleImage;
    /**
     * The centre position in pictures, fractional while moving and wrapped into 0 to count-1 after
     * each settle.
     */
    private float offset;
    /**
     * The last settled top, -1 until refresh picks one; onSettled compares against it.
     */
    private int topPosition = -1;
    private int cardWidth;
    private int cardHeight;
    private boolean flowing;
    private boolean touching;
    /**
     * The running settle, or null; onTouchEvent checks it to see whether the gesture already
     * started one.
     */
    private ValueAnimator settleAnimator;
    private int[] drawingOrder;
    private OnTopViewChangeListener onTopViewChangeListener;
    private OnTopViewClickListener onTopViewClickListener;
    private final GestureDetector gestureDetector;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    private final Runnable flowNext = new Runnable() {
        @Override
        public void run() {
            // Moves on by one picture only while started, untouched and holding more than one
            // picture; the next tick is scheduled either way.
            if (flowing && !touching && getCount() > 1) {
                settleTo(Math.round(offset) + 1);
            }
            scheduleFlow();
        }
    };

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The detector reports the scroll, fling and tap that follow only when the down
                // event is claimed.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float spacing = spacing();
                if (spacing > 0) {
                    cancelSettle();
                    // distanceX is the previous x less the current one, so dragging left raises
                    // offset; 81.25 px at a 162.5 px spacing moves half a picture.
                    offset += distanceX / spacing;
                    applyPositions();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling to the left goes to the next whole picture and a fling to the right to
                // the previous one; from offset 2.3 these are 3 and 2.
                settleTo(velocityX < 0 ? (int) Math.floor(offset) + 1 : (int) Math.ceil(offset) - 1);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX());
                return true;
            }
        });
    }

    /** How many pictures show on each side of the top one. */
    public void setVisibleImage(int count) {
        visibleImage = Math.max(0, count);
        applyPositions();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Forgets the old top so refresh starts the new data at its middle picture.
        topPosition = -1;
        refresh();
    }

    /** Builds the pictures again from the adapter; the middle one comes to the top. */
    public void refresh() {
        cancelSettle();
        removeAllViewsInLayout();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // No view is reused. Child i stays adapter position i, which onTap relies on when it
            // reports getChildAt(position).
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams();
            addViewInLayout(child, i, params, true);
        }
        // A top still in range survives data changes; otherwise the middle is taken, e.g. 2 of 5.
        // The listener is not told of this top.
        if (topPosition < 0 || topPosition >= count) {
            topPosition = count / 2;
        }
        offset = topPosition;
        requestLayout();
        invalidate();
    }

    /** Moves on to the next picture every few seconds. */
    public void startFlow() {
        flowing = true;
        removeCallbacks(flowNext);
        scheduleFlow();
    }

    public void setOnTopViewChangeLister(OnTopViewChangeListener listener) {
        this.onTopViewChangeListener = listener;
    }

    public void setOnTopViewClickListener(OnTopViewClickListener listener) {
        this.onTopViewClickListener = listener;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void scheduleFlow() {
        removeCallbacks(flowNext);
        // Only one tick is pending at a time; before attachment none is posted, and
        // onAttachedToWindow schedules it later.
        if (flowing && isAttachedToWindow()) {
            postDelayed(flowNext, FLOW_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFlow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // flowing stays set, so the flow resumes on the next attachment.
        removeCallbacks(flowNext);
        cancelSettle();
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height;
        // An exact height gives cards of that height in poster shape, capped by the content width;
        // e.g. 600 high gives 400 wide. Otherwise a card is half the content width, e.g. 1000
        // gives 500 by 750, and an at-most height caps only the view.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            cardHeight = height - getPaddingTop() - getPaddingBottom();
            cardWidth = Math.min(contentWidth, cardHeight * POSTER_WIDTH / POSTER_HEIGHT);
        } else {
            cardWidth = contentWidth / 2;
            cardHeight = cardWidth * POSTER_HEIGHT / POSTER_WIDTH;
            height = cardHeight + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cardWidth), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cardHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All pictures share this centred box; applyPositions spreads them out with translation
        // and scale alone.
        int left = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight() - cardWidth) / 2;
        int top = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - cardHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, top, left + cardWidth, top + cardHeight);
        }
        applyPositions();
    }

    /** The distance between the centres of two neighbouring pictures. */
    private float spacing() {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (visibleImage == 0) {
            return Math.max(cardWidth, 1);
        }
        // The outermost pictures reach the content edges, e.g. (1000 - 0.7 × 500) / 2 / 2 = 162.5
        // for two per side; the result is at least 1, as onTap and onScroll divide by it.
        float outerScale = scaleAt(visibleImage);
        return Math.max((contentWidth - outerScale * cardWidth) / 2f / visibleImage, 1f);
    }

    private static float scaleAt(float distance) {
        return Math.max(0.4f, 1f - SIDE_SCALE_STEP * Math.abs(distance));
    }

    /** Where a picture stands relative to the top one, the shorter way round the loop. */
    private float relative(int index) {
        int count = getCount();
        float r = index - offset;
        if (count > 0) {
            // Java's % keeps the sign, so r is moved into -count/2 up to count/2. With 5 pictures
            // at offset 0, picture 4 gets -1; at offset 4.6, picture 0 gets 0.4.
            r = r % count;
            if (r < -count / 2f) {
                r += count;
            } else if (r >= count / 2f) {
                r -= count;
            }
        }
        return r;
    }

    private void applyPositions() {
        float spacing = spacing();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float r = relative(i);
            float scale = scaleAt(r);
            child.setTranslationX(r * spacing);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // The half-step margin keeps a picture visible while it slides between places; with
            // two per side it shows up to 2.5 steps away.
            child.setAlpha(Math.abs(r) <= visibleImage + 0.5f ? 1f : 0f);
        }
        updateDrawingOrder();
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // the farthest from the top are drawn first, the top one last
        if (drawingOrder == null || drawingOrder.length != childCount) {
            updateDrawingOrder();
        }
        return drawingOrder[drawingPosition];
    }

    private void updateDrawingOrder() {
        int childCount = getChildCount();
        Integer[] order = new Integer[childCount];
        for (int i = 0; i < childCount; i++) {
            order[i] = i;
        }
        // Farthest first; the object sort is stable, so equal distances keep index order.
        Arrays.sort(order, (a, b) -> Float.compare(Math.abs(relative(b)), Math.abs(relative(a))));
        drawingOrder = new int[childCount];
        for (int i = 0; i < childCount; i++) {
            drawingOrder[i] = order[i];
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once there are pictures every touch stays with this view, so the pictures never see
        // touches and taps go through onTap.
        return getCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        }
        // The detector handles the up event first, so a fling, or a tap that moves the flow, has
        // already started its settle; the snap below runs only when none did.
        boolean handled = gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (settleAnimator == null) {
                settleTo(Math.round(offset));
            }
            // The flow waits a full interval again after each touch.
            scheduleFlow();
        }
        return handled;
    }

    private void onTap(float x) {
        float spacing = spacing();
        float centre = getWidth() / 2f;
        // Steps from the centre; a tap within half a card of it counts as the top. With a 500 px
        // card centred at 500, x = 700 is the top, and x = 820 gives 1.97, so two steps on.
        float r = (x - centre) / spacing;
        int steps = Math.round(r);
        int top = Math.round(offset);
        if (Math.abs(x - centre) <= cardWidth / 2f || steps == 0) {
            settleTo(top);
            if (onTopViewClickListener != null) {
                int position = wrap(top);
                onTopViewClickListener.onTopViewClick(position, getChildAt(position));
            }
        } else if (Math.abs(steps) <= visibleImage) {
            // Taps beyond the visible side pictures are ignored.
            settleTo(top + steps);
        }
    }

    private int wrap(int position) {
        int count = getCount();
        // e.g. -1 with 5 pictures gives 4, and 5 gives 0.
        return count == 0 ? 0 : ((position % count) + count) % count;
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            // cancel() runs onAnimationCancel and then onAnimationEnd. The listener's cancelled
            // flag makes that end skip wrapping and reporting, leaving offset where the drag or
            // new settle wants it.
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.cancel();
        }
    }

    private void settleTo(final int target) {
        cancelSettle();
        // target may lie past the ends, e.g. 5 from offset 4 with 5 pictures; relative() works
        // round the loop, so the pictures still move one step.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(SETTLE_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            applyPositions();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                settleAnimator = null;
                // relative() repeats every count steps, so wrapping offset moves no picture.
                offset = wrap(target);
                applyPositions();
                onSettled();
            }
        });
        settleAnimator = animator;
        animator.start();
    }

    private void onSettled() {
        int position = wrap(Math.round(offset));
        // Settling on the same top again is not reported.
        if (position != topPosition) {
            topPosition = position;
            if (onTopViewChangeListener != null) {
                onTopViewChangeListener.onTopViewChange(position);
                onTopViewChangeListener.onTopViewChanged(position);
            }
        }
    }
}
