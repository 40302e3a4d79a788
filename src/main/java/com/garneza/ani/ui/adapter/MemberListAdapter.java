/*
 * Shows each family-plan member's mail address in its own row, with a remove button. Each bind
 * decides the button's visibility from UserSession.isMaster(). The member list is held by
 * reference, so the page that passed it must notify the adapter after changing it. A remove tap
 * passes the ClickGuard check and then goes to the ItemClickListener given to
 * setItemOnClickListener. The adapter removes nothing itself.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.mvc.model.FamilyMemberList;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ClickGuard;

import io.github.leonhover.theme.MultiTheme;

import java.util.List;

/**
 * Members of the family plan (FamilyPlanActivity). The list is the page's own. Only the plan's
 * owner sees the remove button; a tap on it hands the member to the page, which removes it.
 */
public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    /**
     * Kept as passed. getItemCount treats a null list as empty, so no row is bound and datas.get
     * is never reached.
     */
    private final List<FamilyMemberList.Data> datas;
    /**
     * Created on the first onCreateViewHolder from the activity and reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * May stay null; remove taps are then dropped after the ClickGuard check.
     */
    private ItemClickListener listener;

    public MemberListAdapter(Activity context, List<FamilyMemberList.Data> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setItemOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new MemberHolder(inflater.inflate(R.layout.adapter_member_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberHolder) {
            setHolder_MemberHolder((MemberHolder) holder, position);
        }
    }

    private void setHolder_MemberHolder(MemberHolder holder, final int position) {
        final FamilyMemberList.Data item = datas.get(position);
        holder.mailText.setText(item.getMail());
        // Re-evaluated on every bind, so a change in the session's master state shows on a row
        // once that row is rebound.
        holder.removeButton.setVisibility(UserSession.isMaster() ? View.VISIBLE : View.GONE);
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickGuard.isFastClick() returns true never reach the listener.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    // Hands over the member and the position captured when this row was last
                    // bound.
                    listener.itemOnClickListener(item, position);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applies the current MultiTheme theme to the row each time it is attached. A recycled
        // row is then redrawn in the active theme.
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface ItemClickListener {
        void itemOnClickListener(FamilyMemberList.Data item, int position);
    }

    private class MemberHolder extends RecyclerView.ViewHolder {
        TextView mailText;
        MyImageView removeButton;

        MemberHolder(View itemView) {
            super(itemView);
            mailText = itemView.findViewById(R.id.item_title);
            removeButton = itemView.findViewById(R.id.item_action);
            removeButton.setMyImageDrawable(265);
        }
    }
}
