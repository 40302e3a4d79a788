/*
 * Shows cards, each with a title and a cover image, and turns a tap on a cover into a callback.
 * setDatas copies the caller's list into the adapter. onCreateViewHolder inflates one row layout
 * and sizes the card from the screen size read in the constructor. onBindViewHolder then fills the
 * row and attaches the click handler. The dataFlag given at construction decides whether a tap
 * also starts playback, and it is passed back to the listener together with the tapped card.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.CardBean;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DismissibleCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity context;
    private List<CardBean> datas = new ArrayList<>();
    /**
     * Set once in the constructor. With 0, a cover tap also opens the card through
     * NavigationHelper; every value is reported to the listener.
     */
    private int dataFlag;
    private DialogListener dismissClickLister;
    private final int screenWidth;
    private final int screenHeight;

    private class CardViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        MyImageView iconView;
        ImageView coverImage;
        TextView titleText;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.dAeg);
            iconView = itemView.findViewById(R.id.dduE);
            iconView.setMyImageDrawable(115);
            coverImage = itemView.findViewById(R.id.dbeI);
            titleText = itemView.findViewById(R.id.ddUm);

            // Card size depends only on the screen and uses integer division: a 1080 x 2340 screen
            // gives a card 1080/10 = 108 px wide and 2340/3 - 40 = 740 px tall.
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.width = (screenWidth / 10);
            params.height = ((screenHeight / 3) - 40);
            cardView.setLayoutParams(params);
        }
    }

    public DismissibleCardAdapter(Activity context, int dataFlag, DialogListener listener) {
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
        this.context = context;
        this.dataFlag = dataFlag;
        this.dismissClickLister = listener;
    }

    private void setHolder_SearHolder(CardViewHolder holder, int position) {
        final CardBean card = datas.get(position);
        holder.titleText.setText(card.title);
        // A non-empty gif URL wins over the cover URL. Both loads pass the same drawable resource
        // as the fallback argument.
        if (!TextUtils.isEmpty(card.gif)) {
            GlideImageUtils.loadImageOriginalSize(context, holder.coverImage, card.gif, R.drawable.c22maneuvers_animated);
        } else {
            GlideImageUtils.loadImageSafe(context, holder.coverImage, card.cover, R.drawable.c22maneuvers_animated);
        }

        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dataFlag 0 calls playOrFinish, with the card id and title and fixed values
                // for the remaining arguments.
                if (dataFlag == 0) {
                    NavigationHelper.playOrFinish(context, card.id, "", "", 41,
                            1, card.title, 1, "",
                            "", false);
                }

                // The listener is optional; when it is null, a tap does nothing beyond the
                // navigation above.
                if (dismissClickLister != null) {
                    dismissClickLister.onDismissClick(dataFlag, card);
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
        // Keeping the default gives a single view type, so onCreateViewHolder can ignore viewType.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            setHolder_SearHolder((CardViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View rootView = inflater.inflate(R.layout.m15change_line, parent, false);
        return new CardViewHolder(rootView);
    }


    /**
     * A null list is ignored and the current items stay. Otherwise the items are copied into the
     * adapter's own list. Nothing is notified here, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setDatas(List<CardBean> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }
}
