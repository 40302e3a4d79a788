/*
 * Lists reply messages with the sender name, content, formatted time and an unread dot, in either
 * a normal mode or an edit mode. setEditAll switches the mode and rebinds every row. In edit mode
 * the check box replaces the delete button and row taps toggle the bean's select flag; otherwise
 * row and delete taps go to the MessageActionListener. Selection lives on the beans themselves, so
 * it survives rebinding and scrolling, and getCheckedResources collects it by walking the list.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.ui.widget.MyImageView;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies to the user's comments (MessageActivity). The list is the page's own. Each row names
 * who replied and what; the delete button hides a reply. In edit mode a tap checks or unchecks
 * the row and the page is told to update its buttons; otherwise the tap opens the reply.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final List<ActionBean.DataBean> datas;
    private final String source;
    private LayoutInflater inflater;
    private boolean editAll;
    private MessageActionListener listener;

    public MessageAdapter(Activity context, List<ActionBean.DataBean> datas, String source) {
        this.context = context;
        // A null list is replaced by a new empty list, so the rest of the adapter reads datas
        // without null checks.
        this.datas = datas == null ? new ArrayList<ActionBean.DataBean>() : datas;
        this.source = source;
    }

    public void setItemOnClickListener(MessageActionListener listener) {
        this.listener = listener;
    }

    public void setEditAll(boolean editAll) {
        this.editAll = editAll;
        // Rebinds every row so each one picks up the new check-box and delete-button visibility.
        notifyDataSetChanged();
    }

    /**
     * Writes the flag into every bean before notifying, so the rebind shows the new state. The
     * listener is then told once for the whole batch; on an empty list only the callback fires.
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
     * Returns a new list, in display order, of the beans whose select flag is set. It is empty
     * when nothing is checked.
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
        return new MessageHolder(inflater.inflate(R.layout.adapter_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            setHolder_MessageHolder((MessageHolder) holder, position);
        }
    }

    private void setHolder_MessageHolder(final MessageHolder holder, final int position) {
        final ActionBean.DataBean bean = datas.get(position);
        holder.titleText.setText(bean.getUname());
        holder.contentText.setText(bean.getContent());
        // Shares MessageNewAdapter.formatTime. That method uses an all-digit date in seconds,
        // otherwise push_time, and returns an empty string when the result is not positive.
        holder.timeText.setText(MessageNewAdapter.formatTime(bean));
        // Any unread value other than 1 shows the dot. INVISIBLE keeps the dot's space, so read
        // and unread rows have the same layout.
        holder.unreadDot.setVisibility(bean.getUnread() != 1 ? View.VISIBLE : View.INVISIBLE);
        holder.checkBox.setVisibility(editAll ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled holder still carries the previous row's checked
        // state.
        holder.checkBox.setChecked(bean.isSelect());
        holder.deleteButton.setVisibility(editAll ? View.GONE : View.VISIBLE);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteItem(bean, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editAll) {
                    // Flips the bean, then mirrors it into the box without a notify. For example,
                    // a bean with select false becomes true and its box shows checked.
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

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applies the current MultiTheme theme to the row on every attach.
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface MessageActionListener {
        void itemOnClickListener(ActionBean.DataBean bean, int position);

        void deleteItem(ActionBean.DataBean bean, int position);

        void checkItemOnClickListener();
    }

    private class MessageHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        View unreadDot;
        MyImageView deleteButton;

        MessageHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_check);
            titleText = itemView.findViewById(R.id.item_title);
            contentText = itemView.findViewById(R.id.item_content);
            timeText = itemView.findViewById(R.id.item_time);
            unreadDot = itemView.findViewById(R.id.item_unread);
            deleteButton = itemView.findViewById(R.id.item_action);
            deleteButton.setMyImageDrawable(265);
        }
    }
}
