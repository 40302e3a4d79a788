/*
 * Binds episodes into grid cells with a gif or cover image, a title and a text line, and forwards
 * a cell tap to a DataCallback. The flag chosen in the constructor picks one of two row layouts in
 * onCreateViewHolder. In onBindViewHolder the same flag turns on the flag icon and the optional
 * type label, which only that layout uses. setDatas supplies both the list and the callback, so
 * cells only exist, and can only be tapped, after it has been called.
 */
package com.garneza.ani.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.callback.DataCallback;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GridItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Episode> mDatas = new ArrayList<>();
    /**
     * Fixed at construction. The no-argument constructor leaves it false, which selects the other
     * layout and skips flag and type binding.
     */
    private boolean use3columnsFlag = false;
    private DataCallback listener;


    private void setHolder_SearHolder(GridItemViewHolder holder, final int position) {
        final Episode episode = mDatas.get(position);
        if (!TextUtils.isEmpty(episode.getGif())) {
            GlideImageUtils.loadImageOriginalSize(holder.coverImage.getContext(), holder.coverImage, episode.getGif(), R.drawable.c22maneuvers_animated);
        } else {
            GlideImageUtils.loadUrlDefault(holder.coverImage.getContext(), holder.coverImage, episode.getCover());
        }
        // Only the three-column mode binds flagView and typeText; in the other mode they stay as
        // inflated.
        if ( use3columnsFlag ) {
            holder.flagView.setMyImageDrawable(423);
            // The type label shows the episode's sseps text only when vtype matches a decoded
            // constant. Otherwise it is set to GONE, which also hides a value left behind by a
            // recycled holder.
            if ( TextUtils.equals(episode.getVtype(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                holder.typeText.setText(episode.getSseps());
                holder.typeText.setVisibility(View.VISIBLE);
            } else {
                holder.typeText.setVisibility(View.GONE);
            }
        }
        holder.titleText.setText(episode.getTitle());
        holder.subtitleText.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // The tap goes to the callback given in setDatas, with the episode captured for this
        // position.
        holder.rootLayout.setOnClickListener(view -> listener.onBeanReceived(episode));
    }




    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridItemViewHolder) {
            setHolder_SearHolder((GridItemViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            // The inflater is taken from the parent's context, so the adapter needs no Activity
            // reference, and it is reused for later rows.
            inflater = LayoutInflater.from(parent.getContext());
        }

        View rootView;
        if (use3columnsFlag) {
            rootView = inflater.inflate(R.layout.m1recovery_banish, parent, false);
        } else {
            rootView = inflater.inflate(R.layout.f23queue_timestamp, parent, false);

        }
        return new GridItemViewHolder(rootView);
    }

    private class GridItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
        TextView typeText;
        MyImageView flagView;
        MyImageView iconView;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.dfHV);
            // The icon drawable is set once per holder because it does not depend on the item.
            iconView.setMyImageDrawable(421);
            rootLayout = itemView.findViewById(R.id.dBgL);
            coverImage = itemView.findViewById(R.id.dbZQ);
            titleText = itemView.findViewById(R.id.dDen);
            subtitleText = itemView.findViewById(R.id.dAvS);
            typeText = itemView.findViewById(R.id.dbxs);
            flagView = itemView.findViewById(R.id.dGpA);

        }
    }

    /**
     * The caller's list is kept as it is, not copied, so later changes to it show up at the next
     * bind. No refresh is triggered here.
     */
    public void setDatas(List<Episode> datas, DataCallback listener) {
        this.listener = listener;
        this.mDatas = datas;
    }




    public GridItemAdapter() {

    }

    public GridItemAdapter(boolean use3columnsFlag) {
        this.use3columnsFlag = use3columnsFlag;
    }
}
