/*
 * Renders the load-more footer of a SmartRefreshLayout list: an arrow, a progress icon and a title
 * whose text follows the layout's load states. The constructor inflates the library's classic
 * footer layout and applies any XML attributes. For each message it falls back to the static
 * default text, then to a library string. The layout then drives it through onStateChanged,
 * onStartAnimator and onFinish. setNoMoreData sets a flag that makes all three skip their work, so
 * the no-more-data text stays shown until the flag is cleared.
 */
package com.garneza.ani.mvc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class LoadMoreFooter extends InternalClassics<LoadMoreFooter> implements RefreshFooter {

    /**
     * Resolved once, when the class is loaded, so App.getAppContext() must already return a
     * context by then; the four loading-state defaults share one string resource. Being public,
     * static and non-final, they can be reassigned before a footer is built to change the texts of
     * later instances.
     */
    public static String defaultPullingText = App.getAppContext().getResources().getString(R.string.text_loading);
    public static String defaultReleaseText = App.getAppContext().getResources().getString(R.string.text_loading);
    public static String defaultLoadingText = App.getAppContext().getResources().getString(R.string.text_loading);
    public static String defaultRefreshingText = App.getAppContext().getResources().getString(R.string.text_loading);
    public static String defaultFinishText = "";
    public static String defaultFailedText = "";
    public static String defaultNoMoreDataText = App.getAppContext().getResources().getString(R.string.text_empty);

    protected String pullingText;
    protected String loadingText;
    protected String releaseText;
    protected String refreshingText;
    protected String noMoreDataText;
    protected String finishText;
    protected String failedText;
    /**
     * When true, state changes, the start animator and finish handling are skipped so the
     * no-more-data text is not overwritten.
     */
    protected boolean mNoMoreData = false;

    public LoadMoreFooter(Context context) {
        this(context, null);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.srl_classics_footer, this);

        ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        // Stored in the superclass fields, which its own animator and finish logic use.
        mArrowView = arrowView;
        ImageView progressView = findViewById(R.id.srl_classics_progress);
        mProgressView = progressView;
        mTitleText = findViewById(R.id.srl_classics_title);

        // Attributes are read by their index in the library's ClassicsFooter styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // One pixel value sets the right margin of both icons, defaulting to 20dp.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20.0F));
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        // Index 7 is applied after indexes 3 and 6, so when present it gives both icons the same
        // size and overrides the earlier values.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);
        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The stored integer is used as an ordinal into SpinnerStyle.values, defaulting to the
        // current style's ordinal.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            // A drawable already set in the layout XML is kept; only an empty arrow view gets a
            // grey ArrowDrawable, which is also stored in mArrowDrawable for the superclass.
            if (mArrowView.getDrawable() == null) {
                ArrowDrawable arrowDrawable = new ArrowDrawable();
                arrowDrawable.setColor(0xff666666);
                mArrowView.setImageDrawable(mArrowDrawable = arrowDrawable);
            }
        }
        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else {
            // Same rule as the arrow: a grey ProgressDrawable is created only when the view has no
            // drawable.
            if (mProgressView.getDrawable() == null) {
                ProgressDrawable progressDrawable = new ProgressDrawable();
                progressDrawable.setColor(0xff666666);
                mProgressView.setImageDrawable(mProgressDrawable = progressDrawable);
            }
        }
        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(16.0F)));
        }
        if (ta.hasValue(9)) {
            // Colors are applied only when given in XML, so the superclass defaults stay
            // otherwise.
            super.setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setAccentColor(ta.getColor(0, 0));
        }
        if (ta.hasValue(14)) {
            pullingText = ta.getString(14);
        } else {
            // Each text resolves in order: the XML attribute, then the static default, then the
            // library's own string when the default has been set to null.
            pullingText = defaultPullingText != null ? defaultPullingText : context.getString(R.string.srl_footer_pulling);
        }
        if (ta.hasValue(16)) {
            releaseText = ta.getString(16);
        } else {
            releaseText = defaultReleaseText != null ? defaultReleaseText : context.getString(R.string.srl_footer_release);
        }
        if (ta.hasValue(12)) {
            loadingText = ta.getString(12);
        } else {
            loadingText = defaultLoadingText != null ? defaultLoadingText : context.getString(R.string.srl_footer_loading);
        }
        if (ta.hasValue(15)) {
            refreshingText = ta.getString(15);
        } else {
            refreshingText = defaultRefreshingText != null ? defaultRefreshingText : context.getString(R.string.srl_footer_refreshing);
        }
        if (ta.hasValue(11)) {
            finishText = ta.getString(11);
        } else {
            finishText = defaultFinishText != null ? defaultFinishText : context.getString(R.string.srl_footer_finish);
        }
        if (ta.hasValue(10)) {
            failedText = ta.getString(10);
        } else {
            failedText = defaultFailedText != null ? defaultFailedText : context.getString(R.string.srl_footer_failed);
        }
        if (ta.hasValue(13)) {
            noMoreDataText = ta.getString(13);
        } else {
            noMoreDataText = defaultNoMoreDataText != null ? defaultNoMoreDataText : context.getString(R.string.srl_footer_nothing);
        }

        // Recycled once every attribute is read; the array must not be used after this.
        ta.recycle();
        progressView.animate().setInterpolator(null);
        // In the layout editor the footer previews its loading look with the progress icon; at
        // runtime it starts with the pulling text and the arrow, with the progress view hidden.
        mTitleText.setText(isInEditMode() ? loadingText : pullingText);
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

    }

    //<editor-fold desc="RefreshFooter">

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int offset, int height) {
        // With no more data, no load animation starts.
        if (!mNoMoreData) {
            super.onStartAnimator(refreshLayout, offset, height);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // With no more data the finish or failed text is not shown, and 0 is returned instead of
        // the superclass's result.
        if (!mNoMoreData) {
            mTitleText.setText(success ? finishText : failedText);
            return super.onFinish(refreshLayout, success);
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            // None has no break and falls through, so returning to idle shows the arrow again and
            // also sets the pulling text and a 180° rotation.
            case None:
                arrowView.setVisibility(VISIBLE);
            case PullUpToLoad:
                mTitleText.setText(pullingText);
                // Rotations of 180 here and 0 for ReleaseToLoad flip the arrow between pulling and
                // release.
                arrowView.animate().rotation(180);
                break;
            case Loading:
            case LoadReleased:
                // While loading, only the title shows; the arrow stays hidden until the state
                // returns to None.
                arrowView.setVisibility(GONE);
                mTitleText.setText(loadingText);
                break;
            case ReleaseToLoad:
                mTitleText.setText(releaseText);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                mTitleText.setText(refreshingText);
                arrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change updates the views, so repeated calls with the same value leave the
        // title alone; clearing the flag restores the pulling text and the arrow.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(noMoreDataText);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        // Returns true whether or not the state changed.
        return true;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Theme colors are forwarded only in FixedBehind style; in other styles the call is
        // ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    //</editor-fold>
}
