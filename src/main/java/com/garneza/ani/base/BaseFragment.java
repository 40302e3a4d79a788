/*
 * Fragment pages inflate and bind their layout in onCreateView, then set texts and subscribe in
 * onViewCreated. tryLazyLoad runs lazyLoad at most once per view. It is reached both from onResume
 * and from setUserVisibleHint, so it covers fragments shown directly and fragments in a pager that
 * changes visibility hints. onDestroyView resets the flag, so a rebuilt view loads again.
 */
package com.garneza.ani.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

import com.garneza.ani.ui.dialogs.LoadingDialog;

/**
 * Base of the pages shown as fragments: inflates the layout, binds the views, sets the texts, listens to
 * the events the page subscribes to and calls {@link #lazyLoad()} once, the first time the page is seen.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The hosting activity, cast in onAttach. The host must be a FragmentActivity or the cast
     * throws.
     */
    protected FragmentActivity mActivity;
    private Unbinder unbinder;
    private Subscription subscription;
    private LoadingDialog progressDialog;
    /**
     * Guards lazyLoad and is reset in onDestroyView.
     */
    private boolean isLoaded;

    protected abstract int getLayoutId();

    protected abstract void setViewText();

    protected abstract void lazyLoad();

    protected Subscription subscribeEvents() {
        return null;
    }

    /**
     * @return true when the page handled the back key itself
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewText();
        subscription = subscribeEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed. In that case onResume performs the
        // load instead.
        if (isVisibleToUser && isResumed()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        // For example, a second pager tab is resumed while its hint is false, so nothing happens.
        // When it is swiped in, the hint is true and it is resumed, so lazyLoad runs once. Later
        // swipes do nothing until the view is destroyed.
        if (!isLoaded && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    public void showProgressDialog() {
        // A page that is detached or whose activity is finishing gets no dialog.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(mActivity);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cleared so that a view recreated from the back stack loads its data again.
        isLoaded = false;
    }
}
