/*
 * Displays diary entries in a RecyclerView, using one row layout per entry. setDatas copies the
 * given list into the adapter's own list, and getItemCount and bindHolder read from that list. A
 * row tap opens DiaryEditActivity for that row's entry. Every row uses the default view type, so
 * onCreateViewHolder always returns a DiaryHolder.
 */
package com.garneza.ani.ui.x.m405;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setDatas replaces its contents rather than the reference, so the
     * caller's list object is never held.
     */
    private List<DiaryEntry> datas = new ArrayList<>();
    private Activity context;
    private final int screenWidth;

    private LayoutInflater inflater;
    private String registerKey;

    public DiaryAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }



    /**
     * Caches the four row views once, so bindHolder does not search the row on every bind.
     */
    private class DiaryHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView dateText;
        TextView weekText;
        TextView contentText;

        public DiaryHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.dEpQ);

            dateText = itemView.findViewById(R.id.ddlQ);

            weekText = itemView.findViewById(R.id.ddRo);

            contentText = itemView.findViewById(R.id.dFkp);

        }
    }

    private void bindHolder(DiaryHolder holder, int pos) {
        final DiaryEntry entry = datas.get(pos);
        holder.contentText.setText(entry.mcontent);

        // Both labels come from the same mday value: dateText gets formatMonthAbbrev and weekText
        // gets formatDayOfMonth.
        String dateStr = DateTimeUtils.formatMonthAbbrev(entry.mday);
        holder.dateText.setText(dateStr);
        String weekStr = DateTimeUtils.formatDayOfMonth(entry.mday);
        holder.weekText.setText(weekStr);


        // mtype picks the icon: 0 and 1 have their own drawables, and any other value falls to the
        // third, the same mapping DiaryEditActivity uses.
        int status = entry.mtype;
        if (status == 0) {
            holder.icon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.e8manage_commuted));
        } else if (status == 1) {
            holder.icon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.z22serial_comments));
        } else {
            holder.icon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.m19priest_notify));
        }

        // A new listener is set on every bind, so a recycled row always opens the entry it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              DiaryEditActivity.startMyActivity(context,entry);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {

        // The default returns 0 for every position, so there is a single view type.
        int viewType = super.getItemViewType(position);

        return viewType;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         // This check always holds, since onCreateViewHolder only creates DiaryHolder.
         if (holder instanceof DiaryHolder) {
            bindHolder((DiaryHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily on the first row and reused for later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

            View view = inflater.inflate(R.layout.p9item_attributes, parent, false);

            return new DiaryHolder(view);

    }

    public void setDatas(List<DiaryEntry> complaints) {
        // A null list is ignored and the old rows stay; no notify call is made here, so the
        // RecyclerView is not told of the change.
        if (complaints != null) {
            datas.clear();
            datas.addAll(complaints);
        }
    }

}
