/*
 * Shows a schedule grid of episodes, each cell with a cover, title, episode text and air time,
 * plus a badge whose look depends on the item's type. setDatas replaces the items and also stores
 * a list id that is attached to every click report. Binding pads single-digit hours in the time
 * and writes the padded value back into the item. A tap always reports the click, then opens the
 * player unless the item's type is "3". Cover and row sizes are computed once per holder from the
 * screen width.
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
import com.garneza.ani.data.bean.ScheduleResponse;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class EpisodeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private final int screenWidth;
    private List<ScheduleResponse.ScheduleItem> datas = new ArrayList<>();
    private String tabName;
    /**
     * Set only by setDatas and sent as part of each click report, so it must be set before rows
     * can be tapped.
     */
    private String mlistId;

    public EpisodeGridAdapter(Activity context,String tabName) {
        this.context = context;
        this.tabName=tabName;
        screenWidth = com.garneza.ani.util.ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item id parsed as an integer, or 0 for an empty id; a non-numeric
        // id throws NumberFormatException. Every distinct id gets its own recycled-view pool, even
        // though onCreateViewHolder inflates the same layout for all of them.
        if (datas.size()>0){
            return TextUtils.isEmpty(datas.get(position).getId())?0:Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeHolder) {
            setHolder_SearHolder((EpisodeHolder) holder, position);
        }
    }


    private void setHolder_SearHolder(EpisodeHolder holder, int position) {
        final ScheduleResponse.ScheduleItem item = datas.get(position);

        // Type "1" and type "2" show the badge with different backgrounds and text colours; any
        // other type hides it. Every branch sets the visibility because holders are recycled and
        // may still show a previous item's badge.
        if (TextUtils.equals(item.getType(),"1")){
            holder.badgeLayout.setVisibility(View.VISIBLE);
            holder.badgeLayout.setBackgroundResource(R.drawable.o24onerous_overcoats);
            holder.epsText.setTextColor(context.getResources().getColor(R.color.aAp));
        }else if (TextUtils.equals(item.getType(),"2")){
            holder.epsText.setTextColor(ResourceUtil.getAttrColor(context,R.attr.theme_m_text_color2));
            holder.badgeLayout.setVisibility(View.VISIBLE);
            holder.badgeLayout.setBackgroundResource(ResourceUtil.getAttrResId(context,R.attr.theme_m_change_image4));
        }else {
            holder.badgeLayout.setVisibility(View.GONE);
        }
        // Pad a single-digit hour with a leading zero
        if (!TextUtils.isEmpty(item.getTime())){
            String[] split = item.getTime().split(":");
            if (split.length==2){
                String s = split[0];
                if (s.length()==1){
                    s="0"+s;
                    item.setTime(s+":"+split[1]);
                }
            }
        }

        holder.timeText.setText(item.getTime());
        holder.titleText.setText(item.getTitle());
        holder.epsText.setText(item.getEps());

        GlideImageUtils.loadImageNoTransition(context,
                holder.coverImage, item.getCover(),R.drawable.c22maneuvers_animated);

        holder.itemClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before the type check, so type "3" items are still reported
                // but never open the player.
                EventReporter.reportOctetEvent(tabName,"16",item.getId(),item.getTitle(),"20","",mlistId,"");
                if (TextUtils.equals(item.getType(),"3")){
                    return;
                }
                // The id is concatenated with a string so the player call receives it as text.
                NavigationHelper.openPlayerWithOptions(context,item.getId()+"","","",9,1,item.getTitle(),5,"","",false,true);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // The same layout is inflated whatever viewType is.
        View view = inflater.inflate(R.layout.l9separator_width, parent, false);
        return new EpisodeHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The current theme is applied each time a row is attached, so recycled rows follow theme
        // changes.
        MultiTheme.applyTheme(holder.itemView);
    }

    public void setDatas(List<ScheduleResponse.ScheduleItem> datas,String id) {
        // The id is stored even when the list is null. The old items are always cleared first, so
        // a null or empty list leaves the grid empty.
        mlistId =id;
        this.datas.clear();
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
        }
    }


    private class EpisodeHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClickArea;
        ImageView coverImage;
        TextView titleText, epsText, timeText;
        RelativeLayout itemContainer;
        private LinearLayout badgeLayout;
        private MyImageView stampView;

        public EpisodeHolder(View itemView) {
            super(itemView);
            stampView = itemView.findViewById(R.id.dduE);
            // The drawable is set once when the holder is created, not on each bind.
            stampView.setMyImageDrawable(115);
            itemClickArea = itemView.findViewById(R.id.ddkq);
            itemContainer = itemView.findViewById(R.id.ddOV);
            badgeLayout = itemView.findViewById(R.id.dhjk);
            coverImage = itemView.findViewById(R.id.dEpQ);
            timeText = itemView.findViewById(R.id.deyA);
            epsText = itemView.findViewById(R.id.ddBC);
            titleText = itemView.findViewById(R.id.ddUm);
            // The cover width is one seventh of the screen width minus 100, and the height keeps a
            // 182:268 ratio using integer division. For example, a screen width of 1080 gives a
            // width of (1080-100)/7 = 140 and a height of 140*268/182 = 206.
            int left = (screenWidth - 100) / 7;
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.width = left;
            int height = left * 268 / 182;
            layoutParams.height = height;
            coverImage.setLayoutParams(layoutParams);

            // The container gets the same height as the cover so that every row has the same
            // height, and it spans the full width.
            ViewGroup.LayoutParams layoutParams1 = itemContainer.getLayoutParams();
            layoutParams1.height = height;
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemContainer.setLayoutParams(layoutParams1);
        }
    }
}
