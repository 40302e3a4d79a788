/*
 * Binds a list of feedback options to single-text rows and lets each row flip its option's
 * isSelect flag independently of the others. The caller fills the list with setDatas and must then
 * notify the adapter itself. Binding reads desc and isSelect, and a tap writes isSelect back into
 * the same option object before redrawing that row, so the selection lives in the options rather
 * than in the views.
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
import com.garneza.ani.data.bean.FeedbackOption;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback topics of the feedback page (FeedbackFragment). Each topic toggles on its own;
 * the page reads the choice from the options' isSelect.
 */
public class FeedbackOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private LayoutInflater inflater;
    /**
     * Holds the options copied in by setDatas. The elements are shared with the caller, so toggles
     * made here are visible through the caller's references too.
     */
    private final List<FeedbackOption> datas = new ArrayList<>();

    public FeedbackOptionAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Returns the adapter's list itself; the options are the caller's objects.
     */
    public List<FeedbackOption> getDatas() {
        return datas;
    }

    /**
     * A null list keeps the current options. The adapter is not notified here.
     */
    public void setDatas(List<FeedbackOption> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            // Created lazily from the activity and reused for every later row.
            inflater = LayoutInflater.from(context);
        }
        return new OptionHolder(inflater.inflate(R.layout.adapter_feedback_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OptionHolder) {
            setHolder_OptionHolder((OptionHolder) holder, position);
        }
    }

    private void setHolder_OptionHolder(OptionHolder holder, final int position) {
        final FeedbackOption option = datas.get(position);
        holder.titleText.setText(option.desc);
        // The selected state drives the view's selected drawables, and the text color comes from a
        // theme attribute: a selected option gets theme_m_text_color3, an unselected one
        // theme_m_text_color.
        holder.titleText.setSelected(option.isSelect);
        holder.titleText.setTextColor(ResourceUtil.getAttrColor(context,
                option.isSelect ? R.attr.theme_m_text_color3 : R.attr.theme_m_text_color));
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts only this option, so any number can be on at once.
                // notifyItemChanged then rebinds the row at the position captured at bind time to
                // show the new state.
                option.isSelect = !option.isSelect;
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    private class OptionHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        OptionHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
        }
    }
}
