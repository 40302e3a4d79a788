/*
 * Adapts a list of cast entries into a RecyclerView, with an optional header view at position 0.
 * When a header is set, every adapter position is offset by one: the count gains one, position 0
 * gets view type 101, and both binding and click reporting subtract one to get back to a data
 * index. Each cast row shows two circular covers with their titles, a label picked by the entry's
 * primary flag, and its language. Row clicks are passed to the registered CastClickListener as
 * data indices. setHeader and setDatas only change state and never notify the adapter, so the
 * caller must trigger a refresh afterwards.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setDatas copies into it, so later changes to the caller's list do not
     * show up here.
     */
    private List<MovieDetailBean.CastBean> datas = new ArrayList<>();
    /**
     * May be null here; onCreateViewHolder then takes the parent's context.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * When non-null, this view takes position 0 and shifts every data index by one.
     */
    private View mHeaderView;

    public CastListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置Holder值
     */
    private void setHolder(CastHolder holder, int position) {
        // 检查是否存在 Header，若存在则使用 position - 1
        MovieDetailBean.CastBean item;
        // Example: with a header, adapter position 3 shows datas.get(2); without one it shows
        // datas.get(3).
        if (mHeaderView != null){
            item=datas.get(position - 1);
        }else{
            item=datas.get(position);
        }

        GlideImageUtils.loadUrlWithSize(holder.firstCover,item.acover,R.drawable.w20solemnly_rendered);
        GlideImageUtils.loadUrlWithSize(holder.secondCover,item.ccover,R.drawable.w20solemnly_rendered);
        holder.firstTitle.setText(item.atitle);
        holder.secondTitle.setText(item.ctitle);
        // primary equal to 1 selects one remote string; any other value selects the other.
        if(item.primary==1){
            holder.primaryLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1958));
        }else{
            holder.primaryLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1970));
        }
        holder.languageLabel.setText(item.lang);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after rows move.
                int pos = holder.getAdapterPosition();
                // The listener is called without a null check, so setOnCastClickListener must run
                // before any row can be clicked.
                onCastClickListener.onCastClick(mHeaderView != null ? pos - 1 : pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 5 cast entries plus a header gives 6 rows.
        return mHeaderView != null ? datas.size() + 1 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is type 102.
        if (mHeaderView != null && position == 0) {
            return 101;
        } else {
            return 102;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are not bound; the header view is shown exactly as it was supplied.
        if (holder instanceof CastHolder) {
            setHolder((CastHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and inflater are resolved lazily on first creation and then reused.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case 101:
                // Wraps the same header view instance that was passed to setHeader.
                return new HeaderHolder(mHeaderView);
            case 102: {
                View view = inflater.inflate(R.layout.o24button_rigged, parent, false);
                return new CastHolder(view);
            }
        }
        // Reached only for a view type that getItemViewType does not return.
        return null;
    }

    /**
     * A null list is ignored and the old contents are kept.
     */
    public void setDatas(List<MovieDetailBean.CastBean> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    private class CastHolder extends RecyclerView.ViewHolder {
        CircleImageView secondCover;
        CircleImageView firstCover;
        TextView secondTitle;
        TextView firstTitle;
        TextView primaryLabel;
        TextView languageLabel;

        public CastHolder(View itemView) {
            super(itemView);
            secondCover = itemView.findViewById(R.id.dhXX);
            firstCover = itemView.findViewById(R.id.dERP);
            secondTitle = itemView.findViewById(R.id.dHEg);
            firstTitle = itemView.findViewById(R.id.dHfD);
            primaryLabel = itemView.findViewById(R.id.dhjw);
            languageLabel = itemView.findViewById(R.id.ddnZ);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Changing the header changes both the item count and the position mapping, so the adapter
     * must be refreshed afterwards.
     */
    public void setHeader(View headerView) {
        mHeaderView = headerView;
    }


    private CastClickListener onCastClickListener;

    public void setOnCastClickListener(CastClickListener onCastClickListener) {
        this.onCastClickListener = onCastClickListener;
    }

    public interface CastClickListener {
        void onCastClick(int castIndex);
    }
}
