/*
 * Shows the play history as a three-column grid of items that can be ticked, with a bottom bar for
 * selecting all and for deleting the ticked entries. Views are bound in onCreateView, then
 * onActivityCreated builds the adapter and listeners before the first load, so initview must run
 * before loadData or setSelect. loadData refills the shared dataList from MovieDataManager and
 * hands it to the adapter. The select-all and confirm handlers work on the adapter's own list and
 * write each item's isSelect flag directly.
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

import com.garneza.ani.R;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.ui.adapter.RadioAdapter;
import com.garneza.ani.util.RemoteStringProvider;

import java.util.ArrayList;
import java.util.List;

public class RadioSelectFragment extends BaseLazyFragment {

    @BindView(R.id.dEdw)
    RecyclerView recyclerView;

    @BindView(R.id.dgJo)
    LinearLayout bottomBar;

    @BindView(R.id.dDLE)
    TextView selectAllButton;

    @BindView(R.id.dAOV)
    TextView confirmButton;

    private RadioAdapter radioAdapter;
    /**
     * Backing list for the adapter. It is created in initview and refilled in place by loadData,
     * so it stays null until initview has run.
     */
    private List<PlayHistory> dataList;

    private int page = 1;
    private int pagesize = 30;

    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unBind;

    /**
     * Builds the fragment with s stored in its arguments bundle, under a key produced by
     * RemoteStringProvider.xorDecode.
     */
    public static RadioSelectFragment newInstance(String s){
        Bundle args = new Bundle();
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), s);
        RadioSelectFragment fragment = new RadioSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initview(){

        // Labels come from RemoteStringProvider by index. Index 540 is the select-all label shown
        // while not every item is ticked, and 246 is the one shown after select-all has ticked
        // everything.
        selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));

        confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(661));

        dataList = new ArrayList<>();

        // The grid takes no focus and is kept out of nested scrolling.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Up to 300 off-screen item views are cached, and a fresh RecycledViewPool keeps this list
        // from sharing recycled views with other lists.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        final GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(manager);
        radioAdapter = new RadioAdapter(mActivity);
        recyclerView.setAdapter(radioAdapter);

        // Keeps the select-all label in step with the items' selection state
        radioAdapter.setClickCallBack(new RadioAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(boolean isSelect) {
            // The label is checked again only when an item reports isSelect true. It goes back to
            // index 540 if any item is still unticked, and otherwise takes the xorDecode value.
            if (isSelect){
                List<PlayHistory> data = radioAdapter.getDatas();
                if (data != null && data.size() > 0) {
                    boolean missSelect = false;

                    for (PlayHistory adb : data) {
                        if (!adb.isSelect) {
                            missSelect = true;
                        }
                    }

                    if (missSelect) {
                        selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
                    } else {
                        selectAllButton.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            }
        });

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            List<PlayHistory>  data = radioAdapter.getDatas();
            if (data!=null&&data.size()>0){
                // If any item is unticked, a click ticks them all and the label becomes index 246;
                // if every item is already ticked, all are cleared and the label returns to 540.
                // For example, with 3 items and one unticked, the first click ticks all 3 and a
                // second click clears all 3.
                boolean missSelect = false;

                for (PlayHistory adb:data){
                    if (!adb.isSelect){
                        missSelect = true;
                    }
                }

                if (missSelect){
                    for (PlayHistory adb:data){
                        adb.isSelect = true;
                    }
                    // The items were changed in place, so the whole list is redrawn to show the
                    // new ticks.
                    radioAdapter.notifyDataSetChanged();
                    selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(246));

                }else {
                    for (PlayHistory adb:data){
                        adb.isSelect = false;
                    }
                    radioAdapter.notifyDataSetChanged();

                    selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
                }
            }

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            List<PlayHistory>  data = radioAdapter.getDatas();
            if (data!=null&&data.size()>0){

                // Only the ticked entries are passed to deleteHistory; with none ticked, an empty
                // list is passed.
                ArrayList<PlayHistory> selectedData = new ArrayList<>();

                for (PlayHistory adb:data){
                    if (adb.isSelect){
                        selectedData.add(adb);
                    }
                }

                MovieDataManager.getInstance().deleteHistory(selectedData,true);
            }

                // The history is read again after the delete: when nothing remains the host
                // activity is closed, otherwise the grid is reloaded with what is left.
                ArrayList<PlayHistory> historyList = MovieDataManager.getInstance().getHistoryList();

            if (historyList.size()<1){
                getActivity().finish();
            }else {
                loadData();
            }

            }
        });
    }

    private void loadData(){

        // Clears and refills the same list object rather than replacing it, so the adapter is
        // given the current MovieDataManager history each time.
        dataList.clear();

        ArrayList<PlayHistory> listhistory = MovieDataManager.getInstance().getHistoryList();

        dataList.addAll(listhistory);

        setDataNotify();

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setViewText() {

    }

    private void setDataNotify(){
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Called through a debounced click on view dCkK; it resets page to 1 and reloads from the
     * history.
     */
    @OnClick(R.id.dCkK)
    public void refresh(){
        page = 1;
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview must come first, because it creates dataList and radioAdapter, which loadData
        // uses.
        initview();
        loadData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.l5full_outsider, container, false);
        // Fills the @BindView fields from this layout; they are usable only after this call
        // returns.
        unBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Switches the adapter's selection mode, clears every tick, resets the select-all label, and
     * shows the bottom bar only while selection mode is on. radioAdapter must already exist, so
     * this can only be called after onActivityCreated.
     */
    public void setSelect(boolean selectValue){
        List<PlayHistory> data = radioAdapter.getDatas();

        radioAdapter.setSelectType(selectValue);

        if (data!=null&&data.size()>0){
            for (PlayHistory adb:data){
                adb.isSelect = false;
            }
            radioAdapter.notifyDataSetChanged();
        }
        selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));

        if (selectValue){
            bottomBar.setVisibility(View.VISIBLE);
        }else {
            bottomBar.setVisibility(View.GONE);
        }

    }

}
