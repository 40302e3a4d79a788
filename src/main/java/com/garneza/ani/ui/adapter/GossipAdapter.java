/*
 * Shows suggestion results as one line of text each, taken from getKey, and forwards taps to a
 * single OnItemClickListener. It keeps a reference to the list it is given, from the constructor
 * and from setDatas alike, so changes the caller makes to that list appear at the next redraw.
 * setDatas calls notifyDataSetChanged even when it is handed null.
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
import com.garneza.ani.data.bean.GossipResponse;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions while typing (GossipSearchFragment); the typed key itself comes first. A tap
 * hands the suggestion to the listener.
 */
public class GossipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount works when the constructor gets null.
     */
    private List<GossipResponse.GossipBean.ResultsBean> datas = new ArrayList<>();
    private OnItemClickListener<GossipResponse.GossipBean.ResultsBean> listener;

    /**
     * Shows the caller's list itself, so clearing it there empties the suggestions.
     */
    public GossipAdapter(Activity context, List<GossipResponse.GossipBean.ResultsBean> datas) {
        this.context = context;
        if (datas != null) {
            this.datas = datas;
        }
    }

    /**
     * Shows the given list itself and redraws; a null list keeps the current one.
     */
    public void setDatas(List<GossipResponse.GossipBean.ResultsBean> list) {
        if (list != null) {
            this.datas = list;
        }
        // Runs for null too, so the call can be used just to redraw after the shared list was
        // changed in place.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener<GossipResponse.GossipBean.ResultsBean> listener) {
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
        return new GossipHolder(inflater.inflate(R.layout.adapter_gossip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GossipHolder) {
            setHolder_GossipHolder((GossipHolder) holder, position);
        }
    }

    private void setHolder_GossipHolder(GossipHolder holder, final int position) {
        // The item and position are captured at bind time. The listener receives these together
        // with the tapped view.
        final GossipResponse.GossipBean.ResultsBean item = datas.get(position);
        holder.keyText.setText(item.getKey());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applies the current MultiTheme theme to the row whenever it is attached, so a reused row
        // is restyled before it shows.
        MultiTheme.applyTheme(holder.itemView);
    }

    private class GossipHolder extends RecyclerView.ViewHolder {
        TextView keyText;

        GossipHolder(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.item_title);
        }
    }
}
