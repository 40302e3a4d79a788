/*
 * Serves two modes from one adapter: episode rows from datas, or small numbered cells from
 * searchEpisodes. The mode is set by whichever setDatas form ran last, because the list form
 * clears searchItem and the search form sets it. getItemCount and getItemViewType both read that
 * mode, so every position in a given mode has the same view type. Taps go to three optional
 * listeners, and none of the setters notify the adapter.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.SearchResponse;
import com.garneza.ani.mvc.model.DownloadItemBean;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Episodes of one season. On the player and season pages each row is an episode with its
 * download state (itemBean, status 8 finished, 2 downloading); a tap plays it, the download
 * button goes to OnMoreClickListener. In a search result (setDatas with a search item) the
 * episodes are small numbered cells, at most six: with more episodes the first two, a "more"
 * cell, then the last three.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EPISODE = 0;
    private static final int TYPE_CELL = 1;
    /**
     * Caps the number of search cells and also drives the folding arithmetic in
     * setHolder_CellHolder.
     */
    private static final int MAX_CELLS = 6;

    private final Context context;
    private LayoutInflater inflater;
    /**
     * setDatas copies elements into this list, so later changes to the caller's list are not seen
     * here.
     */
    private final List<EpisodeBean> datas = new ArrayList<>();
    private MovieDetailBean detailBean;
    private String movieId;
    private String season;

    /**
     * Non-null means search mode: cells replace the episode rows.
     */
    private SearchResponse.SearceAllSearchMovieDetail searchItem;
    private final List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> searchEpisodes = new ArrayList<>();
    /**
     * The result's row in the outer list; it is passed back unchanged on every cell tap.
     */
    private int searchPosition;

    private OnMoreClickListener mOnMoreClickListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used only by search cells; episode rows use the other two listeners.
     */
    private TopicAdapterHost.ItemClickListener searchListener;

    public EpisodeAdapter(Context context) {
        this.context = context;
    }

    public EpisodeAdapter(Context context, MovieDetailBean detailBean, String movieId, String season) {
        this.context = context;
        this.detailBean = detailBean;
        this.movieId = movieId;
        this.season = season;
    }

    /**
     * Always the size of datas, even in search mode, unlike getItemCount.
     */
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns the live list, so changes made through it show on the next bind.
     */
    public List<EpisodeBean> getDatas() {
        return datas;
    }

    public void setDatas(List<EpisodeBean> list) {
        // Clearing searchItem switches to episode mode even when the list is null, which leaves
        // zero rows.
        searchItem = null;
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void setDatas(List<EpisodeBean> list, String season) {
        this.season = season;
        // season is stored before delegating, so it is set even when the list is null.
        setDatas(list);
    }

    /**
     * Search-result form: the episodes of one result, which sits at the given row of the list.
     */
    public void setDatas(SearchResponse.SearceAllSearchMovieDetail item,
                         List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, int position) {
        // Only the search fields change; datas is kept as it was and is simply not shown while
        // searchItem is set.
        this.searchItem = item;
        this.searchPosition = position;
        searchEpisodes.clear();
        if (episodes != null) {
            searchEpisodes.addAll(episodes);
        }
    }

    public void setOnMoreClick(OnMoreClickListener listener) {
        this.mOnMoreClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemClick(TopicAdapterHost.ItemClickListener listener) {
        this.searchListener = listener;
    }

    /**
     * With 7 episodes the cells fold; with 6 or fewer every episode gets its own cell.
     */
    private boolean isFolded() {
        return searchEpisodes.size() > MAX_CELLS;
    }

    @Override
    public int getItemCount() {
        if (searchItem != null) {
            // With 4 episodes this gives 4 cells; with 20 it gives 6.
            return Math.min(searchEpisodes.size(), MAX_CELLS);
        }
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return searchItem != null ? TYPE_CELL : TYPE_EPISODE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if (viewType == TYPE_CELL) {
            return new CellHolder(inflater.inflate(R.layout.adapter_episode_cell, parent, false));
        }
        return new EpisodeHolder(inflater.inflate(R.layout.adapter_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeHolder) {
            setHolder_EpisodeHolder((EpisodeHolder) holder, position);
        } else if (holder instanceof CellHolder) {
            setHolder_CellHolder((CellHolder) holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    private void setHolder_EpisodeHolder(EpisodeHolder holder, final int position) {
        final EpisodeBean bean = datas.get(position);
        holder.titleText.setText(bean.title);
        // Both colors are set explicitly so a recycled row does not keep the playing color.
        holder.titleText.setTextColor(ResourceUtil.getThemeColor(context,
                bean.isPlaying ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        // Only the string "1" shows the badge; any other value, including null, hides it.
        holder.dubBadge.setVisibility(TextUtils.equals(bean.dub, "1") ? View.VISIBLE : View.GONE);

        DownloadItemBean itemBean = bean.itemBean;
        if (itemBean == null) {
            // Without download data the row only plays.
            holder.statusText.setText("");
            holder.actionButton.setVisibility(View.GONE);
        } else if (itemBean.getDownStatus() == 8) {
            holder.statusText.setText("");
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setMyImageDrawable(280);
        } else if (itemBean.getDownStatus() == 2 && itemBean.getTotalSize() > 0) {
            holder.statusText.setText(itemBean.getProgress() + "%");
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.statusText.setText("");
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setMyImageDrawable(292);
        }
        // The listener is set in every branch, even when the button is hidden, so a recycled row
        // never keeps another episode's listener.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onMoreClick(bean, position);
                }
            }
        });
        // A row tap prefers the item listener. If only the more listener is set, tapping the row
        // acts like tapping the download button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                } else if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onMoreClick(bean, position);
                }
            }
        });
    }

    private void setHolder_CellHolder(CellHolder holder, final int position) {
        final int size = searchEpisodes.size();
        final boolean folded = isFolded();
        final MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode;
        // Unfolded: cell i shows episode i, numbered i + 1.
        if (!folded) {
            episode = searchEpisodes.get(position);
            holder.numberText.setText(String.valueOf(position + 1));
        } else if (position < 2) {
            episode = searchEpisodes.get(position);
            holder.numberText.setText(String.valueOf(position + 1));
        } else if (position == 2) {
            episode = null;
            holder.numberText.setText("...");
        } else {
            // For 10 episodes, positions 3, 4 and 5 give indexes 7, 8 and 9, shown as 8, 9 and 10,
            // the last three.
            int index = size - (MAX_CELLS - position);
            episode = searchEpisodes.get(index);
            holder.numberText.setText(String.valueOf(index + 1));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    // The folded flag and the full episode list go along, so the listener can act
                    // on a tap on the fold cell.
                    searchListener.itemClickEPSNum(searchItem, episode, position, searchPosition, folded, searchEpisodes);
                }
            }
        });
    }

    public interface OnMoreClickListener {
        void onMoreClick(EpisodeBean bean, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class EpisodeHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView dubBadge;
        TextView statusText;
        MyImageView actionButton;

        EpisodeHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
            dubBadge = itemView.findViewById(R.id.item_badge);
            statusText = itemView.findViewById(R.id.item_status);
            actionButton = itemView.findViewById(R.id.item_action);
            // The badge text is set once when the holder is created, not on each bind.
            dubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }
    }

    private class CellHolder extends RecyclerView.ViewHolder {
        TextView numberText;

        CellHolder(View itemView) {
            super(itemView);
            // The cell layout reuses the item_title id for its number.
            numberText = itemView.findViewById(R.id.item_title);
        }
    }
}
