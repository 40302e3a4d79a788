/*
 * Shows a home list in a RecyclerView made of a data-less section of type 0, a downloads section,
 * and, when the downloads allow it, a trending section. On each resume it may fetch trending data.
 * It then reloads cached download records on a background thread, reduces them in setData and
 * rebuilds the sections in loadData on the main thread. Download messages from the greenrobot
 * EventBus update the first download entry in place. Events from the app's own EventBus redraw the
 * adapter or open a purchase dialog for a chosen movie.
 */
package com.garneza.ani.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.R;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.core.cache.DataCache;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.AnimeListBean;
import com.garneza.ani.data.bean.HomeSectionItem;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.event.MovieEvent;
import com.garneza.ani.data.event.ShowEvent;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.ui.adapter.HomeAdapter;
import com.garneza.ani.ui.dialogs.PurchaseDialog;
import com.garneza.ani.ui.popwindow.SharePopupWindow;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import com.garneza.ani.util.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HomeFragment extends BaseFragment {


    /**
     * Filled by HomeFragment_ViewBinding from the view id; it is null before binding and after
     * unbind.
     */
    @BindView(R.id.daoW)
    RecyclerView recyclerView;
    /**
     * Created in initview; loadData and the event handlers use it without a null check, so they
     * rely on initview having run first.
     */
    private HomeAdapter madapter;

    /**
     * Set to the hosting activity in onViewCreated just before initview passes it to the adapter.
     */
    private Context context;
    /**
     * Parsed from the trending fetch; once it is non-null, loadTrindingData stops fetching again.
     */
    private AnimeListBean movieTreadingBean;
    /**
     * Cleared and refilled on every loadData, and the same instance is handed to the adapter each
     * time.
     */
    private List<HomeSectionItem> dataList = new ArrayList<>();

    /**
     * The same instance is stored in the downloads section, so refilling it changes what that
     * section shows; it is only replaced on the main thread.
     */
    private List<DownloadTaskInfo> Datalist = new ArrayList<>();
    /**
     * Set by a MovieEvent; a later result with request code 256 queues this movie for download.
     */
    private MovieListResponse2.DataBeanX.DataBean.Movies20Bean currentDBean;
    /**
     * showLockDialog will not open a new dialog while this one or the share popup is showing.
     */
    private PurchaseDialog unLockVideoDialog;
    private SharePopupWindow popupWindow;
    private boolean isCheck = false;

    /**
     * Every reload in this class goes through here: cached records are read off the main thread,
     * written back on the main thread, then passed to setData, which filters them on another
     * background pass before loadData redraws.
     */
    private void initData() {

            ThreadUtil.runOnBackground(() -> {
                List<DownloadTaskInfo> datalist = DataCache.loadCachedItems();
                ThreadUtil.runOnMain(() -> {
                    DataCache.saveCachedItems(datalist);
                    setData(datalist);

                });
            });


    }

    /**
     * Focus and nested scrolling are turned off so the list neither takes focus nor scrolls on its
     * own, leaving scrolling to the enclosing container. The 300-view cache keeps many rows bound
     * instead of rebinding them. Ends by starting the first data load.
     */
    private void initview() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        madapter = new HomeAdapter(context);
        madapter.setOnMoreClick(new HomeAdapter.OnCardClickListener() {
            @Override
            public void onClick(HomeItem date, int posison) {


            }

            @Override
            public void onMoreClick(AnimeListBean.AnimeItem dataBean) {
                // Reports a status event with code 9, then passes the item's id and title to
                // NavigationHelper.
                EventReporter.reportStatusEvent(9,dataBean.getId(),dataBean.getTitle());
                NavigationHelper.openPlayerAndFinish(getActivity(), dataBean.getId(), "", "", 9, 1, dataBean.getTitle(), 5, "", "", false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(madapter);
        initData();

    }

   /**
    * Sections 0 and 1 are always present; the trending section is added only when a trending list
    * with at least one item has loaded and the download list allows it.
    */
   private void loadData(){
       dataList.clear();
       HomeSectionItem sectionItem_1 = new HomeSectionItem();
       sectionItem_1.type = 0;
       HomeSectionItem sectionItem2 = new HomeSectionItem();
       sectionItem2.type = 1;
       sectionItem2.dlData = Datalist;
       dataList.add(sectionItem_1);
       dataList.add(sectionItem2);
       // An empty download list counts as allowing trending; otherwise only a first entry of type
       // 6 does. Example: first entry type 3 hides trending, first entry type 6 shows it.
       boolean isSpecialList = Datalist.size() > 0 ? Datalist.get(0).type == 6 : true;
       if (isSpecialList && movieTreadingBean != null) {
           List<AnimeListBean.AnimeItem> movieTrending = movieTreadingBean.data;
           if (movieTrending != null && movieTrending.size() > 0) {
               HomeSectionItem sectionItem_3 = new HomeSectionItem();
               sectionItem_3.type = 2;
               sectionItem_3.MData = movieTreadingBean.data;
               dataList.add(sectionItem_3);
           }
       }
       // The full list is reset and fully notified because the number of sections can change
       // between calls.
       madapter.setDatas(dataList);
       madapter.notifyDataSetChanged();

   }



    /**
     * If the stored preference string is empty, only the downloads are reloaded. If it is
     * non-empty and trending data is already held, the same happens. Otherwise trending is
     * fetched, and the downloads reload after the response.
     */
    private void loadTrindingData(){
        String Mdata= PrefsUtil.getPrefString(ResourceUtil.getAppContext(),RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),"");
        if (TextUtils.isEmpty(Mdata)) {
            initData();
            return;
        }else {
            if (TextUtils.equals(Mdata,"")){

            }else {
                if (movieTreadingBean !=null)
                {
                    initData();
                    return;
                }
            }

        }
        // Both callbacks end in initData, so the list is rebuilt whichever one receives the
        // response.
        ApiRequests.fetchTrending(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String responseBody) {
                initData();

                System.out.println();

            }

            @Override
            public void onError(int code, String responseBody) {
                    // Only this callback parses the body into movieTreadingBean.
                    movieTreadingBean=JsonParser.fromJson(responseBody, AnimeListBean.class);
                    initData();
            }
        });


    }


    /**
     * Builds the displayed list in two passes on a background thread. Pass one copies title,
     * poster, progress and status from the first looked-up item whose type is not 6 into a new
     * entry; no movie id is copied, and the breaks stop after one copy. Pass two appends every
     * original record that has at least one type-6 item. Example: records A (type-6 items) and B
     * (one type-3 item) give [copy of B's item, A].
     */
    private void setData(List<DownloadTaskInfo> downloadEntityList) {
        ThreadUtil.runOnBackground(() -> {
            List<DownloadTaskInfo> found = new ArrayList<>();
            for (DownloadTaskInfo itemdata : downloadEntityList) {
                if (found.size() > 0) break;
                List<DownloadTaskInfo> list = MovieDataManager.getInstance()
                        .findItemsByListId(itemdata.getMovie_id());
                for (DownloadTaskInfo taskInfo : list) {
                    if (found.size() > 0) break;
                    if (taskInfo.type == 6) {
                        continue;
                    }
                    if (found.size() == 0) {
                        DownloadTaskInfo downloadListItem = new DownloadTaskInfo();
                        downloadListItem.title = taskInfo.title;
                        downloadListItem.downPosterUrl = taskInfo.downPosterUrl;
                        downloadListItem.setProgress(taskInfo.getProgress());
                        downloadListItem.setDownStatus(taskInfo.getDownStatus());
                        found.add(downloadListItem);
                    }
                }
            }

            for (DownloadTaskInfo Movie : downloadEntityList) {
                List<DownloadTaskInfo> list1 = MovieDataManager.getInstance()
                        .findItemsByListId(Movie.getMovie_id());
                for (DownloadTaskInfo task : list1) {
                    if (task.type == 6) {
                        found.add(Movie);
                        break;
                    }
                }

            }

            // The swap happens on the main thread because the adapter's downloads section holds
            // this same list.
            ThreadUtil.runOnMain(() -> {
                Datalist.clear();
                Datalist.addAll(found);
                loadData();
            });
        });

    }


    /**
     * Handles status messages for the live download. If the list is empty or its first entry has a
     * movie id, a reload is started. That reload is asynchronous, so the checks below still see
     * the current list. An empty first movie id marks the pass-one copy from setData, which is
     * overwritten with the message's size, progress, status, speed and poster.
     */
    private void upDataUi(DownloadItem downloadItem) {
        if (downloadItem == null) return;
        if (Datalist.size() == 0 || !TextUtils.isEmpty(Datalist.get(0).getMovie_id()))
            initData();
        if (Datalist.size() > 0) {
            if (TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
                DownloadTaskInfo item = Datalist.get(0);
                item.setType(3);
                item.setTotalSize(downloadItem.totalSize);
                item.setProgress(downloadItem.progress);
                item.setDownStatus(downloadItem.status);
                item.loadingLength = downloadItem.loadingLength;
                item.speed = downloadItem.speed;
                item.downPosterUrl = downloadItem.posterUrl;
                try {
                    if (downloadItem.videoFrom == 0) {
                        // For videoFrom 0 the title is the last part after splitting on the
                        // separator from RemoteStringProvider.
                        String[] title = downloadItem.name.split(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        item.title = title[title.length - 1];
                    } else {
                        // Other sources join the last two "&&" parts, e.g. "Show&&S1&&E2" gives
                        // "S1E2". A name with no "&&" yields one part and index -1, which the
                        // catch turns into an empty title.
                        String[] title = downloadItem.name.split("&&");
                        item.title = title[title.length - 2] + title[title.length - 1];
                    }
                } catch (Exception e) {
                    item.title = "";
                }
           // Posted so the adapter update runs on the view's message queue after any pending
           // layout.
           recyclerView.post(new Runnable() {
               @Override
               public void run() {
                   madapter.upItemData(item);
               }
           });
            }
        }
    }

    /**
     * Same path as upDataUi for message 16, but the status is forced to 2 and the parts are joined
     * with "-". For example, "Show&&S1&&E2" gives "S1-E2". The adapter is updated directly instead
     * of through post.
     */
    private void upDateProgress(DownloadItem downloadItem) {
        if (downloadItem == null) return;
        if (Datalist.size() == 0 || !TextUtils.isEmpty(Datalist.get(0).getMovie_id()))
            initData();
        if (Datalist.size() > 0) {
            if (TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
                DownloadTaskInfo item = Datalist.get(0);
                item.setType(3);
                item.setTotalSize(downloadItem.totalSize);
                item.setProgress(downloadItem.progress);
                item.setDownStatus(2);
                item.loadingLength = downloadItem.loadingLength;
                item.speed = downloadItem.speed;
                item.downPosterUrl = downloadItem.posterUrl;
                try {
                    if (downloadItem.videoFrom == 0) {
                        String[] title = downloadItem.name.split(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        item.title = title[title.length - 1];
                    } else {
                        String[] title = downloadItem.name.split("&&");
                        item.title = title[title.length - 2] + "-" + title[title.length - 1];
                    }
                } catch (Exception e) {
                    item.title = "";
                }

                    madapter.upItemData(item);
                }
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 queues a download, and only if a movie was selected earlier
        // through a MovieEvent.
        if (requestCode == 256) {
            ThreadUtil.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    // Queue the currently selected movie for download
                    if (currentDBean != null){
                        DownloadTaskInfo downloadEntity = new DownloadTaskInfo();
                        downloadEntity.setMovie_id(currentDBean.getId());
                        downloadEntity.videofrom = 0;
                        downloadEntity.setVideoType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        downloadEntity.downPosterUrl = currentDBean.getCover();
                        String title = currentDBean.getTitle();
                        // Colons are replaced only in the file name. For example, "Movie: Part 2"
                        // becomes the file name "Movie  Part 2", while the title keeps the colon.
                        if (title.contains(":")) {
                            title = title.replace(":", " ");
                        }
                        downloadEntity.setFileName(title);
                        downloadEntity.setTitle(currentDBean.getTitle());
                        UserDataManager.getInstance().addDownload(downloadEntity, context);

                    }
                }
            });

        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated so the bus holds no reference to a
        // destroyed fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    /**
     * Ignores messages while the activity is invalid and any message whose arg1 is not 1002.
     * Unlisted codes fall through and do nothing.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (!ResourceUtil.isActivityValid(getActivity())) return;
        if (msg == null) return;
        if (msg.arg1 != 1002) return;
        // Depending on the message code: reload the list, refresh progress, or update the first item
        switch (msg.what) {
            case -2:
            case -1:
            case 5:
                initData();
                break;
            case 16:
                // msg.obj is cast without a type check; a null object makes the handler return
                // early.
                upDateProgress((DownloadItem) msg.obj);
                break;
            case 6:
            case 7:
            case 8:
            case 17:
            case 18:
                upDataUi((DownloadItem) msg.obj);
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check matters because greenrobot EventBus throws when the same subscriber registers
        // twice, which would happen when the view is recreated for this fragment instance.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        context = getActivity();

        initview();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume ends in a reload through one of loadTrindingData's branches.
        loadTrindingData();
        if ((Boolean) SharedPrefs.getPref(context, StringTable.PREF_SHOW_RESUME, false)) {
            if (madapter != null) {
                madapter.setisonResume(true);
            }
        }


    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.n7upload_uses;
    }


    /**
     * Opens at most one purchase dialog and never while the share popup shows. The dialog's own
     * cancel callback fetches share links and keeps the resulting popup in popupWindow, where the
     * next call's isShowing check sees it.
     */
    public void showLockDialog(MovieListResponse2.DataBeanX.DataBean.Movies20Bean dataBeanX) {

        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()){
            return;
        }

        unLockVideoDialog = new PurchaseDialog(mActivity, "2",
                dataBeanX.getTitle(), dataBeanX.getId(), new PurchaseDialog.PurchaseListener() {
            @Override
            public void onCancel() {



                ShareHelper.fetchShareLinks(mActivity,
                        RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                        dataBeanX.getId(),
                        dataBeanX.getTitle(),
                        (videoUrl, animeUrl) -> {
                            popupWindow = new SharePopupWindow(mActivity, videoUrl,animeUrl);
                        });

            }

            @Override
            public void onConfirm() {

            }
        }, getResources().getConfiguration().orientation);
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This is the dialog-interface cancel, separate from the listener's onCancel
                // above; it only reports an event.
                EventReporter.reportTokenEvent("2",dataBeanX.getId(),dataBeanX.getTitle(),"3");
            }
        });
        unLockVideoDialog.show();


    }



    @Override
    protected Subscription subscribeEvents() {

        // Events are handled on the main thread. REFRESH_ACTION and ShowEvent redraw the list. A
        // MovieEvent stores the movie for a later download request and opens the lock dialog for
        // it.
        return EventBus.getInstance().asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> {
                    if (event.equals(StringTable.REFRESH_ACTION)) {
                        madapter.notifyDataSetChanged();
                    } else if (event instanceof MovieEvent) {
                        currentDBean = ((MovieEvent) event).movie;
                        showLockDialog(currentDBean);
                    } else if (event instanceof ShowEvent) {
                        madapter.notifyDataSetChanged();
                    }

                }).subscribe(EventBus.getScheduler());
    }
}
