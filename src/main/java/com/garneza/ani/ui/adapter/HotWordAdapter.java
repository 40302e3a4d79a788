/*
 * Displays hot words as numbered rows and turns a tap into a tag click on the
 * SearchFragment.OnTagClickListener given at construction. The rank shown is the row position plus
 * one, so it follows list order rather than any field of the word. setDatas copies the words in
 * without notifying, leaving the redraw to the caller.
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
import com.garneza.ani.data.bean.HotWordBean;
import com.garneza.ani.ui.fragment.SearchFragment;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranked hot words of the search page (HotWordFragment), drawn like the ranking list
 * (RankAdapter): the first three numbers stand out. A tap searches the word.
 */
public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final String mAdapterType;
    /**
     * Fixed at construction; a null listener makes taps do nothing.
     */
    private final SearchFragment.OnTagClickListener lister;
    private final int mSource;
    private LayoutInflater inflater;
    private final List<HotWordBean.HotWordItem> datas = new ArrayList<>();

    public HotWordAdapter(Activity context, String adapterType, SearchFragment.OnTagClickListener lister, int mSource) {
        this.context = context;
        this.mAdapterType = adapterType;
        this.lister = lister;
        this.mSource = mSource;
    }

    /**
     * A null list keeps the current words. The adapter is not notified here.
     */
    public void setDatas(List<HotWordBean.HotWordItem> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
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
        // The row layout z4list_count supplies the rank and title views, which WordHolder looks up
        // by the ids dcIJ and dEUD.
        return new WordHolder(inflater.inflate(R.layout.z4list_count, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WordHolder) {
            setHolder_WordHolder((WordHolder) holder, position);
        }
    }

    private void setHolder_WordHolder(WordHolder holder, int position) {
        final HotWordBean.HotWordItem item = datas.get(position);
        // Ranks are 1-based: position 0 shows 1, position 9 shows 10.
        holder.rankText.setText(String.valueOf(position + 1));
        // Positions 0 to 2 get the aca color and all later rows get aDy. The color is set on every
        // bind so a recycled row does not keep a top-three color.
        holder.rankText.setTextColor(ResourceUtil.getColor(position < 3 ? R.color.aca : R.color.aDy));
        holder.titleText.setText(item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    // Passes the word's title, with the fixed value 3 as the second argument.
                    lister.onTagClickListener(item.title, 3);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Reapplied on each attach so rows use the current MultiTheme theme.
        MultiTheme.applyTheme(holder.itemView);
    }

    private class WordHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        TextView titleText;

        WordHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.dcIJ);
            titleText = itemView.findViewById(R.id.dEUD);
        }
    }
}
