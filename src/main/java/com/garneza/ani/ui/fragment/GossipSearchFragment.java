/*
 * Shows search suggestions for text typed in a search box outside this fragment. As a
 * SearchWatcher, each afterTextChanged with non-empty text starts a request through
 * RequestHelper.searchGossip, and empty text clears the list. initList, run from onViewCreated,
 * creates the shared datas list and the GossipAdapter and registers this fragment as the adapter's
 * item listener. Item clicks are then passed on to the listener set through setListener.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.data.bean.GossipResponse;
import com.garneza.ani.data.event.ListenerCallback;
import com.garneza.ani.ui.adapter.GossipAdapter;
import com.garneza.ani.ui.adapter.OnItemClickListener;
import com.garneza.ani.ui.widget.SearchWatcher;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GossipSearchFragment extends BaseFragment implements SearchWatcher, OnItemClickListener<GossipResponse.GossipBean.ResultsBean> {

    @BindView(R.id.deBg)
    RecyclerView gossipList;

    GossipAdapter mAdapter;
    /**
     * Created in initList and null until the view exists, so afterTextChanged, onDetach and the
     * response callback all check it before use.
     */
    List<GossipResponse.GossipBean.ResultsBean> datas;

    public static GossipSearchFragment getInstance(){
        GossipSearchFragment searchFragment= new GossipSearchFragment();
        return searchFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.t15upload_table;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();

    }

    private void initList() {
        // Skips setup when the binding left gossipList null or the fragment is no longer attached,
        // so mAdapter and datas stay null in that case.
        if (gossipList != null&&isAdded()) {
            gossipList.setLayoutManager(new LinearLayoutManager(getActivity()));
            datas=new ArrayList<>(10);
            mAdapter=new GossipAdapter(getActivity(),datas);
            mAdapter.setListener(this);
            gossipList.setAdapter(mAdapter);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each call with non-empty text starts its own request, and nothing here cancels an
        // earlier one still in flight.
        if(s.toString().length()>0) {
            getDatas(s.toString());
        }else {
            // Clearing the shared list and rebinding it empties the suggestions when the box is
            // cleared.
            if(datas!=null&&mAdapter!=null){
                datas.clear();
                mAdapter.setDatas(datas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the list on detach so no old suggestions remain in the adapter.
        if(datas!=null&&mAdapter!=null){
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests suggestions for the typed key; the key itself is shown as the first entry.
     */
    private void getDatas(String key){
       RequestHelper.searchGossip(key, new ListenerCallback<GossipResponse>() {
            @Override
            public void onFailure(Call<GossipResponse> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onResponse(Call<GossipResponse> call, Response<GossipResponse> response) {
                super.onResponse(call, response);
                // Results are applied only for a successful response with a non-empty result list;
                // a failure or an empty list leaves the previous suggestions showing.
                if(response.isSuccessful()&&response.body()!=null){
                    GossipResponse res=response.body();
                    if(datas!=null&&res!=null&&res.getGossip()!=null) {
                        List<GossipResponse.GossipBean.ResultsBean> beans = res.getGossip().getResults();
                        if (beans != null&&beans.size()>0) {
                            // For key "cat" and results [x, y], the list becomes [cat, x, y]: the
                            // new entry carries only the key.
                            GossipResponse.GossipBean.ResultsBean resultsBean=new GossipResponse.GossipBean.ResultsBean();
                            resultsBean.setKey(key);
                            beans.add(0,resultsBean);
                            datas.clear();
                            datas.addAll(beans);
                            if(mAdapter!=null) {
                                // The adapter gets beans, whose elements were just copied into
                                // datas, so both lists hold the same entries.
                                mAdapter.setDatas(beans);
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Outer receiver of item clicks; it may stay null, in which case onItemClick drops the click.
     */
    OnItemClickListener<GossipResponse.GossipBean.ResultsBean> listener;
    public void setListener(OnItemClickListener<GossipResponse.GossipBean.ResultsBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position, GossipResponse.GossipBean.ResultsBean s, View view) {
       if(listener!=null){
           listener.onItemClick(position,s,view);
       }
    }

}
