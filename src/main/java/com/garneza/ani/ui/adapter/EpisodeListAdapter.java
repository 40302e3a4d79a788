/*
 * Binds a list of Movies20Bean rows into a RecyclerView of poster cards. Each card shows a cover
 * or animated image, the episode state, sub and dub labels, at most one status badge and a save
 * button. setDatas supplies the rows together with a title, a display type and two ItemData values
 * that the click handlers read later, so it has to run before rows are bound. Tapping a row shows
 * a dialog when the display type is "101"; otherwise it reports an action code to the listener and
 * opens the player. The save button changes the saved state through UserDataManager, then raises
 * change flags and redraws every row. Card sizes come from the screen width and the heights given
 * to the constructor.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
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
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.DetailResponse;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.ItemData;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.bean.MovieListResponse2.DataBeanX.DataBean.Movies20Bean;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.dialogs.ConcludeDialog;
import com.garneza.ani.ui.dialogs.PromoDialog;
import com.garneza.ani.ui.dialogs.SelectionDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.UiHelper;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Movies20Bean> datas = new ArrayList<>();
    private Activity context;

    private int mItemHeight;
    private int mItemImgHeight;

    /**
     * itemImgHeight is padded by 20 before use, so 400 becomes 420. The screen width is read once,
     * here. Both values size each new holder, so a later change in screen width is not picked up
     * by this adapter.
     */
    public EpisodeListAdapter(Activity context, String source,int itemHeight,int itemImgHeight) {
        this.context = context;
        this.source=source;
        mItemHeight = itemHeight;
        mItemImgHeight=itemImgHeight+20;
        screenWidth =ScreenUtil.getScreenWidth(context);
    }

    private String source;
    private String mtitle;
    private ItemData cldata;
    private ItemData cldata1;
    private String dtype;

    /**
     * Passes the row's id and title, a URL from RemoteStringProvider and the fixed type 3 to
     * ShareHelper.
     */
    private void goShare(int videofrom, Movies20Bean itemData1) {
        String shareUrl = RemoteStringProvider.xorDecode(new byte[0], new byte[0]);
        String moviewid = itemData1.getId();
        String title = itemData1.getTitle();
        ShareHelper.shareTypedLinkSimple(context, shareUrl, moviewid, title, 3);
    }


    // source 1 asks to add, 2 asks to remove; a request that matches the current state only shows the toast
    private void saveFav(int source, Movies20Bean itemData1) {
        // The tag passed in is 1 while the item is saved and 2 while it is not, and a matching
        // value runs the toggle. A value that disagrees with the current state skips the toggle;
        // for example, 2 while the item is saved only repeats the toast for that state and
        // refreshes the list.
        try {
            // The saved-list key is the id, a decoded string and "3". It must be built the same
            // way as movieId below and as the lookup in setHolder_EPSolder, or the check and the
            // stored record stop matching.
            boolean isfav = UserDataManager.getInstance().isInSavedList(itemData1.getId()+ RemoteStringProvider.xorDecode(new byte[0], new byte[0]) + "3");
            if (isfav) {
                if (source == 2) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), isfav);
                    notifyDataSetChanged();
                    return;
                }
            } else if (source == 1) {
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), isfav);
                notifyDataSetChanged();
                return;
            }
            // The record copies the fields the card displays. videofrom is fixed to 3, so its key
            // matches the one checked above.
            FavoriteMovie itemData3 = new FavoriteMovie();
            itemData3.videofrom = 3;
            itemData3.movieId = itemData1.getId() +RemoteStringProvider.xorDecode(new byte[0], new byte[0]) + itemData3.videofrom;
            itemData3.postUrl = itemData1.getCover();
            itemData3.title = itemData1.getTitle();
            itemData3.sub = itemData1.getSub();
            itemData3.dub = itemData1.getDub();
            itemData3.quality=itemData1.getQuality();
            itemData3.age=itemData1.getAge_flag();
            itemData3.finished=itemData1.finished;
            itemData3.ep=itemData1.getEp_state();



            UserDataManager.getInstance().toggleFavorite(itemData3, false,false);

            // The saved state is read back after the toggle rather than assumed, so the toast and
            // the flags follow what UserDataManager actually holds.
            boolean isfavx = UserDataManager.getInstance().isInSavedList(itemData3.movieId);
            if (isfavx) {
                // Both preference flags and the bus event are set only when the item ends up
                // saved; a removal shows its toast without them.
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAV_CHANGED, true);
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAV_LIST_CHANGED, true);
                EventBus.getInstance().post(StringTable.EVENT_FAV_CHANGED);
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), isfavx);
            } else {
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), isfavx);
            }

            // Redraws all rows, so each save button re-reads its state and gets a fresh tag for
            // its next tap.
            notifyDataSetChanged();

        } catch (Exception e2) {
        }
    }

    /**
     * Each visibility is set in both branches because holders are reused; a view left untouched
     * would keep the state of the row it showed before.
     */
    private void setHolder_EPSolder(EpisodeItemHolder holder, int position) {

        final Movies20Bean itemData = datas.get(position);

        holder.titleText.setText(itemData.getTitle());
        holder.typeText.setText(itemData.getTitle());
        holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A non-empty gif URL is loaded at original size; otherwise the static cover is loaded.
        // Both use the same placeholder.
        if (!TextUtils.isEmpty(itemData.getGif())) {
            GlideImageUtils.loadImageOriginalSize(ResourceUtil.getContext(), holder.posterImage, itemData.getGif(), R.drawable.c22maneuvers_animated);
        } else {
            GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.posterImage, itemData.getCover(), R.drawable.c22maneuvers_animated);
        }

        // Rows with new_flag "1" get a prefixed label in a different colour; any other value,
        // including null, shows the plain episode state.
        if (TextUtils.equals(itemData.getNew_flag(), "1")) {
            holder.epStateText.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + itemData.getEp_state());
            holder.epStateText.setTextColor(ResourceUtil.getColor(R.color.aDi));
        } else {
            holder.epStateText.setText(itemData.getEp_state());
            holder.epStateText.setTextColor(ResourceUtil.getColor(R.color.ahK));
        }

        if (TextUtils.equals(itemData.getSub(),"1")){
            holder.subText.setVisibility(View.VISIBLE);
        }else {
            holder.subText.setVisibility(View.GONE);
        }


        // dubstr stays empty unless dub is "1". An empty value hides the label with INVISIBLE,
        // which keeps its space in the layout, unlike the GONE used for the sub label.
        String dubstr="";
        if(TextUtils.equals(itemData.getDub(),"1")){
            dubstr=RemoteStringProvider.getInstance().getStringByIndex(796);
        }

        if (TextUtils.isEmpty(dubstr)){
            holder.dubText.setVisibility(View.INVISIBLE);
        }else {
            holder.dubText.setVisibility(View.VISIBLE);
            holder.dubText.setText(dubstr);
        }

        // Only one badge shows, in this order: quality match, then finished equal to "0", then age
        // flag "1". For example, a row that matches the quality and is also unfinished shows only
        // the quality badge.
        if (TextUtils.equals(itemData.getQuality(),RemoteStringProvider.xorDecode(new byte[0], new byte[0]))){
            holder.badgeText.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
            holder.badgeText.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
            holder.badgeText.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(itemData.finished)&&TextUtils.equals(itemData.finished,"0")){
            holder.badgeText.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
            holder.badgeText.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
            holder.badgeText.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(itemData.getAge_flag(),"1")){
            holder.badgeText.setText(RemoteStringProvider.xorDecode(new byte[0], new byte[0]));
            holder.badgeText.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
            holder.badgeText.setVisibility(View.VISIBLE);
        }else {
            holder.badgeText.setVisibility(View.GONE);
        }


        // The tag holds the action for the next tap: 1 = already saved, 2 = not saved
        if (UserDataManager.getInstance().isInSavedList(itemData.getId() + RemoteStringProvider.xorDecode(new byte[0], new byte[0]) + "3")) {
            holder.favButton.setMyImageDrawable(249);
            holder.favButton.setTag(Integer.valueOf(1));
        } else {
            holder.favButton.setMyImageDrawable(248);
            holder.favButton.setTag(Integer.valueOf(2));
        }

        // The listener captures this position's bean, so it is set again on every bind. The
        // fast-click guard drops repeated taps before any dialog or navigation.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Display type "101" never reaches the player call below. It builds an Episode
                // from the row, shows one of three dialogs and returns.
                if (TextUtils.equals(dtype,"101")){
                    EventReporter.reportQuadReport("8","6", itemData.getId(),itemData.getTitle());
                    Episode episode=new Episode();
                    episode.setCover(itemData.getCover());
                    episode.setRate(itemData.getRate());
                    episode.setId(itemData.getId());
                    episode.setVtype(itemData.getVtype());
                    episode.setTitle(itemData.getTitle());
                    episode.setSseps(itemData.getSseps());

                    // With sessionToken "2", a null cldata1 ends the tap with nothing shown.
                    // Otherwise the episode list is fetched first: a failure shows PromoDialog,
                    // and a success passes the fetched list to ConcludeDialog.
                    if (TextUtils.equals(AppConfig.getInstance().sessionToken,"2")){

                        if (cldata1==null){
                            return;
                        }

                        UiHelper.loadListData(episode.getId(), new ResultCallback() {
                            @Override
                            public void onFailure(Object object) {
                                PromoDialog sd=new PromoDialog(context,"8",episode, cldata1);
                                sd.show();
                            }

                            @Override
                            public void onSuccess(Object object) {

                                // The cast depends on loadListData handing a DetailResponse to
                                // onSuccess.
                                DetailResponse detailbean=(DetailResponse) object;


                                ConcludeDialog sd=new ConcludeDialog(context,"8",episode, cldata1,detailbean.getData().getList());
                                sd.show();

                            }
                        });


                    }else {
                        SelectionDialog sd=new SelectionDialog(context,"8",episode,cldata);
                        sd.show();
                    }
                    return;
                }
                // Without a listener the tap still opens the player; the listener only receives an
                // action code chosen from mtitle.
                if (mLister != null) {
                    if (TextUtils.equals(mtitle,RemoteStringProvider.xorDecode(new byte[0], new byte[0]))){
                        mLister.onAction(19);
                    }else if (TextUtils.equals(mtitle,RemoteStringProvider.xorDecode(new byte[0], new byte[0]))){
                        mLister.onAction(58);
                    }else {
                        mLister.onAction(21);
                    }

                }
                NavigationHelper.openPlayerAndFinish(context, itemData.getId() + "", "", "", 9, 1,
                        itemData.getTitle(), 5, "", "",false);
            }
        });

        // Only the first row shows firstBadge; the else branch clears it on a holder recycled from
        // position 0.
        if (position == 0){
            holder.firstBadge.setVisibility(View.VISIBLE);
        }else {
            holder.firstBadge.setVisibility(View.GONE);
        }

        // Type "101" swaps the cover area for the text view, and any other type shows the cover.
        if (TextUtils.equals(dtype,"101")){
            holder.coverContainer.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.VISIBLE);
        }else {
            holder.typeText.setVisibility(View.GONE);
            holder.coverContainer.setVisibility(View.VISIBLE);
        }

        // The tag read here is the one set during this bind, 1 or 2, and becomes saveFav's
        // requested action. The listener receives code 163 before the save runs.
        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLister != null) {
                    mLister.onAction(163);
                }
                saveFav(((Integer) holder.favButton.getTag()).intValue(), itemData);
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

        // Every holder comes from onCreateViewHolder as an EpisodeItemHolder, so this check passes
        // for each bind.
        if (holder instanceof EpisodeItemHolder) {
            setHolder_EPSolder(((EpisodeItemHolder) holder), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on first use and kept for later rows. viewType
        // is ignored because all rows use one layout.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.h7final_history, parent, false);
        return new EpisodeItemHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The theme is applied on every attach, not only at creation, so a reattached row picks up
        // the current theme.
        MultiTheme.applyTheme(holder.itemView);
    }

    private final int screenWidth;

    /**
     * This is an inner class, not a static one, because it reads screenWidth and mItemImgHeight
     * from the adapter when sizing the card.
     */
    private class EpisodeItemHolder extends RecyclerView.ViewHolder {
        View rootView;
        RelativeLayout posterLayout,coverContainer;
        ImageView posterImage;
        TextView badgeText,subText,dubText,epStateText,secondaryText,titleText,typeText;
        LinearLayout infoLayout;
        View firstBadge;
        MyImageView favButton;

        public EpisodeItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            coverContainer=itemView.findViewById(R.id.dFNm);
            posterLayout = itemView.findViewById(R.id.dgQz);
            posterImage = itemView.findViewById(R.id.dHSJ);
            secondaryText = itemView.findViewById(R.id.dhSf);
            titleText = itemView.findViewById(R.id.ddUm);
            infoLayout = itemView.findViewById(R.id.ddkq);
            epStateText = itemView.findViewById(R.id.dbxs);
            dubText = itemView.findViewById(R.id.dhbn);
            subText = itemView.findViewById(R.id.dcLi);
            badgeText = itemView.findViewById(R.id.dhcQ);
            firstBadge = itemView.findViewById(R.id.deRO);
            favButton = itemView.findViewById(R.id.dhMw);
            typeText = itemView.findViewById(R.id.dHrC);

            // Three items per screen width, less a fixed margin
            int width = (screenWidth - 180) / 3;
            // For a screen 1080 wide, (1080 - 180) / 3 = 300, so the poster and the info column
            // are both 300 wide. The poster height is mItemImgHeight, for example 420.
            ViewGroup.LayoutParams posterLayoutParams = posterLayout.getLayoutParams();
            posterLayoutParams.width = width;
            posterLayoutParams.height = mItemImgHeight;
            posterLayout.setLayoutParams(posterLayoutParams);

            ViewGroup.LayoutParams infoLayoutParams= infoLayout.getLayoutParams();
            infoLayoutParams.width=width;
            infoLayout.setLayoutParams(infoLayoutParams);

            // The sub and dub label texts are set once per holder; binding mostly toggles their
            // visibility, though the dub text is set again whenever it shows.
            subText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            dubText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }
    }



    /**
     * Rows are replaced only when datas is non-null, but mtitle, dtype and both ItemData values
     * are always updated. No notify call is made here, so the list redraws only when one follows.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> datas, String mtitle,String dtype, ItemData cldata, ItemData cldata1) {
        this.mtitle = mtitle;
        this.cldata=cldata;
        this.cldata1=cldata1;
        this.dtype=dtype;
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Optional; every use checks it for null first.
     */
    private HomeAdapter.OnEpsListener mLister;

    public void setLister(HomeAdapter.OnEpsListener lister) {
        this.mLister = lister;
    }
}
