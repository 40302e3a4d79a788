/*
 * Shows the download entries of one list and lets the user select and delete them in an edit mode.
 * onCreate reads the list id and title from the launch Intent and asks MovieDataManager to refresh
 * its queue. It then builds the views in initView, which creates the adapter, fills dataList in
 * initData and reports the entry count in sendPoint. initData must follow initView because it
 * calls notifyDataSetChanged on the adapter. dataList is shared with DownloadListAdapter, so the
 * isSelect flags the adapter toggles are the same ones the select-all and delete buttons read.
 */
package com.garneza.ani.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.adapter.DownloadListAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadEditActivity extends BaseActivity2 {

    /**
     * Key passed to MovieDataManager.findItemsByListId; read from the launch Intent in onCreate
     * and null if that extra is absent.
     */
    private String list_id;
    /**
     * Title shown in titleView by initView; onCreate reads it before initView runs.
     */
    private String mtitle;
    /**
     * Set true in onResume and false in onPause, so it tells whether the screen is in the
     * foreground.
     */
    boolean isOnResume;
    private DownloadListAdapter mAdapter;
    private Context context = this;
    /**
     * The same list instance is handed to the adapter through setDatas, so initData clears and
     * refills it in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<DownloadTaskInfo> dataList = new ArrayList<>();
    /**
     * True while edit mode is on; only the edit button toggles it, and the item click listener
     * checks it before refreshing the select-all label.
     */
    private boolean isEdit = false;
    private boolean isConnected = false;
    /**
     * Messenger to the service, assigned once the connection reports it is connected.
     */
    private Messenger mServiceMessenger;
    private Handler mHandler;

    @BindView(R.id.dcpX)
    ImageView backButton;
    @BindView(R.id.dEvw)
    TextView titleView;
    @BindView(R.id.dfkO)
    MyImageView emptyView;
    @BindView(R.id.dEdw)
    RecyclerView recyclerView;
    @BindView(R.id.deSA)
    TextView editButton;
    @BindView(R.id.dexf)
    LinearLayout bottomBar;
    @BindView(R.id.dDLE)
    TextView selectAllButton;
    @BindView(R.id.dAOV)
    TextView deleteButton;


    /**
     * On connection, wraps the binder in a Messenger and sends it a message with what = 2 whose
     * replyTo is a Messenger over mHandler, which gives the service a channel back to this
     * activity's handler.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            //~: 获得自定义binder
            mServiceMessenger = new Messenger(service);

            Messenger messenger = new Messenger(mHandler);
            Message messageRegister = new Message();
            messageRegister.what = 2;
            messageRegister.replyTo = messenger; //~: serviceMessenger发出，messenger接收
            try {
                // A RemoteException is only printed; mServiceMessenger stays assigned even if the
                // registration never reached the service.
                mServiceMessenger.send(messageRegister);
            } catch (RemoteException e) {
                e.printStackTrace();
            }


        }

        // Does nothing, so mServiceMessenger keeps its last value after a disconnect.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * 判断当前全选是允许，还是全部取消选择
     *
     * @return 全选类型
     */
    private boolean getEditSelectType() {
        // Starts true and turns false at the first unselected item, so it returns true only when
        // every item is selected; an empty dataList also yields true.
        boolean isAllSelected = true;
        for (DownloadTaskInfo movieItem : dataList) {
            if (!movieItem.isSelect) {
                isAllSelected = false;
            }
        }

        return isAllSelected;
    }

    /**
     * 读取数据
     */
    private void initData() {
        // Cleared first so that repeated calls do not duplicate entries.
        dataList.clear();
        List<DownloadTaskInfo> tempList = MovieDataManager.getInstance().findItemsByListId(list_id);
        for (int i = 0; i < tempList.size(); i++) {
            DownloadTaskInfo item = tempList.get(i);
            // Only entries with type 6 are kept; for example, a list whose items have types 6, 3
            // and 6 shows two rows.
            if (item.type == 6) {
                dataList.add(item);
            }
        }
        // Needs mAdapter, which initView creates.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The empty view starts hidden and the edit button visible; nothing in this class shows
        // the empty view later.
        emptyView.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        emptyView.setMyImageDrawable(101);
        editButton.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color3));

        // Both branches report code 4, then mirror isEdit into the adapter, the bottom bar and the
        // button label, and redraw the list so the rows switch mode.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit == false) {
                    EventReporter.reportCodeOnly(4);
                    isEdit = true;
                    mAdapter.setEditType(isEdit);
                    mAdapter.notifyDataSetChanged();
                    bottomBar.setVisibility(View.VISIBLE);
                    editButton.setText(RemoteStringProvider.getInstance().getStringByIndex(756));
                } else {
                    EventReporter.reportCodeOnly(4);
                    isEdit = false;
                    mAdapter.setEditType(isEdit);
                    mAdapter.notifyDataSetChanged();
                    bottomBar.setVisibility(View.GONE);
                    // The label for leaving edit mode uses index 261, the same label setViewText
                    // sets at start.
                    editButton.setText(RemoteStringProvider.getInstance().getStringByIndex(261));
                }
            }
        });

        // Clears every flag if all items are selected and otherwise selects every item; with 2 of
        // 3 selected, one tap selects all three. With an empty list getEditSelectType is true, so
        // nothing changes and the label shows index 589.
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditSelectType()) {
                    for (DownloadTaskInfo movieItem : dataList) {
                        movieItem.isSelect = false;
                    }
                } else {
                    for (DownloadTaskInfo movieItem : dataList) {
                        movieItem.isSelect = true;
                    }
                }
                // The label is refreshed from the new flags before the list is redrawn.
                setSelectType();
                mAdapter.notifyDataSetChanged();
            }
        });

        // Hands each selected item to the adapter's sendDeleteFileInfo; this handler neither
        // removes items from dataList nor leaves edit mode itself.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportCodeOnly(3);
                for (DownloadTaskInfo movieItem : dataList) {
                    if (movieItem.isSelect) {

                        mAdapter.sendDeleteFileInfo(movieItem);
                    }
                }
            }
        });
        titleView.setText(mtitle);
        // Navigates back first, then reports code 1 with a zero count and empty text.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                EventReporter.reportCountAndText(1, 0, "");
            }
        });

        //初始化 RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new DownloadListAdapter(this);
        mAdapter.setDatas(dataList);
        // The adapter calls onItemClick after a row tap; the select-all label is refreshed only in
        // edit mode.
        mAdapter.setItemClickLister(new DownloadListAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {
                if (isEdit) {
                    //~: 全选按钮的逻辑
                    setSelectType();
                }
            }
        });


        // 关闭item更新时的动画
        SimpleItemAnimator defaultAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // The cast relies on the RecyclerView's default animator being a SimpleItemAnimator;
        // turning off change animations stops rows from cross-fading when an item changes.
        defaultAnimator.setSupportsChangeAnimations(false);

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 上报条目实际数量
     */
    private void sendPoint() {
        // Queries the manager again instead of reading dataList, counts the type 6 entries and
        // reports that count; it matches what initData kept as long as the manager's data did not
        // change in between.
        List<DownloadTaskInfo> tempList = MovieDataManager.getInstance().findItemsByListId(list_id);
        int tempValue = 0;
        for (int i = 0; i < tempList.size(); i++) {
            DownloadTaskInfo item = tempList.get(i);
            if (item.type == 6) {
                tempValue++;
            }
        }
        EventReporter.reportCountCode(tempValue);
    }


    private void setSelectType() {
        // Shows label 589 when every item is selected and 540 otherwise, which is the label
        // setViewText starts with.
        if (getEditSelectType()) {
            selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        } else {
            selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
        }
    }


    /**
     * Puts the list id, the empty-image id and the title into the Intent under keys from
     * RemoteStringProvider.xorDecode and starts the activity from the given context.
     */
    public static void startMyActivity(Context context, String listId,String title, int emptyImageId) {
        Intent intent = new Intent(context, DownloadEditActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), listId);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), emptyImageId);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.v20inline_operations;
    }

    @Override
    protected void configTheme(ActivityTheme config) {
        // Applies the shared theme first, then sets the status bar to the theme's colorPrimary
        // attribute and enables theming of menu items.
        ThemeUtil.applyTheme(config);

        config.setStatusBarColorAttrRes(R.attr.colorPrimary);
        config.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list_id = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

        // The queue is refreshed before initData and sendPoint look up items by list id.
        MovieDataManager.getInstance().refreshQueue();
        initView();
        initData();

        sendPoint();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setViewText() {
        // Initial labels; the click handlers and setSelectType change the edit and select-all
        // labels later.
        selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
        deleteButton.setText(RemoteStringProvider.getInstance().getStringByIndex(661));
        editButton.setText(RemoteStringProvider.getInstance().getStringByIndex(261));
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
    }

    /**
     * Sends the item to DownloadService with ACTION_UPDATE_URL. From Android O on, this has to go
     * through startForegroundService, because a background app cannot start a service with
     * startService there.
     */
    public void sendTryStart(DownloadItem downloadItem) {

        Intent intent = new Intent(DownloadEditActivity.this, DownloadService.class);
        intent.setAction(DownloadService.ACTION_UPDATE_URL);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), downloadItem);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        }
        else {
            startService(intent);
        }
    }

}
