/*
 * Shows filter tags as fixed-size chips where only one can be selected. Each FilterItem's isselect
 * flag picks the chip's text colour and background from the current theme attributes. A click
 * clears the flag on every item, sets it on the clicked one, redraws every row and then reports
 * that item to the optional ItemClickListener. Chip width is three tenths of the screen width read
 * in the constructor, and height is a third of that. MultiTheme re-applies the theme each time a
 * row is attached to the window.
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
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class SearchTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The isselect fields of these items hold the selection state; getDatas exposes this same
     * list.
     */
    private List<FilterItem> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor and used to size every chip.
     */
    private final int screenWidth;

    public SearchTagAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * 设置Holder值
     */
    private void setHolder(SearchHolder holder, final int position) {
        // Declared final so the click listener below can refer to the bound item.
        final FilterItem item = datas.get(position);
        holder.titleView.setText(item.title);
        // Colours are looked up from theme attributes on every bind, so rebound rows follow the
        // current theme.
        if(item.isselect){
            holder.titleView.setTextColor(ResourceUtil.getThemeColor(context,R.attr.theme_m_text_color2));
            holder.titleView.setBackgroundResource(ResourceUtil.getThemeDrawable(context,R.attr.theme_m_change_image4));
        }else{
            holder.titleView.setTextColor(ResourceUtil.getThemeColor(context,R.attr.theme_m_text_color_hint));
            holder.titleView.setBackgroundResource(ResourceUtil.getThemeDrawable(context,R.attr.theme_m_change_image7));
        }

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If ClickGuard reports the click as too fast, it is ignored and the selection
                // does not change.
                if (ClickGuard.isFastClick()) return; // 防连点
                // Example: with three tags and the second selected, clicking the third clears all
                // flags and then sets only the third.
                for(FilterItem f:datas){
                    f.isselect=false;
                }
                item.isselect=true;
                // A full refresh is needed because the previously selected chip may be anywhere in
                // the list.
                notifyDataSetChanged();
                if(lister!=null){
                    lister.onItemClick(item);
                }
            }
        });
    }


    /**
     * Returns the live backing list rather than a copy; if a caller changes it, the caller must
     * notify the adapter.
     */
    public List<FilterItem> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so onCreateViewHolder inflates a single layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            setHolder((SearchHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        {
            View view = inflater.inflate(R.layout.k1welcomed_super, parent, false);
            return new SearchHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applying the theme on attach lets recycled rows pick up a theme change.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * A null list is ignored and the old contents are kept; the adapter is not notified.
     */
    public void setDatas(List<FilterItem> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    private class SearchHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View hiddenView;

        public SearchHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.dgbL);
            hiddenView = itemView.findViewById(R.id.dAGE);
            // This part of the row layout is always hidden in this adapter.
            hiddenView.setVisibility(View.GONE);

            // Example: a screen width of 1080 px gives chips 324 px wide and 108 px high, using
            // integer division.
            int itemwidth=screenWidth*3/10;
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.width = itemwidth;
            params.height = itemwidth * 1 /3;
            titleView.setLayoutParams(params);
        }
    }


    private class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }



    private ItemClickListener lister;

    /**
     * May stay unset; the click handler checks for null before calling it.
     */
    public void setItemClickLister(ItemClickListener listener) {
        this.lister = listener;
    }

    public interface ItemClickListener {
        void onItemClick(FilterItem infosBean);
    }
}
