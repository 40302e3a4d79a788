/*
 * Shows topic collections as cards with a cover, a title, an expandable description, counts and a
 * collect toggle. setDatas supplies the list together with the video type and data type, which are
 * later copied into collect records and passed on when a topic is opened. Tapping a card reports
 * an event, calls the optional ItemClickListener, then starts VideoListActivity. Tapping the
 * collect area toggles the topic in UserDataManager and redraws its icon from the resulting state.
 * The tabName given at construction goes with every report.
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
import com.garneza.ani.data.bean.CollectBean;
import com.garneza.ani.data.bean.InterestStacksResponse.InterestStacksBeanListBean;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.view.ExpandableTextView2;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;

    private List<InterestStacksBeanListBean> datas = new ArrayList<>();
    private ItemClickListener lister;
    private String tabName; // 埋点需要的参数
    /**
     * Set only by setDatas, together with data_type; both stay null until then, and both feed
     * collect records and VideoListActivity.
     */
    private String videoType;
    private String data_type;

    public TopicAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.x16maneuvers_initial, parent, false);
        TopicViewHolder topicViewHolder = new TopicViewHolder(view);
        return topicViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Themes the row's views on every attach, so recycled rows follow the current theme.
        io.github.leonhover.theme.MultiTheme.applyTheme(holder.itemView);
    }

    private void setHolder_SearHolder(TopicViewHolder holder, int position) {
        final InterestStacksBeanListBean bean = datas.get(position);
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(),holder.cover, bean.cover, R.drawable.c22maneuvers_animated);
        holder.titleText.setText(bean.title);
        if (TextUtils.isEmpty(bean.desc)) {
            holder.descText.setVisibility(View.GONE);
        }
        holder.descText.setText(bean.desc);
        // The count and renum values each get a space and a RemoteStringProvider label (indexes
        // 2102 and 237), so a cnt of 12 shows "12" followed by that label.
        String positionStr = RemoteStringProvider.getInstance().getStringByIndex(2102);
        holder.countText.setText(bean.cnt+" "+positionStr);
        holder.renumText.setText(bean.renum+" "+ RemoteStringProvider.getInstance().getStringByIndex(237));
        holder.bottomText.setText(RemoteStringProvider.getInstance().getStringByIndex(805));
        // Icon 414 marks a collected topic and 415 an uncollected one. The state is read from
        // UserDataManager on every bind, so recycled cards show the current state.
        if (UserDataManager.getInstance().isCollected(bean.id)) {
            holder.collectButton.setMyImageDrawable(414);
        } else {
            holder.collectButton.setMyImageDrawable(415);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so one burst of taps does not open the list
                // several times.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Reports event code "35" for opening a card; the expand listener reports "36" and
                // saveTopic reports "29" or "30".
                EventReporter.reportOctetEvent(tabName, "35", "", "","46", bean.title ,bean.id,"");

                if (lister != null) {
                    lister.onItemClick(bean);
                }
                // Starts whether or not a listener is set, and only after the listener has
                // returned.
                VideoListActivity.startMyActivity(context,bean.id,bean.title,videoType,data_type,"1",tabName);
            }
        });

        // Only the container, not the whole card, toggles collection; it passes on the bean and
        // holder captured in this bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏
               saveTopic(bean,holder);
            }
        });

        // Replaced on every bind. The flag is ignored, so "36" is reported on both expand and
        // collapse, for the bean now shown.
        holder.descText.setListener(new ExpandableTextView2.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean b) {
                //展开
                EventReporter.reportOctetEvent(tabName, "36", "", "","46", bean.title ,bean.id,"");
            }
        });
    }

    /**
     * Builds a CollectBean from the topic's fields plus the adapter's current videoType and
     * data_type, hands it to toggleCollect, then reads the new state back to update the icon.
     */
    private void saveTopic(InterestStacksBeanListBean bean, TopicViewHolder holder) {
        if (bean == null) {
            return;
        }
        String cover = bean.cover;
        int cnt = bean.cnt;
        String desc = bean.desc;
        CollectBean followBean = new CollectBean();
        followBean.movieId = bean.id;
        followBean.title = bean.title;
        followBean.info_type_2 = videoType;
        followBean.data_type = data_type;
        followBean.total = cnt;
        followBean.desc = desc;
        // Every topic record is saved with browser set to "0".
        followBean.browser = "0";
        followBean.postUrl = cover;
        UserDataManager.getInstance().toggleCollect(followBean,true,false);
        // The state is read back after the toggle rather than guessed, so the icon and the
        // reported code, 29 for collected or 30 for removed, match what UserDataManager now holds.
        // Only a newly collected topic posts EVENT_COLLECT_CHANGED.
        if (UserDataManager.getInstance().isCollected(bean.id)) {
            holder.collectButton.setMyImageDrawable(414);
            EventBus.getDefault().post(StringTable.EVENT_COLLECT_CHANGED);
            EventReporter.reportOctetEvent(tabName,"29", "", "", "46" ,bean.title,bean.id,"");
        } else {
            holder.collectButton.setMyImageDrawable(415);
            EventReporter.reportOctetEvent(tabName,"30", "", "", "46" ,bean.title,bean.id,"");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof TopicViewHolder) {
            setHolder_SearHolder((TopicViewHolder) holder, i);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView titleText,subtitleText,secondaryText,countText,renumText,bottomText;
        ExpandableTextView2 descText;
        MyImageView collectButton;
        View root;
        RelativeLayout container;

        public TopicViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            cover = itemView.findViewById(R.id.dHSJ);
            titleText = itemView.findViewById(R.id.dhpI);
            descText = itemView.findViewById(R.id.desd);
            subtitleText = itemView.findViewById(R.id.dAGP);
            secondaryText = itemView.findViewById(R.id.dAiE);
            countText = itemView.findViewById(R.id.dGfw);
            renumText = itemView.findViewById(R.id.dBUF);
            collectButton = itemView.findViewById(R.id.dGwQ);
            bottomText = itemView.findViewById(R.id.dHBf);
            container = itemView.findViewById(R.id.dBhc);
        }
    }

    /**
     * A null list is ignored entirely, keeping the old data, videoType and data_type; otherwise
     * all three are replaced together. The caller must notify the adapter afterwards.
     */
    public void setDatas(List<InterestStacksBeanListBean> items, String info_type_2, String data_type) {
        if (items != null) {
            datas.clear();
            datas.addAll(items);
            videoType = info_type_2;
            this.data_type = data_type;
        }
    }

    public interface ItemClickListener {
        void onItemClick(InterestStacksBeanListBean bean);
    }

    /**
     * Optional; when set, it is called on a card tap before VideoListActivity is started.
     */
    public void setItemClickLister(ItemClickListener lister){
        this.lister = lister;
    }

}
