/*
 * Turns a flat list of movie items into RecyclerView rows of up to three fixed-size cells. The
 * seven-argument setDatas clears the rows and stores the list context (title, list id, video type,
 * item type, scene). It then hands over to the two-argument setDatas, which may append a sentinel
 * item with id "-100" and cuts the items into groups of three. On bind, all three cells are
 * hidden, then one cell is shown and filled per item by dealWithView1, dealWithView2 or
 * dealWithView3. Each favourite button keeps its shown state in its view tag, which saveFav checks
 * against UserDataManager before it toggles the item and rebinds every row.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.Can20Bean;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventReporter;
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
 * One adapter instance serves one list; every row uses the same layout and holder, and tabName
 * plus the stored list context go into every reported event and every VideoListActivity launch.
 */
public class MovieRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Each inner list is one row of one to three items. Because setDatas cuts in threes, only the
     * last row added by a call can be shorter. Positions passed by RecyclerView index these rows,
     * not single movies.
     */
    private List<List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean>> mDatas = new ArrayList<>();
    /**
     * The Activity is used for inflating, for colours and drawables, and as the starting point for
     * VideoListActivity and NavigationHelper launches, so the adapter must not outlive it.
     */
    private Activity context;
    /**
     * Created lazily on the first onCreateViewHolder and then reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * tilte, mlistId, videoType, itemType and scename are written only by the seven-argument
     * setDatas. They stay null until that is called, and the two-argument setDatas keeps whatever
     * values were stored before. The sentinel cell and the event reports read them.
     */
    private String tilte;
    private String mlistId;
    private String videoType;
    private String itemType;
    private String scename;
    /**
     * Read once in the constructor. Every RowHolder sizes its cells from this value, so this
     * instance does not follow later changes of the screen width.
     */
    private final int screenWidth;


    /**
     * Passed unchanged to every EventReporter call and to every VideoListActivity launch made from
     * this adapter.
     */
    private String tabName;

    /**
     * Only the context, the tab name and the screen width are set here. Rows stay empty until one
     * of the setDatas methods is called and the caller notifies the adapter.
     */
    public MovieRowAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil.getScreenWidth(this.context);
    }

    /**
     * Holds three parallel sets of views, one per cell of a row. It finds them by id, gives all
     * three cells the same computed width and height, and writes the fixed tag labels once, so
     * binding only has to change visibility and item text.
     */
    private class RowHolder extends RecyclerView.ViewHolder {

        RelativeLayout firstCell;
        ImageView firstCover;
        TextView firstRate;
        TextView firstCount;
        TextView firstTitle;
        RelativeLayout firstClick;
        LinearLayout firstRateBox;
        TextView firstEpState;
        TextView firstSubTag, firstQuality, firstDubTag;
        MyImageView firstMoreButton, firstFavButton;
        RelativeLayout firstInfoBox, firstRatingBox;


        RelativeLayout secondCell;
        ImageView secondCover;
        TextView secondRate;
        TextView secondCount;
        TextView secondTitle;
        RelativeLayout secondClick;
        LinearLayout secondRateBox;
        TextView secondEpState;
        TextView secondSubTag, secondQuality, secondDubTag;
        MyImageView secondMoreButton, secondFavButton;
        RelativeLayout secondInfoBox, secondRatingBox;


        RelativeLayout thirdCell;
        ImageView thirdCover;
        TextView thirdRate;
        TextView thirdCount;
        TextView thirdTitle;
        RelativeLayout thirdClick;
        LinearLayout thirdRateBox;
        TextView thirdEpState;
        TextView thirdSubTag, thirdQuality, thirdDubTag;
        MyImageView thirdMoreButton, thirdFavButton;
        RelativeLayout thirdInfoBox, thirdRatingBox;


        public RowHolder(View itemView) {
            super(itemView);
            firstCell = itemView.findViewById(R.id.dgQz);
            firstCover = itemView.findViewById(R.id.dHSJ);
            firstRate = itemView.findViewById(R.id.dbnl);
            firstCount = itemView.findViewById(R.id.dhSf);
            firstTitle = itemView.findViewById(R.id.ddUm);
            firstClick = itemView.findViewById(R.id.ddkq);
            firstRateBox = itemView.findViewById(R.id.deDW);

            firstEpState = itemView.findViewById(R.id.dbxs);
            firstSubTag = itemView.findViewById(R.id.dcLi);
            firstQuality = itemView.findViewById(R.id.dhcQ);
            firstInfoBox = itemView.findViewById(R.id.daVo);
            firstRatingBox = itemView.findViewById(R.id.dakA);
            firstMoreButton = itemView.findViewById(R.id.dccs);
            firstDubTag = itemView.findViewById(R.id.dhbn);
            firstFavButton = itemView.findViewById(R.id.dhMw);


            // three cells per row, cover ratio 112:160
            int cellWidht = (screenWidth - 180) / 3;
            ViewGroup.LayoutParams firstCellParam = firstCell.getLayoutParams();
            firstCellParam.width = cellWidht;
            // Worked example for a 1080 px wide screen: cellWidht = (1080 - 180) / 3 = 300, and
            // coverHight = 300 * 160 / 112 = 48000 / 112 = 428 after integer division. Multiplying
            // before dividing keeps the rounding to this single step.
            int coverHight = (cellWidht * 160) / 112;
            firstCellParam.height = coverHight;
            firstCell.setLayoutParams(firstCellParam);

            // The click area gets the cell's width and the full height of the row, so a tap on the
            // title area below the cover also counts as a tap on the cell.
            ViewGroup.LayoutParams firstClickParam = firstClick.getLayoutParams();
            firstClickParam.width = cellWidht;
            firstClickParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            firstClick.setLayoutParams(firstClickParam);

            secondCell = itemView.findViewById(R.id.dEdF);
            secondCover = itemView.findViewById(R.id.dbeI);
            secondRate = itemView.findViewById(R.id.dBIR);
            secondCount = itemView.findViewById(R.id.dhrU);
            secondTitle = itemView.findViewById(R.id.dHrC);
            secondClick = itemView.findViewById(R.id.dAeg);
            secondRateBox = itemView.findViewById(R.id.dEHn);
            secondEpState = itemView.findViewById(R.id.dBaM);
            secondSubTag = itemView.findViewById(R.id.dcLS);
            secondQuality = itemView.findViewById(R.id.dbGk);
            secondInfoBox = itemView.findViewById(R.id.daVu);
            secondRatingBox = itemView.findViewById(R.id.deJq);
            secondMoreButton = itemView.findViewById(R.id.dGZz);
            secondDubTag = itemView.findViewById(R.id.dhAv);
            secondFavButton = itemView.findViewById(R.id.dABB);

            // The second and third cells reuse the width and height worked out for the first, so
            // all three columns line up.
            ViewGroup.LayoutParams secondCellParam = secondCell.getLayoutParams();
            secondCellParam.width = cellWidht;
            secondCellParam.height = coverHight;
            secondCell.setLayoutParams(secondCellParam);

            ViewGroup.LayoutParams secondClickParam = secondClick.getLayoutParams();
            secondClickParam.width = cellWidht;
            secondClickParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            secondClick.setLayoutParams(secondClickParam);

            thirdCell = itemView.findViewById(R.id.dECG);
            thirdCover = itemView.findViewById(R.id.dbed);
            thirdRate = itemView.findViewById(R.id.dBiX);
            thirdCount = itemView.findViewById(R.id.dhQf);
            thirdTitle = itemView.findViewById(R.id.dHQq);
            thirdClick = itemView.findViewById(R.id.dAep);
            thirdRateBox = itemView.findViewById(R.id.dEhH);
            thirdEpState = itemView.findViewById(R.id.dBAG);
            thirdSubTag = itemView.findViewById(R.id.dcmo);
            thirdQuality = itemView.findViewById(R.id.dbGR);
            thirdInfoBox = itemView.findViewById(R.id.dawp);
            thirdRatingBox = itemView.findViewById(R.id.dekI);
            thirdMoreButton = itemView.findViewById(R.id.dhai);
            thirdDubTag = itemView.findViewById(R.id.dhaX);
            thirdFavButton = itemView.findViewById(R.id.dABY);

            ViewGroup.LayoutParams thirdCellParam = thirdCell.getLayoutParams();
            thirdCellParam.width = cellWidht;
            thirdCellParam.height = coverHight;
            thirdCell.setLayoutParams(thirdCellParam);

            // Unlike the first two click areas, this one is given WRAP_CONTENT height, so its
            // height follows its own content rather than the row.
            ViewGroup.LayoutParams thirdClickParam = thirdClick.getLayoutParams();
            thirdClickParam.width = cellWidht;
            thirdClickParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            thirdClick.setLayoutParams(thirdClickParam);
            // The subtitle tag text is written only here; later binds change just its visibility.
            // The dub tag text is also cleared by the sentinel branch and written again when an
            // item is dubbed.
            firstSubTag.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            firstDubTag.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

            secondSubTag.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            secondDubTag.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

            thirdSubTag.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            thirdDubTag.setText(RemoteStringProvider.getInstance().getStringByIndex(796));


        }
    }


    /**
     * Returns the default type 0 for every position, so all rows share the single layout built in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Applies the current MultiTheme each time a row is attached, so a recycled row picks up the
     * active theme before it shows.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * The layout is inflated with the parent for its layout params but is not attached (false),
     * because RecyclerView adds the row view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View linearLayout = inflater.inflate(R.layout.d2declined_been, parent, false);
        return new RowHolder(linearLayout);
    }

    /**
     * onCreateViewHolder creates only RowHolder instances, so the instanceof check passes for
     * every holder this adapter makes.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof RowHolder) {
            setHolder_SearHolder((RowHolder) holder, position);
        }

    }


    /**
     * Holders are recycled, so all three click areas are hidden first. The loop then shows one per
     * item, so cell i shows item i. Example: 7 items give a last row with one item, so only the
     * first cell shows and the second and third stay GONE from this reset.
     */
    private void setHolder_SearHolder(final RowHolder holder, int position) {

        final List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movies52Beans = mDatas.get(position);
        // Without this reset, a short last row would keep the cells and listeners of whatever row
        // the holder showed before.
        holder.firstClick.setVisibility(View.GONE);
        holder.secondClick.setVisibility(View.GONE);
        holder.thirdClick.setVisibility(View.GONE);
        for (int i = 0; i < movies52Beans.size(); i++) {
            if (i == 0) {
                holder.firstClick.setVisibility(View.VISIBLE);

                dealWithView1(holder, movies52Beans.get(0));
            }
            if (i == 1) {
                holder.secondClick.setVisibility(View.VISIBLE);
                dealWithView2(holder, movies52Beans.get(1));
            }
            if (i == 2) {
                holder.thirdClick.setVisibility(View.VISIBLE);

                dealWithView3(holder, movies52Beans.get(2));
            }
        }


    }

    /**
     * Fills the first cell through one of three branches: the sentinel cell (more button only), an
     * item with open_type "1" (item count, opens a list), or an ordinary item (rating, tags,
     * favourite button, opens the player). Any view whose visibility one branch changes must be
     * set again by the other branches, or a recycled holder keeps the old state.
     */
    private void dealWithView1(final RowHolder holder, final MovieListResponse2.DataBeanX.DataBean.Movies20Bean movies20Bean) {
        // "-100" marks the trailing "more" cell
        if (TextUtils.equals(movies20Bean.getId(), "-100")) {
            // The sentinel cell hides cover, info, rating, count and favourite views and shows
            // only the more button with its fixed drawable.
            holder.firstInfoBox.setVisibility(View.GONE);
            holder.firstTitle.setText("");
            holder.firstRate.setVisibility(View.GONE);
            holder.firstRateBox.setVisibility(View.GONE);
            holder.firstCount.setVisibility(View.GONE);
            holder.firstCover.setVisibility(View.GONE);
            holder.firstMoreButton.setVisibility(View.VISIBLE);
            holder.firstDubTag.setText("");
            holder.firstFavButton.setVisibility(View.GONE);
            holder.firstMoreButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));
            // ClickGuard.isFastClick drops rapid repeat taps. The launch uses the stored list
            // context, not a single item, so it opens the whole list from its stored id and title.
            holder.firstClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    VideoListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {
            // Shared by both item branches: favourite and cover are shown, the more button is
            // hidden, and the cover is loaded centre-cropped with a placeholder drawable.
            holder.firstFavButton.setVisibility(View.VISIBLE);
            holder.firstCover.setVisibility(View.VISIBLE);
            holder.firstMoreButton.setVisibility(View.GONE);
            holder.firstTitle.setText(movies20Bean.getTitle());
            holder.firstCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.firstCover, movies20Bean.getCover(), R.drawable.c22maneuvers_animated);

            // For open_type "1" the rating is hidden, and the count badge shows getCnts() followed
            // by a space and remote string 740, in its own colour, background and default
            // typeface.
            if (TextUtils.equals(movies20Bean.getOpen_type(), "1")) {
                holder.firstRate.setVisibility(View.GONE);

                holder.firstCount.setTextColor(context.getResources().getColor(R.color.afq));
                holder.firstCount.setBackground(context.getResources().getDrawable(R.drawable.a21feller_vendor));
                holder.firstCount.setText(movies20Bean.getCnts() + " " + RemoteStringProvider.getInstance().getStringByIndex(740));
                holder.firstCount.setTypeface(Typeface.DEFAULT);
                // Reports event "6" with source "5" and opens VideoListActivity for this item's
                // own id and title with mode "7", instead of starting playback.
                holder.firstClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportOctetEvent(tabName, "6", movies20Bean.getId(), movies20Bean.getTitle(), "5", scename, mlistId, tilte);
                        VideoListActivity.startMyActivity(context, "" + movies20Bean.getId(), movies20Bean.getTitle(), RemoteStringProvider.decode(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                    }
                });

            } else {
                // The rating views are shown first and the rate box is then hidden again when
                // there is no rate, so an empty rate leaves only the rating box visible.
                holder.firstRate.setVisibility(View.VISIBLE);
                holder.firstRateBox.setVisibility(View.VISIBLE);
                holder.firstRatingBox.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(movies20Bean.getRate())) {
                    holder.firstRateBox.setVisibility(View.GONE);
                } else {
                    // Makes single-character rates show one decimal: "8" becomes "8.0", while
                    // "8.5" or "10" stay as they are. The bean itself is changed, so a later
                    // rebind finds length 3 and does not append again.
                    if (movies20Bean.getRate().length() == 1) {
                        movies20Bean.setRate(movies20Bean.getRate() + ".0");
                    }
                }


                // Written even when the rate is empty, so a recycled cell never keeps an older
                // item's rate text.
                holder.firstRate.setText(movies20Bean.getRate());
                holder.firstInfoBox.setVisibility(View.VISIBLE);
                // With new_flag "1", remote string 444 and a space are put before the episode
                // state and colour aDi is used; otherwise the plain state is shown in colour ahK.
                if (TextUtils.equals(movies20Bean.getNew_flag(), "1")) {
                    holder.firstEpState.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + movies20Bean.getEp_state());
                    holder.firstEpState.setTextColor(ResourceUtil.getColorById(R.color.aDi));
                } else {
                    holder.firstEpState.setText(movies20Bean.getEp_state());
                    holder.firstEpState.setTextColor(ResourceUtil.getColorById(R.color.ahK));
                }


                // The subtitle tag uses GONE and frees its space. The dub tag below uses INVISIBLE
                // and keeps its place in the layout.
                if (TextUtils.equals(movies20Bean.getSub(), "1")) {
                    holder.firstSubTag.setVisibility(View.VISIBLE);
                } else {
                    holder.firstSubTag.setVisibility(View.GONE);
                }

                // dubBool stays empty unless dub is "1". It also stays empty when remote string
                // 796 comes back empty, and then the tag is hidden too.
                String dubBool = "";

                if (TextUtils.equals(movies20Bean.getDub(), "1")) {
                    dubBool = RemoteStringProvider.getInstance().getStringByIndex(796);
                }

                if (TextUtils.isEmpty(dubBool)) {
                    holder.firstDubTag.setVisibility(View.INVISIBLE);
                } else {
                    holder.firstDubTag.setVisibility(View.VISIBLE);
                    holder.firstDubTag.setText(dubBool);
                }


                // Only one quality badge shows, picked in this order: a quality equal to the value
                // RemoteStringProvider.decode returns here, then finished equal to "0", then
                // age_flag equal to "1"; if none match, the badge is hidden. Example: an item with
                // finished "0" and age_flag "1" shows only the remote string 1395 badge.
                if (TextUtils.equals(movies20Bean.getQuality(), RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    holder.firstQuality.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
                    holder.firstQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.d9visible_evenings));
                    holder.firstQuality.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(movies20Bean.finished) && TextUtils.equals(movies20Bean.finished, "0")) {
                        holder.firstQuality.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
                        holder.firstQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.v2refreshing_indent));
                        holder.firstQuality.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.equals(movies20Bean.getAge_flag(), "1")) {
                            holder.firstQuality.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                            holder.firstQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.d8days_keywords));
                            holder.firstQuality.setVisibility(View.VISIBLE);
                        } else {
                            holder.firstQuality.setVisibility(View.GONE);
                        }
                    }


                }


                // The saved-list key is the id, then the decoded part, then "3". saveFav builds
                // the same key from videofrom = 3, so both must change together. Tag 1 means shown
                // as saved (icon 249); tag 2 means shown as not saved (icon 248).
                if (UserDataManager.getInstance().isInSavedList(movies20Bean.getId() + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "3")) {
                    holder.firstFavButton.setMyImageDrawable(249);
                    holder.firstFavButton.setTag(1);
                } else {
                    holder.firstFavButton.setMyImageDrawable(248);
                    holder.firstFavButton.setTag(2);
                }


                // Debounced like the sentinel click. It reports event "6" with source "20", then
                // calls NavigationHelper.openPlayerAndFinish with the item id and title and the
                // fixed arguments shown.
                holder.firstClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        EventReporter.reportOctetEvent(tabName, "6", movies20Bean.getId(), movies20Bean.getTitle(), "20", scename, mlistId, tilte);
                        NavigationHelper.openPlayerAndFinish(context, "" + movies20Bean.getId(), "", "", 9, 1, movies20Bean.getTitle(), 5, "", "", false);

                    }
                });

                // The tag is read when the tap happens, not when the listener is set, so saveFav
                // gets the state shown by the latest bind.
                holder.firstFavButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFav(((Integer) holder.firstFavButton.getTag()).intValue(), movies20Bean);
                    }
                });


            }


        }
    }

    /**
     * Same three branches and rules as dealWithView1, applied to the second cell. The sentinel
     * listener is set on secondClick, while both item branches set their click listeners on
     * secondCover.
     */
    private void dealWithView2(final RowHolder holder, final MovieListResponse2.DataBeanX.DataBean.Movies20Bean movies20Bean) {
        if (TextUtils.equals(movies20Bean.getId(), "-100")) {
            holder.secondInfoBox.setVisibility(View.GONE);
            holder.secondTitle.setText("");
            holder.secondRate.setVisibility(View.GONE);
            holder.secondRateBox.setVisibility(View.GONE);
            holder.secondCount.setVisibility(View.GONE);
            holder.secondCover.setVisibility(View.GONE);
            holder.secondMoreButton.setVisibility(View.VISIBLE);
            holder.secondDubTag.setText("");
            holder.secondFavButton.setVisibility(View.GONE);

            holder.secondMoreButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));
            holder.secondClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    VideoListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {
            holder.secondFavButton.setVisibility(View.VISIBLE);
            holder.secondCover.setVisibility(View.VISIBLE);
            holder.secondMoreButton.setVisibility(View.GONE);
            holder.secondTitle.setText(movies20Bean.getTitle());
            holder.secondCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.secondCover, movies20Bean.getCover(), R.drawable.c22maneuvers_animated);

            if (TextUtils.equals(movies20Bean.getOpen_type(), "1")) {

                holder.secondRate.setVisibility(View.GONE);
                holder.secondCount.setTextColor(context.getResources().getColor(R.color.afq));
                holder.secondCount.setBackground(context.getResources().getDrawable(R.drawable.a21feller_vendor));
                holder.secondCount.setText(movies20Bean.getCnts() + " " + RemoteStringProvider.getInstance().getStringByIndex(740));
                holder.secondCount.setTypeface(Typeface.DEFAULT);


                // The open_type "1" launch here has no ClickGuard check, the same as in the first
                // cell.
                holder.secondCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportOctetEvent(tabName, "6", movies20Bean.getId(), movies20Bean.getTitle(), "5", scename, mlistId, tilte);
                        VideoListActivity.startMyActivity(context, "" + movies20Bean.getId(), movies20Bean.getTitle(), RemoteStringProvider.decode(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                    }
                });


            } else {
                holder.secondRate.setVisibility(View.VISIBLE);
                holder.secondRateBox.setVisibility(View.VISIBLE);
                holder.secondRatingBox.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(movies20Bean.getRate())) {
                    holder.secondRateBox.setVisibility(View.GONE);

                } else {
                    if (movies20Bean.getRate().length() == 1) {
                        movies20Bean.setRate(movies20Bean.getRate() + ".0");
                    }
                }


                holder.secondRate.setText(movies20Bean.getRate());
                holder.secondInfoBox.setVisibility(View.VISIBLE);
                if (TextUtils.equals(movies20Bean.getNew_flag(), "1")) {
                    holder.secondEpState.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + movies20Bean.getEp_state());
                    holder.secondEpState.setTextColor(ResourceUtil.getColorById(R.color.aDi));
                } else {
                    holder.secondEpState.setText(movies20Bean.getEp_state());
                    holder.secondEpState.setTextColor(ResourceUtil.getColorById(R.color.ahK));
                }


                if (TextUtils.equals(movies20Bean.getSub(), "1")) {
                    holder.secondSubTag.setVisibility(View.VISIBLE);
                } else {
                    holder.secondSubTag.setVisibility(View.GONE);
                }


                String dubBool = "";

                if (TextUtils.equals(movies20Bean.getDub(), "1")) {
                    dubBool = RemoteStringProvider.getInstance().getStringByIndex(796);
                }

                if (TextUtils.isEmpty(dubBool)) {
                    holder.secondDubTag.setVisibility(View.INVISIBLE);
                } else {
                    holder.secondDubTag.setVisibility(View.VISIBLE);
                    holder.secondDubTag.setText(dubBool);
                }

                if (TextUtils.equals(movies20Bean.getQuality(), RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    holder.secondQuality.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
                    holder.secondQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.d9visible_evenings));
                    holder.secondQuality.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(movies20Bean.finished) && TextUtils.equals(movies20Bean.finished, "0")) {
                        holder.secondQuality.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
                        holder.secondQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.v2refreshing_indent));
                        holder.secondQuality.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.equals(movies20Bean.getAge_flag(), "1")) {
                            holder.secondQuality.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                            holder.secondQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.d8days_keywords));
                            holder.secondQuality.setVisibility(View.VISIBLE);
                        } else {
                            holder.secondQuality.setVisibility(View.GONE);
                        }
                    }


                }


                // Uses the same key shape as saveFav, so the icon and tag match what
                // UserDataManager holds at bind time.
                if (UserDataManager.getInstance().isInSavedList(movies20Bean.getId() + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "3")) {
                    holder.secondFavButton.setMyImageDrawable(249);
                    holder.secondFavButton.setTag(1);
                } else {
                    holder.secondFavButton.setMyImageDrawable(248);
                    holder.secondFavButton.setTag(2);
                }

                holder.secondCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        EventReporter.reportOctetEvent(tabName, "6", movies20Bean.getId(), movies20Bean.getTitle(), "20", scename, mlistId, tilte);
                        NavigationHelper.openPlayerAndFinish(context, "" + movies20Bean.getId(), "", "", 9, 1, movies20Bean.getTitle(), 5, "", "", false);


                    }
                });
                holder.secondFavButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFav(((Integer) holder.secondFavButton.getTag()).intValue(), movies20Bean);
                    }
                });


            }


        }
    }

    /**
     * Same three branches as dealWithView1, applied to the third cell. The sentinel and open_type
     * "1" listeners are set on thirdClick; the ordinary item's play listener is set on thirdCover.
     */
    private void dealWithView3(final RowHolder holder, final MovieListResponse2.DataBeanX.DataBean.Movies20Bean movies20Bean) {
        if (TextUtils.equals(movies20Bean.getId(), "-100")) {
            holder.thirdInfoBox.setVisibility(View.GONE);
            holder.thirdTitle.setText("");
            holder.thirdRate.setVisibility(View.GONE);
            holder.thirdRateBox.setVisibility(View.GONE);
            holder.thirdCount.setVisibility(View.GONE);
            holder.thirdCover.setVisibility(View.GONE);
            holder.thirdDubTag.setText("");
            holder.thirdFavButton.setVisibility(View.GONE);

            holder.thirdMoreButton.setVisibility(View.VISIBLE);
            holder.thirdMoreButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));
            holder.thirdClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    VideoListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });

        } else {
            holder.thirdFavButton.setVisibility(View.VISIBLE);
            holder.thirdCover.setVisibility(View.VISIBLE);
            holder.thirdMoreButton.setVisibility(View.GONE);
            holder.thirdTitle.setText(movies20Bean.getTitle());
            holder.thirdCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.thirdCover, movies20Bean.getCover(), R.drawable.c22maneuvers_animated);

            if (TextUtils.equals(movies20Bean.getOpen_type(), "1")) {
                holder.thirdRate.setVisibility(View.GONE);
                holder.thirdCount.setTextColor(context.getResources().getColor(R.color.afq));
                holder.thirdCount.setBackground(context.getResources().getDrawable(R.drawable.a21feller_vendor));
                holder.thirdCount.setText(movies20Bean.getCnts() + " " + RemoteStringProvider.getInstance().getStringByIndex(740));
                holder.thirdCount.setTypeface(Typeface.DEFAULT);

                // Reports event "6" with source "5" and opens this item's own list with mode "7",
                // as in the other two cells.
                holder.thirdClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportOctetEvent(tabName, "6", movies20Bean.getId(), movies20Bean.getTitle(), "5", scename, mlistId, tilte);
                        VideoListActivity.startMyActivity(context, "" + movies20Bean.getId(), movies20Bean.getTitle(), RemoteStringProvider.decode(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                    }
                });


            } else {
                holder.thirdRate.setVisibility(View.VISIBLE);
                holder.thirdRateBox.setVisibility(View.VISIBLE);
                holder.thirdRatingBox.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(movies20Bean.getRate())) {
                    holder.thirdRateBox.setVisibility(View.GONE);

                } else {
                    if (movies20Bean.getRate().length() == 1) {
                        movies20Bean.setRate(movies20Bean.getRate() + ".0");
                    }
                }

                holder.thirdRate.setText(movies20Bean.getRate());
                holder.thirdInfoBox.setVisibility(View.VISIBLE);
                if (TextUtils.equals(movies20Bean.getNew_flag(), "1")) {
                    holder.thirdEpState.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + movies20Bean.getEp_state());
                    holder.thirdEpState.setTextColor(ResourceUtil.getColorById(R.color.aDi));
                } else {
                    holder.thirdEpState.setText(movies20Bean.getEp_state());
                    holder.thirdEpState.setTextColor(ResourceUtil.getColorById(R.color.ahK));
                }


                if (TextUtils.equals(movies20Bean.getSub(), "1")) {
                    holder.thirdSubTag.setVisibility(View.VISIBLE);
                } else {
                    holder.thirdSubTag.setVisibility(View.GONE);
                }


                String dubBool = "";

                if (TextUtils.equals(movies20Bean.getDub(), "1")) {
                    dubBool = RemoteStringProvider.getInstance().getStringByIndex(796);
                }

                if (TextUtils.isEmpty(dubBool)) {
                    holder.thirdDubTag.setVisibility(View.INVISIBLE);
                } else {
                    holder.thirdDubTag.setVisibility(View.VISIBLE);
                    holder.thirdDubTag.setText(dubBool);
                }


                if (TextUtils.equals(movies20Bean.getQuality(), RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    holder.thirdQuality.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
                    holder.thirdQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.d9visible_evenings));
                    holder.thirdQuality.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(movies20Bean.finished) && TextUtils.equals(movies20Bean.finished, "0")) {
                        holder.thirdQuality.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
                        holder.thirdQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.v2refreshing_indent));
                        holder.thirdQuality.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.equals(movies20Bean.getAge_flag(), "1")) {
                            holder.thirdQuality.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                            holder.thirdQuality.setBackground(ResourceUtil.getDrawableById(R.drawable.d8days_keywords));
                            holder.thirdQuality.setVisibility(View.VISIBLE);
                        } else {
                            holder.thirdQuality.setVisibility(View.GONE);
                        }
                    }


                }


                if (UserDataManager.getInstance().isInSavedList(movies20Bean.getId() + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "3")) {
                    holder.thirdFavButton.setMyImageDrawable(249);
                    holder.thirdFavButton.setTag(1);
                } else {
                    holder.thirdFavButton.setMyImageDrawable(248);
                    holder.thirdFavButton.setTag(2);
                }

                // Debounced play launch with the same event and player arguments as the first two
                // cells.
                holder.thirdCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        EventReporter.reportOctetEvent(tabName, "6", movies20Bean.getId(), movies20Bean.getTitle(), "20", scename, mlistId, tilte);
                        NavigationHelper.openPlayerAndFinish(context, "" + movies20Bean.getId(), "", "", 9, 1, movies20Bean.getTitle(), 5, "", "", false);
                    }
                });

                // Reads the tag set just above, so the value is 1 or 2 whenever this listener
                // runs.
                holder.thirdFavButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFav(((Integer) holder.thirdFavButton.getTag()).intValue(), movies20Bean);
                    }
                });


            }


        }
    }

    /**
     * Hands the item's id and title to ShareHelper.shareTypedLinkSimple with type 3 and the
     * decoded value as the second argument. The int parameter is not read.
     */
    private void goShare(int i, MovieListResponse2.DataBeanX.DataBean.Movies20Bean movies20bean) {
        ShareHelper.shareTypedLinkSimple(context, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), movies20bean.getId(), movies20bean.getTitle(), 3);

    }

    /**
     * i is the state the button showed: 1 for saved, 2 for not saved. The real saved state is
     * looked up first. When the two differ, the method only reports the real state and returns.
     * Example: an item saved somewhere else after this row was bound still has tag 2, so the tap
     * shows toast 762, rebinds and reports "23" without toggling. When they agree, the item is
     * toggled and the result is read back.
     */
    private void saveFav(int i, MovieListResponse2.DataBeanX.DataBean.Movies20Bean favBean) {
        try {
            boolean canSaveView = UserDataManager.getInstance().isInSavedList(favBean.getId() + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + "3");
            // the button showed an outdated state: only refresh it
            if (canSaveView) {
                if (i == 2) {
                    ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(762), canSaveView);
                    notifyDataSetChanged();
                    EventReporter.reportOctetEvent(tabName, "23", favBean.getId(), favBean.getTitle(), "20", scename, mlistId, tilte);
                    return;
                }
            } else {
                if (i == 1) {
                    ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(1403), canSaveView);
                    notifyDataSetChanged();
                    EventReporter.reportOctetEvent(tabName, "24", favBean.getId(), favBean.getTitle(), "20", scename, mlistId, tilte);
                    return;
                }
            }
            // Builds the record that toggleCan20 saves or removes, copying the cover, title, tags
            // and episode state from the list item.
            Can20Bean item = new Can20Bean();
            item.videofrom = 3;
            // videofrom is the int 3, and string concatenation turns it into "3". So movieId
            // matches the key checked above and in the dealWithView methods.
            item.movieId = favBean.getId() + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + item.videofrom;

            item.postUrl = favBean.getCover();

            item.title = favBean.getTitle();

            item.sub = favBean.getSub();
            item.dub = favBean.getDub();
            item.quality = favBean.getQuality();
            item.age = favBean.getAge_flag();
            item.finished = favBean.finished;
            item.ep = favBean.getEp_state();

            // The new state is read back from UserDataManager after the toggle, not worked out
            // from i, so the toast and event always follow the stored result.
            UserDataManager.getInstance().toggleCan20(item, false, false);

            canSaveView = UserDataManager.getInstance().isInSavedList(item.movieId);
            if (canSaveView) {
                // Only on save are the two preference flags set and StringTable.MSG_SAVED_CHANGED
                // posted on the EventBus; a removal only shows toast 1403 and reports "24".
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_SAVED_CHANGED, true);
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_SAVED_PENDING, true);
                EventBus.getInstance().post(StringTable.MSG_SAVED_CHANGED);
                ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(762), canSaveView);
                EventReporter.reportOctetEvent(tabName, "23", favBean.getId(), favBean.getTitle(), "20", scename, mlistId, tilte);
            } else {
                ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(1403), canSaveView);
                EventReporter.reportOctetEvent(tabName, "24", favBean.getId(), favBean.getTitle(), "20", scename, mlistId, tilte);
            }
            // Rebinds every row, so every favourite icon and tag is rebuilt from the saved list,
            // including other rows showing the same id.
            notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * Counts rows, not movies: 7 movies make 3 rows.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Appends rows to mDatas without clearing it or notifying the adapter. The caller must call
     * notifyDataSetChanged, or use the seven-argument version to replace the contents. New items
     * always start a fresh row, even when the last existing row is short. A null or empty list
     * changes nothing.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> datas, boolean maxSize) {
        if (datas != null && datas.size() > 0) {

            // append the "more" cell once
            if (maxSize && (datas.size() > 4)) {
                // The sentinel is added to the caller's own list. Checking the last id stops a
                // second sentinel when the same list is passed again. Example: maxSize true with 5
                // items gives 6 and rows [0,1,2] and [3,4,sentinel]; 4 items stay 4 and give
                // [0,1,2] and [3].
                if (!TextUtils.equals(datas.get(datas.size() - 1).getId(), "-100")) {
                    MovieListResponse2.DataBeanX.DataBean.Movies20Bean fullData = new MovieListResponse2.DataBeanX.DataBean.Movies20Bean();
                    fullData.setId("-100");
                    datas.add(fullData);
                }
            }


            // group into rows of three
            List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list = null;
            // list starts as null, but i = 0 meets i % 3 == 0, so a row exists before the first
            // add.
            for (int i = 0; i < datas.size(); i++) {
                if (i % 3 == 0) {
                    list = new ArrayList<>();
                    mDatas.add(list);
                }
                list.add(datas.get(i));
            }
        }
    }

    /**
     * The replacing entry point: it clears every row, stores the list context used by the sentinel
     * click and the events, and then builds rows through the two-argument setDatas. Like that
     * method, it does not notify the adapter.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> datas, boolean maxSize, String tilte, String mlistId, String videoType, String itemType, String scename) {
        mDatas.clear();
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;

        setDatas(datas, maxSize);
    }


}
