/*
 * Shows filter choices as text rows and keeps a single-choice selection in the items' isselect
 * flags. setDatas copies the items in without notifying. Binding reads title and isselect. A tap
 * clears every flag, sets the tapped one, redraws the whole list and then reports the item to each
 * of up to three registered listeners in a fixed order. Fast repeated taps are dropped by
 * ClickGuard before anything changes.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.FilterItem;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of filter choices (type, genre, year ... of the list pages). Exactly one choice is
 * selected after a tap; the pages may show the same adapter in two places, so the selection is
 * kept in the items. The pages listen under three names, one setter each.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    private final List<FilterItem> datas = new ArrayList<>();
    /**
     * At most one listener of each interface is kept. Setting another replaces it, and null leaves
     * that slot unset.
     */
    private OnFilterListItemClickListener listItemClickListener;
    private FilterClickListener filterClickListener;
    private OnFilterClickListener onFilterClickListener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list keeps the current choices. The adapter is not notified here.
     */
    public void setDatas(List<FilterItem> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    /**
     * The three setters share a name and differ only by parameter type, so a bare null argument is
     * ambiguous to the compiler and needs a cast to pick one.
     */
    public void setItemClickLister(OnFilterListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    public void setItemClickLister(FilterClickListener listener) {
        this.filterClickListener = listener;
    }

    public void setItemClickLister(OnFilterClickListener listener) {
        this.onFilterClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new FilterHolder(inflater.inflate(R.layout.adapter_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterHolder) {
            setHolder_FilterHolder((FilterHolder) holder, position);
        }
    }

    private void setHolder_FilterHolder(FilterHolder holder, int position) {
        final FilterItem item = datas.get(position);
        holder.titleText.setText(item.title);
        // Selection and text color both come from isselect, so a rebound row always shows the
        // item's current state.
        holder.titleText.setSelected(item.isselect);
        holder.titleText.setTextColor(ResourceUtil.getAttrColor(context,
                item.isselect ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard reports as too fast is ignored completely: no flag changes
                // and no listener hears of it.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Every item is cleared first, so exactly one remains selected even if several
                // were selected before.
                for (FilterItem f : datas) {
                    f.isselect = false;
                }
                item.isselect = true;
                // The whole list is redrawn because the previously selected row can be anywhere.
                // Notifying only this row would leave the old highlight on screen.
                notifyDataSetChanged();
                // Listeners run after the flags are updated and the redraw is requested, in the
                // order list-item, filter, on-filter. Each is skipped when unset.
                if (listItemClickListener != null) {
                    listItemClickListener.onItemClick(item);
                }
                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(item);
                }
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(item);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface OnFilterListItemClickListener {
        void onItemClick(FilterItem item);
    }

    public interface FilterClickListener {
        void onFilterClick(FilterItem item);
    }

    public interface OnFilterClickListener {
        void onFilterClick(FilterItem item);
    }

    private class FilterHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        FilterHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
        }
    }
}
