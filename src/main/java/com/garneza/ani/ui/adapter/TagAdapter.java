/*
 * Keeps its own copy of the tag strings, taken once in the constructor, so later changes to the
 * caller's list never reach the rows. getView inflates a row only when no recycled view is given.
 * It then rebinds the text and a fresh click handler for the position, so a reused row never
 * reports its previous tag. The listener is read at click time, so it may be set after the rows
 * are drawn.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneza.ani.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested search tags of the search history page (SearchHistoryFragment) in a flow layout.
 * A tap hands the tag's text to the listener.
 */
public class TagAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Filled only by the constructor; a null list leaves it empty, so getCount returns 0 and no
     * rows are drawn.
     */
    private final List<String> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private OnTagClickListener onTagClickListener;

    public TagAdapter(List<String> datas, Context context) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (inflater == null) {
                // Created on the first inflate and reused for every later row.
                inflater = LayoutInflater.from(context);
            }
            convertView = inflater.inflate(R.layout.adapter_tag, parent, false);
        }
        // Captured as final so the click handler reports the text bound at this position.
        final String tag = datas.get(position);
        TextView tagText = convertView.findViewById(R.id.item_title);
        tagText.setText(tag);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag);
                }
            }
        });
        return convertView;
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
