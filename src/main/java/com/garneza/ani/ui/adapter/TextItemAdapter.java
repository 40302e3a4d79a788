/*
 * Shows a list of tag labels that can be toggled on and off. Each label shows its tag's
 * description, with a background and text colour that depend on the tag's isSelect flag. Tapping a
 * label flips that flag on the TagOption object itself and then rebinds the whole list. Selecting
 * one tag does not clear the others, so several can be selected at once. Callers read the result
 * through getDatas, which returns the adapter's own list.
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
import com.garneza.ani.data.bean.TagOption;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ResourceUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class TextItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private final int screenWidth;
    /**
     * This is the same list returned by getDatas. Its elements are the TagOption objects passed to
     * setDatas, so toggles change the caller's objects.
     */
    private List<TagOption> datas = new ArrayList<>();


    public TextItemAdapter(Activity context) {
        this.context = context;
        screenWidth = com.garneza.ani.util.ScreenUtil.getScreenWidth(context);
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
        if (holder instanceof TextItemHolder) {
            setHolder_SearHolder((TextItemHolder) holder, position);
        }
    }


    private void setHolder_SearHolder(TextItemHolder holder, int position) {
        final TagOption item = datas.get(position);

        holder.labelText.setText(item.desc);
        // Selected and unselected tags differ in both background and theme text colour; both
        // branches set each one because holders are recycled.
        if (item.isSelect) {
            GlideImageUtils.loadBackgroundResource(context, 363, holder.labelText);
            holder.labelText.setTextColor(ResourceUtil.getAttrColor(context,R.attr.theme_m_text_color));
        } else {
            GlideImageUtils.loadBackgroundResource(context, 364, holder.labelText);
            holder.labelText.setTextColor(ResourceUtil.getAttrColor(context,R.attr.theme_m_text_color_hint));
        }

        // Toggle the selection and redraw the list
        holder.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the flag on the tag object only; other tags keep their state.
                if (item.isSelect) {
                    item.isSelect = false;
                } else {
                    item.isSelect = true;
                }
                // Rebinds every row, although only the tapped tag's state has changed.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.p14supported_trigger, parent, false);
        return new TextItemHolder(view);
    }

    public List<TagOption> getDatas() {
        return datas;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The current theme is applied each time a label is attached, so recycled rows follow
        // theme changes.
        MultiTheme.applyTheme(holder.itemView);
    }

    public void setDatas(List<TagOption> datas) {
        // A null argument keeps the current tags; otherwise the contents are replaced with the
        // given tags.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }


    private class TextItemHolder extends RecyclerView.ViewHolder {
        TextView labelText;

        public TextItemHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.dhhq);
        }
    }
}
