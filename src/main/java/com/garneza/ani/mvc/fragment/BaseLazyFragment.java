package com.garneza.ani.mvc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the fragments that inflate and bind their own layout: sets the texts once the view exists and
 * calls {@link #lazyLoad()} once, the first time the page is seen.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected FragmentActivity mActivity;
    private boolean isLoaded;

    protected abstract void setViewText();

    protected abstract void lazyLoad();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewText();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (!isLoaded && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }
}
