/*
 * Shows a paged list of video cards for one list id and filters it locally as the user types.
 * onCreate reads the list settings from the launch intent, builds the views in initView, then
 * loads page one or opens search mode straight away. Each loaded page goes through setDataNotify
 * into movieTabBeanList, which is the full list the adapter shows. Typing builds a separate
 * one-block searchMovieTabBeanList from the loaded items, and paging is ignored while that list
 * holds anything. The mPage counter is shared by refresh, load-more and retry, and each of them
 * reloads through loadData.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MoreDataResponse;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.ui.adapter.VideoListAdapter;
import com.garneza.ani.ui.widget.SearchEditText;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.ThemeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.github.leonhover.theme.ActivityTheme;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity2 implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These type keys are decoded once when the class loads and are compared against videoType to
     * choose the request, card type, listType and report codes.
     */
    public static String VIDEO_TV = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    public static String Z_MOVIE = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    public static String VIDEO_MOVIE = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    public static String START_TYPE = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    @BindView(R.id.dEuK)
    TextView titleText;
    @BindView(R.id.daoW)
    RecyclerView recyclerView;
    @BindView(R.id.dcKT)
    LinearLayout loadingLayout;
    @BindView(R.id.dGLY)
    TextView searchTextView;
    @BindView(R.id.dhQB)
    TextView cancelText;
    @BindView(R.id.dEXg)
    SearchEditText searchEditText;
    @BindView(R.id.dbTI)
    ImageView searchIcon;
    @BindView(R.id.daHA)
    ImageView headerIcon;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCkK)
    Button retryButton;
    private String title;
    private String movieListID;
    private String videoType;
    private String itemType;
    private String tabName;
    private String source = "1";
    /**
     * Page number for the next request, starting at 1; load-more raises it, while refresh, retry
     * and search mode set it back to 1.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    /**
     * Card type given to the search result block; onCreate changes it to 8 for START_TYPE lists so
     * that it matches the cards setDataNotify builds for them.
     */
    private int searchDataType = 6;
    private VideoListAdapter mVerAdapter;
    /**
     * Set from the launch intent; when true the activity opens in search mode with the header icon
     * hidden, and cancel closes the activity.
     */
    private boolean isShowMovie;
    private String listType = "1";
    /**
     * Holds at most one block while a non-blank query is present, and is empty otherwise;
     * onRefresh and onLoadMore check it to skip paging during a search.
     */
    private List<HomeItem> searchMovieTabBeanList = new ArrayList<>();
    /**
     * Full list built from loaded pages: either blocks, a divider (type 2) and a last block, or
     * blocks added by later pages.
     */
    private List<HomeItem> movieTabBeanList = new ArrayList<>();

    /**
     * Leaves search results by giving the adapter the full list again with an empty query, which
     * also lets refresh and load-more work again.
     */
    private void clearSearchData() {
        searchTextView.setVisibility(View.GONE);
        searchMovieTabBeanList.clear();
        mVerAdapter.setDatas(movieTabBeanList, videoType, itemType, movieListID, listType, "");
        recyclerView.scrollBy(0, 1);
        mVerAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on every text change; the untrimmed text is used for matching, so " ab" only matches
     * titles that contain a space before "ab".
     */
    private void dataFiltering(String searchStr) {
        // A blank query such as "   " trims to empty and brings back the full list instead of
        // filtering.
        if (TextUtils.isEmpty(searchStr.trim())) {
            clearSearchData();
            return;
        }
        cancelText.setVisibility(View.VISIBLE);
        searchTextView.setVisibility(View.VISIBLE);
        searchMovieTabBeanList.clear();

        // Builds the label above the results from remote string 665 and the query.
        String strText = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(665),
                searchStr);
        searchTextView.setText(strText);
        HomeItem movieTabBean = new HomeItem();
        // One result block holds every match, whatever block it came from.
        movieTabBean.type = searchDataType;
        movieTabBean.featureData = new ArrayList<>();

        // Match the loaded items by title or star name, ignoring case
        if (movieTabBeanList.size() > 0) {
            // Example: query "AB" matches title "Cab" after both are lowercased; an item whose
            // title does not match is still taken if its star name matches, and is added only
            // once.
            for (HomeItem movieTabBean1 : movieTabBeanList) {
                if (movieTabBean1.featureData != null && movieTabBean1.featureData.size() > 0) {
                    for (MovieListResponse2.DataBeanX.DataBean.Movies20Bean hotBean : movieTabBean1.featureData) {
                        if (!TextUtils.isEmpty(hotBean.getTitle()) && hotBean.getTitle().toLowerCase().contains(searchStr.toLowerCase())) {
                            movieTabBean.featureData.add(hotBean);
                        } else if (!TextUtils.isEmpty(hotBean.getStar_name()) && hotBean.getStar_name().toLowerCase().contains(searchStr.toLowerCase())) {
                            movieTabBean.featureData.add(hotBean);
                        }
                    }
                }
            }
        }
        // The block is added even with zero matches, so the search list stays non-empty and paging
        // stays blocked while a query is typed.
        searchMovieTabBeanList.add(movieTabBean);

        // The query is passed so the adapter receives the text that produced these results.
        mVerAdapter.setDatas(searchMovieTabBeanList, videoType, itemType, movieListID, listType, searchStr);
        mVerAdapter.notifyDataSetChanged();
    }

    /**
     * The null check is needed because unbind sets refreshLayout to null, and a request callback
     * can arrive afterwards.
     */
    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }

    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void initView() {
        searchTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        searchTextView.getPaint().setAntiAlias(true);
        titleText.setText(title);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views in the cache.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager videoVerLayout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(videoVerLayout);


        mVerAdapter = new VideoListAdapter(this, tabName, source);
        recyclerView.setAdapter(mVerAdapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText("") calls on cancel, goes through
                // dataFiltering, so clearing the text restores the full list.
                dataFiltering(s.toString());
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Report code is "3" for START_TYPE, "2" for VIDEO_TV and "1" for any other type.
                EventReporter.reportSearchFocus(2, TextUtils.equals(videoType, START_TYPE) ? "3" : TextUtils.equals(videoType, VIDEO_TV) ? "2" : "1");

            }
        });
        searchEditText.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                searchEditText.setText("");
            }
        });
        // The hint is remote string 464 filled in with the list title.
        searchEditText.setHint(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(464), title));

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchStatus();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In search-only launches there is no list view to return to, so cancel closes the
                // activity.
                if (isShowMovie) {
                    finish();
                } else {
                    cancelText.setVisibility(View.GONE);

                    if (searchEditText != null) {
                        // Clearing the text triggers afterTextChanged, which restores the full
                        // list before the field is hidden.
                        searchEditText.setText("");
                        ResourceUtil.hideSoftInput(VideoListActivity.this, searchEditText);
                        // INVISIBLE keeps the field's space in the layout while it is hidden.
                        searchEditText.setVisibility(View.INVISIBLE);
                    }
                    searchIcon.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /**
     * isResult is true only for search mode and makes setDataNotify show the keyboard once data
     * arrives.
     */
    private void loadData(boolean isResult) {
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        // Only Z_MOVIE and START_TYPE lists send a request here; they use different endpoints,
        // result fields and card types.
        if (TextUtils.equals(videoType, Z_MOVIE)) {
            ApiRequests.fetchTimeline(movieListID, mPage, mPageSize, new BaseDownloadListener() {
                @Override
                public void onResult(int code, String result) {
                    finishRefresh();
                    finishLoadMore();
                    // Steps mPage back so the next load-more asks for the same page again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    loadingLayout.setVisibility(View.GONE);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    finishRefresh();
                    finishLoadMore();
                    // On page 1 the old list is cleared before new items are added, so a refresh
                    // or retry does not duplicate blocks.
                    if (mPage == 1) {
                        movieTabBeanList.clear();
                    }
                    loadingLayout.setVisibility(View.GONE);
                    // msg is parsed as a MoreDataResponse, and its ainfo list supplies the items
                    // for this type.
                    MoreDataResponse bean = JsonParser.parse(msg, MoreDataResponse.class);
                    if (bean != null && bean.getData() != null) {
                        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> retBean = bean.getData().getAinfo();
                        if (retBean != null && retBean.size() > 0) {
                            setDataNotify(retBean, 6, isResult);
                        } else {
                            // An empty later page leaves the list as it is; only an empty first
                            // page hides the list and shows retry.
                            if (mPage == 1) {
                                recyclerView.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {

                        recyclerView.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (TextUtils.equals(videoType, START_TYPE)) {
            ApiRequests.fetchOffset(movieListID, mPage, mPageSize, new BaseDownloadListener() {
                @Override
                public void onResult(int code, String result) {
                    finishRefresh();
                    finishLoadMore();
                    if (mPage > 1) {
                        mPage--;
                    }
                    loadingLayout.setVisibility(View.GONE);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    finishRefresh();
                    finishLoadMore();
                    if (mPage == 1) {
                        movieTabBeanList.clear();
                    }
                    loadingLayout.setVisibility(View.GONE);
                    MoreDataResponse bean = JsonParser.parse(msg, MoreDataResponse.class);
                    if (bean != null && bean.getData() != null) {
                        // START_TYPE results come from stars_info and are shown as type 8 cards.
                        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> retBean = bean.getData().getStars_info();
                        if (retBean != null && retBean.size() > 0) {
                            setDataNotify(retBean, 8, isResult);
                        } else {
                            if (mPage == 1) {
                                recyclerView.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);
                            }

                        }

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


    }

    /**
     * Adds one page to movieTabBeanList and gives the whole list to the adapter. Example: a first
     * page of 20 gives a block of 9, a divider and a block of 11, so the size is 3, and page 2
     * with 20 more grows the third block to 31.
     */
    private void setDataNotify(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> retBean, int cardType, boolean isResult) {
        if (mPage == 1) {
            // First page: the first nine items, a divider, then the rest
            if (retBean.size() >= 9) {
                HomeItem movieTabBean = new HomeItem();
                movieTabBean.type = cardType;
                movieTabBean.featureData = new ArrayList<>();
                movieTabBean.featureData.addAll(retBean.subList(0, 9));

                movieTabBeanList.add(movieTabBean);

                // Type 2 items have no featureData; they only mark the divider row.
                HomeItem moviesDividingBean = new HomeItem();
                moviesDividingBean.type = 2;
                movieTabBeanList.add(moviesDividingBean);

                movieTabBean = new HomeItem();
                movieTabBean.type = cardType;
                movieTabBean.featureData = new ArrayList<>();
                // With exactly nine items this third block is empty, but it still exists, so later
                // pages append to it.
                movieTabBean.featureData.addAll(retBean.subList(9, retBean.size()));
                movieTabBeanList.add(movieTabBean);
            } else {
                // With fewer than nine items the list ends with the divider at size 2, so the next
                // page takes the branch below and adds a third block.
                HomeItem movieTabBean = new HomeItem();
                movieTabBean.type = cardType;
                movieTabBean.featureData = new ArrayList<>();
                movieTabBean.featureData.addAll(retBean);
                movieTabBeanList.add(movieTabBean);

                HomeItem moviesDividingBean = new HomeItem();
                moviesDividingBean.type = 2;
                movieTabBeanList.add(moviesDividingBean);
            }
        } else {
            // Later pages extend the block after the divider, or add a new one
            if (movieTabBeanList.size() == 3) {
                // Index 2 is the block after the divider, so new items go to the end of it rather
                // than into a new row.
                movieTabBeanList.get(2).featureData.addAll(retBean);
            } else {
                HomeItem movieTabBean = new HomeItem();
                // This branch runs when the list size is not 3; for example, after a short first
                // page the next page adds a type 7 block, and the page after that is appended to
                // it.
                movieTabBean.type = 7;
                movieTabBean.featureData = new ArrayList<>();
                movieTabBean.featureData.addAll(retBean);
                movieTabBeanList.add(movieTabBean);
            }
        }
        mVerAdapter.setDatas(movieTabBeanList, videoType, itemType, movieListID, listType, "");
        recyclerView.scrollBy(0, 1);
        mVerAdapter.notifyDataSetChanged();

        // Only the search-mode load opens the keyboard, and it does so once the list has data to
        // filter.
        if (isResult) {
            ResourceUtil.showSoftInput(searchEditText);
        }

    }

    /**
     * Switches the header to the search field and reloads page one with a full page size, so
     * filtering works against fresh data.
     */
    private void showSearchStatus() {
        searchEditText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        cancelText.setVisibility(View.VISIBLE);

        mPage = 1;
        mPageSize = 20;
        loadData(true);
    }

    /**
     * Z_MOVIE lists open PlayActivity with the same extras; every other type opens this activity
     * without the isShowMovie flag, so it starts in list mode.
     */
    public static void startMyActivity(Context context, String title, String movieListID, String videoTypes, String itemType, String source, String tabName) {
        UserSession.syncComments(0);
        if (TextUtils.equals(videoTypes, Z_MOVIE)) {
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), title);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), movieListID);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), videoTypes);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), itemType);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), source);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), tabName);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, VideoListActivity.class);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), title);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), movieListID);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), videoTypes);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), tabName);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), itemType);
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), source);
            context.startActivity(intent);
        }


    }

    /**
     * Always opens this activity and passes isShowMovie, which onCreate reads to decide whether it
     * starts in search mode.
     */
    public static void startMyActivity(Context context, String title, String movieListID, String videoTypes, String itemType, String source, boolean isShowMovie, String tabName) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), movieListID);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), videoTypes);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), itemType);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), isShowMovie);
        intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), tabName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t16windings_exempt;
    }

    @Override
    protected void setViewText() {
        cancelText.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
    }

    @Override
    protected void onThemeChangeType() {
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void configTheme(ActivityTheme build) {
        // Applies the shared theme first, then turns on theming for menu items.
        ThemeUtil.applyTheme(build);
        build.setSupportMenuItemThemeEnable(true);
    }

    /**
     * The three ids here are the retry button, the search label and the header icon, which the
     * binding class wires to this method.
     */
    @OnClick({R.id.dCkK, R.id.dGLY, R.id.daHA})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daHA:
                finish();
                break;
            case R.id.dGLY:
                // Reports the typed text, hides the keyboard, then opens the search page with the
                // same text.
                EventReporter.reportSearchClick(3, TextUtils.equals(videoType, START_TYPE) ? "3" : TextUtils.equals(videoType, VIDEO_TV) ? "2" : "1", searchEditText.getText() + "");
                ResourceUtil.hideSoftInput(this, searchEditText);
                NavigationHelper.openSearchPage(this, 8, searchEditText.getText() + "");
                break;
            case R.id.dCkK:
                // Retry starts again from page 1, so the callback clears the old list before
                // adding the new one.
                mPage = 1;
                loadData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the search field is showing, back behaves like cancel: it leaves search mode, or
        // closes the activity in search-only launches.
        if (searchEditText.getVisibility() == View.VISIBLE) {
            cancelText.performClick();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before a content view is set, so this runs ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // Lays the content out under a transparent status bar on Lollipop and later.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        movieListID = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        videoType = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        itemType = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        // This replaces the default "1"; getStringExtra returns null when the extra is absent.
        source = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        tabName = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        isShowMovie = getIntent().getBooleanExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), false);
        initView();
        // Search-only launches load through showSearchStatus, which passes isResult true; other
        // launches load page one without opening the keyboard.
        if (isShowMovie) {
            headerIcon.setVisibility(View.GONE);
            showSearchStatus();
        } else {
            loadData(false);
        }

        // listType is "1" for VIDEO_MOVIE, "2" for VIDEO_TV and "5" for Z_MOVIE; any other type
        // keeps the default "1".
        if (TextUtils.equals(videoType, VIDEO_MOVIE)) {
            listType = "1";
        } else if (TextUtils.equals(videoType, VIDEO_TV)) {
            listType = "2";
        } else if (TextUtils.equals(videoType, Z_MOVIE)) {
            listType = "5";
        }
        EventReporter.reportOrderRecord(listType, source, movieListID, tabName);
        if (TextUtils.equals(videoType, START_TYPE)) {
            searchDataType = 8;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // While a search block is showing, the load-more gesture is ended at once and no page is
        // requested.
        if (searchMovieTabBeanList.size() > 0) {
            finishLoadMore();
            return;
        }
        // The page is raised before loading; onResult lowers it again so that a failed page can be
        // requested again.
        mPage += 1;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh is ignored during a search for the same reason as load-more.
        if (searchMovieTabBeanList.size() > 0) {
            finishRefresh();
            return;
        }
        mPage = 1;
        loadData(false);
    }
}
