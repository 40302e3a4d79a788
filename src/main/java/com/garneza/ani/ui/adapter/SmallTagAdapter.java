/*
 * Binds DataBeanT tags into one-line name cells. The owner fills the list through setDatas and
 * must redraw it itself. A tap that passes the fast-click check first reports an event with the
 * tab name and the tag's name and g2 value. It then opens the category page using the tag's g1 and
 * g2.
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
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.activity.CategoryTabActivity;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventReporter;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcut tags of a home tab (HomeFeedAdapter.SmallTagHolder) in one horizontal row. A tap
 * opens the tag's category page, as the category rows do.
 */
public class SmallTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final int mAdapterType;
    private final String tabName;
    private LayoutInflater inflater;
    /**
     * Filled by copying the caller's references, so later edits to the caller's list do not reach
     * this row.
     */
    private final List<MovieListResponse2.DataBeanT> datas = new ArrayList<>();

    public SmallTagAdapter(Activity context, int adapterType, String tabName) {
        this.context = context;
        this.mAdapterType = adapterType;
        this.tabName = tabName;
    }

    /**
     * A null list keeps the current tags. The adapter is not notified here.
     */
    public void setDatas(List<MovieListResponse2.DataBeanT> list) {
        // A null list leaves the current tags in place, so it cannot be used to clear the row.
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
            inflater = LayoutInflater.from(context);
        }
        return new TagHolder(inflater.inflate(R.layout.adapter_small_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagHolder) {
            setHolder_TagHolder((TagHolder) holder, position);
        }
    }

    private void setHolder_TagHolder(TagHolder holder, int position) {
        final MovieListResponse2.DataBeanT item = datas.get(position);
        holder.nameText.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps within the guard's window are dropped before any event or
                // navigation.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Reported before the page opens, so each tap that navigates is recorded first;
                // the tag's name is passed in two places and g2 once.
                EventReporter.reportOctetEvent(tabName, "8", "", "", "9", item.getName(), item.getG2(), item.getName());
                // The fixed "1" is passed along with the tag's g1 and g2 values.
                CategoryTabActivity.startActivity(context, "1", item.getG1(), item.getG2());
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applied each time a cell is attached, so recycled tags are themed again when shown.
        MultiTheme.applyTheme(holder.itemView);
    }

    private class TagHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        TagHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_title);
        }
    }
}
