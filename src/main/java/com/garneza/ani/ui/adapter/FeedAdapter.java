/*
 * Fills each card with the title, episode-state text and cover from a Movies20Bean, and on tap
 * chooses between a VIP prompt and opening the player. Each tap passes through ClickGuard first.
 * setDatas copies the list and does not notify.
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
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.MovieListResponse2.DataBeanX.DataBean.Movies20Bean;
import com.garneza.ani.ui.dialogs.OpenDialog;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column staggered feed of titles (FeedFragment). A tap opens the player; a VIP-only title
 * (vp 1) opens the VIP prompt instead for users without VIP.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private LayoutInflater inflater;
    /**
     * setDatas copies elements into this list rather than keeping the caller's list.
     */
    private final List<Movies20Bean> datas = new ArrayList<>();

    public FeedAdapter(Activity context) {
        this.context = context;
    }

    /**
     * A null list keeps the current titles. The adapter is not notified here.
     */
    public void setDatas(List<Movies20Bean> list) {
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
        return new FeedHolder(inflater.inflate(R.layout.adapter_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedHolder) {
            setHolder_FeedHolder((FeedHolder) holder, position);
        }
    }

    private void setHolder_FeedHolder(FeedHolder holder, int position) {
        final Movies20Bean item = datas.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.getEp_state());
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.getCover(), R.drawable.c22maneuvers_animated);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap judged too fast by ClickGuard returns before any VIP check or navigation.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The prompt needs both conditions. A user with a VIP flag, or a title whose vp is
                // anything but 1, goes straight to the player.
                if (item.getVp() == 1 && !AppConfig.getInstance().isVipFlagAny()) {
                    // Both callbacks are empty, so the dialog itself handles its buttons, and the
                    // return below keeps the player from opening.
                    new OpenDialog(context, new OpenDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, 32).show();
                    return;
                }
                // Only the item's id and title are taken from the data; every other argument is
                // the same for each card.
                NavigationHelper.openPlayerAndFinish(context, item.getId(), "", "", 9, 1, item.getTitle(), 5, "", "", false);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applied on each attach so reused cards follow the current theme.
        MultiTheme.applyTheme(holder.itemView);
    }

    private class FeedHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;

        FeedHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            subtitleText = itemView.findViewById(R.id.item_subtitle);
        }
    }
}
