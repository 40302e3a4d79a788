/*
 * Shows one title's episodes, one season at a time. startMyActivity packs id, title, search type
 * and search word into the Intent, and onCreate reads them back, builds the list in initview, then
 * calls loadDetail. The fetched detail supplies ssn_list and eps_dict, which drive the rest of the
 * screen. The last season shows first, the selector popup swaps seasons through loadMflxEps, an
 * episode tap opens the player and closes this screen, and season picks and episode taps are both
 * reported through setPoint.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.adapter.PlaylistAdapter;
import com.garneza.ani.ui.popwindow.DropDownHelper;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ListViewUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SeasonActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * The activity itself, passed as Context to the adapter, the layout manager and the navigation
     * calls.
     */
    private Context context = this;

    private EpisodeAdapter madapter;

    @BindView(R.id.dgDk)
    LinearLayout seasonSelector;

    @BindView(R.id.dFgm)
    View emptyView;

    @BindView(R.id.daqZ)
    TextView seasonTitle;

    @BindView(R.id.dEdw)
    RecyclerView episodeList;

    @BindView(R.id.dEvw)
    TextView titleView;

    @BindView(R.id.dcpX)
    ImageView backButton;

    @BindView(R.id.dhux)
    LinearLayout loadingLayout;

    @BindView(R.id.dCkK)
    Button retryButton;

    private String m_id;

    private String mtitle;

    private int search_type;

    /**
     * Last successful detail response. It is null until loadDetail succeeds, and showPop and the
     * episode tap handler read it.
     */
    private MovieDetailBean movieTVHomeBean;

    private MovieListResponse2 movieHomeBean2;

    /**
     * Name of the season on screen, used both as the eps_dict key and as the seasonTitle text.
     */
    private String movieTVSeasonBean4;

    private String mword;

    /**
     * Extras are written in the order id, title, search_type, word. onCreate reads them with the
     * matching xorDecode calls, so a key changed here must change there too.
     */
    public static void startMyActivity(Context context, String id, String title, int search_type, String word) {
        Intent intent = new Intent(context, SeasonActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), id);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), search_type);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), word);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.y18skip_conclude;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void configTheme(ActivityTheme config) {
        ThemeUtil.applyTheme(config);
        config.setSupportMenuItemThemeEnable(true);

    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_id = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // A missing search type falls back to 0.
        search_type = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        mword = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // initview must run before loadDetail, because the response callback fills madapter, which
        // initview creates.
        initview();
        loadDetail();

    }

    private void initview() {
        titleView.setText(mtitle);
        seasonSelector.setOnClickListener(this);
        // Stays hidden until a response holding at least one season arrives. A GONE view takes no
        // clicks, so showPop never runs before ssn_list is loaded and non-empty.
        seasonSelector.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        episodeList.setFocusableInTouchMode(false);
        episodeList.setFocusable(false);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen rows attached without rebinding, trading memory for fewer
        // rebinds in long seasons.
        episodeList.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        episodeList.setRecycledViewPool(pool);
        episodeList.setLayoutManager(new LinearLayoutManager(context));
        madapter = new EpisodeAdapter(context);
        madapter.setOnMoreClick(new EpisodeAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(EpisodeBean bean, int position) {
                NavigationHelper.openPlayerAndFinish(context, m_id, movieTVSeasonBean4, bean.id + "", 4, 2, mtitle, 3, "", "", false);
                finish();
                // Reports an episode tap with a 1-based position. Tapping row index 2 of a
                // 10-episode season in a 3-season title sends setPoint(2, season, 3, 3, 10).
                setPoint(2, movieTVSeasonBean4, movieTVHomeBean.data.ssn_list.size(), position + 1, madapter.getDatas().size());

            }
        });
        episodeList.setAdapter(madapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDetail();
            }
        });

    }

    private void loadDetail() {
        // Each attempt, including one started by retryButton, shows the spinner and hides retry.
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        RequestHelper.getMovieDetail(m_id, new SafeCallback<MovieDetailBean>() {
            @Override
            public void onResponse(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {
                loadingLayout.setVisibility(View.GONE);
                if (response.body() != null && response.body().data != null) {
                    movieTVHomeBean = response.body();
                    if (movieTVHomeBean.data != null) {
                        UserSession.handleLoginState(movieTVHomeBean.data.logout);
                    }
                    // With a missing or empty ssn_list, the selector stays hidden and no episodes
                    // are loaded.
                    if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null && movieTVHomeBean.data.ssn_list.size() > 0) {
                        seasonSelector.setVisibility(View.VISIBLE);
                        List<String> seasons = movieTVHomeBean.data.ssn_list;
                        // Show the last season first
                        movieTVSeasonBean4 = seasons.get(seasons.size() - 1);
                        // For an ssn_list of size 3 the index above is 2, so the third entry
                        // becomes both the title and the eps_dict key.
                        loadMflxEps(movieTVSeasonBean4, movieTVHomeBean.data.eps_dict);
                    }


                }


            }

            @Override
            public void onFailure(Call<MovieDetailBean> call, Throwable t) {
                // After a failure only retry is offered, and any earlier movieTVHomeBean is kept.
                loadingLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * The season string is shown as it is and used as the eps_dict key, so it must match the
     * ssn_list entry exactly. notifyDataSetChanged then redraws every row.
     */
    private void loadMflxEps(String season, Map<String, List<EpisodeBean>> eps_dict) {
        seasonTitle.setText(season);
        madapter.setDatas(eps_dict.get(season));
        madapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // seasonSelector is the only view registered with this listener, so each call opens the
        // season popup.
        showPop(0, seasonSelector);
    }

    /**
     * The first argument marks the kind of event: 2 for an episode tap and 1 for a season pick. A
     * season pick passes 0 for current and count.
     */
    private void setPoint(int size, String s, int total, int current, int count) {
        EventReporter.reportExtendedRecord(size, s, total, current, count, mword, search_type, m_id);
    }

    /**
     * Builds a new popup anchored to x on each open. position goes to DropDownHelper and is 0 from
     * the only caller.
     */
    private void showPop(final int position, View x) {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.q7tempers_expounded, null);
        final PopupWindow popupWindow = new DropDownHelper(position, popupWindowView, x).getPopupWindow();
        ListView listView = popupWindowView.findViewById(R.id.dfpN);
        final PlaylistAdapter adapter = new PlaylistAdapter(this);
        listView.setAdapter(adapter);
        // The popup rows are ssn_list itself, so row index i maps directly to ssn_list.get(i).
        adapter.setItems(movieTVHomeBean.data.ssn_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                movieTVSeasonBean4 = movieTVHomeBean.data.ssn_list.get(i);
                loadMflxEps(movieTVSeasonBean4, movieTVHomeBean.data.eps_dict);
                popupWindow.dismiss();
                setPoint(1, movieTVSeasonBean4, movieTVHomeBean.data.ssn_list.size(), 0, 0);
            }
        });
        // Runs after setItems, so the season rows are present when the list is measured.
        ListViewUtils.measureListView(listView);
    }

}
