/*
 * Lists the user's watch history in a three-column grid with a selection mode for deleting
 * entries. Data comes straight from UserDataManager.getHistoryList in onActivityCreated and after
 * each deletion, not from lazyLoad. While selecting, the adapter reports changes, and the
 * select-all label switches between two remote strings depending on whether every item is
 * selected. The select-all button selects or clears all items, and confirm deletes the selected
 * entries, then reloads or closes the activity once history is empty. setSelect, called from
 * outside, switches the mode and clears selections.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garneza.ani.data.bean.WatchHistory;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.ui.adapter.RadioSelectAdapter;
import com.garneza.ani.util.RemoteStringProvider;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends BaseLazyFragment {
    private int page = 1;
    private int pagesize = 30;

    private RadioSelectAdapter radioAdapter;

    private List<WatchHistory> dataList;

    @BindView(com.garneza.ani.R.id.dEdw)
    RecyclerView recyclerView;

    @BindView(com.garneza.ani.R.id.dgJo)
    LinearLayout bottomLayout;

    @BindView(com.garneza.ani.R.id.dDLE)
    TextView selectAllText;

    @BindView(com.garneza.ani.R.id.dAOV)
    TextView confirmText;

    Unbinder unBind;

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void setViewText() {
    }

    private void initview() {
        selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
        confirmText.setText(RemoteStringProvider.getInstance().getStringByIndex(661));

        dataList = new ArrayList<>();

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        radioAdapter = new RadioSelectAdapter(mActivity);
        recyclerView.setAdapter(radioAdapter);
        // Only a change with isSelect true updates the label: it shows string 540 while any item
        // is unselected and 246 once all are selected, so three items with two selected give 540.
        radioAdapter.setClickCallBack(new RadioSelectAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(boolean isSelect) {
                if (isSelect) {
                    List<WatchHistory> data = radioAdapter.getDatas();
                    if (data == null || data.size() <= 0) return;
                    boolean send = false;
                    for (WatchHistory bean : data) {
                        if (!bean.isSelect) {
                            send = true;
                        }
                    }
                    if (send) {
                        selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
                    } else {
                        selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(246));
                    }
                }
            }
        });
        // Toggles all: if even one item is unselected, every item becomes selected and the label
        // becomes 246; otherwise all are cleared and the label returns to 540. A null or empty
        // list does nothing.
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WatchHistory> data = radioAdapter.getDatas();
                if (data == null || data.size() <= 0) return;
                boolean send = false;
                for (WatchHistory bean : data) {
                    if (!bean.isSelect) {
                        send = true;
                    }
                }
                if (send) {
                    for (WatchHistory bean : data) {
                        bean.isSelect = true;
                    }
                    radioAdapter.notifyDataSetChanged();
                    selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(246));
                } else {
                    for (WatchHistory bean : data) {
                        bean.isSelect = false;
                    }
                    radioAdapter.notifyDataSetChanged();
                    selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the selected entries and deletes them through UserDataManager; the
                // history size check below runs even when the adapter list is empty.
                List<WatchHistory> data = radioAdapter.getDatas();
                if (data != null && data.size() > 0) {
                    ArrayList<WatchHistory> selectData = new ArrayList<>();
                    for (WatchHistory bean : data) {
                        if (bean.isSelect)
                            selectData.add(bean);
                    }
                    UserDataManager.getInstance().deleteHistoryList(selectData, true);
                }
                // With no history left the host activity closes; otherwise the list is rebuilt
                // from the entries that remain.
                if (UserDataManager.getInstance().getHistoryList().size()<1){
                    getActivity().finish();
                }else{
                    loadData();
                }
            }
        });
    }

    /**
     * Rebuilds dataList from the current history on each call, so deleted entries disappear on
     * reload.
     */
    private void loadData() {
        dataList.clear();
        ArrayList<WatchHistory> dataBeans = UserDataManager.getInstance().getHistoryList();
        dataList.addAll(dataBeans);
        setDataNotify();
    }

    /**
     * Needs radioAdapter, so it may only be called after onActivityCreated has run initview; each
     * entry's selection is cleared whether the mode turns on or off.
     */
    public void setSelect(boolean isSelect) {
        List<WatchHistory> data = radioAdapter.getDatas();
        radioAdapter.setSelectType(isSelect);
        if (data != null && data.size() > 0) {
            for (WatchHistory bean : data) {
                bean.isSelect = false;
            }
            radioAdapter.notifyDataSetChanged();
        }
        selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
        if (isSelect) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public static SelectFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        SelectFragment fragment = new SelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    @OnClick(com.garneza.ani.R.id.dCkK)
    public void reloadFirstPage() {
        page = 1;
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview must run first, because loadData hands dataList to the adapter it creates.
        initview();
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.garneza.ani.R.layout.l5full_outsider, container, false);
        unBind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
