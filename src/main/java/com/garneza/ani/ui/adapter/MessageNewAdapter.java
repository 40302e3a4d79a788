/*
 * Lists notices with the title, content, formatted time, an unread dot and an edit-mode check box.
 * There is no delete button. Selection is stored on each bean. setEditAll and setCheckAlls rebind
 * all rows, and getCheckedResources gathers the selected beans in display order. clearDatas
 * empties the list itself. The static formatTime also renders MessageAdapter's time column.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.util.DateTimeUtils;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices of the notice page (NoticeActivity). The list is the page's own. A notice not yet
 * read (unread other than 1) carries a dot. In edit mode a tap checks or unchecks the notice
 * and the page is told to update its buttons; otherwise the tap opens the notice.
 */
public class MessageNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final List<ActionBean.DataBean> datas;
    private LayoutInflater inflater;
    private boolean editAll;
    private CheckChangeListener listener;

    public MessageNewAdapter(Activity context, List<ActionBean.DataBean> datas) {
        this.context = context;
        // A null list becomes a new empty list; otherwise the page's list object is kept by
        // reference.
        this.datas = datas == null ? new ArrayList<ActionBean.DataBean>() : datas;
    }

    public void setItemOnClickListener(CheckChangeListener listener) {
        this.listener = listener;
    }

    public void setEditAll(boolean editAll) {
        this.editAll = editAll;
        notifyDataSetChanged();
    }

    /**
     * Sets every bean, rebinds all rows, then fires checkItemOnClickListener once. This is the
     * same callback a single toggle fires, so the page handles both cases in one place.
     */
    public void setCheckAlls(boolean check) {
        for (ActionBean.DataBean bean : datas) {
            bean.setSelect(check);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.checkItemOnClickListener();
        }
    }

    /**
     * Builds a fresh list of the selected beans; it is empty if none are selected.
     */
    public List<ActionBean.DataBean> getCheckedResources() {
        List<ActionBean.DataBean> checked = new ArrayList<>();
        for (ActionBean.DataBean bean : datas) {
            if (bean.isSelect()) {
                checked.add(bean);
            }
        }
        return checked;
    }

    /**
     * Clears the list object itself. When the page passed a non-null list, the page's own list is
     * emptied as well.
     */
    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new NoticeHolder(inflater.inflate(R.layout.adapter_message_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoticeHolder) {
            setHolder_NoticeHolder((NoticeHolder) holder, position);
        }
    }

    private void setHolder_NoticeHolder(final NoticeHolder holder, final int position) {
        final ActionBean.DataBean bean = datas.get(position);
        holder.titleText.setText(bean.getTitle());
        holder.contentText.setText(bean.getContent());
        holder.timeText.setText(formatTime(bean));
        // Any unread value other than 1 shows the dot. INVISIBLE keeps its space so row layout
        // does not shift.
        holder.unreadDot.setVisibility(bean.getUnread() != 1 ? View.VISIBLE : View.INVISIBLE);
        holder.checkBox.setVisibility(editAll ? View.VISIBLE : View.GONE);
        // Reset on every bind so a recycled holder does not keep an older row's check.
        holder.checkBox.setChecked(bean.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editAll) {
                    // Toggles the bean and updates only this row's box, with no notify. The
                    // listener then re-reads the selection.
                    bean.setSelect(!bean.isSelect());
                    holder.checkBox.setChecked(bean.isSelect());
                    if (listener != null) {
                        listener.checkItemOnClickListener();
                    }
                } else if (listener != null) {
                    listener.itemOnClickListener(bean, position);
                }
            }
        });
    }

    /**
     * The date is in seconds; notices without one use their push time.
     */
    static String formatTime(ActionBean.DataBean bean) {
        // push_time is the fallback. A date that is non-empty and all digits overrides it: "120"
        // gives 120 seconds, while a date containing a dash or a letter fails isDigitsOnly and
        // push_time stays. A digit string too long for a long makes Long.parseLong throw
        // NumberFormatException.
        long seconds = bean.getPush_time();
        if (!TextUtils.isEmpty(bean.getDate()) && TextUtils.isDigitsOnly(bean.getDate())) {
            seconds = Long.parseLong(bean.getDate());
        }
        return seconds > 0 ? DateTimeUtils.formatMonthDayYear(seconds * 1000) : "";
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applies the current MultiTheme theme to the row on every attach.
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface CheckChangeListener {
        void itemOnClickListener(ActionBean.DataBean bean, int position);

        void checkItemOnClickListener();
    }

    private class NoticeHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        View unreadDot;

        NoticeHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_check);
            titleText = itemView.findViewById(R.id.item_title);
            contentText = itemView.findViewById(R.id.item_content);
            timeText = itemView.findViewById(R.id.item_time);
            unreadDot = itemView.findViewById(R.id.item_unread);
        }
    }
}
