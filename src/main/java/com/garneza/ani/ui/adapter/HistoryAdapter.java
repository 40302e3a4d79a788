/*
 * Lists search keywords as plain text rows. The keywords are copied once in the constructor, and
 * the class has no method that changes them afterwards. The rows therefore stay as they were at
 * construction, and later changes to the caller's list are not seen.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keywords entered before, one per line. SearchHistoryFragment keeps a field of this type
 * but shows its keywords as tags (TagAdapter).
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    private final List<String> datas = new ArrayList<>();

    public HistoryAdapter(Context context, List<String> keywords) {
        this.context = context;
        // A null list gives an empty adapter with zero rows instead of failing.
        if (keywords != null) {
            datas.addAll(keywords);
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
        return new KeywordHolder(inflater.inflate(R.layout.adapter_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds the keyword at this position straight into the item_title view. Rows have no click
        // handling.
        if (holder instanceof KeywordHolder) {
            ((KeywordHolder) holder).keywordText.setText(datas.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restyles each attached row with the current MultiTheme theme.
        MultiTheme.applyTheme(holder.itemView);
    }

    private class KeywordHolder extends RecyclerView.ViewHolder {
        TextView keywordText;

        KeywordHolder(View itemView) {
            super(itemView);
            keywordText = itemView.findViewById(R.id.item_title);
        }
    }
}
