/*
 * Shows one icon and one name per share target. It reads straight from the list given to the
 * constructor, not from a copy, so entries the popup adds afterwards appear once it notifies the
 * adapter. Taps are forwarded to the listener with the position, the entry and the tapped view;
 * what a target does is decided by the listener.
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
import com.garneza.ani.share.ShareContent;
import com.garneza.ani.ui.widget.MyImageView;

import java.util.List;

/**
 * The share targets of the share popup (SharePopupWindow), four to a row. Each target's detail
 * holds the number of its icon, its subject the name shown. The list is the popup's own; it fills
 * it after creating the adapter.
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    /**
     * Held by reference rather than copied, and may be null, which getItemCount treats as an empty
     * list.
     */
    private final List<ShareContent> datas;
    private LayoutInflater inflater;
    private OnItemClickListener<ShareContent> listener;

    public ShareAdapter(Activity context, List<ShareContent> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setListener(OnItemClickListener<ShareContent> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero, so nothing is bound.
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new ShareHolder(inflater.inflate(R.layout.adapter_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShareHolder) {
            setHolder_ShareHolder((ShareHolder) holder, position);
        }
    }

    private void setHolder_ShareHolder(ShareHolder holder, final int position) {
        final ShareContent item = datas.get(position);
        holder.nameText.setText(item.getSubject());
        String detail = item.getDetail();
        // The icon is set only when detail is a non-empty string of digits, which keeps parseInt
        // from throwing on other text. Otherwise no icon is set for this bind.
        if (!TextUtils.isEmpty(detail) && TextUtils.isDigitsOnly(detail)) {
            holder.iconView.setMyImageDrawable(Integer.parseInt(detail));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps on a target are ignored.
                if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        });
    }

    private class ShareHolder extends RecyclerView.ViewHolder {
        MyImageView iconView;
        TextView nameText;

        ShareHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_cover);
            nameText = itemView.findViewById(R.id.item_title);
        }
    }
}
