/*
 * Shows the user's watch history as three horizontal rows (movies, TV and anime), each with its
 * own backing list and MovieAdapter2. onCreate calls initView, which wires the adapters and then
 * calls getHistoryData. That method loads both history stores on a background thread, sorts them,
 * splits the play history into TV and anime, and posts notifyAllData back to the main thread.
 * Deletions, of a whole row through deleteData or of one item through onClickMore, update the
 * matching data manager and the in-memory list, then call notifyAllData again. In all these paths
 * the codes 0, 1 and 2 mean movies, TV and anime.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.ActionResult;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.WatchHistory;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.adapter.MovieAdapter2;
import com.garneza.ani.ui.dialogs.DeleteOptionDialog;
import com.garneza.ani.ui.dialogs.MessageDialog;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ConvertUtils;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.core.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity2 implements MovieAdapter2.MovieMoreClickListener {
    /**
     * Movie row data, loaded from UserDataManager and deleted through deleteHistoryList without
     * conversion. All three row lists are cleared and refilled in place and never reassigned, so
     * the instances handed to the adapters in initView are the ones that get edited.
     */
    private List<WatchHistory> mMoiveDatas = new ArrayList();
    private MovieAdapter2 mMoviesAdapter;
    private MovieAdapter2 mTVAdapter;
    /**
     * TV and anime rows both come from MovieDataManager's history, and each entry lands in exactly
     * one of them. Deleting from either row converts the WatchHistory items back with ConvertUtils
     * before deleteHistory is called.
     */
    private ArrayList<WatchHistory> mTvDatas = new ArrayList<>();
    private MovieAdapter2 mAnimeAdapter;
    private ArrayList<WatchHistory> mAnimeDatas = new ArrayList<>();
    @BindView(R.id.dcpE)
    RecyclerView tvList;

    @BindView(R.id.dfKf)
    RecyclerView animeList;

    @BindView(R.id.dbdK)
    TextView historyLabel;

    @BindView(R.id.dfdq)
    TextView deleteTvButton;

    @BindView(R.id.dcEA)
    LinearLayout adContainer;

    @BindView(R.id.daNh)
    CardView vipCard;

    @BindView(R.id.dHDV)
    TextView animeLabel;

    @BindView(R.id.dEFs)
    FrameLayout bannerContainer;

    @BindView(R.id.dfkO)
    ImageView hintImage;

    @BindView(R.id.dcRO)
    RecyclerView moviesList;

    @BindView(R.id.deVO)
    TextView deleteMoviesButton;

    @BindView(R.id.dFcq)
    TextView emptyText;

    @BindView(R.id.dGtR)
    RelativeLayout animeContainer;

    @BindView(R.id.dGIb)
    TextView deleteAnimeButton;

    @BindView(R.id.dEvw)
    TextView titleView;

    /**
     * Asks before clearing a whole row. The nested ternary picks the row name: type 2 takes remote
     * string 802, 1 takes 187, 0 takes 124, and any other value takes an empty string. That name
     * is formatted into template 711, so deleteData(1) shows template 711 filled with string 187.
     */
    private void deleteData(final int type) {
        String inputStr = type != 2 ? type != 1 ? type != 0 ? "" : RemoteStringProvider.getInstance().getStringByIndex(124) : RemoteStringProvider.getInstance().getStringByIndex(187) : RemoteStringProvider.getInstance().getStringByIndex(802);
        String message = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(711), inputStr);
        MessageDialog dialog = new MessageDialog(this,"" ,message, RemoteStringProvider.getInstance().getStringByIndex(707));
        dialog.show();
        dialog.setListener(new MessageDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                if (type == 0) {
                    if (HistoryActivity.this.mMoiveDatas.size() > 0) {
                        // The list object itself is passed to the manager, so clearing has to come
                        // after the call; clearing first would hand over an empty list.
                        UserDataManager.getInstance().deleteHistoryList(HistoryActivity.this.mMoiveDatas, true);
                        HistoryActivity.this.mMoiveDatas.clear();
                    }
                } else if (type == 1) {
                    if (HistoryActivity.this.mTvDatas.size() > 0) {
                        MovieDataManager.getInstance().deleteHistory(ConvertUtils.toWatchRecords(HistoryActivity.this.mTvDatas), true);
                        HistoryActivity.this.mTvDatas.clear();
                    }
                } else if (type == 2 && HistoryActivity.this.mAnimeDatas.size() > 0) {
                    MovieDataManager.getInstance().deleteHistory(ConvertUtils.toWatchRecords(HistoryActivity.this.mAnimeDatas), true);
                    HistoryActivity.this.mAnimeDatas.clear();
                }
                HistoryActivity.this.notifyAllData();
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    /**
     * Reads storage and fills the backing lists off the main thread, and posts only the adapter
     * refresh back. A null result from either source leaves that row's previous contents in place
     * instead of emptying it.
     */
    private void getHistoryData() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                ArrayList<WatchHistory> movieList = UserDataManager.getInstance().getHistoryList();
                if (movieList != null) {
                    ConvertUtils.sortList(movieList);
                    HistoryActivity.this.mMoiveDatas.clear();
                    HistoryActivity.this.mMoiveDatas.addAll(movieList);
                }
                // Converts MovieDataManager's history into WatchHistory items, the type the
                // adapters and the split below use.
                ArrayList<WatchHistory> animeList = ConvertUtils.toVideoInfoList(MovieDataManager.getInstance().getHistoryList());
                if (animeList != null) {
                    ConvertUtils.sortList(animeList);
                    // TV and anime are cleared together because both are rebuilt from this one
                    // source list. Clearing only one would duplicate entries in the other.
                    HistoryActivity.this.mTvDatas.clear();
                    HistoryActivity.this.mAnimeDatas.clear();
                    // videofrom 3 marks anime entries, everything else goes to TV
                    for (WatchHistory item : animeList) {
                        if (item.videofrom == 3) {
                            HistoryActivity.this.mAnimeDatas.add(item);
                        } else {
                            HistoryActivity.this.mTvDatas.add(item);
                        }
                    }
                }
                // RecyclerView adapters must be notified on the main thread, so the refresh is
                // posted there once all lists are rebuilt.
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        HistoryActivity.this.notifyAllData();
                    }
                });
            }
        });
    }

    /**
     * The movie and TV rows are always refreshed, even when empty. The anime section is shown and
     * refreshed only when it has entries; otherwise its whole container is set to GONE and its
     * adapter is left as it was.
     */
    private void notifyAllData() {
        this.mMoviesAdapter.setDatas(this.mMoiveDatas);
        this.mMoviesAdapter.notifyDataSetChanged();
        this.mTVAdapter.setDatas(this.mTvDatas);
        this.mTVAdapter.notifyDataSetChanged();
        if (this.mAnimeDatas.size() > 0) {
            this.animeContainer.setVisibility(View.VISIBLE);
            this.mAnimeAdapter.setDatas(this.mAnimeDatas);
            this.mAnimeAdapter.notifyDataSetChanged();
            return;
        }
        this.animeContainer.setVisibility(View.GONE);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme config) {
        ThemeUtil.applyTheme(config);
        config.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x5last_regain;
    }

    @Override
    protected void onThemeChangeType() {
    }

    /**
     * The three delete buttons pass their row code to deleteData: deVO gives 0, dfdq gives 1 and
     * dGIb gives 2. dcpX acts as back. HistoryActivity_ViewBinding's debounced listeners call this
     * method.
     */
    @OnClick({R.id.dcpX, R.id.deVO, R.id.dfdq, R.id.dGIb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dGIb:
                deleteData(2);
                return;
            case R.id.dcpX:
                onBackPressed();
                return;
            case R.id.deVO:
                deleteData(0);
                return;
            case R.id.dfdq:
                deleteData(1);
                return;
            default:
                return;
        }
    }

    /**
     * Builds the rows before any data exists. Each adapter gets its row code and this activity as
     * its more-click listener, and each RecyclerView gets its own horizontal LinearLayoutManager
     * (orientation 0), because one layout manager cannot be attached to two RecyclerViews.
     * getHistoryData runs last, so the adapters exist when its refresh arrives.
     */
    protected void initView() {
        this.hintImage.setVisibility(View.GONE);
        this.mMoviesAdapter = new MovieAdapter2(this, 0);
        this.mTVAdapter = new MovieAdapter2(this, 1);
        this.mAnimeAdapter = new MovieAdapter2(this, 2);
        LinearLayoutManager linearlayout1 = new LinearLayoutManager(this);
        linearlayout1.setOrientation(0);
        LinearLayoutManager linearlayout2 = new LinearLayoutManager(this);
        linearlayout2.setOrientation(0);
        LinearLayoutManager linearlayout3 = new LinearLayoutManager(this);
        linearlayout3.setOrientation(0);
        this.moviesList.setLayoutManager(linearlayout1);
        this.tvList.setLayoutManager(linearlayout2);
        this.animeList.setLayoutManager(linearlayout3);
        this.mMoviesAdapter.setDatas(this.mMoiveDatas);
        this.mMoviesAdapter.setOnClickListener(this);
        this.mTVAdapter.setDatas(this.mTvDatas);
        this.mTVAdapter.setOnClickListener(this);
        this.mAnimeAdapter.setDatas(this.mAnimeDatas);
        this.mAnimeAdapter.setOnClickListener(this);
        this.moviesList.setAdapter(this.mMoviesAdapter);
        this.tvList.setAdapter(this.mTVAdapter);
        this.animeList.setAdapter(this.mAnimeAdapter);
        this.vipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportPairInfo("4", "1");
                NavigationHelper.openPlayerPage(HistoryActivity.this, "12");
            }
        });
        getHistoryData();
    }

    @Override
    public void onClickMore(final int listType, final WatchHistory videoItem, final int position) {
        DeleteOptionDialog bottomDialog = new DeleteOptionDialog(this, videoItem.movieId, videoItem.title, 0, 0, true);
        bottomDialog.setListener(new DeleteOptionDialog.Listener() {
            @Override
            public void onDelete() {
                // TV and anime items are wrapped as one-element PlayHistory lists via
                // ConvertUtils.toWatchRecord. Any other listType, 0 included, is treated as a
                // movie and goes through UserDataManager.
                if (listType == 1) {
                    List<PlayHistory> deleteList = new ArrayList<>();
                    deleteList.add(ConvertUtils.toWatchRecord(videoItem));
                    MovieDataManager.getInstance().deleteHistory(deleteList, true);
                    HistoryActivity.this.mTvDatas.remove(position);
                } else if (listType == 2) {
                    List<PlayHistory> deleteList = new ArrayList<>();
                    deleteList.add(ConvertUtils.toWatchRecord(videoItem));
                    MovieDataManager.getInstance().deleteHistory(deleteList, true);
                    HistoryActivity.this.mAnimeDatas.remove(position);
                } else {
                    List<WatchHistory> deleteList = new ArrayList<>();
                    deleteList.add(videoItem);
                    UserDataManager.getInstance().deleteHistoryList(deleteList, true);
                    HistoryActivity.this.mMoiveDatas.remove(position);
                }
                HistoryActivity.this.notifyAllData();
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onItemChosen(ActionResult actionResult) {
            }
        });
        bottomDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showBannerAd(this.adContainer, this);
        // bannerContainer is only touched when the config is VIP-type. There, logged-in users have
        // it hidden, and other users see it with an event reported on each resume. Otherwise it
        // keeps whatever visibility it already had.
        if (AppConfig.getInstance().isTypeVip() && this.bannerContainer != null) {
            if (UserSession.isLoggedIn()) {
                this.bannerContainer.setVisibility(View.GONE);
            } else {
                EventReporter.reportStringOnly("4");
                this.bannerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setViewText() {
        this.titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(101));
        this.emptyText.setText(RemoteStringProvider.getInstance().getStringByIndex(124));
        this.historyLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(204));
        this.animeLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(802));
        this.deleteAnimeButton.setText(RemoteStringProvider.getInstance().getStringByIndex(707));
        this.deleteMoviesButton.setText(RemoteStringProvider.getInstance().getStringByIndex(707));
        this.deleteTvButton.setText(RemoteStringProvider.getInstance().getStringByIndex(707));
    }

    @Override
    protected String pageName() {
        return null;
    }
}
