/*
 * Shows one page-by-page list of search results for a word inside a refreshable RecyclerView. It
 * also reports analytics events for the search, for result clicks and for episode clicks.
 * onCreateView binds the views, then onActivityCreated reads the word and source and calls
 * initview before the first loadData. Refresh, load-more, retry and the topic tab all reset or
 * advance the shared page counter and call loadData again. loadData rebuilds or extends dataList
 * from the response and hands it to the adapter. A feedback bar appears once results reach page 2,
 * and it can be dismissed for the fragment's lifetime.
 */
package com.garneza.ani.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garneza.ani.R;
import com.garneza.ani.callback.TopicClickListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.SearchResponse;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.SearchResultItem;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.adapter.TopicAdapterHost;
import com.garneza.ani.ui.adapter.SearchResultAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, CompoundButton.OnCheckedChangeListener, TopicAdapterHost.ItemClickListener, TopicClickListener {
    
    /**
     * These views are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.dCli)
    LinearLayout reportBar;
    @BindView(R.id.dftg)
    RadioButton radioOther;
    @BindView(R.id.dHbX)
    ImageView closeReportView;
    @BindView(R.id.dgGR)
    TextView reportText;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dayM)
    View emptyView;
    @BindView(R.id.dEdw)
    RecyclerView recyclerView;
    @BindView(R.id.dapH)
    RadioButton radioAll;
    @BindView(R.id.ddbQ)
    RadioButton radioTopic;
    @BindView(R.id.daiy)
    RadioButton radioMovie;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dblA)
    RadioButton radioTv;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dbKc)
    TextView loadingText;
    @BindView(R.id.dGbz)
    View bottomView;
    @BindView(R.id.dcud)
    TextView searchTipText;

    /**
     * Kept from onCreateView so that the bound views can be released later.
     */
    Unbinder unBind;
    private SearchResultAdapter radioAdapter;
    private List<SearchResultItem> dataList;
    private Animation animation1;
    private Animation animation;
    /**
     * One-based page number sent to the request; onLoadMore increments it, and a failed load of a
     * later page steps it back.
     */
    private int page = 1;
    /**
     * Category passed to the search request; the topic tab sets it to 4, and a search-start event
     * is reported only for value 4.
     */
    private int viewType = 4;
    private String word;
    private String source;
    private int mSource;
    private int pageSize = 30;
    private int searchType;
    private SearchFragment2 searchMovieFragment;
    boolean noMoreData = false;
    /**
     * Set once the user taps or closes the feedback bar, so that reaching page 2 later does not
     * show the bar again.
     */
    private boolean isShowReport = false;
    private int ifBestMatch = 2;
    /**
     * Result code sent with the search report: 1 after a page with results, 2 after an empty or
     * unparsable page, and 0 before any response.
     */
    private int result;
    private int chartsNo = 0;
    List<SearchResponse3.SearchMovieDetailBean2> movieList = new ArrayList<>();
    /**
     * Topic flag sent with the search report: 1 when page 1 carried a non-empty topic block (secId
     * then holds its id), and 2 when it did not.
     */
    private int secName = 0;
    private String secId = "";
    boolean isShowSh = false;
    /**
     * Topic block from the last page-1 response, kept so that a click on the topic header can
     * report its vp flag.
     */
    private SearchResponse.TopicData topicdata1;
    private int orderType = 0;
    /**
     * Tag category computed by the last item or episode click; topic clicks reuse whatever value
     * is left here, which is 0 before any such click.
     */
    private int ifTags;
    

    /**
     * Stops the load-more spinner; passing false also locks further load-more, but every call
     * shown passes true, so only the spinner is affected.
     */
    private void finishLoadMore(boolean isFinish) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!isFinish) {
                refreshLayout.setNoMoreData(true);
                noMoreData = true;
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Turns response items into adapter rows and appends them to dataList. On page 1 the order is:
     * an optional topic row (type 3), the first item (type 0), a type-1 row with no data, then the
     * remaining items. For example, three items plus a topic give rows [3, 0, 1, 0, 0]. Later
     * pages only append type-0 rows. The caller must pass a non-empty list, because page 1 reads
     * list.get(0).
     */
    private void getDetailInfo(List<SearchResponse.SearceAllSearchMovieDetail> list, List<String> tags, SearchResponse.TopicData topicdata) {
        topicdata1 = topicdata;
        if (list != null) {
            if (page == 1) {
                if (list.size() >= 2) {
                    // A topic row is added only when the topic has entries; the search report is
                    // sent here with secName and secId already updated.
                    if (topicdata != null && topicdata.list != null && topicdata.list.size() > 0) {
                        SearchResultItem datainfo1 = new SearchResultItem();
                        datainfo1.type = 3;
                        datainfo1.topicdata = topicdata;
                        dataList.add(datainfo1);
                        secName = 1;
                        secId = topicdata.id;
                        setIsResume();
                    } else {
                        secName = 2;
                        secId = "";
                        setIsResume();
                    }
                    SearchResultItem datainfo = new SearchResultItem();
                    datainfo.type = 0;
                    datainfo.mdData = list.get(0);
                    dataList.add(datainfo);
                    SearchResultItem datainfo2 = new SearchResultItem();
                    datainfo2.type = 1;
                    dataList.add(datainfo2);
                    // Starts at 1 because item 0 was already placed ahead of the type-1 row.
                    for (int i = 1; i < list.size(); i++) {

                        SearchResultItem datainfo3 = new SearchResultItem();
                        datainfo3.type = 0;
                        datainfo3.mdData = list.get(i);
                        dataList.add(datainfo3);
                    }
                } else {
                    // With a single item the layout is the same as above, just without trailing
                    // items.
                    if (topicdata != null && topicdata.list != null && topicdata.list.size() > 0) {
                        SearchResultItem datainfo1 = new SearchResultItem();
                        datainfo1.type = 3;
                        datainfo1.topicdata =topicdata;
                        dataList.add(datainfo1);
                        secName = 1;
                        secId = topicdata.id;
                        setIsResume();
                    } else {
                        secName = 2;
                        secId = "";
                        setIsResume();
                    }
                    SearchResultItem datainfo = new SearchResultItem();
                    datainfo.type = 0;
                    datainfo.mdData = list.get(0);
                    dataList.add(datainfo);
                    SearchResultItem datainfo2 = new SearchResultItem();
                    datainfo2.type = 1;
                    dataList.add(datainfo2);
                }
            } else {
                // Pages after the first carry no topic or type-1 row; they just extend the list.
                for (int i = 0; i < list.size(); i++) {

                    SearchResultItem datainfo1 = new SearchResultItem();
                    datainfo1.type = 0;
                    datainfo1.mdData = list.get(i);
                    dataList.add(datainfo1);
                }
            }
        }
    }

    /**
     * Stores the type and word in the arguments so that they survive re-creation, and also sets
     * the fields directly. The source set here is replaced by the intent extra in
     * onActivityCreated.
     */
    public static SearchResultFragment newInstance(String from, String word, int type) {
        Bundle args = new Bundle();
        args.putInt(SearchResultFragment2.ARG_WORD_TYPE, type);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), word);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        fragment.searchType = type;
        fragment.source = from;
        fragment.word = word;
        return fragment;
    }

    /**
     * Opens the host activity on the given page, passing the current tip text and the number 17 as
     * extras.
     */
    private void gotoDetail(PageType type) {
        Intent intent = new Intent(getActivity(), PageHostActivity.class);
        intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, type.getValue());
        String name = searchTipText.getText().toString();
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), name);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 17);

        getActivity().startActivity(intent);
    }

    private void initAnimations_One() {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.k1started_left);
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.q7glared_minimum);
    }

    /**
     * Must run before loadData, because it creates dataList and the adapter that loadData and
     * setDataNotify rely on.
     */
    private void initview() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        radioAll.setOnCheckedChangeListener(this);
        radioTv.setOnCheckedChangeListener(this);
        radioMovie.setOnCheckedChangeListener(this);
        radioOther.setOnCheckedChangeListener(this);
        radioTopic.setOnCheckedChangeListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);

        // Keeps up to 300 off-screen rows cached, and gives the list its own view pool instead of
        // a shared one.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool vp = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(vp);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);

        radioAdapter = new SearchResultAdapter(mActivity);
        radioAdapter.setWord(word);
        radioAdapter.setOnEpsClickListener(this);
        radioAdapter.setTopicClickLister(this);
         recyclerView.setAdapter(radioAdapter);
        // While the feedback bar is showing, the bottom view is hidden each time scrolling stops,
        // and shown again only if isSlideToBottom reports the reader is past three quarters of the
        // list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && reportBar.getVisibility() == View.VISIBLE) {

                    if (SearchResultFragment.this.recyclerView.canScrollVertically(-1) == true) {

                        bottomView.setVisibility(View.GONE);
                    } else {

                        bottomView.setVisibility(View.GONE);
                    }

                    if (SearchResultFragment.this.recyclerView.canScrollVertically(1) == true) {
                        bottomView.setVisibility(View.GONE);
                    }
                    boolean ISBOT = isSlideToBottom(recyclerView);
                    if (ISBOT == true) {

                        bottomView.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        // Opens the feedback page, then hides the bar for good with the exit animation.
        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(PageType.FEEDBACK);
                isShowReport = true;
                reportBar.setVisibility(View.GONE);
                reportBar.startAnimation(animation1);
                bottomView.setVisibility(View.GONE);
            }
        });

        // Same dismissal as the feedback tap, but without opening any page.
        closeReportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowReport = true;
                reportBar.setVisibility(View.GONE);
                reportBar.startAnimation(animation1);
                bottomView.setVisibility(View.GONE);

            }
        });
        // Tab labels come from the remote string table by fixed index.
        radioAll.setText(RemoteStringProvider.getInstance().getStringByIndex(358));
        radioTv.setText(RemoteStringProvider.getInstance().getStringByIndex(204));
        radioMovie.setText(RemoteStringProvider.getInstance().getStringByIndex(124));
        radioOther.setText(RemoteStringProvider.getInstance().getStringByIndex(736));
        radioTopic.setText(RemoteStringProvider.getInstance().getStringByIndex(802));

        initAnimations_One();

    }

    /**
     * Requests the current page for word and viewType. On page 1 it first ends any refresh or
     * load-more spinner and clears the old rows, so the new response replaces the list instead of
     * appending to it.
     */
    private void loadData() {
        if (page == 1) {
            finishRefresh();
            finishLoadMore(true);
            dataList.clear();
            if (viewType == 4) {
                EventReporter.reportOrderEvent(9, "", word, SearchFragment2.search_text_type, 4, "", 0, 0);
            }
        }
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        // Both callbacks hide the loading view and end the spinners. onResult shows the retry
        // button, while onError parses the response and builds the rows.
        ApiRequests.fetchByIdPage(word, page, viewType, new BaseDownloadListener() {
            @Override
            public void onResult(int errorType, String response) {
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Rolling page back means the next load-more asks for the same page again instead
                // of skipping it.
                if (page > 1) {
                    page--;
                }
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String response) {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (page == 1) {
                    dataList.clear();
                }
                // A null parse result, or an empty list, is treated as the end of the results:
                // load-more is locked and a toast says loading has ended.
                SearchResponse detailBean_movie_information = JsonParser.fromJson(response, SearchResponse.class);

                if (detailBean_movie_information != null) {
                    List<SearchResponse.SearceAllSearchMovieDetail> infoLt = detailBean_movie_information.data.list;
                    if (infoLt != null && infoLt.size() > 0) {
                        getDetailInfo(detailBean_movie_information.data.list, detailBean_movie_information.data.rltd_word, detailBean_movie_information.data.topic);
                        setDataNotify();
                        // The feedback bar appears the first time a second page arrives, unless
                        // the user already dismissed it. The tip text is filled with the search
                        // word.
                        if (page == 2) {
                            if (!isShowReport) {
                                reportBar.setVisibility(View.VISIBLE);
                                reportBar.startAnimation(animation);
                                bottomView.setVisibility(View.VISIBLE);
                                searchTipText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(453), word));

                            }
                        }
                        result = 1;

                    } else {

                        result = 2;
                        setDataNotify();
                        refreshLayout.setNoMoreData(true);
                        noMoreData = true;
                        ToastUtil.show(ResourceUtil.getString(R.string.load_end));

                    }
                } else {
             
                    result = 2;
                    setDataNotify();
                    refreshLayout.setNoMoreData(true);
                    noMoreData = true;
                    ToastUtil.show(ResourceUtil.getString(R.string.load_end));
                }


            }
        });
    }

    /**
     * Hands the same list instance to the adapter and redraws every row, since rows may have been
     * cleared as well as appended.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * A null item means the topic header itself was clicked; its vp flag then comes from the
     * stored topicdata1. Otherwise the clicked entry's own id and vp are reported. The vp values
     * map as 1 to 1 and anything else to 2.
     */
    @Override
    public void clickTopic(SearchResponse.TopicItem item, int position) {
        orderType = 0;
        if (item == null) {
            int ifCo;
            if (topicdata1 != null && topicdata1.vp == 1) {
                ifCo = 1;
            } else {
                ifCo = 2;
            }
            EventReporter.reportPlaybackRecord(position, "", searchType, word, 1, ifTags, 0, "", ifCo);
        } else {
            int ifCo;
            if (item.vp == 1) {
                ifCo = 1;
            } else {
                ifCo = 2;
            }
            EventReporter.reportPlaybackRecord(position, item.id, searchType, word, 1, ifTags, 0, "1", ifCo);
        }
    }

    /**
     * Retry always restarts from page 1, so the list is cleared and rebuilt.
     */
    @OnClick({R.id.dCkK})
    public void onRetryClick() {
        page = 1;
        loadData();
    }

    /**
     * Despite the name, this returns true once the visible bottom edge passes three quarters of
     * the total scroll range, not the true end.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        // The integer division happens before the multiply. A range of 1000 gives a threshold of
        // 250 * 3 = 750, and a range of 1001 gives the same 750. With an extent of 400 at offset
        // 360, the sum of 760 meets the threshold.
        return extent + recyclerView.computeVerticalScrollOffset() >= range / 4 * 3;
    }

    /**
     * Reports a click on a result row, with no navigation from this method.
     */
    @Override
    public void itemClick(SearchResponse.SearceAllSearchMovieDetail bb, int data_type, int index) {
        orderType = 0;
        // Tag category: best together with a board gives 3, best or medit alone gives 1, a board
        // alone gives 2, and anything else gives 0. The order matters, since best-with-board would
        // otherwise match the second test.
        if (bb.best == 1 && !TextUtils.isEmpty(bb.board)) {
            ifTags = 3;

        } else if (bb.best == 1 || bb.medit == 1) {
            ifTags = 1;

        } else if (!TextUtils.isEmpty(bb.board)) {
            ifTags = 2;
        } else {
            ifTags = 0;
        }
        // Category code by data_type: 1 gives "1", 3 gives "2", 4 gives "4", 5 gives "3", and any
        // other type falls back to "1".
        String cg = "1";
        if (bb.data_type == 1) {
            cg = "1";
        } else if (bb.data_type == 3) {
            cg = "2";
        } else if (bb.data_type == 4) {
            cg = "4";
        } else if (bb.data_type == 5) {
            cg = "3";
        }
        int vp = 2;
        if (bb.vp == 1) {
            vp = 1;
        } else {
            vp = 2;
        }
        // The reported source type is 5 only for data_type 5 items, and 1 for all others.
        int severType = 1;
        if (bb.data_type == 5) {
            severType = 5;
        } else {
            severType = 1;
        }
        EventReporter.reportPlaybackRecord(index, bb.id, searchType, word, severType, ifTags, data_type, cg, vp);
    }

    //播放
    @Override
    public void itemClickEPSNum(SearchResponse.SearceAllSearchMovieDetail bb,
                                MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 ee,
                                int eps_index,
                                int position,
                                boolean isTv,
                                List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eplist) {
        // Episode slots 0 to 5 map to event indexes 13 to 18; any other slot reports 0.
        int index = 0;
        if (eps_index == 0) {
            index = 13;
        } else if (eps_index == 1) {
            index = 14;
        } else if (eps_index == 2) {
            index = 15;
        } else if (eps_index == 3) {
            index = 16;
        } else if (eps_index == 4) {
            index = 17;
        } else if (eps_index == 5) {
            index = 18;
        }
        orderType = 0;
        if (bb.best == 1 && !TextUtils.isEmpty(bb.board)) {
            ifTags = 3;

        } else if (bb.best == 1 || bb.medit == 1) {
            ifTags = 1;

        } else if (!TextUtils.isEmpty(bb.board)) {
            ifTags = 2;
        } else {
            ifTags = 0;
        }
        // Same category mapping as itemClick, except data_type 5 is not mapped here, so it reports
        // "1".
        String cg = "1";
        if (bb.data_type == 1) {
            cg = "1";
        } else if (bb.data_type == 3) {
            cg = "2";
        } else if (bb.data_type == 4) {
            cg = "4";
        }
        int vp = 2;
        if (bb.vp == 1) {
            vp = 1;
        } else {
            vp = 2;
        }
        EventReporter.reportPlaybackRecord(index, bb.id, searchType, word, 1, ifTags, position, cg, vp);
        MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 ability;
        // For series, slot 2 opens the full episode page instead of playing, and returns early.
        // Slots 3 to 5 pick from the end of the list: with 10 episodes, slot 3 plays index 7, slot
        // 4 plays index 8 and slot 5 plays index 9. Every other case plays eplist.get(eps_index).
        // A list shorter than the slot requires makes List.get throw IndexOutOfBoundsException.
        if (isTv && eps_index == 2) {
            NavigationHelper.openCartoonPage(getActivity(), bb.id, bb.title, searchType, word);
            return;
        } else if (isTv && eps_index == 3) {
            ability = eplist.get(eplist.size() - 3);
        } else if (isTv && eps_index == 4) {
            ability = eplist.get(eplist.size() - 2);
        } else if (isTv && eps_index == 5) {
            ability = eplist.get(eplist.size() - 1);
        } else {
            ability = eplist.get(eps_index);
        }
        // Episode and season ids are turned into strings by concatenation before the player is
        // opened.
        NavigationHelper.openPlayerAndFinish(getActivity(), bb.id, "" + ability.ssn_id, "" + ability.id, 4, 2, bb.title, 3, "", "", false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-reads word and search type from the arguments, so that a re-created fragment still
        // has them.
        if (getArguments() != null) {
            word = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            searchType = getArguments().getInt(SearchResultFragment2.ARG_WORD_TYPE);
        }
        // The source becomes the intent's integer extra turned into a string, defaulting to "0"
        // when the extra is absent.
        mSource = getActivity().getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        source = "" + mSource;
        // initview must come first, since loadData fills dataList and the adapter that it creates.
        initview();
        loadData();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = buttonView.getId();
        // Only the topic tab is handled. Checking it restarts at page 1 with viewType 4; the
        // listeners on the other four radios have no branch here, so their checks do nothing.
        if (i == R.id.ddbQ) {
            if (isChecked) {
                page = 1;
                viewType = 4;
                loadData();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.u9disable_moon, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks for the next page; if that request fails, onResult steps page back again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    /**
     * Clearing noMoreData and starting from page 1 lets a refresh replace the list after the end
     * of the results was reached.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        noMoreData = false;
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        showAd();
    }

    /**
     * Values 0 to 4 pick a tab, and other values change nothing. Only a change to the topic tab
     * fires onCheckedChanged, because checking an already-checked radio does not notify its
     * listener.
     */
    public void setClickRadioButton(int searchType) {
        if (searchType == 0) {
            radioAll.setChecked(true);
        } else if (searchType == 1) {
            radioMovie.setChecked(true);
        } else if (searchType == 2) {
            radioTv.setChecked(true);
        } else if (searchType == 3) {
            radioOther.setChecked(true);
        } else if (searchType == 4) {
            radioTopic.setChecked(true);
        }

    }

    @Override
    protected void lazyLoad() {

    }

    public void setFragment(SearchFragment2 searchMovieFragment) {
        this.searchMovieFragment = searchMovieFragment;
    }

    /**
     * Sends the search-summary event with the current result, topic flags and search type.
     * ifBestMatch stays 2 in this class, so the flag argument is always "0".
     */
    public void setIsResume() {
        EventReporter.reportDetailedPlayback(source, 8, ifBestMatch == 3 ? "1" : "0", result, word, "null", ifBestMatch, searchType, chartsNo, secName, secId);
    }

   

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // isShowSh limits this visibility-triggered report to the first time the fragment
            // becomes visible.
            if (getUserVisibleHint() && !isShowSh) {
                isShowSh = true;
                setIsResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Labels come from the remote string table and app resources rather than from the layout.
     */
    @Override
    public void setViewText() {
        reportText.setText(RemoteStringProvider.getInstance().getStringByIndex(447));
        loadingText.setText(ResourceUtil.getString(R.string.text_loading));
        retryButton.setText(ResourceUtil.getString(R.string.retry));
    }

    public void showAd() {
    }
}
