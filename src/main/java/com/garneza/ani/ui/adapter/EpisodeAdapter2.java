/*
 * Binds datas into numbered cells, coloring the one being played, and forwards each tap to a
 * single listener. getDatas returns the adapter's own list, so changes made through it show on the
 * next bind.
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
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbered episode cells of the player's playlist popup (PlaylistPopupWindow). The episode
 * being played is highlighted; a tap hands the episode to the popup.
 */
public class EpisodeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String animeId;
    private LayoutInflater inflater;
    /**
     * setDatas copies elements into this list rather than keeping the caller's list.
     */
    private final List<EpisodeBean> datas = new ArrayList<>();
    private OnEpisodeClickListener listener;

    public EpisodeAdapter2(Context context, String animeId) {
        this.context = context;
        this.animeId = animeId;
    }

    public List<EpisodeBean> getDatas() {
        return datas;
    }

    /**
     * A null list keeps the current episodes. The adapter is not notified here.
     */
    public void setDatas(List<EpisodeBean> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setOnItemClick(OnEpisodeClickListener listener) {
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
        return new CellHolder(inflater.inflate(R.layout.adapter_episode_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CellHolder) {
            setHolder_CellHolder((CellHolder) holder, position);
        }
    }

    private void setHolder_CellHolder(CellHolder holder, final int position) {
        final EpisodeBean bean = datas.get(position);
        // Shows the episode's own eps_num, not position + 1, so the numbers follow the data even
        // when it skips or starts above 1.
        holder.numberText.setText(String.valueOf(bean.eps_num));
        // Both colors are set explicitly so a recycled cell drops an old highlight.
        holder.numberText.setTextColor(ResourceUtil.getThemeColor(context,
                bean.isPlaying ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time and is handed over together with the
                    // episode.
                    listener.onEpisodeClick(bean, position);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applied on each attach so reused cells follow the current theme.
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(EpisodeBean episode, int position);
    }

    private class CellHolder extends RecyclerView.ViewHolder {
        TextView numberText;

        CellHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.item_title);
        }
    }
}
