/*
 * Lists stored notices and lets the user open, hide or bulk-delete them. Items are loaded from
 * CacheManager on the io scheduler, filtered, and delivered on the main thread. The first load
 * also hands them to markCommentsRead, then fetches newer notices from the server and merges them
 * into mNotices, the list the adapter shares. Later loads, after a delete, only re-read the cache.
 * An edit bar toggled by resetUI puts the adapter into a checkable mode, and back presses, item
 * taps and the select-all label all depend on whether that bar is visible.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.cache.CacheManager;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.data.bean.comment.NoticeListResponse;
import com.garneza.ani.data.event.StopEvent;
import com.garneza.ani.ui.adapter.MessageAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FlagActionHandler;
import com.garneza.ani.util.LoginUtil;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity2 implements MessageAdapter.MessageActionListener {

    @BindView(R.id.dCSg)
    RecyclerView messageList;
    @BindView(R.id.dAEJ)
    TextView selectAllButton;
    @BindView(R.id.dAOV)
    TextView deleteButton;
    @BindView(R.id.dEvw)
    TextView headerTextView;
    @BindView(R.id.dfkO)
    MyImageView bottomIconView;
    @BindView(R.id.dDrj)
    MyImageView topIconView;
    @BindView(R.id.dBOz)
    RelativeLayout loadingLayout;
    @BindView(R.id.dHnt)
    TextView emptyHintView;
    @BindView(R.id.dHNA)
    TextView subHintView;
    @BindView(R.id.dDmq)
    RelativeLayout bannerLayout;
    @BindView(R.id.dCpg)
    LinearLayout editBarLayout;

    /**
     * Built once in iniView around mNotices, so that list must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private MessageAdapter messageNewAdapter;

    private List<ActionBean.DataBean> mNotices;
    /**
     * Supplied by the launcher and passed to the adapter and to each EventReporter call.
     */
    private String mSource;

    public static void startActivity(Context context, String source) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MessageActivity.class);
        // The key comes from the same xorDecode call that onCreate uses to read the value back.
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u2declined_fleshy;
    }

    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSource must be read before iniView, which hands it to the adapter.
        mSource = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        iniView();
        // true makes this first load also sync with the server.
        loadData(true);
        PrefsUtil.putBoolean(this, StringTable.FLAG_FIRST_RUN_A, false);
        PrefsUtil.putBoolean(this, StringTable.FLAG_FIRST_RUN_B, false);
        PrefsUtil.putBoolean(this, StringTable.FLAG_FIRST_RUN_C, false);
        // Reports 1 XOR the login flag: 0 when logged in, 1 when not.
        EventReporter.reportIntValue(1 ^ (LoginUtil.isLoggedIn(this) ? 1 : 0), mSource);
    }

    @Override
    protected void configTheme(ActivityTheme builder) {
        ThemeUtil.applyTheme(builder);
        builder.setStatusBarColorAttrRes(R.attr.colorPrimary);
        builder.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void setViewText() {
        headerTextView.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
        bottomIconView.setMyImageDrawable(101);
        topIconView.setMyImageDrawable(288);
        subHintView.setText(RemoteStringProvider.getInstance().getStringByIndex(708));
        emptyHintView.setText(RemoteStringProvider.getInstance().getStringByIndex(701));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is only ever shown here and is hidden only by the dAto click, so after that
        // click it stays hidden until the next resume while logged out.
        if (!LoginUtil.isLoggedIn(this)) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when no item is checked. After the cache delete completes, the list is re-read
     * without a server sync and resetUI toggles the edit bar. Errors are ignored and leave the
     * list and edit mode as they were.
     */
    private void deleteData() {
        if (messageNewAdapter != null) {
            EventReporter.reportCodeValue("", 5);
            List<ActionBean.DataBean> list = messageNewAdapter.getCheckedResources();
            if (list.size() > 0) {
                CacheManager.getInstance().deleteComments(list).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<ActionBean.DataBean>>() {

                            @Override
                            public void onCompleted() {
                                loadData(false);
                                resetUI();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<ActionBean.DataBean> dataBeans) {

                            }
                        });
            }
        }
    }

    /**
     * Fetches notices newer than the stored sync time, which defaults to "0" when none is saved,
     * and merges them with localData, the filtered cached items.
     */
    private void getServerData(List<ActionBean.DataBean> localData) {
        ApiRequests.fetchSchedule(PrefsUtil.getString(this,
                StringTable.KEY_SYNC_TIME, "0"), new BaseDownloadListener() {
            @Override
            public void onFailure(int errorCode, String message) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                // Only the cached items are shown on failure; mNotices is appended to, not
                // cleared, so this relies on it still being empty from iniView.
                mNotices.addAll(localData);
                if (messageNewAdapter != null) {
                    messageNewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(int requestCode, String response) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                NoticeListResponse noticeListResponse = JsonParser.fromJson(response, NoticeListResponse.class);
                if (noticeListResponse != null && noticeListResponse.getData() != null) {
                    List<ActionBean.DataBean> httpData = noticeListResponse.getData().getList();
                    List<ActionBean.DataBean> tempData = new ArrayList<>();
                    if (httpData != null && httpData.size() > 0) {
                        for (ActionBean.DataBean bean : httpData) {
                            // Each server bean gets push_time from its date, jobid from its id,
                            // and the notice flag; an empty date gives push_time 0, and a
                            // non-numeric one makes Integer.parseInt throw.
                            if (TextUtils.isEmpty(bean.getDate())) {
                                bean.setPush_time(0);
                            } else {
                                bean.setPush_time(Integer.parseInt(bean.getDate()));
                            }
                            bean.setJobid(bean.getId());
                            bean.setFlag(com.garneza.ani.receiver.PushConstants.FLAG_NOTICE);
                            // Collects the local copies of items the server returned, matched by
                            // id, so they are removed below and the server copies take their
                            // place; local [A,B] with server [B,C] gives tempData [B] and leaves
                            // local [A].
                            for (int i = 0; i < localData.size(); i++) {
                                if (TextUtils.equals(bean.getId(), localData.get(i).getId())) {
                                    tempData.add(localData.get(i));
                                    break;
                                }
                            }
                        }
                        if (localData.size() > 0) {
                            localData.removeAll(tempData);
                        }
                        // The first server item's date is stored as the sync time for the next
                        // fetchSchedule call.
                        PrefsUtil.putString(MessageActivity.this, StringTable.KEY_SYNC_TIME, httpData.get(0).getDate());
                        // With exactly one local item left, the server items go after it;
                        // otherwise they go in front. Continuing the example, local [A] gives
                        // [A,B,C], while local [A,D] would give [B,C,A,D].
                        if (localData.size() == 1) {
                            localData.addAll(httpData);
                        } else {
                            localData.addAll(0, httpData);
                        }
                        // Server items are written to the cache on io without waiting for the
                        // result.
                        CacheManager.getInstance().insertCommentBeans(httpData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                    }
                }
                mNotices.addAll(localData);
                if (messageNewAdapter != null) {
                    messageNewAdapter.notifyDataSetChanged();
                }
                // StopEvent is posted only after a successful response, never on failure.
                EventBus.getInstance().post(new StopEvent());
            }
        });
    }

    /**
     * mNotices is created here, before the adapter, which keeps this same list instance.
     */
    private void iniView() {
        loadingLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager lmg = new LinearLayoutManager(this);
        lmg.setOrientation(RecyclerView.VERTICAL);
        messageList.setLayoutManager(lmg);
        mNotices = new ArrayList<>();
        messageNewAdapter = new MessageAdapter(this, mNotices, mSource);
        messageNewAdapter.setItemOnClickListener(this);
        messageList.setAdapter(messageNewAdapter);
    }

    private void loadData(final boolean syncToServer) {
        // Filtering runs on io inside map and keeps only beans with a non-empty root id and unread
        // not equal to 1; a null cache result becomes an empty list.
        CacheManager.getInstance().loadComments().subscribeOn(Schedulers.io()).map(new Func1<List<ActionBean.DataBean>, List<ActionBean.DataBean>>() {
            @Override
            public List<ActionBean.DataBean> call(List<ActionBean.DataBean> dataBeans) {
                List<ActionBean.DataBean> filteredList = new ArrayList<>();
                if (dataBeans != null) {
                    for (ActionBean.DataBean bean : dataBeans) {
                        if (!TextUtils.isEmpty(bean.getRoot_id()) && bean.getUnread() != 1) {
                            filteredList.add(bean);
                        }
                    }
                }
                return filteredList;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ActionBean.DataBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<ActionBean.DataBean> dataBeans) {
                // Only the first load syncs. The server merge appends to mNotices, so it depends
                // on that list still being empty at this point.
                if (syncToServer) {
                    updateData(dataBeans);
                    getServerData(dataBeans);
                } else {
                    // Reloads replace the contents in place so the adapter's reference stays
                    // valid.
                    mNotices.clear();
                    mNotices.addAll(dataBeans);
                    messageNewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 重置UI
     */
    private void resetUI() {

        // Toggles edit mode: leaving it also clears every check, while entering it leaves the
        // existing checks as they are.
        if (editBarLayout.getVisibility() == View.VISIBLE) {
            editBarLayout.setVisibility(View.GONE);
            messageNewAdapter.setEditAll(false);
            messageNewAdapter.setCheckAlls(false);
        } else {
            editBarLayout.setVisibility(View.VISIBLE);
            messageNewAdapter.setEditAll(true);
        }
    }

    @OnClick({R.id.dfkO, R.id.dAOV, R.id.dAEJ, R.id.dcpX,R.id.dAto,R.id.dHnt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dcpX:
                finish();
                break;
            // Tapping emptyHintView starts the login flow.
            case R.id.dHnt:
                EventReporter.reportCodeValue("", 7);
                LoginUtil.launchLogin(this);
                break;
            case R.id.dAto:
                EventReporter.reportCodeValue("", 8);
                bannerLayout.setVisibility(View.GONE);
                break;
            // bottomIconView toggles edit mode.
            case R.id.dfkO:
                EventReporter.reportNamedPair("5", mSource);
                resetUI();
                break;
            case R.id.dAEJ:
                // Select-all flips: if every item is checked it unchecks all, otherwise it checks
                // all; with 3 of 5 checked it passes true.
                messageNewAdapter.setCheckAlls(messageNewAdapter.getCheckedResources().size() != mNotices.size());
                break;
            case R.id.dAOV:
                deleteData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first; a second back closes the screen.
        if (editBarLayout.getVisibility() == View.VISIBLE) {
            resetUI();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void itemOnClickListener(ActionBean.DataBean beans, int position) {
        // Taps are ignored in edit mode so that checking an item does not also open it.
        if (editBarLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        EventReporter.reportNamedPair("1", mSource);
        // What opening does depends on the bean's flag, via FlagActionHandler.
        FlagActionHandler.handleFlagAction(this, beans);

    }

    @Override
    public void deleteItem(ActionBean.DataBean beans, int position) {
        EventReporter.reportNamedPair("4", mSource);
        // The bean is not removed from mNotices directly; after markCommentUnread completes, the
        // cache is re-read and its filter decides whether the item still shows.
        CacheManager.getInstance().markCommentUnread(beans).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ActionBean.DataBean>() {

            @Override
            public void onCompleted() {
                loadData(false);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ActionBean.DataBean dataBean) {

            }
        });
    }

    private void updateData(List<ActionBean.DataBean> localData) {
        // Skipped for an empty list; otherwise it runs on io without waiting for the result.
        if (localData.size() > 0) {
            CacheManager.getInstance().markCommentsRead(localData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * Runs when a check changes. With nothing checked, the delete label shows no count; otherwise
     * it appends the count, such as "(2)", and the select-all label switches once every item in
     * mNotices is checked.
     */
    @Override
    public void checkItemOnClickListener() {

        if (messageNewAdapter != null) {
            List<ActionBean.DataBean> list = messageNewAdapter.getCheckedResources();
            if (list.size() <= 0) {
                selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
                deleteButton.setText(RemoteStringProvider.getInstance().getStringByIndex(583));
                deleteButton.setTextColor(getResources().getColor(R.color.ajQ));
            } else {
                deleteButton.setTextColor(getResources().getColor(R.color.ahK));
                deleteButton.setText(RemoteStringProvider.getInstance().getStringByIndex(583) + "(" + list.size() + ")");
                if (list.size() == mNotices.size()) {
                    selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(246));
                } else {
                    selectAllButton.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
                }
            }
        }
    }

    @Override
    protected void onThemeChangeType() {

    }
}
