/*
 * Shows one of two saved lists in a single RecyclerView, chosen by the page type given to
 * newInstance: for COLLECTION, the user's favorite movies, enriched by a network request, and for
 * TOPIC, the saved topics read straight from UserDataManager. onActivityCreated reads the type
 * from the arguments and builds the matching layout manager and adapter once. onResume then
 * reloads the data each time the fragment comes back to the foreground. REMINDME builds no adapter
 * and loads nothing.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.TypeResponse;
import com.garneza.ani.data.bean.TrailerItem;
import com.garneza.ani.data.bean.CollectionResponse;
import com.garneza.ani.data.bean.TopicItem;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.adapter.CollectedTopicAdapter;
import com.garneza.ani.ui.adapter.PlayHistoryAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment {
    @BindView(R.id.daoW)
    RecyclerView recyclerView;

    /**
     * Set from the arguments in onActivityCreated and compared with COLLECTION, REMINDME and
     * TOPIC; only COLLECTION and TOPIC lead to an adapter and a load.
     */
    private int mPageType;
    public static final int COLLECTION = 0;
    public static final int REMINDME = 1;
    public static final int TOPIC = 2;

    /**
     * Created only for COLLECTION in initView; showCData and its callbacks use it, so they must
     * run after initView.
     */
    PlayHistoryAdapter favoriteAdapter;

    public List<TrailerItem> trailerData;
    public List<FavoriteMovie> favoriteData;
    private ArrayList<TopicItem> topicData;
    private CollectedTopicAdapter collectedAdapter;
    /**
     * Type items from the last successful COLLECTION response; a failed request leaves the
     * previous value in place, and setPointSh counts these items by their update flag.
     */
    private List<TypeResponse.TypeItem> list;
    @Override
    protected int getLayoutId() {
        return R.layout.m10despairs_original;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }

    private void initView() {
        if (mPageType == COLLECTION) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            favoriteAdapter = new PlayHistoryAdapter(getActivity());
            recyclerView.setAdapter(favoriteAdapter);
            // A click on a favorite row hands its five values to sendPointCl, which reports them
            // as an event.
            favoriteAdapter.setOnclickList(new PlayHistoryAdapter.HistoryClickListener() {
                @Override
                public void onHistoryClick(String id, String mainTab, String titleName, String targetUrl, String sort) {
                    sendPointCl(id,mainTab,titleName,targetUrl,sort);
                }
            });
        } else if (mPageType == TOPIC) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            collectedAdapter=new CollectedTopicAdapter(getActivity(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            recyclerView.setAdapter(collectedAdapter);
        }
    }

    /**
     * Called from onResume, so it runs after initView has built the adapter that each branch
     * fills.
     */
    private void loadData() {
        if (mPageType == COLLECTION) {
            showCData();
        } else if (mPageType == TOPIC) {
            showCollectedData();
        }
    }

    /**
     * The page type travels in the fragment arguments, which onActivityCreated reads back.
     */
    public static CollectionFragment newInstance(int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageType);
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Precondition: the fragment was built through newInstance, otherwise getArguments()
        // returns null and this call throws.
        mPageType = getArguments().getInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return re-reads the stored lists and, for COLLECTION,
        // repeats the network request.
        loadData();
    }

    private void sendPointCl(String id, String mainTab, String titleName, String targetUrl, String segment) {
        //收藏页点击
        EventReporter.reportTaskEvent(id,mainTab,titleName,targetUrl,segment);
    }

    /**
     * Reports three counts as strings: the favorites, the type items whose update flag is "1", and
     * those whose flag is "2". For example, 5 favorites and items flagged "1", "2", "1" and "0"
     * report "5", "2", "1". The continue skips the "2" check once an item matched "1", and
     * TextUtils.equals treats a null flag as matching neither.
     */
    private void setPointSh(){
        int ytCount=favoriteData.size();
        int tpCount=0;
        int guCount=0;
        if(list!=null&&list.size()>0) {
            for (TypeResponse.TypeItem item : list) {
                if(TextUtils.equals(item.update,"1")){
                    tpCount++;
                    continue;
                }
                if(TextUtils.equals(item.update,"2")){
                    guCount++;
                }
            }
        }
        EventReporter.reportThreeField(""+ytCount,""+tpCount,""+guCount);
    }
    private void showCData() {
        showProgressDialog();
        // Favorites are read fresh from UserDataManager on each call and kept in favoriteData for
        // both callbacks.
        favoriteData = UserDataManager.getInstance().getFavoriteList();
        List<String> relateIds = new ArrayList<>();
        for (FavoriteMovie item : favoriteData) {
            // Each movieId passes through trimLastThree, and the id list keeps the order of
            // favoriteData.
            String cid = MovieDataManager.getInstance().trimLastThree(item.movieId);
            relateIds.add(cid);
        }
        ApiRequests.fetchByToken(JsonParser.toJson(relateIds), new BaseDownloadListener() {
            @Override
            public void onFailure(int error, String errorMsg) {
                // On failure the favorites are still shown, with null in place of the type items,
                // and setPointSh is not called.
                dismissProgressDialog();
                favoriteAdapter.setData(favoriteData,null);
                favoriteAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog();
                CollectionResponse bean =JsonParser.fromJson(response, CollectionResponse.class);
                list = bean.data.list;
                // Local favorites and server items go to the adapter together, and the counts are
                // reported only after the list is refreshed.
                favoriteAdapter.setData(favoriteData,list);
                favoriteAdapter.notifyDataSetChanged();
                setPointSh();
            }
        });

    }

    /**
     * Topics need no request: the stored list is handed to the adapter and redrawn at once.
     */
    private void showCollectedData() {
        topicData = UserDataManager.getInstance().getTopicList();
        collectedAdapter.setDatas(topicData);
        collectedAdapter.notifyDataSetChanged();
    }
}
