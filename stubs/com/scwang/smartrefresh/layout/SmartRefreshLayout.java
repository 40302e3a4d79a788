// Stand-in for the SmartRefreshLayout library 1.1.x (not served by Maven Central): a layout that hosts a content
// child and an optional footer child (a view implementing RefreshFooter). Pulling the content down past a
// threshold while it is at its top starts a refresh; pulling it up while it is at its end, or scrolling it to its
// end (seen through the window's scroll events and, for RecyclerViews, their scroll listener), starts loading
// more. The listeners are called, the footer follows the states, and finishRefresh,
// finishLoadMore and setNoMoreData end or stop them. Both plain touch and nested scrolling (RecyclerView) work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Tracks pull, refresh and load-more states over a content child and an optional footer, and moves
 * both by translation. SmartRefreshLayout animates the content between positions and shows a
 * refresh header. This stub sets each position at once and has no header, so nothing is shown
 * above the content during a refresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** How far a pull follows the finger. */
    private static final float DRAG_RATE = 0.5f;

    protected View mRefreshContent;
    protected RefreshFooter mRefreshFooter;
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mFooterNoMoreData = false;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    /** The content's offset: above 0 pulled down, below 0 pulled up. */
    protected int mSpinner;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mTouchY;
    private float mDragStartY;
    private boolean mIsBeingDragged;
    private boolean mDragDown;
    private boolean mNestedInProgress;
    private int mNestedDistance;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    autoLoadMoreAtEnd();
                }
            };

    private final RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            autoLoadMoreAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = SmartUtil.dp2px(60);
        setChildrenDrawingOrderEnabled(true);
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            if (mRefreshFooter != null) {
                // The real RefreshFooter.onFinish returns how long its finish state should stay
                // shown, and SmartRefreshLayout waits that long before closing. This stub ignores
                // the returned value and closes at once.
                mRefreshFooter.onFinish(this, true);
            }
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mEnableRefresh) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener enables loading more, unless setEnableLoadMore decided it. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        return this;
    }

    // ---------------------------------------------------------------- states

    protected void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState != state) {
            mState = state;
            if (mRefreshFooter != null) {
                mRefreshFooter.onStateChanged(this, oldState, state);
            }
        }
    }

    protected void startRefresh() {
        setState(RefreshState.RefreshReleased);
        // With no header, a refresh leaves the offset at 0. SmartRefreshLayout instead holds the
        // content open by the header's height until finishRefresh.
        moveSpinner(0);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    protected void startLoadMore() {
        setState(RefreshState.LoadReleased);
        int footerHeight = footerHeight();
        boolean translate = mRefreshFooter == null || mRefreshFooter.getSpinnerStyle() != SpinnerStyle.FixedBehind;
        moveSpinner(translate ? -footerHeight : 0);
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, footerHeight, footerHeight * 2);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private boolean isPulling() {
        return mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad;
    }

    /** Follows a pull: moves the content and sets the pull states. */
    private void pull(int spinner) {
        moveSpinner(spinner);
        if (spinner > 0) {
            setState(spinner >= mTriggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0) {
            setState(-spinner >= Math.max(mTriggerDistance, footerHeight())
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
    }

    /** The pull is let go: starts what it reached, or goes back. */
    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (isPulling()) {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    protected void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(spinner);
        }
        if (mRefreshFooter != null) {
            boolean fixed = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind;
            mRefreshFooter.getView().setTranslationY(fixed ? 0 : Math.min(0, spinner));
        }
    }

    private int footerHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshContent != null && !canScroll(mRefreshContent, -1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mFooterNoMoreData && mRefreshContent != null && !canScroll(mRefreshContent, 1);
    }

    /** Whether the view, or a visible view inside it, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Content scrolled to its end (and scrollable at all): load more without a pull. */
    private void autoLoadMoreAtEnd() {
        if (mState == RefreshState.None && !mIsBeingDragged && mLoadMoreListener != null && canPullUp()
                && canScroll(mRefreshContent, -1)) {
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled() || mNestedInProgress) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mTouchY;
                if (!mIsBeingDragged && mState == RefreshState.None && Math.abs(dy) > mTouchSlop
                        && (dy > 0 ? canPullDown() : canPullUp())) {
                    mIsBeingDragged = true;
                    mDragDown = dy > 0;
                    mDragStartY = event.getY() + (dy > 0 ? -mTouchSlop : mTouchSlop);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mIsBeingDragged) {
                    int spinner = (int) ((event.getY() - mDragStartY) * DRAG_RATE);
                    pull(mDragDown ? Math.max(0, spinner) : Math.min(0, spinner));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    // ---------------------------------------------------------------- nested scrolling

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return isEnabled() && (axes & SCROLL_AXIS_VERTICAL) != 0 && (mEnableRefresh || mEnableLoadMore);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        mNestedInProgress = true;
        mNestedDistance = 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While pulled, scrolling back first undoes the pull.
        if (mNestedDistance > 0 && dy > 0) {
            int take = Math.min(dy, mNestedDistance);
            mNestedDistance -= take;
            consumed[1] = take;
            pull((int) (mNestedDistance * DRAG_RATE));
        } else if (mNestedDistance < 0 && dy < 0) {
            int take = Math.max(dy, mNestedDistance);
            mNestedDistance -= take;
            consumed[1] = take;
            pull((int) (mNestedDistance * DRAG_RATE));
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (mState != RefreshState.None && !isPulling()) {
            return;
        }
        if (dyUnconsumed < 0 && mNestedDistance >= 0 && mEnableRefresh) {
            mNestedDistance -= dyUnconsumed;
            pull((int) (mNestedDistance * DRAG_RATE));
        } else if (dyUnconsumed > 0 && mNestedDistance <= 0 && mEnableLoadMore && !mFooterNoMoreData) {
            mNestedDistance -= dyUnconsumed;
            pull((int) (mNestedDistance * DRAG_RATE));
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        mNestedInProgress = false;
        mNestedDistance = 0;
        release();
    }

    // ---------------------------------------------------------------- children and layout

    private void findChildren() {
        mRefreshContent = null;
        mRefreshFooter = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                mRefreshFooter.setNoMoreData(mFooterNoMoreData);
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        if (mRefreshContent != null) {
            watchRecyclerViews(mRefreshContent);
        }
    }

    private void watchRecyclerViews(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.removeOnScrollListener(mRecyclerScrollListener);
            recyclerView.addOnScrollListener(mRecyclerScrollListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchRecyclerViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        if (mRefreshContent != null) {
            watchRecyclerViews(mRefreshContent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (mRefreshFooter == null || child != mRefreshFooter.getView()) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View footerView = mRefreshFooter == null ? null : mRefreshFooter.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop;
            if (child == footerView) {
                // Translate: just below the visible area; FixedBehind: at the bottom, behind the content.
                childTop = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind
                        ? bottom - child.getMeasuredHeight() - lp.bottomMargin
                        : bottom + lp.topMargin;
            } else {
                childTop = top + lp.topMargin;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        moveSpinner(mSpinner);
    }

    /** The footer is drawn first, so the content covers it. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int footerIndex = mRefreshFooter == null ? -1 : indexOfChild(mRefreshFooter.getView());
        if (footerIndex < 0) {
            return i;
        }
        if (i == 0) {
            return footerIndex;
        }
        return i <= footerIndex ? i - 1 : i;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
