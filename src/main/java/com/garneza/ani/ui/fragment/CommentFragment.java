/*
 * Shows a scrolling list of comments with a header holding a back button, a user avatar, a title
 * and a scrolling bar of comment types. The hosting activity pushes data in through
 * setCommentListData and noMoreData, and load-more requests go back to the activity only when it
 * is a VideoPlayerActivity. Clicks on the back button, the avatar, the type bar and the adapter's
 * type selector are forwarded to the DetailListener the host has set, if any. Setup runs in
 * onActivityCreated after the arguments are read, and an event-bus subscription reloads the avatar
 * on login or profile update until the view is destroyed.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.mvc.view.LoadMoreFooter;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.adapter.CommentAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.view.CommentMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CommentFragment extends BaseFragment implements CommentAdapter.OnCommentSelectTypeListener {

    /**
     * Read from the fragment arguments in onActivityCreated and passed to the adapter when it is
     * built; setCommentListData later updates the adapter's ids but leaves these fields alone.
     */
    private String movieID;
    private String mType;
    CommentAdapter commentAdapter;
    /**
     * Lets toSubscribeEvents subscribe at most once and lets onDestroyView unsubscribe; the field
     * keeps its value after unsubscribing, so a later toSubscribeEvents call on the same instance
     * skips subscribing.
     */
    Subscription subscribe;
    private View footerView;

    @BindView(R.id.dEwy)
    RecyclerView commentList;
    @BindView(R.id.dHsN)
    TextView titleText;
    @BindView(R.id.dDEo)
    public TextView subtitleText;
    @BindView(R.id.dCJW)
    ImageView backButton;
    @BindView(R.id.dCLC)
    ImageView avatarImage;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dfWE)
    LoadMoreFooter loadMoreView;
    @BindView(R.id.dhyE)
    public CommentMarqueeView typeTabBar;

    /**
     * Starts empty and is only the adapter's first list, because setCommentListData replaces the
     * adapter's datas with the caller's list instead of filling this one.
     */
    private ArrayList<DetailItemBean> mMovieHomeBean = new ArrayList<>();

    /**
     * The null check covers calls that arrive after unbind has set the bound views to null.
     */
    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();

        }
    }

    /**
     * Needs the bound views, movieID and mType, so it can run only after the arguments are read.
     * The avatar is loaded only for a logged-in user because the load reads
     * UserSession.getUserInfo().
     */
    private void initView() {
        toSubscribeEvents();
        if (UserSession.isLoggedIn()) {
            GlideImageUtils.loadImageBlurred(getContext(), avatarImage, UserSession.getUserInfo().user_face, R.drawable.w20solemnly_rendered);
        }
        typeTabBar.removeUnderLine();
        // Pull-to-refresh is turned off, so only bottom load-more drives the refresh layout.
        refreshLayout.setEnableRefresh(false);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(getActivity(), movieID, mType, mMovieHomeBean);
        commentList.setAdapter(commentAdapter);
        // The footer is inflated without a parent, so its layout params are set by hand, with 45
        // dp above and below. The adapter keeps showing it until setCommentListData receives a
        // non-empty list.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.t21playable_task, null);
        ((MyImageView) footerView.findViewById(R.id.dcDU)).setMyImageDrawable(396);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerParams.setMargins(0, ResourceUtil.dp2px(getActivity(), 45f), 0, ResourceUtil.dp2px(getActivity(), 45f));
        footerView.setLayoutParams(footerParams);
        commentAdapter.setFooterView(footerView);
        commentAdapter.setOnCommentSelectTypeListener(this);
        commentAdapter.notifyDataSetChanged();
        commentAdapter.setOnItemClickListener(new CommentAdapter.CommentItemListener() {
            @Override
            public void onItemClick(DetailItemBean commentBean, int position) {
            }

            @Override
            public void onItemLongClick(DetailItemBean commentBean, int position) {
                // Do nothing
            }
        });

        // When the host is not a VideoPlayerActivity the request goes nowhere, and the loading
        // state ends only when the host calls setCommentListData or noMoreData.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (getActivity() instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) getActivity()).getMoreHCommentData();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailListener != null) {
                    onDetailListener.onBackClicked();
                }
            }
        });
        
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailListener != null) {
                    onDetailListener.onAvatarClicked();
                }
            }

        });

        // The tapped item's text is what the host receives as the type name.
        typeTabBar.setOnItemClickListener(new CommentMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, TextView textView) {
                if (onDetailListener != null) {
                    onDetailListener.onTypeSelected(textView.getText().toString());
                }
            }
        });
        typeTabBar.startWithText(RemoteStringProvider.getInstance().getStringByIndex(1258));
    }

    /**
     * Stores both ids in the arguments Bundle, so they are still there when the system recreates
     * the fragment. onActivityCreated reads them back using the same key expressions.
     */
    public static CommentFragment newInstance(String movie_id, String type) {
        Bundle args = new Bundle();
        CommentFragment fragment = new CommentFragment();
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movie_id);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops the running load-more and switches the footer to its no-more-data state.
     */
    public void noMoreData() {
        finishLoadMore();
        loadMoreView.setNoMoreData(true);
    }

    /**
     * Arguments are read before initView because the adapter is built from movieID and mType.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            movieID = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            mType = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        initView();
    }

    /**
     * Replaces the adapter's whole list rather than appending, so for load-more the caller must
     * pass the full list so far. For example, after two pages of 20 the caller passes all 40
     * items. Before initView has built the adapter, only the load-more state is ended. A null or
     * empty list leaves the empty-state footer in place, and refresh scrolls back to the top.
     */
    public void setCommentListData(List<DetailItemBean> commentBean, boolean refresh, String currentMovieID, String s_id, String movie_id) {
        finishLoadMore();

        if (commentAdapter != null) {
            if (commentBean != null && commentBean.size() > 0) {
                commentAdapter.removeFooterView();
            }
            commentAdapter.setMovie_id(currentMovieID);
            commentAdapter.setS_id(s_id);
            commentAdapter.setT_id(movie_id);
            commentAdapter.datas = commentBean;
            commentAdapter.notifyDataSetChanged();
            if (refresh) {
                commentList.scrollToPosition(0);
            }
        }
    }

    /**
     * Events are dropped when null or when the fragment is not visible to the user. Only the login
     * and user-update events reload the avatar, and that reload reads the current user's face
     * image from UserSession.
     */
    public void toSubscribeEvents() {
        if (subscribe == null) {
            subscribe = EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    if (null != o && getUserVisibleHint()) {
                        if (o.equals(ConfigKeys.USER_LOGIN_EVENT) || o.equals(ConfigKeys.USER_UPDATE_EVENT)) {
                            GlideImageUtils.loadImageBlurred(getContext(), avatarImage, UserSession.getUserInfo().user_face, R.drawable.w20solemnly_rendered);
                        }
                    }
                }
            }).subscribe(EventBus.defaultSubscriber());
        }
    }

    /**
     * Unsubscribing here stops avatar reloads once the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != subscribe) {
            subscribe.unsubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s1surety_back;
    }

    @Override
    protected void setViewText() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1296));
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * onCommentTypeSelected comes from the adapter's type selector through onSelect, and
     * onTypeSelected comes from the scrolling type bar.
     */
    public interface DetailListener {
        void onBackClicked();

        void onAvatarClicked();

        void onCommentTypeSelected(String name);

        void onTypeSelected(String name);
    }

    /**
     * Stays null until the host sets it, and every forwarding call checks it first.
     */
    public DetailListener onDetailListener;

    public void setOnDetailListener(DetailListener onDetailListener) {
        this.onDetailListener = onDetailListener;
    }

    @Override
    public void onSelect(String type) {
        if (null != onDetailListener) {
            onDetailListener.onCommentTypeSelected(type);
        }
    }
}
