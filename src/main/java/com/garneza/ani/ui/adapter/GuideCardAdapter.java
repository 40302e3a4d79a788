/*
 * Shows episodes as fixed-size guide cards with a cover, a rating, a title, a subtitle and one
 * more text line, sized so that three cards span the screen width. setDatas copies the list.
 * onCreateViewHolder inflates one layout and computes the card size from the screen width read in
 * the constructor. onBindViewHolder fills the card and routes a tap to the optional
 * OnGuideItemClickListener. Whenever a row is attached to the window, MultiTheme applies the
 * current theme to it, so a row picks up the active theme each time it is shown.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class GuideCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private LayoutInflater inflater;
    private Activity context;
    private List<Episode> datas = new ArrayList<>();
    private final int screenWidth;
    private OnGuideItemClickListener onItemClickListener;


    /**
     * Receives the tapped episode. Registering it is optional; without it, taps are ignored.
     */
    public interface OnGuideItemClickListener {
        void onGuideItemClick(Episode episode);
    }


    public GuideCardAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    private class GuideViewHolder extends RecyclerView.ViewHolder {
        MyImageView iconView;
        MyImageView badgeView;
        FrameLayout coverContainer;
        ImageView coverImage;
        TextView rateText;
        TextView titleText;
        LinearLayout infoContainer;
        TextView subtitleText;
        TextView typeText;

        public GuideViewHolder(View itemView) {
            super(itemView);
            badgeView = itemView.findViewById(R.id.dhdk);
            iconView = itemView.findViewById(R.id.dfHV);
            coverContainer = itemView.findViewById(R.id.dgQz);
            coverImage = itemView.findViewById(R.id.dHSJ);
            rateText = itemView.findViewById(R.id.dbnl);
            titleText = itemView.findViewById(R.id.ddUm);
            infoContainer = itemView.findViewById(R.id.ddkq);
            subtitleText = itemView.findViewById(R.id.dbxs);
            typeText = itemView.findViewById(R.id.dFFX);

            // Both drawables are item-independent, so they are set once per holder rather than on
            // every bind.
            iconView.setMyImageDrawable(421);
            badgeView.setMyImageDrawable(423);

            // Three cards share the width left after 64 px. On a 1080 px screen each card is (1080
            // - 64) / 3 = 338 px wide and 338 * 268 / 182 = 497 px tall, a 182:268 shape.
            // Multiplying before dividing keeps the integer division from losing precision early.
            int tvWidth = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams params = coverContainer.getLayoutParams();
            params.width = tvWidth;
            params.height = tvWidth * 268 / 182;
            coverContainer.setLayoutParams(params);

            // The info block below the cover gets the same width, so its text lines up with the
            // card, while its height follows its content.
            ViewGroup.LayoutParams paramsInfo = infoContainer.getLayoutParams();
            paramsInfo.width = tvWidth;
            paramsInfo.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoContainer.setLayoutParams(paramsInfo);
        }
    }

    private void setHolder_SearHolder(GuideViewHolder holder, int position) {
        final Episode episode = datas.get(position);
        // An empty rating hides the label. A one-character rating such as "8" is padded to "8.0",
        // while "8.5" is left as it is.
        if( TextUtils.isEmpty(episode.getRate() )){
            holder.rateText.setVisibility(View.GONE);
        }else{
            holder.rateText.setVisibility(View.VISIBLE);
            if(episode.getRate().length() == 1){
                // setRate writes back into the Episode, so the padded value stays in the list. On
                // the next bind the length is 3 and no further padding happens.
                episode.setRate(episode.getRate()+".0");
            }
        }
        // The text is set in both branches, so a hidden label still carries the current, possibly
        // empty, rating.
        holder.rateText.setText(episode.getRate() );
        holder.titleText.setText(episode.getTitle());
        holder.subtitleText.setText(episode.getSseps());

        holder.typeText.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // A non-empty gif URL wins over the cover URL. Both loads use the context from
        // ResourceUtil and the same fallback drawable.
        if (!TextUtils.isEmpty(episode.getGif())) {
            GlideImageUtils.loadImageOriginalSize(ResourceUtil.getContext(), holder.coverImage, episode.getGif(), R.drawable.c22maneuvers_animated);
        } else {
            GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.coverImage, episode.getCover(), R.drawable.c22maneuvers_animated);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGuideItemClick(episode);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GuideViewHolder) {
            setHolder_SearHolder((GuideViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View rootView = inflater.inflate(R.layout.n21request_resource, parent,false);
        return new GuideViewHolder(rootView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // super runs first so RecyclerView's own attach handling is kept; the theme is then
        // applied to the row's root view.
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * A null list keeps the current items. Otherwise the items are copied, and the caller must
     * refresh the list, since nothing is notified here.
     */
    public void setDatas(List<Episode> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setOnItemClickListener(OnGuideItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
