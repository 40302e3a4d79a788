/*
 * Search landing screen with three parts: up to ten recent search keywords shown as clickable
 * labels, a tab pager whose one page is a HotWordFragment, and a ranking request. onViewCreated
 * reads mSource from the activity intent, then runs initHistory, getDatas and initView in that
 * order, and reports an open event. initHistory creates historyLists and fills the labels from
 * UserDataManager. The OnTagClickListener must be set through setListener before the view is
 * created, because initView copies it into the HotWordFragment at construction. Clearing history
 * goes through UserDataManager and then rebuilds the labels from the stored list.
 */
package com.garneza.ani.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.SearchHotResponse;
import com.garneza.ani.data.bean.HistoryItem;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.adapter.TabPagerAdapter;
import com.garneza.ani.ui.adapter.HistoryAdapter4;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.view.LabelView;
import com.garneza.ani.ui.widget.BadgeView;
import com.google.android.material.tabs.TabLayout;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFragment extends BaseFragment {
    /**
     * Created once and reused if the view is created again; the null check also keeps it from
     * being added to frags twice.
     */
    private HotWordFragment tabFragment;
    private String[] titles;
    /**
     * Holds the pager's pages; initView adds only tabFragment.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    @BindView(R.id.daFg)
    ImageView historyExpandButton;
    @BindView(R.id.dCLj)
    TabLayout tabLayout;
    @BindView(R.id.dfLJ)
    MyImageView themeImage;
    @BindView(R.id.dfeh)
    BadgeView viewPager;
    @BindView(R.id.dBVW)
    LinearLayout historyFooter;
    @BindView(R.id.dhXQ)
    MyImageView clearButton;
    @BindView(R.id.dBij)
    TextView searchTitle;
    @BindView(R.id.dAgm)
    LinearLayout historyContainer;
    @BindView(R.id.dEBa)
    TextView historyTitle;
    HistoryAdapter4 historyAdapter;
    @BindView(R.id.dcwW)
    LabelView historyLabels;
    /**
     * The labels currently shown, at most ten. It is created in initHistory, so getHistory must
     * not run before that.
     */
    List<HistoryItem> historyLists;
    private OnTagClickListener listener;
    private int mSource;

    /**
     * The toast text id depends on whether UserDataManager reports success. getHistory then
     * rebuilds the section, hiding it when no keywords remain.
     */
    private void clearHitory() {
        if (UserDataManager.getInstance().clearHistory()) {
            ToastUtil.showToast(getActivity(), RemoteStringProvider.getInstance().getString(398));
        } else {
            ToastUtil.showToast(getActivity(), RemoteStringProvider.getInstance().getString(343));
        }
        getHistory();
    }

    private void deleteHistory(HistoryItem item) {
        if(UserDataManager.getInstance().deleteHistory(item))
        {
            List<HistoryItem> allHitoryList = UserDataManager.getInstance().getKeywordList();
            if (historyLists != null && allHitoryList != null && allHitoryList.size() > 0) {
                toShowHistory(true);
                historyLists.clear();
                if (allHitoryList.size() >= 10) {
                    for (int index = 0; index < 10; index++) {
                        historyLists.add(allHitoryList.get(index));
                    }
                } else {
                    historyLists.addAll(allHitoryList);
                }
                historyAdapter.notifyDataChanged();
            } else {
                toShowHistory(false);
            }
            if(isAdded()){
                ToastUtil.showToast(getActivity(), RemoteStringProvider.getInstance().getString(282));
            }
        }
    }

    /**
     * onResult shows the returned text as a toast while attached. onError parses the text as
     * SearchHotResponse and passes a non-null result to onloadSuccess.
     */
    private void getDatas() {
        ApiRequests.fetchRankings(new BaseDownloadListener() {
            public void onResult(int flag, String contents) {
                onFailedToast(contents);
            }

            public void onError(int flag, String contents) {
                SearchHotResponse searchShowResult = JsonParser.parseObject(contents, SearchHotResponse.class);
                if (searchShowResult != null) {
                    onloadSuccess(searchShowResult);
                }
            }
        });
    }

    /**
     * Sets the line limit to 0, the same value the expand button uses to show every label, so the
     * delayed check below counts the full number of lines. The stored list is reversed and its
     * first ten kept. With keywords k1 to k14 stored, the labels show k14 down to k5.
     */
    private void getHistory() {
        historyLabels.setMaxLines(0);
        List<HistoryItem> allHitoryList = UserDataManager.getInstance().getKeywordList();
        if (allHitoryList != null && allHitoryList.size() > 0) {
            toShowHistory(true);
            historyLists.clear();
            Collections.reverse(allHitoryList);
            if (allHitoryList.size() >= 10) {
                for (int index = 0; index < 10; index++) {
                    historyLists.add(allHitoryList.get(index));
                }
            } else {
                historyLists.addAll(allHitoryList);
            }
        } else {
            toShowHistory(false);
        }
        // Label order follows historyLists, so the first label is the first kept entry after
        // reversal.
        List<String> datas = new ArrayList<>();
        for (int index = 0; index < historyLists.size(); index++) {
            datas.add(historyLists.get(index).getText());
        }
        historyLabels.setLabels(datas);
        historyLabels.setOnLabelClickListener(new LabelView.OnLabelClickListener() {
            public void onLabelClick(TextView label, Object data, int position) {
                String tagName = label.getText().toString();
                // Every tap is reported. The tag is forwarded with type 5, and
                // SearchFragment2.search_text_type is set to 5, only when a listener is set.
                EventReporter.reportRatedEvent(6, mSource,tagName+"",-1,5);
                if (SearchFragment.this.listener != null) {
                    SearchFragment2.search_text_type = 5;
                    listener.onTagClickListener(tagName, 5);
                }
            }
        });
        // Collapse the labels to two lines once they have been laid out
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The runnable can fire after unbind has nulled the field, for example when the
                // screen closes within the delay.
                if (historyLabels == null) return;
                // With more than two lines, the labels are clamped to two and the expand button is
                // shown. The button's height is set to the first label's measured height, and its
                // top margin grows by that height. With a 40px label and an 8px top margin, the
                // result is a 40px-high button with a 48px top margin.
                if (historyLabels.getLines() > 2) {
                    historyLabels.setMaxLines(2);
                    historyExpandButton.setVisibility(View.VISIBLE);
                    historyExpandButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)
                            historyExpandButton.getLayoutParams();
                    margin.height = historyLabels.getChildAt(0).getMeasuredHeight();
                    margin.setMargins(margin.leftMargin,
                            margin.height + margin.topMargin,
                            margin.rightMargin,
                            margin.bottomMargin);
                    historyExpandButton.setLayoutParams(margin);
                }
            }
        }, 500);
        // Removes the line limit and hides the button with INVISIBLE, so it keeps its layout
        // space, then reports event 14.
        historyExpandButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                historyLabels.setMaxLines(0);
                historyExpandButton.setVisibility(View.INVISIBLE);
                EventReporter.reportRatedEvent(14, mSource, "", -1, 0);
            }
        });
    }

    private void initHistory() {
        historyLists = new ArrayList<>();
        getHistory();
    }

    /**
     * Builds the single-page pager. The early setshowData call does nothing until
     * HotWordFragment's views exist; its own onActivityCreated performs the first load.
     */
    private void initView() {
        if (tabFragment == null) {
            String tab1 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            String tab2 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            String tab3 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            tabFragment = new HotWordFragment(listener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            titles = new String[]{tab1, tab2, tab3};
            frags.add(tabFragment);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        tabFragment.setshowData();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(5);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Returning to page 0 re-shows cached hot words, refetching only if none were parsed
            // yet, and reports event 15.
            public void onPageSelected(int position) {
                if (position == 0) {
                    tabFragment.setshowData();
                    EventReporter.reportRatedEvent(15, mSource,"",-1,0);
                }
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Takes no arguments, so the caller must supply the tag listener through setListener before
     * the view is created.
     */
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Skipped when detached, where getActivity may be null. The "" concatenation turns a null text
     * into the string "null".
     */
    private void onFailedToast(String showName) {
        if (isAdded()) {
            ToastUtil.showToast(getActivity(), "" + showName);
        }
    }

    private void onloadSuccess(SearchHotResponse searchShowResult) {
        if (searchShowResult != null) {
            List<SearchHotResponse.MovieSearchHotBean2> datas = searchShowResult.data.trending;
            if (datas != null && datas.size() >= 3) {
                ArrayList<String> keyWords = new ArrayList<>();
                if (datas.size() >= 10) {
                    for (int index = 0; index < 10; index++) {
                        keyWords.add(datas.get(index).key_word);
                    }
                } else {
                    for (int index = 0; index < datas.size(); index++) {
                        keyWords.add(datas.get(index).key_word);
                    }
                }
            }
        }
    }

    /**
     * When shown, the expand button starts INVISIBLE, keeping its space until the delayed line
     * check reveals it. When hidden, all four views become GONE.
     */
    private void toShowHistory(boolean isShow) {
        if (isShow) {
            historyContainer.setVisibility(View.VISIBLE);
            historyLabels.setVisibility(View.VISIBLE);
            historyExpandButton.setVisibility(View.INVISIBLE);
            historyFooter.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.GONE);
            historyLabels.setVisibility(View.GONE);
            historyExpandButton.setVisibility(View.GONE);
            historyFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Bound with the clear button's id, which the binding passes back as v, so the first case
     * always matches. The expand button is hidden before the labels are rebuilt.
     */
    @OnClick({R.id.dhXQ})
    public void onClearClick(View v) {
        switch (v.getId()) {
            case R.id.dhXQ:
                historyExpandButton.setVisibility(View.GONE);
                clearHitory();
                return;
            default:
                return;
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onPause() {
        super.onPause();
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read first because the label and page handlers report events with mSource. A missing
        // extra gives 0.
        mSource = getActivity().getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        initHistory();
        getDatas();
        initView();
        // A missing or zero source is reported as 1.
        if (mSource != 0) {
            EventReporter.reportIntText(mSource, "");
        } else {
            EventReporter.reportIntText(1, "");
        }
    }

    /**
     * Must be called before onViewCreated for the HotWordFragment to receive the listener. The
     * history labels read the field at tap time instead.
     */
    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l16group_preview;
    }

    @Override
    protected void setViewText() {
        clearButton.setMyImageDrawable(118);
        historyTitle.setText(RemoteStringProvider.getInstance().getString(330));
        searchTitle.setText(RemoteStringProvider.getInstance().getString(284));
        themeImage.setMyImageDrawable(358);
        // The theme image shows only for theme values other than 0 and 1.
        if (MultiTheme.getAppTheme() != 0 && MultiTheme.getAppTheme() != 1) {
            themeImage.setVisibility(View.VISIBLE);
        } else {
            themeImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Receives the tapped keyword and a type code; history labels send 5.
     */
    public interface OnTagClickListener {
        void onTagClickListener(String str, int i);
    }
}
