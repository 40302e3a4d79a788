/*
 * Binds SeasonBean entries into a horizontal strip of names, where each bean's isPlaying flag
 * drives both the selected state and the text colour. The flags are shared state on the beans. A
 * tap clears every flag, sets the tapped bean's flag, redraws the whole strip and then tells the
 * listener. setDatas only stores the list, so the owner must redraw after filling it.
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
import com.garneza.ani.data.bean.SeasonBean;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal season strip of the episode page (EpisodeFragment). The season being shown is
 * highlighted; a tap marks the tapped season and reports its name.
 */
public class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final String source;
    private LayoutInflater inflater;
    /**
     * Holds the caller's bean references, so isPlaying changes made on tap are also visible on the
     * caller's objects.
     */
    private final List<SeasonBean> datas = new ArrayList<>();
    /**
     * Optional; when it is null, taps still move the highlight.
     */
    private SeasonSelectListener lister;

    public SeasonAdapter(Activity context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * A null list keeps the current seasons. The adapter is not notified here.
     */
    public void setDatas(List<SeasonBean> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setLister(SeasonSelectListener lister) {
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
        return new SeasonHolder(inflater.inflate(R.layout.adapter_season, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SeasonHolder) {
            setHolder_SeasonHolder((SeasonHolder) holder, position);
        }
    }

    private void setHolder_SeasonHolder(SeasonHolder holder, int position) {
        final SeasonBean item = datas.get(position);
        holder.nameText.setText(item.num);
        // Both the selected state and the colour are set on every bind, so a recycled cell never
        // keeps another season's highlight. theme_m_text_color3 marks the flagged season.
        holder.nameText.setSelected(item.isPlaying);
        holder.nameText.setTextColor(ResourceUtil.getAttrColor(context,
                item.isPlaying ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the season that is already flagged does nothing and sends no callback.
                if (item.isPlaying) {
                    return;
                }
                // Clearing every flag first leaves a single highlight. For example, with seasons
                // 1, 2 and 3 and season 2 flagged, tapping 3 leaves only 3 flagged.
                for (SeasonBean bean : datas) {
                    bean.isPlaying = false;
                }
                item.isPlaying = true;
                // A full redraw is used because the position of the previously highlighted cell is
                // not tracked.
                notifyDataSetChanged();
                if (lister != null) {
                    // The listener receives the bean's num, the same text shown in the cell.
                    lister.onSelect(item.num);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applied on every attach, so recycled cells are themed again when shown.
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface SeasonSelectListener {
        void onSelect(String season);
    }

    private class SeasonHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        SeasonHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_title);
        }
    }
}
