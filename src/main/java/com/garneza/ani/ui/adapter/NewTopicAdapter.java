/*
 * Shows each topic's cover, name and subtitle from a private copy filled by setDatas; the caller
 * notifies the adapter afterwards. A tap passes the ClickGuard check and then opens
 * VideoListActivity. It passes the topic's playlist key, name, info type and data type along with
 * this adapter's tab name.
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
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * New topics of a home section (HomeFeedAdapter.NewTopicHolder), one per line. A tap opens the
 * topic's list page.
 */
public class NewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final String tabName;
    private LayoutInflater inflater;
    /**
     * Owned copy: setDatas copies elements in, so the caller's list can change without affecting
     * the rows.
     */
    private final List<MovieListResponse2.DataBeanX> datas = new ArrayList<>();

    public NewTopicAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    /**
     * A null list keeps the current topics. The adapter is not notified here.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX> list) {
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
        return new TopicHolder(inflater.inflate(R.layout.adapter_new_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicHolder) {
            setHolder_TopicHolder((TopicHolder) holder, position);
        }
    }

    private void setHolder_TopicHolder(TopicHolder holder, int position) {
        // position indexes datas directly; there is no header row.
        final MovieListResponse2.DataBeanX item = datas.get(position);
        holder.titleText.setText(item.getName());
        holder.subtitleText.setText(item.getSubtitle());
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.getCover(), R.drawable.c22maneuvers_animated);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickGuard.isFastClick() returns true are dropped.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Every argument except the fixed "1" and tabName comes from the tapped topic.
                VideoListActivity.startMyActivity(context, item.getPlaylist_key(), item.getName(), item.getInfo_type(),
                        item.getData_type(), "1", tabName);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applies the current MultiTheme theme to the row on every attach.
        MultiTheme.applyTheme(holder.itemView);
    }

    private class TopicHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;

        TopicHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            subtitleText = itemView.findViewById(R.id.item_subtitle);
        }
    }
}
