/*
 * Builds the home feed list. Each HomeItem section becomes one row, and its view type comes from
 * an explicit type or from its data_type and display_type strings. Each view type gets its own
 * inner ViewHolder, which sizes its views from the cached screen width and usually hosts a nested
 * adapter. onBindViewHolder dispatches by holder class to a setHolder_ method that fills views or
 * feeds that nested adapter and wires clicks; the clicks report through EventReporter and then
 * open activities, dialogs or players. Callers load data through setDatas and must notify
 * afterwards. Ad rows request their ad when the holder is created, and the removal paths edit
 * datas directly and post bus events.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.AdBannerConfig;
import com.garneza.ani.data.bean.CategoryResponse;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.event.IndexEvent2;
import com.garneza.ani.data.event.ModeEvent;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.CategoryListActivity;
import com.garneza.ani.ui.activity.CategoryTabActivity;
import com.garneza.ani.ui.activity.CollectionActivity;
import com.garneza.ani.ui.activity.FragmentContainerActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.PreviewDetailActivity;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.activity.UpdatesCenterActivity;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.ui.dialogs.AdGuideDialog;
import com.garneza.ani.ui.dialogs.PromoDialog;
import com.garneza.ani.ui.dialogs.SelectionDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.ui.widget.CardBannerView;
import com.garneza.ani.ui.widget.coverflow.CoverFlowView;
import com.garneza.ani.ui.widget.sivin.BannerCarousel;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.NativeAdHelper;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.view.CommentMarqueeView;
import com.garneza.ani.view.RecyclerSnapHelper;
import com.garneza.ani.view.card.OverlayCardAdapter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows assume the host RecyclerView uses a StaggeredGridLayoutManager: most view types cast their
 * layout params to its LayoutParams so they can span the full width, and the remaining two types
 * stay one column wide.
 */
public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list of sections. setDatas replaces its contents in place, and the title-row action
     * and the ad remove button shrink it directly, so positions after a removal shift down.
     */
    private List<HomeItem> datas = new ArrayList<>();
    /**
     * -1 means no tab colour was supplied. Only the five-argument constructor changes it, and
     * TitleHolder hides its subtitle whenever the value is anything other than -1.
     */
    private int mTabColor = -1;
    /**
     * Created from the activity on the first onCreateViewHolder call and reused for every later
     * inflation.
     */
    private LayoutInflater inflater;
    private Activity context;
    private StyledPlayerView player_view;
    private OnMoreClickListener mOnMoreClickListener;
    /**
     * Handed to SmallTagAdapter and turned into a report source code: 0 becomes 3 and any other
     * value becomes 4, in the cover-flow click and in the more and header reports of the grid
     * section.
     */
    private int mAdapterType;
    private String tabName;
    /**
     * Screen width in pixels, read once at construction. Every holder derives its sizes and
     * margins from this value, so a width change only shows up once a new adapter is built.
     */
    private final int screenWidth;
    private int adLocation;
    private String url_1;
    private String url_2;
    private Player.Listener Player_lister;
    private Player.Listener Player_lister2;

    /**
     * Leaves mTabColor at -1, so title rows keep their subtitle visible.
     */
    public HomeFeedAdapter(Activity context, int mAdapterType, String tabName, int adLocation) {
        this.context = context;
        this.tabName = tabName;
        this.mAdapterType = mAdapterType;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
        this.adLocation = adLocation;
    }

    /**
     * Same as the four-argument form but records a tab colour. Any colour other than -1 makes
     * TitleHolder hide its subtitle text when the holder is created.
     */
    public HomeFeedAdapter(Activity context, int mAdapterType, String tabName, int color, int adLocation) {
        this.context = context;
        this.tabName = tabName;
        this.mTabColor = color;
        this.mAdapterType = mAdapterType;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
        this.adLocation = adLocation;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    // Maps a section's data_type / display_type to the view type built in onCreateViewHolder.
    @Override
    public int getItemViewType(int position) {
        // A non-zero explicit type always wins over the string fields. It is also the only way to
        // reach types 2, 3, 4, 9, 10, 11, 12, 105, -3 and -4, because the string mapping below
        // never produces them.
        if (datas.size() > 0) {
            if (datas.get(position).type != 0) {
                return datas.get(position).type;
            } else {
                HomeItem item = datas.get(position);
                // data_type "5" splits on display_type: "2" gives 7 and any other value gives 8.
                // For example, data_type "5" with display_type "1" yields 8.
                if (TextUtils.equals("5", item.data_type)) {
                    if (TextUtils.equals("2", item.display_type)) {
                        return 7;
                    }
                    return 8;
                } else {
                    // data_type is tested before display_type, so a section with data_type "8" and
                    // display_type "2" becomes 15, not 5. Both "7" and "10" collapse into the
                    // single big-card type 13.
                    if (TextUtils.equals("7", item.data_type)
                            || TextUtils.equals("10", item.data_type)) {
                        return 13;
                    } else if (TextUtils.equals("8", item.data_type)) {
                        return 15;
                    } else if (TextUtils.equals("9", item.data_type)) {
                        return 16;
                    } else if (TextUtils.equals("11", item.data_type)) {
                        return 17;
                    } else if (TextUtils.equals("100", item.data_type)) {
                        return 100;
                    } else if (TextUtils.equals("101", item.data_type)) {
                        return 101;
                    } else if (TextUtils.equals("102", item.data_type)) {
                        return 102;
                    } else if (TextUtils.equals("103", item.data_type)) {
                        return 103;
                    } else if (TextUtils.equals("104", item.data_type)) {
                        return 104;
                    } else if (TextUtils.equals("106", item.data_type)) {
                        return 106;
                    } else if (TextUtils.equals("107", item.data_type)) {
                        return 107;
                    } else if (TextUtils.equals("108", item.data_type)) {
                        return 108;
                    } else if (TextUtils.equals("2", item.display_type)) {
                        return 5;

                    } else if (TextUtils.equals("1", item.display_type)) {
                        return 6;
                    }

                }
            }
        }
        // Falls through to RecyclerView.Adapter's default of 0. onCreateViewHolder has no case for
        // 0, so such a row takes the fallback holder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type. FeatureHolder and MoreGridHolder both
        // call methods named setHolder_SearHolder, but overloading sends each to a different body.
        // The anonymous fallback holder matches no branch here and is never bound.
        if (holder instanceof FeatureHolder) {
            setHolder_SearHolder((FeatureHolder) holder, position);
        } else if (holder instanceof FavHolder) {
            setHolder_FavHolder((FavHolder) holder, position);
        } else if (holder instanceof FeatureHolder2) {
            setHolder_SearHolder2((FeatureHolder2) holder, position);
        } else if (holder instanceof MoreGridHolder) {
            setHolder_SearHolder((MoreGridHolder) holder, position);
        } else if (holder instanceof ChartHolder) {
            setHolder_SearHolder_Chart((ChartHolder) holder, position);
        } else if (holder instanceof TitleHolder) {
            setHolder_SearTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            setHolder_SearAdHolder((AdHolder) holder, position);
        } else if (holder instanceof BannerHolder) {
            setHolder_SearBannerHolder((BannerHolder) holder, position);
        } else if (holder instanceof CoverFlowBannerHolder) {
            setHolder_SearCoverFlowBannerHolder((CoverFlowBannerHolder) holder, position);
        } else if (holder instanceof RemoveAdHolder) {
            setHolder_RemoveADHolder((RemoveAdHolder) holder, position);
        } else if (holder instanceof NewTopicHolder) {
            setHolder_NewTopicHolder((NewTopicHolder) holder, position);
        } else if (holder instanceof SmallTagHolder) {
            setHolder_SmallTagHolder((SmallTagHolder) holder, position);
        } else if (holder instanceof ViewPagerCardHolder) {
            setHolder_ViewPageCard((ViewPagerCardHolder) holder, position);
        } else if (holder instanceof BigCardHolder) {
            setHolder_BigCard((BigCardHolder) holder, position);
        } else if (holder instanceof NewFiveHolder) {
            setHolder_NewFive_SearHolder((NewFiveHolder) holder, position);
        } else if (holder instanceof LongDataHolder) {
            setHolder_LongDataHolder((LongDataHolder) holder, position);
        } else if (holder instanceof FeedAdHolder) {
            setHolder_SearHolderLongFeedAD((FeedAdHolder) holder, position);
        } else if (holder instanceof TopicHolder) {
            setHolder_TopicHolder((TopicHolder) holder, position);
        } else if (holder instanceof TopicHolder2) {
            setHolder_TopicHolder2((TopicHolder2) holder, position);
        } else if (holder instanceof MovieListHolder) {
            setHolder_SearHolderMH((MovieListHolder) holder, position);
        } else if (holder instanceof MiniGuideHolder) {
            setHolder_SearHolderMG((MiniGuideHolder) holder, position);
        } else if (holder instanceof IptvReplayHolder) {
            setHolder_IPTVReplayLiveHolderH((IptvReplayHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Views are inflated against parent with attachToRoot false. This gives them layout params
        // generated by the parent's layout manager, and the StaggeredGridLayoutManager casts below
        // depend on that.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = null;
        switch (viewType) {
            // Types -3 and 3 inflate the same title layout and differ only in the mode argument
            // passed to TitleHolder. Both come only from an explicit item type.
            case -3: {
                view = inflater.inflate(R.layout.a8observer_period, parent,
                        false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Full span makes the row cross every column of the staggered grid instead of
                // filling a single cell. Each full-width case repeats this pattern.
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new TitleHolder(view, 0);
            }
            case 3: {
                view = inflater.inflate(R.layout.a8observer_period, parent,
                        false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new TitleHolder(view, 1);
            }
            // AdHolder's constructor requests the ad, so the ad is asked for once per created
            // holder rather than on each bind.
            case 2: {
                view = inflater.inflate(R.layout.s11figures_alignment, parent,
                        false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new AdHolder(view);
            }
            case 4: {
                // Banner carousel row. BannerHolder makes the carousel full width and half as
                // tall.
                view = inflater.inflate(R.layout.k25fatigue_reachable, parent,
                        false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new BannerHolder(view);
            }
            case -4: {
                // Cover-flow banner row. It is reachable only through an explicit item type of -4.
                view = inflater.inflate(R.layout.q5stared_status, parent,
                        false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new CoverFlowBannerHolder(view);
            }
            case 6: {
                // Types 6, 5, 103, 15, 10, 11, 102, 105, 106, 107 and 108 all inflate this same
                // layout containing a nested RecyclerView. The holder class decides which nested
                // adapter, layout manager and margins that list gets.
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new MoreGridHolder(view);
            }
            case 5: {
                view = inflater.inflate(R.layout.v0crosses_background, parent,
                        false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new FeatureHolder(view);
            }
            case 103: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new FeatureHolder2(view);
            }
            case 15: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new ChartHolder(view);
            }
            case 13: {
                // Big single-image card that data_type "7" and "10" both reach through type 13.
                view = inflater.inflate(R.layout.l25updates_fancy,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new BigCardHolder(view);
            }
            case 9: {
                view = inflater.inflate(R.layout.d15frontiers_encoding,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new RemoveAdHolder(view);
            }
            case 10: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new NewTopicHolder(view);
            }
            case 11: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new SmallTagHolder(view);
            }
            case 16: {
                // data_type "9" lands here. The five-slot layout needs at least five banner
                // entries when it is bound.
                view = inflater.inflate(R.layout.r4title_next, parent,
                        false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new NewFiveHolder(view);
            }
            case 12: {
                view = inflater.inflate(R.layout.j18disobeyed_manual, parent,
                        false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new ViewPagerCardHolder(view);
            }
            // Types 100 and 101 keep the default single-column span, so these cells sit side by
            // side in the staggered grid. LongDataHolder and FeedAdHolder both size their content
            // to about half the screen width to match.
            case 100: {
                view = inflater.inflate(R.layout.q5contained_called,
                        parent, false);
                return new LongDataHolder(view);
            }
            case 101: {
                view = inflater.inflate(R.layout.a1cheeks_common,
                        parent, false);
                return new FeedAdHolder(view);
            }
            case 102: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new TopicHolder(view);
            }
            case 105: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new FavHolder(view);
            }
            case 106: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new MovieListHolder(view);
            }
            case 107: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new IptvReplayHolder(view);
            }
            case 108: {
                view = inflater.inflate(R.layout.v0crosses_background,
                        parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                return new MiniGuideHolder(view);
            }
        }
        // a section type with no holder here (data type 5, 11, 104...) takes an empty row instead of crashing the list
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);


        // Applies the current MultiTheme theme every time a row attaches, so recycled rows pick up
        // a theme switch that happened while they were off screen.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * Needs at least five banner entries, because banners.get throws IndexOutOfBoundsException on
     * a shorter list. Entry 0 fills the tall first card with its own placeholder drawable, and
     * entries 1 to 4 fill the half-height cards with a shared placeholder.
     */
    private void setHolder_NewFive_SearHolder(NewFiveHolder holder, int position) {
        List<MovieListResponse2.DataBeanX.DataBean> banners = datas.get(position).bannerData;
        GlideImageUtils.loadImageNoTransition(context,holder.cover1, banners.get(0).getCover(), R.drawable.c22maneuvers_animated);

        GlideImageUtils.loadImageNoTransition(context,holder.cover2, banners.get(1).getCover(), R.drawable.g22playback_indent);
        GlideImageUtils.loadImageNoTransition(context,holder.cover3, banners.get(2).getCover(), R.drawable.g22playback_indent);
        GlideImageUtils.loadImageNoTransition(context,holder.cover4, banners.get(3).getCover(), R.drawable.g22playback_indent);
        GlideImageUtils.loadImageNoTransition(context,holder.cover5, banners.get(4).getCover(), R.drawable.g22playback_indent);

        holder.title1.setText(banners.get(0).getTitle());
        holder.title2.setText(banners.get(1).getTitle());
        holder.title3.setText(banners.get(2).getTitle());
        holder.title4.setText(banners.get(3).getTitle());
        holder.title5.setText(banners.get(4).getTitle());


        // Each cover captures the list from this bind, so a click opens the entry that was bound
        // to that slot. Routing by entry type happens in NewFiveHolder.openBean.
        holder.cover1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.openBean(banners.get(0));
            }
        });

        holder.cover2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.openBean(banners.get(1));
            }
        });

        holder.cover3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.openBean(banners.get(2));
            }
        });


        holder.cover4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.openBean(banners.get(3));
            }
        });


        holder.cover5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.openBean(banners.get(4));
            }
        });


    }

    /**
     * mode works as a guard. 2 only saves when the item is not yet saved, 1 only removes when it
     * is already saved, and 0, which the favourite button uses, always toggles. The lookup key is
     * the item id, the string from xorDecode and "3", the same shape as the movieId built below
     * with videofrom 3.
     */
    private void saveFav(int mode, HomeItem item) {
        try {
            boolean isSaved = UserDataManager.getInstance().isInSavedList(item.getId()
                    + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3");
            if (isSaved) {
                if (mode == 2) {
                    // Already saved with mode 2: the toast, refresh and report match a successful
                    // save, but the stored list does not change.
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), isSaved);
                    notifyDataSetChanged();
                    EventReporter.reportOctetEvent(tabName, "23", item.id, item.title, "21", "", "", "");
                    return;
                }
            } else {
                if (mode == 1) {
                    // Not saved with mode 1: the removal toast and report fire without any change
                    // to storage.
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), isSaved);
                    notifyDataSetChanged();
                    EventReporter.reportOctetEvent(tabName, "24", item.id, item.title, "21", "", "", "");
                    return;
                }
            }
            // Builds the record that toggleFavorite adds or removes. Every display field is copied
            // from the HomeItem, and videofrom 3 is part of the id.
            FavoriteMovie favoriteItem = new FavoriteMovie();
            favoriteItem.videofrom = 3;
            favoriteItem.movieId = item.id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + favoriteItem.videofrom;
            favoriteItem.postUrl = item.cover;
            favoriteItem.title = item.title;
            favoriteItem.sub = item.sub;
            favoriteItem.dub = item.dub;
            favoriteItem.quality = item.quality;
            favoriteItem.age = item.age;
            favoriteItem.finished = item.finished;
            favoriteItem.ep = item.ep;

            UserDataManager.getInstance().toggleFavorite(favoriteItem, false, false);
            // The result is read back from UserDataManager after the toggle rather than inferred
            // from the earlier check. This way the toast text and report code describe the state
            // actually stored.
            boolean fs = UserDataManager.getInstance().isInSavedList(favoriteItem.movieId);
            if (fs) {
                EventReporter.reportOctetEvent(tabName, "23", item.id, item.title, "21", "", "", "");
                // The two preference flags and the bus event tell other screens the favourites
                // changed. They are only set when the item ends up saved, not when it is removed.
                PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.KEY_FAVORITE_SAVED, true);
                PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.KEY_FAVORITE_CHANGED, true);
                EventBus.getDefault().post(StringTable.EVENT_FAVORITE_SAVED);
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), fs);
            } else {
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), fs);
                EventReporter.reportOctetEvent(tabName, "24", item.id, item.title, "21", "", "", "");
            }
            // Redraws every row so that each LongDataHolder favourite icon matches the new state.
            // Any exception anywhere in the method ends it quietly, with no toast or refresh.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Fills one grid cell. Sections whose m_type_2 is "1" or "2" show the badge block with
     * episode, sub, dub, quality tag and favourite button. All other sections hide the badge block
     * and show only the episode line, styled by new_flag.
     */
    private void setHolder_LongDataHolder(LongDataHolder holder, int position) {
        HomeItem item = datas.get(position);
        holder.rateText.setText(item.rate);
        holder.titleText.setText(item.title);
        GlideImageUtils.loadImageSafe(ResourceUtil.getAppContext(), holder.coverImage, item.cover, R.drawable.c22maneuvers_animated);

        if (TextUtils.equals(item.m_type_2, "1") || TextUtils.equals(item.m_type_2, "2")) {
            holder.badgeLayout.setVisibility(View.VISIBLE);
            // new_flag "1" prefixes the episode with string 444 and a space and uses the highlight
            // colour. For example, ep "12" displays as that string, a space, then "12".
            if (TextUtils.equals(item.new_flag, "1")) {
                holder.epText.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + item.ep);
                holder.epText.setTextColor(ResourceUtil.getColor(R.color.aDi));
            } else {
                holder.epText.setText(item.ep);
                holder.epText.setTextColor(ResourceUtil.getColor(R.color.ahK));
            }

            if (TextUtils.equals(item.sub, "1")) {
                holder.subTag.setVisibility(View.VISIBLE);
            } else {
                holder.subTag.setVisibility(View.GONE);
            }

            // dubText becomes INVISIBLE rather than GONE when there is no dub, so it keeps its
            // space and the neighbouring tags do not move.
            String dubT = "";
            if (TextUtils.equals(item.dub, "1")) {
                dubT = RemoteStringProvider.getInstance().getStringByIndex(796);
            }
            if (TextUtils.isEmpty(dubT)) {
                holder.dubText.setVisibility(View.INVISIBLE);
            } else {
                holder.dubText.setVisibility(View.VISIBLE);
                holder.dubText.setText(dubT);
            }

            // At most one tag shows, and the first match wins: a quality equal to the decoded
            // string, then an unfinished show (finished "0"), then age "1". Otherwise the tag is
            // hidden.
            if (TextUtils.equals(item.quality, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                holder.qualityTag.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
                holder.qualityTag.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
                holder.qualityTag.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.finished) && TextUtils.equals(item.finished, "0")) {
                holder.qualityTag.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
                holder.qualityTag.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
                holder.qualityTag.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(item.age, "1")) {
                holder.qualityTag.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                holder.qualityTag.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
                holder.qualityTag.setVisibility(View.VISIBLE);
            } else {
                holder.qualityTag.setVisibility(View.GONE);
            }

            // Tag 1 goes with icon 249 for saved and tag 2 with icon 248 for unsaved. The key has
            // the same shape as the one saveFav checks and stores.
            if (UserDataManager.getInstance().isInSavedList(item.id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3")) {
                holder.favButton.setMyImageDrawable(249);
                holder.favButton.setTag(1);
            } else {
                holder.favButton.setMyImageDrawable(248);
                holder.favButton.setTag(2);
            }
        } else {
            holder.badgeLayout.setVisibility(View.GONE);
            // An empty new_flag gives normal weight and the plain colour. Any non-empty value, not
            // only "1", switches to the bold highlight with the string 444 prefix and no
            // separator.
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.epsText.setTextColor(context.getResources().getColor(R.color.afq));
                holder.epsText.setText(item.ss_eps);
                holder.epsText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.epsText.setTextColor(context.getResources().getColor(R.color.aDi));
                holder.epsText.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + "" + item.ss_eps);
                holder.epsText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // display_type2 == 1 replaces the text set above with pub_date and always shows the
            // line. Otherwise the line is hidden when ss_eps is empty.
            if (item.display_type2 == 1) {
                holder.epsText.setVisibility(View.VISIBLE);
                holder.epsText.setText(item.pub_date);
            } else {
                if (TextUtils.isEmpty(item.ss_eps)) {
                    holder.epsText.setVisibility(View.GONE);
                } else holder.epsText.setVisibility(View.VISIBLE);
            }
        }
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickGuard drops rapid repeat taps before any report or navigation happens.
                if (ClickGuard.isFastClick()) return;
                // Branches on m_type_2. The first decoded-string match only reports code "15". The
                // next reports "16" and plays with mode 2 and source 3. "1" or "2" reports "21"
                // and opens the player with mode 1 and source 5. Any other m_type_2 does nothing.
                if (TextUtils.equals(item.m_type_2, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName, "6", item.id, item.title, "15", "", "", "");
                } else if (TextUtils.equals(item.m_type_2, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName, "6", item.id, item.title, "16", "", "", "");
                    NavigationHelper.playOrFinish(context, item.id, "", "", 1, 2, item.title, 3, "", "", false);
                } else if (TextUtils.equals(item.m_type_2, "1") || TextUtils.equals(item.m_type_2, "2")) {
                    EventReporter.reportOctetEvent(tabName, "6", item.id, item.title, "21", "", "", "");
                    NavigationHelper.openPlayerAndFinish(context, item.id, "", "", 1, 1, item.title, 5, "", "", false);
                }
            }
        });
        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 toggles unconditionally. saveFav then refreshes the whole list, which
                // redraws this button's icon and tag.
                saveFav(0, item);
            }
        });
    }

    private void setHolder_FavHolder(FavHolder holder, int position) {
        HomeItem item = datas.get(position);
        // The boolean tells the row adapter whether the section has a more link, meaning a
        // non-empty moreTitle. The remaining arguments let that adapter's own clicks report and
        // open the section.
        holder.favAdapter.setDatas(item.favorData, !TextUtils.isEmpty(item.moreTitle), item.secdisplayname, item.mlist_id, item.videoType,
                item.data_type, item.secname);
        holder.favAdapter.notifyDataSetChanged();

    }

    private void setHolder_BigCard(BigCardHolder holder, int position) {
        HomeItem item = datas.get(position);
        holder.titleText.setText(item.secdisplayname);
        // The subtitle is the total count, a space and string 124. For example, total 24 produces
        // "24 " followed by that string.
        holder.subtitleText.setText(item.total + " " + RemoteStringProvider.getInstance().getStringByIndex(124));
        GlideImageUtils.loadImageNoTransition(context,holder.coverImage, item.cover,
                R.drawable.g22playback_indent);
        holder.coverImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The report carries secname, mlist_id and secdisplayname. The same list id then
                // opens VideoListActivity with source "6" and this tab's name.
                EventReporter.reportOctetEvent(tabName,
                        "6",
                        "",
                        "",
                        "6",
                        item.secname,
                        item.mlist_id,
                        item.secdisplayname);
                VideoListActivity.startMyActivity(context,
                        item.mlist_id,
                        item.secdisplayname,
                        item.videoType,
                        item.data_type,
                        "6", tabName);
            }
        });
    }

    private void setHolder_ViewPageCard(ViewPagerCardHolder holder, int position) {
        HomeItem item = datas.get(position);
        // Expects a non-empty newTopicData whose first entry has a non-empty data list; get(0)
        // throws otherwise. The title and description start from that first entry.
        holder.pagerAdapter.setImgUrlsAndBindViewPager(holder.viewPager, item.newTopicData, 3);
        holder.viewPager.setAdapter(holder.pagerAdapter);
        holder.titleText.setText(item.newTopicData.get(0).getData().get(0).getName());
        holder.descText.setText(item.newTopicData.get(0).getData().get(0).getDesc());
        holder.viewPager.setOnPageChangeListener(new CardBannerView.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager's page index can run past the list length, and the modulo folds it
                // back. For example, with 4 topics, page 9 shows entry 1.
                int curposition = position % item.newTopicData.size();
                holder.titleText.setText(item.newTopicData.get(curposition).getData().get(0).getName());
                holder.descText.setText(item.newTopicData.get(curposition).getData().get(0).getDesc());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setHolder_RemoveADHolder(RemoveAdHolder holder, int position) {

        // Reads the shared static list PathUtils.episodeBeans at bind time, so every row of this
        // type shows the same entries. Marquee index i corresponds to adList entry i in both
        // listeners.
        final List<CategoryResponse.DataBean3> adList = PathUtils.episodeBeans;
        List<String> text = new ArrayList<>();
        for (CategoryResponse.DataBean3 d : adList
        ) {
            text.add(d.getText());
        }

        holder.removeAdList.setFirstShowColor(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color));
        holder.removeAdList.startWithList(text);

        holder.removeAdList.setOnItemClickListener(new CommentMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                try {
                    // Type "-100" opens search, but only while the activity is alive and is a
                    // HomeActivity. Type "10" opens a preview built from the entry's skin. Any
                    // other type hands the entry's val to ScreenUtil.openLink.
                    if (TextUtils.equals(adList.get(position).getType(), "-100")) {
                        EventReporter.reportStringPair(tabName, "11");
                        EventReporter.reportIntPair(16, 3);
                        if ((context != null) && !context.isFinishing() && (context instanceof HomeActivity)) {
                            SearchContainerActivity.startActivity(context, 1);
                        }
                    } else if (TextUtils.equals(adList.get(position).getType(), "10")) {
                        EventReporter.reportStringPair(tabName, "29");
                        PreviewDetailActivity.startMyActivity(context, adList.get(position).getSkin(), "3");
                    } else {
                        ScreenUtil.openLink(context, adList.get(position).getVal());
                    }
                } catch (Exception e) {
                    // Any exception in the branches above, such as an index past the list, falls
                    // back to opening search.
                    SearchContainerActivity.startActivity(context, 1);
                }
            }
        });

        holder.removeAdList.setOnItemChangeClickListener(new CommentMarqueeView.OnItemChangeClickListener() {
            @Override
            public void onItem(int position, TextView textView) {
                try {
                    // Each time the marquee moves to a new entry, the side image follows it: the
                    // entry's icon when one is present, otherwise drawable 315, the same one the
                    // holder starts with.
                    if (adList.get(position).getIcon() != null && adList.get(position).getIcon().length() > 0) {
                        GlideImageUtils.loadImageSafe(context, holder.coverImage, adList.get(position).getIcon(), R.drawable.z3corrals_maximum);
                    } else {
                        holder.coverImage.setMyImageDrawable(315);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    private void setHolder_NewTopicHolder(NewTopicHolder holder, int position) {
        HomeItem item = datas.get(position);
        // A new vertical LinearLayoutManager is set on every bind, which resets the nested list's
        // scroll position. NewTopicHolder's constructor does not set one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recycler.setLayoutManager(layoutManager);
        holder.topicAdapter.setDatas(item.newTopicData);
        holder.topicAdapter.notifyDataSetChanged();
    }

    private void setHolder_SmallTagHolder(SmallTagHolder holder, int position) {
        HomeItem item = datas.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal manager replaced on each bind, like the topic row. SmallTagHolder's
        // constructor sets only the adapter.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler.setLayoutManager(layoutManager);
        holder.tagAdapter.setDatas(item.smallTagsData);
        holder.tagAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearAdHolder(AdHolder holder, int position) {
        // The ad was requested in AdHolder's constructor. Binding only makes the container visible
        // again.
        holder.adContainer.setVisibility(View.VISIBLE);
    }

    private void setHolder_SearTitleHolder(TitleHolder holder, int position) {
        HomeItem item = datas.get(position);
        holder.titleText.setText(item.secdisplayname);
        // The more link shows only when moreTitle is non-empty. The moreLayout click handler below
        // returns early in the same case, so a hidden link never navigates.
        if (TextUtils.isEmpty(item.moreTitle)) {
            holder.moreText.setVisibility(View.GONE);
        } else {
            holder.moreText.setText(item.moreTitle);
            holder.moreText.setVisibility(View.VISIBLE);
        }
        // The underlined action is offered only on sections with data_type "4". The click handler
        // is attached regardless.
        if (TextUtils.equals(item.data_type, "4")) {
            holder.actionText.setVisibility(View.VISIBLE);
        } else {
            holder.actionText.setVisibility(View.GONE);
        }
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) return;
                // Uses the position captured when the row was bound. Two consecutive entries leave
                // the list: after the first remove, the next entry shifts into the same index and
                // the second remove drops it. Listeners then get an IndexEvent2 with that index,
                // and a preference flag records that a section was deleted.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);
                datas.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);

                datas.remove(position);
                EventBus.getDefault().post(new IndexEvent2(position));
                PrefsUtil.putBoolean(context, StringTable.KEY_SECTION_DELETED, true);
            }
        });

        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickGuard.isFastClick()) return;
                if (TextUtils.isEmpty(item.moreTitle)) return;

                // Chooses a report code by comparing videoType with strings from
                // RemoteStringProvider.xorDecode. An empty videoType also satisfies the first
                // test. No report is sent when nothing matches, but routing below still runs.
                if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                        || TextUtils.equals(item.videoType, "")) {
                    EventReporter.reportOctetEvent(tabName,
                            "7",
                            "",
                            "",
                            "2",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                        || TextUtils.equals(item.videoType, "")) {
                    EventReporter.reportOctetEvent(tabName,
                            "7",
                            "",
                            "",
                            "1",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "7",
                            "",
                            "",
                            "3",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "7",
                            "",
                            "",
                            "20",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "7",
                            "",
                            "",
                            "41",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                }


                // Routing after the report: open_mode "9", "10" and "11" are checked first, then
                // data_type "107" and "108", then open_mode "200". Everything else opens the
                // section list, except when open_mode is "100" or videoType matches the decoded
                // string.
                if (TextUtils.equals(item.open_mode, "9")) {
                    CategoryTabActivity.startActivity(context, "1", null, null);
                } else if (TextUtils.equals(item.open_mode, "10")) {
                    CategoryListActivity.startMyActivity(context, 1, tabName, item.mlist_id);
                } else if (TextUtils.equals(item.open_mode, "11")) {
                    CategoryListActivity.startMyActivity(context, 2, tabName, item.mlist_id);
                } else if (TextUtils.equals(item.data_type, "107")) {
                    EventReporter.reportOctetEvent(tabName, "7", "", "", "33", item.secname, item.mlist_id, item.secdisplayname);
                    // Copies the section's guide texts, buttons and keys into an AdBannerConfig.
                    // The first banner entry then adds its id, type, ss_id and title before the
                    // dialog is built.
                    AdBannerConfig config = new AdBannerConfig();
                    config.bgcovers = item.bgcovers;
                    config.icon1 = item.icon1;
                    config.link1 = item.link1;
                    config.text1 = item.text1;
                    config.text2 = item.text2;
                    config.text3 = item.text3;
                    config.text4 = item.text4;
                    config.app_name = item.app_name;
                    config.guide_type = 1;
                    config.desc = item.desc;
                    config.text12 = item.text12;
                    config.text6 = item.text6;
                    config.bttext1 = item.bttext1;
                    config.text7 = item.text7;
                    config.text8 = item.text8;
                    config.k5 = item.k5;
                    config.k3 = item.k3;
                    config.text9 = item.text9;
                    config.text10 = item.text10;
                    config.text11 = item.text11;
                    config.bttext2 = item.bttext2;
                    config.k4 = item.k4;
                    config.bttext3 = item.bttext3;
                    config.k6 = item.k6;
                    config.btt4 = item.btt4;
                    config.d1 = item.d1;
                    config.text17 = item.text17;
                    List<MovieListResponse2.DataBeanX.DataBean> bannerData = item.bannerData;
                    if (bannerData != null && bannerData.size() > 0) {
                        MovieListResponse2.DataBeanX.DataBean dataBean = bannerData.get(0);
                        if (dataBean != null) {
                            config.cId = dataBean.getId();
                            config.type = dataBean.getType();
                            config.tab_id = dataBean.getSs_id();
                            config.repaly_name = dataBean.getTitle();
                            config.guide_type = 1;
                            // An empty mv becomes "0", so the dialog always receives a duration
                            // string.
                            String durationStr = TextUtils.isEmpty(dataBean.getMv()) ? "0" : dataBean.getMv();
                            // The cast requires a FragmentActivity host. Any failure creating or
                            // showing the dialog is swallowed, and nothing opens.
                            try {
                                AdGuideDialog.newInstance(context, dataBean.getCover(),
                                        dataBean.gif, dataBean.getTitle(), dataBean.getType(),
                                        dataBean.logo, durationStr, dataBean.getLink(), dataBean.getPg(),
                                        config)
                                        .show(((FragmentActivity) context).getSupportFragmentManager(), "2");
                            } catch (Exception e) {

                            }

                        }
                    }
                } else if (TextUtils.equals(item.data_type, "108")) {
                    EventReporter.reportQuadReport("6", "11", "", "");
                    // sessionToken "2" shows PromoDialog with cldata1 and does nothing when
                    // cldata1 is null. Any other token shows SelectionDialog with the guide beans
                    // and cldata, the same fields MiniGuideHolder's adapter receives.
                    if (TextUtils.equals(AppConfig.getInstance().sessionToken, "2")) {
                        if (item.cldata1 == null) return;
                        PromoDialog dialog = new PromoDialog(context, "7", null, item.cldata1);
                        dialog.show();
                    } else {
                        SelectionDialog dialog = new SelectionDialog(context, "7", item.tvGuideBeans, item.cldata);
                        dialog.show();
                    }

                } else if (TextUtils.equals(item.open_mode, "200")) {
                    CollectionActivity.startActivity(context);
                } else {
                    if (TextUtils.equals(item.open_mode, "100")) {
                        return;
                    }
                    if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    VideoListActivity.startMyActivity(context,
                            item.mlist_id,
                            item.secdisplayname,
                            item.videoType,
                            item.data_type,
                            "1", tabName);
                }
            }
        });

    }

    private void setHolder_SearCoverFlowBannerHolder(CoverFlowBannerHolder holder, int position) {
        HomeItem item = datas.get(position);
        // Five or more banners pass 2 to setVisibleImage, and three or four pass 1. With two or
        // fewer, the view keeps whatever value it already had, which on a recycled holder may come
        // from an earlier bind.
        if (item.bannerData.size() >= 5) {
            holder.coverFlow.setVisibleImage(2);
        } else if (item.bannerData.size() > 2) {
            holder.coverFlow.setVisibleImage(1);
        }
        // A fresh CoverFlowAdapter is built on every bind, and startFlow is called again each
        // time.
        CoverFlowAdapter adapter = new CoverFlowAdapter(context, item.bannerData);
        holder.coverFlow.setAdapter(adapter);
        holder.coverFlow.startFlow();
        holder.coverFlow.setOnTopViewChangeLister(new CoverFlowView.OnTopViewChangeListener() {
            @Override
            public void onTopViewChange(int position) {
                // The cover-flow index maps straight onto bannerData, so the title follows the
                // entry in front.
                MovieListResponse2.DataBeanX.DataBean dataBean = item.bannerData.get(position);
                holder.titleText.setText(dataBean.getNew_conf_name());
            }
        });

        holder.coverFlow.setOnTopViewClickListener(new CoverFlowView.OnTopViewClickListener() {
            @Override
            public void onTopViewClick(int position, View topView) {
                MovieListResponse2.DataBeanX.DataBean dataBean = item.bannerData.get(position);
                // new_conf_type selects the action. 3 opens the updates center, 4 the app store, 6
                // and 7 play with modes 1 and 2, and 8, 9 and 12 open the list screen for movie,
                // TV and Z_MOVIE. 11 opens the player and 10 fires a VIEW intent. 5 and unlisted
                // values do nothing, though the report is still sent.
                int type = dataBean.getNew_conf_type();
                int fromType;
                // fromType is 3 for adapter type 0 and 4 otherwise. Only the type 6 and 7 play
                // calls pass it; type 11 always uses 5.
                if (mAdapterType == 0)
                    fromType = 3;
                else
                    fromType = 4;
                EventReporter.reportOctetEvent(tabName,
                        "4",
                        dataBean.getNew_conf_value(),
                        dataBean.getNew_conf_name(),
                        "",
                        item.secname,
                        dataBean.getNew_conf_value(),
                        item.secdisplayname);
                if (type == 3) {
                    UpdatesCenterActivity.startActivity(context, dataBean.getNew_conf_value()
                            , "", 1, "7");
                } else if (type == 4) {
                    AppShareUtils.openAppStore(context);
                } else if (type == 5) {
                    // type 5 has no action
                } else if (type == 6) {
                    NavigationHelper.playOrFinish(context, dataBean.getNew_conf_value(), dataBean.getT_sid(), dataBean.getT_eid(), 9, 1, dataBean.getNew_conf_name(), fromType, "", "", false);
                } else if (type == 7) {
                    NavigationHelper.playOrFinish(context, dataBean.getNew_conf_value(), dataBean.getT_sid(), dataBean.getT_eid(), 9, 2, dataBean.getNew_conf_name(), fromType, "", "", false);
                } else if (type == 8) {
                    VideoListActivity.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), VideoListActivity.VIDEO_MOVIE, item.data_type, "3", tabName);

                } else if (type == 9) {
                    VideoListActivity.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), VideoListActivity.VIDEO_TV, item.data_type, "3", tabName);

                } else if (type == 11) {
                    NavigationHelper.openPlayerAndFinish(context, dataBean.getNew_conf_value(), dataBean.getT_sid(), dataBean.getT_eid(), 9, 1, dataBean.getNew_conf_name(), 5, "", "", false);
                } else if (type == 12) {
                    VideoListActivity.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), VideoListActivity.Z_MOVIE, item.data_type, "3", tabName);

                } else if (type == 10) {
                    // new_conf_value is parsed as a URI and handed to the system with ACTION_VIEW
                    // from the hosting activity.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(dataBean.getNew_conf_value()));
                    context.startActivity(intent);
                }
            }
        });
        // The initial title comes from the middle entry, size / 2. For example, 5 banners give
        // index 2, and 4 banners also give index 2. An empty list makes get throw.
        int position_ = item.bannerData.size() / 2;
        holder.titleText.setText(item.bannerData.get(position_).getNew_conf_name());
    }

    private void setHolder_SearBannerHolder(BannerHolder holder, int position) {
        HomeItem item = datas.get(position);
        // A new SearchBannerAdapter is built per bind and carries the section's identifiers,
        // adapter type and tab name, so its own clicks can report and navigate.
        SearchBannerAdapter bannerPagerAdapter = new SearchBannerAdapter(context, item.bannerData, item.data_type, item.secname, item.secdisplayname, mAdapterType, tabName);
        holder.bannerPager.setBannerAdapter(bannerPagerAdapter);
        // The counter starts at "1" of N; for example, 6 banners show "1" and "6". The change
        // listener converts the 0-based position to 1-based, so position 2 shows "3".
        holder.pageCount.setText("" + item.bannerData.size());
        holder.pageIndex.setText("" + 1);
        holder.bannerPager.setOnBannerItemChangeListener(new BannerCarousel.OnBannerItemChangeListener() {

            @Override
            public void onBannerItemChange(int position) {
                holder.pageIndex.setText("" + (position + 1));
            }
        });
        // Auto play is started on every bind of the row.
        holder.bannerPager.startAutoPlay();

    }

    private void setHolder_SearHolderMH(MovieListHolder holder, int position) {
        HomeItem item = datas.get(position);
        // The whole HomeItem is passed along with its separate fields, so GridRowAdapter can read
        // anything else it needs from the section.
        holder.movieAdapter.setDatas(item.bannerData, item.secdisplayname, item.mlist_id, item.videoType,
                item.data_type, item.secname, item);
        holder.movieAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearHolderMG(MiniGuideHolder holder, int position) {
        HomeItem item = datas.get(position);
        // Passes the guide beans plus cldata and cldata1, the same fields the data_type "108"
        // header click uses to build its dialogs.
        holder.guideAdapter.setDatas(item.tvGuideBeans, item.cldata, item.cldata1);
        holder.guideAdapter.notifyDataSetChanged();
    }

    private void setHolder_IPTVReplayLiveHolderH(IptvReplayHolder holder, int position) {
        HomeItem item = datas.get(position);
        List<MovieListResponse2.DataBeanX.DataBean> bannerData = item.bannerData;
        holder.replayAdapter.setDatas(bannerData, item);
        // The selection listener has an empty body, so picks in the nested replay list trigger
        // nothing in this adapter.
        holder.replayAdapter.setLister(new MovieTabAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(MovieListResponse2.DataBeanX.DataBean dataBean) {
            }
        });
        holder.replayAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearHolder2(FeatureHolder2 holder, int position) {
        HomeItem item = datas.get(position);
        // Same contract as the FeatureHolder binding, but it feeds MovieRowAdapter. The hasMore
        // flag comes from a non-empty moreTitle.
        holder.featureAdapter.setDatas(item.featureData, !TextUtils.isEmpty(item.moreTitle), item.secdisplayname, item.mlist_id, item.videoType,
                item.data_type, item.secname);
        holder.featureAdapter.notifyDataSetChanged();

    }

    private void setHolder_SearHolder(FeatureHolder holder, int position) {
        HomeItem item = datas.get(position);
        holder.featureAdapter.setDatas(item.featureData, !TextUtils.isEmpty(item.moreTitle), item.secdisplayname, item.mlist_id, item.videoType,
                item.data_type, item.secname);
        holder.featureAdapter.notifyDataSetChanged();

    }

    private void setHolder_SearHolder_Chart(ChartHolder holder, int position) {
        HomeItem item = datas.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The horizontal layout manager is replaced on each bind. ChartHolder's constructor sets
        // only the adapter and snap helper, so this bind is what gives the nested list its layout.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler.setLayoutManager(layoutManager);
        holder.chartAdapter.setDatas(item.featureChartsData);
        holder.chartAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearHolder(MoreGridHolder holder, int position) {
        HomeItem item = datas.get(position);
        // moreflag "1" shows the load-more footer. The arrow, spinner and label are reset on every
        // bind, so a recycled row that was showing the spinner returns to the idle footer.
        if (TextUtils.equals(item.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.arrowIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.moreLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(347));

        // Tapping more reports with code "8" and logs detail 15. Only when a listener is
        // registered does it swap the arrow for the spinner and the label for the loading text,
        // then hand the section and its bound position to the listener. The next bind restores the
        // idle footer.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) return;
                if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "8",
                            "",
                            "",
                            "2",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "8",
                            "",
                            "",
                            "1",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "8",
                            "",
                            "",
                            "3",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                }
                // mAdapterType 0 reports source 3 and any other value reports 4, the same mapping
                // the cover-flow click uses.
                EventReporter.reportLoggedDetail(15,item.mlist_id,"","","",mAdapterType==0?3:4,item.secname,item.secdisplayname,"","");
                if (mOnMoreClickListener != null) {
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    holder.moreLabel.setText(ResourceUtil.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(item, position);
                }
            }
        });
        // The header reports with code "7" instead of "8", logs detail 10 rather than 15, and
        // opens the full section list with source "1" without involving the more listener.
        holder.headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) return;
                if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "7",
                            "",
                            "",
                            "2",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "7",
                            "",
                            "",
                            "1",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportOctetEvent(tabName,
                            "7",
                            "",
                            "",
                            "3",
                            item.secname,
                            item.mlist_id,
                            item.secdisplayname);
                }
                EventReporter.reportLoggedDetail(10,"","","","",mAdapterType==0?3:4,item.secname,item.secdisplayname,"","");
                VideoListActivity.startMyActivity(context,
                        item.mlist_id,
                        item.secdisplayname,
                        item.videoType,
                        item.data_type,
                        "1", tabName);

            }
        });
        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list = item.featureData;
        // The grid adapter is given new rows only when featureData is non-null and has at least
        // one entry.
        if (list != null && list.size() > 0) {
            holder.gridAdapter.setDatas(item.featureData, item.secdisplayname, item.mlist_id, item.videoType,
                    item.data_type, item.secname);
            holder.gridAdapter.notifyDataSetChanged();
        }
    }

    private void setHolder_SearHolderLongFeedAD(FeedAdHolder holder, int position) {
        // Nothing is bound for this holder.
    }

    private void setHolder_TopicHolder(TopicHolder holder, int position){
        List<MovieListResponse2.DataBeanX.DataBean> dataBean = datas.get(position).bannerData;
        holder.bannerAdapter.setDatas(dataBean,tabName);
    }

    private void setHolder_TopicHolder2(TopicHolder2 holder, int position) {
        List<MovieListResponse2.DataBeanX.DataBean> dataBean = datas.get(position).bannerData;
        holder.bannerAdapter2.setDatas(dataBean,tabName);
        // Unlike TopicHolder, this binding notifies its nested adapter right after handing over
        // the data.
        holder.bannerAdapter2.notifyDataSetChanged();

    }



    /**
     * Copies the given list into the adapter's own list and does not notify, so the caller must
     * call notifyDataSetChanged afterwards. A null list makes addAll throw after the old contents
     * are already cleared.
     */
    public void setDatas(List<HomeItem> list) {
        datas.clear();
        datas.addAll(list);
    }

    private void goShare(int position, HomeItem item) {
        // Shares through ShareHelper with a string from xorDecode, the item's id and title, and
        // type 3.
        ShareHelper.shareTypedLinkSimple(context,
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                item.id,
                item.title,
                3);

    }

    /**
     * Implemented by the host to load more of a grid section. It is called with the section and
     * the position captured when the row was bound.
     */
    public interface OnMoreClickListener {
        void onClick(HomeItem item, int position);
    }

    public void setOnMoreClick(OnMoreClickListener listener) {
        mOnMoreClickListener = listener;
    }

    /**
     * Installs a remove control over an ad container. Tapping it empties the container and drops
     * the holder's entry from datas. It then refreshes everything for type 1 or only the affected
     * range for type 2, posts a ModeEvent and reports the pair 2, 7.
     */
    private void showNativeAdRemoveView(Context context,
                                       RelativeLayout relativeLayout,
                                       int type,
                                       RecyclerView.ViewHolder holder) {
        NativeAdHelper.showRemoveView(context, relativeLayout, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayout.removeAllViews();
                // The entry removed is the one at the holder's current layout position, not the
                // position from bind time, so earlier removals above it are accounted for.
                datas.remove(holder.getLayoutPosition());
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), datas.size() - holder.getLayoutPosition());
                }
                EventBus.getDefault().post(new ModeEvent(holder.getLayoutPosition()));
                EventReporter.reportPairOther(2, 7);
            }
        });
    }

    /**
     * Requests an MREC into the container. The remove control only appears after the ad reports it
     * has loaded, and it uses type 1, a full refresh.
     */
    public void showAD(RelativeLayout relativeLayout, RecyclerView.ViewHolder holder) {

        BannerAdManager.getInstance().showMrecWithCallback(relativeLayout,
                new BannerAdManager.BannerAdCallback() {
                    @Override
                    public void onLoaded() {
                        showNativeAdRemoveView(context, relativeLayout, 1, holder);
                    }
                }, context);

    }

    private class RemoveAdHolder extends RecyclerView.ViewHolder {

        MyImageView coverImage;
        LinearLayout container;
        CommentMarqueeView removeAdList;
        TextView adTitle;

        public RemoveAdHolder(View itemView) {
            super(itemView);
            // Starts with drawable 315 until the marquee reaches an entry that has an icon.
            coverImage = (MyImageView) itemView.findViewById(R.id.dBhP);
            coverImage.setMyImageDrawable(315);
            container = itemView.findViewById(R.id.dHiN);
            removeAdList = (CommentMarqueeView) itemView.findViewById(R.id.dcWz);
            adTitle = (TextView) itemView.findViewById(R.id.dacJ);
            // adTitle shows the value returned by AppShareUtils.getAndroidId for the application.
            adTitle.setText(AppShareUtils.getAndroidId(App.getInstance()));
        }
    }

    private class SmallTagHolder extends RecyclerView.ViewHolder {

        LinearLayout root;
        RecyclerView recycler;
        SmallTagAdapter tagAdapter;

        public SmallTagHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.ddUx);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            // The tag adapter gets the adapter type and tab name for its own reports; its data and
            // layout manager arrive on bind.
            tagAdapter = new SmallTagAdapter(context, mAdapterType, tabName);
            recycler.setAdapter(tagAdapter);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            // Integer division runs first. For example, 1080 px gives 1080 / 1000 * 20 = 20 px,
            // and any width under 1000 px gives 0.
            int margin = screenWidth / 1000 * 20;
            layoutParams.setMargins(margin, 0, 0, 0);
            root.setLayoutParams(layoutParams);
        }

    }

    private class NewTopicHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        NewTopicAdapter topicAdapter;

        public NewTopicHolder(View itemView) {
            super(itemView);

            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            // No layout manager is set here; setHolder_NewTopicHolder supplies a vertical one on
            // each bind.
            topicAdapter = new NewTopicAdapter(context, tabName);

            recycler.setAdapter(topicAdapter);

        }

    }

    private class BigCardHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;

        public BigCardHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.ddUx);
            coverImage = (ImageView) itemView.findViewById(R.id.dEpQ);

            // The cover is full width and half as tall, for example 1080 by 540.
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth / 2;
            coverImage.setLayoutParams(layoutParams);


            titleText = (TextView) itemView.findViewById(R.id.ddUm);
            subtitleText = (TextView) itemView.findViewById(R.id.dAaH);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            // At 1080 px this gives 25 px side margins and a 100 px top margin. Widths under 1000
            // px give no margins.
            int mMargin = screenWidth / 1000 * 25;
            margin.setMargins(mMargin, mMargin * 4, mMargin, 0);
            root.setLayoutParams(margin);
        }

    }

    private class ViewPagerCardHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        CardBannerView viewPager;
        TextView titleText;
        TextView descText;
        OverlayCardAdapter pagerAdapter;

        public ViewPagerCardHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.dFub);
            viewPager = (CardBannerView) itemView.findViewById(R.id.deSW);
            titleText = (TextView) itemView.findViewById(R.id.dbkM);

            descText = itemView.findViewById(R.id.ddvS);
            // The adapter is created here but only attached to the pager when the row is bound,
            // after its data is set.
            pagerAdapter = new OverlayCardAdapter(context, tabName);
            ViewGroup.LayoutParams margin = root.getLayoutParams();
            margin.width = screenWidth;
            // Card height is nine tenths of the width after integer division, for example 1080 /
            // 10 * 9 = 972.
            margin.height = screenWidth / 10 * 9;
            root.setLayoutParams(margin);
        }

    }

    private class CoverFlowBannerHolder extends RecyclerView.ViewHolder {

        CoverFlowView coverFlow;
        LinearLayout indicatorLayout;
        TextView titleText;

        public CoverFlowBannerHolder(View itemView) {
            super(itemView);

            coverFlow = (CoverFlowView) itemView.findViewById(R.id.dDiG);
            indicatorLayout = (LinearLayout) itemView.findViewById(R.id.dGIW);

            titleText = (TextView) itemView.findViewById(R.id.ddUm);

            // Height is half of the width minus 180 px, scaled by 375/250. For example, 1080 gives
            // (900 / 2) * 375 / 250 = 675. Width -1 is MATCH_PARENT.
            int height = ((screenWidth - 180) / 2) * 375 / 250;

            ViewGroup.LayoutParams layoutParams = coverFlow.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = height;

            coverFlow.setLayoutParams(layoutParams);
        }

    }

    private class FavHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        VideoRowAdapter favAdapter;

        public FavHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            // Horizontal list with a left margin of 10 px per 1000 px of width. RecyclerSnapHelper
            // makes flings settle on an item.
            favAdapter = new VideoRowAdapter(context, tabName);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            margin.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            recycler.setLayoutParams(margin);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(favAdapter);

            new RecyclerSnapHelper().attachToRecyclerView(recycler);

        }

    }

    private class LongDataHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        RelativeLayout coverContainer;
        ImageView coverImage;
        TextView rateText;
        TextView epsText;
        TextView titleText;
        LinearLayout tagRow;
        LinearLayout infoRow;
        TextView epText;
        TextView subTag;
        TextView qualityTag;
        RelativeLayout badgeLayout;
        TextView dubText;
        MyImageView favButton;

        public LongDataHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            coverContainer = (RelativeLayout) itemView.findViewById(R.id.dgQz);
            coverImage = (ImageView) itemView.findViewById(R.id.dHSJ);
            rateText = (TextView) itemView.findViewById(R.id.dbnl);
            epsText = (TextView) itemView.findViewById(R.id.dhSf);

            titleText = (TextView) itemView.findViewById(R.id.ddUm);

            tagRow = (LinearLayout) itemView.findViewById(R.id.deDW);
            infoRow = (LinearLayout) itemView.findViewById(R.id.ddkq);
            epText = (TextView) itemView.findViewById(R.id.dbxs);

            subTag = (TextView) itemView.findViewById(R.id.dcLi);
            qualityTag = (TextView) itemView.findViewById(R.id.dhcQ);

            badgeLayout = (RelativeLayout) itemView.findViewById(R.id.daVo);

            dubText = (TextView) itemView.findViewById(R.id.dhbn);

            favButton = (MyImageView) itemView.findViewById(R.id.dhMw);

            // Cover width is half the screen minus 16 dp, and the height keeps a 112:160 ratio. At
            // 1080 px where 16 dp is 48 px, that is 492 by 702.
            int width = (int) (screenWidth / 2 - ScreenUtil.dp2px(context, 16.0F));
            ViewGroup.LayoutParams layoutParams = coverContainer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 160 / 112;
            coverContainer.setLayoutParams(layoutParams);

            layoutParams = infoRow.getLayoutParams();
            // The info row spans half the screen, matching the single-column span this view type
            // keeps.
            layoutParams.width = screenWidth / 2;
            infoRow.setLayoutParams(layoutParams);

            // These labels are fixed when the holder is created; binding only changes visibility,
            // except that dubText is set again when shown.
            subTag.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            dubText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }

    }

    private class IptvReplayHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        MovieTabAdapter replayAdapter;

        public IptvReplayHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            // MovieTabAdapter receives only the context here. Its data and selection listener are
            // set on each bind.
            replayAdapter = new MovieTabAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            margin.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            recycler.setLayoutParams(margin);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(replayAdapter);
        }

    }

    private class MovieListHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        GridRowAdapter movieAdapter;

        public MovieListHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            movieAdapter = new GridRowAdapter(context, tabName);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            margin.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            recycler.setLayoutParams(margin);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(movieAdapter);

            new RecyclerSnapHelper().attachToRecyclerView(recycler);

        }

    }

    private class MiniGuideHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        GroupedCardAdapter guideAdapter;

        public MiniGuideHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            guideAdapter = new GroupedCardAdapter(context);
            // Horizontal list with the same 10 px per 1000 px left margin and snapping as the
            // other row holders.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            margin.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            recycler.setLayoutParams(margin);

            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(guideAdapter);

            new RecyclerSnapHelper().attachToRecyclerView(recycler);

        }

    }

    private class MoreGridHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        LinearLayout moreLayout;
        RelativeLayout moreButton;

        TextView moreLabel;
        TextView headerText;
        ProgressBar loadingBar;
        ImageView arrowIcon;

        MoreGridAdapter gridAdapter;

        public MoreGridHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);

            moreLayout = (LinearLayout) itemView.findViewById(R.id.dHNS);
            moreButton = itemView.findViewById(R.id.dbfg);
            moreLabel = itemView.findViewById(R.id.ddwX);
            headerText = itemView.findViewById(R.id.dFgV);
            loadingBar = itemView.findViewById(R.id.dGiu);
            arrowIcon = itemView.findViewById(R.id.dhMw);

            gridAdapter = new MoreGridAdapter(context, tabName);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            // 25 px per 1000 px of width on both sides, with a three-column grid inside.
            int mMargin = screenWidth / 1000 * 25;
            margin.setMargins(mMargin, 0, mMargin, 0);
            recycler.setLayoutParams(margin);

            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(gridAdapter);

            // Same label the bind resets to, so a freshly created footer and a rebound one match.
            moreLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(347));
            headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(443));
        }

    }

    private class TopicHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        TopicBannerAdapter bannerAdapter;
        public TopicHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int mMargin = screenWidth / 1000 * 25;
            margin.setMargins(mMargin, 0, mMargin, 0);
            recycler.setLayoutParams(margin);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // TopicHolder and TopicHolder2 differ only in the banner adapter class they create.
            bannerAdapter = new TopicBannerAdapter(context);
            recycler.setAdapter(bannerAdapter);
            recycler.setLayoutManager(manager);
        }
    }

    private class TopicHolder2 extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        TopicBannerAdapter2 bannerAdapter2;
        public TopicHolder2(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int mMargin = screenWidth / 1000 * 25;
            margin.setMargins(mMargin, 0, mMargin, 0);
            recycler.setLayoutParams(margin);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bannerAdapter2 = new TopicBannerAdapter2(context);
            recycler.setAdapter(bannerAdapter2);
            recycler.setLayoutManager(manager);
        }
    }

    private class FeatureHolder2 extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        MovieRowAdapter featureAdapter;

        public FeatureHolder2(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);

            featureAdapter = new MovieRowAdapter(context, tabName);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            // The layout is the same as FeatureHolder but with MovieRowAdapter: left-only margin
            // and snapping.
            int mMargin = screenWidth / 1000 * 10;
            margin.setMargins(mMargin, 0, 0, 0);
            recycler.setLayoutParams(margin);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(featureAdapter);

            new RecyclerSnapHelper().attachToRecyclerView(recycler);
        }

    }

    private class FeatureHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        MovieGridAdapter featureAdapter;

        public FeatureHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);

            featureAdapter = new MovieGridAdapter(context, tabName);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int mMargin = screenWidth / 1000 * 10;
            margin.setMargins(mMargin, 0, 0, 0);
            recycler.setLayoutParams(margin);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(featureAdapter);

            new RecyclerSnapHelper().attachToRecyclerView(recycler);
        }

    }

    private class ChartHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        TabContentAdapter chartAdapter;

        public ChartHolder(View itemView) {
            super(itemView);

            // No layout manager is set here; setHolder_SearHolder_Chart adds a horizontal one on
            // every bind.
            recycler = (RecyclerView) itemView.findViewById(R.id.dEdw);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int mMargin = screenWidth / 1000 * 25;
            margin.setMargins(mMargin, 0, mMargin, 0);
            recycler.setLayoutParams(margin);
            chartAdapter = new TabContentAdapter(context, tabName);
            recycler.setAdapter(chartAdapter);

            new RecyclerSnapHelper().attachToRecyclerView(recycler);

        }

    }

    private class TitleHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        RelativeLayout moreLayout;
        TextView moreText;
        TextView actionText;
        TextView subtitleText;

        public TitleHolder(View itemView, int mode) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.ddUm);

            moreLayout = (RelativeLayout) itemView.findViewById(R.id.dgCt);

            actionText = itemView.findViewById(R.id.dFjt);
            subtitleText = (TextView) itemView.findViewById(R.id.dacJ);

            // Action text 194 and more text 238 are defaults. Bind overwrites moreText with
            // moreTitle or hides it.
            actionText.setText(RemoteStringProvider.getInstance().getStringByIndex(194));

            moreText = (TextView) itemView.findViewById(R.id.daWD);
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(RemoteStringProvider.getInstance().getStringByIndex(238));

            // subtitleText shows the value from AppShareUtils.getAndroidId unless the adapter was
            // given a tab colour, in which case it is hidden.
            subtitleText.setText(AppShareUtils.getAndroidId(App.getInstance()));

            if (mTabColor != -1){
                subtitleText.setVisibility(View.GONE);
            }

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) moreLayout.getLayoutParams();
            int mMargin = screenWidth / 1000;


            moreLayout.setLayoutParams(margin);

            // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, which clears
            // antialiasing. The next line turns antialiasing back on.
            actionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            actionText.getPaint().setAntiAlias(true);
        }


    }

    private class BannerHolder extends RecyclerView.ViewHolder {

        BannerCarousel bannerPager;
        TextView pageIndex;
        TextView pageCount;

        public BannerHolder(View itemView) {
            super(itemView);

            bannerPager = (BannerCarousel) itemView.findViewById(R.id.dEWU);
            pageIndex = (TextView) itemView.findViewById(R.id.dcFO);
            pageCount = (TextView) itemView.findViewById(R.id.dgjQ);
            // The built-in indicator points are hidden because the index and count text views show
            // the position instead.
            bannerPager.setPointStatus(View.GONE);

            ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
            layoutParams.width = screenWidth;
            // Full width and half as tall, for example 1080 by 540.
            layoutParams.height = screenWidth / 2;
            bannerPager.setLayoutParams(layoutParams);
        }

    }

    private class NewFiveHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView cover1, cover2, cover3, cover4, cover5;
        TextView title1, title2, title3, title4, title5;

        CardView card1,card2,card3,card4,card5;
        View dot1, dot2, dot3, dot4;

        public NewFiveHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.deju);

            cover1 = (ImageView) itemView.findViewById(R.id.dCCA);
            cover2 = (ImageView) itemView.findViewById(R.id.dCCT);
            cover3 = (ImageView) itemView.findViewById(R.id.dfwE);
            cover4 = (ImageView) itemView.findViewById(R.id.dcZQ);
            cover5 = (ImageView) itemView.findViewById(R.id.dCAe);

            title1 = (TextView) itemView.findViewById(R.id.dFav);
            title2 = (TextView) itemView.findViewById(R.id.dFaD);
            title3 = (TextView) itemView.findViewById(R.id.dFaa);
            title4 = (TextView) itemView.findViewById(R.id.dfZB);
            title5 = (TextView) itemView.findViewById(R.id.dfzD);
            card1 = itemView.findViewById(R.id.deNP);
            card2 = itemView.findViewById(R.id.deoX);
            card3 = itemView.findViewById(R.id.deoD);
            card4 = itemView.findViewById(R.id.deOI);
            card5 = itemView.findViewById(R.id.deOi);
            dot1=itemView.findViewById(R.id.dcOJ);
            dot2=itemView.findViewById(R.id.dcoS);
            dot3=itemView.findViewById(R.id.dcNV);
            dot4=itemView.findViewById(R.id.dcnZ);

            // cardWidth is half the screen minus 70 px; at 1080 that is 470. The first card is
            // then 470 by 587 (5:4 by integer math), and the other four are 470 by 235.
            int cardWidth=(screenWidth / 2) - 70;
            ViewGroup.LayoutParams layp1 = card1.getLayoutParams();
            layp1.width=cardWidth;
            layp1.height=cardWidth*5/4;
            card1.setLayoutParams(layp1);
            ViewGroup.LayoutParams layp2 = card2.getLayoutParams();
            layp2.width=cardWidth;
            layp2.height=cardWidth/2;
            card2.setLayoutParams(layp2);

            ViewGroup.LayoutParams layp3 = card3.getLayoutParams();
            layp3.width=cardWidth;
            layp3.height=cardWidth/2;
            card3.setLayoutParams(layp3);

            ViewGroup.LayoutParams layp4 = card4.getLayoutParams();
            layp4.width=cardWidth;
            layp4.height=cardWidth/2;
            card4.setLayoutParams(layp4);

            ViewGroup.LayoutParams layp5 = card5.getLayoutParams();
            layp5.width=cardWidth;
            layp5.height=cardWidth/2;
            card5.setLayoutParams(layp5);


            // Three dots are a twelfth of cardWidth (39 px at 470), and the fourth is a sixth (78
            // px).
            ViewGroup.LayoutParams dotLayp = dot1.getLayoutParams();
            dotLayp.width=cardWidth/12;
            dotLayp.height=cardWidth/12;
            dot1.setLayoutParams(dotLayp);
            dotLayp = dot2.getLayoutParams();
            dotLayp.width=cardWidth/12;
            dotLayp.height=cardWidth/12;
            dot2.setLayoutParams(dotLayp);
            dotLayp = dot3.getLayoutParams();
            dotLayp.width=cardWidth/12;
            dotLayp.height=cardWidth/12;
            dot3.setLayoutParams(dotLayp);
            dotLayp = dot4.getLayoutParams();
            dotLayp.width=cardWidth/6;
            dotLayp.height=cardWidth/6;
            dot4.setLayoutParams(dotLayp);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            // Same margins as BigCardHolder: 25 px per 1000 px of width on the sides and four
            // times that on top.
            int margin = screenWidth / 1000 * 25;
            layoutParams.setMargins(margin, margin * 4, margin, 0);
            container.setLayoutParams(layoutParams);

        }

        /**
         * Does nothing unless the entry has a non-empty params list; the first param's val1 is the
         * id used. Types "1" and "7" only report. "2" plays with mode 2 and source 4. "3" and "4"
         * open the section list. "5", "6" and "8" open FragmentContainerActivity with the api and
         * params.
         */
        public void openBean(MovieListResponse2.DataBeanX.DataBean dataBean) {
            if (dataBean != null && dataBean.getParams() != null && dataBean.getParams().size() > 0) {
                switch (dataBean.getType()) {

                    case "1":
                        EventReporter.reportOctetEvent(tabName, "14", dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), "1", "", "", "");
                        break;
                    case "2":
                        EventReporter.reportOctetEvent(tabName, "14", dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), "2", "", "", "");
                        NavigationHelper.playOrFinish(context, dataBean.getParams().get(0).getVal1(), "", "", 9, 2, dataBean.getTitle(), 4, "", "", false);
                        break;
                    case "3":
                        EventReporter.reportOctetEvent(tabName, "14", "", "", "11", dataBean.getTitle(), dataBean.getParams().get(0).getVal1(), dataBean.getTitle());
                        VideoListActivity.startMyActivity(context, dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1", "1", tabName);
                        break;
                    case "4":
                        EventReporter.reportOctetEvent(tabName, "14", "", "", "11", dataBean.getTitle(), dataBean.getParams().get(0).getVal1(), dataBean.getTitle());
                        VideoListActivity.startMyActivity(context, dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1", "1", tabName);
                        break;
                    case "5":
                    case "6":
                    case "8":
                        EventReporter.reportOctetEvent(tabName, "14", "", "", "12", dataBean.getTitle(), dataBean.getParams().get(0).getVal1(), dataBean.getTitle());
                        FragmentContainerActivity.startActivity(context, dataBean.getType(), dataBean.getTitle(), dataBean.getApi(), dataBean.getParams());
                        break;
                    case "7":
                        EventReporter.reportOctetEvent(tabName, "14", dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), "3", "", "", "");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private class FeedAdHolder extends RecyclerView.ViewHolder {

        RelativeLayout adContainer;

        public FeedAdHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.dfnA);
            // Half of the screen width minus 48 px, for example (1080 - 48) / 2 = 516. The height
            // wraps its content.
            int width = (screenWidth - 48) / 2;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adContainer.setLayoutParams(layoutParams);
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.dfnA);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            // 25 px per 1000 px of width on the sides and four times that on top, the same as the
            // big card and five-slot rows.
            int margin = screenWidth / 1000 * 25;
            layoutParams.setMargins(margin, margin * 4, margin, 0);
            adContainer.setLayoutParams(layoutParams);
            // The ad is requested here, at creation, with this holder so that the remove control
            // can later read the holder's layout position.
            showAD(adContainer, this);
        }
    }

}
