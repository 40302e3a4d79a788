/*
 * Shows a ranked list of movies in a RecyclerView, one card per item, and sends a tap either to a
 * prompt dialog or to the player screen. setDatas copies the caller's list into the adapter's own
 * list, which getItemCount and binding both read. onCreateViewHolder inflates one layout,
 * MovieHolder caches its child views, and setHolder_SearHolder fills them from the item at the
 * bound position. The listener given to setItemClickLister hears about a tap before the
 * restricted-title check runs.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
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
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.dialogs.OpenDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    /**
     * The adapter owns this list: setDatas replaces its contents rather than the reference, so the
     * caller's list can change later without affecting the rows.
     */
    private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    /**
     * Null until setItemClickLister is called; the click handler checks for null before using it.
     */
    private MovieAdapter.MovieItemClickListener lister;

    /**
     * Only the activity is kept, for inflating rows and as the context for dialogs and navigation
     * started from clicks.
     */
    public MovieListAdapter(Activity context, String tabName) {
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on the first call and reused, so later holders skip the LayoutInflater lookup.
        if(inflater==null)
        {
            inflater=LayoutInflater.from(context);
        }
        View v=inflater.inflate(R.layout.s6last_showing,parent,false);
        return new MovieHolder(v);
    }


    /**
     * Looks up every child view once per holder. The sub and dub labels and the mark icon's
     * drawable are the same for every row, so they are set here, and binding only toggles their
     * visibility.
     */
    private class MovieHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout cardLayout;
        TextView epStateText,dubBadge,subBadge,ageBadge,pubDateText,altTitleText,extraText, rankNumberText,qualityBadge,rateText,titleText;
        RelativeLayout coverContainer;
        ImageView coverImage,rateIcon;
        MyImageView flagBadge,markIcon,rankBadge;

        public MovieHolder(View view) {
            super(view);
            cardLayout=view.findViewById(R.id.daVo);
            ageBadge=view.findViewById(R.id.dhcQ);
            epStateText=view.findViewById(R.id.dbxs);
            dubBadge=view.findViewById(R.id.dhbn);
            subBadge=view.findViewById(R.id.dcLi);
            coverContainer= view.findViewById(R.id.ddue);
            coverImage=view.findViewById(R.id.dEpQ);
            rateIcon=view.findViewById(R.id.dAsI);
            flagBadge=view.findViewById(R.id.dBUr);
            titleText=view.findViewById(R.id.dGfn);
            qualityBadge=view.findViewById(R.id.dCvL);
            rateText=view.findViewById(R.id.dcsA);
            extraText=view.findViewById(R.id.dhSf);
            markIcon=view.findViewById(R.id.dGKi);
            rankBadge=view.findViewById(R.id.dgYw);
            rankNumberText=view.findViewById(R.id.dGbi);
            altTitleText=(TextView) view.findViewById(R.id.dhxa);
            pubDateText=(TextView) view.findViewById(R.id.deyA);
            subBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            dubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
            markIcon.setMyImageDrawable(109);
        }

    }

    /**
     * Every view whose visibility depends on the item is set in both branches, because recycled
     * holders would otherwise keep the previous row's state.
     */
    private void setHolder_SearHolder(MovieHolder view, int i)
    {
        final MovieListResponse2.DataBeanX.DataBean.Movies20Bean item = datas.get(i);
        if (TextUtils.isEmpty(item.getRate()))
            view.rateText.setVisibility(View.INVISIBLE);
        else
            view.rateText.setVisibility(View.VISIBLE);

            // The rank badge and number depend on the list position, not on the item's data.
            view.markIcon.setVisibility(View.GONE);
            view.rankBadge.setVisibility(View.VISIBLE);
            view.rankNumberText.setVisibility(View.VISIBLE);
            // Pads one-digit ranks to two characters: position 8 shows "09", and position 9 shows
            // "10".
            if (i + 1 < 10)  view.rankNumberText.setText("0" +(i + 1));
                else  view.rankNumberText.setText("" +(i + 1));
            // Positions 0, 1 and 2 each get their own drawable, and positions 3 to 98 reuse the
            // drawable of position 2. From position 99 on, the badge and the number are both
            // hidden.
            if (i == 0) {
                view.rankBadge.setMyImageDrawable(330);
            } else if (i == 1) {
                view.rankBadge.setMyImageDrawable(332);
            } else if (i == 2) {
                view.rankBadge.setMyImageDrawable(331);
            } else if (i < 99) {
                view.rankBadge.setMyImageDrawable(331);
            } else {
                view.rankBadge.setVisibility(View.GONE);
                view.rankNumberText.setVisibility(View.GONE);
            }

        // Only flag "1" or "2" picks a badge drawable; any other value, null included, hides the
        // badge.
        if (TextUtils.equals(item.getFlag(),"1"))
        {
            view.flagBadge.setVisibility(View.VISIBLE);
            view.flagBadge.setMyImageDrawable(10);
        }else if(TextUtils.equals(item.getFlag(),"2"))
        {
            view.flagBadge.setVisibility(View.VISIBLE);
            view.flagBadge.setMyImageDrawable(57);
        }else {
            view.flagBadge.setVisibility(View.GONE);
        }

        // The quality badge is shown only when the item's quality string equals the result of
        // RemoteStringProvider.decode.
        if (TextUtils.equals(item.getQuality(),RemoteStringProvider.decode(new byte[]{}, new byte[]{})))
        {
            view.qualityBadge.setVisibility(View.VISIBLE);
        }else {
            view.qualityBadge.setVisibility(View.GONE);
        }

        view.cardLayout.setVisibility(View.VISIBLE);
        view.epStateText.setText(item.getEp_state());

        // Each of the sub, dub and age badges is shown only when its field is exactly "1".
        if (TextUtils.equals(item.getSub(),"1")) {
                view.subBadge.setVisibility(View.VISIBLE);
            } else {
                view.subBadge.setVisibility(View.GONE);
            }
            if (TextUtils.equals(item.getDub(),"1")) {
                view.dubBadge.setVisibility(View.VISIBLE);
            } else {
                view.dubBadge.setVisibility(View.GONE);
            }
            if (TextUtils.equals(item.getAge_flag(),"1"))
            {
                view.ageBadge.setVisibility(View.VISIBLE);
            }else
            {
                view.ageBadge.setVisibility(View.GONE);
            }


        // INVISIBLE, not GONE, keeps the space of the rate icon and rate text, so titles stay
        // aligned across rows with and without a rate.
        if (TextUtils.isEmpty(item.getRate()))
        {
            view.rateIcon.setVisibility(View.INVISIBLE);
        }else {
            view.rateIcon.setVisibility(View.VISIBLE);
        }
        view.rateText.setText(item.getRate());
        view.titleText.setText(item.getTitle());
        // The alternate title gets a remote-string prefix, and its line is removed from the layout
        // when title_2 is empty.
        if(!TextUtils.isEmpty(item.title_2))
        {
            view.altTitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1398)+item.title_2);
            view.altTitleText.setVisibility(View.VISIBLE);
        }else {
            view.altTitleText.setVisibility(View.GONE);
        }
        view.pubDateText.setText(item.getPub_date());
        // Loads the cover with a placeholder drawable, using the application context from
        // ResourceUtil rather than the activity.
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(),view.coverImage,item.getCover(),R.drawable.c22maneuvers_animated);


        // The listener captures this row's item as a final local, and each rebind replaces it, so
        // a recycled view opens the item it now shows.
        view.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is told first, so it hears about restricted taps too, even when the
                // dialog then stops navigation.
                if (lister != null)
                {
                    lister.onMovieClick(item);

                }

                // restricted titles open a prompt instead of the player
                if(item.getVp()==1)
                {
                    // When the user is not VIP, the dialog's callbacks do nothing and the return
                    // skips the player.
                    if( !AppConfig.getInstance().isVip()) {
                        new OpenDialog(context, new OpenDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {}
                            @Override
                            public void onCancel() {}
                        }, 32).show();
                        return;
                    }
                }
                // The fast-click check comes after the restricted check, so rapid taps on a
                // restricted title each reach the dialog.
                if(ClickGuard.isFastClick())
                {
                    return;
                }
                NavigationHelper.openPlayerAndFinish(context,item.getId(),"","",10,1,item.getTitle(),5,"","",false);
            }
        });

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // There is only one holder type, so any other holder is left untouched.
        if (holder instanceof MovieHolder)
        {  setHolder_SearHolder((MovieHolder) holder,position);}
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * A null list is ignored and the old rows stay. No notify call is made here, so the caller
     * triggers the refresh.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setItemClickLister(MovieAdapter.MovieItemClickListener lister)
    {
        this.lister=lister;
    }





    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

        super.onViewAttachedToWindow(holder);
        // Reapplies the current MultiTheme each time a row is attached, so recycled rows follow
        // theme changes.
        MultiTheme.applyTheme(holder.itemView);
    }
}
