/*
 * Shows a section's titles as cover, title and episode-state cells, from a private copy of the
 * list filled by setDatas. The section title, list id and scene name stored by setDatas go with
 * every tap into EventReporter.reportOctetEvent. After the ClickGuard check and that report, a tap
 * either shows OpenDialog or calls NavigationHelper.openPlayerAndFinish with the title's id.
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
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-column grid of a home section with a "load more" footer (HomeFeedAdapter.MoreGridHolder).
 * A tap opens the player; a VIP-only title (vp 1) opens the VIP prompt for users without VIP.
 */
public class MoreGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final String tabName;
    private LayoutInflater inflater;
    /**
     * Owned copy: setDatas copies elements in, so later edits to the caller's list show only after
     * setDatas is called again.
     */
    private final List<Movies20Bean> datas = new ArrayList<>();
    private String title;
    private String mlistId;
    /**
     * Set only by setDatas; null until then, and passed into every click report.
     */
    private String scename;

    public MoreGridAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    /**
     * Takes the section's titles; the section's title, list id and scene name go into the click report.
     * A null list keeps the current titles. The adapter is not notified here.
     */
    public void setDatas(List<Movies20Bean> list, String title, String mlistId, String videoType, String itemType, String scename) {
        this.title = title;
        this.mlistId = mlistId;
        this.scename = scename;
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
        return new GridHolder(inflater.inflate(R.layout.adapter_more_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridHolder) {
            setHolder_GridHolder((GridHolder) holder, position);
        }
    }

    private void setHolder_GridHolder(GridHolder holder, int position) {
        // position indexes datas directly; this grid has no header or footer row of its own.
        final Movies20Bean item = datas.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.getEp_state());
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.getCover(), R.drawable.c22maneuvers_animated);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickGuard.isFastClick() returns true are dropped before any
                // report.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Sent before the VIP check, so taps that end at the dialog are reported too.
                EventReporter.reportOctetEvent(tabName, "6", item.getId(), item.getTitle(), "20", scename, mlistId, title);
                // Both conditions must hold to stop the tap here. A title with vp 1 and any VIP
                // flag set, or any title with another vp value, goes on to the player.
                if (item.getVp() == 1 && !AppConfig.getInstance().isVipFlagAny()) {
                    // Shows the dialog and ends the tap. Its confirm and cancel callbacks take no
                    // further action in this adapter.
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
                // Only the title's id and title vary here; every other argument is fixed for this
                // grid.
                NavigationHelper.openPlayerAndFinish(context, item.getId(), "", "", 9, 1, item.getTitle(), 5, "", "", false);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applies the current MultiTheme theme to the cell on every attach.
        MultiTheme.applyTheme(holder.itemView);
    }

    private class GridHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;

        GridHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            subtitleText = itemView.findViewById(R.id.item_subtitle);
        }
    }
}
