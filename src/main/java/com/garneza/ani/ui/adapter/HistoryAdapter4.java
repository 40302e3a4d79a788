/*
 * Backs an AdapterView with HistoryItem text tags, one view per keyword from getText. It shares
 * the list given to its constructor rather than copying it. notifyDataChanged simply calls
 * notifyDataSetChanged so the owner can redraw after editing that list.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.HistoryItem;

import java.util.List;

/**
 * The recent search keywords of the search page (SearchFragment) as tags. The list is the page's
 * own; after changing it the page calls notifyDataChanged.
 */
public class HistoryAdapter4 extends BaseAdapter {

    private final Context context;
    private final List<HistoryItem> datas;
    private LayoutInflater inflater;

    public HistoryAdapter4(Context context, List<HistoryItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no tags are shown.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public HistoryItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the keyword, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. Only a new one is inflated, with the inflater created
        // on first need.
        if (convertView == null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            convertView = inflater.inflate(R.layout.adapter_history_adapter4, parent, false);
        }
        TextView keywordText = convertView.findViewById(R.id.item_title);
        keywordText.setText(datas.get(position).getText());
        return convertView;
    }
}
