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
 * Names in a drop-down menu list: the playlists of the playlist popup (PlaylistPopupWindow) and
 * the seasons of the season page (SeasonActivity). The list's item listener handles taps.
 */
public class PlaylistAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private LayoutInflater inflater;

    public PlaylistAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the names and redraws the list; a null list clears it.
     */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            convertView = inflater.inflate(R.layout.adapter_playlist, parent, false);
        }
        TextView nameText = convertView.findViewById(R.id.item_title);
        nameText.setText(items.get(position));
        return convertView;
    }
}
