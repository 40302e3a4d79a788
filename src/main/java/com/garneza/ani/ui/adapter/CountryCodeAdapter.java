/*
 * Lists countries for the dialing-code picker, one row per server table row, showing the local
 * name and the code. setDatas copies the rows in and leaves notifying to the caller. A tap passes
 * the whole row list to OnCountryClickListener, so the caller can read any column it needs. The
 * theme is reapplied as each row is attached.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.github.leonhover.theme.MultiTheme;

import com.garneza.ani.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Country list of the dialing-code picker (login and register pages). Each entry is a row of
 * the server's table: index 1 the English name, 2 the local name, 3 the dialing code.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    private final List<List<String>> datas = new ArrayList<>();
    /**
     * Read at click time, so a listener set after binding still receives taps.
     */
    private OnCountryClickListener lister;

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on the first call and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new CountryHolder(inflater.inflate(R.layout.adapter_country_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CountryHolder) {
            setHolder_CountryHolder((CountryHolder) holder, position);
        }
    }

    private void setHolder_CountryHolder(CountryHolder holder, int position) {
        final List<String> item = datas.get(position);
        // Index 1, the English name, is not shown. The size checks cover short rows: a row of 3
        // entries shows its name with an empty code, and a row of 2 shows neither.
        holder.nameText.setText(item.size() > 2 ? item.get(2) : "");
        holder.codeText.setText(item.size() > 3 ? item.get(3) : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    // The full row is passed, so the caller can take index 3 for the code or index
                    // 1 for the English name.
                    lister.onCountryClick(item);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restyles the row with the current MultiTheme theme each time it is attached.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * The rows are copied, so the caller may refill its filter list afterwards. The adapter is not
     * notified here.
     */
    public void setDatas(List<List<String>> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setItemClickLister(OnCountryClickListener lister) {
        this.lister = lister;
    }

    public interface OnCountryClickListener {
        void onCountryClick(List<String> country);
    }

    private class CountryHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView codeText;

        CountryHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_title);
            codeText = itemView.findViewById(R.id.item_code);
        }
    }
}
