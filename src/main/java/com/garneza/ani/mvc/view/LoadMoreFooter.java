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
import com.scwang.smartrefresh.layout.b.f;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.b;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.a;
import com.scwang.smartrefresh.layout.internal.d;

public class LoadMoreFooter extends InternalClassics<LoadMoreFooter> implements f {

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
    protected boolean mNoMoreData = false;

    public LoadMoreFooter(Context context) {
        this(context, null);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.srl_classics_footer, this);

        ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        e = arrowView;
        ImageView progressView = findViewById(R.id.srl_classics_progress);
        f = progressView;
        d = findViewById(R.id.srl_classics_title);

        // Attributes are read by their index in the library's ClassicsFooter styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, com.scwang.smartrefresh.layout.e.b.d(20.0F));
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);
        m = ta.getInt(8, m);
        b_4 = b.i[ta.getInt(1, b_4.a)];

        if (ta.hasValue(2)) {
            e.setImageDrawable(ta.getDrawable(2));
        } else {
            if (e.getDrawable() == null) {
                com.scwang.smartrefresh.layout.internal.a arrowDrawable = new com.scwang.smartrefresh.layout.internal.a();
                arrowDrawable.a(0xff666666);
                e.setImageDrawable(h = arrowDrawable);
            }
        }
        if (ta.hasValue(5)) {
            f.setImageDrawable(ta.getDrawable(5));
        } else {
            if (f.getDrawable() == null) {
                d progressDrawable = new d();
                progressDrawable.a(0xff666666);
                f.setImageDrawable(i = progressDrawable);
            }
        }
        if (ta.hasValue(17)) {
            d.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, com.scwang.smartrefresh.layout.e.b.d(16.0F)));
        }
        if (ta.hasValue(9)) {
            super.A(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.r(ta.getColor(0, 0));
        }
        if (ta.hasValue(14)) {
            pullingText = ta.getString(14);
        } else {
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

        ta.recycle();
        progressView.animate().setInterpolator(null);
        d.setText(isInEditMode() ? loadingText : pullingText);
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

    }

    //<editor-fold desc="RefreshFooter">

    @Override
    public void h(@NonNull j refreshLayout, int offset, int height) {
        if (!mNoMoreData) {
            super.h(refreshLayout, offset, height);
        }
    }

    @Override
    public int i(@NonNull j refreshLayout, boolean success) {
        if (!mNoMoreData) {
            d.setText(success ? finishText : failedText);
            return super.i(refreshLayout, success);
        }
        return 0;
    }

    @Override
    public void l(@NonNull j refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = e;
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
                arrowView.setVisibility(VISIBLE);
            case PullUpToLoad:
                d.setText(pullingText);
                arrowView.animate().rotation(180);
                break;
            case Loading:
            case LoadReleased:
                arrowView.setVisibility(GONE);
                d.setText(loadingText);
                break;
            case ReleaseToLoad:
                d.setText(releaseText);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                d.setText(refreshingText);
                arrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = e;
            if (noMoreData) {
                d.setText(noMoreDataText);
                arrowView.setVisibility(GONE);
            } else {
                d.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (b_4 == b.f) {
            super.setPrimaryColors(colors);
        }
    }

    //</editor-fold>
}
