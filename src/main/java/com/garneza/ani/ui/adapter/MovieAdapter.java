/*
 * Lays out an optional header view and a list of HomeItem blocks as one RecyclerView. Each search
 * or movie block is a row that holds its own three-column nested RecyclerView. getItemViewType
 * maps block types to holders, and onBindViewHolder feeds a block's SearchData or featureData to
 * that row's nested adapter. Taps in the nested adapters come back through onSearchItemClick or
 * onMovieItemClick, which call every listener that is set. Wherever the block list is indexed,
 * positions are shifted by headerCount().
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.bean.SearchResponse3;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Result list of the filter pages (MovieListFragment, MovieFilterFragment,
 * AnimeFilterListFragment): an optional header with the filters, then blocks of HomeItems. Type
 * 7 and 9 blocks hold search results (SearchData) in a three-column grid, type 8 blocks titles
 * (featureData) in a list, type 2 is the ad slot between the first page's blocks. The pages listen
 * under three names, one setter each.
 */
public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 101 differs from each block type used here (2, 7, 8, 9), so the header never shares a view
     * type with a block.
     */
    private static final int TYPE_HEADER = 101;
    private static final int TYPE_AD = 2;
    private static final int TYPE_SEARCH = 7;
    private static final int TYPE_MOVIE = 8;
    /**
     * Type 9 is folded into TYPE_SEARCH by getItemViewType, so both search types use SearchHolder.
     */
    private static final int TYPE_SEARCH2 = 9;

    private final Activity context;
    private final String type;
    private final String tabName;
    private final String listID;
    private LayoutInflater inflater;
    /**
     * Owned copy filled by setDatas; the page's list is not held.
     */
    private final List<HomeItem> datas = new ArrayList<>();
    private View mHeaderView;
    private MovieItemClickListener movieItemClickListener;
    private MovieClickListener movieClickListener;
    private OnItemClickListener onItemClickListener;

    public MovieAdapter(Activity context, String type, String tabName, String listID) {
        this.context = context;
        this.type = type;
        this.tabName = tabName;
        this.listID = listID;
    }

    /**
     * A null list keeps the current blocks. The adapter is not notified here.
     */
    public void setDatas(List<HomeItem> list) {
        // The list != datas check matters when the adapter's own list is passed back: clearing
        // first would empty the source before addAll copies it.
        if (list != null && list != datas) {
            datas.clear();
            datas.addAll(list);
        }
    }

    /**
     * Changes headerCount() and so every position mapping at once; the page must notify the
     * adapter after setting it.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    /**
     * Three overloads share one name and Java picks one by the argument's static type. A
     * MovieClickListener matches its own overload as the more specific one, not the
     * MovieItemClickListener one.
     */
    public void setItemClickLister(MovieItemClickListener listener) {
        this.movieItemClickListener = listener;
    }

    public void setItemClickLister(MovieClickListener listener) {
        this.movieClickListener = listener;
    }

    public void setItemClickLister(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, a header plus 5 blocks gives 6 rows; position 0 is the header and position
        // 3 is block 2.
        return datas.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Subtracting headerCount() turns a list position into a block index; with a header,
        // position 1 reads block 0.
        int itemType = datas.get(position - headerCount()).type;
        if (itemType == TYPE_SEARCH || itemType == TYPE_SEARCH2) {
            return TYPE_SEARCH;
        }
        if (itemType == TYPE_MOVIE) {
            return TYPE_MOVIE;
        }
        // Every block type other than 7, 8 and 9, including 2, becomes the ad row.
        return TYPE_AD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case TYPE_HEADER:
                // the pages inflate their filter header with no parent: it spans the list
                mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The page's header view itself becomes the holder's itemView; nothing is inflated
                // for it.
                return new HeaderHolder(mHeaderView);
            case TYPE_SEARCH:
                // Search and movie rows inflate the same adapter_movie layout. They differ only in
                // the nested adapter their holder installs.
                return new SearchHolder(inflater.inflate(R.layout.adapter_movie, parent, false));
            case TYPE_MOVIE:
                return new MovieHolder(inflater.inflate(R.layout.adapter_movie, parent, false));
            default:
                return new AdHolder(inflater.inflate(R.layout.adapter_movie_ad, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and ad rows have nothing to bind, so only the two nested-list holders are
        // handled.
        if (holder instanceof SearchHolder) {
            // The nested adapter is refilled and fully notified on every bind, so a recycled row
            // shows its new block.
            HomeItem item = datas.get(position - headerCount());
            ((SearchHolder) holder).searchAdapter.setDatas(item.SearchData);
            ((SearchHolder) holder).searchAdapter.notifyDataSetChanged();
        } else if (holder instanceof MovieHolder) {
            HomeItem item = datas.get(position - headerCount());
            ((MovieHolder) holder).movieAdapter.setDatas(item.featureData);
            ((MovieHolder) holder).movieAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * Search taps reach MovieClickListener and OnItemClickListener, each only if set;
     * MovieItemClickListener has no search callback.
     */
    private void onSearchItemClick(SearchResponse3.SearchMovieDetailBean2 bean) {
        if (movieClickListener != null) {
            movieClickListener.onSearchMovieClick(bean);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onSearchItemClick(bean);
        }
    }

    /**
     * Calls each of the three listeners that is set, in field order, so one tap can reach up to
     * three callbacks.
     */
    private void onMovieItemClick(MovieListResponse2.DataBeanX.DataBean.Movies20Bean bean) {
        if (movieItemClickListener != null) {
            movieItemClickListener.onMovieClick(bean);
        }
        if (movieClickListener != null) {
            movieClickListener.onMovieClick(bean);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onMovieItemClick(bean);
        }
    }

    /**
     * A title of a type 8 block was tapped (MovieListAdapter reports under this name).
     */
    public interface MovieItemClickListener {
        void onMovieClick(MovieListResponse2.DataBeanX.DataBean.Movies20Bean bean);
    }

    /**
     * Extends MovieItemClickListener, so one object receives both movie and search taps through a
     * single setter.
     */
    public interface MovieClickListener extends MovieItemClickListener {
        void onSearchMovieClick(SearchResponse3.SearchMovieDetailBean2 bean);
    }

    public interface OnItemClickListener {
        void onSearchItemClick(SearchResponse3.SearchMovieDetailBean2 bean);

        void onMovieItemClick(MovieListResponse2.DataBeanX.DataBean.Movies20Bean bean);
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        AdHolder(View itemView) {
            super(itemView);
        }
    }

    private class SearchHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SearchListAdapter searchAdapter;

        SearchHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_list);
            // Each holder builds its grid and a fresh SearchListAdapter once; binds later only
            // swap that adapter's data.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            searchAdapter = new SearchListAdapter(context, tabName, listID);
            searchAdapter.setItemClickLister(new SearchListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(SearchResponse3.SearchMovieDetailBean2 bean) {
                    onSearchItemClick(bean);
                }
            });
            recyclerView.setAdapter(searchAdapter);
        }
    }

    private class MovieHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieListAdapter movieAdapter;

        MovieHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_list);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            movieAdapter = new MovieListAdapter(context, tabName);
            // MovieListAdapter reports through MovieItemClickListener, and this bridge routes the
            // tap into onMovieItemClick.
            movieAdapter.setItemClickLister(new MovieItemClickListener() {
                @Override
                public void onMovieClick(MovieListResponse2.DataBeanX.DataBean.Movies20Bean bean) {
                    onMovieItemClick(bean);
                }
            });
            recyclerView.setAdapter(movieAdapter);
        }
    }
}
