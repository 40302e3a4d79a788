/*
 * For a horizontal LinearLayoutManager, aligns an item with the start edge instead of using
 * LinearSnapHelper's centre snapping; other layout managers keep the parent's behaviour.
 * findSnapView picks the item and calculateDistanceToFinalSnap gives how far to scroll it. Both
 * measure from the start edge after padding, through one cached horizontal OrientationHelper.
 */
package com.garneza.ani.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal row to the start of an item: after a scroll or fling the first item that is
 * mostly visible lines up with the row's start edge (the last items may stay where they end).
 */
public class RecyclerSnapHelper extends LinearSnapHelper {

    @Nullable
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = helper(layoutManager);
            // The distance runs from the item's decorated start to the start edge, and a positive
            // value scrolls forward. The vertical distance stays 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        int first = linear.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        if (linear.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // at the end of the row: leave it there
            return null;
        }
        View firstView = layoutManager.findViewByPosition(first);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = helper(layoutManager);
        // visible is how far the first item reaches past the start edge. Example: a 200 px item
        // ending 90 px past the edge gives 90 < 100, so the next item is chosen; a null next view
        // means no snap.
        int visible = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        int size = helper.getDecoratedMeasurement(firstView);
        if (visible >= size / 2 && visible > 0) {
            return firstView;
        }
        return layoutManager.findViewByPosition(first + 1);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when another layout manager is passed in, because it measures
        // through the one it was created with.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
