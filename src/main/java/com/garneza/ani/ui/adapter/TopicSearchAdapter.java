/*
 * Shows a topic's items as cover cards, where the last card doubles as an entry that opens the
 * full topic list. setDatas stores the items with the topic title and id and refreshes every row.
 * setHolder_SearHolder sets the first, middle and last markers by position. On a tap, it either
 * opens the topic list, asks through OpenDialog, opens the player or shows a tools dialog.
 * Outcomes reach the TopicClickListener as codes 20, 21 or 23 and are reported through
 * EventReporter.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.callback.TopicClickListener;
import com.garneza.ani.data.bean.SearchResponse;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.ui.dialogs.OpenDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.util.chromecast.CastHelper;
import com.garneza.ani.core.manager.config.AppConfig;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by setDatas and passed to VideoListActivity when the last row is tapped.
     */
    public String tipoc_title;
    public String topic_ID;
    private final int screenWidth;
    private List<SearchResponse.TopicItem> datas = new ArrayList<>();
    private Activity context;
    private TopicAdapterHost.ItemClickListener lister;
    private TopicClickListener topicClickLister;
    private LayoutInflater inflater;

    public TopicSearchAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);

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
        if (holder instanceof SearchHolder) {
            setHolder_SearHolder((SearchHolder) holder, position);
        }
    }

    /**
     * Position 0 shows firstMarker and every other row shows middleMarker; the last row also shows
     * the footer and lastMarker. lastMarker is hidden first so a recycled holder does not keep it.
     * A single item is both first and last.
     */
    private void setHolder_SearHolder(SearchHolder holder, int position) {
        SearchResponse.TopicItem item = datas.get(position);
        holder.lastMarker.setVisibility(View.GONE);
        if (position == 0) {
            holder.firstMarker.setVisibility(View.VISIBLE);
            holder.middleMarker.setVisibility(View.GONE);
        } else {
            holder.firstMarker.setVisibility(View.GONE);
            holder.middleMarker.setVisibility(View.VISIBLE);
        }
        if (position == datas.size() - 1) {
            holder.footer.setVisibility(View.VISIBLE);
            holder.lastMarker.setVisibility(View.VISIBLE);
        } else {
            holder.footer.setVisibility(View.GONE);
        }

        if (item.vp == 1) {
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }
        GlideImageUtils.loadImageNoTransition(context, holder.cover, item.cover, R.drawable.c22maneuvers_animated);
        holder.titleText.setText(item.title);
        // The bound position picks the branch. The last row reports 23 and opens the topic list
        // with the stored topic_ID and title instead of playing its item.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == datas.size() - 1) {
                    if (topicClickLister != null) {
                        topicClickLister.clickTopic(item, 23);
                    }
                    VideoListActivity.startMyActivity(context, topic_ID, tipoc_title, RemoteStringProvider.xorDecode(new byte[0], new byte[]{}), "1", "9", "zoro_Search");

                } else {
                    // A VIP item with no VIP flag set shows OpenDialog; confirm and cancel only
                    // pass 20 or 21 to the listener and open nothing here.
                    if (item.vp == 1 && !AppConfig.getInstance().isVipFlagAny()) {
                        new OpenDialog(context, new OpenDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                if (topicClickLister != null) {
                                    topicClickLister.clickTopic(item, 20);
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (topicClickLister != null) {
                                    topicClickLister.clickTopic(item, 21);
                                }
                            }
                        }, 32).show();
                    } else {
                        // Playback opens when the VIP flag is set (reported with "3"), or when the
                        // item is neither r18 nor VIP (reported with "2"). The cases left are r18
                        // items, which open only when the share package is installed; otherwise
                        // the tools dialog shows and "1" is reported.
                        if (AppConfig.getInstance().isVipFlagAny()) {
                            EventReporter.reportPlaybackDetail(1, item.id, 0, "", 5, 1, 0, "3", 1, "3");
                            NavigationHelper.openPlayerAndFinish(context, item.id + "", "", "", 15, 2, item.title, 4, "", "", false);
                        } else if (!(item.r18 == 1 || item.vp == 1)) {
                            EventReporter.reportPlaybackDetail(1, item.id, 0, "", 5, 1, 0, "3", 1, "2");
                            NavigationHelper.openPlayerAndFinish(context, item.id + "", "", "", 15, 2, item.title, 4, "", "", false);
                        } else {
                            if (ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())){
                                EventReporter.reportPlaybackDetail(1, item.id, 0, "", 5, 1, 0, "3", 1, "2");
                                NavigationHelper.openPlayerAndFinish(context, item.id + "", "", "", 15, 2, item.title, 4, "", "", false);
                            } else {
                                CastHelper.showToolsDialog(context, 2, null);
                                EventReporter.reportPlaybackDetail(1, item.id, 0, "", 5, 1, 0, "3", 1, "1");
                            }
                        }

                    }
                }

            }
        });

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.s2never_referer, parent, false);
        return new SearchHolder(view);
    }

    /**
     * Returns the backing list itself, not a copy, so edits made through it do not notify the
     * adapter.
     */
    public List<SearchResponse.TopicItem> getDatas() {
        return datas;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * A null list keeps the old items, but the title and id are still updated and every row is
     * refreshed.
     */
    public void setDatas(List<SearchResponse.TopicItem> datas, String tipoc_title, String topic_ID) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        this.tipoc_title = tipoc_title;
        this.topic_ID = topic_ID;
        notifyDataSetChanged();
    }

    public void setOnItemClick(TopicAdapterHost.ItemClickListener lister) {
        this.lister = lister;
    }

    private class SearchHolder extends RecyclerView.ViewHolder {
        View rootView;
        View firstMarker;
        View middleMarker;
        View lastMarker;
        ImageView cover;
        MyImageView vipBadge;
        TextView titleText;
        LinearLayout footer;
        TextView hintText;

        /**
         * The badge icon 109 and hint string 811 never change per item, so they are set once at
         * creation.
         */
        public SearchHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            firstMarker = itemView.findViewById(R.id.dFOT);
            middleMarker = itemView.findViewById(R.id.dFpp);
            lastMarker = itemView.findViewById(R.id.daHd);
            cover = (ImageView) itemView.findViewById(R.id.dEQJ);
            vipBadge = (MyImageView) itemView.findViewById(R.id.dGKi);
            titleText = (TextView) itemView.findViewById(R.id.ddUm);
            footer = (LinearLayout) itemView.findViewById(R.id.dfTe);
            hintText = (TextView) itemView.findViewById(R.id.ddBI);
            vipBadge.setMyImageDrawable(109);
            hintText.setText(RemoteStringProvider.getInstance().getStringByIndex(811));

        }
    }

    /**
     * Receives the 20, 21 and 23 outcomes reported from row taps.
     */
    public void setTopciClickLister(TopicClickListener topicClickLister) {
        this.topicClickLister = topicClickLister;
    }
}
