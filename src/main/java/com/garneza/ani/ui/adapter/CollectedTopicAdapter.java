/*
 * Shows saved topics as rows with a cover, title, description and item count. setDatas copies the
 * list, and the caller notifies the adapter afterwards. A tap, unless ClickGuard reports it as
 * fast, starts VideoListActivity. The topic's movieId, title, info_type_2 and data_type are passed
 * through, along with a fixed "1" and this adapter's tabName. The theme is reapplied as each row
 * is attached.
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
import com.garneza.ani.data.bean.TopicItem;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved topics of the collection page (CollectionFragment, TOPIC). A tap opens the topic's
 * list page.
 */
public class CollectedTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    /**
     * Used only when the topic's list page is started.
     */
    private final String tabName;
    private LayoutInflater inflater;
    private final List<TopicItem> datas = new ArrayList<>();

    public CollectedTopicAdapter(Activity context, String tabName) {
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
        // Built on the first call and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.adapter_collected_topic, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicHolder) {
            setHolder_TopicHolder((TopicHolder) holder, position);
        }
    }

    private void setHolder_TopicHolder(TopicHolder holder, int position) {
        // Held final so the tap opens the topic bound here, even after the row is recycled and
        // bound again.
        final TopicItem item = datas.get(position);
        holder.titleText.setText(item.title);
        holder.descText.setText(item.desc);
        // String.valueOf turns the count into text, for example 12 becomes "12", so setText gets a
        // string rather than a number.
        holder.countText.setText(String.valueOf(item.total));
        // Loaded on every bind from postUrl, so a recycled row asks for the new topic's picture.
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.postUrl, R.drawable.c22maneuvers_animated);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard.isFastClick reports as fast is dropped, so a quick second
                // tap does not start the page twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Unlike the channel grid, the topic's own info_type_2 and data_type are passed,
                // next to the fixed page value "1".
                VideoListActivity.startMyActivity(context, item.movieId, item.title, item.info_type_2, item.data_type, "1", tabName);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restyles the row with the current MultiTheme theme each time it is attached.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * A null list keeps the current topics. The adapter is not notified here.
     */
    public void setDatas(List<TopicItem> list) {
        if (list != null) {
            // The items are copied, so the caller can change its own list afterwards without
            // affecting the rows shown.
            datas.clear();
            datas.addAll(list);
        }
    }

    private class TopicHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView descText;
        TextView countText;

        TopicHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            // The subtitle view shows the topic's desc.
            descText = itemView.findViewById(R.id.item_subtitle);
            countText = itemView.findViewById(R.id.item_count);
        }
    }
}
