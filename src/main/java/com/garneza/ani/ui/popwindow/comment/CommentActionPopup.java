/*
 * Shows a small popup of actions for one comment or one of its replies: Delete when the current
 * user wrote it, Report otherwise, plus Cancel. The constructor stores the target, then
 * refreshButtons fills the labels from RemoteStringProvider and decides whether Delete or Report
 * is visible. Each button click goes through onActionClick, which dismisses the popup and forwards
 * Delete or Report to the CommentActionListener. Width, placement and the overlay depend on screen
 * orientation.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.comment.CommentItem;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.popwindow.BasePopupWindow;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ScreenUtils2;

public class CommentActionPopup extends BasePopupWindow {

    /**
     * Callbacks only for the two actions that need the caller; Cancel has none.
     */
    public interface CommentActionListener {
        void onReport();

        void onDelete();
    }

    View rootView;

    @BindView(R.id.dAOV)
    TextView deleteButton;
    @BindView(R.id.dfGa)
    TextView reportButton;
    @BindView(R.id.dhQB)
    TextView cancelButton;

    private CommentActionListener listener;
    private CommentItem comment;
    /**
     * -1 selects the parent comment itself; any other value must be a valid index into
     * comment.getReply().
     */
    private int replyIndex;

    public CommentActionPopup(int replyIndex, FragmentActivity activity, CommentItem item, CommentActionListener listener) {
        super(activity);
        this.comment = item;
        this.replyIndex = replyIndex;
        this.listener = listener;
        refreshButtons();
    }

    /**
     * Needs the three buttons already bound by createContentView, because it dereferences them at
     * once. With no comment, Delete is shown and Report hidden. Otherwise the author uid is
     * compared with UserSession.currentUid() through TextUtils.equals, so two null uids also count
     * as a match and show Delete.
     */
    private void refreshButtons() {
        deleteButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1238));
        reportButton.setText(RemoteStringProvider.getInstance().getStringByIndex(447));
        cancelButton.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        if (comment == null) {
            deleteButton.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.GONE);
        } else {
            if (activity instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) activity).sendPoint(91);
            }
            if (replyIndex == -1) {
                // parent
                if (TextUtils.equals(comment.getUid(), UserSession.currentUid())) {
                    // 我自己的评论,可删除
                    deleteButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.GONE);
                } else {
                    // 别人的评论,不可删除
                    deleteButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.VISIBLE);
                }

            } else {
                // For a reply, the reply's own author is compared, not the parent's, so a user can
                // delete their own reply under someone else's comment.
                if (TextUtils.equals(comment.getReply().get(replyIndex).getUid(), UserSession.currentUid())) {
                    // 我自己的评论,可删除
                    deleteButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.GONE);
                } else {
                    // 别人的评论,不可删除
                    deleteButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected View createContentView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.a1never_keys, null, false);
        // Binding must follow inflation, because the binder looks the three button ids up inside
        // rootView and throws if one is missing.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.dhQB, R.id.dfGa, R.id.dAOV})
    public void onActionClick(View v) {
        // Delete and Report dismiss before calling the listener, so the listener runs with the
        // popup already closed; with a null listener they act like Cancel.
        switch (v.getId()) {
            case R.id.dAOV:
                if (activity instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) activity).sendPoint(93);
                }
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            case R.id.dfGa:
                if (activity instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) activity).sendPoint(92);
                }
                dismiss();
                if (listener != null) {
                    listener.onReport();
                }
                break;
            case R.id.dhQB:
                dismiss();
                break;
        }
    }

    @Override
    protected int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getContentWidth() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Integer division happens first: a 2400 px wide screen gives 2400 / 5 = 480, times 2
            // = 960 px, and a width not divisible by 5 is truncated first (2404 also gives 960).
            return ScreenUtils2.getScreenWidth(activity) / 5 * 2;
        } else {
            return ScreenUtil.getNavBarHeight(activity);
        }
    }

    @Override
    protected boolean needsOverlay() {
        // Landscape gets no overlay.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Does nothing if the activity is null or finishing. A logged-out user gets a login prompt
     * instead, but only inside VideoPlayerActivity. Elsewhere nothing is shown.
     */
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            if (UserSession.isLoggedIn()) {
                // With Gravity.BOTTOM and no horizontal gravity, x is measured from the left edge.
                // An offset of three fifths plus the two-fifths width from getContentWidth puts
                // the popup against the right edge: on a 2400 px screen, x = 480 * 3 = 1440 and
                // the popup spans 1440 to 2400.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int width = ScreenUtils2.getScreenWidth(activity) / 5;
                    showAtLocation(rootView, Gravity.BOTTOM, width * 3, 0);
                } else {
                    if (activity instanceof VideoPlayerActivity) {
                        showAtLocation(((VideoPlayerActivity) activity).commentPanel, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            } else {
                if (activity instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) activity).showLoginDialog("20", -1);
                }
            }
        }
    }
}
