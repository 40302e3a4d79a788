/*
 * Holds two lists in one adapter and lays them end to end. Positions below blocks.size() map to
 * blocks, and the rest map to videos, offset by that size. getItemViewType picks the holder from
 * the HomeItem type or, past the blocks, the video kind. onBindViewHolder fills block and video
 * holders and leaves ad holders as inflated. Each block holder owns its own grid RecyclerView and
 * MovieListAdapter2, which receives the titles together with the ids and filter word stored by
 * setDatas. Neither setDatas notifies, so the caller refreshes the adapter after either one.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.bean.VideoListBean;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.NavigationHelper;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Two kinds of list. On the list page (VideoListActivity) the rows are HomeItems: type 2 is the
 * ad slot between the first page's blocks, every other type a block of titles (featureData)
 * drawn by MovieListAdapter2 in three columns. On the video tab (VideoListFragment) the rows are
 * videos: a tap on the row opens the video, a tap on its title is reported as such.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with HomeItem.type to pick the ad slot; any other block type maps to TYPE_BLOCK,
     * and TYPE_VIDEO is used only past the blocks.
     */
    private static final int TYPE_AD = 2;
    private static final int TYPE_BLOCK = 1;
    private static final int TYPE_VIDEO = 0;

    private final Activity context;
    private final String tabName;
    private final String source;
    private LayoutInflater inflater;
    private final List<HomeItem> blocks = new ArrayList<>();
    private final List<VideoListBean.VideoItem> videos = new ArrayList<>();
    /**
     * This and the fields below are stored by the block setDatas and passed unchanged to each
     * block's MovieListAdapter2 at bind time, so a new value reaches only blocks bound after it.
     */
    private String videoType;
    private String itemType;
    private String movieListID;
    private String listType;
    private String searchStr;
    /**
     * Used only by video rows; block rows report nothing here.
     */
    private OnItemClickListener lister;

    public VideoListAdapter(Activity context) {
        // The short form passes empty strings for tabName and source, and every block's
        // MovieListAdapter2 then receives those.
        this(context, "", "");
    }

    public VideoListAdapter(Activity context, String tabName, String source) {
        this.context = context;
        this.tabName = tabName;
        this.source = source;
    }

    /**
     * The list page's blocks with the list's ids; searchStr is the word the titles were filtered
     * by, empty when none. A null list keeps the current blocks. The adapter is not notified here.
     */
    public void setDatas(List<HomeItem> list, String videoType, String itemType, String movieListID, String listType, String searchStr) {
        this.videoType = videoType;
        this.itemType = itemType;
        this.movieListID = movieListID;
        this.listType = listType;
        this.searchStr = searchStr;
        if (list != null) {
            blocks.clear();
            blocks.addAll(list);
        }
    }

    /**
     * The video tab's videos. A null list keeps the current ones. The adapter is not notified here.
     */
    public void setDatas(List<VideoListBean.VideoItem> list) {
        if (list != null) {
            videos.clear();
            videos.addAll(list);
        }
    }

    public void setItemClickLister(OnItemClickListener lister) {
        this.lister = lister;
    }

    @Override
    public int getItemCount() {
        // Example: 3 blocks and 4 videos give 7 rows.
        return blocks.size() + videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < blocks.size()) {
            // Example: a HomeItem of type 2 gives TYPE_AD, while type 0 or 5 gives TYPE_BLOCK, so
            // a block never reaches the video layout.
            return blocks.get(position).type == TYPE_AD ? TYPE_AD : TYPE_BLOCK;
        }
        return TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case TYPE_AD:
                return new AdHolder(inflater.inflate(R.layout.adapter_movie_ad, parent, false));
            case TYPE_BLOCK:
                return new BlockHolder(inflater.inflate(R.layout.adapter_video_list, parent, false));
            default:
                return new VideoHolder(inflater.inflate(R.layout.adapter_video_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // AdHolder has no branch, so the ad slot shows only what its layout inflates.
        if (holder instanceof BlockHolder) {
            setHolder_BlockHolder((BlockHolder) holder, position);
        } else if (holder instanceof VideoHolder) {
            // Subtracting blocks.size() turns the adapter position into a videos index; with 3
            // blocks, position 3 reads videos.get(0).
            setHolder_VideoHolder((VideoHolder) holder, position - blocks.size());
        }
    }

    private void setHolder_BlockHolder(BlockHolder holder, int position) {
        HomeItem item = blocks.get(position);
        // A block without featureData gets an empty list, so a recycled holder shows no titles
        // from its previous block.
        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> titles = item.featureData != null
                ? item.featureData : new ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean>();
        holder.movieAdapter.setDatas(titles, videoType, itemType, movieListID, "", "", "", "", searchStr, listType, source);
        // Notifying on every bind makes the inner grid redraw with this block's titles, including
        // when a recycled holder last showed another block.
        holder.movieAdapter.notifyDataSetChanged();
    }

    private void setHolder_VideoHolder(VideoHolder holder, int index) {
        final VideoListBean.VideoItem item = videos.get(index);
        holder.titleText.setText(item.title);
        // The title has its own clickable handler, which takes the tap on the text. That tap only
        // reports onItemTextClick and does not open the video; a tap elsewhere on the row reaches
        // the itemView handler.
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemTextClick(item.title);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The listener is told first; the player then opens whether or not a listener is
                // set.
                if (lister != null) {
                    lister.onItemClick(item);
                }
                NavigationHelper.openPlayerAndFinish(context, item.id, "", "", 9, 1, item.title, 5, "", "", false);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(VideoListBean.VideoItem item);

        void onItemTextClick(String title);
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        AdHolder(View itemView) {
            super(itemView);
        }
    }

    private class BlockHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieListAdapter2 movieAdapter;

        BlockHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_list);
            // The grid and its adapter are created once per holder, so binding only swaps data and
            // never rebuilds the inner RecyclerView.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            movieAdapter = new MovieListAdapter2(context, tabName);
            recyclerView.setAdapter(movieAdapter);
        }
    }

    private class VideoHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        VideoHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
        }
    }
}
