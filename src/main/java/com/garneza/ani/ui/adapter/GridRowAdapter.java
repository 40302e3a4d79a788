/*
 * Lays out a flat list of titles as a grid of three cards per RecyclerView row. Each card shows a
 * cover, title and subtitle, sized from the screen width. The seven-argument setDatas clears the
 * rows and stores the values that ShowDialog later sends with its events; it then calls the
 * one-argument setDatas, which splits the items into rows of three. On bind, all three cards are
 * hidden, then each card the row holds is shown and filled by its own dealWithView method. A card
 * tap reports an event and, when a HomeItem was supplied, opens a BannerDialog that reports again
 * when it is opened.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.dialogs.BannerDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class GridRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Each inner list is one grid row of at most three items, built by setDatas, so getItemCount
     * counts rows, not items.
     */
    private List<List<MovieListResponse2.DataBeanX.DataBean>> mDatas = new ArrayList<>();
    private Activity context;
    private String tabName;
    private String mlistId;
    private String scename;
    /**
     * tilte, mlistId and scename are set only by the seven-argument setDatas and are passed
     * unchanged into both event reports in ShowDialog.
     */
    private String tilte;
    private String videoType;
    private String itemType;
    /**
     * When this is null, a card tap still sends the first event report but no dialog opens.
     */
    private HomeItem movieTabBean;
    /**
     * Read once at construction; every GridRowHolder sizes its cards from this value.
     */
    private final int screenWidth;

    public GridRowAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single layout that onCreateViewHolder
        // inflates.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // GridRowHolder is the only holder this adapter creates, so the check passes for every
        // row.
        if (holder instanceof GridRowHolder) {
            setHolder_SearHolder((GridRowHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder creation and reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v0 = inflater.inflate(R.layout.q24longest_table, parent, false);
        return new GridRowHolder(v0);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    private class GridRowHolder extends RecyclerView.ViewHolder {
        RelativeLayout cell1Container;
        RelativeLayout cell1Root;
        MyImageView cell1Cover;
        TextView cell1Title;
        TextView cell1Subtitle;

        RelativeLayout cell2Container;
        RelativeLayout cell2Root;
        MyImageView cell2Cover;
        TextView cell2Title;
        TextView cell2Subtitle;

        RelativeLayout cell3Container;
        RelativeLayout cell3Root;
        MyImageView cell3Cover;
        TextView cell3Title;
        TextView cell3Subtitle;

        public GridRowHolder(View itemView) {
            super(itemView);


            cell1Container = (RelativeLayout) itemView.findViewById(R.id.ddkq);
            cell1Root = (RelativeLayout) itemView.findViewById(R.id.dFok);
            cell1Cover = (MyImageView) itemView.findViewById(R.id.dEpQ);
            cell1Title = (TextView) itemView.findViewById(R.id.ddUm);
            cell1Subtitle = (TextView) itemView.findViewById(R.id.dBFr);
            // Worked example: with a screen width of 1080 px, the width is (1080 - 180) / 3 = 300
            // and the height is 300 * 160 / 112 = 428 after integer division. All three cards get
            // the same size so they line up. The size is applied once per holder, in this
            // constructor, and is not recomputed on rebind.
            int width = (screenWidth - 180) / 3;
            ViewGroup.LayoutParams layoutParams = cell1Root.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 160 / 112;
            cell1Root.setLayoutParams(layoutParams);


            cell2Container = (RelativeLayout) itemView.findViewById(R.id.dAeg);
            cell2Root = (RelativeLayout) itemView.findViewById(R.id.dBSX);
            cell2Cover = (MyImageView) itemView.findViewById(R.id.dANM);
            cell2Title = (TextView) itemView.findViewById(R.id.dEme);
            cell2Subtitle = (TextView) itemView.findViewById(R.id.dEeT);
            ViewGroup.LayoutParams layoutParams2 = cell2Root.getLayoutParams();
            layoutParams2.width = width;
            layoutParams2.height = width * 160 / 112;
            cell2Root.setLayoutParams(layoutParams2);


            cell3Container = (RelativeLayout) itemView.findViewById(R.id.dAep);
            cell3Root = (RelativeLayout) itemView.findViewById(R.id.dBtJ);
            cell3Cover = (MyImageView) itemView.findViewById(R.id.dANl);
            cell3Title = (TextView) itemView.findViewById(R.id.dELl);
            cell3Subtitle = (TextView) itemView.findViewById(R.id.dEeu);
            ViewGroup.LayoutParams layoutParams3 = cell3Root.getLayoutParams();
            layoutParams3.width = width;
            layoutParams3.height = width * 160 / 112;
            cell3Root.setLayoutParams(layoutParams3);
        }
    }


    private void setHolder_SearHolder(GridRowHolder holder, int position) {
        List<MovieListResponse2.DataBeanX.DataBean> rowDatas = mDatas.get(position);

        // Holders are recycled, so all three cards are hidden first. Without this, a short final
        // row (for example the seventh of seven items) would keep the second and third cards from
        // the row the holder showed before.
        holder.cell1Container.setVisibility(View.GONE);
        holder.cell2Container.setVisibility(View.GONE);
        holder.cell3Container.setVisibility(View.GONE);

        // Indexes above 2 match no branch; setDatas never builds a row longer than three items.
        for (int i = 0; i < rowDatas.size(); i++) {
            if (i == 0) {
                holder.cell1Container.setVisibility(View.VISIBLE);
                dealWithView1(holder, rowDatas.get(0));
            } else if (i ==1) {
                holder.cell2Container.setVisibility(View.VISIBLE);
                dealWithView2(holder, rowDatas.get(1));
            } else if (i ==2) {
                holder.cell3Container.setVisibility(View.VISIBLE);
                dealWithView3(holder, rowDatas.get(2));
            }
        }
    }

    private void dealWithView1(GridRowHolder holder, MovieListResponse2.DataBeanX.DataBean mdata) {
        holder.cell1Title.setText(mdata.getTitle());
        holder.cell1Subtitle.setText(mdata.cpt);

        GlideImageUtils.loadImageSafe(context, holder.cell1Cover, mdata.getCover(), R.drawable.c22maneuvers_animated);

        // The listener is replaced on every bind and captures mdata, so a recycled card always
        // opens the dialog for the item bound to it last.
        holder.cell1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog(mdata);
            }
        });
    }

    /**
     * Same as dealWithView1 for the middle card; the three methods differ only in which holder
     * views they fill.
     */
    private void dealWithView2(GridRowHolder holder, MovieListResponse2.DataBeanX.DataBean mdata) {
        holder.cell2Title.setText(mdata.getTitle());
        holder.cell2Subtitle.setText(mdata.cpt);

        GlideImageUtils.loadImageSafe(context, holder.cell2Cover, mdata.getCover(), R.drawable.c22maneuvers_animated);

        holder.cell2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog(mdata);
            }
        });
    }

    /**
     * Same as dealWithView1 for the right-hand card.
     */
    private void dealWithView3(GridRowHolder holder, MovieListResponse2.DataBeanX.DataBean mdata) {
        holder.cell3Title.setText(mdata.getTitle());
        holder.cell3Subtitle.setText(mdata.cpt);

        GlideImageUtils.loadImageSafe(context, holder.cell3Cover, mdata.getCover(), R.drawable.c22maneuvers_animated);

        holder.cell3Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog(mdata);
            }
        });
    }

    private void ShowDialog(MovieListResponse2.DataBeanX.DataBean data) {
        // The first report is sent before the null check, so it fires on every card tap, even when
        // no dialog can open.
        EventReporter.reportOctetEvent(tabName, "33", data.getId(),
                data.getTitle(),
                "5",
                scename, mlistId, tilte);

        if (movieTabBean == null) {
            return;
        }
        // The dialog is built from movieTabBean, which is the same for every card; the tapped item
        // reaches only the event reports.
        BannerDialog bannerDialog = new BannerDialog(context, movieTabBean);
        bannerDialog.setListener(new BannerDialog.BannerListener() {
            @Override
            public void onOpen() {
                // This second report is sent only from the dialog's open callback; onLater sends
                // nothing.
                EventReporter.reportOctetEvent(tabName, "34", data.getId(),
                        data.getTitle(),
                        "5",
                        scename,
                        mlistId, tilte);
            }

            @Override
            public void onLater() {
            }
        });
        bannerDialog.show();
    }


    /**
     * Appends rows to mDatas without clearing it and without notifying the RecyclerView, so
     * callers use the seven-argument overload or clear first, then call notifyDataSetChanged.
     * Example with seven items: i = 0, 3 and 6 start new rows, giving [0,1,2], [3,4,5] and [6].
     * rowData is never null at the add, because i = 0 always creates a row first. A null or empty
     * list leaves the rows unchanged.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean> datas) {
        if (datas != null) {
            if (datas.size() > 0) {
                List<MovieListResponse2.DataBeanX.DataBean> rowData = null;
                for (int i = 0; i < datas.size(); i++) {
                    if (i % 3 == 0) {
                        rowData = new ArrayList<>();
                        mDatas.add(rowData);
                    }
                    rowData.add(datas.get(i));
                }
            }
        }
    }

    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean> datas, String tilte, String mlistId, String
            videoType, String itemType, String scename
            , HomeItem movieTabBean
    ) {
        // Clearing here makes the new list replace the old rows instead of appending to them; the
        // caller must still notify the adapter afterwards.
        this.mDatas.clear();
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        this.movieTabBean = movieTabBean;

        setDatas(datas);
    }
}
