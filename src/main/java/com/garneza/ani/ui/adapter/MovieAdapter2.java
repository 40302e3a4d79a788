/*
 * Shows WatchHistory entries as fixed-size cards in a RecyclerView, each with a poster, a title,
 * an optional rating badge and a watch-progress line. Card size is computed in each holder from
 * the screen width captured in the constructor. Binding fills the card and builds the progress
 * text as a percentage of playProgress over totalPlayProgress. It also wires two clicks: the card
 * opens playback through NavigationHelper according to videofrom, and the more button passes the
 * entry, its position and the constructor's adapter type to the registered MovieMoreClickListener.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.WatchHistory;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MovieAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    /**
     * Caller-chosen value returned unchanged in onClickMore, so one listener can tell several
     * adapters apart.
     */
    private int mAdapterType;

    private List<WatchHistory> datas = new ArrayList<>();
    private final int screenWidth;
    private boolean mIsShowMore = true;
    /**
     * Optional; the more button does nothing while it is null.
     */
    private MovieMoreClickListener mOnClickListener;


    public MovieAdapter2(Activity context, int adapterType) {
        this.context = context;
        this.mAdapterType = adapterType;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.g21final_selected, parent, false);
        return new MovieViewHolder(view);
    }

    private void setHolder_SearHolder(MovieViewHolder holder, int position) {
        final WatchHistory item = datas.get(position);
        // Both are reset to visible first because holders are recycled, so a row that hid its
        // rating does not pass that state on to an entry that has one.
        holder.scoreLayout.setVisibility(View.VISIBLE);
        holder.score.setVisibility(View.VISIBLE);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(item.rate)) {
            holder.scoreLayout.setVisibility(View.GONE);
        } else {
            // A one-character rating gets ".0" appended, so "8" shows as "8.0". The change is
            // written back into the WatchHistory object, and the new length of 3 keeps it from
            // being applied again on a rebind.
            if (item.rate.length() == 1) {
                item.rate = item.rate + ".0";
            }
        }
        holder.score.setText(item.rate);
        holder.title.setText(item.title);

        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(2);
        StringBuilder stringBuilder;
        // The percent format multiplies by 100 and keeps at most two fraction digits: a
        // playProgress of 450 out of a totalPlayProgress of 1800 gives 0.25, which shows as "25%"
        // in an English locale. The zero check avoids dividing by zero and shows "0.01%" in that
        // case.
        if (item.totalPlayProgress != 0) {
            stringBuilder = new StringBuilder(RemoteStringProvider.getInstance().getStringByIndex(743)).append(" ").append(percentInstance.format((float) item.playProgress / item.totalPlayProgress));
        } else {
            stringBuilder = new StringBuilder(RemoteStringProvider.getInstance().getStringByIndex(743)).append(" ").append("0.01%");

        }

        try {
            // Only entries with videofrom 2 and both names present get the two-part prefix; eName
            // keeps only the text before its first colon. Any exception is swallowed, so the row
            // still shows the plain progress text.
            if ((item.videofrom == 2 && !TextUtils.isEmpty(item.sName) && !TextUtils.isEmpty(item.eName))) {
                String sName = item.sName.replace(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
                String eName = item.eName.split(":")[0].replace(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");

                if (!TextUtils.isEmpty(sName) && sName.length() == 2) {
                    sName = sName.replace("", "");
                }

                if (!TextUtils.isEmpty(eName) && eName.length() == 2) {
                    eName = eName.replace("", "");
                }
                // Prepend "sName eName\n" to the progress text
                stringBuilder.insert(0, "\n").insert(0, eName).insert(0, " ").insert(0, sName);
            }
        } catch (Exception e) {
        }

        holder.progressText.setText(stringBuilder.toString());

        // Uses the application context from ResourceUtil and shows c22maneuvers_animated until the
        // poster loads.
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(),holder.cover, item.postUrl, R.drawable.c22maneuvers_animated);
        // The lambda captures this bind's item, and each bind replaces the listener, so a recycled
        // card always acts on the entry it shows now.
        holder.itemView.setOnClickListener(v -> {
            // ClickGuard drops rapid repeat taps, so one burst of taps does not open playback
            // several times.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // videofrom 0 does nothing. A value of 3 calls openPlayerAndFinish with 5 as its
            // eighth argument. A value of 2, and any other value, calls playOrFinish with 4 there.
            switch (item.videofrom) {
                case 0:
                    break;

                case 3:
                    NavigationHelper.openPlayerAndFinish(context, item.movieId, "", "", 5, item.videofrom, item.title, 5, "", "", false);
                    break;
                case 2:
                    NavigationHelper.playOrFinish(context, item.movieId, "", "", 5, item.videofrom, item.title, 4, "", "", false);
                    break;

                default:
                    NavigationHelper.playOrFinish(context, item.movieId, "", "", 5, item.videofrom, item.title, 4, "", "", false);
                    break;
            }
        });

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // position is the index captured at bind time; if items move without a rebind,
                    // it can differ from the row's current adapter position.
                    mOnClickListener.onClickMore(mAdapterType, item, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, i);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView score, title, progressText;
        LinearLayout infoLayout,scoreLayout;
        RelativeLayout cardLayout;
        AppCompatImageView moreButton;

        public MovieViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.dgQz);
            cover = itemView.findViewById(R.id.dHSJ);
            score = itemView.findViewById(R.id.dbnl);
            title = itemView.findViewById(R.id.ddUm);
            infoLayout = itemView.findViewById(R.id.ddkq);
            progressText = itemView.findViewById(R.id.dhSf);
            moreButton = itemView.findViewById(R.id.dAdS);
            scoreLayout = itemView.findViewById(R.id.deDW);
            // Three cards share the screen width minus 160 px: on a 1080 px screen each card is
            // (1080 - 160) / 3 = 306 px wide.
            int cardWidth = (screenWidth - 160) / 3;

            ViewGroup.LayoutParams cardLayoutParams = cardLayout.getLayoutParams();
            cardLayoutParams.width = cardWidth;
            // Keeps a 182:268 width-to-height ratio using integer math: 306 * 268 / 182 = 450 px
            // tall.
            cardLayoutParams.height = cardWidth * 268 / 182;
            cardLayout.setLayoutParams(cardLayoutParams);


            // The text block under the card is held to the card's width and grows in height to fit
            // its text.
            ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
            infoParams.width = cardWidth;
            infoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(infoParams);
        }
    }

    /**
     * Copies the items into the list; the caller must notify the adapter afterwards, because
     * nothing here does.
     */
    public void setDatas(List<WatchHistory> items) {
        datas.clear();
        datas.addAll(items);
    }

    public void setOnClickListener(MovieMoreClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface MovieMoreClickListener {
        void onClickMore(int adapterType, WatchHistory item, int position);
    }

}
