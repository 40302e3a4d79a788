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
 * The sort orders of the anime filter's drop-down (AnimeFilterListFragment), one per line.
 * Exactly one order is selected after a tap.
 */
public class SortFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    private final List<FilterItem> datas = new ArrayList<>();
    private OnFilterListItemClickListener lister;

    public SortFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list keeps the current orders. The adapter is not notified here.
     */
    public void setDatas(List<FilterItem> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setItemClickLister(OnFilterListItemClickListener lister) {
        this.lister = lister;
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
        return new SortHolder(inflater.inflate(R.layout.adapter_sort_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SortHolder) {
            setHolder_SortHolder((SortHolder) holder, position);
        }
    }

    private void setHolder_SortHolder(SortHolder holder, int position) {
        final FilterItem item = datas.get(position);
        holder.titleText.setText(item.title);
        holder.titleText.setSelected(item.isselect);
        holder.titleText.setTextColor(ResourceUtil.getAttrColor(context,
                item.isselect ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                for (FilterItem f : datas) {
                    f.isselect = false;
                }
                item.isselect = true;
                notifyDataSetChanged();
                if (lister != null) {
                    lister.onItemClick(item);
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

    private class SortHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        SortHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
        }
    }
}
