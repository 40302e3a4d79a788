/*
 * Shows a list of movies as a RecyclerView grid of rows, each row holding up to three poster
 * tiles. A seven-argument setDatas call clears the rows, stores the list metadata used later by
 * click handlers and analytics, and hands the movies to the two-argument setDatas. That method may
 * append a "-100" sentinel entry and then cuts the list into rows of three in mDatas. When a row
 * is bound, each present movie goes to the slot-specific dealWithView method, which draws either a
 * normal poster tile or the sentinel "more" tile. A normal tile opens the player; a "more" tile
 * opens PlayActivity for the whole list.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.MovieBean;
import com.garneza.ani.dservice.mservice.MovieService;
import com.garneza.ani.ui.activity.PlayActivity;
import com.garneza.ani.ui.widget.RoundImageView;
import com.garneza.ani.util.CardSizeHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a single view type: every adapter position is one row of up to three tiles, and the row's
 * movies come from the matching entry in mDatas.
 */
public class VideoRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list metadata fields (list id, title, scene, video and item type) are written only by
     * the seven-argument setDatas. They are read when a tile is clicked, so they must be set
     * before the user can tap a tile.
     */
    private String mlistId;
    private String tilte;
    private String scename;
    private String videoType;
    private String itemType;
    /**
     * Each inner list is one row and holds one to three movies; setDatas never adds an empty row,
     * because a new row is created only when a movie is about to be put in it.
     */
    private List<List<MovieBean>> mDatas = new ArrayList<>();
    /**
     * Read once at construction, so a later change of screen size is not reflected here.
     */
    private final int screenWidth;
    private Activity context;
    private LayoutInflater inflater;

    private String tabName;


    /**
     * The activity is kept both for inflating rows and as the context for starting PlayActivity or
     * the player from click handlers.
     */
    public VideoRowAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on first use and then reused for every later row.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View viewHolder = inflater.inflate(R.layout.d2declined_been, parent, false);
        return new RowHolder(viewHolder);
    }

    /**
     * Every holder made by onCreateViewHolder is a RowHolder, so the type check only guards
     * against a foreign holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RowHolder) {
            RowHolder h = (RowHolder) holder;
            setHolder_SearHolder(h, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The theme is applied again each time a row is attached, so a recycled row picks up the
        // current theme rather than the one it had when it was first bound.
        MultiTheme.applyTheme(holder.itemView);
    }

    private void setHolder_SearHolder(RowHolder h, int position) {
        final List<MovieBean> movies = mDatas.get(position);
        // All three slots are hidden first, so a recycled row that held three tiles does not keep
        // stale tiles when it is bound to a shorter row. Example: the last row of seven movies has
        // one movie, so only slot 1 is made visible again.
        h.clickArea1.setVisibility(View.GONE);
        h.clickArea2.setVisibility(View.GONE);
        h.clickArea3.setVisibility(View.GONE);
        // Rows built by setDatas hold at most three movies, so only indices 0 to 2 are reached;
        // each present index turns its slot back on and fills it.
        for (int i = 0; i < movies.size(); i++) {
            if (i == 0) {
                h.clickArea1.setVisibility(View.VISIBLE);
                dealWithView1(h, movies.get(0));
            } else if (i == 1) {
                h.clickArea2.setVisibility(View.VISIBLE);
                dealWithView2(h, movies.get(1));
            } else if (i == 2) {

                h.clickArea3.setVisibility(View.VISIBLE);
                dealWithView3(h, movies.get(2));
            }
        }

    }

    /**
     * Returns the default type, which matches the single row layout inflated in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts rows, not movies: eight movies give three rows.
        return mDatas.size();
    }

    /**
     * Appends rows to mDatas without clearing it, and neither setDatas calls a notify method. A
     * null or empty list adds nothing.
     */
    public void setDatas(List<MovieBean> movies, boolean isShowMore) {
        if (movies != null) {
            if (movies.size() > 0) {

                // append a "-100" entry that acts as the "more" tile
                if (isShowMore) {
                    // The sentinel is added only when isShowMore is set and the list has more than
                    // four movies. Example: five movies become six entries, which fill two full
                    // rows.
                    if (movies.size() > 4) {
                        // Checking the last entry stops a second sentinel from being added when
                        // the same list object is passed in again.
                        if (!TextUtils.equals(movies.get(movies.size() - 1).movieId, "-100")
                        ) {
                            // The sentinel is added to the caller's own list, so the caller's list
                            // also grows by one entry.
                            MovieBean movie1000 = new MovieBean();
                            movie1000.movieId = "-100";
                            movies.add(movie1000);
                        }
                    }
                }

                // group the movies into rows of three
                List<MovieBean> movies2 = null;
                for (int i = 0; i < movies.size(); i++) {
                    // A new row starts at indices 0, 3, 6 and so on. Example: eight entries give
                    // rows of sizes 3, 3 and 2, so the last row's third slot stays hidden.
                    if (i % 3 == 0) {
                        movies2 = new ArrayList<>();
                        mDatas.add(movies2);
                    }
                    // Index 0 always opens a row first, so movies2 is never null when it is used
                    // here.
                    movies2.add(movies.get(i));
                }
            }
        }
    }


    public void setDatas(List<MovieBean> movies, boolean isShowMore, String tilte, String mlistId, String videoType, String itemType, String scename) {
        // Clearing first makes this overload replace the grid's content, while the two-argument
        // overload only appends.
        mDatas.clear();
        this.tilte=tilte;
        this.mlistId=mlistId;
        this.videoType=videoType;
        this.scename=scename;
        this.itemType=itemType;
        setDatas(movies,isShowMore);
    }

    /**
     * Holds the views of the three tile slots in one row. Slot n uses the fields ending in n, and
     * dealWithView1, dealWithView2 and dealWithView3 each fill one slot.
     */
    private class RowHolder extends RecyclerView.ViewHolder {
        ImageView coverImage1;
        RelativeLayout clickArea1, overlayView1;
        TextView dubTag1, qualityTag1, titleText1, subtitleText1;
        TextView qualityTag2, titleText2, subtitleText2, dubTag2;
        RelativeLayout clickArea2, overlayView2;
        LinearLayout episodeRow1, episodeRow2, episodeRow3;
        ImageView coverImage2;

        ImageView coverImage3;
        TextView qualityTag3, titleText3, subtitleText3, dubTag3;
        RelativeLayout clickArea3, overlayView3;
        RelativeLayout coverFrame1, coverFrame2, coverFrame3, bottomPanel1, bottomPanel2, bottomPanel3, detailPanel1, detailPanel2, detailPanel3;
        TextView statusBadge1, statusBadge2, statusBadge3, episodeCount1, episodeCount2, episodeCount3, extraLabel1, extraLabel2, extraLabel3;

        RoundImageView placeholderImage1, placeholderImage2, placeholderImage3, moreBadge1, moreBadge2, moreBadge3;


        /**
         * Looks up each slot's views, then sizes its cover frame and click area from
         * CardSizeHelper. The sizing is done once per holder, not on every bind, because card
         * dimensions do not depend on the movie.
         */
        public RowHolder(View itemView) {
            super(itemView);
            coverFrame1 = (RelativeLayout) itemView.findViewById(R.id.dgQz);
            coverImage1 = (ImageView) itemView.findViewById(R.id.dHSJ);
            statusBadge1 = (TextView) itemView.findViewById(R.id.dbnl);
            subtitleText1 = (TextView) itemView.findViewById(R.id.dhSf);
            titleText1 = (TextView) itemView.findViewById(R.id.ddUm);
            clickArea1 = (RelativeLayout) itemView.findViewById(R.id.ddkq);
            episodeRow1 = (LinearLayout) itemView.findViewById(R.id.deDW);
            episodeCount1 = (TextView) itemView.findViewById(R.id.dbxs);
            extraLabel1 = (TextView) itemView.findViewById(R.id.dcLi);
            qualityTag1 = (TextView) itemView.findViewById(R.id.dhcQ);
            detailPanel1 = (RelativeLayout) itemView.findViewById(R.id.daVo);
            bottomPanel1 = (RelativeLayout) itemView.findViewById(R.id.dakA);
            placeholderImage1 = (RoundImageView) itemView.findViewById(R.id.dccs);
            dubTag1 = (TextView) itemView.findViewById(R.id.dhbn);
            moreBadge1 = (RoundImageView) itemView.findViewById(R.id.dhMw);
            overlayView1 = (RelativeLayout) itemView.findViewById(R.id.dDst);

            int moviewidght = (screenWidth - 180) / 3;
            // The cover frame takes the shared card width and height, so all tiles in the grid
            // have the same size.
            ViewGroup.LayoutParams lp_cl = coverFrame1.getLayoutParams();
            lp_cl.width = CardSizeHelper.getInstance().cardWidth;
            lp_cl.height = CardSizeHelper.getInstance().cardHeight;
            coverFrame1.setLayoutParams(lp_cl);
            ViewGroup.LayoutParams click_layoutParams = clickArea1.getLayoutParams();
            click_layoutParams.width = CardSizeHelper.getInstance().cardWidth;
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT: the click area spans the row's full
            // height but is exactly one card wide.
            click_layoutParams.height = -1;
            clickArea1.setLayoutParams(click_layoutParams);

            // The second slot is wired and sized the same way as the first.
            coverFrame2 = (RelativeLayout) itemView.findViewById(R.id.dEdF);
            coverImage2 = (ImageView) itemView.findViewById(R.id.dbeI);
            statusBadge2 = (TextView) itemView.findViewById(R.id.dBIR);
            subtitleText2 = (TextView) itemView.findViewById(R.id.dhrU);
            titleText2 = (TextView) itemView.findViewById(R.id.dHrC);
            clickArea2 = (RelativeLayout) itemView.findViewById(R.id.dAeg);
            episodeRow2 = (LinearLayout) itemView.findViewById(R.id.dEHn);
            episodeCount2 = (TextView) itemView.findViewById(R.id.dBaM);
            extraLabel2 = (TextView) itemView.findViewById(R.id.dcLS);
            qualityTag2 = (TextView) itemView.findViewById(R.id.dbGk);
            detailPanel2 = (RelativeLayout) itemView.findViewById(R.id.daVu);

            bottomPanel2 = (RelativeLayout) itemView.findViewById(R.id.deJq);
            placeholderImage2 = (RoundImageView) itemView.findViewById(R.id.dGZz);
            dubTag2 = (TextView) itemView.findViewById(R.id.dhAv);
            moreBadge2 = (RoundImageView) itemView.findViewById(R.id.dABB);
            overlayView2 = (RelativeLayout) itemView.findViewById(R.id.dEQU);
            ViewGroup.LayoutParams lp_cl2 = coverFrame2.getLayoutParams();
            lp_cl2.width = CardSizeHelper.getInstance().cardWidth;
            lp_cl2.height = CardSizeHelper.getInstance().cardHeight;
            coverFrame2.setLayoutParams(lp_cl2);
            ViewGroup.LayoutParams click_layoutParams2 = clickArea2.getLayoutParams();
            click_layoutParams2.width = CardSizeHelper.getInstance().cardWidth;
            click_layoutParams2.height = -1;
            clickArea2.setLayoutParams(click_layoutParams2);


            // The third slot is wired and sized the same way as the first two.
            coverFrame3 = (RelativeLayout) itemView.findViewById(R.id.dECG);
            coverImage3 = (ImageView) itemView.findViewById(R.id.dbed);
            statusBadge3 = (TextView) itemView.findViewById(R.id.dBiX);
            subtitleText3 = (TextView) itemView.findViewById(R.id.dhQf);
            titleText3 = (TextView) itemView.findViewById(R.id.dHQq);
            clickArea3 = (RelativeLayout) itemView.findViewById(R.id.dAep);

            episodeRow3 = (LinearLayout) itemView.findViewById(R.id.dEhH);
            episodeCount3 = (TextView) itemView.findViewById(R.id.dBAG);
            extraLabel3 = (TextView) itemView.findViewById(R.id.dcmo);
            qualityTag3 = (TextView) itemView.findViewById(R.id.dbGR);
            detailPanel3 = (RelativeLayout) itemView.findViewById(R.id.dawp);
            bottomPanel3 = (RelativeLayout) itemView.findViewById(R.id.dekI);
            placeholderImage3 = (RoundImageView) itemView.findViewById(R.id.dhai);
            dubTag3 = (TextView) itemView.findViewById(R.id.dhaX);
            moreBadge3 = (RoundImageView) itemView.findViewById(R.id.dABY);
            overlayView3 = (RelativeLayout) itemView.findViewById(R.id.dEql);
            ViewGroup.LayoutParams lp_cl3 = coverFrame3.getLayoutParams();
            lp_cl3.width = CardSizeHelper.getInstance().cardWidth;
            lp_cl3.height = CardSizeHelper.getInstance().cardHeight;
            coverFrame3.setLayoutParams(lp_cl3);

            ViewGroup.LayoutParams click_layoutParams3 = clickArea3.getLayoutParams();
            click_layoutParams3.width = CardSizeHelper.getInstance().cardWidth;
            click_layoutParams3.height = -1;
            clickArea3.setLayoutParams(click_layoutParams3);

            // The extra label text is the same for every slot, so it is set once here. The bind
            // methods then only change its visibility.
            extraLabel1.setText(RemoteStringProvider.getInstance().getText(804));
            extraLabel2.setText(RemoteStringProvider.getInstance().getText(804));
            extraLabel3.setText(RemoteStringProvider.getInstance().getText(804));


        }
    }

    /**
     * Fills slot 1. A "-100" entry becomes the "more" tile; any other movie becomes a poster tile.
     * Each branch sets every view it depends on, because the holder may have been recycled from
     * the other kind of tile.
     */
    private void dealWithView1(RowHolder h, MovieBean movie) {
        // TextUtils.equals accepts null, so a movie with no id is drawn as a normal tile.
        if (TextUtils.equals(movie.movieId, "-100")
        ) {
            h.detailPanel1.setVisibility(View.GONE);
            h.titleText1.setText("");
            h.statusBadge1.setVisibility(View.GONE);
            h.episodeRow1.setVisibility(View.GONE);
            h.subtitleText1.setVisibility(View.GONE);
            h.coverImage1.setVisibility(View.GONE);
            h.placeholderImage1.setVisibility(View.VISIBLE);
            h.dubTag1.setText("");
            h.moreBadge1.setVisibility(View.GONE);
            // The "more" tile shows a fixed drawable in the placeholder view instead of a poster.
            h.placeholderImage1.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));

            // Opens the list screen with the stored list metadata. The listener replaces any
            // earlier listener on this click area, so a recycled slot does not keep the old
            // movie's action.
            h.clickArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard.isFastClick drops rapid repeat taps, so one tap does not start
                    // two screens.
                    if (ClickGuard.isFastClick()) return;
                    PlayActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {

            // The poster view is shown and the placeholder is hidden, undoing the "more" tile
            // state a recycled holder may still carry.
            h.moreBadge1.setVisibility(View.VISIBLE);
            h.coverImage1.setVisibility(View.VISIBLE);
            h.placeholderImage1.setVisibility(View.GONE);
            h.titleText1.setText(movie.getTitle());
            h.coverImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads the poster URL into the cover with a fallback drawable, using the application
            // context from ResourceUtil rather than the activity.
            GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), h.coverImage1, movie.postUrl, R.drawable.c22maneuvers_animated);
            h.statusBadge1.setVisibility(View.VISIBLE);
            h.episodeRow1.setVisibility(View.VISIBLE);
            h.bottomPanel1.setVisibility(View.VISIBLE);
            h.episodeRow1.setVisibility(View.GONE);
            h.detailPanel1.setVisibility(View.VISIBLE);

            h.episodeCount1.setText(movie.eps_cnts);
            h.episodeCount1.setTextColor(ResourceUtil.getColor(R.color.ahK));
            h.extraLabel1.setVisibility(View.GONE);
            // The dub tag is shown only when dub is "1" and the remote text is not empty.
            // INVISIBLE keeps the tag's space, so the layout of the tile does not shift.
            String dub = "";
            if (TextUtils.equals(movie.dub, "1")) {
                dub = RemoteStringProvider.getInstance().getText(796);
            }
            if (TextUtils.isEmpty(dub)) {
                h.dubTag1.setVisibility(View.INVISIBLE);
            } else {
                h.dubTag1.setVisibility(View.VISIBLE);
                h.dubTag1.setText(dub);
            }

            // The first matching case sets the tag, in this order: a quality match, then finished
            // equal to "0", then age equal to "1". Otherwise the tag is hidden. Example: a movie
            // whose finished is "0" and whose age is "1" shows only the finished-"0" tag.
            if (TextUtils.equals(movie.quality, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                h.qualityTag1.setText(RemoteStringProvider.getInstance().getText(983));
                h.qualityTag1.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
                h.qualityTag1.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(movie.finished) && TextUtils.equals(movie.finished, "0")) {
                h.qualityTag1.setText(RemoteStringProvider.getInstance().getText(1395));
                h.qualityTag1.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
                h.qualityTag1.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(movie.age, "1")) {
                h.qualityTag1.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                h.qualityTag1.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
                h.qualityTag1.setVisibility(View.VISIBLE);
            } else {
                h.qualityTag1.setVisibility(View.GONE);
            }

            // These views end up invisible on every normal tile, whatever was set on them earlier
            // in this method.
            h.moreBadge1.setVisibility(View.INVISIBLE);
            h.overlayView1.setVisibility(View.INVISIBLE);
            // The listener captures this movie, and a new listener is set on every bind, so the
            // tap always matches the tile's current movie.
            h.clickArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) return;
                    // The stored movie id is mapped through MovieService before it is used for
                    // both the analytics event and the player.
                    String dramaId = MovieService.getInstance().getMovieId(movie.movieId);
                    EventReporter.reportOctetEvent(tabName, "6", dramaId, movie.getTitle(), "41",scename, mlistId, tilte);
                    NavigationHelper.openPlayerAndFinish(context, dramaId + "", "", "", 9, 1, movie.getTitle(), 5, "", "", false);
                }
            });
        }
    }

    /**
     * Fills slot 2 in the same way as dealWithView1, with the same sentinel check and the same tag
     * order.
     */
    private void dealWithView2(RowHolder h, MovieBean movie) {
        if (TextUtils.equals(movie.movieId, "-100")
        ) {
            h.detailPanel2.setVisibility(View.GONE);
            h.titleText2.setText("");
            h.statusBadge2.setVisibility(View.GONE);
            h.episodeRow2.setVisibility(View.GONE);
            h.subtitleText2.setVisibility(View.GONE);
            h.coverImage2.setVisibility(View.GONE);
            h.placeholderImage2.setVisibility(View.VISIBLE);
            h.dubTag2.setText("");
            h.moreBadge2.setVisibility(View.GONE);
            h.placeholderImage2.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));

            // On the "more" tile the listener sits on the click area, as in slot 1.
            h.clickArea2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) return;
                    PlayActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {

            // Shows the poster and hides the placeholder in case this holder last showed a "more"
            // tile.
            h.moreBadge2.setVisibility(View.VISIBLE);
            h.coverImage2.setVisibility(View.VISIBLE);
            h.placeholderImage2.setVisibility(View.GONE);
            h.titleText2.setText(movie.getTitle());
            h.coverImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), h.coverImage2, movie.postUrl, R.drawable.c22maneuvers_animated);
            h.statusBadge2.setVisibility(View.VISIBLE);
            h.episodeRow2.setVisibility(View.VISIBLE);
            h.bottomPanel2.setVisibility(View.VISIBLE);
            h.episodeRow2.setVisibility(View.GONE);
            h.detailPanel2.setVisibility(View.VISIBLE);

            h.episodeCount2.setText(movie.eps_cnts);
            h.episodeCount2.setTextColor(ResourceUtil.getColor(R.color.ahK));
            h.extraLabel2.setVisibility(View.GONE);
            // The dub tag follows the same rule as slot 1: it appears only when dub is "1" and the
            // remote text is not empty.
            String dub = "";
            if (TextUtils.equals(movie.dub, "1")) {
                dub = RemoteStringProvider.getInstance().getText(796);
            }
            if (TextUtils.isEmpty(dub)) {
                h.dubTag2.setVisibility(View.INVISIBLE);
            } else {
                h.dubTag2.setVisibility(View.VISIBLE);
                h.dubTag2.setText(dub);
            }

            // The quality tag uses the same order as slot 1, and only the first matching case is
            // applied.
            if (TextUtils.equals(movie.quality, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                h.qualityTag2.setText(RemoteStringProvider.getInstance().getText(983));
                h.qualityTag2.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
                h.qualityTag2.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(movie.finished) && TextUtils.equals(movie.finished, "0")) {
                h.qualityTag2.setText(RemoteStringProvider.getInstance().getText(1395));
                h.qualityTag2.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
                h.qualityTag2.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(movie.age, "1")) {
                h.qualityTag2.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                h.qualityTag2.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
                h.qualityTag2.setVisibility(View.VISIBLE);
            } else {
                h.qualityTag2.setVisibility(View.GONE);
            }

            h.moreBadge2.setVisibility(View.INVISIBLE);
            h.overlayView2.setVisibility(View.INVISIBLE);

            // For a normal tile in this slot, the listener is set on the cover image, not on the
            // click area.
            h.coverImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) return;
                    String dramaId = MovieService.getInstance().getMovieId(movie.movieId);

                    EventReporter.reportOctetEvent(tabName, "6", dramaId, movie.getTitle(), "41",scename, mlistId, tilte);

                    NavigationHelper.openPlayerAndFinish(context, dramaId, "", "", 9, 1, movie.getTitle(), 5, "", "", false);
                }
            });
        }
    }

    /**
     * Fills slot 3 in the same way as the other two slots.
     */
    private void dealWithView3(RowHolder h, MovieBean movie) {
        if (TextUtils.equals(movie.movieId, "-100")
        ) {
            h.detailPanel3.setVisibility(View.GONE);
            h.titleText3.setText("");
            h.statusBadge3.setVisibility(View.GONE);
            h.episodeRow3.setVisibility(View.GONE);
            h.subtitleText3.setVisibility(View.GONE);
            h.coverImage3.setVisibility(View.GONE);
            h.dubTag3.setText("");
            h.moreBadge3.setVisibility(View.GONE);
            h.placeholderImage3.setVisibility(View.VISIBLE);
            h.placeholderImage3.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));
            // Starts PlayActivity with the same list metadata and fixed "1" argument as the other
            // "more" tiles.
            h.clickArea3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) return;
                    PlayActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {

            // Shows the poster and hides the placeholder, so a holder recycled from a "more" tile
            // is reset.
            h.moreBadge3.setVisibility(View.VISIBLE);
            h.coverImage3.setVisibility(View.VISIBLE);
            h.placeholderImage3.setVisibility(View.GONE);
            h.titleText3.setText(movie.getTitle());
            h.coverImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), h.coverImage3, movie.postUrl, R.drawable.c22maneuvers_animated);
            h.statusBadge3.setVisibility(View.VISIBLE);
            h.episodeRow3.setVisibility(View.VISIBLE);
            h.bottomPanel3.setVisibility(View.VISIBLE);
            h.episodeRow3.setVisibility(View.GONE);
            h.detailPanel3.setVisibility(View.VISIBLE);

            h.episodeCount3.setText(movie.eps_cnts);
            h.episodeCount3.setTextColor(ResourceUtil.getColor(R.color.ahK));
            h.extraLabel3.setVisibility(View.GONE);
            // Uses the same dub rule as the other slots.
            String dub = "";
            if (TextUtils.equals(movie.dub, "1")) {
                dub = RemoteStringProvider.getInstance().getText(796);
            }
            if (TextUtils.isEmpty(dub)) {
                h.dubTag3.setVisibility(View.INVISIBLE);
            } else {
                h.dubTag3.setVisibility(View.VISIBLE);
                h.dubTag3.setText(dub);
            }


            // Uses the same quality tag order as the other slots.
            if (TextUtils.equals(movie.quality, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                h.qualityTag3.setText(RemoteStringProvider.getInstance().getText(983));
                h.qualityTag3.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
                h.qualityTag3.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(movie.finished) && TextUtils.equals(movie.finished, "0")) {
                h.qualityTag3.setText(RemoteStringProvider.getInstance().getText(1395));
                h.qualityTag3.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
                h.qualityTag3.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(movie.age, "1")) {
                h.qualityTag3.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                h.qualityTag3.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
                h.qualityTag3.setVisibility(View.VISIBLE);
            } else {
                h.qualityTag3.setVisibility(View.GONE);
            }


            h.moreBadge3.setVisibility(View.INVISIBLE);
            h.overlayView3.setVisibility(View.INVISIBLE);

            // As in slot 2, the player listener for a normal tile is set on the cover image.
            h.coverImage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) return;
                    // Maps the movie id, reports the event, then opens the player, in that order,
                    // as in the other slots.
                    String dramaId = MovieService.getInstance().getMovieId(movie.movieId);
                    EventReporter.reportOctetEvent(tabName, "6", dramaId, movie.getTitle(), "41",scename, mlistId, tilte);
                    NavigationHelper.openPlayerAndFinish(context, dramaId + "", "", "", 9, 1, movie.getTitle(), 5, "", "", false);
                }
            });
        }
    }


}
