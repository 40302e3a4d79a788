/*
 * Renders a list of home sections whose type field selects the row layout: a plain header, a
 * download summary or a nested list of trending titles. setDatas copies the sections in without
 * notifying. upItemData lets download updates reach the first task of the download section and
 * refreshes just that row. Trending rows own a nested RecyclerView whose AnimeCardAdapter is
 * handed the section's MData and the card listener on every bind.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.AnimeListBean;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.HomeSectionItem;
import com.garneza.ani.ui.activity.DownloadListActivity;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of the downloads home (HomeFragment): type 0 opens the page, type 1 shows the first
 * download task with its progress (a tap opens the download list), type 2 the trending titles in
 * rows of three (AnimeCardAdapter).
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are compared with HomeSectionItem.type as returned by getItemViewType. Any
     * other type is inflated as a header row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DOWNLOAD = 1;
    private static final int TYPE_TRENDING = 2;

    private final Context context;
    private LayoutInflater inflater;
    private final List<HomeSectionItem> datas = new ArrayList<>();
    /**
     * Passed on to each trending row's card adapter at bind time, so setting it after binding
     * takes effect only when rows are rebound.
     */
    private OnCardClickListener lister;
    private boolean isOnResume;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list keeps the current sections. The adapter is not notified here.
     */
    public void setDatas(List<HomeSectionItem> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setOnMoreClick(OnCardClickListener lister) {
        this.lister = lister;
    }

    public void setisonResume(boolean isOnResume) {
        this.isOnResume = isOnResume;
    }

    /**
     * The download section shows the first task; a newer state of it is copied there and redrawn.
     */
    public void upItemData(DownloadTaskInfo item) {
        // Only the first download-type section with a non-empty task list is touched. If none
        // exists, the call has no effect and nothing is notified.
        for (int i = 0; i < datas.size(); i++) {
            HomeSectionItem section = datas.get(i);
            if (section.type == TYPE_DOWNLOAD && section.dlData != null && section.dlData.size() > 0) {
                // The identity check skips copying when the caller passed the stored task object
                // itself. The row is notified either way, since that shared object may already
                // hold new values.
                if (section.dlData.get(0) != item) {
                    section.dlData.get(0).setData(item);
                }
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case TYPE_DOWNLOAD:
                return new DownloadHolder(inflater.inflate(R.layout.adapter_home_download, parent, false));
            case TYPE_TRENDING:
                return new TrendingHolder(inflater.inflate(R.layout.adapter_home_list, parent, false));
            default:
                return new HeaderHolder(inflater.inflate(R.layout.adapter_home_section, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows have no binding; they show only their inflated layout.
        if (holder instanceof DownloadHolder) {
            setHolder_DownloadHolder((DownloadHolder) holder, position);
        } else if (holder instanceof TrendingHolder) {
            setHolder_TrendingHolder((TrendingHolder) holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    private void setHolder_DownloadHolder(DownloadHolder holder, int position) {
        List<DownloadTaskInfo> tasks = datas.get(position).dlData;
        // With no tasks the row is hidden rather than showing values left from a recycled holder.
        if (tasks == null || tasks.isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        DownloadTaskInfo task = tasks.get(0);
        holder.titleText.setText(task.getTitle());
        // The count shows how many tasks the section holds, while title, cover and progress come
        // from the first task only.
        holder.countText.setText(String.valueOf(tasks.size()));
        GlideImageUtils.loadImageSafe(context, holder.coverImage, task.downPosterUrl, R.drawable.z3corrals_maximum);
        // Status 8 hides the progress bar; every other status shows it, set to the task's
        // progress.
        if (task.getDownStatus() == 8) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(task.getProgress());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Taps that pass ClickGuard open the download list, passing 0 as its argument.
                DownloadListActivity.startMyActivity(context, 0);
            }
        });
    }

    private void setHolder_TrendingHolder(TrendingHolder holder, int position) {
        // The nested adapter belongs to the holder and is reused, so every bind replaces its data
        // and listener and then redraws it in full.
        holder.cardAdapter.setDatas(datas.get(position).MData);
        holder.cardAdapter.setOnClickListener(lister);
        holder.cardAdapter.notifyDataSetChanged();
    }

    /**
     * onMoreClick and onCardClick open a trending title; onClick belongs to a section.
     */
    public interface OnCardClickListener {
        void onClick(HomeItem item, int position);

        void onMoreClick(AnimeListBean.AnimeItem item);

        /**
         * By default a card tap is forwarded to onMoreClick, so an implementation that overrides
         * only onMoreClick handles both.
         */
        default void onCardClick(AnimeListBean.AnimeItem item) {
            onMoreClick(item);
        }
    }

    /**
     * Actions of an episode strip, reported by number.
     */
    public interface OnEpsListener {
        void onAction(int flag);
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class DownloadHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        ProgressBar progressBar;
        TextView countText;

        DownloadHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            progressBar = itemView.findViewById(R.id.item_progress);
            countText = itemView.findViewById(R.id.item_count);
        }
    }

    private class TrendingHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        AnimeCardAdapter cardAdapter;

        TrendingHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_list);
            // The nested list is laid out vertically with a LinearLayoutManager. The layout
            // manager and card adapter are created once per holder, not per bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            cardAdapter = new AnimeCardAdapter(context);
            recyclerView.setAdapter(cardAdapter);
        }
    }
}
