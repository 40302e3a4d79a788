/*
 * Shows a paged three-column grid of episodes for one channel, with a title, a link card and a
 * retry button. Data comes from fetchPageOffset in pages of 30: load-more advances page, retry
 * resets it to 1, and parsed episodes are appended to dataList, which the adapter shares. The
 * listener's onResult rolls the page back and shows retry, while onError parses the payload,
 * clears the list on page 1 and marks the end when a page comes back empty. Tapping an episode
 * reports an event and opens one of three dialogs depending on the session token and the channel's
 * data.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.ChannelInfo;
import com.garneza.ani.data.bean.DetailResponse;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.data.bean.ListResponse3;
import com.garneza.ani.ui.adapter.GuideCardAdapter;
import com.garneza.ani.ui.dialogs.ConcludeDialog;
import com.garneza.ani.ui.dialogs.PromoDialog;
import com.garneza.ani.ui.dialogs.SelectionDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.UiHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PagedGridFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener, GuideCardAdapter.OnGuideItemClickListener {

    /**
     * The same list instance is given to the adapter in initView and extended by setDataNotify; it
     * is cleared only when page 1 is loaded.
     */
    private List<Episode> dataList;
    @BindView(R.id.dbQw)
    TextView titleText;
    @BindView(R.id.dAbz)
    CardView linkCard;
    @BindView(R.id.dEdw)
    RecyclerView gridRecycler;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dayM)
    View emptyView;
    private GuideCardAdapter mVerAdapter;

    private boolean load = false;
    private boolean viewCreated = false;
    private boolean forceLoad;
    /**
     * page is 1-based; onLoadMore raises it before the request and onResult lowers it again, so it
     * names the last page requested successfully or in flight.
     */
    private int page = 1;
    private int page_size = 30;

    /**
     * Read from the arguments in onActivityCreated; initView, the link card and item clicks all
     * dereference it.
     */
    private ChannelInfo channelInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.p24ding_been;
    }

    @Override
    protected void setViewText() {

        iconImage.setMyImageDrawable(422);
    }

    @BindView(R.id.dHua)
    MyImageView iconImage;


    /**
     * refreshLayout is nulled by unbind, hence the check for callbacks arriving after the view is
     * gone; passing false also sets no-more-data so the layout stops offering load-more.
     */
    private void finishLoadMore(boolean show_toast) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!show_toast) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Pull-to-refresh is disabled here, so load-more alone drives paging in this view.
     */
    private void initView() {
        titleText.setText(channelInfo.wbtn1);
        dataList = new ArrayList<>();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        gridRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mVerAdapter = new GuideCardAdapter(getActivity());
        mVerAdapter.setDatas(dataList);
        mVerAdapter.setOnItemClickListener(this);
        gridRecycler.setAdapter(mVerAdapter);
        linkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportQuadReport("2", "1", "", "");
                ScreenUtil.openLink(getActivity(), AppShareUtils.buildPathUrl(channelInfo.glink, "", "", "", ""));
            }
        });
    }

    /**
     * Sets load so lazyLoad will not start a second initial load, clears forceLoad and shows the
     * loader before requesting the current page of page_size items.
     */
    private void loadData(boolean isRefresh) {
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        long start_time = System.currentTimeMillis();
        ApiRequests.fetchPageOffset(page, page_size, new BaseDownloadListener() {
            @Override
            public void onResult(int status, String result) {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again; going from page 2 to 3 and landing here returns page to 2, and page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int status, String result) {
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // A page-1 response replaces the list instead of extending it, as after retry.
                if (page == 1) {
                    dataList.clear();
                }
                ListResponse3 response = JsonParser.fromJson(result, ListResponse3.class);
                if (response != null && response.getData() != null) {
                    // An empty data list is taken as the end: finishLoadMore(false) sets
                    // no-more-data; a non-empty one hides the empty view and is appended.
                    if (response.getData() != null && response.getData().isEmpty()) {
                        finishLoadMore(false);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(response.getData());
                    }
                }
            }
        });
    }

    /**
     * Stores forceLoad and channelInfo in the arguments; putSerializable compiles here only
     * because ChannelInfo is Serializable.
     */
    public static PagedGridFragment newInstance(boolean forceLoad, ChannelInfo channelInfo) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putSerializable(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), channelInfo);
        PagedGridFragment fragment = new PagedGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the first load only if the view is ready and no load has been issued yet, since
     * loadData sets load.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    /**
     * Wired to the retry button by the generated binding; restarts paging from page 1.
     */
    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        page = 1;
        loadData(true);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
            channelInfo = (ChannelInfo) getArguments().getSerializable(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Appends to the shared list and refreshes the whole adapter; items already shown stay in
     * place.
     */
    private void setDataNotify(List<Episode> data) {
        dataList.addAll(data);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false);
    }

    /**
     * Advances the page before the request; onResult moves it back.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        loadData(false);
    }

    /**
     * Nothing happens while the fragment has no activity.
     */
    @Override
    public void onGuideItemClick(Episode mg) {
        if (getActivity() != null) {
            EventReporter.reportQuadReport("2", "6", mg.getId(), mg.getTitle());
            // With token "2" a dialog opens only when cldata1 is present; any other token opens
            // SelectionDialog with cldata.
            if (TextUtils.equals(AppConfig.getInstance().sessionToken, "2")) {
                if (channelInfo.cldata1 != null) {
                    UiHelper.loadListData(mg.getId(), new ResultCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            // Builds a copy carrying only the cover, rate, id, vtype, title and
                            // sseps of the tapped episode, passed to ConcludeDialog with the
                            // fetched detail list.
                            Episode mg1 = new Episode();
                            mg1.setCover(mg.getCover());
                            mg1.setRate(mg.getRate());
                            mg1.setId(mg.getId());
                            mg1.setVtype(mg.getVtype());
                            mg1.setTitle(mg.getTitle());
                            mg1.setSseps(mg.getSseps());
                            DetailResponse t0 = (DetailResponse) obj;
                            new ConcludeDialog(getActivity(), "12", mg1, channelInfo.cldata1,
                                    t0.getData().getList()).show();
                        }

                        @Override
                        public void onFailure(Object code) {
                            // If the detail fetch fails, the promo dialog gets the tapped episode
                            // itself.
                            new PromoDialog(getActivity(), "12", mg, channelInfo.cldata1).show();
                        }
                    });
                }
            } else {
                new SelectionDialog(getActivity(), "12", mg, channelInfo.cldata).show();
            }
        }
    }

}
