/*
 * Shows search or list results as cards, with a cover sized to a third of the screen width,
 * episode or info text, one tag and a favourite toggle. Rows whose m_type_2 is "1" show the
 * episode, sub/dub and tag block and the favourite state. Other rows hide that block and use a
 * single info line instead. A card tap notifies the listener and, depending on m_type_2, reports
 * an event built from tabName, listID and the public static filter fields, and may open a player.
 * The favourite button goes through saveFav, which toggles the entry in UserDataManager, reports
 * the result and rebinds every row.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.EventBus;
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

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private List<SearchResponse3.SearchMovieDetailBean2> datas = new ArrayList<>();
    private ItemClickListener lister;
    private String tabName;
    /**
     * Read once in the constructor; each SearchHolder sizes its cover and left column from it.
     */
    private final int screenWidth;
    /**
     * An empty listID selects the per-tab event report on click; a non-empty one selects the list
     * event report.
     */
    private String listID;

    public SearchListAdapter(Activity context, String tabName, String listID) {
        this.context=context;
        this.tabName=tabName;
        this.listID=listID;
        screenWidth= ScreenUtil.getScreenWidth(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(inflater==null)
        {
            inflater=LayoutInflater.from(context);
        }
        View v=inflater.inflate(R.layout.l17introduce_notify,parent,false);
        return new SearchHolder(v);
    }



    /**
     * Binds the item at this position; the m_type_2 check below decides which of the two layouts
     * inside the card is filled.
     */
    private void setHolder_SearHolder(SearchHolder searchHolder, int position)
    {
        final SearchResponse3.SearchMovieDetailBean2 item = datas.get(position);
        searchHolder.rateText.setText(item.rate);
        searchHolder.titleText.setText(item.title);
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(),searchHolder.coverImage,item.cover,R.drawable.c22maneuvers_animated);
        // Only in this branch are the tag and the favourite icon set, so rows of other types keep
        // whatever those views held from an earlier bind.
        if (TextUtils.equals(item.m_type_2, "1")) {
            searchHolder.subDubContainer.setVisibility(View.VISIBLE);
            // A new_flag of "1" prefixes the episode text with a remote string and a space, and
            // switches its colour.
            if (TextUtils.equals(item.new_flag,"1"))
            {
                searchHolder.epText.setText( RemoteStringProvider.getInstance().getStringByIndex(444)+" "+item.ep);
                searchHolder.epText.setTextColor(ResourceUtil.getColor(R.color.aDi));
            }else
            {
                searchHolder.epText.setText(item.ep);
                searchHolder.epText.setTextColor(ResourceUtil.getColor(R.color.ahK));
            }
            if (TextUtils.equals(item.sub, "1")) {
                searchHolder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                searchHolder.subtitleText.setVisibility(View.GONE);
            }

            // m stays empty unless dub is "1", and an empty m hides the dub label but keeps its
            // space.
            String m="";
            if (TextUtils.equals(item.dub, "1")) {
                m= RemoteStringProvider.getInstance().getStringByIndex(796);
            }

            if (TextUtils.isEmpty(m)) {
                searchHolder.dubText.setVisibility(View.INVISIBLE);
            } else {
                searchHolder.dubText.setVisibility(View.VISIBLE);
                searchHolder.dubText.setText(m);
            }
            // At most one tag is shown. A quality match wins first, then finished equal to "0",
            // then age equal to "1"; if none of these match, the tag is removed.
            if (TextUtils.equals(item.quality, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))){
                searchHolder.tagText.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
                searchHolder.tagText.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
                searchHolder.tagText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.finished) && TextUtils.equals(item.finished, "0"))
            {
                searchHolder.tagText.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
                searchHolder.tagText.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
                searchHolder.tagText.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(item.age,"1"))
            {
                searchHolder.tagText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                searchHolder.tagText.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
                searchHolder.tagText.setVisibility(View.VISIBLE);
            }else{
                searchHolder.tagText.setVisibility(View.GONE);
            }
            // The saved-list key is the id, the decoded string and "3", the same movieId that
            // saveFav builds with videofrom 3. Both the icon and the view tag record whether the
            // item is saved: 1 means saved, 2 means not saved.
            if (UserDataManager.getInstance().isInSavedList(item.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "3"))
            {
                searchHolder.favoriteButton.setMyImageDrawable(249);
                searchHolder.favoriteButton.setTag(1);
            }else {
                searchHolder.favoriteButton.setMyImageDrawable(248);
                searchHolder.favoriteButton.setTag(2);
            }
        } else {
            searchHolder.subDubContainer.setVisibility(View.GONE);
            // Here any non-empty new_flag counts as new, unlike the "1" check above. A new item
            // gets bold text and a different colour.
            if (TextUtils.isEmpty(item.new_flag))
            {
                searchHolder.infoText.setTextColor(context.getResources().getColor(R.color.afq));
                searchHolder.infoText.setText(item.ss_eps);
                searchHolder.infoText.setTypeface(Typeface.DEFAULT);
            }else
            {
                searchHolder.infoText.setTextColor(context.getResources().getColor(R.color.aDi));
                // The prefix is joined to ss_eps with no separator, unlike the episode text above.
                searchHolder.infoText.setText(RemoteStringProvider.getInstance().getStringByIndex(444)+""+item.ss_eps);
                searchHolder.infoText.setTypeface(Typeface.DEFAULT_BOLD);
            }

            // data_type 1 replaces the text with pub_date but keeps the colour and typeface chosen
            // above. Otherwise the line is hidden when ss_eps is empty.
            if(item.data_type ==1)
            {
                searchHolder.infoText.setVisibility(View.VISIBLE);
                searchHolder.infoText.setText(item.pub_date);
            }else if(TextUtils.isEmpty(item.ss_eps))
            {
                searchHolder.infoText.setVisibility(View.GONE);
            }else
            {
                searchHolder.infoText.setVisibility(View.VISIBLE);
            }
        }
        searchHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast taps are dropped before the listener is told, so neither the listener nor
                // the reporting sees a repeated tap.
                if(ClickGuard.isFastClick())
                {
                    return;
                }
                // Only the listener call is guarded by the null check; the m_type_2 branches below
                // run whether or not a listener is set.
                if (lister != null)
                    lister.onItemClick(item);
                    // In each branch, with no listID an event is sent only when the static ORDERBY
                    // is non-empty; with a listID, the list event is sent regardless of the
                    // filters.
                    if (TextUtils.equals(item.m_type_2, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        if(TextUtils.isEmpty(listID))
                        {
                            if(!TextUtils.isEmpty(ORDERBY))
                            {
                                EventReporter.reportDozenEvent(tabName,"6",item.id,item.title,"1","","","",ORDERBY,GENRES,RELEASE,COUNTRY,TYPE);
                            }
                        }else
                        {
                            EventReporter.reportRichEvent("8",listID,1,item.id,item.title,"1",ORDERBY,GENRES,RELEASE,COUNTRY,"","3",tabName);
                        }
                    } else if (TextUtils.equals(item.m_type_2, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        if(TextUtils.isEmpty(listID))
                        {
                            if(!TextUtils.isEmpty(ORDERBY))
                            {
                                EventReporter.reportDozenEvent(tabName,"6",item.id,item.title,"2","","","",ORDERBY,GENRES,RELEASE,COUNTRY,TYPE);
                            }
                        }else
                        {
                            EventReporter.reportRichEvent("8",listID,1,item.id,item.title,"2",ORDERBY,GENRES,RELEASE,COUNTRY,"","4",tabName);
                        }

                        NavigationHelper.playOrFinish(SearchListAdapter.this.context,item.id,"","",1,2,item.title,3,"","",false);
                    } else if (TextUtils.equals(item.m_type_2, "1")) {
                        if(TextUtils.isEmpty(listID))
                        {
                            if(!TextUtils.isEmpty(ORDERBY))
                            {
                                EventReporter.reportDozenEvent(tabName,"6",item.id,item.title,"20","","","",ORDERBY,GENRES,RELEASE,COUNTRY,TYPE);
                            }
                        }else
                        {
                            EventReporter.reportRichEvent("9",listID,1,item.id,item.title,"4",ORDERBY,GENRES,RELEASE,COUNTRY,"","4",tabName);
                        }
                        NavigationHelper.openPlayerAndFinish(SearchListAdapter.this.context,item.id,"","",1,1,item.title,5,"","",false);
                    }

            }
        });

        searchHolder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 matches neither early-return case in saveFav, so every press toggles the
                // favourite.
                saveFav(0,item);

            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder)
        {  setHolder_SearHolder((SearchHolder) holder,position);}
    }

    /**
     * Returns the default, so every row shares one view type and one holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    // flag 2 on a saved item or 1 on an unsaved one only reports the state; other calls toggle it
    private void saveFav(int flag,SearchResponse3.SearchMovieDetailBean2 item) {
        // Any exception ends the call with no toast, no event and no refresh.
        try {
            // Uses the same key format as the bind and as movieId below: the id, the decoded
            // string, then "3".
            boolean isFavorite = UserDataManager.getInstance().isInSavedList(item.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "3");
            if (isFavorite) {
                if (flag==2) {

                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), isFavorite);
                    notifyDataSetChanged();
                    EventReporter.reportDozenEvent(tabName, "23", item.id, item.title, "20", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                    return;
                }

            } else {
                if (flag==1) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), isFavorite);
                    notifyDataSetChanged();
                    EventReporter.reportDozenEvent(tabName, "24", item.id, item.title, "20", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                    return;
                }
            }

            // Builds the stored record from the search item. videofrom 3 goes into movieId, so the
            // saved-list lookup in the bind finds it.
            FavoriteMovie dbfav = new FavoriteMovie();
            dbfav.videofrom = 3;
            dbfav.movieId = item.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + dbfav.videofrom;
            dbfav.postUrl = item.cover;
            dbfav.title = item.title;
            dbfav.sub = item.sub;
            dbfav.dub = item.dub;
            dbfav.quality = item.quality;
            dbfav.age = item.age;
            dbfav.finished = item.finished;
            dbfav.ep = item.ep;
            // The new state is read back from the store after the toggle rather than inverted
            // locally, so the toast and event match what was actually saved.
            UserDataManager.getInstance().toggleFavorite(dbfav, false, false);
            isFavorite = UserDataManager.getInstance().isInSavedList(dbfav.movieId);
            if (isFavorite) {
                // Sets both preference flags and posts EVENT_FAVORITE_CHANGED only when an item
                // was added; a removal only shows the toast and reports.
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAVORITE_ADDED, true);
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAVORITE_UPDATED, true);
                EventBus.getInstance().post(StringTable.EVENT_FAVORITE_CHANGED);
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), isFavorite);
                EventReporter.reportDozenEvent(tabName, "23", item.id, item.title, "20", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
            } else {
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), isFavorite);
                EventReporter.reportDozenEvent(tabName, "24", item.id, item.title, "20", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
            }
            // Rebinds all rows, because the favourite icon is set only during binding.
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Holds the card's views and sizes the cover and the left column once per holder from the
     * adapter's screenWidth.
     */
    private class SearchHolder extends RecyclerView.ViewHolder
    {

        LinearLayout rightColumn;
        TextView infoText,rateText,titleText,epText,tagText,dubText;
        TextView subtitleText;
        ImageView coverImage;
        RelativeLayout coverContainer;
        MyImageView favoriteButton;
        View contentView;
        RelativeLayout subDubContainer;
        LinearLayout leftColumn;


        public SearchHolder(View v) {
            super(v);
            contentView=v;
            epText=v.findViewById(R.id.dbxs);
            subtitleText=v.findViewById(R.id.dcLi);
            tagText=v.findViewById(R.id.dhcQ);
            subDubContainer=v.findViewById(R.id.daVo);
            coverContainer=v.findViewById(R.id.dgQz);
            coverImage=v.findViewById(R.id.dHSJ);
            rateText=v.findViewById(R.id.dbnl);
            infoText=v.findViewById(R.id.dhSf);
            titleText=v.findViewById(R.id.ddUm);
            leftColumn=v.findViewById(R.id.ddkq);
            rightColumn= v.findViewById(R.id.deDW);
            dubText=v.findViewById(R.id.dhbn);
            favoriteButton=v.findViewById(R.id.dhMw);
            // three columns across the screen, cover in a 112:160 ratio
            int width =(screenWidth-76)/3;
            // Multiplying before dividing keeps precision. For a 1080 px screen, the width is
            // (1080-76)/3 = 334 and the height is 334*160/112 = 477.
            int height =width*160/112;
            ViewGroup.LayoutParams layoutParamsen = coverContainer.getLayoutParams();
            layoutParamsen.width =(screenWidth-76)/3;
            layoutParamsen.height =height;
            coverContainer.setLayoutParams(layoutParamsen);
            ViewGroup.LayoutParams layoutParamsen1 = leftColumn.getLayoutParams();
            // The left column gets the same width as the cover, so the text under it lines up.
            layoutParamsen1.width =(screenWidth-76)/3;
            leftColumn.setLayoutParams(layoutParamsen1);
            // These labels are fixed for every row; binding only shows or hides them.
            subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            dubText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }
    }

    /**
     * A null list leaves the old rows. Nothing is notified here, so the caller refreshes the
     * RecyclerView.
     */
    public void setDatas(List<SearchResponse3.SearchMovieDetailBean2> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setItemClickLister(ItemClickListener lister)
    {
        this.lister=lister;
    }

    private void goShare(int pos,SearchResponse3.SearchMovieDetailBean2 data) {

        // Shares the item's id and title with type 3, the same number saveFav stores as videofrom.
        ShareHelper.shareTypedLinkSimple(context,RemoteStringProvider.decode(new byte[]{}, new byte[]{}),data.id,data.title,3);
    }

    public interface ItemClickListener {
        void onItemClick(SearchResponse3.SearchMovieDetailBean2 bean20);
    }

    /**
     * Static filter values are shared by every instance and read only when reporting events.
     * Nothing in this class assigns them, so they stay null until set from outside.
     */
    public static String RELEASE;
    public static String ORDERBY;
    public static String GENRES;
    public static String COUNTRY;
    public static String G2;
    public static String TYPE;

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

        super.onViewAttachedToWindow(holder);
        // Reapplies the current MultiTheme on attach, so recycled cards pick up theme changes.
        MultiTheme.applyTheme(holder.itemView);
    }
}
