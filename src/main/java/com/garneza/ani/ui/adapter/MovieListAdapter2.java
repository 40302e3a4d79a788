/*
 * Binds Movies20Bean rows into a RecyclerView of list cards. Each card has a cover, rating, title,
 * date, VIP and flag badges, and either sub and dub labels or an update line, depending on
 * m_type_2. setDatas stores the rows together with the filter values that the tap handler sends to
 * reportRichEvent. A tap checks VIP access first, then a fast-click guard. On one tab it then
 * decides between opening the player and showing a tools dialog, based on VIP state, r18 and an
 * installed package. tabName is fixed by the constructor, while the other values change with each
 * setDatas call.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.bean.MovieListResponse2.DataBeanX.DataBean.Movies20Bean;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.dialogs.OpenDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.chromecast.CastHelper;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private String videoType,itemType;

    /**
     * tabName is set only here, and it decides which click rules apply for the whole life of the
     * adapter.
     */
    public MovieListAdapter2(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    private String movielistID;

    /**
     * These filter values are kept from setDatas so they can be passed to reportRichEvent on each
     * tap.
     */
    String orderby;
    String genres;
    String release;
    String country;
    String word;
    String listType;
    String tabName;
    String source;

    private void setHolder_SearHolder(SearchItemHolder holder, int position) {
        final Movies20Bean itemData = datas.get(position);
        // Rate visibility is decided before the padding below; TextUtils.isEmpty treats null and
        // empty alike.
        if (TextUtils.isEmpty(itemData.getRate())) {
            holder.rateText.setVisibility(View.INVISIBLE);
        } else {
            holder.rateText.setVisibility(View.VISIBLE);
        }

        // A single-digit rate is shown with one decimal place
        if (!TextUtils.isEmpty(itemData.getRate()) && itemData.getRate().length() == 1) {
            // The bean itself is changed, so "7" becomes "7.0" once; later binds see length 3 and
            // leave it alone.
            itemData.setRate(itemData.getRate() + ".0");
        }

        // vp 1 shows the VIP badge; the same value gates the tap handler below.
        if (itemData.getVp() == 1) {
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }

        // Flag "1" and "2" pick different drawables; any other value, including null, hides the
        // badge.
        if (TextUtils.equals(itemData.getFlag(),"1")){
            holder.flagBadge.setVisibility(View.VISIBLE);
            holder.flagBadge.setMyImageDrawable(10);
        }else if (TextUtils.equals(itemData.getFlag(),"2")){
            holder.flagBadge.setVisibility(View.VISIBLE);
            holder.flagBadge.setMyImageDrawable(57);
        }else {
            holder.flagBadge.setVisibility(View.GONE);
        }

        if (TextUtils.equals(itemData.getQuality(),RemoteStringProvider.xorDecode(new byte[0], new byte[0]))){
            holder.qualityText.setVisibility(View.VISIBLE);
        }else {
            holder.qualityText.setVisibility(View.GONE);
        }


        // m_type_2 "1" or "2" shows the sub and dub block with the episode state. Other values
        // hide the block and fill updateText instead.
        if (TextUtils.equals(itemData.getM_type_2(),"1")||TextUtils.equals(itemData.getM_type_2(),"2")){
            holder.subContainer.setVisibility(View.VISIBLE);
            holder.epStateText.setText(itemData.getEp_state());
            if (TextUtils.equals(itemData.getSub(),"1")){
                holder.subText.setVisibility(View.VISIBLE);
            }else {
                holder.subText.setVisibility(View.GONE);
            }
            if (TextUtils.equals(itemData.getDub(),"1")){
                holder.dubText.setVisibility(View.VISIBLE);
            }else {
                holder.dubText.setVisibility(View.GONE);
            }

            if (TextUtils.equals(itemData.getAge_flag(),"1")){
                holder.ageFlagText.setVisibility(View.VISIBLE);
            }else {
                holder.ageFlagText.setVisibility(View.GONE);
            }
        }else {
            holder.subContainer.setVisibility(View.GONE);
            // For the other types, a match shows the ss_eps count, prefixed and bold when new_flag
            // is non-empty. A non-match shows the publish date on a background drawable.
            if (itemData.getM_type_2().contains(RemoteStringProvider.xorDecode(new byte[0], new byte[0]))){
                if (TextUtils.isEmpty(itemData.getNew_flag())){
                    holder.updateText.setTextColor(context.getResources().getColor(R.color.afq));
                    holder.updateText.setText(itemData.getSs_eps());
                    holder.updateText.setTypeface(Typeface.DEFAULT);
                }else {
                    holder.updateText.setTextColor(context.getResources().getColor(R.color.aDi));
                    holder.updateText.setText(RemoteStringProvider.getInstance().getStringByIndex(444)+""+itemData.getSs_eps());
                    holder.updateText.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }else {
                holder.updateText.setTextColor(context.getResources().getColor(R.color.afq));
                holder.updateText.setBackground(context.getResources().getDrawable(R.drawable.a21feller_vendor));
                holder.updateText.setText(itemData.getPub_date());
                holder.updateText.setTypeface(Typeface.DEFAULT);
            }

        }

        // The icon uses the same emptiness test as the rate text, now on the padded value.
        if (TextUtils.isEmpty(itemData.getRate())) {
            holder.rateIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.rateIcon.setVisibility(View.VISIBLE);
        }
        holder.rateText.setText(itemData.getRate());
        holder.titleText.setText(itemData.getTitle());
        // The subtitle shows a prefix plus title_2, and only when title_2 is non-empty.
        if (!TextUtils.isEmpty(itemData.title_2)){
            holder.subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1398)+itemData.title_2);
            holder.subtitleText.setVisibility(View.VISIBLE);
        }else {
            holder.subtitleText.setVisibility(View.GONE);
        }
        holder.dateText.setText(itemData.getPub_date());

        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.coverImage, itemData.getCover(), R.drawable.c22maneuvers_animated);

        // The VIP check runs before the fast-click guard, so its dialog can appear even on rapid
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // VIP-only titles prompt non-VIP users instead of opening
                if (itemData.getVp()==1){
                    if (!AppConfig.getInstance().isVipFlagAny()){
                        // OpenDialog gets empty callbacks and the code 32. The tap ends once it is
                        // shown, so the report at the end is skipped.
                        final OpenDialog gd = new OpenDialog(context, new OpenDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        },32);
                        gd.show();
                        return;
                    }
                }

                if (ClickGuard.isFastClick()) return;

                // VIP state, r18 and the installed package matter only on the matching tab; every
                // other tab opens the player directly.
                if (TextUtils.equals(tabName,RemoteStringProvider.xorDecode(new byte[0], new byte[0]))){
                    if (AppConfig.getInstance().isVipFlagAny()){
                        EventReporter.reportPlaybackDetail(1, itemData.getId(), 0, "", 5,1,0,"3",1,"3");
                        NavigationHelper.openPlayerAndFinish(context, itemData.getId(), "", "", 10, 1,
                                itemData.getTitle(), 5, "", "",false);
                    }else {
                        if (itemData.getR18()!=1&&itemData.getVp()!=1){
                            EventReporter.reportPlaybackDetail(1, itemData.getId(), 0, "", 5,1,0,"3",1,"2");
                            NavigationHelper.openPlayerAndFinish(context, itemData.getId(), "", "", 10, 1,
                                    itemData.getTitle(), 5, "", "",false);
                        }else {
                            // Non-VIP rows with vp 1 already returned above, so this branch is
                            // reached only for r18 == 1. It opens the player when the share
                            // package is installed and otherwise shows CastHelper's tools dialog.
                            // The last report argument differs by path: 3 for VIP users, 2 when a
                            // non-VIP user gets the player, and 1 when the dialog shows.
                            if (ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())) {
                                EventReporter.reportPlaybackDetail(1, itemData.getId(), 0, "", 5,1,0,"3",1,"2");
                                NavigationHelper.openPlayerAndFinish(context, itemData.getId(), "", "", 10, 1,
                                        itemData.getTitle(), 5, "", "",false);
                            }else {
                                EventReporter.reportPlaybackDetail(1, itemData.getId(), 0, "", 5,1,0,"3",1,"1");
                                CastHelper.showToolsDialog(context,2,null);
                            }


                        }


                    }

                }else {

                    NavigationHelper.openPlayerAndFinish(context, itemData.getId(), "", "", 10, 1,
                            itemData.getTitle(), 5, "", "",false);
                }

                // Runs after every path that does not return early, including the tools-dialog
                // path. It uses the filter values from the latest setDatas.
                EventReporter.reportRichEvent(source,movielistID,1,itemData.getId(), itemData.getTitle(),"4",orderby,genres,release,country,word,listType,tabName);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchItemHolder) {
            setHolder_SearHolder(((SearchItemHolder) holder), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the activity and reused; all rows share one layout, so
        // viewType is ignored.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.s6last_showing, parent, false);
        return new SearchItemHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applying the theme on each attach gives reattached rows the current theme.
        MultiTheme.applyTheme(holder.itemView);
    }


    /**
     * Views are looked up once per holder. The sub and dub texts and the VIP icon are fixed here,
     * while binding sets the rest.
     */
    private class SearchItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout subContainer;
        ImageView coverImage, rateIcon;
        MyImageView flagBadge, vipBadge;
        TextView titleText,ageFlagText, subtitleText, dateText, rateText, updateText,qualityText,  epStateText, subText, dubText;
        RelativeLayout itemLayout;

        public SearchItemHolder(View itemView) {
            super(itemView);
            subContainer = itemView.findViewById(R.id.daVo);
            ageFlagText = itemView.findViewById(R.id.dhcQ);
            epStateText = itemView.findViewById(R.id.dbxs);
            dubText = itemView.findViewById(R.id.dhbn);
            subText = itemView.findViewById(R.id.dcLi);
            itemLayout = itemView.findViewById(R.id.ddue);
            coverImage = itemView.findViewById(R.id.dEpQ);
            rateIcon = itemView.findViewById(R.id.dAsI);
            flagBadge = itemView.findViewById(R.id.dBUr);
            titleText = itemView.findViewById(R.id.dGfn);
            qualityText = itemView.findViewById(R.id.dCvL);
            rateText = itemView.findViewById(R.id.dcsA);
            updateText = itemView.findViewById(R.id.dhSf);
            vipBadge = itemView.findViewById(R.id.dGKi);
            subtitleText = itemView.findViewById(R.id.dhxa);
            dateText = itemView.findViewById(R.id.deyA);

            subText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            dubText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
            vipBadge.setMyImageDrawable(109);
        }
    }

    /**
     * With null datas nothing changes, not even the filter values. Otherwise every field is
     * replaced and the rows are swapped, with no notify call made here.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> datas, String videoType, String itemType, String movielistID,String orderby, String genres, String release, String country, String word, String listType,String source) {
        if (datas != null) {
            this.orderby=orderby;
            this.genres=genres;
            this.release=release;
            this.country=country;
            this.word=word;
            this.videoType = videoType;
            this.itemType = itemType;
            this.listType=listType;
            this.movielistID=movielistID;
            this.source=source;

            this.datas.clear();
            this.datas.addAll(datas);
        }
    }
}
