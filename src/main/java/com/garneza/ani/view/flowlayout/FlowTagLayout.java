/*
 * Mirrors a ListAdapter's items as child views and lays them out in wrapping rows, with margins as
 * the only spacing. A DataSetObserver registered in setAdapter calls reloadTags on each data
 * change. reloadTags hands each existing child back to getView for reuse and trims extra children.
 * onMeasure and onLayout break rows by the same rule, skip GONE children and rely on each child
 * carrying MarginLayoutParams.
 */
package com.garneza.ani.view.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Tags laid out in rows that wrap: the views of a ListAdapter, placed left to right and moved to a
 * new row when a row is full; it follows the adapter's data changes. With an OnTagClickListener set,
 * a tap on a tag is reported with its position (otherwise the tag views keep their own clicks).
 */
public class FlowTagLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onItemClick(FlowTagLayout parent, View view, int position);
    }

    private ListAdapter adapter;
    private OnTagClickListener onTagClickListener;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }

        @Override
        public void onInvalidated() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter's changes from rebuilding the tags.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A null adapter makes count 0 in reloadTags, so every tag is removed.
        reloadTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
        // A null listener leaves the existing handlers in place, but they read the field at tap
        // time and report nothing.
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    private void reloadTags() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child at the same index is offered to getView as the view to reuse.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tag = adapter.getView(i, old, this);
            // A different view replaces the old one at the same index, keeping the children in
            // adapter order. ViewGroup converts params that are not MarginLayoutParams through
            // generateLayoutParams(LayoutParams).
            if (tag != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                LayoutParams params = tag.getLayoutParams();
                addView(tag, i, params != null ? params : generateDefaultLayoutParams());
            }
            // Rebinding on every reload keeps each captured position equal to the tag's index.
            bindClick(tag, i);
        }
        // Drops the children left over when the adapter shrank.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    private void bindClick(View tag, final int position) {
        if (onTagClickListener == null) {
            return;
        }
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnTagClickListener listener = onTagClickListener;
                if (listener != null) {
                    listener.onItemClick(FlowTagLayout.this, v, position);
                }
            }
        });
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied when present; other params keep only their width and height.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children get the parent's spec minus padding and their margins, so under a bounded
            // width a wrap_content tag is at most as wide as the content area.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A tag starts a new row only if the row already holds one and it would overflow, so a
            // tag wider than the row sits alone. Example: content width 300 px and tags 120, 120,
            // 100; the third gives 340 > 300 and wraps, so there are two rows and widest is 240.
            if (rowWidth > 0 && !unbounded && rowWidth + w > available) {
                widest = Math.max(widest, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Closes the last row, which the loop never ends itself.
        widest = Math.max(widest, rowWidth);
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same break rule as onMeasure, with x counted from the padding edge.
            if (x > 0 && x + w > available) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins lie inside each tag's slot, so neighbours are spaced by their margins alone.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
