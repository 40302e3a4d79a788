/*
 * Shows a tag cloud for search and passes tapped tags on to a listener set from outside. Once the
 * activity is created it requests the tag list. The callback that receives the response text
 * parses it and installs a TagAdapter in the flow layout with this fragment as click handler,
 * while the other callback shows its message as a toast. setViewText fills the title, empty and
 * hint texts from remote strings by index.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.R;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.TagListResponse;
import com.garneza.ani.ui.adapter.HistoryAdapter;
import com.garneza.ani.ui.adapter.TagAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.view.flowlayout.FlowTagLayout;

import java.util.ArrayList;

public class SearchHistoryFragment extends BaseFragment implements TagAdapter.OnTagClickListener {


    @BindView(R.id.dcKn)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.dchK)
    TextView hintText;
    @BindView(R.id.dAyf)
    TextView titleText;
    @BindView(R.id.dBij)
    TextView emptyText;
    private HistoryAdapter historyAdapter;
    private TagAdapter.OnTagClickListener tagClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.s16delay_handler;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(359));
        emptyText.setText(RemoteStringProvider.getInstance().getStringByIndex(284));
        hintText.setText(RemoteStringProvider.getInstance().getStringByIndex(424));
    }


    ArrayList<String> historyLists;

    public static SearchHistoryFragment newInstance() {
        Bundle args = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here rather than in lazyLoad, which is empty.
        initData();
    }

    private void initData() {
        ApiRequests.fetchTags(new BaseDownloadListener() {
            @Override
            public void onResult(int result, String msg) {
                loadFail(msg);
            }

            @Override
            public void onError(int error, String source) {
                TagListResponse response = JsonParser.fromJson(source, TagListResponse.class);
                if (response != null) {
                    if (response.data != null) {
                        TagAdapter mTagAdapter = new TagAdapter( response.data,getContext());
                        mTagAdapter.setOnTagClickListener(SearchHistoryFragment.this);
                        flowTagLayout.setAdapter(mTagAdapter);
                    }
                }
            }
        });
    }


    private void loadFail(String msg) {
        // The context check skips the toast when the fragment is no longer attached, and an empty
        // message shows nothing.
        if (getContext() != null && !TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), "" + msg);
        }
    }

    @Override
    public void onTagClick(String s) {
        // Any exception from reporting or forwarding is swallowed, including the
        // NullPointerException when no listener has been set, so a tap then only reports the
        // event.
        try {
            EventReporter.reportPairNoop("2", "" + s);
            tagClickListener.onTagClick(s);
        } catch (Exception e) {

        }
    }

    /**
     * Set this before tags are tapped; until then a tap has no effect beyond the report.
     */
    public void setOnTagClickListener(TagAdapter.OnTagClickListener listener) {
        tagClickListener = listener;
    }


}
