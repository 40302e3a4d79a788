// Stand-in for the SmartRefreshLayout library 1.1.x (not served by Maven Central): a footer view that a
// SmartRefreshLayout shows below its content while the user pulls up and while more is loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {

    View getView();

    /** How the footer moves when the content is pulled up. */
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Loading has started; height is the footer's height. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Loading has ended; returns how long (ms) the footer would like to show its result. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
