/*
 * Shows saved movies in a grid with three cards per row. setData copies the movie list and keeps
 * the type list. For each row, the movie id passed through trimLastThree is matched against type
 * item ids to choose the status text and badges, and a PlayHistory lookup on the same id chooses
 * the subtitle. Tapping a row reports an event, opens the player through NavigationHelper, then
 * tells the HistoryClickListener. The delete button opens DeleteOptionDialog, whose onDelete
 * removes the row from historyList and from favorites.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.ActionResult;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.TypeResponse;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.dialogs.DeleteOptionDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.CardSizeHelper;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Click handlers index this list by layout position, so it must match what is on screen. After
     * setData, the caller has to notify the adapter.
     */
    private List<FavoriteMovie> historyList = new ArrayList<>();
    /**
     * May be null, and every scan over it checks for that first.
     */
    private List<TypeResponse.TypeItem> typeData;

    private LayoutInflater inflater;
    private Activity context;
    private HistoryClickListener clickListener;
    /**
     * Read in each holder's constructor to size the cover and card.
     */
    private final int screenWidth;

    public PlayHistoryAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * The position is captured when delete is clicked. Of the dialog's callbacks, only onDelete
     * acts.
     */
    private void setDeleteItem(FavoriteMovie item, final int position) {
        DeleteOptionDialog dialog = new DeleteOptionDialog(context, item.movieId, item.title, 0, 0, true);
        dialog.setListener(new DeleteOptionDialog.Listener() {
            @Override
            public void onItemChosen(ActionResult result) {

            }

            @Override
            public void onDelete() {
                // If the list has shrunk since the click (size 3 and position 5, for example),
                // nothing is removed here. The favorite toggle and the event report still run.
                if (historyList != null && historyList.size() > position) {
                    historyList.remove(position);
                }
                UserDataManager.getInstance().toggleFavorite(item, true, false);
                notifyDataSetChanged();
                EventReporter.reportCountAndText(4, 2, item.movieId);
            }

            @Override
            public void onConfirm() {

            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates only HistoryViewHolder.
        HistoryViewHolder historyHoder = (HistoryViewHolder) holder;
        FavoriteMovie item = historyList.get(position);
        final String list_id = MovieDataManager.getInstance().trimLastThree(item.movieId);
        TypeResponse.TypeItem data = null;
        // The scan has no break, so if several type items share the id, the last one wins. Ids are
        // compared as strings.
        if (null != typeData) {
            for (TypeResponse.TypeItem movie : typeData) {
                if (TextUtils.equals(movie.id + "", list_id)) {
                    data = movie;
                }
            }
        }
        // Both views are reset to GONE before branching, because recycled holders keep earlier
        // visibility.
        historyHoder.episodeText.setVisibility(View.GONE);
        historyHoder.continueBadge.setVisibility(View.GONE);
        if (data != null) {
            // Update "2" shows the episode text, made of the xorDecode prefix plus data.eps, with
            // string 1955 as the status. Any other update shows the continue badge with string
            // 1417. With no matching type item, the status is the movie's own ep.
            if (data.update.equals("2")) {
                historyHoder.episodeText.setVisibility(View.VISIBLE);
                historyHoder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(1955));
                historyHoder.episodeText.setText(RemoteStringProvider.xorDecode(new byte[]{},
                        new byte[]{}) + data.eps);
            } else {
                historyHoder.continueBadge.setVisibility(View.VISIBLE);
                historyHoder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(1417));
            }
        } else {
            historyHoder.statusText.setText(item.ep);
        }
        // String 1954 is the default subtitle. A stored history replaces it with string 774, and
        // when Spare3 is nonzero it appends the xorDecode separator and Spare3.
        historyHoder.subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1954));
        PlayHistory history = MovieDataManager.getInstance().findHistoryByMovieId(list_id);
        if (history != null) {
            if (history.Spare3 != 0) {
                historyHoder.subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(774) + RemoteStringProvider.xorDecode(new byte[]{},
                        new byte[]{}) + history.Spare3);
            } else {
                historyHoder.subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(774));
            }
        }
        historyHoder.titleText.setText(item.title);
        // Loads with the z3corrals_maximum drawable as the fallback, using ResourceUtil's context
        // instead of the activity.
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), historyHoder.cover,
                item.postUrl, R.drawable.z3corrals_maximum);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily from the activity and reused.
        if (null == inflater) {
            inflater = LayoutInflater.from(context);
        }
        final View view = inflater.inflate(R.layout.i2paths_scale, parent, false);
        return new PlayHistoryAdapter.HistoryViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * The data list must be non-null for addAll. This method does not notify.
     */
    public void setData(List<FavoriteMovie> data, List<TypeResponse.TypeItem> typeData) {
        this.historyList.clear();
        this.historyList.addAll(data);
        this.typeData = typeData;
    }

    public void setOnclickList(HistoryClickListener listener) {
        this.clickListener = listener;
    }

    public interface HistoryClickListener {
        void onHistoryClick(String from, String update, String collect, String list_id, String list_title);
    }

    /**
     * Sizes and listeners are set once per holder in the constructor, not on every bind.
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        MyImageView cover;
        TextView titleText, continueBadge;
        ImageView deleteButton;
        TextView subtitleText, statusText, episodeText;
        MyImageView coverOverlay;
        CardView cardView;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            cover = itemView.findViewById(R.id.dHSJ);
            titleText = itemView.findViewById(R.id.ddUm);
            deleteButton = itemView.findViewById(R.id.dhMw);
            subtitleText = itemView.findViewById(R.id.dhhq);
            coverOverlay = itemView.findViewById(R.id.deGn);
            statusText = itemView.findViewById(R.id.dCcE);
            continueBadge = itemView.findViewById(R.id.damW);
            episodeText = itemView.findViewById(R.id.dcuu);
            cardView = itemView.findViewById(R.id.dDfs);

            continueBadge.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

            // The listeners read the position at click time with getLayoutPosition, so they follow
            // the row after moves and removals.
            bindListeners();

            // Three cards per row; cover height keeps a 112:160 ratio
            int paddingAll = (int) (screenWidth / 1000 * 25 + ScreenUtil.dpToPx(context, (float) 8));
            int realWidth = screenWidth - paddingAll;
            int itemWidth = realWidth / 3;

            int cpHeight = itemWidth * 160 / 112;
            ViewGroup.LayoutParams paramsCover = cover.getLayoutParams();
            paramsCover.height = cpHeight;
            // The cover width comes from CardSizeHelper, not itemWidth, and the card gets only the
            // computed height.
            paramsCover.width = CardSizeHelper.getInstance().cardWidth;
            cover.setLayoutParams(paramsCover);
            ViewGroup.LayoutParams paramsCard = cardView.getLayoutParams();
            paramsCard.height = cpHeight;
            cardView.setLayoutParams(paramsCard);
        }

        private void bindListeners() {
            // Opens the delete dialog and reports event 3 right away. Then, if a listener is set,
            // it sends the same flags as a row tap.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    final FavoriteMovie bean = historyList.get(position);
                    setDeleteItem(bean, position);
                    EventReporter.reportCountAndText(3, 2, bean.movieId);
                    final String list_id = MovieDataManager.getInstance().trimLastThree(bean.movieId);
                    // Defaults when nothing matches: updateFlag stays "3" without a type item, and
                    // isSite becomes "2" when no PlayHistory exists for the id.
                    String updateFlag = "3";
                    String from = "1";
                    String isSite = "1";

                    if (null != clickListener) {
                        TypeResponse.TypeItem data = null;
                        if (null != typeData) {
                            for (TypeResponse.TypeItem movie : typeData) {
                                if (TextUtils.equals(movie.id + "", list_id)) {
                                    data = movie;
                                }
                            }
                        }
                        PlayHistory record = MovieDataManager.getInstance().findHistoryByMovieId(list_id);
                        if (data != null) {
                            // updateFlag is "2" when update equals "2" and "1" for any other
                            // value, and the last matching type item decides it.
                            updateFlag = data.update.equals("2")
                                    ? "2" : "1";
                        }
                        if (null == record) {
                            isSite = "2";
                        }
                        clickListener.onHistoryClick(from, updateFlag, isSite, list_id, bean.title);
                    }
                }
            });
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports event 2 and opens the player with the trimmed id before the listener
                    // is called. The listener gets "1" as from and flags worked out the same way
                    // as in the delete handler.
                    int position = getLayoutPosition();
                    final FavoriteMovie bean = historyList.get(position);
                    EventReporter.reportCountAndText(2, 2, bean.movieId);
                    final String list_id = MovieDataManager.getInstance().trimLastThree(bean.movieId);
                    String updateFlag = "3", isSite = "1";
                    NavigationHelper.openPlayerAndFinish(context, list_id, "", "",
                            3, bean.videofrom, bean.title,
                            5, "", "", false);
                    if (null != clickListener) {
                        TypeResponse.TypeItem data = null;
                        if (null != typeData) {
                            for (TypeResponse.TypeItem movie : typeData) {
                                if (TextUtils.equals(movie.id + "", list_id)) {
                                    data = movie;
                                }
                            }
                        }
                        PlayHistory record = MovieDataManager.getInstance().findHistoryByMovieId(list_id);
                        if (data != null) {
                            updateFlag = data.update.equals("2")
                                    ? "2" : "1";
                        }
                        if (null == record) {
                            isSite = "2";
                        }
                        clickListener.onHistoryClick("1", updateFlag, isSite, list_id, bean.title);
                    }
                }
            });
        }
    }
}
