/*
 * Shows a list of subtitle entries as a vertical stack of horizontally centered TextViews, one for
 * each entry with non-empty content. The text size and unit set through setTvSizeUnitAndSize are
 * read only while setDatas builds views, so they must be set before the list is passed in to take
 * effect.
 */
package com.garneza.ani.view.cue;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garneza.ani.R;
import com.avery.subtitle.model.Subtitle;

import java.util.List;

public class SubtitleListView extends LinearLayout {
    public SubtitleListView(Context context) {
        super(context);
        init(context);
    }

    public SubtitleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubtitleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Holds the list as last passed to setDatas, including entries skipped for empty content, so
     * its size can exceed the child count.
     */
    List<Subtitle> datas;

    public List<Subtitle> getDatas() {
        return datas;
    }

    private Context context;
    public int tvSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    public float tvSize = 14;
    public boolean isLand = false;

    public void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not scaled by screen density.
        layoutParams.setMargins(30, 0, 30, 0);
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDatas(List<Subtitle> datas) {
        this.datas = datas;
        // Old lines are cleared first, so a null or empty list leaves the view blank.
        removeAllViews();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (Subtitle item : datas) {
            if (!TextUtils.isEmpty(item.content)) {
                TextView tv = new TextView(getContext());
                tv.setText(item.content);
                tv.setTextSize(tvSizeUnit, tvSize);
                tv.setTextColor(context.getResources().getColor(R.color.ahK));
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                addView(tv);
            }
        }
    }

    /**
     * Only stores the values; lines already shown keep their old size until setDatas runs again.
     */
    public void setTvSizeUnitAndSize(int tvSizeUnit, float size, boolean land) {
        this.tvSizeUnit = tvSizeUnit;
        this.tvSize = size;
        this.isLand = land;
    }
}
