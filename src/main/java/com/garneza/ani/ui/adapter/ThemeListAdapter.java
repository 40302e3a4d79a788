/*
 * Drives a RecyclerView whose rows arrive already grouped by the caller. Each row binds its entry
 * at index 0 to the left cell and its entry at index 1 to the right cell, and hides a cell that
 * has no entry. setDatas only swaps the row lists, so the caller must notify the adapter after it.
 * A click passes the bound theme straight to the listener, and MultiTheme restyles each row when
 * it is attached to the window.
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
import com.garneza.ani.data.bean.ThemeBean;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloadable themes of the theme page (ThemeActivity). Each row holds one VIP theme or up
 * to two others; the theme in use is highlighted. A tap is reported to the page.
 */
public class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private LayoutInflater inflater;
    /**
     * One entry per row; each inner list is read at index 0 and 1 only, so a third theme in a row
     * is never shown.
     */
    private final List<List<ThemeBean>> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public ThemeListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * A null list keeps the current rows. The adapter is not notified here.
     */
    public void setDatas(List<List<ThemeBean>> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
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
        return new ThemeRowHolder(inflater.inflate(R.layout.adapter_theme_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThemeRowHolder) {
            List<ThemeBean> row = datas.get(position);
            ThemeRowHolder rowHolder = (ThemeRowHolder) holder;
            // Example: a row of size 1 binds its theme to firstText and null to secondText, which
            // hides the right cell; a row of size 0 hides both.
            bindTheme(rowHolder.firstText, row.size() > 0 ? row.get(0) : null);
            bindTheme(rowHolder.secondText, row.size() > 1 ? row.get(1) : null);
        }
    }

    private void bindTheme(TextView cell, final ThemeBean theme) {
        if (theme == null) {
            // INVISIBLE keeps the empty cell's space, so a lone theme stays in the left column.
            // The handler is cleared so a recycled cell cannot report the theme it showed before.
            cell.setVisibility(View.INVISIBLE);
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        cell.setText(theme.title);
        // The selected state and the text colour both follow isSelect, so rebinding a recycled
        // cell drops the highlight from a theme no longer in use.
        cell.setSelected(theme.isSelect);
        cell.setTextColor(ResourceUtil.getAttrColor(context,
                theme.isSelect ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(theme);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(ThemeBean data);
    }

    private class ThemeRowHolder extends RecyclerView.ViewHolder {
        TextView firstText;
        TextView secondText;

        ThemeRowHolder(View itemView) {
            super(itemView);
            firstText = itemView.findViewById(R.id.item_title);
            secondText = itemView.findViewById(R.id.item_title2);
        }
    }
}
