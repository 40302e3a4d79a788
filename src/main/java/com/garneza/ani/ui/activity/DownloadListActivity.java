/*
 * Shows one list built from two database tables of downloads, keeps it in step with download
 * events posted on EventBus, and sends start and stop commands to DownloadService. initData
 * rebuilds dataList from DownloadTaskInfo and DownloadRecord rows that are not type 6, sorts it by
 * getSpare1 and refreshes the adapter. onEvent takes messages with arg1 1002 and, by their what
 * code, either reloads everything or updates the rows whose tvId matches the item's movieId.
 * dataList is handed to DownloadListAdapter, and the edit, select-all and delete controls act on
 * the isSelect flags of the same row objects. Per-row updates apply only between onResume and
 * onPause, and every onResume reloads from the database.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.bean.DownloadRecord;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.ui.adapter.DownloadListAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.ResourceUtil;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadListActivity extends BaseActivity2 {

    @BindView(R.id.dcpX)
    ImageView backButton;

    @BindView(R.id.dEvw)
    TextView titleText;

    /**
     * Hidden by initView, which also gives it drawable 101.
     */
    @BindView(R.id.dfkO)
    MyImageView emptyView;

    @BindView(R.id.dEdw)
    RecyclerView recyclerView;

    @BindView(R.id.dDyS)
    LinearLayout startAllLayout;

    @BindView(R.id.dhWE)
    MyImageView startAllIcon;

    @BindView(R.id.dCcE)
    TextView downloadAllText;

    @BindView(R.id.deSA)
    TextView editToggleText;

    @BindView(R.id.dexf)
    LinearLayout editBottomBar;

    @BindView(R.id.dDLE)
    TextView selectAllText;

    @BindView(R.id.dAOV)
    TextView deleteText;

    /**
     * Filled by readSDCard with the used size of external storage, and freeSpaceText with the free
     * size.
     */
    @BindView(R.id.deTN)
    TextView usedSpaceText;

    @BindView(R.id.dFFf)
    TextView freeSpaceText;

    /**
     * Shows the used share of external storage as a percentage, set in readSDCard.
     */
    @BindView(R.id.dCYo)
    ProgressBar storageProgressBar;

    @BindView(R.id.dBpK)
    TextView bottomTipText;

    @BindView(R.id.dCHj)
    TextView footerText;

    /**
     * Created in initView, so initView has to run before initData or any per-row update touches
     * it.
     */
    private DownloadListAdapter mAdapter;
    private Handler mHandler;
    private Context context;
    /**
     * Given to the adapter once in initView and never reassigned afterwards; initData clears and
     * refills this same object.
     */
    private List<DownloadTaskInfo> dataList;

    /**
     * True while rows show selection; the edit toggle flips it and a delete turns it off.
     */
    private boolean isEdit;
    /**
     * Picks what a tap on startAllLayout sends: true sends start-all, false sends stop-all;
     * setDataType recomputes it from row statuses.
     */
    private boolean isAllStop;
    /**
     * True only between onResume and onPause; upData, upDataProgress and upError drop row updates
     * while it is false.
     */
    boolean isOnResume;

    /**
     * isAllStop starts true, so a tap before any data loads sends start-all.
     */
    public DownloadListActivity() {
        this.context = this;
        this.dataList = new ArrayList<>();

        this.isAllStop = true;
        this.isEdit = false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.x2feller_head;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Applies the shared theme first, then takes the status bar color from the colorPrimary
     * attribute.
     */
    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme builder) {
        ThemeUtil.applyTheme(builder);
        builder.setStatusBarColorAttrRes(R.attr.colorPrimary);
        builder.setSupportMenuItemThemeEnable(true);
    }

    /**
     * Sorts ascending by getSpare1 using explicit comparisons rather than a subtraction, so long
     * values never overflow an int result. Example: keys 30, 10, 20 become 10, 20, 30.
     * Collections.sort is stable, so rows with equal keys keep their insertion order, with task
     * rows ahead of record rows.
     */
    private void sortDataList() {
        List<DownloadTaskInfo> list = this.dataList;
        Comparator<DownloadTaskInfo> comparator = new Comparator<DownloadTaskInfo>() {
            @Override
            public int compare(DownloadTaskInfo first, DownloadTaskInfo second) {
                long firstSpare1 = first.getSpare1();
                long spare1 = second.getSpare1();
                if (firstSpare1 > spare1) {
                    return 1;
                }
                if (firstSpare1 < spare1) {
                    return -1;
                }
                return 0;
            }
        };
        Collections.sort(list, comparator);

    }

    /**
     * Handles error events the same way progress is applied. Every row whose tvId equals movieId
     * becomes type 3 and takes size, loaded length, progress and speed. It takes the new status
     * only if its status is not 300, 500 or 18. Dropped while paused, since the next onResume
     * reloads from the database.
     */
    private void upError(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return;
        }
        if (!isOnResume) {
            return;
        }
        for (int i = 0; i < this.dataList.size(); i++) {
            DownloadTaskInfo downloadListItem = dataList.get(i);
            if (downloadListItem != null && downloadListItem.getTvId() != null && downloadListItem.getTvId().equals(downloadItem.movieId)) {
                downloadListItem.setType(3);
                if (downloadListItem.getDownStatus() != 300 && downloadListItem.getDownStatus() != 500 && downloadListItem.getDownStatus() != 18) {
                    downloadListItem.setDownStatus(downloadItem.status);
                }
                downloadListItem.setTotalSize(downloadItem.totalSize);
                downloadListItem.setLoadingLength(downloadItem.loadingLength);
                downloadListItem.setProgress(downloadItem.progress);
                downloadListItem.setSpeed(downloadItem.speed);
                mAdapter.upItemData(downloadListItem);
            }
        }
    }


    /**
     * Wires the header, edit and start-all controls and builds the adapter before attaching it to
     * the RecyclerView.
     */
    private void initView() {
        this.emptyView.setVisibility(View.GONE);
        this.editToggleText.setVisibility(View.VISIBLE);
        this.emptyView.setMyImageDrawable(101);
        this.editToggleText.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color3));

        this.editToggleText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Both branches report the same action (3, 0). They
                                                    // differ only in the isEdit value, adapter mode,
                                                    // bottom bar visibility and toggle label they set.
                                                    if (!isEdit) {
                                                        EventReporter.reportDownloadAction(3, 0);
                                                        isEdit = true;
                                                        mAdapter.setEditType(isEdit);
                                                        mAdapter.notifyDataSetChanged();
                                                        editBottomBar.setVisibility(View.VISIBLE);
                                                        editToggleText.setText(RemoteStringProvider.getInstance().getStringByIndex(756));
                                                        return;
                                                    }
                                                    EventReporter.reportDownloadAction(3, 0);
                                                    isEdit = false;
                                                    mAdapter.setEditType(isEdit);
                                                    mAdapter.notifyDataSetChanged();
                                                    editBottomBar.setVisibility(View.GONE);
                                                    editToggleText.setText(RemoteStringProvider.getInstance().getStringByIndex(261));
                                                }
                                            }
        );
        this.titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(18));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                EventReporter.reportCountAndText(1, 0, "");
            }
        });

        this.selectAllText.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       // Works as a toggle: if every row is already
                                                       // selected it clears them all, otherwise it selects
                                                       // them all. On an empty list getEditSelectType is
                                                       // true, so nothing changes.
                                                       if (getEditSelectType()) {
                                                           for (DownloadTaskInfo mpDownloadInfo : dataList) {
                                                               mpDownloadInfo.isSelect = false;
                                                           }
                                                       } else {
                                                           for (DownloadTaskInfo mpDownloadInfo2 : dataList) {
                                                               mpDownloadInfo2.isSelect = true;
                                                           }
                                                       }
                                                       setSelectType();
                                                       mAdapter.notifyDataSetChanged();
                                                   }
                                               }
        );
        this.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportDownloadAction(6, 0);
                // Deletion of each selected row is handed to the adapter; this handler never
                // removes entries from dataList itself.
                for (DownloadTaskInfo mpDownloadInfo : dataList) {
                    if (mpDownloadInfo.isSelect) {
                        mAdapter.sendDeleteFileInfo(mpDownloadInfo);
                    }
                }
                isEdit = false;
                mAdapter.setEditType(isEdit);
                mAdapter.notifyDataSetChanged();
                editBottomBar.setVisibility(View.GONE);


            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.mAdapter = new DownloadListAdapter(this);
        this.mAdapter.setDatas(this.dataList);
        this.mAdapter.setEditType(this.isEdit);
        // A row tap in edit mode only refreshes the select-all label; otherwise it recomputes the
        // start/stop control, because the row's status may have changed.
        this.mAdapter.setItemClickLister(new DownloadListAdapter.ItemClickListener() {
                                             @Override
                                             public void onItemClick() {
                                                 if (isEdit) {
                                                     setSelectType();
                                                 } else {
                                                     setDataType();
                                                 }
                                             }
                                         }
        );
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(this.mAdapter);
        this.startAllLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The flag flips before the command is sent, so the
                                                        // next tap sends the opposite command unless
                                                        // setDataType has reset it from statuses in between.
                                                        if (isAllStop) {
                                                            isAllStop = !isAllStop;
                                                            starall();
                                                            EventReporter.reportDownloadAction(2, 0);
                                                            return;
                                                        }
                                                        isAllStop = !isAllStop;
                                                        stopAll();
                                                        EventReporter.reportDownloadAction(1, 0);
                                                    }
                                                }
        );
    }

    /**
     * Counts rows that are not type 6 in each table separately, using the same filter as initData,
     * and reports both counts.
     */
    private void sendPoint() {
        int taskSize = 0;
        ArrayList<DownloadTaskInfo> taskInfos = DatabaseHelper.getInstance().query(DownloadTaskInfo.class);
        for (DownloadTaskInfo downloadTaskInfo : taskInfos) {
            if (downloadTaskInfo.type != 6) {
                taskSize = taskSize + 1;
            }
        }
        int downloadSize = 0;
        ArrayList<DownloadRecord> mDownloadVideos = DatabaseHelper.getInstance().query(DownloadRecord.class);
        for (DownloadRecord downloadRecord : mDownloadVideos) {
            if (downloadRecord.type != 6) {
                downloadSize = downloadSize + 1;
            }
        }
        EventReporter.reportDownloadCount(taskSize, downloadSize);
    }

    /**
     * Uses string 589 when every row is selected and 540 otherwise, the same label setViewText
     * sets first.
     */
    private void setSelectType() {
        if (getEditSelectType()) {
            this.selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        } else {
            this.selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
        }
    }

    /**
     * isAllStop ends true only if every row has status 300 or 111, and it stops at the first other
     * status. Example: statuses 300, 111 give true, icon 115 and string 423; statuses 300, 2 give
     * false, icon 114 and string 264. An empty list gives true.
     */
    private void setDataType() {
        this.isAllStop = true;
        Iterator<DownloadTaskInfo> it = this.dataList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            DownloadTaskInfo mpDownloadInfo = it.next();
            if (mpDownloadInfo.getDownStatus() != 300 && mpDownloadInfo.getDownStatus() != 111) {
                this.isAllStop = false;
                break;
            }
        }
        if (this.isAllStop) {
            this.startAllIcon.setMyImageDrawable(115);
            this.downloadAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(423));
            return;
        }
        this.startAllIcon.setMyImageDrawable(114);
        this.downloadAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(264));
    }

    /**
     * True when no row has isSelect false, so an empty list returns true; the loop checks every
     * row without stopping early.
     */
    private boolean getEditSelectType() {
        boolean z = true;
        for (DownloadTaskInfo mpDownloadInfo : this.dataList) {
            if (!mpDownloadInfo.isSelect) {
                z = false;
            }
        }
        return z;
    }

    /**
     * The isRegistered guard avoids registering twice, which EventBus rejects with an exception.
     * The list itself is first filled in onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MovieDataManager.getInstance().refreshQueue();
        initView();
        readSDCard();
        sendPoint();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Message message) {
        if (!ResourceUtil.isActivityAlive(this) || message == null || message.arg1 != 1002) {
            return;
        }
        switch (message.what) {
            case -2:
            case -1:
            case 5:
            case 769:
            case 1793:
                initData();
                break;
            case 6:
            case 7:
            case 8:
            case 18:
                upData((DownloadItem) message.obj);
                break;
            case 16:
                upDataProgress((DownloadItem) message.obj);
                break;
            case 17:
                exceptionTypeHandling((DownloadItem) message.obj);
                break;
            default:
                break;
        }
    }

    // 分发异常下载，做处理
    private void exceptionTypeHandling(DownloadItem downloadItem) {
        // Recomputes the start/stop control before the row values change, then applies the item
        // through upError.
        setDataType();
        upError(downloadItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, per-row event updates are ignored until the next onResume.
        this.isOnResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before initData, and the reload brings back any updates dropped while
        // paused.
        this.isOnResume = true;
        // The adapter null check covers a resume in which initView has not built the adapter.
        if ((Boolean) SharedPrefs.getPref(this.context, StringTable.KEY_SHOW_POP, false)) {
            if (this.mAdapter != null) {
                this.mAdapter.setIsShowPop(true);
            }
        }
        initData();
    }

    /**
     * Starts this screen from any Context and passes param as an int extra.
     */
    public static void startMyActivity(Context context2, int param) {
        Intent intent = new Intent(context2, DownloadListActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), param);
        context2.startActivity(intent);
    }

    /**
     * Clears and refills dataList in place. Each database row is wrapped in a new DownloadTaskInfo
     * filled by setData, and type 6 rows are skipped. Record rows are appended after task rows,
     * and then the whole list is sorted.
     */
    private void initData() {
        this.dataList.clear();

        ArrayList<DownloadTaskInfo> taskInfos = DatabaseHelper.getInstance().query(DownloadTaskInfo.class);
        ArrayList<DownloadRecord> downloadRecords = DatabaseHelper.getInstance().query(DownloadRecord.class);
        for (DownloadTaskInfo downloadTaskInfo : taskInfos) {
            if (downloadTaskInfo.type != 6) {
                DownloadTaskInfo item = new DownloadTaskInfo();
                item.setData(downloadTaskInfo);
                dataList.add(item);
            }
        }
        for (DownloadRecord downloadRecord : downloadRecords) {
            if (downloadRecord.type != 6) {
                DownloadTaskInfo item = new DownloadTaskInfo();
                item.setData(downloadRecord);
                dataList.add(item);
            }
        }
        sortDataList();
        mAdapter.notifyDataSetChanged();

        // Run after the rebuild so the start/stop control matches the freshly loaded statuses.
        setDataType();
    }

    /**
     * runOnUiThread runs the action at once when called on the UI thread and posts it otherwise.
     * setDataType is queued even for a null item or while paused. Only the status is copied into
     * matching rows.
     */
    private void upData(DownloadItem mpDownloadInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setDataType();
            }
        });
        if (mpDownloadInfo == null) {
            return;
        }
        if (!this.isOnResume) {
            return;
        }
        for (int i = 0; i < this.dataList.size(); i++) {
            DownloadTaskInfo mpDownloadInfo2 = this.dataList.get(i);

            if (mpDownloadInfo2 != null && mpDownloadInfo2.getTvId() != null && mpDownloadInfo2.getTvId().equals(mpDownloadInfo.movieId)) {
                mpDownloadInfo2.setDownStatus(mpDownloadInfo.status);
                this.mAdapter.upItemData(mpDownloadInfo2);
            }
        }
    }

    /**
     * Rows with status 300, 500 or 18 keep that status, while size, loaded length, progress and
     * speed still update. Example: a row at 300 that receives status 2 with progress 40 stays at
     * 300 and shows 40. Each matching row is refreshed through upItemData rather than a full list
     * notify.
     */
    private void upDataProgress(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return;
        }
        if (!isOnResume) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            DownloadTaskInfo downloadListItem = dataList.get(i);
            if (downloadListItem != null && downloadListItem.getTvId() != null && downloadListItem.getTvId().equals(downloadItem.movieId)) {
                downloadListItem.setType(3);
                if (downloadListItem.getDownStatus() != 300 && downloadListItem.getDownStatus() != 500 && downloadListItem.getDownStatus() != 18) {
                    downloadListItem.setDownStatus(downloadItem.status);
                }
                downloadListItem.setTotalSize(downloadItem.totalSize);
                downloadListItem.setLoadingLength(downloadItem.loadingLength);
                downloadListItem.setProgress(downloadItem.progress);
                downloadListItem.setSpeed(downloadItem.speed);
                mAdapter.upItemData(downloadListItem);
            }
        }
    }

    private void upDateAllUI(int i) {
        if (!this.isOnResume) {
            return;
        }
        for (DownloadTaskInfo mpDownloadInfo : this.dataList) {
            if (mpDownloadInfo.getDownStatus() != 8 && mpDownloadInfo.type != 6 && mpDownloadInfo.type != 2) {
                if (mpDownloadInfo.type != 1 && mpDownloadInfo.type != 7 && mpDownloadInfo.type != 5) {
                    mpDownloadInfo.setType(3);
                    if (300 == i) {
                        mpDownloadInfo.setDownStatus(i);
                    } else if (mpDownloadInfo.getDownStatus() != 2) {
                        mpDownloadInfo.setDownStatus(i);
                    }
                } else if (mpDownloadInfo.type == 1) {
                    if (300 == i) {
                        mpDownloadInfo.type = 7;
                        DatabaseHelper.getInstance().update(mpDownloadInfo, ConflictAlgorithm.Replace);
                    }
                } else if (mpDownloadInfo.type == 7 && 300 != i) {
                    mpDownloadInfo.type = 1;
                    DatabaseHelper.getInstance().update(mpDownloadInfo, ConflictAlgorithm.Replace);
                }
            }
        }
        this.mAdapter.notifyDataSetChanged();
        if (context != null) {
            MovieDataManager mPhraService2 = MovieDataManager.getInstance();
            mPhraService2.refreshQueue();
        }
    }

    /**
     * Runs only when the storage state is "mounted"; otherwise the views keep their content. Bytes
     * come from block counts times block size, and three divisions by 1024 convert them to GiB,
     * with used equal to total minus free. Example: 4096-byte blocks, 16,777,216 total and
     * 2,621,440 available give 64 GiB total, 10 GiB free, 54 used and progress 84. Free space of
     * 0.1 GiB or less selects the other drawable.
     */
    public void readSDCard() {
        String sDCardPath = "";
        if ("mounted".equals(Environment.getExternalStorageState())) {
            sDCardPath = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(sDCardPath);
            long blockSize = (long) statFs.getBlockSize();
            float blockCount = (float) (statFs.getBlockCount() * blockSize);
            float freeBlocks = (float) (statFs.getAvailableBlocks() * blockSize);
            float f = (((blockCount / 1024.0f) / 1024.0f) / 1024.0f) - (((freeBlocks / 1024.0f) / 1024.0f) / 1024.0f);
            float f2 = ((freeBlocks / 1024.0f) / 1024.0f) / 1024.0f;
            float f3 = ((blockCount / 1024.0f) / 1024.0f) / 1024.0f;
            try {
                if (((double) f2) <= 0.1d) {
                    this.storageProgressBar.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.z24click_underline));
                } else {
                    this.storageProgressBar.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.g11callback_delete));
                }
                this.storageProgressBar.setProgress((int) ((f / f3) * 100.0f));
                StringFormatter.formatSize("", f3);
                String usedSize = StringFormatter.formatSize("", f);
                String availableSize = StringFormatter.formatSize("", f2);
                this.usedSpaceText.setText("  " + usedSize + "");
                this.freeSpaceText.setText("  " + availableSize + "");
            } catch (Exception e) {
            }
        }
    }

    /**
     * The stop-all action goes in both the action and the EXTRA_ACTION extra. From API 26 on it is
     * started with startForegroundService, and the service must then call startForeground soon
     * after.
     */
    private void stopAll() {
        Intent intent = new Intent(this.context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_STOP_ALL);
        intent.putExtra(DownloadService.EXTRA_ACTION, DownloadService.ACTION_STOP_ALL);

        if (Build.VERSION.SDK_INT >= 26){
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Same dispatch as stopAll, but it carries ACTION_START_ALL.
     */
    private void starall() {
        Intent intent = new Intent(this.context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_START_ALL);
        intent.putExtra(DownloadService.EXTRA_ACTION, DownloadService.ACTION_START_ALL);

        if (Build.VERSION.SDK_INT >= 26){
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The item travels as an Intent extra, so this putExtra call compiles only if DownloadItem is
     * Serializable or Parcelable.
     */
    public void sendTryStart(DownloadItem downloadItem) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction(DownloadService.ACTION_TRY_START);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), downloadItem);

        if (Build.VERSION.SDK_INT >= 26){
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Uses the same API 26 split as stopAll, with ACTION_SEND_ALL_START as the action.
     */
    public void sendAllStart() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction(DownloadService.ACTION_SEND_ALL_START);
        intent.putExtra(DownloadService.EXTRA_ACTION, DownloadService.ACTION_STOP_ALL);
        if (Build.VERSION.SDK_INT >= 26){
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    /**
     * The first labels come from the remote string table; 540 and 261 are the same strings
     * setSelectType and the edit toggle use for their unselected and non-edit states.
     */
    @Override
    protected void setViewText() {

        selectAllText.setText(RemoteStringProvider.getInstance().getStringByIndex(540));

        deleteText.setText(RemoteStringProvider.getInstance().getStringByIndex(661));

        editToggleText.setText(RemoteStringProvider.getInstance().getStringByIndex(261));


        bottomTipText.setText(RemoteStringProvider.getInstance().getStringByIndex(502));

        footerText.setText(RemoteStringProvider.getInstance().getStringByIndex(414));


    }

    @Override
    protected void onThemeChangeType() {

    }
}
