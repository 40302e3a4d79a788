/*
 * Binds watch-history entries to fixed-width poster cards showing title, a play-progress
 * percentage and a cover image. The screen width is read once in the constructor, and each holder
 * sizes its card to a third of it. setDatas copies the entries in without notifying, so the caller
 * must notify after it. A tap passes the entry's movieId, title and videofrom to NavigationHelper,
 * choosing the call by videofrom.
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
import com.garneza.ani.data.bean.WatchHistory;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal watch-history row of the home list (HomeListAdapter.HistoryViewHolder). Three
 * posters fit the screen width; a tap resumes the title where videofrom says it came from, as
 * the history page does.
 */
public class HistoryAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    /**
     * Captured once when the adapter is built; holders created later still use this value.
     */
    private final int screenWidth;
    private LayoutInflater inflater;
    private final List<WatchHistory> datas = new ArrayList<>();

    public HistoryAdapter3(Activity context) {
        this.context = context;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * A null list keeps the current entries. The adapter is not notified here.
     */
    public void setDatas(List<WatchHistory> list) {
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
        return new HistoryHolder(inflater.inflate(R.layout.adapter_history_adapter3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, position);
        }
    }

    private void setHolder_HistoryHolder(HistoryHolder holder, int position) {
        final WatchHistory item = datas.get(position);
        holder.titleText.setText(item.title);
        // A zero total would divide by zero, so the text is cleared instead. Otherwise the float
        // ratio is formatted as a percentage in the default locale: 30 of 120 gives 0.25, shown as
        // 25% in an English locale.
        if (item.totalPlayProgress != 0) {
            NumberFormat percent = NumberFormat.getPercentInstance();
            holder.progressText.setText(percent.format((float) item.playProgress / item.totalPlayProgress));
        } else {
            // Cleared explicitly so a recycled card does not keep the previous entry's percentage.
            holder.progressText.setText("");
        }
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.postUrl, R.drawable.c22maneuvers_animated);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard reports as too fast return before any navigation.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // videofrom 3 goes through openPlayerAndFinish, and any other non-zero value goes
                // through playOrFinish, each with its own fixed arguments. An entry with videofrom
                // 0 does nothing on tap.
                if (item.videofrom == 3) {
                    NavigationHelper.openPlayerAndFinish(context, item.movieId, "", "", 5, item.videofrom, item.title, 5, "", "", false);
                } else if (item.videofrom != 0) {
                    NavigationHelper.playOrFinish(context, item.movieId, "", "", 5, item.videofrom, item.title, 4, "", "", false);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    private class HistoryHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView progressText;

        HistoryHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            progressText = itemView.findViewById(R.id.item_subtitle);
            // Inflating with the parent gives the item view layout params, so its width can be
            // overridden here. Integer division means a 1080-pixel screen gives 360-pixel cards,
            // and 1081 pixels also gives 360.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = screenWidth / 3;
            itemView.setLayoutParams(params);
        }
    }
}
