/*
 * Shows channels as cells of cover and title; the number of columns comes from the layout manager
 * the caller sets, not from this adapter. setDatas copies the given list into datas and leaves
 * notifying to the caller. A tap that ClickGuard does not drop opens VideoListActivity with the
 * channel's id and title and this adapter's tabName. The theme is reapplied whenever a cell is
 * attached.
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
import com.garneza.ani.data.bean.ChannelData;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of channels (CategoryListFragment). A tap opens the channel's list.
 */
public class ChannelGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    /**
     * Used only as the last argument when VideoListActivity is started.
     */
    private final String tabName;
    private LayoutInflater inflater;
    private final List<ChannelData.ListItem> datas = new ArrayList<>();

    public ChannelGridAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built on the first call and reused for every later cell.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.adapter_channel_grid, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelHolder) {
            setHolder_ChannelHolder((ChannelHolder) holder, position);
        }
    }

    private void setHolder_ChannelHolder(ChannelHolder holder, int position) {
        final ChannelData.ListItem item = datas.get(position);
        holder.titleText.setText(item.title);
        // Started on every bind, so a recycled cell asks for the new channel's cover; a drawable
        // resource is handed along with the URL.
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.cover, R.drawable.c22maneuvers_animated);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard.isFastClick reports as fast is ignored, so rapid taps do
                // not start the page again.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Channels carry no type values, so the two slots that CollectedTopicAdapter fills
                // with info_type_2 and data_type get empty strings; the "1" is fixed.
                VideoListActivity.startMyActivity(context, item.id, item.title, "", "", "1", tabName);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restyles the cell with the current MultiTheme theme each time it is attached.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * A null list keeps the current channels. The adapter is not notified here.
     */
    public void setDatas(List<ChannelData.ListItem> list) {
        if (list != null) {
            // The items are copied into datas, so later changes to the caller's list do not reach
            // the grid until setDatas is called again.
            datas.clear();
            datas.addAll(list);
        }
    }

    private class ChannelHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;

        ChannelHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
        }
    }
}
