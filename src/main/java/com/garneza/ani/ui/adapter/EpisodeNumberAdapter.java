/*
 * Binds each episode to a cell with its number, a download status text and an action button, and
 * routes two kinds of tap to two listeners. The download state is picked from four cases: no
 * itemBean, finished, downloading with a known size, and everything else. setDatas copies the list
 * and does not notify.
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
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.mvc.model.DownloadItemBean;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal episode strip of the detail page (DetailCommentAdapter.EpsHolder). A tap picks
 * the episode; the download button goes to MoreClickListener. The holder redraws single cells
 * when the download service reports progress.
 */
public class EpisodeNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String source;
    private final long unTime;
    private LayoutInflater inflater;
    /**
     * Filled by copying in setDatas and handed to the select listener as a live list.
     */
    private final List<EpisodeBean> datas = new ArrayList<>();
    private MoreClickListener mOnMoreClickListener;
    private DetailCommentAdapter.OnEpsListener mlister;

    public EpisodeNumberAdapter(Context context, String source, long unTime) {
        this.context = context;
        this.source = source;
        this.unTime = unTime;
    }

    /**
     * A null list keeps the current episodes. The adapter is not notified here.
     */
    public void setDatas(List<EpisodeBean> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setOnMoreClick(MoreClickListener listener) {
        this.mOnMoreClickListener = listener;
    }

    public void setClickLister(DetailCommentAdapter.OnEpsListener lister) {
        this.mlister = lister;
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
        return new NumberHolder(inflater.inflate(R.layout.adapter_episode_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NumberHolder) {
            setHolder_NumberHolder((NumberHolder) holder, position);
        }
    }

    private void setHolder_NumberHolder(NumberHolder holder, final int position) {
        final EpisodeBean bean = datas.get(position);
        // Shows eps_num, not the position, so the number comes from the data.
        holder.numberText.setText(String.valueOf(bean.eps_num));
        holder.numberText.setTextColor(ResourceUtil.getThemeColor(context,
                bean.isPlaying ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        DownloadItemBean itemBean = bean.itemBean;
        // Without download data the cell shows no status and no button.
        if (itemBean == null) {
            holder.statusText.setText("");
            holder.actionButton.setVisibility(View.GONE);
        } else if (itemBean.getDownStatus() == 8) {
            holder.statusText.setText("");
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setMyImageDrawable(280);
        } else if (itemBean.getDownStatus() == 2 && itemBean.getTotalSize() > 0) {
            holder.statusText.setText(itemBean.getProgress() + "%");
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.statusText.setText("");
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setMyImageDrawable(292);
        }
        // Set in every branch, even when the button is hidden, so recycled cells never keep a
        // stale listener.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onMoreClick(bean, position);
                }
            }
        });
        // Only the number text takes the select tap, so taps on the status text or the button do
        // not select.
        holder.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlister != null) {
                    // Passes the adapter's own list, not a copy, with the position captured at
                    // bind time.
                    mlister.onEpsSelect(position, datas);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface MoreClickListener {
        void onMoreClick(EpisodeBean bean, int position);
    }

    private class NumberHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        TextView statusText;
        MyImageView actionButton;

        NumberHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.item_title);
            statusText = itemView.findViewById(R.id.item_status);
            actionButton = itemView.findViewById(R.id.item_action);
        }
    }
}
