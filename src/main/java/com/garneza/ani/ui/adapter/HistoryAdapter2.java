/*
 * Feeds a RecyclerView with a list of cover image URLs followed by one footer row. setDatas
 * replaces the URL list and getItemCount reports one more than its size. Binding shows either a
 * poster loaded by GlideImageUtils or the footer view. The theme is reapplied each time a row is
 * attached to the window.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setDatas copies items into it rather than keeping the caller's list.
     */
    private List<String> datas = new ArrayList<>();
    private HistoryViewHolder historyHolder;
    private final int screenWidth;

    public HistoryAdapter2(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The inflater is created on the first view creation and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Every row uses this one layout, since getItemViewType keeps the default single type;
        // each row holds both a poster and a footer, and binding picks which one shows.
        View view = inflater.inflate(R.layout.j3logout_mask, parent, false);
        historyHolder = new HistoryViewHolder(view);
        return historyHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Themes the row's views on every attach, so a recycled row follows the current theme
        // rather than the one it was created with.
        MultiTheme.applyTheme(holder.itemView);
    }

    // The extra last position shows the footer instead of a poster
    private void setHolder_HistoryHolder(HistoryViewHolder holder, int position) {
        if (position == datas.size()) {
            holder.footer.setVisibility(View.VISIBLE);
        } else {
            holder.footer.setVisibility(View.GONE);
            // Reached only for positions below datas.size(), so get() stays in range; with an
            // empty list, position 0 is the footer.
            String cover = datas.get(position);
            GlideImageUtils.loadImageSmooth(context, holder.poster, cover, R.drawable.z3corrals_maximum);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof HistoryViewHolder) {
            setHolder_HistoryHolder((HistoryViewHolder) holder, i);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 reserves the footer slot: 3 covers give 4 rows, and an empty list still gives 1
        // row, the footer alone.
        return datas.size() + 1;
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        MyImageView poster;
        View footer;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.dEpQ);
            footer = itemView.findViewById(R.id.dFrd);
        }
    }

    /**
     * Nothing here notifies the adapter, so the caller must notify it after replacing the data; a
     * null list fails in addAll.
     */
    public void setDatas(List<String> items) {
        datas.clear();
        datas.addAll(items);
    }

}
