/*
 * Binds search result titles to grid cells with cover, title and episode text, and opens the
 * player for a tapped title. setDatas copies the list in and leaves notification to the caller.
 * Cells are inflated lazily through one shared inflater and restyled with MultiTheme each time
 * they attach.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-column grid of titles in the home list (HomeListAdapter.ListViewHolder). A tap opens the
 * player.
 */
public class ListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: the caller's list is copied, though the beans inside are the same
     * objects.
     */
    private final List<SearchResponse3.SearchMovieDetailBean2> datas = new ArrayList<>();

    public ListAdapter2(Activity context) {
        this.context = context;
    }

    /**
     * A null list keeps the current titles. The adapter is not notified here.
     */
    public void setDatas(List<SearchResponse3.SearchMovieDetailBean2> list) {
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
        return new GridHolder(inflater.inflate(R.layout.adapter_list_adapter2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridHolder) {
            setHolder_GridHolder((GridHolder) holder, position);
        }
    }

    private void setHolder_GridHolder(GridHolder holder, int position) {
        final SearchResponse3.SearchMovieDetailBean2 item = datas.get(position);
        holder.titleText.setText(item.title);
        // The subtitle shows the bean's ep text as given.
        holder.subtitleText.setText(item.ep);
        // Loads the cover from item.cover, passing the same drawable, c22maneuvers_animated, as
        // HistoryAdapter3 does.
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.cover, R.drawable.c22maneuvers_animated);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard reports as too fast returns before navigating.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Only id and title come from the bean. The other arguments are fixed values, so
                // the call is the same for every item.
                NavigationHelper.openPlayerAndFinish(context, item.id, "", "", 9, 1, item.title, 5, "", "", false);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    private class GridHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;

        GridHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every rebind.
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            subtitleText = itemView.findViewById(R.id.item_subtitle);
        }
    }
}
