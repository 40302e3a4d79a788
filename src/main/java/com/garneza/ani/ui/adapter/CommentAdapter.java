/*
 * Maps CommentItems to four kinds of row. getItemViewType chooses the kind: the footer when a
 * footer view is set and the position is the last, a DetailItemBean's mtype when it is 10 or -30,
 * and a comment row otherwise. Comment rows report taps and long presses to CommentItemListener
 * and may open a CommentListPopup with movie_id, mType, s_id and t_id. The sort row reports a new
 * sort through OnCommentSelectTypeListener. Only the footer methods notify the adapter themselves;
 * any change to datas needs the owner to notify.
 */
package com.garneza.ani.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.comment.CommentItem;
import com.garneza.ani.ui.popwindow.comment.CommentListPopup;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list of the landscape comment page (CommentFragment) and of the reply popup
 * (CommentListPopup). In the page the rows are DetailItemBeans: mtype 10 is the sort switch,
 * -30 closes a short last page, every other one is a comment. In the popup every row is a reply.
 * An optional footer view follows the last row.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_SELECT and TYPE_END equal the mtype values of those rows, so getItemViewType can return
     * the mtype unchanged; TYPE_COMMENT and TYPE_FOOTER only need to differ from them.
     */
    private static final int TYPE_COMMENT = 6;
    private static final int TYPE_SELECT = 10;
    private static final int TYPE_END = -30;
    private static final int TYPE_FOOTER = 111;

    private final FragmentActivity context;
    private LayoutInflater inflater;
    /**
     * The page assigns its own list here and notifies the adapter itself.
     */
    public List<? extends CommentItem> datas = new ArrayList<>();
    private String movie_id;
    private String mType;
    /**
     * Empty in the page form unless a setter changes them. They are handed unchanged to every
     * reply popup this adapter opens.
     */
    private String s_id = "";
    private String t_id = "";
    /**
     * When set, this one view becomes an extra last row after all of datas.
     */
    private View mFooterView;
    private OnCommentSelectTypeListener onCommentSelectTypeListener;
    private CommentItemListener onItemClickListener;

    /**
     * A null list keeps the empty one. Otherwise the page's list itself is held, not copied, so
     * its later changes show once the page notifies.
     */
    public CommentAdapter(FragmentActivity context, String movieId, String type, ArrayList<DetailItemBean> datas) {
        this.context = context;
        this.movie_id = movieId;
        this.mType = type;
        if (datas != null) {
            this.datas = datas;
        }
    }

    /**
     * The reply popup form: module and category name the comment area, the rows are replies.
     */
    public CommentAdapter(FragmentActivity context, String module, String category, String subCategory, String contentId) {
        this.context = context;
        this.movie_id = module;
        this.mType = category;
        this.s_id = subCategory;
        this.t_id = contentId;
    }

    /**
     * Keeps a reference to the given list rather than a copy; null is ignored.
     */
    public void setDatas(List<? extends CommentItem> list) {
        if (list != null) {
            this.datas = list;
        }
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    /**
     * Notified after the view is stored, so getItemCount already counts it: with 5 comments it
     * reports position 5 as inserted.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Notified while the footer is still counted, so with 5 comments position 5 is removed;
     * clearing the field first would report position 4 instead.
     */
    public void removeFooterView() {
        if (mFooterView != null) {
            notifyItemRemoved(getItemCount() - 1);
            mFooterView = null;
        }
    }

    public void setOnCommentSelectTypeListener(OnCommentSelectTypeListener listener) {
        this.onCommentSelectTypeListener = listener;
    }

    public void setOnItemClickListener(CommentItemListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A footer adds exactly one row after the data rows.
        return mFooterView == null ? datas.size() : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before datas is read, so the footer's position, which equals datas.size(), is
        // never used to read datas.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        CommentItem item = datas.get(position);
        if (item instanceof DetailItemBean) {
            int mtype = ((DetailItemBean) item).mtype;
            // Only DetailItemBeans can be the sort row or the end row; any other item is always
            // shown as a comment.
            if (mtype == TYPE_SELECT || mtype == TYPE_END) {
                return mtype;
            }
        }
        return TYPE_COMMENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case TYPE_FOOTER:
                // The row wraps the exact view given to setFooterView, and nothing is bound to it.
                return new FooterHolder(mFooterView);
            case TYPE_SELECT:
                return new TypeSelectHolder(inflater.inflate(R.layout.v6badge_update, parent, false));
            case TYPE_END:
                // The end row needs no binding, so the bare FooterHolder serves it.
                return new FooterHolder(inflater.inflate(R.layout.adapter_comment_end, parent, false));
            default:
                return new CommentHolder(inflater.inflate(R.layout.adapter_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer and end rows have nothing to bind and fall through.
        if (holder instanceof CommentHolder) {
            setHolder_CommentHolder((CommentHolder) holder, position);
        } else if (holder instanceof TypeSelectHolder) {
            setHolder_TypeSelectHolder((TypeSelectHolder) holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    private void setHolder_CommentHolder(CommentHolder holder, final int position) {
        final CommentItem bean = datas.get(position);
        holder.userName.setText(bean.getUname());
        // A reply_id of "0" or empty marks a top-level comment. Otherwise the text is a remote
        // string, then the name being answered, then ": " and the content. For example, to_uname
        // "x" and content "ok" give that string followed by "x: ok".
        if (TextUtils.equals(bean.getReply_id(), "0") || TextUtils.isEmpty(bean.getReply_id())) {
            holder.contentText.setText(bean.getContent());
        } else {
            holder.contentText.setText(RemoteStringProvider.getInstance().getStringByIndex(1294) + bean.getTo_uname() + ": " + bean.getContent());
        }
        if (!TextUtils.isEmpty(bean.getDate())) {
            // The date string holds seconds; multiplying by 1000 gives milliseconds, so "60"
            // becomes 60000 before formatting.
            holder.timeText.setText(DateTimeUtils.formatMonthDayYear(Long.parseLong(bean.getDate()) * 1000));
        } else {
            holder.timeText.setText("");
        }
        holder.likesText.setText(bean.getLikes());
        // Without a picture the first letter of the name stands in for the avatar.
        if (TextUtils.isEmpty(bean.getCover())) {
            holder.avatarLetter.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the space of the hidden view, so both avatar forms
            // take the same room. An empty name gives an empty letter.
            holder.avatarLetter.setText(TextUtils.isEmpty(bean.getUname()) ? "" : bean.getUname().substring(0, 1));
        } else {
            holder.avatarLetter.setVisibility(View.INVISIBLE);
            holder.avatar.setVisibility(View.VISIBLE);
            // The picture goes through the blurred loader together with a drawable resource.
            GlideImageUtils.loadImageBlurred(context, holder.avatar, bean.getCover(), R.drawable.w20solemnly_rendered);
        }
        // Null when the row is not a DetailItemBean, as in the popup; the listeners then receive
        // null.
        final DetailItemBean detailBean = bean instanceof DetailItemBean ? (DetailItemBean) bean : null;
        // Replies open in their own popup; the popup's own rows have none to open.
        if (detailBean != null && (TextUtils.equals(bean.getMore(), "1") || (bean.getReply() != null && bean.getReply().size() > 0))) {
            holder.repliesText.setVisibility(View.VISIBLE);
            holder.repliesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommentListPopup(context, movie_id, mType, bean, s_id, t_id).show2();
                }
            });
        } else {
            // The handler is cleared as well, so a recycled row does not keep a previous comment's
            // popup.
            holder.repliesText.setVisibility(View.GONE);
            holder.repliesText.setOnClickListener(null);
        }
        // The bound position is sent with detailBean, so the listener can find the row in its own
        // list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(detailBean, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(detailBean, position);
                }
                // Returning true consumes the long press, so the click handler does not also fire.
                return true;
            }
        });
    }

    /**
     * data_type of the switch row holds the current sort: "2" marks the second label, anything
     * else the first.
     */
    private void setHolder_TypeSelectHolder(TypeSelectHolder holder, int position) {
        CommentItem item = datas.get(position);
        boolean second = item instanceof DetailItemBean && TextUtils.equals(((DetailItemBean) item).data_type, "2");
        // The selected flags also guard the label clicks in TypeSelectHolder: tapping the label
        // that is already selected does nothing.
        holder.typeTwoText.setSelected(second);
        holder.typeOneText.setSelected(!second);
        // The selected label gets theme_m_text_color3 and the other one theme_m_text_color; both
        // are set on each bind because a recycled row may hold the opposite state.
        holder.typeTwoText.setTextColor(ResourceUtil.getAttrColor(context, second ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        holder.typeOneText.setTextColor(ResourceUtil.getAttrColor(context, second ? R.attr.theme_m_text_color : R.attr.theme_m_text_color3));
    }

    /**
     * Receives "1" or "2" from the sort row.
     */
    public interface OnCommentSelectTypeListener {
        void onSelect(String type);
    }

    /**
     * Receives the comment as a DetailItemBean, which is null for popup rows, along with its
     * adapter position.
     */
    public interface CommentItemListener {
        void onItemClick(DetailItemBean commentBean, int position);

        void onItemLongClick(DetailItemBean commentBean, int position);
    }

    /**
     * Holds a row that has no bound data: the footer view or the end row.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private class TypeSelectHolder extends RecyclerView.ViewHolder {
        TextView typeTwoText;
        TextView typeOneText;

        TypeSelectHolder(View itemView) {
            super(itemView);
            typeTwoText = itemView.findViewById(R.id.dgvP);
            typeOneText = itemView.findViewById(R.id.dafL);
            // The labels come from remote strings and never change with the row, so they are set
            // once when the holder is made.
            typeTwoText.setText(RemoteStringProvider.getInstance().getStringByIndex(1684));
            typeOneText.setText(RemoteStringProvider.getInstance().getStringByIndex(1685));
            typeTwoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a change is reported, and the "2" matches the data_type value that
                    // marks this label. The adapter changes nothing itself; the row updates only
                    // after the owner rewrites data_type and notifies.
                    if (!typeTwoText.isSelected() && onCommentSelectTypeListener != null) {
                        onCommentSelectTypeListener.onSelect("2");
                    }
                }
            });
            typeOneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!typeOneText.isSelected() && onCommentSelectTypeListener != null) {
                        onCommentSelectTypeListener.onSelect("1");
                    }
                }
            });
        }
    }

    private class CommentHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView avatarLetter;
        TextView userName;
        TextView contentText;
        TextView timeText;
        TextView likesText;
        TextView repliesText;

        CommentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_avatar);
            avatarLetter = itemView.findViewById(R.id.item_avatar_letter);
            userName = itemView.findViewById(R.id.item_name);
            contentText = itemView.findViewById(R.id.item_content);
            timeText = itemView.findViewById(R.id.item_time);
            likesText = itemView.findViewById(R.id.item_likes);
            repliesText = itemView.findViewById(R.id.item_replies);
            // Set once per holder because the label is the same for every comment.
            repliesText.setText(RemoteStringProvider.getInstance().getStringByIndex(1255));
        }
    }
}
