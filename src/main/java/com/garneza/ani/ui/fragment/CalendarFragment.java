/*
 * Shows a horizontal strip of dates above a vertical list of episodes, with a clock in timeText
 * that updates every second. loadDateData fetches the dates, selects the one equal to today's
 * compact date, loads that date's list through loadListData and scrolls the strip to its page.
 * Tapping a date (onClick), pull-to-refresh and the scroll-to-top event all reload the list
 * through loadListData. The strip is paged in groups of three dates: scrollDatePos is the page
 * index shared by the scroll listener, the prev/next buttons and setCurrentPos, and checkDatePos
 * enables or disables the buttons at either end. initView creates the adapters and listeners that
 * every loading path uses, so it runs before any load.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.ScheduleResponse;
import com.garneza.ani.data.bean.CalendarResponse;
import com.garneza.ani.data.bean.CalendarResponse.CalendarDay;
import com.garneza.ani.ui.adapter.CalendarDateAdapter;
import com.garneza.ani.ui.adapter.EpisodeGridAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.view.RecyclerSnapHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing OnRefreshListener routes pull-to-refresh to onRefresh, and implementing
 * CalendarDateAdapter.CalendarDateListener routes a tapped date to onClick.
 */
public class CalendarFragment extends BaseFragment implements OnRefreshListener, CalendarDateAdapter.CalendarDateListener {
    @BindView(R.id.dADi)
    RecyclerView calendarRecycler;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dayM)
    View emptyView;
    @BindView(R.id.dbAI)
    TextView timeText;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dEdw)
    RecyclerView dataRecycler;
    @BindView(R.id.dFCn)
    TextView nextButton;
    @BindView(R.id.dFcK)
    TextView prevButton;

    /**
     * When true, onActivityCreated loads the dates at once instead of waiting for lazyLoad.
     */
    private boolean forceLoad;
    private String tabName;
    private boolean load = false;
    /**
     * Set in onActivityCreated just before initView; lazyLoad does nothing until then because
     * loading needs the bound views and adapters.
     */
    private boolean viewCreated = false;
    /**
     * Dates shown in the strip; onClick and loadDateData edit their selection flags in place, and
     * checkDatePos divides its size by three to get the page count.
     */
    private List<CalendarDay> calendarList = new ArrayList<>();
    /**
     * Cleared at the start of each loadListData and refilled from the response before it is handed
     * to dataAdapter.
     */
    List<ScheduleResponse.ScheduleItem> dataList = new ArrayList<>();
    private CalendarDateAdapter calendarAdapter;
    private EpisodeGridAdapter dataAdapter;
    private String mSelectDate;//自己存储当前点击的日期

    @Override
    protected int getLayoutId() {
        return R.layout.t3playable_background;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {
        // Loads only after the views exist and only while load is false.
        if (viewCreated && !load) {
            loadDateData();
        }
    }

    /**
     * 获取CalendarFragment实例
     *
     * @return calendar实例
     */
    public static CalendarFragment newInstance(boolean forceLoad, String title) {
        Bundle b = new Bundle();
        // Both bundle keys come from RemoteStringProvider.xorDecode, and onActivityCreated reads
        // them back with the same calls, so a change to one side must be matched on the other.
        b.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        b.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onActivityCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        initView();

        // forceLoad skips the lazy path; otherwise lazyLoad starts the first load.
        if (forceLoad) {
            loadDateData();
        }
    }

    /**
     * timeRunnable reposts itself every 1000 ms, so once initView starts it the clock keeps
     * ticking until onDestroyView removes the callback.
     */
    final Handler mHandler = new Handler();
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            setTimeCalendar();
            mHandler.postDelayed(this, 1000);//间隔一秒
        }
    };

    //当前滚动位置
    int scrollDatePos = 0;

    private void initView() {
        setTimeCalendar();
        // The clock was just set on the line above, so the first repeat is posted one second
        // later.
        mHandler.postDelayed(timeRunnable, 1000);
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        calendarAdapter = new CalendarDateAdapter(getActivity(), tabName);
        dataAdapter = new EpisodeGridAdapter(getActivity(), tabName);
        //LinearLayoutManager.VERTICAL是设置垂直 如果设置水平就是LinearLayoutManager.HORIZONTAL
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        dataRecycler.setLayoutManager(layoutManager);
        dataRecycler.setAdapter(dataAdapter);
        LinearLayoutManager llmData = new LinearLayoutManager(getActivity());
        llmData.setOrientation(RecyclerView.HORIZONTAL);
        calendarRecycler.setLayoutManager(llmData);
        calendarRecycler.setAdapter(calendarAdapter);
        new RecyclerSnapHelper().attachToRecyclerView(calendarRecycler);
        calendarAdapter.setDateListener(this);
        calendarRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Runs only when scrolling stops. The last fully visible date index divided by
                // three gives the page; for example, index 5 gives page 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollDatePos = layoutManager.findLastCompletelyVisibleItemPosition() / 3;
                    checkDatePos();
                }
            }
        });
    }

    @OnClick({R.id.dCkK, R.id.dFCn, R.id.dFcK})
    public void onCalendarButtonClick(View v) {
        switch (v.getId()) {
            // Prev moves the page down by one and next moves it up by one, then scrolls so the
            // page's first date (page × 3) is at the start. checkDatePos then updates which
            // buttons are enabled.
            case R.id.dFcK:
                ((LinearLayoutManager) calendarRecycler.getLayoutManager()).scrollToPositionWithOffset(--scrollDatePos * 3, 0);
                checkDatePos();
                break;
            case R.id.dFCn:
                ((LinearLayoutManager) calendarRecycler.getLayoutManager()).scrollToPositionWithOffset(++scrollDatePos * 3, 0);
                checkDatePos();
                break;
            // The reload view fetches the whole date strip again, not only the list.
            case R.id.dCkK:
                loadDateData();
        }
    }

    /**
     * 加载日期数据
     */
    private void loadDateData() {
        // Shows the loading view and hides the empty view until a callback arrives.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        ApiRequests.fetchBanner(new BaseDownloadListener() {
            @Override
            public void onResult(int status, String errorMessage) {
                // A null loadingView means the bindings were cleared in unbind, so the views are
                // left alone.
                if (loadingView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int status, String result) {
                // The response text is parsed as a CalendarResponse. If parsing yields null, the
                // strip keeps its previous contents.
                CalendarResponse response = JsonParser.fromJson(result, CalendarResponse.class);
                if (response != null) {
                    List<CalendarResponse.CalendarDay> list = response.getData();
                    // The list for today's entry is requested inside the loop. If no date matches,
                    // nothing is selected, no list loads, and setCurrentPos falls back to page 0.
                    for (CalendarDay b : list) {
                        //判断返回的日期跟当前日期选中
                        if (TextUtils.equals(b.getDate(), DateTimeUtils.currentDateCompact())) {
                            b.setSelect(true);
                            loadListData(b.getDate());//请求应该展示的日期
                        }
                    }
                    calendarList.clear();
                    calendarList.addAll(list);
                    calendarAdapter.setDatas(calendarList);
                    // setCurrentPos searches calendarList for the selected entry, so it must run
                    // after the list has been refilled.
                    setCurrentPos();
                    calendarAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadListData(String date) {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Clearing first keeps the previous date's items from mixing with the new ones added on
        // success.
        dataList.clear();
        // Recorded when the request starts, so onClick skips a second fetch of the same date and
        // onRefresh reloads this date.
        mSelectDate = date;
        ApiRequests.fetchByTag(date, new BaseDownloadListener() {
            @Override
            public void onResult(int status, String errorMessage) {
                if (loadingView != null) {
                    finishRefresh();
                    emptyView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int status, String result) {
                // On this path the loading view is hidden but the empty view stays hidden.
                if (loadingView != null) {
                    finishRefresh();
                    loadingView.setVisibility(View.GONE);
                }
                ScheduleResponse response = JsonParser.fromJson(result, ScheduleResponse.class);
                if (response != null) {
                    List<ScheduleResponse.ScheduleItem> data = response.getData();
                    // Each item gets its position in the response as its order, starting at 0.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setOrder(i);
                    }
                    dataList.addAll(data);
                    dataAdapter.setDatas(dataList, date);
                    dataAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Guarded because the callback can arrive after unbind has set refreshLayout to null.
     */
    private void finishRefresh() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 设置时间
     */
    private void setTimeCalendar() {
        if (null != timeText) {
            timeText.setText(DateTimeUtils.currentDateTimeString());
        }
    }

    @Override
    public void onClick(CalendarDay date) {
        //筛选选中状态
        for (CalendarDay it : calendarList) {
            if (TextUtils.equals(it.getDate(), date.getDate())) {
                it.setSelect(true);
            } else {
                it.setSelect(false);
            }
        }
        //加载数据，判断是否已经加载
        if (!TextUtils.equals(mSelectDate, date.getDate())) {
            loadListData(date.getDate());
        }
        // Redraws the strip so the new selection shows even when no list request was made.
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadListData(mSelectDate);
    }

    private void checkDatePos() {
        // With 7 dates, rest is 1 and count is 2, so the pages are 0 to 2 and the last page equals
        // count. With 6 dates, rest is 0 and the last page is count − 1 = 1. On the first page
        // prev is disabled, and on the last page next is disabled.
        int rest = calendarList.size() % 3;
        int count = calendarList.size() / 3;
        if (rest == 0) {
            if (scrollDatePos == 0) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(true);
            } else if (scrollDatePos == count - 1) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        } else {
            if (scrollDatePos == 0) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(true);
            } else if (scrollDatePos == count) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        }
    }

    /**
     * 滚动到选中日期所在的位置
     */
    private void setCurrentPos() {
        // select defaults to 0 when no entry is selected. The result equals select / 3: select 5
        // gives pos 6, count 2, remainder 0, so page 1; select 3 gives pos 4, count 1, so page 1
        // as well.
        int select = 0;
        for (int i = 0; i < calendarList.size(); i++) {
            if (calendarList.get(i).isSelect()) {
                select = i;
                break;
            }
        }
        int pos = select + 1;
        int count = pos / 3;
        if (pos % 3 == 0) {
            scrollDatePos = count - 1;
        } else {
            scrollDatePos = count;
        }
        ((LinearLayoutManager) calendarRecycler.getLayoutManager()).scrollToPositionWithOffset(scrollDatePos * 3, 0);
        checkDatePos();
    }

    //接收到分发的事件
    @Subscribe
    public void onEvent(String str) {
        // Returns unless both this fragment and its parent report being visible to the user, so
        // tabs that are not shown ignore the broadcast.
        if (!getParentFragment().getUserVisibleHint() || !getUserVisibleHint()) {
            return;
        }
        if (TextUtils.equals(str, StringTable.EVENT_SCROLL_TOP_REFRESH)) {
            if (dataRecycler != null) {
                dataRecycler.scrollToPosition(0);
                // After jumping to the top, autoRefresh starts the refresh layout's refresh, which
                // reaches onRefresh and reloads the selected date.
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and removing the clock callback stop events and ticks from reaching a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        if (null != mHandler) {
            mHandler.removeCallbacks(timeRunnable);
        }
    }
}
