/*
 * Groups a flat list of episodes into rows of three and shows each row as up to three cards, each
 * with a title, episode text and cover. setDatas builds the rows and stores two ItemData values,
 * which decide which dialog a card tap can open. A tap is ignored when it comes too quickly after
 * the previous one, then goes to showDialog. showDialog shows nothing if the first ItemData is
 * null. When the session token is "2", it loads detail data asynchronously and shows one dialog on
 * success and another on failure; otherwise it shows a selection dialog straight away.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.DetailResponse;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.data.bean.ItemData;
import com.garneza.ani.ui.dialogs.ConcludeDialog;
import com.garneza.ani.ui.dialogs.PromoDialog;
import com.garneza.ani.ui.dialogs.SelectionDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.UiHelper;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class GroupedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private final int screenWidth;
    /**
     * Each inner list is one row of one to three episodes; only the last row can hold fewer than
     * three.
     */
    private List<List<Episode>> mDatas = new ArrayList<>();
    /**
     * cldata is required before any dialog can open; cldata1 is also required when the session
     * token is "2".
     */
    private ItemData cldata;
    private ItemData cldata1;

    public GroupedCardAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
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
        if (holder instanceof CardRowHolder) {
            setHolder_SearHolder((CardRowHolder) holder, position);
        }
    }

    /**
     * Binds the up to three cards of one row.
     */
    private void setHolder_SearHolder(CardRowHolder holder, int position) {
        final List<Episode> episodes = mDatas.get(position);

        // All three slots are hidden first because a recycled holder may still show cards from a
        // fuller row. For example, a last row of two episodes leaves the third slot hidden.
        holder.firstLayout.setVisibility(View.GONE);
        holder.secondLayout.setVisibility(View.GONE);
        holder.thirdLayout.setVisibility(View.GONE);

        // The index only picks the slot to fill, so any item past the third would be skipped.
        // setDatas never puts more than three items in a row.
        for (int i = 0; i < episodes.size(); i++) {
            if (i == 0) {
                holder.firstLayout.setVisibility(View.VISIBLE);
                final Episode spoiled_DataBean = episodes.get(0);
                dealWithView1(holder, spoiled_DataBean);
            } else if (i == 1) {
                holder.secondLayout.setVisibility(View.VISIBLE);
                final Episode spoiled_DataBean1 = episodes.get(1);
                dealWithView2(holder, spoiled_DataBean1);
            } else if (i == 2) {
                holder.thirdLayout.setVisibility(View.VISIBLE);
                final Episode spoiled_DataBean2 = episodes.get(2);
                dealWithView3(holder, spoiled_DataBean2);
            }
        }

    }
    private void dealWithView1(CardRowHolder holder, final Episode Spoiled_DataBean){
        holder.firstTitle.setText(Spoiled_DataBean.getTitle());
        holder.firstEps.setText(Spoiled_DataBean.getSseps());
        // Only the first card prefers the GIF, loaded at original size, and falls back to the
        // cover; the second and third cards always load the cover.
        if (!TextUtils.isEmpty(Spoiled_DataBean.getGif())) {
            GlideImageUtils.loadImageOriginalSize(context, holder.firstCover, Spoiled_DataBean.getGif(),R.drawable.c22maneuvers_animated);
        } else {
            GlideImageUtils.loadImageSafe(context, holder.firstCover, Spoiled_DataBean.getCover(),R.drawable.c22maneuvers_animated);
        }
            // The listener is replaced on every bind so it captures this row's episode, and
            // ClickGuard drops rapid repeated taps.
            holder.firstLayout.setOnClickListener((view -> {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showDialog(Spoiled_DataBean);
            }));
    }
    private void dealWithView2(CardRowHolder holder, final Episode Spoiled_DataBean){
        holder.secondTitle.setText(Spoiled_DataBean.getTitle());
        holder.secondEps.setText(Spoiled_DataBean.getSseps());
        GlideImageUtils.loadImageSafe(context, holder.secondCover, Spoiled_DataBean.getCover(),R.drawable.c22maneuvers_animated);
            holder.secondLayout.setOnClickListener((view -> {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showDialog(Spoiled_DataBean);
            }));
    }
    private void dealWithView3(CardRowHolder holder, final Episode Spoiled_DataBean){
        holder.thirdTitle.setText(Spoiled_DataBean.getTitle());
        holder.thirdEps.setText(Spoiled_DataBean.getSseps());
        GlideImageUtils.loadImageSafe(context, holder.thirdCover, Spoiled_DataBean.getCover(),R.drawable.c22maneuvers_animated);
            holder.thirdLayout.setOnClickListener((view -> {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showDialog(Spoiled_DataBean);
            }));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Every row uses the same layout, since getItemViewType returns the default.
        View view = inflater.inflate(R.layout.v20delay_ease, parent, false);
        return new CardRowHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    // Splits the flat list into rows of three
    public void setDatas(List<Episode> datas, ItemData cldata, ItemData cldata1) {
        this.cldata = cldata;
        this.cldata1 = cldata1;
        this.mDatas.clear();
        if (datas != null && datas.size() > 0) {
            List<Episode> tags=null;
            for (int i=0;i<datas.size();i++){
                if (i%3==0){
                     tags =new ArrayList<>();
                    this.mDatas.add(tags);
                }
                tags.add(datas.get(i));
            }
        }
    }


    /**
     * Holds the three card slots of one row, each with its own clickable layout, sized card,
     * cover, title and episode text.
     */
    private class CardRowHolder extends RecyclerView.ViewHolder {
        LinearLayout firstLayout, secondLayout, thirdLayout;
        RelativeLayout firstCard, secondCard, thirdCard;
        MyImageView firstCover, secondCover, thirdCover;
        TextView firstTitle, secondTitle, thirdTitle;
        TextView firstEps, secondEps, thirdEps;

        public CardRowHolder(View itemView) {
            super(itemView);
            //1
            firstLayout = (LinearLayout) itemView.findViewById(R.id.ddkq);
            firstCard = (RelativeLayout) itemView.findViewById(R.id.dFok);
            firstCover = (MyImageView) itemView.findViewById(R.id.dEpQ);
            firstTitle = (TextView) itemView.findViewById(R.id.ddUm);
            firstEps = (TextView) itemView.findViewById(R.id.ddBC);
            //2
            secondLayout = (LinearLayout) itemView.findViewById(R.id.dAeg);
            secondCard = (RelativeLayout) itemView.findViewById(R.id.dBSX);
            secondCover = (MyImageView) itemView.findViewById(R.id.dANM);
            secondTitle = (TextView) itemView.findViewById(R.id.dEme);
            secondEps = (TextView) itemView.findViewById(R.id.dbvp);
            //3
            thirdLayout = (LinearLayout) itemView.findViewById(R.id.dAep);
            thirdCard = (RelativeLayout) itemView.findViewById(R.id.dBtJ);
            thirdCover = (MyImageView) itemView.findViewById(R.id.dANl);
            thirdTitle = (TextView) itemView.findViewById(R.id.dELl);
            thirdEps = (TextView) itemView.findViewById(R.id.dbvz);
            //1
            int left = (screenWidth - 180) / 3;
            ViewGroup.LayoutParams layoutParams = firstCard.getLayoutParams();
            layoutParams.width = left;
            int height = left * 160 / 112;
            layoutParams.height = height;
            firstCard.setLayoutParams(layoutParams);

            //2
            ViewGroup.LayoutParams layoutParams1 = secondCard.getLayoutParams();
            layoutParams1.width = left;
            layoutParams1.height = height;
            secondCard.setLayoutParams(layoutParams1);

            //3
            ViewGroup.LayoutParams layoutParams2 = thirdCard.getLayoutParams();
            layoutParams2.width = left;
            layoutParams2.height = height;
            thirdCard.setLayoutParams(layoutParams2);

        }
    }

    /**
     * Opens the dialog for a tapped episode; the choice depends on the stored ItemData values and
     * the app-wide session token.
     */
    private void showDialog(final Episode item1){
        if (cldata==null){
            return;
        }
        // The report is sent once cldata is present, even if the token is "2" and a null cldata1
        // then stops any dialog from showing.
        EventReporter.reportQuadReport("6", "6", "", "");
        if (TextUtils.equals(AppConfig.getInstance().sessionToken, "2")) {
            if (cldata1==null){
                return;
            }
            // The dialog appears only when the load calls back. On success the result is cast to
            // DetailResponse, and its list is passed to the dialog.
            UiHelper.loadListData(item1.getId(), new ResultCallback() {
                @Override
                public void onFailure(Object object) {
                    // On failure a fallback dialog is shown with the same episode and cldata1, but
                    // without any list.
                    new PromoDialog(context, "4", item1, cldata1).show();
                }

                @Override
                public void onSuccess( Object object) {
                    DetailResponse detailResponse =(DetailResponse)object;
                    new ConcludeDialog(context, "4", item1, cldata1,detailResponse.getData().getList()).show();
                }
            });
        } else {
            new SelectionDialog(context, "4", item1, cldata).show();
        }
    }


}
