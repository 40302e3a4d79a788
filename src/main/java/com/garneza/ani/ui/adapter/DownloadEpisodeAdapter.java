/*
 * Lists a season's episodes in a RecyclerView, and each row shows icons for that episode's
 * download state, looked up in MovieDataManager every time it is bound. setDatas copies into the
 * datas list that getItemCount, getItemViewType and binding all read, and it does not notify the
 * adapter, so the caller has to. onCreateViewHolder inflates the footer layout for view type -100
 * and the episode row for any other type, and only episode rows are bound. Tapping a row or its
 * more button passes the bean to the MoreClickListener. The priority button turns the stored task
 * into a DownloadItem, sends it to DownloadService with ACTION_PRIORITY, then redraws every row.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.widget.CircleProgressView;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class DownloadEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never reassigned: setDatas copies into this list, so getDatas returns the same list that
     * binding reads.
     */
    private List<EpisodeBean> datas = new ArrayList<>();
    private ItemClickListener mOnItemClickListener;
    private MoreClickListener mOnMoreClickListener;

    private final String movId;
    /**
     * Created lazily on the first onCreateViewHolder call and reused after that.
     */
    private LayoutInflater inflater;
    private Context context;
    private String seasonData;
    private final int screenWidth;
    private final MovieDetailBean movieDetail;

    public DownloadEpisodeAdapter(Context context, MovieDetailBean detailBean, String movId, String seasonData) {
        this.context = context;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
        this.movId = movId;
        this.movieDetail = detailBean;
        this.seasonData = seasonData;
    }

    // A task may be stored under the episode id with suffix "1" or "2"
    private DownloadTaskInfo findDownloadStatus(String episodeId) {
        // Both lookups run before either is checked. A non-empty "1" list wins, so an episode
        // stored under both suffixes shows its "1" task. Only the first element of a list is used,
        // and null or empty lists fall through to a null result, which means no task.
        final List<DownloadTaskInfo> downloadTaskInfoListSdCard = MovieDataManager.getInstance().findItemsByTvIdList(episodeId + "1");
        final List<DownloadTaskInfo> downloadTaskInfoListLocal = MovieDataManager.getInstance().findItemsByTvIdList(episodeId + "2");
        if (downloadTaskInfoListSdCard != null && downloadTaskInfoListSdCard.size() > 0) {
            DownloadTaskInfo downloadTask = downloadTaskInfoListSdCard.get(0);
            return downloadTask;
        } else if (downloadTaskInfoListLocal != null && downloadTaskInfoListLocal.size() > 0) {
            DownloadTaskInfo downloadTask = downloadTaskInfoListLocal.get(0);
            return downloadTask;
        }
        return null;
    }

    /**
     * Expects a non-null task, since its fields are read directly. The name field joins list id,
     * tv id, list title and file name with "&&", for example "L&&T&&Title&&file", with the
     * xorDecode result appended.
     */
    private DownloadItem getFileMovieInfo(DownloadTaskInfo downloadTaskInfo) {
        DownloadItem t = new DownloadItem();
        t.status = downloadTaskInfo.downStatus;
        t.name = downloadTaskInfo.getList_id() + "&&" + downloadTaskInfo.getTvId() + "&&" + downloadTaskInfo.listTitle
                + "&&" + downloadTaskInfo.fileName + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        t.url = downloadTaskInfo.downUrl;
        t.movieId = downloadTaskInfo.getTvId();
        t.path = downloadTaskInfo.path;
        t.videoFrom = 2;
        return t;
    }

    /**
     * Returns early on a null bean or null itemBean, so a recycled holder keeps whatever its
     * earlier row displayed.
     */
    private void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        final EpisodeBean bean = datas.get(position);
        if (null == bean) {
            return;
        }
        if (null == bean.itemBean) {
            return;
        }
        holder.title.setText(bean.title);
        // The currently playing episode gets the theme_m_text_color3 attribute, and every other
        // episode gets theme_m_text_color.
        if (bean.isPlaying) {
            holder.title.setTextColor(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color3));
        } else {
            holder.title.setTextColor(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color));
        }
        // Recycled holders keep visibility from earlier rows, so the more button is reset here.
        // The branches below may hide it again.
        holder.moreButton.setVisibility(View.VISIBLE);
        // The VIP badge shows only when the stored KEY_COUNT is at least 10 and the user is
        // subscribed. A count of 12 while unsubscribed stays INVISIBLE, which keeps its layout
        // space so the title does not shift.
        Integer count = (Integer) SharedPrefs.getPref(context,
                StringTable.KEY_COUNT, 0);
        if (count < 10) {
            holder.vipBadge.setVisibility(View.INVISIBLE);
        } else if (!AppConfig.getInstance().isSubscribed()) {
            holder.vipBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.VISIBLE);
        }
        // Only a dub value of exactly "1" shows the badge. GONE removes its space, unlike the VIP
        // badge.
        if (!TextUtils.isEmpty(bean.dub) && TextUtils.equals(bean.dub, "1")) {
            holder.dubBadge.setVisibility(View.VISIBLE);
        } else {
            holder.dubBadge.setVisibility(View.GONE);
        }

        // The total size is only used below to decide whether a type 3 task at status 2 gets a
        // progress ring.
        long sizee = bean.itemBean.getTotalSize();
        // Keyed by the item's yid, not the episode title or position.
        final DownloadTaskInfo downloadTask = findDownloadStatus(bean.itemBean.yid);
        // Show the icon matching the download state of this episode
        if (downloadTask != null) {
            // Checks run in order, status first, then type. Status 8 shows only the done icon,
            // status 1 or 300 shows the priority button, and type 7 does the same. Type 3 then
            // picks by status, and any other task shows the priority button. Every task branch
            // hides the more button and VIP badge.
            if (downloadTask.getDownStatus() == 8) {
                holder.progressRing.setVisibility(View.GONE);
                holder.priorityButton.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                holder.vipBadge.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.VISIBLE);
            } else if (downloadTask.getDownStatus() == 1) {
                holder.progressRing.setVisibility(View.GONE);
                holder.priorityButton.setVisibility(View.VISIBLE);
                holder.moreButton.setVisibility(View.GONE);
                holder.vipBadge.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.GONE);
            } else if (downloadTask.getDownStatus() == 300) {
                holder.priorityButton.setVisibility(View.VISIBLE);
                holder.progressRing.setVisibility(View.GONE);
                holder.doneIcon.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                holder.vipBadge.setVisibility(View.INVISIBLE);
            } else if (downloadTask.type == 7) {
                holder.priorityButton.setVisibility(View.VISIBLE);
                holder.progressRing.setVisibility(View.GONE);
                holder.doneIcon.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                holder.vipBadge.setVisibility(View.INVISIBLE);
            } else if (downloadTask.getDownStatus() == 8) {
                holder.priorityButton.setVisibility(View.GONE);
                holder.progressRing.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                holder.vipBadge.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.VISIBLE);
            } else if (downloadTask.getType() == 3) {
                // The ring appears only for status 2 with a positive total size. Status 2 with
                // size 0 falls to the last inner branch and shows the priority button.
                if (downloadTask.getDownStatus() == 2
                        && sizee > 0) {
                    holder.moreButton.setVisibility(View.GONE);
                    holder.vipBadge.setVisibility(View.INVISIBLE);
                    holder.priorityButton.setVisibility(View.GONE);
                    holder.doneIcon.setVisibility(View.GONE);
                    holder.progressRing.setVisibility(View.VISIBLE);
                    // Converts a percentage to degrees with integer math: 50 gives 180, and 33
                    // gives 11880 / 100 = 118.
                    holder.progressRing.setProgress(bean.itemBean.getProgress() * 360 / 100);
                } else if (downloadTask.getDownStatus() == 8) {
                    holder.moreButton.setVisibility(View.GONE);
                    holder.vipBadge.setVisibility(View.INVISIBLE);
                    holder.priorityButton.setVisibility(View.GONE);
                    holder.doneIcon.setVisibility(View.VISIBLE);
                    holder.progressRing.setVisibility(View.GONE);
                } else {
                    holder.priorityButton.setVisibility(View.VISIBLE);
                    holder.progressRing.setVisibility(View.GONE);
                    holder.moreButton.setVisibility(View.GONE);
                    holder.vipBadge.setVisibility(View.INVISIBLE);
                    holder.doneIcon.setVisibility(View.GONE);
                }
            } else {
                holder.priorityButton.setVisibility(View.VISIBLE);
                holder.progressRing.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                holder.vipBadge.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.GONE);
            }
        } else {
            // With no stored task the more button stays visible, and the VIP badge keeps the value
            // chosen above.
            holder.priorityButton.setVisibility(View.GONE);
            holder.progressRing.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.doneIcon.setVisibility(View.GONE);
        }
        // The listeners are rebound on every bind and capture this bind's bean and position. The
        // row root and the more button both call onMoreClick.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMoreClickListener.onMoreClick(bean, position);
            }
        });
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMoreClickListener.onMoreClick(bean, position);
            }
        });
        // The captured task is non-null whenever this button is visible, because only the task
        // branches show it.
        holder.priorityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPriority(downloadTask, position);
            }
        });
    }

    /**
     * Same as getItemCount, but returns 0 if datas is null.
     */
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<EpisodeBean> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean picks its own view type, and -100 selects the footer layout in
        // onCreateViewHolder.
        return datas.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no binding.
        if (holder instanceof ItemViewHolder) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (null == inflater) {
            inflater = LayoutInflater.from(context);
        }
        if (viewType == -100) {
            final View view = inflater.inflate(R.layout.x22network_shrink, parent, false);
            return new FooterViewHolder(view);
        }
        final View view = inflater.inflate(R.layout.o0between_concerted, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applies the MultiTheme theme each time a row is attached, so recycled rows pick up
        // the current theme.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * If the converted item has an empty url, the task is first enqueued through MovieDataManager,
     * and the intent is sent in both cases. From Android O onward, startForegroundService is
     * required to start a service while the app may be in the background.
     */
    public void sendPriority(DownloadTaskInfo downloadTask, int position) {
        final DownloadItem fileMovieInfo = getFileMovieInfo(downloadTask);
        if (TextUtils.isEmpty(fileMovieInfo.url)) {
            MovieDataManager.getInstance().enqueueDownload(this.context, downloadTask);
        }
        final Intent intent = new Intent(this.context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_PRIORITY);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fileMovieInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
        // A full refresh makes every row query storage again and redraw its icons.
        notifyDataSetChanged();
    }

    /**
     * The data list must be non-null, because addAll throws on null. No notify call is made here.
     */
    public void setDatas(List<EpisodeBean> data, String seasonData) {
        this.datas.clear();
        this.datas.addAll(data);
        this.seasonData = seasonData;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnMoreClick(MoreClickListener listener) {
        this.mOnMoreClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public interface MoreClickListener {
        void onMoreClick(EpisodeBean bean, int pos);
    }

    /**
     * Looks up its views once. Binding only changes their visibility, text and listeners.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        public TextView title;
        public LinearLayout container;
        CircleProgressView progressRing;
        MyImageView moreButton, priorityButton, doneIcon;
        ImageView vipBadge;
        TextView dubBadge;

        public ItemViewHolder(View view) {
            super(view);
            itemRoot = view;
            title = (TextView) view.findViewById(R.id.ddUm);
            container = (LinearLayout) view.findViewById(R.id.dhDF);
            moreButton = (MyImageView) view.findViewById(R.id.dGIw);
            priorityButton = (MyImageView) view.findViewById(R.id.dcBU);
            doneIcon = (MyImageView) view.findViewById(R.id.dAZZ);
            progressRing = (CircleProgressView) view.findViewById(R.id.daCZ);
            vipBadge = (ImageView) view.findViewById(R.id.dcGv);
            dubBadge = (TextView) view.findViewById(R.id.damW);
            // The badge text is set once here, so binding only toggles the badge's visibility.
            dubBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

            moreButton.setMyImageDrawable(292);
            doneIcon.setMyImageDrawable(280);
            priorityButton.setMyImageDrawable(301);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
