/*
 * Supplies the rows of a video detail list: an episode strip, a section preview strip,
 * placeholders, ads, a comment-order selector and comment rows with up to two inline replies, plus
 * an optional footer. Each DetailItemBean's mtype picks the layout in onCreateViewHolder, and
 * onBindViewHolder dispatches on the holder class to a setHolder_ method. Like and reply edit the
 * shared datas list in place, redraw the row and then call the server. Delete goes from the more
 * buttons through the listener, menu and confirm callback classes back into deleteComment. Episode
 * holders take download events from the event bus and update their inner adapter. setDatas should
 * run before rows are created, since holders read the ids, mepsNum and unTime fields.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.comment.CommentItem;
import com.garneza.ani.data.bean.comment.CommentResponse;
import com.garneza.ani.data.event.ModeEvent;
import com.garneza.ani.data.event.TextEvent;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.mvc.model.DownloadItemBean;
import com.garneza.ani.ui.activity.PlayActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.popwindow.comment.CommentInputDialog;
import com.garneza.ani.ui.popwindow.comment.CommentListPopup;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NativeAdHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.view.myexp.ExpandableTextView3;

import io.github.leonhover.theme.ThemeViewEntities;
import io.github.leonhover.theme.MultiTheme;

import com.garneza.ani.util.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions map one to one onto datas, with the footer, when set, as one extra last position.
 */
public class DetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ids forwarded to the reply popups and to the server calls. s_id and t_id start empty until
     * setDatas supplies them.
     */
    private String movie_id;
    private String s_id = "";
    private String t_id = "";
    /**
     * Backing list, one bean per row, footer excluded. The delete, reply and ad-removal callbacks
     * edit it directly by index.
     */
    List<DetailItemBean> datas = new ArrayList<>();
    /**
     * A FragmentActivity is needed: its lifecycle unregisters episode holders, and its fragment
     * manager shows the reply input dialog.
     */
    FragmentActivity context;
    private LayoutInflater inflater;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Footer and header view types are kept apart from the mtype codes used by data rows.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_FOOTER = 111;

    /**
     * Listener for episode and section taps; passed into the inner strip adapters only when it is
     * set.
     */
    private OnEpsListener mlister;

    /**
     * Episode count text shown in the episode strip, set by setDatas.
     */
    private String mepsNum;
    private String source;
    /**
     * Read once at construction; it sizes the ad row margins.
     */
    private final int screenWidth;
    /**
     * Id of the comment to highlight. A row whose bean id equals it gets the highlight background.
     */
    private String mRootId;
    /**
     * Handed to each episode adapter when an episode holder is created, so later changes do not
     * reach holders that already exist.
     */
    private long unTime;
    private OnItemActionListener onItemClickListener;
    /**
     * The most recent reply-list popup; a new one replaces it on every tap of a more-replies link.
     */
    public CommentListPopup replyListPop;
    /**
     * Receives "1" or "2" when the user switches the comment order tab.
     */
    private OnCommentTypeSelectListener onCommentSelectTypeListener;
    private EpisodeNumberAdapter.MoreClickListener mOnMoreClickListener;

    /**
     * Comment kind sent with every report, like, delete and reply request.
     */
    final String mType;
    /**
     * Row and image heights handed to the section preview adapter.
     */
    private int mItemHeight = 0;
    private int mItemImgHeight = 0;

    /**
     * Only stores settings and measures the screen; rows arrive later through setDatas.
     */
    public DetailCommentAdapter(FragmentActivity context, String source, int mItemHeight, int mItemImgHeight, String mType) {
        this.context = context;
        this.source = source;
        screenWidth = ScreenUtil.getScreenWidth(context);
        this.mItemHeight = mItemHeight;
        this.mItemImgHeight = mItemImgHeight;
        this.mType = mType;
    }

    /**
     * Replaces the rows with a copy of addDatas when it is not null; a null list keeps the old
     * rows but still overwrites every id. It does not notify the adapter, so a notify call has to
     * follow.
     */
    public void setDatas(List<DetailItemBean> addDatas, String epsNumStr, String movie_id, String s_id, String t_id, String mRootId, long unTime) {
        this.mepsNum = epsNumStr;
        if (addDatas != null) {
            this.datas.clear();
            this.datas.addAll(addDatas);
        }
        this.movie_id = movie_id;
        this.s_id = s_id;
        this.t_id = t_id;
        this.mRootId = mRootId;
        this.unTime = unTime;
    }

    /**
     * The last position is the footer when one is set; any other position takes its bean's mtype,
     * and a position past the data takes the last bean's mtype. Example: 3 beans plus a footer
     * give a count of 4, so position 3 is TYPE_FOOTER and positions 0 to 2 use their beans.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        } else {
            if (datas.size() > 0 && datas.size() > position) {
                return datas.get(position).mtype;
            } else {
                return datas.get(datas.size() - 1).mtype;
            }
        }
    }

    /**
     * One extra position exists only while a footer view is set.
     */
    @Override
    public int getItemCount() {
        return mFooterView == null ? datas.size() : datas.size() + 1;
    }

    /**
     * The holder class decides which bind method runs, so the mtype mapping in onCreateViewHolder
     * fixes the binding. Footer, header and placeholder holders get no binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpsHolder) {
            setHolder_EPSolder((EpsHolder) holder, position);
        } else if (holder instanceof EpsMoreHolder) {
            setHolder_EPSMoreHolder((EpsMoreHolder) holder, position);
        } else if (holder instanceof SearCommentHolder) {
            setHolder_CommentHolder((SearCommentHolder) holder, position);
        } else if (holder instanceof SearCommentTypeSelectHolder) {
            setHolder_CommentSelectHolder((SearCommentTypeSelectHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            setHolder_SearAdHolder((AdHolder) holder, position);
        }
    }

    /**
     * Maps mtype codes to layouts: 1 episode strip, 2 section preview, -30 and -3 placeholders, 6
     * comment, 10 order selector, 3 ad. The footer and header codes wrap the views set on the
     * adapter.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The inflater is created on first use and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case 1: {
                View v = inflater.inflate(R.layout.g8stop_image, parent, false);
                EpsHolder myholder = new EpsHolder(v);
                holder = myholder;
            }
            break;
            case 2: {
                View v = inflater.inflate(R.layout.r25list_truncation, parent, false);
                EpsMoreHolder myholder = new EpsMoreHolder(v);
                holder = myholder;
            }
            break;
            // Both placeholder codes use a holder with no fields, so their layouts stay as
            // inflated.
            case -30: {
                View v = inflater.inflate(R.layout.i25list_password, parent, false);
                PlaceholderHolder myholder = new PlaceholderHolder(v);
                holder = myholder;
            }
            break;
            case -3: {
                View v = inflater.inflate(R.layout.g8fetched_pages, parent, false);
                PlaceholderHolder myholder = new PlaceholderHolder(v);
                holder = myholder;
            }
            break;

            case 6: {
                View v = inflater.inflate(R.layout.v8voice_openwork, parent, false);
                SearCommentHolder myholder = new SearCommentHolder(v);
                holder = myholder;
            }
            break;
            case 10: {
                View v = inflater.inflate(R.layout.v6badge_update, parent, false);
                SearCommentTypeSelectHolder myholder = new SearCommentTypeSelectHolder(v);
                holder = myholder;
            }
            break;

            case 3: {
                View v = inflater.inflate(R.layout.s11figures_alignment, parent, false);
                AdHolder myholder = new AdHolder(v);
                holder = myholder;
            }
            break;
            case TYPE_FOOTER: {
                // The footer holder wraps the single footer view, so only one footer row can
                // exist.
                holder = new FooterHolder(mFooterView);

            }
            break;
            case TYPE_HEADER: {
                holder = new HeaderHolder(mHeaderView);
                break;
            }
            default: {
                break;
            }
        }
        return holder;
    }

    /**
     * Reapplies the current theme on every attach, so recycled rows pick up a theme change.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The view is stored before notifying, so getItemCount already includes the footer and
     * getItemCount() - 1 is the new row.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);

    }

    /**
     * Notifies while the footer still counts, so getItemCount() - 1 is still the footer's index.
     * Does nothing when no footer is set.
     */
    public void removeFooterView() {
        if (mFooterView != null) {
            notifyItemRemoved(getItemCount() - 1);
            mFooterView = null;
        }
    }

    /**
     * Header rows only wrap mHeaderView and need no binding.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }

    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Horizontal episode strip row. It registers itself on the event bus when created and
     * unregisters when the activity is destroyed, so download events reach it for as long as the
     * page lives.
     */
    public class EpsHolder extends RecyclerView.ViewHolder implements LifecycleEventObserver {
        EpisodeNumberAdapter epsAdapter;
        MyImageView icon;
        RecyclerView epsRecycler;
        TextView epsCountText;
        TextView titleText;
        LinearLayout container;

        public EpsHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.dduE);
            container = itemView.findViewById(R.id.dbqu);
            epsCountText = itemView.findViewById(R.id.dBFr);
            epsRecycler = itemView.findViewById(R.id.deLT);
            titleText = itemView.findViewById(R.id.dcsv);

            // Each holder builds its own inner adapter; unTime and source are read at this moment.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            epsRecycler.setLayoutManager(linearLayoutManager);
            epsAdapter = new EpisodeNumberAdapter(context, source, unTime);
            epsAdapter.setOnMoreClick(mOnMoreClickListener);
            epsRecycler.setAdapter(epsAdapter);
            titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(733));
            // Keeps the same holder from being registered twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Pairs with onStateChanged, which unregisters this holder on ON_DESTROY.
            context.getLifecycle().addObserver(this);
        }

        /**
         * Only ON_DESTROY matters; other lifecycle events leave the subscription in place.
         */
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                EventBus.getDefault().unregister(this);
            }
        }

        // Download task events, matched against the episodes by movie id
        @Subscribe
        public void onEvent(Message event) {
            // Ignores null messages and any event arriving after the activity is gone.
            if (!ResourceUtil.isActivityAlive(context) || event == null) {
                return;
            }
            // Only messages with arg1 1002 are handled. The what value picks the update: 5, 6, 7
            // and 17 copy the status, 16 copies progress, and 18 copies the status and redraws the
            // whole strip. obj is cast to DownloadItem for these codes.
            if (event.arg1 == 1002) {
                switch (event.what) {
                    case 5:
                    case 6:
                    case 7:
                    case 17:
                        refreshDownloadStatus((DownloadItem) event.obj);
                        break;
                    case 16:
                        refreshDownloadProgress((DownloadItem) event.obj);
                        break;
                    case 18:
                        refreshAllDownloadStatus((DownloadItem) event.obj);
                        break;
                    default:
                        break;
                }
            }

        }

        /**
         * Posts the work to the UI thread. The episode list is taken from the first bean whose
         * epsList is not empty. Only the first episode whose yid plus "1" or "2" equals the item's
         * movieId is updated; for example, yid "42" matches movieId "421" or "422". That episode
         * gets download type 3, size, progress and status 2, and only its row is redrawn with the
         * "tag" payload.
         */
        private void refreshDownloadProgress(DownloadItem item) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<EpisodeBean> epslist = null;
                    for (int i = 0; i < datas.size(); i++) {
                        epslist = datas.get(i).epsList;
                        if (epslist != null && epslist.size() > 0) {
                            break;
                        }
                    }
                    if (item != null && epslist != null && epslist.size() > 0) {
                        for (int i = 0; i < epslist.size(); i++) {
                            DownloadItemBean bean = epslist.get(i).itemBean;
                            // An episode whose status is already 300 is skipped, so a progress
                            // event cannot overwrite that state.
                            if ((TextUtils.equals(bean.yid + "1", item.movieId) || TextUtils.equals(bean.yid + "2", item.movieId)) && bean.getDownStatus() != 300) {
                                bean.setDownType(3);
                                bean.setTotalSize(item.totalSize);
                                bean.setProgress(item.progress);
                                bean.setDownStatus(2);
                                epsAdapter.notifyItemChanged(i, "tag");
                                return;
                            }
                        }
                    }
                }
            });

        }

        /**
         * Same lookup as refreshDownloadProgress, but copies the item's status onto the first
         * matching episode with no 300 check, and redraws only that row.
         */
        private void refreshDownloadStatus(DownloadItem item) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<EpisodeBean> epslist = null;
                    for (int i = 0; i < datas.size(); i++) {
                        epslist = datas.get(i).epsList;
                        if (epslist != null && epslist.size() > 0) {
                            break;
                        }
                    }
                    if (item != null && epslist != null && epslist.size() > 0) {
                        for (int i = 0; i < epslist.size(); i++) {
                            DownloadItemBean bean = epslist.get(i).itemBean;

                            if (TextUtils.equals(bean.yid + "1", item.movieId) || TextUtils.equals(bean.yid + "2", item.movieId)) {
                                bean.setDownType(3);
                                bean.setDownStatus(item.status);
                                epsAdapter.notifyItemChanged(i, "tag");
                                return;
                            }

                        }
                    }

                }
            });

        }

        /**
         * Same match and status copy as refreshDownloadStatus, but redraws the whole strip instead
         * of one row.
         */
        private void refreshAllDownloadStatus(DownloadItem item) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<EpisodeBean> epslist = null;
                    for (int i = 0; i < datas.size(); i++) {
                        epslist = datas.get(i).epsList;
                        if (epslist != null && epslist.size() > 0) {
                            break;
                        }
                    }
                    if (item != null && epslist != null && epslist.size() > 0) {
                        for (int i = 0; i < epslist.size(); i++) {
                            DownloadItemBean bean = epslist.get(i).itemBean;

                            if (TextUtils.equals(bean.yid + "1", item.movieId) || TextUtils.equals(bean.yid + "2", item.movieId)) {
                                bean.setDownType(3);
                                bean.setDownStatus(item.status);
                                epsAdapter.notifyDataSetChanged();
                                return;
                            }

                        }
                    }

                }
            });

        }

    }

    /**
     * Section preview row: a horizontal strip using EpisodeListAdapter, sized by the adapter's
     * item heights.
     */
    private class EpsMoreHolder extends RecyclerView.ViewHolder {
        EpisodeListAdapter previewAdapter;
        MyImageView iconView;
        RecyclerView epsRecycler;
        TextView moreText;
        TextView titleView;
        LinearLayout container;

        public EpsMoreHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.dbqu);
            moreText = itemView.findViewById(R.id.dBFr);
            titleView = itemView.findViewById(R.id.ddUm);
            iconView = itemView.findViewById(R.id.dffx);
            epsRecycler = itemView.findViewById(R.id.deLT);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            epsRecycler.setLayoutManager(linearLayoutManager);
            previewAdapter = new EpisodeListAdapter(context, source, mItemHeight, mItemImgHeight);

            epsRecycler.setAdapter(previewAdapter);
            // Inside VideoPlayerActivity its views are added to the activity's theme entities so
            // they are recolored with it.
            if (context instanceof VideoPlayerActivity) {
                ThemeViewEntities viewEntities = ((VideoPlayerActivity) context).getThemeViewEntities();
                viewEntities.add(container);
                viewEntities.add(moreText);
                viewEntities.add(titleView);
                viewEntities.add(iconView);

            }
        }
    }

    /**
     * Must be set before rows bind; binding passes it into each inner adapter only when it is not
     * null.
     */
    public void setClickLister(OnEpsListener lister) {
        this.mlister = lister;
    }

    /**
     * Read when an episode holder is created, so it has to be set before the first episode row
     * appears.
     */
    public void setOnMoreClick(EpisodeNumberAdapter.MoreClickListener onMoreClick) {
        mOnMoreClickListener = onMoreClick;
    }

    /**
     * Feeds the bean's episodes to the strip and shows mepsNum. epsList must not be null here,
     * since its size is read.
     */
    private void setHolder_EPSolder(EpsHolder holder, int position) {
        final List<EpisodeBean> cloudbeans = datas.get(position).epsList;
        holder.epsAdapter.setDatas(cloudbeans);
        holder.epsAdapter.notifyDataSetChanged();
        holder.epsCountText.setText(mepsNum);
        // Scrolls to the first episode marked as playing; with none, the scroll position is left
        // unchanged.
        for (int i = 0; i < cloudbeans.size(); i++) {
            if (cloudbeans.get(i).isPlaying) {
                holder.epsRecycler.scrollToPosition(i);
                break;
            }
        }


        // When mlister is null, whatever listener the inner adapter already had stays.
        if (mlister != null) holder.epsAdapter.setClickLister(mlister);
        // Tapping the row reports action 125 and, in VideoPlayerActivity, opens the episode page.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mlister != null) mlister.onAction(125);
                if (context instanceof VideoPlayerActivity)
                    ((VideoPlayerActivity) context).showEpsPage();
            }
        });
    }

    /**
     * Binds a section bean. The more text and icon show only when see is "1".
     */
    private void setHolder_EPSMoreHolder(EpsMoreHolder holder, int position) {
        final MovieDetailBean.SectionBean bean = datas.get(position).zData;
        if (TextUtils.equals(bean.see, "1")) {
            holder.moreText.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.moreText.setText(RemoteStringProvider.getInstance().getStringByIndex(238));
        } else {
            holder.moreText.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);

        }
        holder.titleView.setText(bean.title);

        // Passes the list, title, dtype and both cldata values to the preview strip, then redraws
        // it.
        holder.previewAdapter.setDatas(bean.list, bean.title, bean.dtype, bean.cldata, bean.cldata1);
        if (mlister != null) holder.previewAdapter.setLister(mlister);
        holder.previewAdapter.notifyDataSetChanged();
        // dtype "101" posts OPEN_SECTION_PAGE. Otherwise PlayActivity opens for the section only
        // when see is "1"; any other case ignores the tap.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(bean.dtype, "101")) {
                    EventBus.getDefault().post(StringTable.OPEN_SECTION_PAGE);
                } else if (TextUtils.equals(bean.see, "1")) {
                    if (mlister != null) mlister.onAction(20);
                    PlayActivity.startMyActivity(context, bean.id, bean.title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1", "22", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });

    }

    /**
     * Only makes the ad container visible; the ad itself was requested when the holder was built.
     */
    private void setHolder_SearAdHolder(AdHolder holder, int position) {
        holder.adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Tab state comes from the bean's data_type: "2" selects the second tab, and any other value,
     * null included, selects the first. Backgrounds are set only here; the tab tap handlers change
     * colors and selection only.
     */
    private void setHolder_CommentSelectHolder(SearCommentTypeSelectHolder holder, int position) {
        if (TextUtils.equals(datas.get(position).data_type, "2")) {
            holder.typeOneText.setSelected(false);
            holder.typeOneText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color));
            holder.typeOneText.setBackgroundResource(ResourceUtil.getAttrResId(context, R.attr.theme_m_change_image3));
            holder.typeTwoText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
            holder.typeTwoText.setSelected(true);
            holder.typeTwoText.setBackgroundResource(ResourceUtil.getAttrResId(context, R.attr.theme_m_change_image14));
        } else {
            holder.typeOneText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
            holder.typeOneText.setSelected(true);
            holder.typeOneText.setBackgroundResource(ResourceUtil.getAttrResId(context, R.attr.theme_m_change_image14));
            holder.typeTwoText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color));
            holder.typeTwoText.setSelected(false);
            holder.typeTwoText.setBackgroundResource(ResourceUtil.getAttrResId(context, R.attr.theme_m_change_image3));
        }
    }


    /**
     * Ad row. Its margins are computed and the ad is requested once, when the holder is created.
     */
    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adLayout;

        public AdHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.dfnA);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adLayout.getLayoutParams();
            // The screen width is divided by 1000 first with integer division. Example: 1080 px
            // gives 1 * 25 = 25 px on the sides and 100 px on top; any width under 1000 px gives
            // 0.
            int margin = (screenWidth / 1000) * 25;
            params.setMargins(margin, margin * 4, margin, 0);
            adLayout.setLayoutParams(params);
            // Requests an ad once per holder, so a recycled ad holder keeps what it already
            // loaded.
            showAD(adLayout, this);

        }
    }

    /**
     * Holder with no fields for the two placeholder layouts.
     */
    private class PlaceholderHolder extends RecyclerView.ViewHolder {


        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Comment row holder. Its fields are filled by the generated view binding through
     * ButterKnife.bind, and its button labels come from the remote string table.
     */
    public class SearCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dHiS)
        ExpandableTextView3 contentView;

        @BindView(R.id.dgIn)
        TextView userName;

        @BindView(R.id.dfFn)
        TextView timeText;

        @BindView(R.id.dFvH)
        TextView avatarLetter;

        @BindView(R.id.dBbO)
        ImageView avatar;

        @BindView(R.id.dEYO)
        ImageView moreButton;

        @BindView(R.id.dDIY)
        TextView replyButton;

        @BindView(R.id.dAwO)
        FrameLayout likeArea;

        @BindView(R.id.dBkH)
        MyImageView likeIcon;

        @BindView(R.id.dhur)
        TextView likesText;

        @BindView(R.id.dfvD)
        LinearLayout repliesLayout;

        @BindView(R.id.dDRa)
        RelativeLayout firstReplyLayout;

        @BindView(R.id.dgzH)
        RelativeLayout contentLayout;

        @BindView(R.id.dcAw)
        TextView firstReplyAvatarLetter;

        @BindView(R.id.dFnH)
        ImageView firstReplyAvatar;

        @BindView(R.id.dbVQ)
        TextView replyUserName;

        @BindView(R.id.dFSY)
        ExpandableTextView3 firstReplyContent;

        @BindView(R.id.dHLt)
        TextView firstReplyTime;

        @BindView(R.id.dGzn)
        TextView firstReplyButton;

        @BindView(R.id.dgiK)
        FrameLayout firstReplyLikeArea;

        @BindView(R.id.dAgx)
        MyImageView firstReplyLikeIcon;

        @BindView(R.id.ddIM)
        TextView firstReplyLikes;

        @BindView(R.id.dgaq)
        ImageView firstReplyMore;

        @BindView(R.id.dDrY)
        RelativeLayout secondReplyLayout;

        @BindView(R.id.dGYe)
        TextView secondReplyAvatarLetter;

        @BindView(R.id.dBqy)
        ImageView secondReplyAvatar;

        @BindView(R.id.daRt)
        TextView firstReplyUserName;

        @BindView(R.id.dFSp)
        ExpandableTextView3 secondReplyContent;

        @BindView(R.id.dHmF)
        TextView secondReplyTime;

        @BindView(R.id.dGzU)
        TextView secondReplyButton;

        @BindView(R.id.dgiS)
        FrameLayout secondReplyLikeArea;

        @BindView(R.id.ddAu)
        MyImageView secondReplyLikeIcon;

        @BindView(R.id.ddIy)
        TextView secondReplyLikes;

        @BindView(R.id.dgaZ)
        ImageView secondReplyMore;

        @BindView(R.id.dfPF)
        TextView moreRepliesText;

        @BindView(R.id.dAGE)
        View divider;

        @BindView(R.id.dASg)
        LinearLayout rootLayout;

        SearCommentHolder(View itemView) {
            super(itemView);
            // Must run before the label calls below, which use the bound fields.
            ButterKnife.bind(this, itemView);
            // Labels are set once per holder, not on every bind.
            moreRepliesText.setText(RemoteStringProvider.getInstance().getStringByIndex(1255));
            secondReplyButton.setText(RemoteStringProvider.getInstance().getStringByIndex(988));
            firstReplyButton.setText(RemoteStringProvider.getInstance().getStringByIndex(988));
            replyButton.setText(RemoteStringProvider.getInstance().getStringByIndex(988));

        }


    }

    /**
     * 删除
     *
     * @param reply reply index, or -1 for the comment itself
     */
    final void deleteComment(int reply, DetailItemBean bean) {
        // The item listener hears of the delete first, before the server request is made.
        if (onItemClickListener != null) {
            onItemClickListener.onItemDelete(bean, reply);
        }
        String mid = "";
        String type = "";
        // -1 targets the comment itself and sends type "1". 0 or 1 targets that reply in the
        // bean's list and sends type "2", so the reply must still be at that index: the delete
        // callbacks remove it only after this call returns.
        if (reply == -1) {
            type = "1";
            mid = bean.getId();
        } else {
            type = "2";
            mid = bean.getReply().get(reply).getId();
        }
        // A toast is shown at once, without waiting for the request.
        ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        final DetailItemBean comment = bean;
        // Sends the delete through ApiRequests.submitReport with the comment kind, the current
        // uid, the target id, t_id, the type and the parent comment id. onResult does nothing;
        // onError posts a TextEvent with the parent comment id.
        ApiRequests.submitReport(mType, UserSession.currentUid(), mid, t_id, type, comment.getId(), new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {

            }

            @Override
            public void onError(int code, String msg) {
                EventBus.getDefault().post(new TextEvent(comment.getId()));

            }
        });
    }

    /**
     * Binds a comment row and its first two replies. Every listener is rebuilt on each bind, so a
     * recycled row never keeps another comment's handlers. Listeners capture the bind-time
     * position, which subLike, showReplyEditPop and the delete callbacks use as the index into
     * datas.
     */
    public void setHolder_CommentHolder(final SearCommentHolder holder, final int position) {
        final DetailItemBean bean = datas.get(position);

        // The highlight background applies only when mRootId is non-empty and equals this bean's
        // id; otherwise the normal background is restored.
        if (mRootId != null && !TextUtils.isEmpty(mRootId) && TextUtils.equals(mRootId, bean.id)) {
            holder.rootLayout.setBackgroundResource(ResourceUtil.getAttrResId(context, R.attr.theme_m_change_image14));
        } else {
            holder.rootLayout.setBackgroundResource(ResourceUtil.getAttrResId(context, R.attr.theme_m_background_color));
        }

        // The divider is hidden only when the list holds a single row.
        if (datas.size() == 1)
            holder.divider.setVisibility(View.GONE);
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // bind is called before setContent, so the text view holds this bean when its content is
        // set.
        holder.contentView.bind(bean);


        // A reply_id of "0" or empty means a plain comment. Otherwise the text is the reply
        // prefix, the target name, ": " and the body, with the name part marked as a mention.
        // Example: to_uname "u1" and content "hi" give the prefix plus "u1: hi", with mention
        // pattern "u1: ".
        if (TextUtils.equals(bean.getReply_id(), "0") || TextUtils.isEmpty(bean.getReply_id())) {
            holder.contentView.setContent(bean.getContent());
        } else {
            String toUname = RemoteStringProvider.getInstance().getStringByIndex(1294) + bean.getTo_uname() + ": " + bean.getContent();
            String regexp = bean.getTo_uname() + ": ";
            holder.contentView.setRegexpMention(regexp);
            holder.contentView.setContent(toUname);
        }

        // Dates are in epoch seconds and are multiplied by 1000 for milliseconds. A non-numeric
        // value throws NumberFormatException, and an empty one leaves timeText untouched.
        if (!TextUtils.isEmpty(bean.getDate())) {
            long time = Long.parseLong(bean.getDate()) * 1000;
            holder.timeText.setText(DateTimeUtils.formatMonthDayYear(time));

        }


        // vp "1" puts a badge drawable after the name and uses the highlight color; otherwise both
        // are reset, which matters when rows are recycled.
        if (TextUtils.equals("1", bean.getVp())) {
            Drawable topDrawable = AppCompatResources.getDrawable(context, R.drawable.c24crosses_file);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            holder.userName.setCompoundDrawables(null, null, topDrawable, null);
            holder.userName.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
        } else {
            holder.userName.setCompoundDrawables(null, null, null, null);
            holder.userName.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color));
        }
        holder.userName.setText(bean.getUname());
        // Without a cover, the first character of the user name is shown instead, or nothing for
        // an empty name. INVISIBLE keeps the hidden view's space, so the layout does not shift.
        String letter = "";
        //首先判断用户的头像对象是否为空
        if (TextUtils.isEmpty(bean.getCover())) {
            holder.avatarLetter.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.INVISIBLE);
            letter = TextUtils.isEmpty(bean.getUname()) ? "" : bean.getUname().substring(0, 1);
            holder.avatarLetter.setText(letter);
        } else {
            holder.avatarLetter.setVisibility(View.INVISIBLE);
            holder.avatar.setVisibility(View.VISIBLE);

            // Loads the cover through GlideImageUtils with a default drawable.
            GlideImageUtils.loadImageBlurred(context, holder.avatar, bean.getCover(), R.drawable.w20solemnly_rendered);

        }
        // An avatar tap reports point 109 in VideoPlayerActivity and then clicks the reply button,
        // which opens showReplyEditPop for the comment with no reply target.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof VideoPlayerActivity)
                    ((VideoPlayerActivity) context).sendPoint(109);
                holder.replyButton.performClick();
            }
        });
        // The letter view forwards to the avatar, so both follow the same path.
        holder.avatarLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.avatar.performClick();
            }
        });

        // The like count is shown as sent by the server.
        holder.likesText.setText(bean.getLikes());
        // The more-replies link shows when the server flags more replies, or when more than two
        // replies came with the comment, since only two are shown inline.
        if (TextUtils.equals(bean.getMore(), "1")||(bean.getReply()!=null&&bean.getReply().size()>2)) {
            holder.moreRepliesText.setVisibility(View.VISIBLE);
        } else {
            holder.moreRepliesText.setVisibility(View.GONE);
        }
        // Each tap builds a new reply-list popup for this comment with the adapter's ids.
        holder.moreRepliesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyListPop = new CommentListPopup(context,  movie_id, mType, bean, s_id, t_id);
                // Landscape uses show2. Portrait inside VideoPlayerActivity drops the popup below
                // its comment panel, and any other host uses show2.
                if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    replyListPop.show2();
                }else if(context instanceof VideoPlayerActivity){
                    replyListPop.showAsDropDown(((VideoPlayerActivity)context).commentPanel);
                }else {
                    replyListPop.show2();
                }


            }
        });

        // Taps on the text and on its layout both end up in the reply editor through replyButton.
        holder.contentView.setOnContentClickListener(new ExpandableTextView3.OnContentClickListener() {
            @Override
            public void onClick() {
                holder.replyButton.performClick();
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.replyButton.performClick();
            }
        });

        // A long press opens the action menu through moreButton. Returning false leaves the long
        // click unconsumed.
        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                holder.moreButton.performClick();
                return false;
            }
        });
        // The menu listener keeps the bean and the bind-time position for the report and delete
        // paths.
        holder.moreButton.setOnClickListener(new CommentMoreListener(this, bean, position));
        //点赞
        holder.likeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 makes subLike toggle the comment's own like.
                subLike(-1, position);
            }
        });

        // liked "1" shows the active color with icon 339; any other value shows the inactive color
        // with icon 349.
        if (TextUtils.equals(bean.getLiked(), "1")) {
            holder.likesText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
            holder.likeIcon.setMyImageDrawable(339);
        } else {
            holder.likesText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color2));
            holder.likeIcon.setMyImageDrawable(349);
        }

        //回复
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReplyEditPop(position, bean, null, context);
            }
        });

        // Only the first two replies are shown inline. The second slot starts hidden and is
        // revealed below only when a second reply exists.
        if (bean.getReply() == null || bean.getReply().size() == 0) {
            holder.repliesLayout.setVisibility(View.GONE);

        } else {
            holder.repliesLayout.setVisibility(View.VISIBLE);
            holder.firstReplyLayout.setVisibility(View.VISIBLE);
            holder.secondReplyLayout.setVisibility(View.GONE);

            //显示第一条回复

            final CommentItem replyBean0 = bean.getReply().get(0);
            // The first character of the name, or "", used only when the reply has no cover.
            final String letter0 = TextUtils.isEmpty(replyBean0.getUname()) ? "" : replyBean0.getUname().substring(0, 1);
            holder.firstReplyContent.bind(replyBean0);

            // Same plain-or-mention rule as the comment body, applied to the first reply.
            if (TextUtils.equals(replyBean0.getReply_id(), "0") || TextUtils.isEmpty(replyBean0.getReply_id())) {
                holder.firstReplyContent.setContent(replyBean0.getContent());
            } else {
                String toUname = RemoteStringProvider.getInstance().getStringByIndex(1294) + replyBean0.getTo_uname() + ": " + replyBean0.getContent();
                String regexp = replyBean0.getTo_uname() + ": ";
                holder.firstReplyContent.setRegexpMention(regexp);
                holder.firstReplyContent.setContent(toUname);
            }

            // Same seconds-to-milliseconds conversion; an empty date leaves firstReplyTime
            // untouched.
            if (!TextUtils.isEmpty(replyBean0.getDate())) {
                long time = Long.parseLong(replyBean0.getDate()) * 1000;
                holder.firstReplyTime.setText(DateTimeUtils.formatMonthDayYear(time));

            }


            // The first reply's badge and name go into replyUserName.
            if (TextUtils.equals("1", replyBean0.getVp())) {
                Drawable topDrawable = AppCompatResources.getDrawable(context, R.drawable.c24crosses_file);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                holder.replyUserName.setCompoundDrawables(null, null, topDrawable, null);
                holder.replyUserName.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
            } else {
                holder.replyUserName.setCompoundDrawables(null, null, null, null);
                holder.replyUserName.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color));
            }
            holder.replyUserName.setText(replyBean0.getUname());
            // The first reply's like count and avatar follow the same rules as the comment's.
            holder.firstReplyLikes.setText(replyBean0.getLikes());
            //首先判断用户的头像对象是否为空
            if (TextUtils.isEmpty(replyBean0.getCover())) {
                holder.firstReplyAvatarLetter.setVisibility(View.VISIBLE);
                holder.firstReplyAvatar.setVisibility(View.INVISIBLE);
                holder.firstReplyAvatarLetter.setText(letter0);
            } else {
                holder.firstReplyAvatarLetter.setVisibility(View.INVISIBLE);
                holder.firstReplyAvatar.setVisibility(View.VISIBLE);

                GlideImageUtils.loadImageBlurred(context, holder.firstReplyAvatar, replyBean0.getCover(), R.drawable.w20solemnly_rendered);

            }
            // The first reply's avatar, letter, text and layout taps all reach firstReplyButton,
            // which opens the editor aimed at this reply.
            holder.firstReplyAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof VideoPlayerActivity)
                        ((VideoPlayerActivity) context).sendPoint(109);
                    holder.firstReplyButton.performClick();
                }
            });
            holder.firstReplyAvatarLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstReplyAvatar.performClick();
                }
            });
            holder.firstReplyContent.setOnContentClickListener(new ExpandableTextView3.OnContentClickListener() {
                @Override
                public void onClick() {
                    holder.firstReplyButton.performClick();
                }
            });


            holder.firstReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.firstReplyButton.performClick();
                }
            });

            // A long press opens the first reply's action menu and does not consume the event.
            holder.firstReplyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    holder.firstReplyMore.performClick();
                    return false;
                }
            });
            // Delete from this menu removes reply index 0, matching this slot.
            holder.firstReplyMore.setOnClickListener(new ReplyMoreListener(this, bean, replyBean0, position));
            if (TextUtils.equals(replyBean0.getLiked(), "1")) {
                holder.firstReplyLikes.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
                holder.firstReplyLikeIcon.setMyImageDrawable(339);
            } else {
                holder.firstReplyLikes.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color2));
                holder.firstReplyLikeIcon.setMyImageDrawable(349);
            }
            // 0 makes subLike toggle the first reply's like.
            holder.firstReplyLikeArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subLike(0, position);
                }
            });

            // Passing replyBean0 makes the reply go to this reply's author with its id as
            // reply_id.
            holder.firstReplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showReplyEditPop(position, bean, replyBean0, context);
                }
            });

            //显示第二条回复
            if (bean.getReply().size() >= 2) {
                // The second slot mirrors the first, using index 1 throughout.
                holder.firstReplyLayout.setVisibility(View.VISIBLE);
                holder.secondReplyLayout.setVisibility(View.VISIBLE);
                final CommentItem replyBean1 = bean.getReply().get(1);
                final String letter1 = TextUtils.isEmpty(replyBean1.getUname()) ? "" : replyBean1.getUname().substring(0, 1);
                holder.secondReplyContent.bind(replyBean1);
                if (TextUtils.equals(replyBean1.getReply_id(), "0") || TextUtils.isEmpty(replyBean1.getReply_id())) {
                    holder.secondReplyContent.setContent(replyBean1.getContent());
                } else {
                    String toUname = RemoteStringProvider.getInstance().getStringByIndex(1294) + replyBean1.getTo_uname() + ": " + replyBean1.getContent();
                    String regexp = replyBean1.getTo_uname() + ": ";
                    holder.secondReplyContent.setRegexpMention(regexp);
                    holder.secondReplyContent.setContent(toUname);
                }

                if (!TextUtils.isEmpty(replyBean1.getDate())) {
                    long time = Long.parseLong(replyBean1.getDate()) * 1000;
                    holder.secondReplyTime.setText(DateTimeUtils.formatMonthDayYear(time));

                }

                // The second reply's badge and name go into firstReplyUserName.
                if (TextUtils.equals("1", replyBean1.getVp())) {
                    Drawable topDrawable = AppCompatResources.getDrawable(context, R.drawable.c24crosses_file);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    holder.firstReplyUserName.setCompoundDrawables(null, null, topDrawable, null);
                    holder.firstReplyUserName.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
                } else {
                    holder.firstReplyUserName.setCompoundDrawables(null, null, null, null);
                    holder.firstReplyUserName.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color));
                }
                holder.firstReplyUserName.setText(replyBean1.getUname());
                holder.secondReplyLikes.setText(replyBean1.getLikes());
                //首先判断用户的头像对象是否为空
                if (TextUtils.isEmpty(replyBean1.getCover())) {
                    holder.secondReplyAvatarLetter.setVisibility(View.VISIBLE);
                    holder.secondReplyAvatar.setVisibility(View.INVISIBLE);
                    holder.secondReplyAvatarLetter.setText(letter1);
                } else {
                    holder.secondReplyAvatarLetter.setVisibility(View.INVISIBLE);
                    holder.secondReplyAvatar.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageBlurred(context, holder.secondReplyAvatar, replyBean1.getCover(), R.drawable.w20solemnly_rendered);

                }

                // Same tap chain as the first reply: the avatar and letter lead to
                // secondReplyButton.
                holder.secondReplyAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof VideoPlayerActivity)
                            ((VideoPlayerActivity) context).sendPoint(109);
                        holder.secondReplyButton.performClick();
                    }
                });
                holder.secondReplyAvatarLetter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.secondReplyAvatar.performClick();
                    }
                });

                //点赞
                if (TextUtils.equals(replyBean1.getLiked(), "1")) {
                    holder.secondReplyLikes.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
                    holder.secondReplyLikeIcon.setMyImageDrawable(339);
                } else {
                    holder.secondReplyLikes.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color2));
                    holder.secondReplyLikeIcon.setMyImageDrawable(349);
                }

                // 1 makes subLike toggle the second reply's like.
                holder.secondReplyLikeArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subLike(1, position);
                    }
                });

                holder.secondReplyContent.setOnContentClickListener(new ExpandableTextView3.OnContentClickListener() {
                    @Override
                    public void onClick() {
                        holder.secondReplyButton.performClick();
                    }
                });
                // A long press opens the second reply's action menu without consuming the event.
                holder.secondReplyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        holder.secondReplyMore.performClick();
                        return false;
                    }
                });


                holder.secondReplyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.secondReplyButton.performClick();
                    }
                });

                // Delete from this menu removes reply index 1.
                holder.secondReplyMore.setOnClickListener(new SubReplyMoreListener(this, bean, replyBean1, position));
                // Passing replyBean1 aims the reply editor at the second reply.
                holder.secondReplyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showReplyEditPop(position, bean, replyBean1, context);
                    }
                });

            }
        }


    }

    /**
     * 点赞
     */
    private void subLike(int reply, int position) {

        // Without a login nothing changes; only VideoPlayerActivity also shows a login dialog.
        if (!UserSession.isLoggedIn()) {
            if (context instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) context).showLoginDialog("19", -1);
            }
            return;
        }
        String From_uid = "";
        String reply_id = "";
        String status = "";
        String type = "";
        // The like is toggled locally before the request. liked "0" becomes "1" with one more like
        // and status "1"; any other value becomes "0" with one less like and status "2". Example:
        // likes "5" and liked "0" give likes "6", liked "1" and status "1". Empty likes count as
        // "0", and a non-numeric count throws NumberFormatException.
        final DetailItemBean bean = datas.get(position);
        String lkNum = bean.getLikes();
        if (TextUtils.isEmpty(lkNum)) {
            lkNum = "0";
        }
        // -1 targets the comment with type "1"; 0 or 1 targets that reply with type "2".
        if (reply == -1) {
            type = "1";
            From_uid = bean.getId();
            if (TextUtils.equals(bean.getLiked(), "0"))
                status = "1";
            else {
                status = "2";
            }

            // For the comment, From_uid carries the comment id and reply_id carries the author's
            // uid.
            reply_id = bean.getUid();
            bean.setLikes((TextUtils.equals(bean.getLiked(), "0") ? (Integer.parseInt(lkNum) + 1) : (Integer.parseInt(lkNum) - 1)) + "");
            bean.setLiked(TextUtils.equals(bean.getLiked(), "0") ? "1" : "0");
        } else {
            // reply must be a valid index into the reply list; the bind code passes only 0 or 1.
            CommentItem replyBean = bean.getReply().get(reply);
            From_uid = replyBean.getId();
            if (TextUtils.equals(replyBean.getLiked(), "0"))
                status = "1";
            else {
                status = "2";
            }
            // The same id and uid pairing is used for a reply, with its own empty-count handling.
            reply_id = replyBean.getUid();
            String replylkNum = replyBean.getLikes();
            if (TextUtils.isEmpty(replylkNum)) {
                replylkNum = "0";
            }
            replyBean.setLikes((TextUtils.equals(replyBean.getLiked(), "0") ? (Integer.parseInt(replylkNum) + 1) : (Integer.parseInt(replylkNum) - 1)) + "");
            replyBean.setLiked(TextUtils.equals(replyBean.getLiked(), "0") ? "1" : "0");
            type = "2";
        }
        // The row is redrawn at once from the toggled bean.
        notifyItemChanged(position);
        // Reports point 88 for a like and 89 for an unlike, each followed by code 6 with the
        // comment id.
        if (TextUtils.equals(status, "1")) {
            if (context instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) context).sendPoint(88);
                ((VideoPlayerActivity) context).sendCommentPointClNew(6, bean.id);
            }
        } else {
            if (context instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) context).sendPoint(89);
                ((VideoPlayerActivity) context).sendCommentPointClNew(6, bean.id);
            }
        }
        String finalType = type;
        String finalReply_id = reply_id;
        String finalFrom_uid = From_uid;
        String finalStatus = status;
        // Both callbacks are empty, so the local toggle stays whatever the server answers.
        ApiRequests.submitAccount(t_id, mType, finalFrom_uid, finalType, finalStatus, finalReply_id, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String msg) {

            }

            @Override
            public void onError(int code, String msg) {


            }
        });
    }


    /**
     * Opens the input dialog for replying to a comment (replyBean null) or to one of its replies.
     * The target and position are saved in the login fields first, so submitLoginReplyData can
     * send the draft after a login.
     */
    private void showReplyEditPop(int postion, final DetailItemBean bean, final CommentItem replyBean, FragmentActivity context) {

        // Arms the input point, which is reported once, on the first onInput of this dialog.
        isReportInputPoint = true;
        loginCommentBean = bean;
        loinReplyBean = replyBean;
        loginPos = postion;
        // The hint is the reply prefix plus the name of the comment's or the reply's author.
        String str = RemoteStringProvider.getInstance().getStringByIndex(1294) + bean.getUname();
        if (replyBean != null) {
            str = RemoteStringProvider.getInstance().getStringByIndex(1294) + replyBean.getUname();
        }
        if(this.context instanceof VideoPlayerActivity){
            ((VideoPlayerActivity) this.context).sendPoint(86);
            ((VideoPlayerActivity) this.context).sendCommentPointClNew(5, bean.id);
        }
        // The dialog is shown through the activity's fragment manager.
        new CommentInputDialog(str, "", new CommentInputDialog.InputListener() {
            @Override
            public void onInput(String msg) {
                // Only the first onInput reports point 123; later calls skip it.
                if (isReportInputPoint) {
                    isReportInputPoint = false;
                    if (DetailCommentAdapter.this.context instanceof VideoPlayerActivity)
                        ((VideoPlayerActivity) DetailCommentAdapter.this.context).sendPoint(123);
                }

                // Every input call stores the latest text as the draft for a send after login.
                loginContent = msg;
            }

            // Sends directly when logged in. Otherwise only VideoPlayerActivity shows a login
            // dialog, and the draft waits in the login fields.
            @Override
            public void onSend(String msg) {
                if (UserSession.isLoggedIn()) {
                    submitReply(bean, replyBean, msg, postion);
                } else {
                    if (DetailCommentAdapter.this.context instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) DetailCommentAdapter.this.context).showLoginDialog("18", 1);
                    }
                }
            }
        }).show(context.getSupportFragmentManager(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));


    }

    /**
     * Draft reply kept across a login prompt. showReplyEditPop and its input callback write it,
     * and submitLoginReplyData reads it.
     */
    private String loginContent;
    private int loginPos;
    private DetailItemBean loginCommentBean;
    private CommentItem loinReplyBean;
    private boolean isReportInputPoint;

    /**
     * Resends the saved draft; does nothing before any reply editor was opened. loginContent stays
     * null if nothing was typed.
     */
    public void submitLoginReplyData() {
        if (loginCommentBean != null) {
            submitReply(loginCommentBean, loinReplyBean, loginContent, loginPos);
        }
    }

    /**
     * Posts a reply to a comment or to one of its replies. cid is always the parent comment's id,
     * and the current user's uid and user_name are sent with it, so a logged-in session is needed.
     */
    public void submitReply(final DetailItemBean bean, CommentItem replyBean, String msg, int postion) {
        String to_uid = "";
        String to_uname = "";
        String reply_id = "0";
        String cid = "";
        cid = bean.getId();
        // Replying to the comment keeps reply_id "0" and targets the comment author; replying to a
        // reply sends that reply's id, uid and name.
        if (replyBean == null) {
            to_uid = bean.getUid();
            to_uname = bean.getUname();
        } else {
            to_uid = replyBean.getUid();
            reply_id = replyBean.getId();
            to_uname = replyBean.getUname();
        }
        if(context instanceof VideoPlayerActivity){
            ((VideoPlayerActivity)context).sendPoint(90);
            ((VideoPlayerActivity) context).sendCommentPointClNew(7,bean.id);
        }

        String finalTo_uid = to_uid;
        String finalTo_uname = to_uname;
        String finalReply_id = reply_id;
        String finalCid = cid;
        // Sends the kind, uid, t_id, text, parent id, target uid, own name, reply_id and target
        // name.
        ApiRequests.submitProfile(mType, UserSession.currentUid(), t_id, msg,
                finalCid, finalTo_uid, UserSession.currentUser().user_name, finalReply_id, finalTo_uname, new BaseDownloadListener() {
                    @Override
                    public void onResult(int code, String msg) {

                    }

                    // onResult does nothing. onError parses msg as a CommentResponse and, when it
                    // holds data, adds that reply to the row at postion, redraws it and shows a
                    // toast.
                    @Override
                    public void onError(int code, String msg) {
                        CommentResponse bean = JsonParser.fromJson(msg, CommentResponse.class);
                        if (bean != null && bean.getData() != null) {
                            // Creates the reply list when the comment had none.
                            if (datas.get(postion).getReply() == null) {
                                datas.get(postion).setReply(new ArrayList<>());
                            }
                            // Inserting at index 0 makes the new reply the first inline reply and
                            // pushes the earlier first one into the second slot.
                            datas.get(postion).getReply().add(0, bean.getData());
                            notifyItemChanged(postion);
                            ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1247));
                        }
                    }
                });
    }


    /**
     * Called with "1" or "2" by the order tabs.
     */
    public void setOnCommentSelectTypeListener(OnCommentTypeSelectListener onCommentSelectTypeListener) {
        this.onCommentSelectTypeListener = onCommentSelectTypeListener;
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * onItemDelete receives the bean and the reply index given to deleteComment, with -1 for the
     * comment itself.
     */
    public interface OnItemActionListener {

        void onItemDelete(DetailItemBean bean, int postion);

        void onItemClick(DetailItemBean bean, int postion);
    }

    /**
     * Receives "1" or "2" from the comment order tabs.
     */
    public interface OnCommentTypeSelectListener {
        void onSelect(String value);
    }

    /**
     * onAction receives 125 from the episode row and 20 from the section row.
     */
    public interface OnEpsListener extends HomeAdapter.OnEpsListener {

        void onAction(int flag);

        void onEpsSelect(int flag, List<EpisodeBean> list);
    }

    /**
     * Two-tab selector for comment order. A tap on the selected tab does nothing; otherwise colors
     * and selection swap and the new value is reported.
     */
    public class SearCommentTypeSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dgvP)
        TextView typeTwoText;
        @BindView(R.id.dafL)
        TextView typeOneText;

        SearCommentTypeSelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Labels are set once when the holder is created.
            typeTwoText.setText(RemoteStringProvider.getInstance().getStringByIndex(1684));
            typeOneText.setText(RemoteStringProvider.getInstance().getStringByIndex(1685));
            typeTwoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The early return keeps repeat taps from reporting the same choice again.
                    if (typeTwoText.isSelected()) {
                        return;
                    }
                    typeOneText.setTextColor(ResourceUtil.getAttrColor(getAdapter().context, R.attr.theme_m_text_color));
                    typeTwoText.setTextColor(ResourceUtil.getAttrColor(getAdapter().context, R.attr.theme_m_text_color3));
                    typeTwoText.setSelected(true);
                    typeOneText.setSelected(false);

                    if (onCommentSelectTypeListener != null) {
                        onCommentSelectTypeListener.onSelect("2");
                    }
                }
            });
            typeOneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (typeOneText.isSelected()) {
                        return;
                    }
                    typeTwoText.setTextColor(ResourceUtil.getAttrColor(getAdapter().context, R.attr.theme_m_text_color));
                    typeOneText.setTextColor(ResourceUtil.getAttrColor(getAdapter().context, R.attr.theme_m_text_color3));
                    typeOneText.setSelected(true);
                    typeTwoText.setSelected(false);
                    if (onCommentSelectTypeListener != null) {
                        onCommentSelectTypeListener.onSelect("1");
                    }

                }
            });

        }

        /**
         * Gives the tap handlers the outer adapter, whose context resolves the theme colors.
         */
        final DetailCommentAdapter getAdapter() {
            return DetailCommentAdapter.this;
        }


    }

    /**
     * Asks the banner manager for an MREC in adLayout. When it loads, a remove control of type 1
     * is added.
     */
    public void showAD(final RelativeLayout adLayout, final RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(adLayout, new BannerAdManager.BannerAdCallback() {
            @Override
            public void onLoaded() {
                showNativeAdRemoveView(context, adLayout, 1, holder);
            }
        }, context);

    }

    /**
     * The remove control clears the ad, drops its bean and redraws: type 1 redraws everything,
     * while type 2 removes just that row and rebinds the rows after it.
     */
    private void showNativeAdRemoveView(Context cont, final RelativeLayout adLayout, final int type, final RecyclerView.ViewHolder holder) {
        NativeAdHelper.showRemoveView(cont, adLayout, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.removeAllViews();
                // The holder's layout position is used as the index into datas, since data rows
                // start at position 0.
                datas.remove(holder.getLayoutPosition());
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(),
                            datas.size() - holder.getLayoutPosition());
                }
                // Posts a ModeEvent with the position and reports the removal.
                EventBus.getDefault().post(new ModeEvent(holder.getLayoutPosition()));
                EventReporter.reportPairOther(2, 7);

            }
        });
    }
}
