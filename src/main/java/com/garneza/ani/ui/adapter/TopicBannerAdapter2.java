/*
 * Binds small topic cards for a horizontal row. setDatas stores the tab name, clears the list,
 * refills it when the new list is non-null and redraws. Binding sets each card's title and a cover
 * loaded over a placeholder. A click that passes the fast-click guard starts VideoListActivity for
 * the card's topic with the stored tab name. Each card's width is fixed in its holder at two
 * fifths of the screen width read once in the constructor.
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
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Small topic cards in a horizontal row (HomeFeedAdapter.TopicHolder2), about two and a half to
 * the screen width. A tap opens the topic's list page.
 */
public class TopicBannerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    /**
     * Read once in the constructor; every holder sizes its card from it.
     */
    private final int screenWidth;
    private LayoutInflater inflater;
    private final List<MovieListResponse2.DataBeanX.DataBean> datas = new ArrayList<>();
    /**
     * Null until the first setDatas call, and read when a card is clicked, so a click uses the tab
     * name from the latest call.
     */
    private String tabName;

    public TopicBannerAdapter2(Activity context) {
        this.context = context;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Replaces the banners and redraws the row; a null list clears it.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean> list, String tabName) {
        this.tabName = tabName;
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // Redraws every card, since the new list may differ in both size and content.
        notifyDataSetChanged();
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
        return new BannerHolder(inflater.inflate(R.layout.adapter_topic_banner2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            setHolder_BannerHolder((BannerHolder) holder, position);
        }
    }

    private void setHolder_BannerHolder(BannerHolder holder, int position) {
        final MovieListResponse2.DataBeanX.DataBean item = datas.get(position);
        holder.titleText.setText(item.getTitle());
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.getCover(), R.drawable.c22maneuvers_animated);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that ClickGuard counts as too soon after the last one, so a quick
                // double tap starts the list page once.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                VideoListActivity.startMyActivity(context, item.getId(), item.getTitle(), item.getType(), "", "1", tabName);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    private class BannerHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;

        BannerHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            // The params come from inflate with the parent given, so they are not null here.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Example: a 1080 px screen gives 1080 * 2 / 5 = 432 px per card, so 1080 / 432 = 2.5
            // cards fit across. Multiplying first keeps precision: 1079 * 2 / 5 = 431, whereas
            // 1079 / 5 * 2 = 430.
            params.width = screenWidth * 2 / 5;
            itemView.setLayoutParams(params);
        }
    }
}
