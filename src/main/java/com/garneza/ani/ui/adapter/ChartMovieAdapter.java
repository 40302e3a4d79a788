/*
 * Shows a ranked chart of movies, one row per movie, with its rating, title, rank number,
 * publication date and cover image. The list is filled by setDatas, which does not notify the
 * adapter, so callers must refresh the adapter afterwards for rows to change. Tapping a row first
 * sends an analytics report and then opens the player for that movie. The fromType passed to the
 * constructor chooses which report is sent and which source code is passed to the player.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.activity.CategoryTabActivity;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

import java.util.ArrayList;
import java.util.List;

public class ChartMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private final int screenWidth;
    private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    /**
     * A value of 0 selects the search-result report and player source code 16; any other value
     * selects the player-record report and source code 15.
     */
    private int fromType;
    private String chartName;
    private String chartId;

    public ChartMovieAdapter(Activity context, int fromType, String chartName, String chartId) {
        this.context = context;
        this.fromType = fromType;
        this.chartId = chartId;
        this.chartName = chartName;
        screenWidth = com.garneza.ani.util.ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChartMovieHolder) {
            setHolder_SearHolder((ChartMovieHolder) holder, position);
        }
    }


    private void setHolder_SearHolder(ChartMovieHolder holder, int position) {
        // Held in a final local so the click listener created below captures this row's movie
        // rather than reading the list again at click time.
        final MovieListResponse2.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);

        holder.rateText.setText(movie.getRate());
        holder.titleText.setText(movie.getTitle());
        // Concatenating with a string turns the order value into text for setText.
        holder.rankText.setText(movie.getOrder() + "");
        holder.dateText.setText(movie.getPub_date());
        GlideImageUtils.loadImageNoTransition(context, holder.coverImage,
                movie.getCover(), R.drawable.c22maneuvers_animated);

        // A new listener is set on every bind, so a recycled holder never keeps the movie of the
        // row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 0) {
                    // The chart source is read from shared preferences with a default of 0 and
                    // cast to Integer before being passed with the report.
                    EventReporter.reportSearchResult(movie.getId(), movie.getTitle(), 43, 1, chartName, chartId,
                            ((Integer) SharedPrefs.getPref(ResourceUtil.getAppContext(), StringTable.KEY_CHART_SOURCE, 0)));
                } else {
                    EventReporter.reportPlayerRecord("3", CategoryTabActivity.tabId, CategoryTabActivity.tabName, chartId, chartName, movie.getId());
                }
                // Reporting happens before navigation, so the event is sent even though the player
                // is opened right after in the same click.
                NavigationHelper.openPlayerAndFinish(context, movie.getId(), "", "", fromType == 0 ? 16 : 15, 0, movie.getTitle(), 4, "", "", false);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily on the first call and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.a13point_payload, parent, false);
        return new ChartMovieHolder(view);
    }

    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> datas) {
        // A null argument leaves the current rows unchanged; otherwise the contents are replaced
        // by copying the given list's elements into this adapter's own list.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }


    /**
     * Caches the row's views once per holder so that binding does not repeat findViewById.
     */
    private class ChartMovieHolder extends RecyclerView.ViewHolder {
        TextView rankText, titleText, rateText, dateText;
        ImageView badgeImage, coverImage;

        public ChartMovieHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.dgcI);

            coverImage = itemView.findViewById(R.id.dcbg);

            badgeImage = itemView.findViewById(R.id.dGOe);
            titleText = itemView.findViewById(R.id.dFkq);

            dateText = itemView.findViewById(R.id.dgkI);
            rateText = itemView.findViewById(R.id.dBcU);

        }
    }

}
