/*
 * Lists the comments fetched under one parent comment in a paged list, with a toolbar to close it
 * or open a text input for posting a reply. The constructor stores the ids, then initViews sets up
 * the list and requests page 1. Each load-more swipe raises page and appends the next batch to the
 * comments list that the adapter also holds. Text typed into CommentInputDialog is kept in
 * draftText. Sending while logged in posts it as a reply and puts the returned item at the top.
 * Sending while logged out keeps the draft, so refreshUser can post it later.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.comment.CommentItem;
import com.garneza.ani.data.bean.comment.CommentListResponse2;
import com.garneza.ani.data.bean.comment.CommentResponse;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.adapter.CommentAdapter;
import com.garneza.ani.ui.popwindow.BasePopupWindow;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ScreenUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentListPopup extends BasePopupWindow implements OnLoadMoreListener {

    private String subCategory = "";
    private String contentId = "";
    private String category;
    private String module;
    View rootView;

    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dEdw)
    RecyclerView commentList;
    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dHsN)
    TextView inputHintText;
    @BindView(R.id.dCMw)
    ProgressBar loadingBar;
    @BindView(R.id.dCLC)
    ImageView avatar;

    /**
     * Page 1 is requested by initViews; onLoadMore raises the value before each later request, so
     * the second swipe asks for page 3.
     */
    private int page = 1;
    /**
     * The same list instance is handed to commentAdapter, so additions here are what the adapter
     * shows after notifyDataSetChanged.
     */
    private List<CommentItem> comments = new ArrayList<>();
    public CommentAdapter commentAdapter;
    public com.garneza.ani.ui.adapter.DetailCommentAdapter replyAdapter;
    /**
     * The parent comment: its id selects what loadComments fetches and it is the reply target in
     * sendComment, so it must be non-null.
     */
    private CommentItem comment;
    /**
     * Text from the input dialog not yet posted; empty means refreshUser has nothing to send.
     */
    private String draftText = "";

    public CommentListPopup(FragmentActivity activity, String module, String category, CommentItem item, String subCategory, String contentId) {
        super(activity);
        this.comment = item;
        this.module = module;
        this.category = category;
        this.subCategory = subCategory;
        this.contentId = contentId;
        initViews();
    }

    /**
     * Posts text as a reply to comment, using its id, uid and name together with the current
     * user's uid and user_name, so UserSession.currentUser() must be non-null here.
     */
    private void sendComment(String text) {
        String reply = comment.getId();
        String replyUid = comment.getUid();
        String replyUName = comment.getUname();
        if (activity instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) activity).sendPoint(90);
        }
        ApiRequests.submitProfile(category, UserSession.currentUid(), contentId, text, reply, replyUid,
                UserSession.currentUser().user_name,
                "0", replyUName, new BaseDownloadListener() {
                    @Override
                    public void onError(int flag, String errorMsg) {
                        // The message text is parsed as a CommentResponse. When it carries an
                        // item, that item is placed at index 0 and the list scrolls there, so the
                        // new reply is the first row.
                        CommentResponse commentResponse = JsonParser.fromJson(errorMsg, CommentResponse.class);
                        if (commentResponse != null && commentResponse.getData() != null) {
                            CommentListPopup.this.comments.add(0, commentResponse.getData());
                            commentAdapter.setDatas(comments);
                            commentAdapter.notifyDataSetChanged();
                            commentList.scrollToPosition(0);
                            ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1247));
                        }
                    }

                    @Override
                    public void onResult(int flag, String jsonStr) {

                    }
                });
    }

    @Override
    protected int getContentHeight() {
        // Landscape takes the full height; portrait sizes to content.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected int getContentWidth() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Same arithmetic as CommentActionPopup: a 1920 px screen gives 1920 / 5 = 384, times
            // 2 = 768 px.
            return ScreenUtils2.getScreenWidth(activity) / 5 * 2;
        } else {
            return ScreenUtil.getNavBarHeight(activity);
        }
    }

    @Override
    protected boolean needsOverlay() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void hideRefreshing() {
        // refreshLayout is null once CommentListPopup_ViewBinding.unbind has run, so a callback
        // arriving after that skips finishing the load-more indicator.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so that loadComments reads the new page number.
        this.page++;
        loadComments();
    }

    private void loadComments() {
        // Both callbacks stop the load-more indicator and hide the first-load progress bar; only
        // the onError path adds rows.
        ApiRequests.submitComment(category, contentId, comment.getId(), page, new BaseDownloadListener() {
            @Override
            public void onResult(int flag, String jsonStr) {
                hideRefreshing();
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(int flag, String errorMsg) {
                hideRefreshing();
                loadingBar.setVisibility(View.GONE);
                CommentListResponse2 commentListResponse = JsonParser.fromJson(errorMsg, CommentListResponse2.class);
                if (commentListResponse != null && commentListResponse.getData() != null) {
                    // Each parsed batch is appended, so earlier pages stay above it in order.
                    CommentListPopup.this.comments.addAll(commentListResponse.getData());
                    commentAdapter.setDatas(comments);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds one flag set and applies it to view: a stable fullscreen layout with status and
     * navigation bars hidden. From KITKAT on, the sticky immersive flag lets a swipe reveal the
     * bars only briefly; below that, only the low-profile flag is added.
     */
    public static void setImmersiveMode(View view) {
        int systemUiVisibility = 0;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        view.setSystemUiVisibility(systemUiVisibility);
    }

    private void initViews() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1236));
        inputHintText.setText(RemoteStringProvider.getInstance().getStringByIndex(1297));
        // Only a logged-in user has an avatar to load; refreshUser loads it later otherwise.
        if (UserSession.isLoggedIn()) {
            GlideImageUtils.loadImageBlurred(activity, avatar, UserSession.currentUser().user_face, R.drawable.w20solemnly_rendered);
        }
        // Pull-to-refresh is off, so only load-more at the bottom triggers further pages, through
        // onLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays visible until the first response reaches either callback in loadComments.
        loadingBar.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(activity, module, category, subCategory, contentId);
        commentAdapter.setDatas(comments);
        commentList.setAdapter(commentAdapter);
        loadComments();
    }

    @OnClick({R.id.dHbX, R.id.dCLC, R.id.dcGb})
    public void onToolbarClick(View v) {
        switch (v.getId()) {
            case R.id.dHbX:
                dismiss();
                break;
            case R.id.dCLC:
                if (activity instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) activity).sendPoint(86);
                }
                // falls through: the avatar also opens the input dialog
            case R.id.dcGb:
                showInputDialog();
                break;
        }
    }

    private void showInputDialog() {
        // The dialog opens with draftText, so text from an earlier open or an unsent attempt
        // reappears.
        CommentInputDialog dialog = new CommentInputDialog(RemoteStringProvider.getInstance().getStringByIndex(1297),
                draftText, new CommentInputDialog.InputListener() {
            @Override
            public void onDraftChanged(String content) {
                // Stores whatever the dialog reports as the current draft, so text survives the
                // dialog closing without a send.
                draftText = content;
            }

            @Override
            public void onSend(String content) {
                // When logged out, draftText is left as it is and, inside VideoPlayerActivity, a
                // login prompt appears; refreshUser can post the kept text afterwards.
                if (UserSession.isLoggedIn()) {
                    draftText = "";
                    sendComment(content);
                } else {
                    if (activity instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) activity).showLoginDialog("18", 2);
                    }
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), RemoteStringProvider.xorDecode(new byte[]{97, 103, 120, 124, 124}, new byte[]{8, 9}));
    }

    /**
     * Expects a logged-in user, since currentUser() is dereferenced. It posts any pending draft
     * and then clears it; the text was already passed to sendComment, so clearing afterwards does
     * not change what is posted.
     */
    public void refreshUser() {
        GlideImageUtils.loadImageBlurred(activity, avatar, UserSession.currentUser().user_face, R.drawable.w20solemnly_rendered);
        if (!TextUtils.isEmpty(draftText)) {
            sendComment(draftText);
            draftText = "";
        }
    }

    @Override
    protected View createContentView() {
        // The layout is picked by orientation at creation time. Both layouts must contain every id
        // the binder requires, or binding throws.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.m17quick_counter, null, false);
        } else {
            rootView = LayoutInflater.from(activity).inflate(R.layout.c7shewed_backward, null, false);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Placement matches CommentActionPopup.show, but with no login check. In portrait the popup is
     * anchored to commentPanel.
     */
    public void show2() {
        if (activity != null && !activity.isFinishing()) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Same placement as CommentActionPopup.show: a 1920 px screen gives x = 384 * 3 =
                // 1152, and the 768 px wide popup ends at 1920.
                int width = ScreenUtils2.getScreenWidth(activity) / 5;
                showAtLocation(rootView, Gravity.BOTTOM, width * 3, 0);
            } else {
                if (activity instanceof VideoPlayerActivity) {
                    showAtLocation(((VideoPlayerActivity) activity).commentPanel, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }
    }
}
