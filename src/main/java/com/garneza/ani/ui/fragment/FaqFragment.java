/*
 * Reads the feedback context (title, text, type, id and, for type 5, subtitle details) from the
 * host activity's intent, then loads the question list with ApiRequests.fetchSettings. It shows
 * the list with a type-1 entry inserted at index 0. Tapping an entry expands its answer, and
 * tapping hintText opens the feedback page in ContainerActivity with the same context passed
 * along. initRv must run before loadData, because it creates the faqList and adapter that
 * notifyData fills.
 */
package com.garneza.ani.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garneza.ani.data.bean.FaqResponse;
import com.garneza.ani.ui.activity.ContainerActivity;
import com.garneza.ani.ui.activity.FeedbackPage;
import com.garneza.ani.ui.adapter.FaqAdapter;
import com.garneza.ani.util.EventReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */
public class FaqFragment extends BaseFragment implements FaqAdapter.OnFaqItemClickListener {

    @BindView(R.id.dgdK)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCSJ)
    RecyclerView faqRecycler;
    @BindView(R.id.dcKT)
    LinearLayout loadingView;
    @BindView(R.id.dgje)
    TextView hintText;

    /**
     * These fields hold the intent values read in getData and are copied unchanged into the
     * feedback intent.
     */
    private String title = "";
    private String text = "";
    private String mid = "";
    private int fb_type;
    private int subtitleSource;
    private String subtitleCCLang = "";//字幕cc语言

    /**
     * Created in initRv; index 0 holds the inserted type-1 entry, and the questions start at index
     * 1.
     */
    private ArrayList<FaqResponse.FaqItem> faqList;

    FaqAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.s17upload_next;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getData runs before initView, so the context is set before any click can open the
        // feedback page.
        getData();

        initView();
    }

    private void getData() {
        Intent intentGet = getActivity().getIntent();
        if (intentGet != null) {
            title = intentGet.getStringExtra(ContainerActivity.BUNDLE_KEY_TITLE);
            text = intentGet.getStringExtra(FeedbackFragment.FB_TEXT);
            fb_type = intentGet.getIntExtra(FeedbackFragment.FB_TYPE, 0);
            mid = intentGet.getStringExtra(FeedbackFragment.FB_MID);
            // Subtitle extras are read only for type 5; for other types subtitleSource stays 0 and
            // subtitleCCLang stays empty.
            if (fb_type == 5) {
                subtitleSource = intentGet.getIntExtra(FeedbackFragment.FB_SUBTITLE_SOURCE, 0);
                subtitleCCLang = intentGet.getStringExtra(FeedbackFragment.FB_SUBTITLE_CC_LANG);
            }
        }
    }

    @OnClick(R.id.dgje)
    public void onFeedbackClick() {
        // Returns early when the fragment is detached, since the next step needs the activity to
        // start the feedback page.
        if (getActivity() == null) return;
        EventReporter.reportOptionalPair("", "4");
        initFeedBackPage();
    }

    /**
     * 跳转到功能反馈界面
     */
    private void initFeedBackPage() {
        // ContainerActivity picks the page to show from BUNDLE_KEY_PAGE; the remaining extras
        // carry the context read in getData.
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_TITLE, title);
        intent.putExtra(FeedbackFragment.FB_TYPE, fb_type);
        intent.putExtra(FeedbackFragment.FB_TEXT, text);
        intent.putExtra(FeedbackFragment.FB_MID, mid);
        intent.putExtra(FeedbackFragment.FB_SUBTITLE_SOURCE, subtitleSource);
        intent.putExtra(FeedbackFragment.FB_SUBTITLE_CC_LANG, subtitleCCLang);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK.getValue());
        getActivity().startActivity(intent);
    }

    private void initRv() {
        mAdapter = new FaqAdapter(getActivity());
        mAdapter.setItemOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        faqRecycler.setLayoutManager(layoutManager);
        // faqList is created here, so this method must run before notifyData uses the list.
        faqList = new ArrayList<>();
        faqRecycler.setAdapter(mAdapter);
    }

    private void initView() {
        initRv();
        loadData();
        // Pull-to-refresh repeats the same request as the first load.
        refreshLayout.setOnRefreshListener(layout -> loadData());
    }

    /**
     * 获取Fb数据
     */
    private void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        ApiRequests.fetchSettings(new BaseDownloadListener() {
            // Both callbacks hide the progress; only onError passes the response text on to
            // notifyData.
            @Override
            public void onResult(int status, String errorMessage) {
                hideProgress();
            }

            @Override
            public void onError(int status, String result) {
                hideProgress();
                notifyData(result);
            }
        });
    }


    private void hideProgress() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (hintText != null) {
            // hintText, the feedback entry point, is shown once a response of either kind arrives.
            hintText.setVisibility(View.VISIBLE);
        }
    }

    private void notifyData(String result) {
        // The list is cleared before parsing. The adapter is updated only when the status is 200
        // and the data is not null.
        faqList.clear();
        FaqResponse response = JsonParser.fromJson(result, FaqResponse.class);
        if (response != null && response.status == 200) {
            List<FaqResponse.FaqItem> data = response.data;
            if (null != data) {
                faqList.addAll(data);
                FaqResponse.FaqItem feedbackStartBean = new FaqResponse.FaqItem();
                feedbackStartBean.type = 1;
                // The type-1 entry goes first, which is why itemOnClickListener's expand loop
                // starts at index 1.
                faqList.add(0, feedbackStartBean);
                if (mAdapter == null) {
                    initRv();
                }
                if (faqList != null && faqList.size() > 0) {
                    mAdapter.setDatas(faqList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void itemOnClickListener(FaqResponse.FaqItem faqBean, int index, int type) {
        // The tapped question's text is reported with the value "3" before any state changes.
        EventReporter.reportOptionalPair(faqBean.q, "3");
        if (faqList == null)
            return;
        final int size = faqList.size();
        if (size < index)
            return;
        // Type 1 expands only the tapped entry and collapses every other entry from index 1 up;
        // type 2 toggles the tapped entry alone.
        if (type == 1) {
            // 只展开当前点击的一项
            for (int i = 1; i < size; i++) {
                FaqResponse.FaqItem bean = faqList.get(i);
                if (index == i) {
                    faqList.get(i).faqIsOpenAnswer = true;
                } else {
                    faqList.get(i).faqIsOpenAnswer = false;
                }
            }
        } else if (type == 2) {
            // 切换当前项的展开状态
            faqList.get(index).faqIsOpenAnswer = !faqBean.faqIsOpenAnswer;
        }
        mAdapter.notifyDataSetChanged();

        if (type == 1) {
            // When the expanded entry is one of the last two, the list scrolls toward its end so
            // the answer can be seen: with size 10, index 8 scrolls (10 − 8 = 2), but index 7 does
            // not.
            if (size - index < 3) {
                if (faqList.get(index).faqIsOpenAnswer) {
                    if (faqRecycler != null)
                        faqRecycler.scrollToPosition(size);
                }
            }
        }
    }
}
