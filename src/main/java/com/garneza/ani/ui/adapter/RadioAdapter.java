/*
 * Binds PlayHistory entries into grid cells, each with a cover, a title and a checkbox that is
 * visible only while select mode is on. The owner fills the list with setDatas and switches mode
 * with setSelectType, then calls a notify method itself, because neither setter redraws anything.
 * Ticks are stored on the entries rather than in the adapter, so the owner reads back which
 * entries were chosen through getDatas. The listener learns only the new boolean, not which entry
 * changed.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The series watch history in a grid (RadioSelectFragment). In select mode a tap checks or
 * unchecks an entry (its isSelect) and reports the new state; otherwise it resumes the series.
 */
public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setDatas copies the caller's references into it, so later changes to
     * the caller's list do not show up here.
     */
    private final List<PlayHistory> datas = new ArrayList<>();
    /**
     * Read when a cell is bound, for the checkbox, and again when it is tapped, for the action.
     * Visible cells keep their old checkbox state until they are rebound.
     */
    private boolean selectType;
    private OnSelectChangeListener callBack;

    public RadioAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, not a copy, and its entries' isSelect flags reflect the taps
     * made in select mode.
     */
    public List<PlayHistory> getDatas() {
        return datas;
    }

    /**
     * A null list keeps the current entries. The adapter is not notified here.
     */
    public void setDatas(List<PlayHistory> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }

    public void setClickCallBack(OnSelectChangeListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created from the activity on first use and then reused for every holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new HistoryHolder(inflater.inflate(R.layout.adapter_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, position);
        }
    }

    private void setHolder_HistoryHolder(final HistoryHolder holder, int position) {
        final PlayHistory item = datas.get(position);
        holder.titleText.setText(item.title);
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.postUrl, R.drawable.c22maneuvers_animated);
        holder.checkBox.setVisibility(selectType ? View.VISIBLE : View.GONE);
        // Set from the entry on every bind, so a recycled cell never shows the previous entry's
        // tick.
        holder.checkBox.setChecked(item.isSelect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode the tap flips the flag on the entry itself and updates only this
                // cell's checkbox, without a rebind. It then returns before any navigation.
                if (selectType) {
                    item.isSelect = !item.isSelect;
                    holder.checkBox.setChecked(item.isSelect);
                    if (callBack != null) {
                        callBack.onSelectChanged(item.isSelect);
                    }
                    return;
                }
                // Outside select mode, rapid repeat taps are dropped before navigating.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                NavigationHelper.playOrFinish(context, item.movieId, "", "", 5, item.videofrom, item.title, 4, "", "", false);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applied each time a cell is attached, so cells reused from the pool are themed again
        // when they come back on screen.
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(boolean isSelect);
    }

    private class HistoryHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        CheckBox checkBox;

        HistoryHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            checkBox = itemView.findViewById(R.id.item_check);
        }
    }
}
