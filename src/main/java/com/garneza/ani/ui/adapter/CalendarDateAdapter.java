/*
 * Shows a horizontal strip of dates whose colour follows each CalendarDay's own select flag. The
 * owner fills it with setDatas and must then notify the adapter, since setDatas does not. Taps go
 * to the CalendarDateListener at click time; the strip changes its colours only after the flags
 * change and the rows are bound again. The theme is reapplied each time a row is attached, so rows
 * kept off screen still follow a theme switch.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.CalendarResponse.CalendarDay;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal date strip of the schedule page. Three dates fill the screen width, which is
 * what CalendarFragment's prev/next buttons count with. The selection lives in the days
 * themselves; the fragment sets it when told about a tap.
 */
public class CalendarDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and to resolve the theme colour attributes when a row is bound.
     */
    private final Activity context;
    private final String tabName;
    private final int screenWidth;
    private LayoutInflater inflater;
    private final List<CalendarDay> datas = new ArrayList<>();
    private CalendarDateListener dateListener;

    public CalendarDateAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        // Read once, here. DateHolder divides it by three for every row it creates, so a later
        // change of width does not reach rows made afterwards.
        this.screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on the first call and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Passing the parent without attaching gives the row layout params, which DateHolder then
        // edits; RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.adapter_calendar_date, parent, false);
        return new DateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only DateHolder is ever created, so this check only guards the cast.
        if (holder instanceof DateHolder) {
            setHolder_DateHolder((DateHolder) holder, position);
        }
    }

    private void setHolder_DateHolder(DateHolder holder, int position) {
        // Held final so the click handler reports the day bound here, not whatever day the row
        // shows later.
        final CalendarDay day = datas.get(position);
        holder.dateText.setText(day.getDate());
        // Both states set the colour, since recycled rows may carry the other one.
        if (day.isSelect()) {
            holder.dateText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
        } else {
            holder.dateText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color));
        }
        // Set on every bind, which replaces the handler of a recycled row; the listener field is
        // read at click time, so one set after binding still gets the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateListener != null) {
                    dateListener.onClick(day);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // MultiTheme restyles the row's views each time it is attached.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * A null list keeps the current dates. The adapter is not notified here.
     */
    public void setDatas(List<CalendarDay> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setDateListener(CalendarDateListener listener) {
        this.dateListener = listener;
    }

    public interface CalendarDateListener {
        void onClick(CalendarDay date);
    }

    private class DateHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        DateHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.item_title);
            // The params exist because inflate was given the parent. Integer division sets the
            // width: 1080 gives 360 per date, and 1081 also gives 360, with the leftover pixel
            // unused.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = screenWidth / 3;
            itemView.setLayoutParams(params);
        }
    }
}
