/*
 * Shows search results in a RecyclerView whose row type comes from each SearchResultItem. Type 0
 * is a title card with an episode grid and a favorite button, type 1 is an ad slot, and type 3 is
 * a topic row with a horizontal list. setDatas replaces the list without notifying, while setWord,
 * setOnEpsClickListener and setTopicClickLister supply the values the bind code reads. Title taps
 * go through Mlister and then to the player or a dialog. The favorite button runs saveFav against
 * UserDataManager, and an ad's remove button deletes its entry and posts a RangeEvent.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.SearchResultItem;
import com.garneza.ani.data.bean.SearchResponse;
import com.garneza.ani.data.event.RangeEvent;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.callback.TopicClickListener;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.ui.dialogs.OpenDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.NativeAdHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    private List<SearchResultItem> datas = new ArrayList<>();
    /**
     * Each SearMHolder hands this listener to its EpisodeAdapter when the holder is constructed,
     * and title taps read it again at click time. A listener set after holders exist therefore
     * reaches title taps but not the episode adapters already built.
     */
    private TopicAdapterHost.ItemClickListener Mlister;
    /**
     * Holds the SearMHolder created most recently; onCreateViewHolder overwrites it each time a
     * type 0 holder is made.
     */
    public SearMHolder searMHolder;
    /**
     * Sent as the search term in every playback-detail report; it stays null until setWord is
     * called.
     */
    private String word;
    private final int screenWidth;
    /**
     * Read when a SearPHolder is constructed and again when a topic row's "see all" area is
     * tapped.
     */
    private TopicClickListener topicClickLister;

    public SearchResultAdapter(Activity context) {
        this.context = context;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item. Only 0, 1 and 3 have a layout in
        // onCreateViewHolder, which returns null for any other value.
        if (datas.size() > 0)
            return datas.get(position).type;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearMHolder) {
            setHolder_SearMHolder((SearMHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            setHolder_ADHolder((AdHolder) holder, position);
        } else if (holder instanceof SearPHolder) {
            setHolder_TopicHolder((SearPHolder) holder, position);
        }
    }

    private void setHolder_TopicHolder(SearPHolder holder, int position) {
        SearchResponse.TopicData topicData = datas.get(position).topicdata;

        // vp == 1 swaps the title text for an image header on a styled background. Both branches
        // set the background, the image and the visibility of both views, so a recycled row never
        // keeps the previous topic's style.
        if (topicData.vp == 1) {
            holder.ly_view_bg.setBackground(ResourceUtil.getDrawable(R.drawable.m16items_logged));
            holder.iv_only.setMyImageDrawable(275);
            holder.tv_title.setVisibility(View.GONE);
            holder.iv_only.setVisibility(View.VISIBLE);
        } else {
            holder.ly_view_bg.setBackgroundColor(ResourceUtil.getColor(R.color.ahK));
            holder.iv_only.setMyImageDrawable(161);
            holder.tv_title.setText(topicData.title);
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.iv_only.setVisibility(View.GONE);
        }

        // The nested adapter is refilled and notified on every bind, because a recycled holder's
        // child list still shows the previous topic.
        holder.adapter.setDatas(topicData.list, topicData.title, topicData.id);
        holder.adapter.notifyDataSetChanged();

        holder.ly_server_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicClickLister != null) {
                    // The topic listener is called with null and 22 before the report and the
                    // navigation, and only when one was set.
                    topicClickLister.clickTopic(null, 22);
                }

                EventReporter.reportPlaybackDetail(1, topicData.id, 0, word,
                        5, 1, 0, "3",1,"3");
                // Opens the full video list for this topic's id and title.
                VideoListActivity.startMyActivity(context, topicData.id, topicData.title,
                        RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "1", "9", RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder creation and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case 0:
                View v0 = inflater.inflate(R.layout.v9updates_keyboard, parent, false);
                // The public searMHolder field is kept pointing at this newest type 0 holder.
                searMHolder = new SearMHolder(v0);
                return searMHolder;
            case 1:
                View v1 = inflater.inflate(R.layout.s11figures_alignment, parent, false);
                return new AdHolder(v1);
            case 3:
                View v2 = inflater.inflate(R.layout.v9serial_running, parent, false);
                return new SearPHolder(v2);
            default:
                // Any view type other than 0, 1 or 3 yields no holder.
                return null;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    public void setWord(String word) {
        this.word = word;
    }


    /**
     * 添加收藏
     */
    private void saveFav(int tag, SearchResponse.SearceAllSearchMovieDetail mdata) {
        // tag is the state the icon showed when the row was bound: 1 for saved, 2 for not saved.
        // If the stored state already differs from what the icon showed (saved with tag 2, or not
        // saved with tag 1), the rows are refreshed to show the true state, a matching toast and
        // event are sent, and nothing is toggled. Otherwise toggleFavorite flips the entry, and
        // the state read back afterwards chooses the toast and event 34 (saved) or 35 (removed).
        try {
            // The key is built the same way as favoriteItem.movieId below, with videofrom 3, so
            // the lookup and the stored favorite match. Changing one key without the other would
            // break both the lookup and the icon state in binding.
            boolean isInSavedList = UserDataManager.getInstance().isInSavedList(mdata.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{})  + "3");

            if (isInSavedList) {
                if (tag == 2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), isInSavedList);
                    notifyDataSetChanged();
                    EventReporter.reportPlaybackDetail(34, mdata.id, 0, word,
                            5, 1, 0, "3",1,"3");
                    return;
                }
            } else {
                if (tag == 1) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), isInSavedList);
                    notifyDataSetChanged();
                    EventReporter.reportPlaybackDetail(35, mdata.id, 0, word,
                            5, 1, 0, "3",1,"3");
                    return;
                }
            }
            FavoriteMovie favoriteItem = new FavoriteMovie();
            favoriteItem.videofrom = 3;
            favoriteItem.movieId = mdata.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{})  + favoriteItem.videofrom;
            favoriteItem.postUrl = mdata.cover;
            favoriteItem.title = mdata.title;
            favoriteItem.sub = mdata.sub;
            favoriteItem.dub = mdata.dub;
            favoriteItem.quality = mdata.quality;
            favoriteItem.age = mdata.age;
            favoriteItem.ep = mdata.ep;

            UserDataManager.getInstance().toggleFavorite(favoriteItem, false, false);
            // The result is read back from UserDataManager instead of being assumed, so the toast
            // and event reflect the stored outcome.
            boolean isAdd = UserDataManager.getInstance().isInSavedList(favoriteItem.movieId);
            if (isAdd) {
                // Only a successful add sets both preference flags and posts EVENT_FAV_CHANGED on
                // the EventBus; a removal does neither.
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.PREF_FAV_FLAG_V, true);
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.PREF_FAV_FLAG_W, true);
                EventBus.getInstance().post(StringTable.EVENT_FAV_CHANGED);
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), isAdd);
                EventReporter.reportPlaybackDetail(34, mdata.id, 0, word,
                        5, 1, 0, "3",1,"3");
            } else {
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), isAdd);
                EventReporter.reportPlaybackDetail(35, mdata.id, 0, word,
                        5, 1, 0, "3",1,"3");
            }

            // Rebinding refreshes every favorite icon and tag from the new saved state, so the
            // next tap sends a current tag.
            notifyDataSetChanged();
        }catch (Exception e){}
    }

    private void setHolder_SearMHolder(SearMHolder holder, int position) {
        SearchResponse.SearceAllSearchMovieDetail mdata = datas.get(position).mdData;
        StringBuilder status = new StringBuilder();
        // When m_type is "1", the episode grid is hidden and the status starts with string 2122.
        // Any other m_type shows the grid and starts with 2120. The dub and sub flags each append
        // one more string to the status.
        if (TextUtils.equals(mdata.m_type, "1")) {
            status.append(RemoteStringProvider.getInstance().getStringByIndex(2122));
            holder.rcyv.setVisibility(View.GONE);
        } else {
            holder.rcyv.setVisibility(View.VISIBLE);
            status.append(RemoteStringProvider.getInstance().getStringByIndex(2120));
        }
        if (TextUtils.equals(mdata.dub, "1")) {
            status.append("" + RemoteStringProvider.getInstance().getStringByIndex(796));
        }
        if (TextUtils.equals(mdata.sub, "1")) {
            status.append("" + RemoteStringProvider.getInstance().getStringByIndex(804));
        }

        if (mdata.vp == 1) {
            holder.iv_vip_top.setVisibility(View.VISIBLE);
        } else {
            holder.iv_vip_top.setVisibility(View.GONE);
        }

        // The episode adapter gets the movie, its episode list and this row's position.
        holder.adapter.setDatas(mdata,mdata.eps_list,position);
        holder.tv_m_type.setText(status);
        holder.tv_tags.setText(mdata.tags);
        holder.tv_title.setText(mdata.title);
        if (!TextUtils.isEmpty(mdata.title_2)) {
            holder.tv_alias.setText(RemoteStringProvider.getInstance().getStringByIndex(1398) + mdata.title_2);
        } else {
            holder.tv_alias.setText("");
        }
        // The tag stored on the icon is what saveFav receives, and it must use the same key as
        // saveFav's lookup.
        if (UserDataManager.getInstance().isInSavedList(mdata.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "3")) {
            holder.iv_search_fav.setMyImageDrawable(249);
            holder.iv_search_fav.setTag(1);
        } else {
            holder.iv_search_fav.setMyImageDrawable(248);
            holder.iv_search_fav.setTag(2);
        }
        holder.tv_country.setText(mdata.pub_date);

        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.iv_item1, mdata.cover, R.drawable.c22maneuvers_animated);

        holder.ly_all_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdata.vp == 1 ) {
                    if (Mlister != null)
                        Mlister.itemClick(mdata, position * 9 + 1,1);
                    // A vp == 1 item opens the player only when AppConfig reports the VIP flag.
                    // Otherwise an OpenDialog with empty callbacks and code 31 is shown, and
                    // nothing is played.
                    if (AppConfig.getInstance().isVipFlagAny()) {
                        NavigationHelper.openPlayerAndFinish(context, "" + mdata.id, "", "",
                                4, 1, mdata.title, 5, "", "",false);
                    } else {
                        OpenDialog confirmDialog = new OpenDialog(context, new OpenDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, 31);
                        confirmDialog.show();
                    }
                }else{
                    if (Mlister != null)
                        Mlister.itemClick(mdata, position * 9 + 1,1);

                    NavigationHelper.openPlayerAndFinish(context, "" + mdata.id, "", "",
                            4, 1, mdata.title, 5, "", "", false);
                }
            }
        });

        holder.ly_search_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is always set to an Integer during bind, so unboxing it here succeeds
                // for any bound row.
                int tag = (int) holder.iv_search_fav.getTag();
                saveFav(tag, mdata);
            }
        });

    }

    public class SearMHolder extends RecyclerView.ViewHolder {
        LinearLayout ly_all_view;
        RecyclerView rcyv;
        MyImageView cornerIcon;
        MyImageView iv_vip_top;
        ImageView iv_item1;
        TextView tv_m_type;
        TextView tv_title;
        TextView tv_tags;
        TextView tv_country;
        TextView tv_alias;
        MyImageView iv_search_fav;
        LinearLayout ly_search_fav;
        EpisodeAdapter adapter;

        public SearMHolder(View itemView) {
            super(itemView);

            cornerIcon = (MyImageView) itemView.findViewById(R.id.dduE);
            // The corner and VIP icons are set once per holder because they are the same on every
            // row.
            cornerIcon.setMyImageDrawable(115);
            iv_item1 = (ImageView) itemView.findViewById(R.id.dbeI);
            tv_m_type = (TextView) itemView.findViewById(R.id.dgFl);
            tv_title = (TextView) itemView.findViewById(R.id.ddUm);
            tv_tags = (TextView) itemView.findViewById(R.id.dbwg);
            tv_country = (TextView) itemView.findViewById(R.id.dHvg);
            ly_all_view = (LinearLayout) itemView.findViewById(R.id.dGIW);
            iv_vip_top = itemView.findViewById(R.id.dGKi);
            tv_alias = (TextView) itemView.findViewById(R.id.dhxa);
            iv_search_fav = (MyImageView) itemView.findViewById(R.id.dEKK);
            ly_search_fav = (LinearLayout) itemView.findViewById(R.id.dHKj);
            rcyv = (RecyclerView) itemView.findViewById(R.id.dEdw);
            iv_vip_top.setMyImageDrawable(109);


            // Episodes are laid out six per row.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 6);
            rcyv.setLayoutManager(linearLayoutManager);

            adapter = new EpisodeAdapter(context);
            // Mlister is captured at construction; a holder built before setOnEpsClickListener
            // keeps whatever value the field held then.
            adapter.setOnItemClick(Mlister);
            rcyv.setAdapter(adapter);
        }
    }

    public class SearPHolder extends RecyclerView.ViewHolder {
        LinearLayout ly_server_all;
        RecyclerView rcyv;
        MyImageView iv_only;
        TextView tv_title;
        TopicSearchAdapter adapter;
        TextView tv_see_all;
        View itemView1;
        LinearLayout ly_view_bg;

        public SearPHolder(View itemView) {
            super(itemView);
            itemView1 = itemView;
            ly_server_all = (LinearLayout) itemView.findViewById(R.id.dEXa);
            ly_view_bg = (LinearLayout) itemView.findViewById(R.id.dDNi);
            tv_see_all = (TextView) itemView.findViewById(R.id.daWD);
            rcyv = (RecyclerView) itemView.findViewById(R.id.dEdw);
            iv_only = (MyImageView) itemView.findViewById(R.id.dfuC);
            tv_title = (TextView) itemView.findViewById(R.id.ddUm);
            adapter = new TopicSearchAdapter(context);


            // The topic listener is passed on only if it was set before this holder was created.
            if (topicClickLister != null) {
                adapter.setTopciClickLister(topicClickLister);
            }

            // Topic items scroll horizontally inside the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rcyv.setLayoutManager(layoutManager);
            rcyv.setAdapter(adapter);
            tv_see_all.setText(RemoteStringProvider.getInstance().getStringByIndex(238));
        }
    }


    // -- 广告 ---------------------------------------------------------------------------------------
    private void setHolder_ADHolder(AdHolder holder, int position) {
        // Ad rows carry no data of their own; the slot is filled by BannerAdManager on each bind.
        showAD(holder.adContainer, position);
    }

    private void showAD(RelativeLayout adView, int position) {
        // The remove control is added only after the banner reports it has loaded, always with
        // type 1.
        BannerAdManager.getInstance().showMrecWithCallback(adView, new BannerAdManager.BannerAdCallback() {
            @Override
            public void onLoaded() {
                showNativeAdRemoveView(context, adView, 1, position);
            }
        }, context);
    }

    private void showNativeAdRemoveView(Context context, RelativeLayout adContainer, int type, int position) {
        NativeAdHelper.showRemoveView(context, adContainer, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position removed is the one captured when the ad loaded. Because showAD
                // passes type 1, the full-refresh branch runs; the type 2 branch would notify just
                // the removed row and shift the rows after it. The RangeEvent then carries that
                // position with a count of 1.
                adContainer.removeAllViews();
                datas.remove(position);
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, datas.size() - position);
                }
                EventBus.getInstance().post(new RangeEvent(position, 1));
                EventReporter.reportPairOther(2, 7);
            }
        });
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dfnA);

            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            // Integer division runs first. For example, a width of 1080 gives 1080 / 1000 = 1 and
            // m = 25, so the side margins are 25 and the top margin is 100; any width under 1000
            // gives zero margins.
            int m = screenWidth / 1000 * 25;
            params1.setMargins(m, m * 4, m, 0);
            adContainer.setLayoutParams(params1);
        }
    }


    // -- 外部方法 ------------------------------------------------------------------------------------
    public void setDatas(List<SearchResultItem> datas) {
        // A null list is ignored and the current rows are kept. No notify is sent, so the caller
        // must refresh the adapter.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setOnEpsClickListener(TopicAdapterHost.ItemClickListener topicAdapterHost) {
        this.Mlister = topicAdapterHost;
    }

    /**
     * Holders already created keep their topic adapters without this listener, though "see all"
     * taps read it at click time.
     */
    public void setTopicClickLister(TopicClickListener tabTopicFragment) {
        this.topicClickLister = tabTopicFragment;
    }
}
