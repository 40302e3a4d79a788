/*
 * Lists ranked titles in a RecyclerView, capped at eight rows. Each row shows the item's order
 * number and title, and the first three positions get their own text color. Tapping a row reports
 * an event whose code depends on the adapter type string, then sets
 * SearchFragment2.search_text_type to 3. Finally it passes the title, with type 3, to the
 * OnTagClickListener given at construction.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.RankListBean;
import com.garneza.ani.data.bean.SearchItemBean;
import com.garneza.ani.ui.fragment.SearchFragment;
import com.garneza.ani.ui.fragment.SearchFragment2;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    /**
     * Required at construction; each row tap calls it without a null check.
     */
    private final SearchFragment.OnTagClickListener lister;
    /**
     * Passed unchanged as the source of every rated event this adapter reports.
     */
    private final int mSource;
    private String mAdapterType;

    private List<RankListBean.RankItem> datas = new ArrayList<>();
    private RankMoreClickListener mOnMoreClickListener;

    public RankAdapter(Activity context, String adapterType, SearchFragment.OnTagClickListener lister, int mSource) {
        this.context = context;
        this.mAdapterType = adapterType;
        this.lister = lister;
        this.mSource = mSource;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.z4list_count, parent, false);
        RankViewHolder movieViewHolder = new RankViewHolder(view);
        return movieViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Themes the row's views on every attach, so recycled rows follow the current theme.
        MultiTheme.applyTheme(holder.itemView);
    }


    private void setHolder_SearHolder(RankViewHolder holder, int position) {
        final RankListBean.RankItem item = datas.get(position);
        // The number shown is the item's own order field, not its adapter position.
        holder.rankText.setText(item.order + "");

        // Positions 0 to 2 get color aca and all later positions get aDy; the choice depends on
        // position, not on item.order.
        if (position == 0) {
            holder.rankText.setTextColor(ResourceUtil.getColor(R.color.aca));
        } else if (position == 1) {
            holder.rankText.setTextColor(ResourceUtil.getColor(R.color.aca));
        } else if (position == 2) {
            holder.rankText.setTextColor(ResourceUtil.getColor(R.color.aca));
        } else {
            holder.rankText.setTextColor(ResourceUtil.getColor(R.color.aDy));
        }

        holder.titleText.setText(item.title);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays 0 when the adapter type matches none of the three
                // RemoteStringProvider.xorDecode values; otherwise the first match, checked in
                // order, gives 15, 16 or 17.
                int mDBQAEvent = 0;
                if (TextUtils.equals(mAdapterType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    mDBQAEvent = 15;
                } else if (TextUtils.equals(mAdapterType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    mDBQAEvent = 16;
                } else if (TextUtils.equals(mAdapterType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    mDBQAEvent = 17;
                }
                EventReporter.reportRatedEvent(mDBQAEvent, mSource, "" + item.title, -1, 3);
                // Set before the listener is called, so the static field already holds 3 when
                // onTagClickListener runs.
                SearchFragment2.search_text_type = 3;
                lister.onTagClickListener(item.title, 3);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof RankViewHolder) {
            setHolder_SearHolder((RankViewHolder) holder, i);
        }
    }

    @Override
    public int getItemCount() {
        // 12 items show 8 rows and 5 items show 5; items past the eighth stay in datas but are
        // never bound.
        if (datas.size() >= 8) {
            return 8;
        } else {
            return datas.size();
        }
    }

    private class RankViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        TextView titleText;

        View rootView;

        public RankViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rankText = itemView.findViewById(R.id.dcIJ);
            titleText = itemView.findViewById(R.id.dEUD);
            // The typeface is applied once when the holder is created, not on every bind.
            ResourceUtil.applyTypeface(rankText, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the items into the list; the caller must notify the adapter afterwards, because
     * nothing here does.
     */
    public void setDatas(List<RankListBean.RankItem> items) {
        datas.clear();
        datas.addAll(items);
    }

    public void setOnMoreClick(RankMoreClickListener listener) {
        this.mOnMoreClickListener = listener;
    }

    public interface RankMoreClickListener {
        void onClick(SearchItemBean searchItem, int adapterType);
    }

}
