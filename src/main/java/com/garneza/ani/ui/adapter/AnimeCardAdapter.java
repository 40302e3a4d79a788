/*
 * Groups a flat list of anime entries into threes and shows each group as one RecyclerView item
 * with three card slots. setDatas splits the input into mDatas; onCreateViewHolder inflates the
 * three-slot layout and sizes it from CardSizeHelper; onBindViewHolder fills one slot per entry
 * through dealWithView1/2/3 and leaves unused slots hidden. Each card shows cover, title, rating,
 * episode state and badges, and has three tap targets: opening the player through
 * NavigationHelper, passing the item to the HomeAdapter.OnCardClickListener, and toggling a
 * favorite through saveFav. saveFav updates UserDataManager and calls notifyDataSetChanged, so
 * every card rebinds its favorite icon. setDatas itself does not notify, so callers must notify
 * the adapter after calling it.
 */
package com.garneza.ani.ui.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.AnimeListBean;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.adapter.HomeAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.CardSizeHelper;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.StringTable;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Each adapter position is one group of up to three entries, not one entry. Positions map to
 * mDatas indexes, so getItemCount is the number of groups.
 */
public class AnimeCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created lazily on the first onCreateViewHolder from the stored context and reused for every
     * later inflation.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Each inner list holds one to three entries, built by setDatas. The list object is final in
     * practice: setDatas clears and refills it rather than replacing it.
     */
    private List<List<AnimeListBean.AnimeItem>> mDatas = new ArrayList<>();
    private final int screenWidth;
    /**
     * Receives the entry when a card's play button is tapped. It may stay null, and every use
     * checks for null first.
     */
    private HomeAdapter.OnCardClickListener lister;


    /**
     * The context is kept for inflation, navigation and sharing.
     */
    public AnimeCardAdapter(Context context) {
        this.context = context;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Replaces any earlier listener. Handlers already bound read the field at tap time, so they
     * pick up the new listener without a rebind.
     */
    public void setOnClickListener(HomeAdapter.OnCardClickListener lister) {
        this.lister = lister;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created here instead of in the constructor, so it exists only once a
        // holder is actually needed.
        if (inflater == null) {
            inflater = LayoutInflater.from(this.context);
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View contentView = this.inflater.inflate(R.layout.q5eggnog_mannered, parent, false);
        return new CardViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns CardViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder instanceof CardViewHolder) {
            setHolder_SearHolder((CardViewHolder) holder, position);
        }

    }

    /**
     * First hides all three slots, then shows and fills one slot per entry in the group. A group
     * of fewer than three leaves the trailing slots GONE. Because holders are recycled, this reset
     * keeps a slot from showing an entry from an earlier bind.
     */
    private void setHolder_SearHolder(CardViewHolder holder, int position) {
        holder.firstRowLayout.setVisibility(View.GONE);
        holder.secondRowLayout.setVisibility(View.GONE);
        holder.thirdRowLayout.setVisibility(View.GONE);
        // The loop stops at the group size. setDatas never puts more than three entries in a
        // group, so the i == 2 branch is the last one reached.
        final List<AnimeListBean.AnimeItem> itemList = mDatas.get(position);
        for(int i = 0 ; i < itemList.size(); i++) {
            if (i == 0) {
                holder.firstRowLayout.setVisibility(View.VISIBLE);
                holder.firstInfoLayout.setVisibility(View.VISIBLE);
                dealWithView1(holder,itemList.get(0));
            } else if (i == 1) {
                holder.secondRowLayout.setVisibility(View.VISIBLE);
                holder.secondInfoLayout.setVisibility(View.VISIBLE);
                dealWithView2(holder,itemList.get(1));
            } else if (i == 2) {
                holder.thirdRowLayout.setVisibility(View.VISIBLE);
                holder.thirdInfoLayout.setVisibility(View.VISIBLE);
                dealWithView3(holder,itemList.get(2));
            }
        }

    }

    /**
     * Returns the default type for every position, which matches the single holder class created
     * in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Binds the first slot. dealWithView2 and dealWithView3 repeat the same steps on the second
     * and third slots' views. The only difference is that those two attach the open-player tap to
     * the cover image rather than to the slot's row layout.
     */
    private void dealWithView1(CardViewHolder holder, final AnimeListBean.AnimeItem item) {
        // The favorite button and cover are shown, and the action view hidden, on every bind, so a
        // recycled holder starts from the same visible state whatever it showed before.
        holder.firstFavButton.setVisibility(View.VISIBLE);
        holder.firstCover.setVisibility(View.VISIBLE);
        holder.firstActionView.setVisibility(View.GONE);
        holder.firstTitle.setText(item.getTitle());
        holder.firstCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the cover from the item's URL into the slot, with c22maneuvers_animated as the
        // fallback drawable passed to loadImageSafe.
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(),holder.firstCover,item.getCover(),R.drawable.c22maneuvers_animated);

        holder.firstRate.setVisibility(View.VISIBLE);
        holder.firstRateLayout.setVisibility(View.VISIBLE);
        // An empty rating hides the whole rating layout, but the rating text is still set below. A
        // one-character rating is padded, so "8" becomes "8.0", while "8.5" stays as it is.
        if (TextUtils.isEmpty(item.getRate())) {
            holder.firstRateLayout.setVisibility(View.GONE);
        } else {
            // setRate writes the padded value back into the item. A later rebind then sees "8.0",
            // which has length 3, so the suffix is never added twice.
            if (item.getRate().length() == 1) {
                item.setRate(item.getRate() + ".0");
            }
        }
        holder.firstRate.setText(item.getRate());
        holder.firstFooterLayout.setVisibility(View.VISIBLE);

        // New entries get the remote string at index 444 before the episode state, separated by a
        // space, in color aDi. Other entries show the plain episode state in color ahK. Both
        // branches set the color, so a recycled view never keeps the wrong one.
        if (TextUtils.equals(item.getNew_flag(),"1")) {
            holder.firstEpisodeState.setText(RemoteStringProvider.getInstance().getStringByIndex(444) +" "+ item.getEp_state());
            holder.firstEpisodeState.setTextColor(ResourceUtil.getColorById(R.color.aDi));
        } else {
            holder.firstEpisodeState.setText(item.getEp_state());
            holder.firstEpisodeState.setTextColor(ResourceUtil.getColorById(R.color.ahK));
        }

        // The subtitle badge's text is set once in the holder constructor, so binding only toggles
        // its visibility. GONE removes it from the layout.
        if (TextUtils.equals(item.getSub(), "1")) {
            holder.firstSubBadge.setVisibility(View.VISIBLE);
        } else {
            holder.firstSubBadge.setVisibility(View.GONE);
        }

        // The dub badge text comes from remote string 796 only when the dub flag is "1". If that
        // string comes back empty, the badge is hidden the same way as for non-dub entries.
        String tmpDubStr = "";
        if (TextUtils.equals(item.getDub(), "1")) {
            tmpDubStr = RemoteStringProvider.getInstance().getStringByIndex(796);
        }
        // INVISIBLE, unlike the GONE used for the subtitle badge, keeps the badge's space in the
        // layout when it is hidden.
        if (TextUtils.isEmpty(tmpDubStr)) {
            holder.firstDubBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.firstDubBadge.setVisibility(View.VISIBLE);
            holder.firstDubBadge.setText(tmpDubStr);
        }
        // The quality badge shows at most one label. The checks run in order: a quality match
        // first, then an unfinished entry (finished equals "0"), then the age flag "1". The first
        // match sets the text, the background drawable and visibility; if none matches, the badge
        // is GONE.
        if (TextUtils.equals(item.getQuality(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            holder.firstQualityBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
            holder.firstQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.d9visible_evenings));
            holder.firstQualityBadge.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.finished) && TextUtils.equals(item.finished, "0")) {
            holder.firstQualityBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
            holder.firstQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.v2refreshing_indent));
            holder.firstQualityBadge.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getAge_flag(), "1")) {
            holder.firstQualityBadge.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            holder.firstQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.d8days_keywords));
            holder.firstQualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.firstQualityBadge.setVisibility(View.GONE);
        }

        // The saved-list key is the item id, the decoded string and "3". saveFav builds the same
        // key, with videofrom 3 appended. The tag records the state seen at bind time: 1 for
        // saved, 2 for not saved. saveFav compares that tag against the current list.
        if (UserDataManager.getInstance().isInSavedList(item.getId() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3")) {
            holder.firstFavButton.setMyImageDrawable(249);
            holder.firstFavButton.setTag(1);
        } else {
            holder.firstFavButton.setMyImageDrawable(248);
            holder.firstFavButton.setTag(2);
        }



        // Listeners are set again on every bind because the holder is recycled. Each anonymous
        // class captures the current item, so a tap always acts on the entry now shown in the
        // slot.
        holder.firstRowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // When ClickGuard.isFastClick() returns true, the tap is dropped before the player
                // is opened. Otherwise the id is turned into a string and passed with the title
                // and fixed arguments.
                NavigationHelper.openPlayerAndFinish(context, item.getId() + "","", "" , 9, 1,
                        item.getTitle(), 5, "", "", false);
            }
        });


        // This handler does nothing if no listener was set through setOnClickListener. It does not
        // pass through ClickGuard.
        holder.firstPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    lister.onCardClick(item);
                }
            }
        });

        // The tag is read when the tap happens, so it reflects the most recent bind of this
        // holder.
        holder.firstFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast relies on the tag always being an Integer. Both branches of the
                // saved-list check above set 1 or 2 before this listener can fire.
                saveFav(((Integer) holder.firstFavButton.getTag()), item);
            }
        });
    }



    /**
     * Same steps as dealWithView1, applied to the second slot's views.
     */
    private void dealWithView2(CardViewHolder holder, final AnimeListBean.AnimeItem item) {
        holder.secondFavButton.setVisibility(View.VISIBLE);
        holder.secondCover.setVisibility(View.VISIBLE);
        holder.secondActionView.setVisibility(View.GONE);
        holder.secondTitle.setText(item.getTitle());
        holder.secondCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(),holder.secondCover,item.getCover(),R.drawable.c22maneuvers_animated);

        holder.secondRate.setVisibility(View.VISIBLE);
        holder.secondRateLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getRate())) {
            holder.secondRateLayout.setVisibility(View.GONE);
        } else {
            if (item.getRate().length() == 1) {
                item.setRate(item.getRate() + ".0");
            }
        }
        holder.secondRate.setText(item.getRate());
        holder.secondFooterLayout.setVisibility(View.VISIBLE);

        if (TextUtils.equals(item.getNew_flag(),"1")) {
            holder.secondEpisodeState.setText(RemoteStringProvider.getInstance().getStringByIndex(444) +" "+ item.getEp_state());
            holder.secondEpisodeState.setTextColor(ResourceUtil.getColorById(R.color.aDi));
        } else {
            holder.secondEpisodeState.setText(item.getEp_state());
            holder.secondEpisodeState.setTextColor(ResourceUtil.getColorById(R.color.ahK));
        }

        if (TextUtils.equals(item.getSub(), "1")) {
            holder.secondSubBadge.setVisibility(View.VISIBLE);
        } else {
            holder.secondSubBadge.setVisibility(View.GONE);
        }

        String tmpDubStr = "";
        if (TextUtils.equals(item.getDub(), "1")) {
            tmpDubStr = RemoteStringProvider.getInstance().getStringByIndex(796);
        }
        if (TextUtils.isEmpty(tmpDubStr)) {
            holder.secondDubBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.secondDubBadge.setVisibility(View.VISIBLE);
            holder.secondDubBadge.setText(tmpDubStr);
        }
        if (TextUtils.equals(item.getQuality(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            holder.secondQualityBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
            holder.secondQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.d9visible_evenings));
            holder.secondQualityBadge.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.finished) && TextUtils.equals(item.finished, "0")) {
            holder.secondQualityBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
            holder.secondQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.v2refreshing_indent));
            holder.secondQualityBadge.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getAge_flag(), "1")) {
            holder.secondQualityBadge.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            holder.secondQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.d8days_keywords));
            holder.secondQualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.secondQualityBadge.setVisibility(View.GONE);
        }

        if (UserDataManager.getInstance().isInSavedList(item.getId() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3")) {
            holder.secondFavButton.setMyImageDrawable(249);
            holder.secondFavButton.setTag(1);
        } else {
            holder.secondFavButton.setMyImageDrawable(248);
            holder.secondFavButton.setTag(2);
        }



        // The open-player tap is attached to the cover image here. In dealWithView1 it is attached
        // to the row layout.
        holder.secondCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                NavigationHelper.openPlayerAndFinish(context, item.getId() + "","", "" , 9, 1,
                        item.getTitle(), 5, "", "", false);
            }
        });

        // Forwards the bound item to the shared listener field, read when the tap happens.
        holder.secondPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    lister.onCardClick(item);
                }
            }
        });

        // The tag is set earlier in this method on every bind, so the cast finds 1 or 2.
        holder.secondFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFav(((Integer) holder.secondFavButton.getTag()), item);
            }
        });
    }


    /**
     * Same steps as dealWithView1, applied to the third slot's views, with the open-player tap on
     * the cover image.
     */
    private void dealWithView3(CardViewHolder holder, final AnimeListBean.AnimeItem item) {
        holder.thirdFavButton.setVisibility(View.VISIBLE);
        holder.thirdCover.setVisibility(View.VISIBLE);
        holder.thirdActionView.setVisibility(View.GONE);
        holder.thirdTitle.setText(item.getTitle());
        holder.thirdCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(),holder.thirdCover,item.getCover(),R.drawable.c22maneuvers_animated);

        holder.thirdRate.setVisibility(View.VISIBLE);
        holder.thirdRateLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getRate())) {
            holder.thirdRateLayout.setVisibility(View.GONE);
        } else {
            if (item.getRate().length() == 1) {
                item.setRate(item.getRate() + ".0");
            }
        }
        holder.thirdRate.setText(item.getRate());
        holder.thirdFooterLayout.setVisibility(View.VISIBLE);

        if (TextUtils.equals(item.getNew_flag(),"1")) {
            holder.thirdEpisodeState.setText(RemoteStringProvider.getInstance().getStringByIndex(444) +" "+ item.getEp_state());
            holder.thirdEpisodeState.setTextColor(ResourceUtil.getColorById(R.color.aDi));
        } else {
            holder.thirdEpisodeState.setText(item.getEp_state());
            holder.thirdEpisodeState.setTextColor(ResourceUtil.getColorById(R.color.ahK));
        }

        if (TextUtils.equals(item.getSub(), "1")) {
            holder.thirdSubBadge.setVisibility(View.VISIBLE);
        } else {
            holder.thirdSubBadge.setVisibility(View.GONE);
        }

        String tmpDubStr = "";
        if (TextUtils.equals(item.getDub(), "1")) {
            tmpDubStr = RemoteStringProvider.getInstance().getStringByIndex(796);
        }
        if (TextUtils.isEmpty(tmpDubStr)) {
            holder.thirdDubBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.thirdDubBadge.setVisibility(View.VISIBLE);
            holder.thirdDubBadge.setText(tmpDubStr);
        }
        if (TextUtils.equals(item.getQuality(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            holder.thirdQualityBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
            holder.thirdQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.d9visible_evenings));
            holder.thirdQualityBadge.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.finished) && TextUtils.equals(item.finished, "0")) {
            holder.thirdQualityBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
            holder.thirdQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.v2refreshing_indent));
            holder.thirdQualityBadge.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getAge_flag(), "1")) {
            holder.thirdQualityBadge.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            holder.thirdQualityBadge.setBackground(ResourceUtil.getDrawableById(R.drawable.d8days_keywords));
            holder.thirdQualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.thirdQualityBadge.setVisibility(View.GONE);
        }

        if (UserDataManager.getInstance().isInSavedList(item.getId() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3")) {
            holder.thirdFavButton.setMyImageDrawable(249);
            holder.thirdFavButton.setTag(1);
        } else {
            holder.thirdFavButton.setMyImageDrawable(248);
            holder.thirdFavButton.setTag(2);
        }



        // The fast-click check and player arguments are the same as in the other two slots.
        holder.thirdCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                NavigationHelper.openPlayerAndFinish(context, item.getId() + "","", "" , 9, 1,
                        item.getTitle(), 5, "", "", false);
            }
        });

        holder.thirdPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    lister.onCardClick(item);
                }
            }
        });

        // The favorite toggle goes through the same saveFav path as the other slots, with this
        // slot's own tag.
        holder.thirdFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFav(((Integer) holder.thirdFavButton.getTag()), item);
            }
        });
    }



    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // re-apply the current theme to the attached item
        MultiTheme.applyTheme(holder.itemView);

    }

    /**
     * Counts groups, not entries. For example, seven entries give three items.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Splits the flat list into groups of three in input order. With seven entries, indexes 0, 3
     * and 6 each start a new group, giving [0,1,2], [3,4,5] and [6]. The last group then binds
     * with only its first slot visible.
     */
    public void setDatas(List<AnimeListBean.AnimeItem> tmpDatas) {
        // The old groups are cleared first, so a null or empty input leaves the adapter with zero
        // items.
        mDatas.clear();
        if (tmpDatas != null && tmpDatas.size() > 0) {
            List<AnimeListBean.AnimeItem> rowDatas = null;
            //拆分数据
            for (int i = 0 ; i < tmpDatas.size(); i++) {
                // rowDatas is never null when it is used, because i == 0 satisfies the modulo test
                // and creates the first group before any add.
                if (i % 3 == 0) {
                    rowDatas = new ArrayList<>();
                    // The group is added to mDatas before it is filled. Later adds land in the
                    // same list object that mDatas already holds.
                    mDatas.add(rowDatas);
                }
                rowDatas.add(tmpDatas.get(i));
            }
        }
    }

    /**
     * Holds the views of all three slots in one item layout. The three sets of fields match field
     * for field, which lets dealWithView1/2/3 run the same steps on different views.
     */
    private class CardViewHolder extends RecyclerView.ViewHolder{
        // 第一行 数据
        LinearLayout firstRowLayout;
        RelativeLayout firstInfoLayout,firstCoverFrame,firstFooterLayout;
        TextView firstTitle,firstEpisodeState,firstSubBadge,firstDubBadge,firstRate,firstQualityBadge,firstPlayButton,firstRatingLabel;
        ImageView firstCover;
        LinearLayout firstRateLayout;
        MyImageView firstFavButton,firstActionView;


        //第二行 数据
        LinearLayout secondRowLayout;
        TextView secondTitle,secondEpisodeState,secondSubBadge,secondDubBadge,secondRate,secondQualityBadge,secondPlayButton,secondRatingLabel;
        ImageView secondCover;
        RelativeLayout secondInfoLayout,secondCoverFrame,secondFooterLayout;
        LinearLayout secondRateLayout;
        MyImageView secondFavButton,secondActionView;


        //第三行 数据
        LinearLayout thirdRowLayout;
        TextView thirdTitle,thirdEpisodeState,thirdSubBadge,thirdDubBadge,thirdRate,thirdQualityBadge,thirdRatingLabel,thirdPlayButton;
        ImageView thirdCover;
        RelativeLayout thirdCoverFrame,thirdFooterLayout,thirdInfoLayout;
        LinearLayout thirdRateLayout;
        MyImageView thirdFavButton,thirdActionView;
        /**
         * Finds each slot's views and gives every slot the same size from CardSizeHelper. The
         * cover frame gets both width and height, while the info and row layouts get the width and
         * wrap their content in height. All of this runs once per holder, not on each bind.
         */
        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            firstRowLayout = itemView.findViewById(R.id.dGIW);
            firstCoverFrame = itemView.findViewById(R.id.dgQz);
            firstCover = itemView.findViewById(R.id.dHSJ);
            firstRate = itemView.findViewById(R.id.dbnl);
            firstRatingLabel = itemView.findViewById(R.id.dhSf);
            firstTitle = itemView.findViewById(R.id.ddUm);
            firstInfoLayout = itemView.findViewById(R.id.ddkq);
            firstRateLayout = itemView.findViewById(R.id.deDW);
            firstEpisodeState = itemView.findViewById(R.id.dbxs);
            firstSubBadge = itemView.findViewById(R.id.dcLi);
            firstQualityBadge = itemView.findViewById(R.id.dhcQ);
            firstFooterLayout = itemView.findViewById(R.id.daVo);
            firstActionView = itemView.findViewById(R.id.dccs);
            firstPlayButton = itemView.findViewById(R.id.dAJL);
            firstDubBadge = itemView.findViewById(R.id.dhbn);
            firstFavButton = itemView.findViewById(R.id.dhMw);

            // Each layout's current LayoutParams are changed and then set back, so the parent
            // measures with the new size. This assumes the inflated layout already gave each view
            // its LayoutParams.
            ViewGroup.LayoutParams firstCoverParams = firstCoverFrame.getLayoutParams();
            firstCoverParams.width = CardSizeHelper.getInstance().width;
            firstCoverParams.height = CardSizeHelper.getInstance().height;
            firstCoverFrame.setLayoutParams(firstCoverParams);

            ViewGroup.LayoutParams firstInfoParams = firstInfoLayout.getLayoutParams();
            firstInfoParams.width = CardSizeHelper.getInstance().width;
            firstInfoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            firstInfoLayout.setLayoutParams(firstInfoParams);

            ViewGroup.LayoutParams firstRowParams = firstRowLayout.getLayoutParams();
            firstRowParams.width = CardSizeHelper.getInstance().width;
            firstRowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            firstRowLayout.setLayoutParams(firstRowParams);

            //第二行
            secondRowLayout = itemView.findViewById(R.id.dCPk);
            secondCoverFrame = itemView.findViewById(R.id.dEdF);
            secondCover = itemView.findViewById(R.id.dbeI);
            secondRate = itemView.findViewById(R.id.dBIR);
            secondRatingLabel = itemView.findViewById(R.id.dhrU);
            secondTitle = itemView.findViewById(R.id.dHrC);
            secondInfoLayout = itemView.findViewById(R.id.dAeg);
            secondRateLayout = itemView.findViewById(R.id.dEHn);
            secondEpisodeState = itemView.findViewById(R.id.dBaM);
            secondSubBadge = itemView.findViewById(R.id.dcLS);
            secondQualityBadge = itemView.findViewById(R.id.dbGk);
            secondFooterLayout = itemView.findViewById(R.id.daVu);
            secondActionView = itemView.findViewById(R.id.dGZz);
            secondPlayButton = itemView.findViewById(R.id.ddLA);
            secondDubBadge = itemView.findViewById(R.id.dhAv);
            secondFavButton = itemView.findViewById(R.id.dABB);

            ViewGroup.LayoutParams secondCoverParams = secondCoverFrame.getLayoutParams();
            secondCoverParams.width = CardSizeHelper.getInstance().width;
            secondCoverParams.height = CardSizeHelper.getInstance().height;
            secondCoverFrame.setLayoutParams(secondCoverParams);

            ViewGroup.LayoutParams secondInfoParams = secondInfoLayout.getLayoutParams();
            secondInfoParams.width = CardSizeHelper.getInstance().width;
            secondInfoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            secondInfoLayout.setLayoutParams(secondInfoParams);

            ViewGroup.LayoutParams secondRowParams = secondRowLayout.getLayoutParams();
            secondRowParams.width = CardSizeHelper.getInstance().width;
            secondRowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            secondRowLayout.setLayoutParams(secondRowParams);


            //第三行
            thirdRowLayout = itemView.findViewById(R.id.dCPS);
            thirdCoverFrame = itemView.findViewById(R.id.dECG);
            thirdCover = itemView.findViewById(R.id.dbed);
            thirdRate = itemView.findViewById(R.id.dBiX);
            thirdRatingLabel = itemView.findViewById(R.id.dhQf);
            thirdTitle = itemView.findViewById(R.id.dHQq);
            thirdInfoLayout = itemView.findViewById(R.id.dAep);
            thirdRateLayout = itemView.findViewById(R.id.dEhH);
            thirdEpisodeState = itemView.findViewById(R.id.dBAG);
            thirdSubBadge = itemView.findViewById(R.id.dcmo);
            thirdQualityBadge = itemView.findViewById(R.id.dbGR);
            thirdFooterLayout = itemView.findViewById(R.id.dawp);
            thirdActionView = itemView.findViewById(R.id.dhai);
            thirdPlayButton = itemView.findViewById(R.id.ddLf);
            thirdDubBadge = itemView.findViewById(R.id.dhaX);
            thirdFavButton = itemView.findViewById(R.id.dABY);

            ViewGroup.LayoutParams thirdCoverParams = thirdCoverFrame.getLayoutParams();
            thirdCoverParams.width = CardSizeHelper.getInstance().width;
            thirdCoverParams.height = CardSizeHelper.getInstance().height;
            thirdCoverFrame.setLayoutParams(thirdCoverParams);

            ViewGroup.LayoutParams thirdInfoParams = thirdInfoLayout.getLayoutParams();
            thirdInfoParams.width = CardSizeHelper.getInstance().width;
            thirdInfoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            thirdInfoLayout.setLayoutParams(thirdInfoParams);

            ViewGroup.LayoutParams thirdRowParams = thirdRowLayout.getLayoutParams();
            thirdRowParams.width = CardSizeHelper.getInstance().width;
            thirdRowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            thirdRowLayout.setLayoutParams(thirdRowParams);


            // These labels do not depend on the entry, so they are set once here. Binding then
            // only changes the badges' visibility, except the dub badge, whose text is set again
            // from the same index when it is shown.
            firstSubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            firstDubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(796));


            secondSubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            secondDubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

            thirdSubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            thirdDubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

            // The play button label is the same remote string, index 137, in all three slots.
            firstPlayButton.setText(RemoteStringProvider.getInstance().getStringByIndex(137));
            secondPlayButton.setText(RemoteStringProvider.getInstance().getStringByIndex(137));
            thirdPlayButton.setText(RemoteStringProvider.getInstance().getStringByIndex(137));
        }
    }

    private void goShare(int videofrom ,final AnimeListBean.AnimeItem item) {
        ShareHelper.shareTypedLinkSimple(context, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item.getId(), item.getTitle(), 3);
    }

    /**
     * Adds or removes a favorite, depending on the state the button was bound with. state is the
     * button tag: 1 means the item looked saved at bind time, 2 means it looked unsaved. If the
     * saved list no longer agrees, the method shows a toast, rebinds and returns without toggling.
     * Any exception thrown inside is caught, and nothing else is done with it.
     */
    private void saveFav(int state ,final AnimeListBean.AnimeItem item) {
        try {
            // This key must match the one built at bind time and the movieId built below. All
            // three use the item id, the decoded string and the videofrom value 3.
            String key = item.getId() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3";
            boolean isShow = UserDataManager.getInstance().isInSavedList(key);
            if (isShow) {
                // The item is already saved but was bound as unsaved, for example after another
                // slot showing the same id changed it. The rebind brings the icon in line with the
                // list and shows the string at index 762.
                if (state == 2) {
                    ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(762), isShow);
                    notifyDataSetChanged();
                    return;
                }
            } else {
                // The item is not saved but was bound as saved. The rebind shows the unsaved icon
                // and the string at index 1403, without touching the list.
                if (state == 1) {
                    ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(1403), isShow);
                    notifyDataSetChanged();
                    return;
                }
            }
            // The favorite record copies the fields that the card itself displays: cover, title,
            // sub, dub, quality, age flag, finished and episode state.
            FavoriteMovie favorite = new FavoriteMovie();
            favorite.videofrom = 3;
            // videofrom is assigned before movieId is built, because the id concatenates it.
            // Appending the int 3 gives the same text as the literal "3" in key.
            favorite.movieId = item.getId() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + favorite.videofrom;
            favorite.postUrl = item.getCover();
            favorite.title = item.getTitle();
            favorite.sub = item.getSub();
            favorite.dub = item.getDub();
            favorite.quality = item.getQuality();
            favorite.age = item.getAge_flag();
            favorite.finished = item.finished;
            favorite.ep = item.getEp_state();
            // The saved state is read again after the call rather than inferred from state, so the
            // toast and the flags below follow what UserDataManager actually holds.
            UserDataManager.getInstance().toggleFavorite(favorite, false, false);
            boolean showCollect = UserDataManager.getInstance().isInSavedList(favorite.movieId);
            // Only an add sets the two preference flags and posts EVENT_FAVORITE_ADDED. A removal
            // just shows the 1403 toast.
            if (showCollect) {
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.PREF_FAVORITE_ADDED, true);
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.PREF_FAVORITE_UPDATED, true);
                EventBus.getInstance().post(StringTable.EVENT_FAVORITE_ADDED);
                ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(762), showCollect);
            } else {
                ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(1403), showCollect);
            }
            // Rebinding every item refreshes each favorite icon and tag from the saved list,
            // including other slots that show the same id.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
