/*
 * Turns each FaqItem into either a start row or a question row, and reports taps with a code. The
 * adapter never changes faqIsOpenAnswer itself; it reads the flag at bind time, so opening or
 * closing an answer shows only when that row is rebound. setDatas copies the list and does not
 * notify.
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
import com.garneza.ani.data.bean.FaqResponse;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions of the help page (FaqFragment). The entry of type 1 opens the list and shows no
 * question. An answer is shown while its entry's faqIsOpenAnswer is set; the fragment changes
 * that flag: a tap on a question reports type 1, a tap on an answer type 2.
 */
public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Equal to the item type value it stands for, so getItemViewType can return it directly.
     */
    private static final int TYPE_START = 1;
    private static final int TYPE_QUESTION = 0;

    private final Activity context;
    private LayoutInflater inflater;
    private final List<FaqResponse.FaqItem> datas = new ArrayList<>();
    private OnFaqItemClickListener listener;

    public FaqAdapter(Activity context) {
        this.context = context;
    }

    /**
     * A null list keeps the current entries. The adapter is not notified here.
     */
    public void setDatas(List<FaqResponse.FaqItem> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setItemOnClickListener(OnFaqItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 becomes a question row; for example, type 3 shows as a question.
        return datas.get(position).type == TYPE_START ? TYPE_START : TYPE_QUESTION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if (viewType == TYPE_START) {
            // The start row reuses the adapter_comment_end layout and is never bound to data.
            return new StartHolder(inflater.inflate(R.layout.adapter_comment_end, parent, false));
        }
        return new FaqHolder(inflater.inflate(R.layout.adapter_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Start rows are skipped, so they show the layout exactly as it was inflated.
        if (holder instanceof FaqHolder) {
            setHolder_FaqHolder((FaqHolder) holder, position);
        }
    }

    private void setHolder_FaqHolder(FaqHolder holder, final int position) {
        final FaqResponse.FaqItem item = datas.get(position);
        holder.questionText.setText(item.q);
        holder.answerText.setText(item.a);
        // Visibility is set in both states because holders are reused between entries.
        holder.answerText.setVisibility(item.faqIsOpenAnswer ? View.VISIBLE : View.GONE);
        holder.questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemOnClickListener(item, position, 1);
                }
            }
        });
        // A hidden answer is GONE and gets no touches, so code 2 arrives only while the answer is
        // shown.
        holder.answerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemOnClickListener(item, position, 2);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    public interface OnFaqItemClickListener {
        void itemOnClickListener(FaqResponse.FaqItem faqBean, int index, int type);
    }

    /**
     * Has no fields and no binding; it exists only to give the start row its own view type.
     */
    private class StartHolder extends RecyclerView.ViewHolder {
        StartHolder(View itemView) {
            super(itemView);
        }
    }

    private class FaqHolder extends RecyclerView.ViewHolder {
        TextView questionText;
        TextView answerText;

        FaqHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.item_title);
            answerText = itemView.findViewById(R.id.item_content);
        }
    }
}
