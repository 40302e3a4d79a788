/*
 * Shows a page of four tappable rows and a back button, and sends each tap to another screen or
 * action. onCreateView inflates the layout and binds the annotated fields through ButterKnife.
 * onActivityCreated then calls initview to attach the click listeners, so the views are bound
 * before any listener touches them. The about and feedback rows both go through gotoDetail, which
 * starts PageHostActivity with a page value. The share row builds a SharePopupWindow kept in a
 * field so onDestroy can dismiss it, and the rate row fires a VIEW intent whose URI ends in the
 * app's package name.
 */
package com.garneza.ani.ui.x.m405;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garneza.ani.R;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.popwindow.SharePopupWindow;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;

public class AboutFragment extends BaseLazyFragment {
    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unBind;
    /**
     * The popup from the most recent share tap; null until the share row is first tapped.
     */
    SharePopupWindow share;
    @BindView(R.id.dGWn) // about
    RelativeLayout aboutLayout;
    @BindView(R.id.dGWt) // feedback
    RelativeLayout feedbackLayout;
    @BindView(R.id.dGxM) // share
    RelativeLayout shareLayout;
    @BindView(R.id.dGXj) // rate
    RelativeLayout rateLayout;

    @BindView(R.id.dcpX)
    MyImageView backButton;

    @Override
    public void setViewText() {

    }

    /**
     * 跳转
     */
    private void gotoDetail(PageType type) {
        Intent intent = new Intent(getActivity(), PageHostActivity.class);
        intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, type.getValue());
        getActivity().startActivity(intent);
    }

    @Override
    protected void lazyLoad() {

    }

    private void initview() {
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(PageType.ABOUT);
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(PageType.FEEDBACK);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new popup and overwrites the field, so onDestroy only sees the
                // latest one; the second string is a RemoteStringProvider.xorDecode result with
                // the package name appended.
                share = new SharePopupWindow(getActivity(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getContext().getPackageName());
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getContext().getPackageName();
                // The URI is a decoded string with the package name appended, opened with the
                // generic VIEW action so whichever app handles that URI responds.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + appPackageName));
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has bound the views, so the bound fields
        // are non-null.
        initview();
    }

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();

        AboutFragment fragment = new AboutFragment();
        // The bundle is empty, but setting it still gives getArguments() a non-null value.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.l4quick_time, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Closes a still-open popup so no popup window outlives this fragment.
        if (share != null && share.isShowing()) {
            share.dismiss();
        }
        super.onDestroy();
    }

}
