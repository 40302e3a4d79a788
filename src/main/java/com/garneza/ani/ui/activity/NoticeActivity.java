package com.garneza.ani.ui.activity;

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
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.cache.CacheManager;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.ui.adapter.MessageNewAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FlagActionHandler;
import com.garneza.ani.util.LoginUtil;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists cached notices, with an edit mode for bulk delete and bulk update. Whether selectAllLayout
 * is VISIBLE is the edit-mode flag used by back, item clicks and resetUI.
 */
public class NoticeActivity extends BaseActivity2 implements MessageNewAdapter.CheckChangeListener {

    @BindView(R.id.dDrj)
    MyImageView actionIcon;
    @BindView(R.id.deZc)
    TextView updateText;     // 更新按钮文字
    @BindView(R.id.dArJ)
    RelativeLayout commentBannerLayout; // 评论横幅容器
    @BindView(R.id.dHnt)
    TextView openSettingsText;
    @BindView(R.id.dcEA)
    LinearLayout rootLayout;    // 横幅广告容器
    @BindView(R.id.dfkO)
    MyImageView editButton;     // 编辑按钮
    @BindView(R.id.dEvw)
    TextView titleView;         // 页面标题
    @BindView(R.id.decx)
    TextView emptyText;
    @BindView(R.id.dAHw)
    MyImageView selectAllIcon;  // 编辑时全选图标
    @BindView(R.id.dhwT)
    LinearLayout selectAllLayout;  // 全选容器
    @BindView(R.id.dHNA)
    TextView hintText;
    @BindView(R.id.dDln)
    TextView deleteText; // 删除按钮文字
    @BindView(R.id.dCSg)
    RecyclerView noticeList; // 通知列表
    @BindView(R.id.ddZE)
    TextView commentText; // 评论文字
    @BindView(R.id.dDmq)
    RelativeLayout offlineBanner; // 提示横幅容器
    @BindView(R.id.dCpg)
    LinearLayout bottomBar;  // 编辑操作条
    @BindView(R.id.dhZB)
    MyImageView emptyIcon;
    @BindView(R.id.daCN)
    View commentBox;
    /**
     * Holds the first matching comment found by reSetCommentBox. It is reset to null before each
     * search.
     */
    private ActionBean.DataBean commentBoxBean;
    private MessageNewAdapter messageNewAdapter;
    /**
     * Refilled in place by loadData and never reassigned after iniView.
     */
    private List<ActionBean.DataBean> mNotices;  // 列表中显示的消息
    /**
     * Starts true. Each select-all tap flips it and passes the new value to the adapter.
     */
    boolean isCheck = true;  // 是否全选

    /**
     * 删除用户所选消息
     */
    private void deleteData() {
        if (messageNewAdapter != null) {
            // 埋点：点击删除
            EventReporter.reportCodeValue("", 5);
            // The event is reported even when nothing is checked. The cache call only runs for a
            // non-empty selection.
            List<ActionBean.DataBean> deleteData = messageNewAdapter.getCheckedResources();
            if (deleteData.size() > 0) {
                CacheManager
                    .getInstance()
                    .deleteComments(deleteData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<ActionBean.DataBean>>() {
                        // After the cache finishes, the list is reloaded and edit mode is left,
                        // which also unchecks everything. On error neither happens and edit mode
                        // stays open.
                        @Override
                        public void onCompleted() {
                            loadData(); // 重新加载数据
                            resetUI();  // 更新UI
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<ActionBean.DataBean> comments) {

                        }
                    });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode the first back press only leaves edit mode; a second press closes the
        // screen.
        if (selectAllLayout.getVisibility() == View.VISIBLE) {
            resetUI();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化通知列表和全选功能
     */
    private void iniView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeList.setLayoutManager(linearLayoutManager);
        mNotices = new ArrayList<>();
        // mNotices is empty here and loadData fills it after the asynchronous cache read, so
        // iniView must run before loadData.
        messageNewAdapter = new MessageNewAdapter(this, mNotices);
        messageNewAdapter.setItemOnClickListener(this);  // 设置项点击监听器
        noticeList.setAdapter(messageNewAdapter);

        selectAllLayout.setOnClickListener(new View.OnClickListener() {  // 全选
            @Override
            public void onClick(View v) {
                // The value is flipped first, then the icon and the adapter follow the new value:
                // 88 for all checked, 96 for none.
                isCheck = !isCheck;
                if (isCheck) {
                    selectAllIcon.setMyImageDrawable(88);
                } else {
                    selectAllIcon.setMyImageDrawable(96);
                }
                if (messageNewAdapter != null)
                    messageNewAdapter.setCheckAlls(isCheck);
            }
        });
    }

    /**
     * 加载缓存中的消息
     */
    private void loadData() {
        // The read runs on the io scheduler and results arrive on the main thread, where adapter
        // updates are allowed.
        CacheManager.getInstance().loadComments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<ActionBean.DataBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<ActionBean.DataBean> comments) {
                    // A null or empty result clears the adapter, and mNotices itself is left
                    // unchanged in that branch.
                    if (comments != null && comments.size() > 0) {
                        // The list is cleared before refilling, so a result whose entries all fail
                        // the filter leaves an empty list.
                        mNotices.clear();
                        for (ActionBean.DataBean bean : comments) {
                            // 只保留没有root_id且有jobid的消息
                            if (TextUtils.isEmpty(bean.getRoot_id()) && !TextUtils.isEmpty(bean.getJobid())) {
                                bean.setSelect(true); // 默认全部选中
                                mNotices.add(bean);
                            }
                        }
                        if (messageNewAdapter != null) {
                            messageNewAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (messageNewAdapter != null) {
                            messageNewAdapter.clearDatas();
                        }
                    }
                }
            });
    }

    /**
     * 设置评论横幅显示内容并上报
     * 上报埋点信息 第一个参数：LoginUtil.isLoggedIn为false时为1，否则为0
     */
    private void reSetCommentBox() {
        // Cleared first so that a comment from an earlier resume is not kept when no match is
        // found now.
        commentBoxBean = null;
        // The preference defaults to true, so the comment box shows until the key is stored as
        // false.
        boolean needShow = PrefsUtil.getBoolean(NoticeActivity.this, StringTable.KEY_SHOW_COMMENT_BOX, true);
        commentBox.setVisibility(needShow ? View.VISIBLE : View.GONE);

        // 查询缓存中的评论
        CacheManager.getInstance().loadComments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<ActionBean.DataBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<ActionBean.DataBean> comments) {
                    // 查找第一个有root_id且未读的评论
                    for (ActionBean.DataBean datasBean : comments) {
                        // Matches entries with a non-empty root_id, the opposite of loadData's
                        // filter, and an unread value other than 1. The first match wins.
                        if (!TextUtils.isEmpty(datasBean.getRoot_id())
                            && 1 != datasBean.getUnread()) {
                            if (commentBoxBean == null) {
                                commentBoxBean = datasBean;
                                break;
                            }
                        }
                    }
                    if (commentBoxBean != null) {
                        commentBannerLayout.setVisibility(View.VISIBLE);
                        // 格式化评论文字（昵称 + 内容）
                        commentText.setText(StringFormatter.ellipsize(NoticeActivity.this,
                            commentBoxBean.getUname() + " : " + commentBoxBean.getContent(), 20));
                        // The second value is "1" only when a comment was found and the box
                        // preference is on. Every other case reports "2".
                        EventReporter.reportIntString(!LoginUtil.isLoggedIn(NoticeActivity.this) ? 1 : 0, needShow ? "1" : "2");
                    } else {
                        EventReporter.reportIntString(!LoginUtil.isLoggedIn(NoticeActivity.this) ? 1 : 0, "2");
                        commentBannerLayout.setVisibility(View.GONE);
                    }
                }
            });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l2logging_skipped;
    }

    @Override
    protected void configTheme(ActivityTheme dynamicAddView) {
        ThemeUtil.applyTheme(dynamicAddView);
        dynamicAddView.setStatusBarColorAttrRes(R.attr.colorPrimary);
        dynamicAddView.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @OnClick({R.id.dcpX, R.id.dfkO, R.id.dHnt, R.id.dDln, R.id.deZc, R.id.dArJ, R.id.dAto})
    public void onActionClick(View view) {
        switch (view.getId()) {
            // This finishes directly and bypasses onBackPressed, so it closes the screen even in
            // edit mode.
            case R.id.dcpX:  // 返回按钮
                finish();
                break;
            case R.id.dfkO:  // 编辑按钮
                // Toggles edit mode on or off.
                resetUI();
                break;
            case R.id.dHnt:
                EventReporter.reportCodeValue("", 7);
                LoginUtil.launchLogin(NoticeActivity.this);
                break;
            case R.id.dDln:  // 删除按钮
                deleteData();
                break;
            case R.id.deZc:  // 更新按钮
                updateData();
                break;
            case R.id.dArJ:  // 评论横幅点击跳转
                // 埋点：点击评论横幅
                EventReporter.reportCodeValue("", 10);
                MessageActivity.startActivity(NoticeActivity.this, "1");
                break;
            case R.id.dAto:  // 关闭提示横幅
                EventReporter.reportCodeValue("", 8);
                // Hidden only for this instance. onResume shows it again while the user is logged
                // out.
                offlineBanner.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新用户所选消息
     */
    private void updateData() {
        if (messageNewAdapter != null) {
            EventReporter.reportCodeValue("", 6);
            // The checked items go to markCommentsUnread. Like deleteData, it reloads and leaves
            // edit mode on completion.
            List<ActionBean.DataBean> deleteData = messageNewAdapter.getCheckedResources();
            if (deleteData.size() > 0) {
                CacheManager
                    .getInstance()
                    .markCommentsUnread(deleteData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<ActionBean.DataBean>>() {
                        @Override
                        public void onCompleted() {
                            loadData(); // 重新加载数据
                            resetUI();  // 更新UI
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<ActionBean.DataBean> comments) {

                        }
                    });
            }
        }
    }

    /**
     * 更新UI状态 显示或隐藏编辑元素
     */
    private void resetUI() {
        // Entering edit mode checks every item and shows icon 88; leaving unchecks every item and
        // shows 96. messageNewAdapter must already exist, so this only works after iniView.
        if (selectAllLayout.getVisibility() == View.VISIBLE) {
            selectAllLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            messageNewAdapter.setEditAll(false);
            messageNewAdapter.setCheckAlls(false);
            selectAllIcon.setMyImageDrawable(96);
        } else {
            selectAllLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            messageNewAdapter.setEditAll(true);
            messageNewAdapter.setCheckAlls(true);
            selectAllIcon.setMyImageDrawable(88);
        }
    }

    @Override
    public void itemOnClickListener(ActionBean.DataBean bean, int position) {
        if (selectAllLayout.getVisibility() == View.VISIBLE)  // 编辑状态不可点
            return;

        // 标记为已读
        CacheManager.getInstance().markCommentUnread(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ActionBean.DataBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(ActionBean.DataBean s) {

                }
            });
        // The local bean is updated at once without waiting for the cache write, and the row is
        // redrawn. A failed write is not reflected back.
        bean.setUnread(1);
        if (null != messageNewAdapter) {
            messageNewAdapter.notifyItemChanged(position);
        }
        // Runs after the row update, with the bean already carrying unread 1.
        FlagActionHandler.handleFlagAction(this, bean);
    }

    @Override
    public void checkItemOnClickListener() {
        if (messageNewAdapter != null) {
            List<ActionBean.DataBean> deleteData = messageNewAdapter.getCheckedResources();
            if (deleteData.size() <= 0) {
                // Delete and update texts both use ait when nothing is checked and aEe otherwise.
                deleteText.setTextColor(getResources().getColor(R.color.ait));
                updateText.setTextColor(getResources().getColor(R.color.ait));
            } else {
                deleteText.setTextColor(getResources().getColor(R.color.aEe));
                updateText.setTextColor(getResources().getColor(R.color.aEe));
            }
        }
    }

    /**
     * Opening the screen clears the new-notice flag immediately, before the cached notices have
     * loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniView();  // 初始化UI
        loadData(); // 加载数据
        // 重置新通知标记
        PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_NEW_NOTICE, false);
    }

    @Override
    protected void setViewText() {
        emptyIcon.setMyImageDrawable(343);
        selectAllIcon.setMyImageDrawable(88);
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(582));
        updateText.setText(RemoteStringProvider.getInstance().getStringByIndex(369));
        deleteText.setText(RemoteStringProvider.getInstance().getStringByIndex(661));
        emptyText.setText(RemoteStringProvider.getInstance().getStringByIndex(540));
        editButton.setMyImageDrawable(101);
        actionIcon.setMyImageDrawable(288);
        deleteText.setText(RemoteStringProvider.getInstance().getStringByIndex(661));
        hintText.setText(RemoteStringProvider.getInstance().getStringByIndex(708));
        openSettingsText.setText(RemoteStringProvider.getInstance().getStringByIndex(701));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerun on every resume so the comment box reflects cache changes made while the screen
        // was in the background.
        reSetCommentBox();  // 重新加载评论横幅
        BannerAdManager.getInstance().showBannerAd(rootLayout, this);  // 显示广告
        // The offline banner is only made visible here. Apart from the close tap, nothing in this
        // class hides it after a later login.
        if (!LoginUtil.isLoggedIn(this)) {
            offlineBanner.setVisibility(View.VISIBLE);
        }
    }
}
